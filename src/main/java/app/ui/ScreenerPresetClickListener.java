/*
 * Opens a preset screener when a StockGridFragment item is tapped. The item at the tapped position
 * gives an id and title, stored in ScreenerDetailStore with type 1, and the activity then
 * navigates to page 16.
 */
package app.ui;

import app.gesture.NotiItemTouchListener;
import app.model6.StockItem;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;

public final class ScreenerPresetClickListener implements NotiItemTouchListener.ItemClickCallback {
    public final StockGridFragment owner;

    public ScreenerPresetClickListener(StockGridFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(int position) {
        StockItem item = owner.gridAdapter.items.get(position);
        String id = item.id;
        String title = item.title;
        ScreenerDetailDataStore data = new ScreenerDetailDataStore(id, 1, title);
        ScreenerDetailStore.getInstance().setDetail(data);
        owner.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 16, false);
    }
}
