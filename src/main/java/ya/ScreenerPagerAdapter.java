package ya;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.BaseFragment;

import com.brabetix.streaming.moremenu.stockscreener.view.MyScreenerListFragment;
import com.brabetix.streaming.moremenu.stockscreener.view.QuickScreenerFragment;

import td.TabFragmentAdapter;

/**
 * The two pages of the middle-version stock screener screen: quick screeners at 0, the user's own
 * screeners at 1. pages holds the pages that exist now, by position.
 */
public final class ScreenerPagerAdapter extends TabFragmentAdapter {
    public final SparseArray<PageItem> pages = new SparseArray<>();

    public ScreenerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final String getPageTitle(int position) {
        return position == 0 ? "Quick Screener" : "My Screener";
    }

    @Override
    public final Fragment createFragment(int position) {
        return position == 0 ? new QuickScreenerFragment() : new MyScreenerListFragment();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof BaseFragment) {
            pages.put(position, new PageItem((BaseFragment) fragment));
        }
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        pages.remove(position);
    }

    public static final class PageItem {
        public final BaseFragment fragment;

        public PageItem(BaseFragment fragment) {
            this.fragment = fragment;
        }
    }
}
