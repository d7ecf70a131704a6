package tabs;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The pages of a tab screen (BaseTabFragment). */
public abstract class TabFragmentAdapter extends FragmentStatePagerAdapter {

    public TabFragmentAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
