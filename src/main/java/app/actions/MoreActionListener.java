package app.actions;

import android.os.Bundle;
import android.view.View;

import app.alert.ActionHandler;
import app.quote.MoreInfoDialog;
import app.quote.QuoteFragment;

/**
 * Click on the quote screen's more button. Kind 2 opens the web links of the shown symbol.
 */
public final class MoreActionListener implements View.OnClickListener {
    public final QuoteFragment fragment;
    public final int kind;

    public MoreActionListener(QuoteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            return;
        }
        MoreInfoDialog dialog = new MoreInfoDialog();
        Bundle args = new Bundle();
        args.putString("MORE_INFO_DATA", fragment.quoteState.symbol);
        dialog.setArguments(args);
        // The dialog opens a chosen link in this fragment's web view through the listener.
        dialog.listener = new ActionHandler(fragment, 3);
        dialog.show(fragment.getParentFragmentManager(), "MoreInfoDialog");
    }
}
