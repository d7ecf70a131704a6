/*
 * Hosts the stock screener screen: an auto-sliding banner above a two-tab pager whose pages are
 * reset and refilled on every resume. onCreate builds both adapters and the presenter and clears
 * the shared ScreenerSessionState. createPagerAdapter reads the bound banner views, so it can only
 * run once the layout is bound; it wires the banner and returns the tab adapter. Each
 * doResumeFragment applies any pending tab switch from the shared state, issues two token-backed
 * requests through the presenter, and resets both pages. The View2 methods are the calls the
 * presenter can make back: they load a page or post an error message to the event bus.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import com.brabetix.streaming.moremenu.adapter.StockScreenerBannerAdapter;
import com.brabetix.streaming.mymenu.stockscreener.adapter.StockScreenerPagerAdapter;
import com.brabetix.streaming.mymenu.stockscreener.cache.CriteriaCache;
import com.brabetix.streaming.mymenu.stockscreener.presenter.StockScreenerPresenter;
import com.brabetix.streaming.mymenu.stockscreener.presenter.StockScreenerPresenter$1;
import com.brabetix.streaming.mymenu.stockscreener.presenter.StockScreenerPresenter$2;
import com.brabetix.streaming.mymenu.stockscreener.presenter.StockScreenerPresenter$3;
import com.brabetix.streaming.mymenu.stockscreener.presenter.StockScreenerPresenter$4;
import com.brabetix.streaming.mymenu.stockscreener.network.StockScreenerApi;
import com.brabetix.streaming.mymenu.stockscreener.utils.ScreenerSessionState;
import com.brabetix.streaming.security.JWTTokenSession;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.MyMenuTabTitles;
import com.brabetix.streaming.util.AutoScrollManager;
import app.tabs.TabPagerAdapter;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;
import com.brabetix.streaming.view.StreamingSubSlidingTabFragment;

import me.relex.circleindicator.CircleIndicator;

public class StockScreenerFragment extends StreamingSubSlidingTabFragment implements StockScreenerPresenter.View2 {
    private StockScreenerPresenter presenter;
    /**
     * Fetched once per fragment instance at construction; its event bus carries the error messages
     * that showMessage posts.
     */
    private final R2d2Client connection = EventDispatcher.getClient();
    /**
     * Adapter for the two screener tabs; page 0 and page 1 are the ones doResumeFragment resets
     * and loadFirstTab and loadSecondTab fill.
     */
    private StockScreenerPagerAdapter pagerAdapter3;

    /**
     * Singleton from ScreenerSessionState.getInstance(), so other screener code sees the same
     * fields; this fragment clears it on create and consumes reloadTabIndex on resume.
     */
    private ScreenerSessionState screenerState;

    @BindView(R.id.banner_viewpager)
    ViewPager bannerPager;

    @BindView(R.id.banner_indicator)
    CircleIndicator bannerIndicator;

    @BindView(R.id.stock_screener_sliding_tab)
    StreamingSlidingTabLayout mainTab;

    private StockScreenerBannerAdapter bannerAdapter;
    /**
     * Handler returned by AutoScrollManager for the running banner slide; it is replaced on each
     * restart and emptied when the view is destroyed.
     */
    Handler bannerHandler;

    /**
     * Packs both indexes into the argument bundle so they survive fragment recreation, which
     * constructor parameters would not.
     */
    public static StockScreenerFragment newInstance(int tabIndex, int subtabIndex) {
        StockScreenerFragment f = new StockScreenerFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subtabIndex);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JWTTokenSession jwtTokenSession = new JWTTokenSession();
        // The adapters are built here, before any view exists, because createPagerAdapter later
        // attaches bannerAdapter and returns pagerAdapter3.
        pagerAdapter3 = new StockScreenerPagerAdapter(getActivity(), getChildFragmentManager());
        bannerAdapter = new StockScreenerBannerAdapter(getActivity());

        presenter = new StockScreenerPresenter(this,
                getActivity(), connection, new StockScreenerApi(), jwtTokenSession);

        // Clears the shared results and criteria so a fresh screen does not show what an earlier
        // one left behind; -1 means no tab switch is pending.
        screenerState = ScreenerSessionState.getInstance();
        screenerState.currentResult = null;
        screenerState.dateResult = null;
        screenerState.selectedCriteria = null;
        screenerState.reloadTabIndex = -1;
    }

    /** The banner's auto-slide stops with the view; the next view starts it again. */
    @Override
    public void onDestroyView() {
        if (bannerHandler != null) {
            // A null token removes every pending callback and message on this handler, so no slide
            // step fires into a destroyed view.
            bannerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public final TabPagerAdapter createPagerAdapter() {
        // Banner
        bannerPager.setAdapter(bannerAdapter);
        // The dot indicator is attached only when there are at least two banners; a single banner
        // shows no dots.
        if (bannerPager.getAdapter().getCount() > 1) {
            bannerIndicator.setViewPager(bannerPager);
        }
        // Keeps the handler so later scroll-state changes and onDestroyView can cancel the slide.
        bannerHandler = AutoScrollManager.startAutoScroll(bannerPager);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Every scroll-state change cancels the pending slide, and it restarts only once
                // the banner is idle while the fragment is visible to the user. A manual swipe
                // therefore pauses the timer until it settles, and a hidden tab stops sliding.
                if(bannerHandler != null) {
                    bannerHandler.removeCallbacksAndMessages(null);
                    if(getUserVisibleHint()
                            && state == ViewPager.SCROLL_STATE_IDLE) {
                        bannerHandler = AutoScrollManager.startAutoScroll(bannerPager);
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 map to the two tab names; any other position sends an empty
                // name to trackTabGroupEvent.
                String screenName = "";
                switch (position) {
                    case 0:
                        screenName = "CURRENT_SCREENER";
                        break;
                    case 1:
                        screenName = "DATE_SCREENER";
                        break;
                    default:
                        break;
                }

                trackTabGroupEvent(screenName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return pagerAdapter3;
    }

    @Override
    public final String[] getTabIndicatorColors() {
        return MyMenuTabTitles.getStockScreenerTabs();
    }

    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();
        super.trackPage();

        new CriteriaCache(getContext()).refresh(17);

        // A non-negative reloadTabIndex is a one-shot request. For example, 1 scrolls to the
        // second tab with animation, then the value goes back to -1 so the next resume stays where
        // the user is.
        int reloadCurrentList = screenerState.reloadTabIndex;
        if(reloadCurrentList >= 0) {
            viewPager.setCurrentItem(reloadCurrentList, true);
            screenerState.reloadTabIndex = -1;
        }

        // Request both screener lists, retrying up to 3 times
        presenter.tokenSession.requestWithToken(3, new StockScreenerPresenter$1(presenter),
                new StockScreenerPresenter$2(presenter, presenter.activity, presenter.view));
        presenter.tokenSession.requestWithToken(3, new StockScreenerPresenter$3(presenter),
                new StockScreenerPresenter$4(presenter, presenter.activity, presenter.view));

        // Both tab pages are reset on every resume, in the same pass that issues the two requests
        // rather than when those requests return.
        pagerAdapter3.resetPage(0);
        pagerAdapter3.resetPage(1);
    }

    /**
     * Bound to the back button by the binding class. It switches to the page whose position
     * customizeManager reports for my menu; the cast requires the host activity to be
     * MainActivity.
     */
    @OnClick(R.id.btn_back)
    public void backToMore() {
        ((MainActivity)getActivity()).switchToPage(UserSession.getInstance().customizeManager.getMymenuPosition(),0, false );
    }

    /**
     * Server errors and server failures show the same connection text. The null-activity guard
     * matters because getString needs the fragment to be attached.
     */
    @Override
    public final void onServerError() {
        if (getActivity() == null)return;
        showMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onServerFailure() {
        if (getActivity() == null)return;
        showMessage(getString(R.string.cannot_connectserver));
    }

    /**
     * Does not display the text itself: it wraps it in an ErrorMessage and posts it on the
     * connection's event bus.
     */
    @Override
    public final void showMessage(String message) {
        if (getActivity() == null)return;
        connection.getEventBus().post(new ErrorMessage(message));
    }

    /**
     * Page indexes 0 and 1 here are the same tab positions that the tracking switch names.
     */
    @Override
    public final void loadFirstTab() {
        pagerAdapter3.loadPage(0);
    }

    @Override
    public final void loadSecondTab() {
        pagerAdapter3.loadPage(1);
    }

    /**
     * Despite its name, it runs the whole resume path at once: tracking, cache refresh, both
     * requests and both page resets, with isForceResume set first.
     */
    @Override
    public final void scheduleResumeCheck() {
        isForceResume = true;
        doResumeFragment();
    }

    @Override
    public final void doLeaveFragment() {
        super.doLeaveFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fm_mo_stock_screener;
    }

    @Override
    public final int getViewPagerId() {
        return R.id.screener_viewpager_item;
    }

    /**
     * This is the same id the mainTab field is bound from.
     */
    @Override
    public final int getTabLayoutId() {
        return R.id.stock_screener_sliding_tab;
    }

    @Override
    public final String getScreenName() {
        return "STOCK_SCREENER-MAIN";
    }
}
