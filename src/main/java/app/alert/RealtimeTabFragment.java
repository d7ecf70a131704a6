/*
 * Hosts the realtime pager inside a BaseTabFragment, supplying the adapter, the tab indicator
 * colors and the view binding that the base class works with. inflateBinding inflates
 * fragment_realtime and wraps its sliding tab layout and view pager in a TabPagerBinding2.
 * findTabLayout and findViewPager read those views back, so both depend on a binding built by
 * inflateBinding.
 */
package app.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.binding.TabPagerBinding2;
import app.tabs.BaseTabFragment;
import app.tabs.TabPagerAdapter;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ThemeColorStrings;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public class RealtimeTabFragment extends BaseTabFragment {
    @Override // app.tabs.BaseTabFragment
    public final TabPagerAdapter createAdapter() {
        getActivity();
        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        RealtimePagerAdapter realtimePagerAdapter = new RealtimePagerAdapter(childFragmentManager);
        // Five titles, in the same order that createFragment builds the pages.
        realtimePagerAdapter.titles = new String[]{"Sum", "Watch", "Quote", "Bids", "Ticker"};
        return realtimePagerAdapter;
    }

    @Override // app.tabs.BaseTabFragment
    public final String[] indicatorColors() {
        // Every entry uses the same highlight color.
        return new String[]{ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight};
    }

    @Override // app.tabs.BaseTabFragment
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_realtime, viewGroup, false);
        // i holds the ID being looked up, so the exception below names the required view that was
        // missing: rt_slidingTab if the first lookup fails, or rt_viewpage if only the second
        // does.
        int i = R.id.rt_slidingTab;
        StreamingSlidingTabLayout streamingSlidingTabLayout = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (streamingSlidingTabLayout != null) {
            int i2 = R.id.rt_viewpage;
            ViewPager viewPager = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
            if (viewPager != null) {
                return new TabPagerBinding2((LinearLayout) inflate, streamingSlidingTabLayout, viewPager);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // app.tabs.BaseTabFragment
    public final StreamingSlidingTabLayout findTabLayout(androidx.viewbinding.ViewBinding viewBinding) {
        return ((TabPagerBinding2) viewBinding).tabLayout;
    }

    @Override // app.tabs.BaseTabFragment
    public final ViewPager findViewPager() {
        // Casts this.binding, so it works only once the base class holds the binding from
        // inflateBinding.
        return ((TabPagerBinding2) this.binding).viewPager;
    }
}
