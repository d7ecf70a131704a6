package app.tabs;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * State pager adapter that also tracks each instantiated page by position. This lets hosts reach
 * live pages through getFragment.
 */
public abstract class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Only holds positions between instantiation and the removal in a(...); absent positions
     * return null.
     */
    public final SparseArray<Fragment> fragmentCache = new SparseArray<>();
    // Handed to every page under "shareAdapter"
    public Bundle sharedArgs;

    public abstract Fragment createFragment(int pos);

    /**
     * Builds a page and puts sharedArgs under "shareAdapter", creating the arguments Bundle if the
     * page has none. If sharedArgs is null, the getInt below throws NullPointerException.
     */
    public Fragment buildPage(int position) {
        Fragment page = this.createFragment(position);
        Bundle shareAdapter = page.getArguments();
        // The same Bundle object is placed in every page this adapter builds.
        Bundle sharedArgs = this.sharedArgs;
        if (shareAdapter != null) {
            page.getArguments().putParcelable("shareAdapter", sharedArgs);
        } else {
            shareAdapter = new Bundle();
            shareAdapter.putParcelable("shareAdapter", sharedArgs);
            page.setArguments(shareAdapter);
        }

        ((Bundle)page.getArguments().getParcelable("shareAdapter")).getInt("currentPos");
        return page;
    }


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);

        // Ensures pages always find "currentPos", starting at 0.
        if (this.sharedArgs == null) {
            this.sharedArgs = new Bundle();
            this.sharedArgs.putInt("currentPos", 0);
        }
        this.sharedArgs.getInt("currentPos");
    }

    @Override
    public void a(ViewPager container, int position, Object object) {
        // Drops the cache entry before the superclass handles the page, so getFragment never
        // returns a page removed here.
        this.fragmentCache.remove(position);
        super.a(container, position, object);
    }

    @Override
    public Object e(ViewPager container, int position) {
        ArrayList<Fragment> fragments = this.d;
        Fragment fragment;
        // A non-null page already held at this position is reused and re-cached instead of
        // rebuilt.
        if (fragments.size() > position) {
            fragment = fragments.get(position);
            if (fragment != null) {
                this.fragmentCache.put(position, fragment);
                return fragment;
            }
        }

        if (this.b == null) {
            this.b = new androidx.fragment.app.BackStackRecord(this.a);
        }

        fragment = this.buildPage(position);
        ArrayList<Fragment.SavedState> savedState = this.c;
        if (savedState.size() > position) {
            Fragment.SavedState mSAVEDSTATE = savedState.get(position);
            if (mSAVEDSTATE != null) {
                fragment.setInitialSavedState(mSAVEDSTATE);
            }
        }

        // Pads with nulls so set(position) does not throw. Example: size 2 and position 4 add
        // three nulls, making size 5.
        while(fragments.size() <= position) {
            fragments.add(null);
        }

        fragment.setMenuVisibility(false);
        // New pages start without the hint. For BaseTabFragment pages this moves state -1 to 0 and
        // dispatches hidden.
        fragment.setUserVisibleHint(false);

        fragments.set(position, fragment);
        this.b.c(container.getId(), fragment, null, 1);

        this.fragmentCache.put(position, fragment);
        return fragment;
    }

    /**
     * Returns null for any position not currently cached.
     */
    public final Fragment getFragment(int position) {
        return this.fragmentCache.get(position);
    }
}
