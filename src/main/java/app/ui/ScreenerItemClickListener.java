/*
 * Handles taps in the screener grid by the tapped item's view type; other types do nothing. A type
 * 0 item opens a saved screener: its id and title go into ScreenerDetailStore with type 2, and the
 * activity navigates to page 16. A type 1 item starts adding a screener: with templates loaded and
 * fewer than 10 screeners, a dialog lists the template titles and TemplateClickListener handles
 * the choice. At 10 or more screeners, an error built from alert_max_add_screener is shown
 * instead.
 */
package app.ui;

import android.app.AlertDialog;

import app.data.AppState2;
import app.gesture.NotiItemTouchListener;
import app.message.RealtimeDispatcher;
import app.model6.ItemInfo;
import app.model6.StockItem;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.util.ArrayList;

public final class ScreenerItemClickListener implements NotiItemTouchListener.ItemClickCallback {
    public final ScreenerListFragment fragment;

    public ScreenerItemClickListener(ScreenerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        ScreenerListFragment fragment = this.fragment;
        int type = fragment.adapter.getItemViewType(position);
        if (type == 0) {
            ItemInfo item = fragment.adapter.screeners.get(position);
            MainActivity activity = (MainActivity) fragment.getActivity();
            String id = item.getId();
            String name = item.getTitle();
            ScreenerDetailDataStore store = new ScreenerDetailDataStore(id, 2, name);
            ScreenerDetailStore.getInstance().setDetail(store);
            activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 16, false);
            return;
        }

        if (type == 1) {

            AppState2 store = fragment.criteriaStore;
            ArrayList<StockItem> templates = store.entries;
            // When templates are null the tap is ignored without any message.
            if (templates != null) {
                ArrayList<ItemInfo> items = store.items;
                // A null item list counts as 0 screeners, so 9 allows the dialog and 10 shows the
                // error.
                int size = items == null ? 0 : items.size();
                if (size >= 10) {
                    androidx.activity.UiText.showError(fragment.getString(R.string.alert_max_add_screener, 10), (RealtimeDispatcher) fragment.dialogOwner.helper);
                } else {
                    // Dialog item i is template i, so TemplateClickListener can look up the chosen
                    // template by the index it receives.
                    String[] sizeItems = new String[templates.size()];
                    for (int i = 0; i < templates.size(); i++) {
                        sizeItems[i] = templates.get(i).title;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setCancelable(true);
                    builder.setTitle("Select Template");
                    builder.setItems(sizeItems, new TemplateClickListener(fragment, templates));
                    builder.show();

                }
            }
        }
    }
}
