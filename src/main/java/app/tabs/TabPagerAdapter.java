package app.tabs;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * State pager adapter that also tracks each instantiated page by position. This lets hosts reach
 * live pages through getFragment.
 */
public abstract class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Only holds positions between instantiation and the removal in destroyItem; absent positions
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the cache entry before the superclass handles the page, so getFragment never
        // returns a page removed here.
        this.fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The superclass reuses a page already held at this position, or builds one through getItem
     * (restoring its saved state, hidden and without the visibility hint); either way the page is
     * cached here.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return this.buildPage(position);
    }

    /**
     * Returns null for any position not currently cached.
     */
    public final Fragment getFragment(int position) {
        return this.fragmentCache.get(position);
    }
}
