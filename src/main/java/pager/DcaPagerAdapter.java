package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosOrderStatusFragment;
import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosPlaceOrderFragment;

import app.session2.Session;
import app.tabs.TabPagerAdapter;

/**
 * Pages of a more-menu order tab host. Type 0 is the conditional order host: position 0 places
 * an order, position 1 lists the order status. Each page gets the more-menu tab index and its own
 * position as sub-tab index.
 */
public final class DcaPagerAdapter extends TabPagerAdapter {
    public final int type;

    public DcaPagerAdapter(FragmentManager fragmentManager, int type) {
        super(fragmentManager);
        this.type = type;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final String getPageTitle(int position) {
        return position == 0 ? "Place Cond. Order" : "Cond. Order Status";
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = position == 0 ? new CondiSeosPlaceOrderFragment() : new CondiSeosOrderStatusFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", Session.getInstance().searchHistory.menuConfig.morePosition);
        args.putInt("subtabIndex", position);
        fragment.setArguments(args);
        return fragment;
    }
}
