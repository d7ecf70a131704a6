/*
 * Hosts the more-menu pages in the pager of its binding. inflateBinding builds a
 * NonSwipeablePagerBinding, and findViewPager later casts this.binding back to that type to read
 * the pager. createAdapter supplies a MoreMenuPagerAdapter over the child fragment manager. Pages
 * change through selectPage, which both showPage and setTab call.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ThemeColorStrings;
import com.brabetix.streaming.view.NonSwipeableViewPager;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import app.binding.NonSwipeablePagerBinding;
import androidx.viewbinding.ViewBinding;
import app.tabs.BaseTabFragment;
import app.tabs.TabPagerAdapter;

public class MoreMenuFragment extends BaseTabFragment {

    @Override
    public final TabPagerAdapter createAdapter() {
        getActivity();
        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager ties the adapter's pages to this fragment's lifecycle rather
        // than to the activity's.
        return new MoreMenuPagerAdapter(fm);
    }

    @Override
    public final ViewPager findViewPager() {
        NonSwipeablePagerBinding binding = (NonSwipeablePagerBinding) this.binding;
        return binding.pager;
    }

    @Override
    public final int offscreenPageLimit() {
        // Equals the adapter's 36 pages, so no page is more than 35 positions from the current one
        // and every created page stays alive. For example, the web page at 11 keeps its WebView
        // while page 30 is shown.
        return 36;
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_moremenu, container, false);
        int id = R.id.viewpager;
        // The lookup searches only the freshly inflated view; if the pager is absent, the
        // exception below names the missing id resource.
        NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(view, id);

        if (viewpager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The layout's root view must be a LinearLayout, or this cast throws.
        return new NonSwipeablePagerBinding((LinearLayout) view, viewpager);
    }

    @Override
    public final StreamingSlidingTabLayout findTabLayout(ViewBinding binding) {
        NonSwipeablePagerBinding moreBinding = (NonSwipeablePagerBinding) binding;
        return null;
    }

    @Override
    public final String[] indicatorColors() {
        // All six entries hold the same highlight colour.
        String[] colors = new String[6];
        colors[0] = ThemeColorStrings.topMenuBgHighlight;
        colors[1] = ThemeColorStrings.topMenuBgHighlight;
        colors[2] = ThemeColorStrings.topMenuBgHighlight;
        colors[3] = ThemeColorStrings.topMenuBgHighlight;
        colors[4] = ThemeColorStrings.topMenuBgHighlight;
        colors[5] = ThemeColorStrings.topMenuBgHighlight;
        return colors;
    }

    /**
     * The pages call these to open another page; both select it as selectPage does.
     */
    public final void showPage(int position) {
        selectPage(position);
    }

    public final void setTab(int position) {
        selectPage(position);
    }
}
