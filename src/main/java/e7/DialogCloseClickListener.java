package e7;

import android.view.View;

import com.brabetix.streaming.realtime.quote.view.FavoriteDialog;
import com.brabetix.streaming.realtime.quote.view.MoreInfoDialog;
import com.brabetix.streaming.util.WatchlistHelper;

import app.account4.SelectionGroup;
import app.gesture.BaseRowView;
import app.session2.Session;

import java.util.ArrayList;

import pc.DialogListener;

/**
 * Close buttons, chosen by kind. 8 closes the quote screen's favourite dialog: each group whose
 * symbol count changed is saved, the dialog is dismissed and the quote screen's favourite icon is
 * refreshed. 9 closes the quote screen's more-info dialog.
 * 7 is the remove icon of an older sense row: it offers the ways to remove the card.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8: {
                FavoriteDialog dialog = (FavoriteDialog) target;
                Session session = Session.getInstance();
                ArrayList<SelectionGroup> groups = dialog.adapter.groups;
                for (SelectionGroup group : groups) {
                    SelectionGroup saved = session.getOptionInfo(group.name);
                    if (group.items.size() != saved.items.size()) {
                        WatchlistHelper.saveSymbolList(group.name, group.items);
                    }
                }
                dialog.dismiss();
                if (dialog.listener != null) {
                    DialogListener listener = (DialogListener) dialog.listener;
                    listener.fragment.updateFavoriteIcon(listener.fragment.currentQuote.symbol);
                }
                break;
            }
            case 9:
                ((MoreInfoDialog) target).dismiss();
                break;
            case 7:
                ((BaseRowView) target).setupTooltip(view);
                break;
            default:
                break;
        }
    }
}
