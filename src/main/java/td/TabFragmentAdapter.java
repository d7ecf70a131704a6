package td;

import androidx.fragment.app.FragmentManager;

import app.tabs.TabPagerAdapter;

/**
 * The pages of a BaseTabFragment (td): a TabPagerAdapter, under the name the middle-version
 * screener screens give it.
 */
public abstract class TabFragmentAdapter extends TabPagerAdapter {

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
