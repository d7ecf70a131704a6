package handler;

import android.view.View;

import com.brabetix.streaming.buysell.ClickFragment;

/**
 * The click ladder's derivative refresh button (kind 1): account detail is requested again and the
 * reload indicator shows.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final ClickFragment fragment;
    public final int kind;

    public DialogCloseClickListener(ClickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        fragment.requestAccountDetail(false);
        fragment.setOrderReloadVisible(true);
    }
}
