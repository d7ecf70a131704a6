/*
 * Runs the stock screener main page as a tabbed fragment, with a banner pager above the tabs.
 * onCreate builds the screener pager adapter, the banner adapter and the BaseTwoFaFragment
 * presenter, and resets the shared ScreenerCache. createContent then attaches the banner adapter,
 * indicator and auto-scroll, and returns the pager adapter, so onCreate must have run first. Each
 * time the tab is selected, refreshScreeners stores a page value, jumps to any pending tab, sends
 * two GET requests through the presenter, and reloads the first two pages.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.adapter.StockScreenerBannerAdapter;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import fb.BaseTwoFaFragment;
import fb.StockCountErrorCallback;
import fb.StockCountSuccessCallback;
import fb.StockListErrorCallback;
import fb.StockListSuccessCallback;

import ib.ScreenerCache;

import app.message.ResultHandler;

import jb.ScreenerRefreshEvent;

import me.relex.circleindicator.CircleIndicator;

import app.http.HttpMethod;

import app.message.RealtimeDispatcher;

import app.session2.Session;

import qf.PositionSpinnerListener;

import com.brabetix.streaming.util.MyMenuTabTitles;
import com.brabetix.streaming.util.AutoScrollManager;

import td.BaseTabFragment;
import td.TabFragmentAdapter;

import ya.ScreenerPagerAdapter;

import zc.ScreenerParams;

public class StockScreenerFragment extends BaseTabFragment implements BaseTwoFaFragment.Callback {
    @BindView(R.id.banner_viewpager)
    ViewPager bannerPager;
    @BindView(R.id.banner_indicator)
    CircleIndicator bannerIndicator;
    @BindView(R.id.stock_screener_sliding_tab)
    StreamingSlidingTabLayout mainTab;
    public ScreenerPagerAdapter pagerAdapter;
    public BaseTwoFaFragment presenter;
    /**
     * Shared ResultHandler instance; its helper is what showMessage passes on to show errors.
     */
    public final ResultHandler executor = ResultHandler.instance;
    public StockScreenerBannerAdapter bannerAdapter;
    public Handler autoScrollHandler;
    /**
     * The ScreenerCache singleton, shared with other code; a tabIndex of -1 means there is no
     * pending tab to return to.
     */
    public ScreenerCache pendingState;

    /**
     * Shows the same cannot-connect message as onConnectionFailed.
     */
    @Override
    public final void onServerUnreachable() {
        showMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final String getScreenName() {
        return "STOCK_SCREENER-MAIN";
    }

    @Override
    public final void onDeselected() {
        super.onDeselected();
    }

    @Override
    public final void refreshScreeners() {
        super.refreshScreeners();
        clearCurrentPage();
        // Writes 15 under "STOCK_SCREENER.CURRENT_PAGE" in the private "stock.screener"
        // preferences; commit writes synchronously, and its boolean result is ignored.
        SharedPreferences preferences = getContext().getSharedPreferences("stock.screener", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("STOCK_SCREENER.CURRENT_PAGE", 15);
        editor.commit();

        int idScreener = pendingState.tabIndex;
        // Return to the pending screener tab, if any
        if (idScreener >= 0) {
            viewPager.setCurrentItem(idScreener, true);
            pendingState.tabIndex = -1;
        }

        // The list request and the count request are sent one after the other; each success
        // callback gets the presenter, and each error callback also gets the presenter's context
        // and callback.
        StockListSuccessCallback listSuccess = new StockListSuccessCallback(this.presenter);
        StockListErrorCallback listError = new StockListErrorCallback(this.presenter, this.presenter.context, this.presenter.callback);
        this.presenter.requestSender.sendRequest(HttpMethod.GET, listSuccess, listError);
        StockCountSuccessCallback countSuccess = new StockCountSuccessCallback(this.presenter);
        StockCountErrorCallback countError = new StockCountErrorCallback(this.presenter, this.presenter.context, this.presenter.callback);
        this.presenter.requestSender.sendRequest(HttpMethod.GET, countSuccess, countError);
        // Only the first two pages are reloaded, and each one only if the adapter holds an entry
        // for it.
        ScreenerPagerAdapter.PageItem pageItem = pagerAdapter.pages.get(0);
        if (pageItem != null) {
            pageItem.fragment.reload();
        }
        ScreenerPagerAdapter.PageItem pageItem1 = pagerAdapter.pages.get(1);
        if (pageItem1 != null) {
            pageItem1.fragment.reload();
        }
    }

    @Override
    public final void onConnectionFailed() {
        showMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void showMessage(String message) {
        // Returns without showing anything once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) executor.helper);
    }

    @Override
    public final void onSelected() {
        // The selected flag is set before the refresh runs.
        selected = true;
        refreshScreeners();
    }

    /**
     * Assumes the host activity is a MainActivity, since the cast throws ClassCastException
     * otherwise; it opens the page given by the session's menuConfig icon resource id.
     */
    @OnClick(R.id.btn_back)
    public void backToMore() {
        ((MainActivity) getActivity()).openPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }

    /** The banner's auto-slide stops with the view; the next view starts it again. */
    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before createContent ran, and the null token
        // removes every pending callback, so the auto-scroll stops posting to the old pager.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public final TabFragmentAdapter createContent() {
        bannerPager.setAdapter(bannerAdapter);
        // The indicator is attached only when there are at least two banner pages; a single banner
        // shows no dots.
        if (bannerPager.getAdapter().getCount() > 1) {
            bannerIndicator.setViewPager(bannerPager);
        }
        // The returned handler is kept so that onDestroyView can stop the auto-scroll.
        autoScrollHandler = AutoScrollManager.startAutoScroll(bannerPager);
        bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        // viewPager is the tab pager from the base class, not the banner pager.
        viewPager.addOnPageChangeListener(new ScreenerRefreshEvent());
        return pagerAdapter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fm_mo_stock_screener;
    }

    @Override
    public final String[] getTabTitles() {
        return MyMenuTabTitles.getStockScreenerTabs();
    }

    @Override
    public final int getTabLayoutId() {
        return R.id.stock_screener_sliding_tab;
    }

    @Override
    public final int getPageItemId() {
        return R.id.screener_viewpager_item;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenerParams params = new ScreenerParams();
        getActivity();

        pagerAdapter = new ScreenerPagerAdapter(getChildFragmentManager());
        bannerAdapter = new StockScreenerBannerAdapter(getActivity());
        // The presenter is given this fragment, the activity, the shared executor and the params
        // built above.
        presenter = new BaseTwoFaFragment(this, getActivity(), executor, new PositionSpinnerListener(18), params);
        pendingState = ScreenerCache.getInstance();
        // Clears the shared cache so a new fragment starts with no detail, result, screener or
        // pending tab.
        pendingState.detail = null;
        pendingState.result = null;
        pendingState.screener = null;
        pendingState.tabIndex = -1;
    }
}
