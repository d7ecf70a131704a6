package listener;

import android.app.AlertDialog;

import app.gesture.NotiItemTouchListener;
import app.model6.ItemInfo;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.stockscreener.view.AddScreenerFragment;
import com.brabetix.streaming.moremenu.stockscreener.view.MyScreenerListFragment;

/**
 * Handles taps on the user's screener grid: a screener row opens that screener on the detail page
 * (More page 16) as detail type 2; the trailing add row opens the add page (More page 17), at most
 * 10 screeners.
 */
public final class MyScreenerItemListener implements NotiItemTouchListener.ItemClickCallback {
    public final MyScreenerListFragment fragment;

    public MyScreenerItemListener(MyScreenerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (position < 0 || activity == null) {
            return;
        }
        int moreTab = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        int count = fragment.adapter.screeners.size();
        if (fragment.adapter.getItemViewType(position) == 0) {
            ItemInfo item = fragment.adapter.screeners.get(position);
            ScreenerDetailStore.getInstance().setDetail(new ScreenerDetailDataStore(item.getId(), 2, item.getTitle()));
            activity.navigateTo(moreTab, 16, false);
        } else if (count >= 10) {
            new AlertDialog.Builder(activity)
                    .setMessage(fragment.getString(R.string.alert_max_add_screener, 10))
                    .setPositiveButton(R.string.alert_ok, null)
                    .show();
        } else {
            AddScreenerFragment.viewMode = 1;
            activity.navigateTo(moreTab, 17, false);
        }
    }
}
