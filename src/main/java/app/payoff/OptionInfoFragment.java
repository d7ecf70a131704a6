/*
 * Builds a tabbed options pager screen with a back button. inflateBinding checks each required
 * child view and returns a SlidingTabBinding; findTabLayout, findViewPager and onBindingReady
 * later cast the binding back to that type. createAdapter2 supplies the page adapter on the child
 * fragment manager. The host MainActivity is held only between onAttach and onDetach.
 */
package app.payoff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.binding.SlidingTabBinding;
import app.options.OptionsPagerAdapter;
import app.tabs.PagerFragment;
import app.tabs.TabPagerAdapter;
import app.ui.ClickDispatcher3;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ThemeColorStrings;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;
import com.brabetix.streaming.view.StreamingTextView;

public class OptionInfoFragment extends PagerFragment {
    /**
     * Null before attach, after detach, and whenever the host is not a MainActivity.
     */
    public MainActivity activity;

    // Override Methods

    @Override
    public final ViewBinding inflateBinding(
            LayoutInflater inflater,
            ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_option_info, container, false);
        // id of the first required child view that is missing
        int missingId = R.id.button_back;
        // Before each lookup missingId is set to the view about to be checked, so a failure
        // reports exactly that view; for example, a found back button but a missing title makes
        // the message name mo_news_detail_fm_title.
        ImageView backButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_back);
        if (backButton != null) {
            missingId = R.id.mo_news_detail_fm_title;
            // The title is only checked for presence and is not kept in the binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mo_news_detail_fm_title) != null) {
                missingId = R.id.option_info_slidingTab;
                StreamingSlidingTabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(view,
                        R.id.option_info_slidingTab);
                if (tabLayout != null) {
                    missingId = R.id.option_info_viewpager;
                    ViewPager viewPager = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.option_info_viewpager);
                    if (viewPager != null) {
                        // The back button becomes the binding's imageView, which onBindingReady
                        // wires up.
                        return new SlidingTabBinding((RelativeLayout) view, backButton, tabLayout, viewPager);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reaching this line means a required child was absent, so layout mistakes fail at
        // inflation rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final TabPagerAdapter createAdapter2() {
        // The returned activity is discarded.
        getActivity();
        FragmentManager _childFragmentManager = getChildFragmentManager();

        // The child fragment manager keeps the page fragments nested inside this fragment.
        return new OptionsPagerAdapter(_childFragmentManager);
    }

    @Override
    public final StreamingSlidingTabLayout findTabLayout(ViewBinding viewBinding) {
        SlidingTabBinding slidingTabViewBinding = (SlidingTabBinding) viewBinding;
        return slidingTabViewBinding.tabLayout;
    }

    @Override
    public final ViewPager findViewPager() {
        // Casts the stored binding, so it works only after inflateBinding has produced a
        // SlidingTabBinding.
        return ((SlidingTabBinding) binding).viewPager;
    }

    @Override
    public final String[] indicatorColors2() {
        String color = ThemeColorStrings.topMenuBgHighlight;
        // Six entries, all the same highlight color.
        return new String[] {color, color, color, color, color, color };
    }

    @Override
    public final void onBindingReady(final ViewBinding binding) {
        final SlidingTabBinding slidingTabViewBinding = (SlidingTabBinding) binding;
        final ImageView closeBtn = slidingTabViewBinding.imageView;

        // The dispatcher gets this fragment and the code 2.
        final ClickDispatcher3 listener = new ClickDispatcher3(this, 2);
        closeBtn.setOnClickListener(listener);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof MainActivity) {
            this.activity = (MainActivity) hostActivity;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the activity reference so the detached host is not kept alive.
        activity = null;
    }
}
