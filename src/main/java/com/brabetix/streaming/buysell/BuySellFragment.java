/*
 * Shows the buy/sell screen as a pager whose adapter is the equity or the derivative set, chosen
 * by the session's active account. It also labels a sliding tab strip to match. onViewCreated
 * builds both adapters and picks one. Between onResume and onPause the fragment is registered on
 * the event bus, and each resume or AccountChangedEvent runs refreshAdapter to re-pick.
 * selectSubTab maps a tab index to a pager page using getSubTabCount, which depends on the
 * accountType that refreshAdapter stores. onLeaveFragment and onResumeFragment forward to the
 * visible sub-tab fragments of one adapter.
 */
package com.brabetix.streaming.buysell;

import android.os.Bundle;
import android.view.View;

import com.brabetix.r2d2.EventSubscriber;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.event.AccountChangedEvent;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountInfo;
import com.brabetix.streaming.util.MyMenuTabTitles;
import app.tabs.TabPagerAdapter;
import com.brabetix.streaming.view.NonSwipeableBSViewPager;
import com.brabetix.streaming.view.StreamingBSSlidingTabLayout;
import com.brabetix.streaming.view.StreamingMainTabFragment;
import com.brabetix.streaming.view.StreamingSubTabFragment;

public class BuySellFragment extends StreamingMainTabFragment implements EventSubscriber
{
    /////////////////////////////////////////////////
    // View
    /////////////////////////////////////////////////
    NonSwipeableBSViewPager viewPager;
    /**
     * Null until onViewCreated, which is why onPageScrolled checks it.
     */
    StreamingBSSlidingTabLayout slidingTab;

    /////////////////////////////////////////////////
    // General
    /////////////////////////////////////////////////
    private R2d2Client eventBus;

    /**
     * Both adapters are built in onViewCreated: this one with marketType 0, derivAdapter with
     * marketType 1.
     */
    TabPagerAdapter equityAdapter;
    TabPagerAdapter derivAdapter;
    /**
     * Last tab index passed to selectSubTab; onViewCreated resets it to 0.
     */
    public int currentPage;

    UserSession userSession;
    /**
     * Market code of the active account, written at the end of refreshAdapter and cleared in
     * onResume; getSubTabCount compares it with "D".
     */
    String accountType;
    boolean firstLoad = true;

    /////////////////////////////////////////////////
    // Method
    /////////////////////////////////////////////////
    public BuySellFragment()
    {
        // The bus is fetched once here; this fragment only receives events while registered from
        // onResume to onPause.
        eventBus = EventDispatcher.getInstance();
    }

    @Override
    public final String[] getIndicatorColors()
    {
        return MyMenuTabTitles.getSblIndicatorColors();
    }

    @Override
    public final String[] getSelectedTextColors()
    {
        return MyMenuTabTitles.getSelectedTextColors();
    }

    @Override
    public final String[] getUnselectedTextColors()
    {
        return MyMenuTabTitles.getUnselectedTextColors();
    }

    /**
     * The offset is truncated to int, so any fraction below 1 reaches the strip as 0.
     */
    public final void onPageScrolled(int position, float positionOffset)
    {
        if (slidingTab != null)
        {
            slidingTab.scrollToTab(position, (int) positionOffset);
        }
    }

