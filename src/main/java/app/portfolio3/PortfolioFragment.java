/*
 * Tabbed portfolio screen built on BaseTabFragment. It supplies a pager adapter with three titled
 * pages, the indicator colours, and a view binding that pairs the sliding tab layout with its view
 * pager. findViewPager casts the inherited binding field, so a TabPagerBinding from inflateBinding
 * must already be stored there.
 */
package app.portfolio3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.binding.TabPagerBinding;
import app.tabs.BaseTabFragment;
import app.tabs.TabPagerAdapter;
import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ThemeColorStrings;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public class PortfolioFragment extends BaseTabFragment {

    @Override
    public final TabPagerAdapter createAdapter() {
        getActivity();
        // Pages are managed by the child fragment manager, so their lifecycle follows this
        // fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        PortfolioPagerAdapter portfolioPagerAdapter = new PortfolioPagerAdapter(fragmentManager);
        // The three titles map, in order, to the adapter's pages.
        portfolioPagerAdapter.titles = new String[]{"Portfolio", "Order", "Deal Sum"};
        return portfolioPagerAdapter;
    }

    @Override
    public final String[] indicatorColors() {
        String str = ThemeColorStrings.topMenuBgHighlight;
        // All six entries hold the same topMenuBgHighlight value, so every tab indicator uses that
        // one colour.
        return new String[] { str, str, str, str, str, str };
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup) {
        View localView = paramLayoutInflater.inflate(R.layout.fragment_portfolio, paramViewGroup, false);
        // i tracks the id currently being checked, so the exception names the first view that is
        // missing.
        int i = R.id.pf_slidingTab;
        StreamingSlidingTabLayout slidingTab = ViewBindings.findChildViewById(localView, R.id.pf_slidingTab);
        if (slidingTab != null) {
            i = R.id.pf_viewpage;
            ViewPager viewPager = ViewBindings.findChildViewById(localView, R.id.pf_viewpage);
            if (viewPager != null)
                return new TabPagerBinding((LinearLayout)localView, slidingTab, viewPager);
        }
        // For example, if pf_slidingTab is found but pf_viewpage is not, i holds pf_viewpage and
        // the message gives that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(localView.getResources().getResourceName(i)));
    }

    @Override
    public final StreamingSlidingTabLayout findTabLayout(androidx.viewbinding.ViewBinding paramViewBinding) {
        return ((TabPagerBinding)paramViewBinding).tabLayout;
    }

    @Override
    public final ViewPager findViewPager() {
        return ((TabPagerBinding)binding).viewPager;
    }
}
