package pc;

import com.brabetix.streaming.realtime.quote.view.FavoriteDialog;
import com.brabetix.streaming.realtime.quote.view.MoreInfoDialog;
import com.brabetix.streaming.realtime.quote.view.QuoteFragment;

/**
 * What the quote screen's favourite and more-info dialogs report back to: the quote screen that
 * opened them.
 */
public final class DialogListener implements FavoriteDialog.FavoriteDialogListener, MoreInfoDialog.MoreInfoDialogListener {
    public final QuoteFragment fragment;

    public DialogListener(QuoteFragment fragment) {
        this.fragment = fragment;
    }
}
