/*
 * A tab fragment that places a web view owned by MainActivity inside its FrameLayout, and turns
 * order intents from the event bus into a switch to the buy/sell tab. When the tab is shown, it
 * registers with the event bus, reads the URL from the session and attaches the web view. When the
 * tab is hidden, it blanks and detaches the web view and unregisters. The resumed and paused flags
 * are set by onResume and onPause and cleared at the end of each tab callback. They let those
 * callbacks skip work when they follow a lifecycle resume or pause.
 */
package com.brabetix.streaming.customize;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import app.buysell.BuySellFragment;

import app.i18n.OrderStateListener;

import app.message.ResultHandler;

import app.message.RealtimeDispatcher;

import app.deeplink.AppLink;

import app.session2.Session;

import app.account4.AccountSelection;

import base.BaseFragment;

import events.AccountRefreshEvent;
import events.LoadingEvent;
import events.OpenPageEvent;
import events.OrderIntentEvent;

public class TemplateCustomFragment extends BaseFragment implements OrderStateListener {

  /**
   * Holds the title from newInstance until onTabShown overwrites it with the session's web URL,
   * which is then passed to attachWebView.
   */
  public String tabTitle;
  public final ResultHandler eventBus = ResultHandler.instance;

  @BindView(R.id.main_fm_customize_webview)
  FrameLayout layout;

  /**
   * When true, onTabShown attaches the web view only if it is not already inside layout.
   */
  public boolean resumed = false;
  /**
   * When true, onTabHidden leaves the keyboard and the web view untouched.
   */
  public boolean paused = false;

  /**
   * The tab indices go into the arguments bundle, but tabTitle is a plain field, so it is lost if
   * the system recreates the fragment.
   */
  public static TemplateCustomFragment newInstance(int tab, int subTab, String tabTitle) {
    TemplateCustomFragment frag = new TemplateCustomFragment();
    Bundle b = new Bundle();
    b.putInt("tabIndex", tab);
    b.putInt("subtabIndex", subTab);
    frag.setArguments(b);
    frag.tabTitle = tabTitle;
    return frag;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fm_mo_customize_webview, parent, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public final void onTabShown() {
    super.onTabShown();
    // Paired with removeDelivery in onTabHidden.
    eventBus.addDelivery(this);
    tabTitle = Session.getInstance().searchHistory.webUrl;
    ((RealtimeDispatcher) eventBus.helper).post(new LoadingEvent(false));

    MainActivity activity = (MainActivity) getActivity();
    // Resize lets the window shrink for the keyboard while the web page is shown; onTabHidden
    // switches back to pan.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Without a preceding onResume, the web view is always attached. After one, it is attached
    // only if it is null, has no parent, or sits in a different parent.
    if(!resumed) {
      activity.attachWebView(layout, tabTitle);
    }else {
      // Reattach the web view unless it is already inside this layout
      boolean needReload = activity.webView == null || activity.webView.getParent() == null
          || !activity.webView.getParent().equals(layout);

      if(needReload) {
        activity.attachWebView(layout, tabTitle);
      }
    }

    // Cleared so that the next tab show, unless another onResume comes first, attaches the web
    // view unconditionally.
    resumed = false;
  }

  @Override
  public final void onTabHidden() {
    ((RealtimeDispatcher) eventBus.helper).post(new LoadingEvent(true));
    MainActivity activity = (MainActivity) getActivity();
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    activity.setNavigationVisible(true);

    // When the hide follows a lifecycle pause, the keyboard and the web view are left as they are.
    if (!paused) {
      if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus() instanceof EditText) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
      }

      FrameLayout v = layout;
      WebView wb = activity.webView;
      if (wb != null) {
        // Loading a blank page replaces the current content of the shared web view before it is
        // removed from layout.
        wb.loadUrl("about:blank");
        v.removeView(activity.webView);
      }
    }

    eventBus.removeDelivery(this);
    // Reset so that a later hide not caused by onPause does the full teardown.
    paused = false;
  }

  @Override
  public final void onPause() {
    paused = true;
    super.onPause();
  }

  @Override
  public final void onResume() {
    resumed = true;
    super.onResume();
  }

  @Override
  public final boolean onBackPressed() {
    return false;
  }

  public void onEventMainThread(OpenPageEvent event) {
    ((MainActivity) getActivity()).openPage(event.page, event.tab, false);
  }


  /**
   * Handles an order intent in two stages. First, if the extras name a Symbol, the selected
   * instrument may be switched. If the symbol is in the catalog and the default instrument is not
   * a derivative market, the first index is selected. Otherwise, if the symbol matches a state
   * item's label and the default instrument is not an equity market, the first future is selected.
   * Each switch posts an AccountRefreshEvent, and no switch happens when the target list is empty.
   * Second, the session's AppLink is filled with price, volume and side, and the buy/sell tab is
   * opened.
   */
  public void onEventMainThread(OrderIntentEvent event) {
    Session session = Session.getInstance();
    if (event.intent.getExtras() != null && event.intent.getExtras().getString("Symbol") != null) {
      String symbol = event.intent.getExtras().getString("Symbol");
      if (session.catalog.containsItemKey(symbol) && !session.getDefaultInstrument().isDerivativeMarket()) {

        if (session.indexList.size() > 0) {
          session.setSelected(session.getFirstIndex());
          ((RealtimeDispatcher) eventBus.helper).post(new AccountRefreshEvent());
        }
      } else {
        boolean isEquity = false;
        // Linear search that stops at the first state item whose label equals the symbol.
        for (int i = 0; i < session.catalog.stateItems.size(); i++) {
          AccountSelection symbolInfo = (AccountSelection) session.catalog.stateItems.get(i);
          if(symbol.equals(symbolInfo.label)) {
            isEquity = true;
            break;
          }
        }
        if (isEquity && !session.getDefaultInstrument().isEquityMarket()) {
          if (session.futureList.size() > 0) {
            session.setSelected(session.getFirstFuture());
            ((RealtimeDispatcher) eventBus.helper).post(new AccountRefreshEvent());
          }
        }
      }
    }

    AppLink orderCalculation = session.appLink;
    // With no pending link, a default buy/sell link from an internal source is created. An
    // existing link is reused, and its price, volume and screen are overwritten.
    if (orderCalculation == null) {
      orderCalculation = new AppLink(AppLink.AppScreen.buySellDefault, AppLink.LinkSource.internal);
    }

    Bundle extras = event.intent.getExtras();
    // Missing extras set price and volume to null rather than keeping the previous values.
    orderCalculation.price = extras != null ? extras.getString("price") : null;
    orderCalculation.volume = extras != null ? extras.getString("volume") : null;

    int intentSide = event.side;
    // Side 1 maps to sell; every other value, for example 0 or 2, maps to buy.
    if (intentSide == 1) {
      orderCalculation.screen = AppLink.AppScreen.sell;
    } else {
      orderCalculation.screen = AppLink.AppScreen.buy;
    }

    session.appLink = orderCalculation;

    ((MainActivity) getActivity()).selectTab(Session.getInstance().searchHistory.menuConfig.morePosition);
    // The cast throws unless the tab at morePosition holds a BuySellFragment.
    BuySellFragment buySellFragment = ((BuySellFragment) ((MainActivity) getActivity()).getTabFragment(Session.getInstance().searchHistory.menuConfig.morePosition));
    // selectTab receives the raw event side, not the mapped enum.
    buySellFragment.selectTab(intentSide);
  }

}
