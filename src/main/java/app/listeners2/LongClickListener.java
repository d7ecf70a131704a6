/*
 * Handles long presses by kind: 0 shows a TokenDialog from LoginActivity, 1 may show a
 * BuildInfoDialog, and any other kind opens PopupBuySellActivity for the symbol of a
 * QuoteDetailViewHolder's current item. Every branch returns true, so the press counts as handled
 * and no click follows it.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog5.BuildInfoDialog;
import app.dialog5.TokenDialog;
import app.quote2.QuoteDetailViewHolder;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;

public final class LongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        LoginActivity loginActivity;
        switch (this.kind) {
            case 0:
                loginActivity = (LoginActivity) this.target;
                // The dialog tag is the localized data-detail string.
                new TokenDialog().show(loginActivity.getSupportFragmentManager(), loginActivity.getString(R.string.data_detail));
                return true;
            case 1:
                loginActivity = (LoginActivity) this.target;
                // Build details are only offered in debuggable builds
                if (loginActivity.btnOption.getVisibility() == View.VISIBLE && (loginActivity.getApplicationInfo().flags & 2) != 0) {
                    new BuildInfoDialog().show(loginActivity.getSupportFragmentManager(), loginActivity.getString(R.string.build_detail));
                }
                return true;
            default:
                QuoteDetailViewHolder quoteDetailViewHolder = (QuoteDetailViewHolder) this.target;
                Activity activity = quoteDetailViewHolder.activity;
                String str = quoteDetailViewHolder.currentItem.symbol;
                // A null or empty symbol does nothing; otherwise the symbol and fromPage 0 are
                // passed with request code 0.
                if (!(str == null || str.isEmpty())) {
                    Intent intent = new Intent(activity, PopupBuySellActivity.class);
                    intent.putExtra("Symbol", quoteDetailViewHolder.currentItem.symbol);
                    intent.putExtra("fromPage", 0);
                    activity.startActivityForResult(intent, 0);
                }
                return true;
        }
    }
}
