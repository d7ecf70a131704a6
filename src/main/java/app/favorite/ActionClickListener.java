/*
 * Handles a click with one of two actions, chosen by kind. Kind 0 is set on rows of
 * MoreInfoAdapter: it dismisses the MoreInfoDialog found through the adapter's favoriteManager and
 * opens the row's link URL in the QuoteFragment that the dialog's listener targets. Any other kind
 * moves a RealtimeBigChartActivity to period 3 and copies the resulting viewIndex into a Session.
 */
package app.favorite;

import android.view.View;

import app.alert.ActionHandler;
import app.quote.MoreInfoDialog;
import app.quote.QuoteFragment;
import app.quotedata.InfoLink;
import app.session2.Session;

import com.google.firebase.perf.config.ScreenHolder;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ActionClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View _view) {
        switch (kind) {
            case 0:
                MoreInfoAdapter adapter = (MoreInfoAdapter) target;
                InfoLink linkItem = (InfoLink) item;

                // A null favoriteManager makes the click do nothing.
                ScreenHolder listener = adapter.favoriteManager;
                if (listener != null) {
                    // The holder's screen must be a MoreInfoDialog, or this cast throws.
                    MoreInfoDialog dialog = (MoreInfoDialog) listener.screen;

                    // Without a listener the dialog stays open and no page is opened.
                    if (dialog.listener != null) {
                        dialog.dismiss();
                        ActionHandler negativeButtonListener = dialog.listener;
                        ((QuoteFragment) negativeButtonListener.target).openWebView(linkItem.url);
                    }
                }
                break;

            default:
                RealtimeBigChartActivity activity = (RealtimeBigChartActivity) target;
                Session session = (Session) item;
                // viewIndex is set first, so selectPeriodButton receives 3.
                activity.viewIndex = 3;
                activity.showHistoricalView();
                activity.selectPeriodButton(activity.viewIndex);

                // Read after both calls, so the session gets whatever viewIndex they leave.
                int i = activity.viewIndex;
                session.sessionIndex = i;
                break;
        }
    }
}
