package adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabetix.streaming.moremenu.dca.view.DCABackTestFragment;
import com.brabetix.streaming.moremenu.dca.view.DCAOrderStatusFragment;
import com.brabetix.streaming.moremenu.dca.view.DCAPlaceOrderFragment;

import app.session2.Session;
import tabs.TabFragmentAdapter;
import tabs.TabPageFragment;

/**
 * The older DCA screen's three tabs: 0 place order, 1 order status, 2 back testing. The live
 * place-order and order-status pages are kept so the screen can hand them its data; each page gets
 * the More menu's position as tabIndex and its own position as subtabIndex.
 */
public final class DcaPagerAdapter extends TabFragmentAdapter {
    private static final String[] TITLES = {"Place Order", "Order Status", "Backtesting"};

    public TabPageFragment placeOrderFragment;
    public TabPageFragment orderStatusFragment;

    public DcaPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new DCAPlaceOrderFragment()
                : position == 1 ? new DCAOrderStatusFragment() : new DCABackTestFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", Session.getInstance().searchHistory.menuConfig.morePosition);
        args.putInt("subtabIndex", position);
        fragment.setArguments(args);
        return fragment;
    }

    /** The superclass may hand back a page that already exists, so the references are taken here. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        if (position == 0 && page instanceof DCAPlaceOrderFragment) {
            placeOrderFragment = (TabPageFragment) page;
        } else if (position == 1 && page instanceof DCAOrderStatusFragment) {
            orderStatusFragment = (TabPageFragment) page;
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (position == 0) {
            placeOrderFragment = null;
        } else if (position == 1) {
            orderStatusFragment = null;
        }
    }

    /** Adds message, a symbol, to the order on the place-order page when that page is live. */
    public void showMessage(String message) {
        if (placeOrderFragment != null) {
            ((DCAPlaceOrderFragment) placeOrderFragment).addSymbol(message);
        }
    }
}
