/*
 * Binds up to four action buttons of a notification row, with separators between them, to a
 * Notification2's actions, and dispatches taps by action type. bind shows one text view for each
 * of the first four actions, hides the rest along with the separator in front of each hidden view,
 * and tags each shown view with its ActionItem. onClick reads that tag, compares the action type
 * case-insensitively, and calls the NotificationListAdapter behind callback; a callback of any
 * other class fails the cast. The page_sss and text branches also reach MainActivity through the
 * adapter's host fragment, and the text branch updates shared state in the NotificationManager2
 * singleton first.
 */
package screener.row;

import rowaction.RowButtonListener;
import android.view.View;
import android.widget.TextView;

import app.alert2.ActionItem;
import app.binding.LikePanelBinding;
import app.deeplink.AppLink;
import app.adapter2.NotificationListAdapter;
import app.notify.NotificationManager2;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;

public final class StockScreenerRowHolder implements View.OnClickListener {
    public RowButtonListener callback;
    public Notification2 item;
    public final View rowView;
    /**
     * Text view i is preceded by separators[i - 1], so the first text view has no separator.
     */
    public final TextView[] textViews;
    public final View[] separators;

    public StockScreenerRowHolder(LikePanelBinding binding, View rowView) {
        this.rowView = rowView;
        StreamingTextView text1 = binding.dynamicText1;
        StreamingTextView text2 = binding.dynamicText2;
        StreamingTextView text3 = binding.dynamicText3;
        StreamingTextView text4 = binding.dynamicText4;
        View line2 = binding.viewLine2;
        View line3 = binding.viewLine3;
        View line4 = binding.viewLine4;
        this.textViews = new TextView[]{text1, text2, text3, text4};
        this.separators = new View[]{line2, line3, line4};
    }

    public final void bind(Notification2 item) {
        this.item = item;
        ArrayList<ActionItem> actions = item.actions;
        // A null action list counts as zero actions, so all four views and all three separators
        // are hidden.
        int actionCount = actions == null ? 0 : actions.size();
        int i = 0;
        // The loop always runs four times, once for each text view, whatever the action count.
        while (i < 4) {
            // Hidden views also get the listener, but their tags are null, so onClick ignores taps
            // on them.
            this.textViews[i].setOnClickListener(this);
            if (i < actionCount) {
                ActionItem action = item.actions.get(i);
                this.textViews[i].setText(action.getDisplayText());
                this.textViews[i].setVisibility(View.VISIBLE);
                this.textViews[i].setTag(action);
                // For example, two actions show texts 0 and 1 and separator 0, while texts 2 and 3
                // and separators 1 and 2 are hidden.
                if (i > 0) {
                    this.separators[i - 1].setVisibility(View.VISIBLE);
                }
            } else {
                this.textViews[i].setVisibility(View.GONE);
                // The tag is cleared so that after a rebind with fewer actions, a hidden view
                // cannot fire an action left from the previous item.
                this.textViews[i].setTag(null);
                if (i > 0) {
                    this.separators[i - 1].setVisibility(View.GONE);
                }
            }
            i++;
        }
    }

    @Override
    public final void onClick(View view) {
        // Without a callback there is nowhere to dispatch, so taps are dropped.
        if (this.callback == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag != null) {
            ActionItem action = (ActionItem) tag;
            // equalsIgnoreCase on a literal returns false for a null action type, so such an
            // action matches no branch and does nothing.
            if ("page_quote".equalsIgnoreCase(action.getActionType())) {
                ((NotificationListAdapter) this.callback).openQuote(this.item, action);
            } else if ("page_buysell".equalsIgnoreCase(action.getActionType())) {
                ((NotificationListAdapter) this.callback).openBuySell(this.item, action);
            } else if ("page_sss".equalsIgnoreCase(action.getActionType())) {
                // The action is sent and the stat is logged before navigation, so both happen even
                // if the clone below fails.
                RowButtonListener listener = this.callback;
                Notification2 current = this.item;
                NotificationListAdapter adapter = (NotificationListAdapter) listener;
                adapter.getClass();
                NotificationListAdapter.sendAction(current, action, null);
                NotificationListAdapter.logStat(current);
                try {
                    // A clone receives the action's screener id, so the bound item is left
                    // unchanged. If cloning is unsupported, the exception is swallowed and no
                    // navigation happens.
                    Notification2 clone = (Notification2) current.clone();
                    clone.screenerId = action.getScreenerId();
                    ((MainActivity) adapter.host.fragment.getActivity()).handleIntent(AppLink.fromNotification(clone, AppLink.AppScreen.stockScreener));
                } catch (CloneNotSupportedException e) {
                }
            } else if ("link".equalsIgnoreCase(action.getActionType()) || "sense_redirect".equalsIgnoreCase(action.getActionType())) {
                ((NotificationListAdapter) this.callback).showReadMore(this.item, action, this.rowView);
            } else if ("text".equalsIgnoreCase(action.getActionType())) {
                // The notification, the offset from getOffsetBelowStatusBar (stored in badgeCount)
                // and the action detail (stored in deviceToken) all go into the
                // NotificationManager2 singleton before navigateToDefault is called.
                RowButtonListener listener = this.callback;
                Notification2 current = this.item;
                NotificationListAdapter adapter = (NotificationListAdapter) listener;
                adapter.getClass();
                int badgeCount = NotificationListAdapter.getOffsetBelowStatusBar(this.rowView);
                NotificationManager2 manager = NotificationManager2.getInstance();
                manager.pendingNotification = current;
                manager.badgeCount = badgeCount;
                NotificationManager2.getInstance().deviceToken = action.getDetail();
                ((MainActivity) adapter.host.fragment.getActivity()).navigateToDefault(Session.getInstance().searchHistory.menuConfig.iconResourceId, 22);
            }
        }
    }
}