    /**
     * Takes fragment 0 of the adapter for the active account's market and tells its outerOuter to
     * swipe to the page. The cast requires that fragment to be the matching BuySellEquityFragment
     * or BuySellDerivFragment. With no active account nothing happens.
     */
    public final void setPageForAccount(int page)
    {
        AccountInfo currentAccount = UserSession.getInstance().getActiveAccount();

        if (currentAccount != null)
        {
            if (currentAccount.isEquity())
            {
                BuySellEquityFragment equityFragment = (BuySellEquityFragment) equityAdapter.getFragment(0);
                equityFragment.outerOuter.setCurrentSwipeToPage(page);
            }
            else if (currentAccount.isDerivative())
            {
                BuySellDerivFragment derivFragment = (BuySellDerivFragment) derivAdapter.getFragment(0);
                derivFragment.outerOuter.setCurrentSwipeToPage(page);
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        viewPager = (NonSwipeableBSViewPager) view.findViewById(R.id.bs_viewpage);

        userSession = UserSession.getInstance();

        // Both adapters share the child fragment manager and differ only by marketType.
        equityAdapter = new BuySellTabAdapter(getActivity(), getChildFragmentManager());
        ((BuySellTabAdapter) equityAdapter).marketType = 0;

        derivAdapter = new BuySellTabAdapter(getActivity(), getChildFragmentManager());

        ((BuySellTabAdapter) derivAdapter).marketType = 1;


        getLogTag();
        new StringBuilder()
                .append("Current Account")
                .append(userSession.getActiveAccount());
        getLogTag();
        new StringBuilder()
                .append("Current Account")
                .append(userSession.getActiveAccount() != null ? userSession.getActiveAccount().market : null);

        AccountInfo currentAccount = userSession.getActiveAccount();

        // With no active account the pager is left without an adapter here; a market that is
        // neither equity nor derivative clears it explicitly.
        if (currentAccount != null)
        {
            if (currentAccount.isEquity())
            {
                viewPager.setAdapter(equityAdapter);
            }
            else if (currentAccount.isDerivative())
            {
                viewPager.setAdapter(derivAdapter);
            }
            else
            {
                getLogTag();
                viewPager.setAdapter(null);
            }
        }

        currentPage = 0;

        getLogTag();

        slidingTab = (StreamingBSSlidingTabLayout) view.findViewById(R.id.bs_slidingTab);

        /////////////////////////////////////////
        // Derivative [ Long | Short | Click ]
        // Equity  [ Buy | Sell | Click ], with SBL [ Buy | Sell | SBL | Click ]
        ////////////////////////////////////////
        if (currentAccount != null && currentAccount.isDerivative())
        {
            showLongShortTitles();
        }
        else if(userSession.supportsSbl)
        {
            showSblTitles();
        }
        else
        {
            showBuySellTitles();
        }

        // Titles and colours are set before the strip is bound to the pager, the same order
        // refreshAdapter uses.
        slidingTab.setViewPager(viewPager);
        slidingTab.setMainFragment(this);

    }

    /**
     * Swaps the adapter only when the market differs from the one on screen, and keeps the page
     * index. accountType is updated at the end because getSubTabCount reads it. With no active
     * account, no adapter is shown.
     */
    private void refreshAdapter()
    {
        AccountInfo currentAccount = userSession.getActiveAccount();
        getLogTag();

        // Read before any adapter swap so the same index can be restored afterwards. For example,
        // a user on page 1 who switches from equity to derivative lands on page 1 again.
        int page = viewPager.getCurrentItem();

        // The identity check makes a repeated event for the same market a no-op here; only
        // accountType is rewritten at the end.
        if (currentAccount != null && currentAccount.isEquity() && viewPager.getAdapter() != equityAdapter)
        {
            getLogTag();
            viewPager.setAdapter(equityAdapter);
            if(userSession.supportsSbl)
            {
                showSblTitles();
            }
            else
            {
                showBuySellTitles();
            }
            slidingTab.setViewPager(viewPager);
            viewPager.setCurrentItem(page);
        }

        else if (currentAccount != null && currentAccount.isDerivative() && viewPager.getAdapter() != derivAdapter)
        {
            getLogTag();
            viewPager.setAdapter(derivAdapter);
            showLongShortTitles();
            slidingTab.setViewPager(viewPager);
            viewPager.setCurrentItem(page);
        }

        else if (currentAccount == null || (!currentAccount.isEquity() && !currentAccount.isDerivative()))
        {
            getLogTag();
            viewPager.setAdapter(null);
            showBuySellTitles();
            getLogTag();
        }

        accountType = currentAccount != null ? currentAccount.market : null;
    }

    /**
     * Delivered by the event bus on the main thread while registered.
     */
    public void onEventMainThread(AccountChangedEvent event)
    {
        firstLoad = false;
        refreshAdapter();
    }


    private void showBuySellTitles()
    {
        slidingTab.setTitles("Buy", "Sell", "Click");
        slidingTab.setSelectedIndicatorColors(MyMenuTabTitles.getIndicatorColors());
        slidingTab.setTextSelectedColors(MyMenuTabTitles.getSelectedTextColors());
        slidingTab.setTextUnselectColors(MyMenuTabTitles.getUnselectedTextColors());
    }

    private void showLongShortTitles()
    {
        slidingTab.setTitles("Long", "Short", "Click");
        slidingTab.setSelectedIndicatorColors(MyMenuTabTitles.getIndicatorColors());
        slidingTab.setTextSelectedColors(MyMenuTabTitles.getSelectedTextColors());
        slidingTab.setTextUnselectColors(MyMenuTabTitles.getUnselectedTextColors());
    }

    /**
     * Unlike the other two title sets, this one has four titles and uses the SBL colour arrays.
     */
    private void showSblTitles()
    {
        slidingTab.setTitles("Buy", "Sell", "SBL", "Click");
        slidingTab.setSelectedIndicatorColors(MyMenuTabTitles.getSblIndicatorColors());
        slidingTab.setTextSelectedColors(MyMenuTabTitles.getSblSelectedTextColors());
        slidingTab.setTextUnselectColors(MyMenuTabTitles.getSblUnselectedTextColors());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        eventBus.register(this);

        // Clearing accountType makes it reflect the account at resume time, while the adapter is
        // still only swapped if its market differs from the one on screen.
        accountType = null;
        firstLoad = true;
        refreshAdapter();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_buysell;
    }

    @Override
    public final int getViewPagerId()
    {
        return R.id.bs_viewpage;
    }

    @Override
    public final int getSlidingTabId()
    {
        return R.id.bs_slidingTab;
    }

    /**
     * Returns null because this fragment manages its two adapters itself.
     */
    @Override
    public final TabPagerAdapter getSubTabAdapter()
    {
        return null;
    }


    // Number of tabs shown on the first page; equity accounts with SBL get one more
    public final int getSubTabCount()
    {
        if("D".equals(accountType) || !userSession.supportsSbl)
        {
            return 2;
        }
        return 3;
    }

    // Tabs below the sub tab count live on page 0, the Click tab on page 1
    public final void selectSubTab(int page)
    {
        this.currentPage = page;
        onPageScrolled(page,0);
        if(page < getSubTabCount())
        {
            viewPager.setCurrentItem(0);
        }
        else
        {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Uses derivAdapter only when the session is dirty and the account is derivative; otherwise it
     * uses equityAdapter, even for a derivative account. Only fragments whose user-visible hint is
     * set get doLeaveFragment. Before onViewCreated both adapters are null and nothing runs.
     */
    @Override
    public final void onLeaveFragment()
    {
        long delta = System.currentTimeMillis();
        userSession = UserSession.getInstance();

        TabPagerAdapter adapter = null;

        if (userSession.isDirty && userSession.getActiveAccount() != null
                && userSession.getActiveAccount().isDerivative())
        {
            adapter = derivAdapter;
        }
        else
        {
            adapter = equityAdapter;
        }

        if (adapter != null)
        {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++)
            {
                if (adapter.getFragment(i) instanceof StreamingSubTabFragment)
                {
                    StreamingSubTabFragment streamingSubTabFragment =
                            (StreamingSubTabFragment) adapter.getFragment(i);
                    if (streamingSubTabFragment.getUserVisibleHint())
                    {
                        streamingSubTabFragment.doLeaveFragment();
                    }
                }
            }
        }
        getLogTag();
        new StringBuilder()
                .append("CCC doLeaveFragment [")
                .append((System.currentTimeMillis() - delta))
                .append("]");
    }

    /**
     * Unlike onLeaveFragment there is no fallback: a clean session, or an account that is neither
     * market, leaves the adapter null. In that case no sub-tab is resumed.
     */
    @Override
    public final void onResumeFragment()
    {
        firstLoad = true;
        long delta = System.currentTimeMillis();
        userSession = UserSession.getInstance();
        TabPagerAdapter adapter = null;
        if (userSession.isDirty && userSession.getActiveAccount() != null
                && userSession.getActiveAccount().isDerivative())
        {
            adapter = derivAdapter;
        }
        else
        {
            if (userSession.isDirty && userSession.getActiveAccount() != null && userSession.getActiveAccount().isEquity())
            {
                adapter = equityAdapter;
            }
        }
        if (adapter != null)
        {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++)
            {
                if (adapter.getFragment(i) instanceof StreamingSubTabFragment)
                {
                    StreamingSubTabFragment streamingSubTabFragment =
                            (StreamingSubTabFragment) adapter.getFragment(i);
                    if (streamingSubTabFragment.getUserVisibleHint())
                    {
                        streamingSubTabFragment.doResumeFragment();
                    }
                }
            }
        }
        getLogTag();
        new StringBuilder()
                .append("CCC doResumeFragment [")
                .append((System.currentTimeMillis() - delta))
                .append("]");
    }
}
