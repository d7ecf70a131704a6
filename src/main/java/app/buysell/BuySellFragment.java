/*
 * Hosts the order-entry tab pager and keeps two pager adapters, one in mode 0 for equity
 * instruments and one in mode 1 for derivatives. It swaps between them to follow the session's
 * default instrument. onViewCreated builds both adapters, picks one and styles the tab strip.
 * onResume registers with the shared ResultHandler and calls refreshAdapter, onPause unregisters,
 * and each AccountSelectedEvent also calls refreshAdapter. refreshAdapter records the instrument's
 * market in marketType, which getTabCount and selectTab read. dispatchHidden and dispatchVisible
 * pass visibility on to the user-visible child pages of the adapter that matches the instrument.
 */
package app.buysell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.account4.AccountInfo;
import app.binding.TabbedPagerBinding;
import app.event.AccountSelectedEvent;
import app.i18n.OrderStateListener;
import app.message.ResultHandler;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.tabs.BaseTabFragment;
import app.tabs.TabPagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ThemeColorStrings;
import com.brabetix.streaming.view.NonSwipeableBSViewPager;
import com.brabetix.streaming.view.StreamingBSSlidingTabLayout;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;
import com.brabetix.streaming.view.TabIndicatorView;

import java.util.Objects;

public class BuySellFragment extends BaseTabFragment implements OrderStateListener {

    /**
     * Shared bus taken from ResultHandler.instance. This fragment is registered on it only between
     * onResume and onPause.
     */
    public final ResultHandler eventBus;
    /**
     * Mode 0 adapter for equity pages. It is built in onViewCreated, so it is null before then.
     */
    public BuySellPagerAdapter stockAdapter;
    /**
     * Mode 1 adapter for derivative pages. Like stockAdapter, it is null until onViewCreated.
     */
    public BuySellPagerAdapter derivAdapter;
    public StreamingBSSlidingTabLayout tabLayout;
    public NonSwipeableBSViewPager pager;
    /**
     * Last index given to selectTab. onViewCreated resets it to 0.
     */
    public int pageIndex;
    /**
     * Starts true and is set true again on resume and in dispatchVisible. An AccountSelectedEvent
     * sets it false.
     */
    public boolean needsRefresh;
    /**
     * Market code of the default instrument as last recorded by refreshAdapter. getTabCount treats
     * "D" as the derivative market.
     */
    public String marketType;
    public Session appState;

