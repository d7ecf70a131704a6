/*
 * Tab host fragment that inflates a layout holding one non-swipeable ViewPager and feeds it a
 * CustomizePagerAdapter bound to this fragment's tabIndex. findTabLayout returns null, so only the
 * pager is wired. The indicator colors are six copies of the theme's top menu highlight color.
 */
package app.menu2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.binding.PagerBinding;
import app.tabs.BaseTabFragment;
import app.tabs.TabPagerAdapter;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ThemeColorStrings;
import com.brabetix.streaming.view.NonSwipeableViewPager;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public class StreamingTabsFragment extends BaseTabFragment
{
    /**
     * Must be set before createAdapter runs; its value is copied into the adapter, which uses it
     * to pick the menu URL.
     */
    public int tabIndex;

    @Override
    public final TabPagerAdapter createAdapter()
    {
        getActivity();
        // The child fragment manager nests the pager's pages inside this fragment rather than the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        int tabIndex = this.tabIndex;

        CustomizePagerAdapter adapter = new CustomizePagerAdapter(fm);
        adapter.tabIndex = tabIndex;
        return adapter;
    }

    @Override
    public final String[] indicatorColors()
    {
        String color = ThemeColorStrings.topMenuBgHighlight;
        // Always six entries, even though the adapter reports one page.
        return new String[]{color, color, color, color, color, color};
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.fragment_cust, parent, false);
        NonSwipeableViewPager pager = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cust_viewpage);
        // Fails at inflation time, naming the missing id, when the layout lacks cust_viewpage.
        if (pager == null)
        {
            String name = view.getResources().getResourceName(R.id.cust_viewpage);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new PagerBinding((LinearLayout) view, pager);
    }

    @Override
    public final StreamingSlidingTabLayout findTabLayout(androidx.viewbinding.ViewBinding binding)
    {
        PagerBinding candidate = (PagerBinding)(binding);
        // No tab strip is supplied, so callers receive null.
        return null;
    }

    @Override
    public final ViewPager findViewPager()
    {
        // Casts the base class's binding, which must be the PagerBinding returned by
        // inflateBinding.
        return ((PagerBinding) this.binding).pager;
    }
}
