/*
 * Gives a tab pager a single untitled page: a StreamingWebViewFragment built from the session's
 * MainMenu group id and the menu URL for tabIndex. The inherited sharedArgs parcelable is added to
 * that page's arguments under "shareAdapter".
 */
package app.menu2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.session2.Session;
import app.tabs.TabPagerAdapter;

public final class CustomizePagerAdapter extends TabPagerAdapter
{
    /**
     * Must be set before any page is created, because createFragment reads it;
     * StreamingTabsFragment sets it right after constructing the adapter.
     */
    public int tabIndex;

    public CustomizePagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public final int getCount()
    {
        return 1;
    }

    @Override
    public final String getPageTitle(int position)
    {
        return "";
    }

    @Override
    public final Fragment createFragment(int position)
    {
        MainMenu value = Session.getInstance().searchHistory;
        // The subtab index is always 0, and getMenuUrl selects the URL from tabIndex.
        return StreamingWebViewFragment.newInstance(value.menuConfig.groupId, 0, value.getMenuUrl(tabIndex));
    }

    @Override
    public final Fragment buildPage(int position)
    {
        Fragment fragment = createFragment(position);
        // newInstance always sets arguments, so this branch adds the key to that Bundle and keeps
        // tabIndex and subtabIndex.
        if (fragment.getArguments() != null)
        {
            fragment.getArguments().putParcelable("shareAdapter", sharedArgs);
        }
        else
        {
            Bundle args = new Bundle();
            args.putParcelable("shareAdapter", sharedArgs);
            fragment.setArguments(args);
        }
        return fragment;
    }
}