    public BuySellFragment() {
        eventBus = ResultHandler.instance;
        needsRefresh = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The pager comes from the binding made by inflateBinding, so that binding must already
        // exist when this runs.
        pager = (NonSwipeableBSViewPager) findViewPager();
        appState = Session.getInstance();
        getActivity();
        // Both adapters are created up front so that refreshAdapter can switch between them by
        // reference comparison without building new ones.
        stockAdapter = new BuySellPagerAdapter(getChildFragmentManager());
        stockAdapter.adapterMode = 0;
        getActivity();
        derivAdapter = new BuySellPagerAdapter(getChildFragmentManager());
        derivAdapter.adapterMode = 1;
        getId();
        Objects.toString(appState.getDefaultInstrument());
        getId();
        AccountInfo instrument = appState.getDefaultInstrument();
        String market = instrument != null ? instrument.market : null;
        // With no default instrument no adapter is set here. refreshAdapter also returns early in
        // that case, so the pager stays empty until an instrument exists.
        if (instrument != null) {
            if (instrument.isEquityMarket()) {
                pager.setAdapter(stockAdapter);
            } else if (instrument.isDerivativeMarket()) {
                pager.setAdapter(derivAdapter);
            } else {
                getId();
                pager.setAdapter(null);
            }
        }
        pageIndex = 0;
        getId();
        // tabLayout must be assigned before the tab setup calls below, because each of them writes
        // to it.
        tabLayout = ((TabbedPagerBinding) binding).tabLayout;
        // Derivatives get Long/Short. Otherwise the session's supportSbl flag picks the four-tab set
        // that adds SBL.
        if (instrument != null && instrument.isDerivativeMarket()) {
            setupLongShortTabs();
        } else if (appState.supportSbl) {
            styleFourTabs();
        } else {
            setupBuySellTabs();
        }
        tabLayout.setViewPager(pager);
        tabLayout.setMainFragment(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        eventBus.addDelivery(this);
        // Clearing marketType makes getTabCount fall back to the supportSbl rule until
        // refreshAdapter records a market. If there is no default instrument, refreshAdapter
        // returns early and marketType stays null.
        marketType = null;
        needsRefresh = true;
        refreshAdapter();
    }

    @Override
    public final void onPause() {
        super.onPause();
        eventBus.removeDelivery(this);
    }

    @Override
    public final TabPagerAdapter createAdapter() {
        return null;
    }

    /**
     * Moves the strip indicator straight to index with no offset, then maps index onto the two
     * pager pages. Any index below getTabCount() shows page 0 and the rest show page 1. For
     * example, with supportSbl set and a market other than "D", getTabCount() is 3: tabs 0 to 2
     * show page 0 and tab 3 (Click) shows page 1. For market "D" it is 2, so tab 2 shows page 1.
     */
    public final void selectTab(int index) {
        pageIndex = index;
        if (tabLayout != null) {
            TabIndicatorView tabStrip;
            tabStrip = tabLayout.tabStrip;
            tabStrip.selectedPosition = index;
            tabStrip.positionOffset = 0.0F;
            tabStrip.invalidate();
        }
        if (pager != null) {
            if (index < getTabCount())
                pager.setCurrentItem(0);
            else
                pager.setCurrentItem(1);
        }
    }

    /**
     * Returns 2 for market "D"; otherwise 3 when supportSbl is set and 2 when it is not. selectTab
     * uses it as the first index that maps to page 1, which is where Click sits in each title set.
     */
    public final int getTabCount() {
        if ("D".equals(marketType))
            return 2;

        if (appState.supportSbl)
            return 3;
        else
            return 2;
    }

    /**
     * Changes the adapter and tab titles only when the instrument's market no longer matches the
     * adapter on the pager, so repeated calls for the same market leave the pages alone. The
     * current page is read before setAdapter and restored afterwards. For example, a user on page
     * 1 stays on page 1 when moving from equity to derivatives.
     */
    public final void refreshAdapter() {
        AccountInfo instrument = appState.getDefaultInstrument();
        // With no default instrument nothing changes, and marketType keeps its previous value.
        if (instrument == null)
            return;
        getId();
        int oldPageIndex = pager.getCurrentItem();
        if (instrument.isEquityMarket() && pager.getAdapter() != stockAdapter) {
            getId();
            pager.setAdapter(stockAdapter);
            if (appState.supportSbl)
                styleFourTabs();
            else
                setupBuySellTabs();
            tabLayout.setViewPager(pager);
            pager.setCurrentItem(oldPageIndex);
        } else if (instrument.isDerivativeMarket() && pager.getAdapter() != derivAdapter) {
            getId();
            pager.setAdapter(derivAdapter);
            setupLongShortTabs();
            tabLayout.setViewPager(pager);
            pager.setCurrentItem(oldPageIndex);
        } else if (!instrument.isEquityMarket() && !instrument.isDerivativeMarket()) {
            getId();
            pager.setAdapter(null);
            setupBuySellTabs();
            getId();
        }
        // Recorded on every path that reaches here, including calls where no adapter switch
        // happened.
        marketType = appState.getDefaultInstrument().market;
    }

    /**
     * A newly selected account can change the default instrument's market, so the adapter is
     * checked again.
     */
    public void onEventMainThread(AccountSelectedEvent e) {
        needsRefresh = false;
        refreshAdapter();
    }

    /**
     * The derivative adapter is used only when the session is loaded and the instrument is
     * derivative. Every other case, including an unloaded session, falls back to stock. Of the
     * pages 0 and 1, only those whose user-visible hint is set get notifyHidden.
     */
    @Override
    public final void dispatchHidden() {
        System.currentTimeMillis();
        BuySellPagerAdapter buySellPagerAdapter = null;
        appState = Session.getInstance();

        if (appState.loaded && appState.getDefaultInstrument() != null && appState.getDefaultInstrument().isDerivativeMarket())
            buySellPagerAdapter = derivAdapter;
        else
            buySellPagerAdapter = stockAdapter;

        // Both adapters are null before onViewCreated. In that case this check skips the loop.
        if (buySellPagerAdapter != null) {
            for (int i = 0; i < 2; i++) {
                Fragment fragment = buySellPagerAdapter.getFragment(i);

                if ((fragment instanceof BaseFragment) && (fragment.getUserVisibleHint()))
                    ((BaseFragment) fragment).notifyHidden();
            }
        }
        getId();
        System.currentTimeMillis();
    }

    /**
     * Unlike dispatchHidden, there is no fallback. When the session is not loaded or the
     * instrument is in neither market, no child is touched.
     */
    @Override
    public final void dispatchVisible() {
        // Set before the adapter choice, so it is true even when no child is notified.
        needsRefresh = true;
        System.currentTimeMillis();

        BuySellPagerAdapter buySellPagerAdapter = null;
        appState = Session.getInstance();

        if (appState.loaded && appState.getDefaultInstrument() != null && appState.getDefaultInstrument().isDerivativeMarket()) {
            buySellPagerAdapter = derivAdapter;
        } else if (appState.loaded && appState.getDefaultInstrument() != null && appState.getDefaultInstrument().isEquityMarket()) {
            buySellPagerAdapter = stockAdapter;
        }

        // Null either when no market matches or when onViewCreated has not yet built the adapters.
        if (buySellPagerAdapter != null) {
            for (int i = 0; i < 2; i++) {
                Fragment fragment = buySellPagerAdapter.getFragment(i);

                if ((fragment instanceof BaseFragment) && (fragment.getUserVisibleHint()))
                    ((BaseFragment) fragment).notifyVisible();

            }
        }
        getId();
        System.currentTimeMillis();
    }

    /**
     * The casts rely on page 0 being a BuySellEquityFragment in stock mode and a BuySellDerivFragment in
     * derivative mode, as built by BuySellPagerAdapter.createFragment. Does nothing for a null
     * instrument or one in neither market.
     */
    public final void setSwipeToPage(int targetPage) {
        AccountInfo instrument = Session.getInstance().getDefaultInstrument();

        if (instrument != null) {
            if (instrument.isEquityMarket()) {
                final BuySellEquityFragment priceAlertFragment = (BuySellEquityFragment) stockAdapter.getFragment(0);
                priceAlertFragment.swipeLayout.setCurrentSwipeToPage(targetPage);
            } else if (instrument.isDerivativeMarket()) {
                final com.brabetix.streaming.buysell.BuySellDerivFragment settingsFragment = (com.brabetix.streaming.buysell.BuySellDerivFragment) derivAdapter.getFragment(0);
                settingsFragment.outerOuter.setCurrentSwipeToPage(targetPage);
            }
        }
    }

    /**
     * Inflates the layout and looks up the two required children in order, tab strip first and
     * then pager. missingId always holds the ID being looked up, so the exception names the first
     * child that is absent.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_buysell, parent, false);
        int missingId = R.id.bs_slidingTab;
        StreamingBSSlidingTabLayout slidingTab = ViewBindings.findChildViewById(view, R.id.bs_slidingTab);
        if (slidingTab != null) {
            missingId = R.id.bs_viewpage;
            NonSwipeableBSViewPager viewPager = ViewBindings.findChildViewById(view, R.id.bs_viewpage);
            if (viewPager != null) {
                return new TabbedPagerBinding((LinearLayout) view, slidingTab, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ViewPager findViewPager() {
        // Relies on binding being the TabbedPagerBinding returned by inflateBinding.
        return ((TabbedPagerBinding) binding).pager;
    }

    /**
     * Each of the four calls passes one value per tab, in title order. Buy and Sell get the buy
     * and sell page colors, and Click gets the highlight colors.
     */
    public final void setupBuySellTabs() {
        tabLayout.setTitles("Buy", "Sell", "Click");
        tabLayout.setSelectedIndicatorColors(ThemeColorStrings.buyPageBg, ThemeColorStrings.sellPageBg, ThemeColorStrings.topMenuBgHighlight);
        tabLayout.setTextSelectedColors(ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuTextHighlight);
        tabLayout.setTextUnselectColors(ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText);
    }

    /**
     * Four-tab variant with SBL inserted before Click, used when the session's supportSbl flag is set.
     */
    public final void styleFourTabs() {
        tabLayout.setTitles("Buy", "Sell", "SBL", "Click");
        tabLayout.setSelectedIndicatorColors(ThemeColorStrings.buyPageBg, ThemeColorStrings.sellPageBg, ThemeColorStrings.topMenuBgHighlight, ThemeColorStrings.topMenuBgHighlight);
        tabLayout.setTextSelectedColors(ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuTextHighlight, ThemeColorStrings.defaultTopMenuTextHighlight);
        tabLayout.setTextUnselectColors(ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText);
    }

    /**
     * Uses the same colors position by position as the Buy/Sell set, with Long and Short in place
     * of Buy and Sell.
     */
    public final void setupLongShortTabs() {
        tabLayout.setTitles("Long", "Short", "Click");
        tabLayout.setSelectedIndicatorColors(ThemeColorStrings.buyPageBg, ThemeColorStrings.sellPageBg, ThemeColorStrings.topMenuBgHighlight);
        tabLayout.setTextSelectedColors(ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuTextHighlight);
        tabLayout.setTextUnselectColors(ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText, ThemeColorStrings.defaultTopMenuText);
    }

    @Override
    public final StreamingSlidingTabLayout findTabLayout(ViewBinding binding) {
        TabbedPagerBinding tabbedBinding = (TabbedPagerBinding) binding;
        return null;
    }

    /**
     * Four entries, matching the indicator colors styleFourTabs sets. The two text color arrays
     * below have three entries each, matching the three-tab sets.
     */
    @Override
    public final String[] indicatorColors() {
        return new String[] {
            ThemeColorStrings.buyPageBg,
            ThemeColorStrings.sellPageBg,
            ThemeColorStrings.topMenuBgHighlight,
            ThemeColorStrings.topMenuBgHighlight
        };
    }

    @Override
    public final String[] textSelectedColors() {
        return new String[] {
            ThemeColorStrings.defaultTopMenuText,
            ThemeColorStrings.defaultTopMenuText,
            ThemeColorStrings.defaultTopMenuTextHighlight
        };
    }

    @Override
    public final String[] textUnselectedColors() {
        return new String[] {
            ThemeColorStrings.defaultTopMenuText,
            ThemeColorStrings.defaultTopMenuText,
            ThemeColorStrings.defaultTopMenuText
        };
    }
}
