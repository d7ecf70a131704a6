/*
 * Hosts the DCA screen as a sliding-tab pager with three pages: place order (0), order status (1)
 * and back testing (2). On resume it registers with two event systems and, unless loadState marks
 * everything loaded, posts a request for each equity account's initial data. When permission is
 * granted it shows the pager and requests the active account's user detail. dispatchDataToPages
 * pushes the loaders' cached results into the child pages held by the pager adapter. Event
 * handlers switch tabs and forward data to those pages, and every view change records an analytics
 * page view.
 */
package com.brabetix.streaming.mymenu.dca.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.RequestListener;
import com.brabetix.r2d2.SessionListener;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.analytics.AnalyticsReporter;
import com.brabetix.streaming.analytics.SensePageTracker;
import com.brabetix.streaming.analytics.params.AnalyticsParams;
import com.brabetix.streaming.event.AccountChangedEvent;
import com.brabetix.streaming.event.AppEventManager;
import app.event.ErrorMessage;
import com.brabetix.streaming.event.PermissionChangedEvent;
import com.brabetix.streaming.mymenu.dca.adapter.DCAPagerAdapter;
import events.ShowBackTestEvent;
import com.brabetix.streaming.mymenu.dca.loader.InitialDataLoader;
import com.brabetix.streaming.mymenu.dca.loader.InitialDataLoader$1;
import com.brabetix.streaming.mymenu.dca.loader.UserDetailLoader;
import com.brabetix.streaming.mymenu.dca.loader.UserDetailLoader$1;
import com.brabetix.streaming.mymenu.dca.model.AccountInitialData;
import com.brabetix.streaming.mymenu.dca.model.DCAInitialDataResponse;
import com.brabetix.streaming.mymenu.dca.model.DcaInitialDataRequest;
import com.brabetix.streaming.mymenu.model.DCAUserDetail;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountEquityInfo;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.MyMenuTabTitles;
import com.brabetix.streaming.util.RequestFactory;
import app.tabs.TabPagerAdapter;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;
import com.brabetix.streaming.view.StreamingSubSlidingTabFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.ArrayList;
import java.util.List;

public class DCAMainFragment extends StreamingSubSlidingTabFragment implements SessionListener, RequestListener,
      InitialDataLoader.Callback , UserDetailLoader.Callback, StreamingSlidingTabLayout.TabListener {

   // ###########
   // Constants
   // ###########
   private static final int S_ALL_DATA_LOADED  = 255;

   // ###########
   // Data
   // ###########
   public final R2d2Client eventBus = EventDispatcher.getClient();
   /**
    * Reset to 0 on create, view creation, resume and leave.
    */
   int loadState = 0;
   /**
    * Assigned in createPagerAdapter. dispatchDataToPages and the place-order event handlers read
    * it to reach the child pages.
    */
   private DCAPagerAdapter pagerAdapter2;
   private MainActivity mainActivity;

   // ###########
   // Loaders
   // ###########
   private InitialDataLoader initialDataLoader;
   /**
    * Keeps the last user detail it received. UserDetailChangedEvent overwrites that value
    * directly.
    */
   private UserDetailLoader userDetailLoader;

   // ###########
   // View
   // ###########
   @BindView(R.id.dca_slidingTab) StreamingSlidingTabLayout dcaSlidingTab;
   @BindView(R.id.dca_viewpage) ViewPager dcaViewpage;
   @BindView(R.id.container_dca_no_permission) RelativeLayout containerDcaNoPermission;
   @BindView(R.id.waitBar) ProgressBar waitBar;
   @BindView(R.id.text_view_no_permission) TextView textViewNoPermission;

   @OnClick(R.id.button_back)
   public void goBackToMorePage() {
      // The soft keyboard is hidden only when an EditText has focus. Other focused views, or no
      // focus at all, skip the InputMethodManager call.
      View currentFocus = getActivity().getCurrentFocus();
      boolean needHideKeyboard = currentFocus != null && currentFocus instanceof EditText;
      if (needHideKeyboard) {
         InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
      }
      // Returns to the my-menu page at the position stored in the user's customize settings,
      // passing 0 and false.
      mainActivity.showPage(UserSession.getInstance().customizeManager.getMymenuPosition(), 0, false);
   }

   // ###########
   // Override Function
   // ###########
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      loadState = 0;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);
      mainActivity = (MainActivity)getActivity();

      // Both loaders are recreated with each new view, so results from an earlier view are
      // dropped.
      loadState = 0;
      initialDataLoader = new InitialDataLoader(this,getActivity());
      userDetailLoader = new UserDetailLoader(this,getActivity());

      // Everything stays hidden until a permission callback chooses between the pager and the
      // no-permission panel.
      hideAll();
      dcaViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
      {
         public void onPageScrollStateChanged(int state) {}

         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

         public void onPageSelected(int position)
         {
            // Swipes while the fragment is not visible are ignored, so background page changes are
            // not tracked.
            if(!isVisible())
               return;
            trackPageView(true);
         }
      });

      return  view;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // tabLayout comes from the superclass and may be absent. The listener is attached only when
      // it exists.
      if (tabLayout != null) {
         tabLayout.setListener(this);
      }
   }

   @Override
   public final void doResumeFragment() {
      super.doResumeFragment();
      // Unregistering first keeps resume idempotent. Greenrobot EventBus throws if the same
      // subscriber registers twice, and this prevents duplicate listeners on the request client.
      unregisterEventBus();
      try {
         EventBus.getDefault().register(this);
      } catch (Exception ignored) {}
      try {
         eventBus.addSessionListener((SessionListener)this);
         eventBus.addRequestListener((RequestListener)this);
         // A PermissionChangedEvent is posted right after registering. The permission check then
         // runs again and ends in showPermittedContent or showNoPermission.
         eventBus.getDispatcher().post(new PermissionChangedEvent());
      } catch (EventBusException ignored) {}

      AppEventManager.getInstance().refresh();

      if(loadState != S_ALL_DATA_LOADED) {
         InitialDataLoader loader = initialDataLoader;
         List<AccountEquityInfo> accounts = UserSession.getInstance().equityAccounts;
         ArrayList<AccountInitialData> accountList = new ArrayList<>();
         DcaInitialDataRequest initialDataRequest = new DcaInitialDataRequest();
         // One AccountInitialData is built per equity account. A null frontType is sent as an
         // empty string. An empty account list still sends a request with an empty list.
         for (AccountEquityInfo info : accounts) {
            AccountInitialData data = new AccountInitialData();
            data.setAccountNumber(info.accountNo);
            data.setAccountType(info.accountType);
            data.setFrontType(info.frontType == null ? "" : info.frontType);
            accountList.add(data);
         }
         initialDataRequest.setAccountList(accountList);
         ApiRequest request = RequestFactory.newInitialDataRequest();
         // The URL is the HTTPS prefix string, then the current system server's host, then the DCA
         // initial-data path, all joined with no separator added.
         request.url = AppContextHolder.getString(R.string.url_https) + UserSession.getInstance().systemServer.getHost()
               + AppContextHolder.getString(R.string.url_dca_initial_data);
         request.setBody(new Gson().toJson(initialDataRequest));
         // The tag is "dca." followed by the current time in milliseconds; for example, 12345
         // becomes "dca.12345". Requests sent at different moments therefore get different tags.
         request.tag = "dca." + System.currentTimeMillis();
         // The response is handed to InitialDataLoader$1, built from the loader's own context and
         // callback, so results reach this fragment through the InitialDataLoader.Callback
         // methods.
         loader.client.getDispatcher().sendPost(request,
               new InitialDataLoader$1(loader, loader.context, loader.callback));

         loadState = 0;
      }
   }

   @Override
   public final void doLeaveFragment() {
      super.doLeaveFragment();
      // Leaving unsubscribes from both event systems and resets loadState, so the next resume
      // requests initial data again.
      unregisterEventBus();
      loadState = 0;
   }

   private void unregisterEventBus() {
      try {
         EventBus.getDefault().unregister(this);
      } catch (Exception ex) {}
      try {
         eventBus.removeSessionListener((SessionListener)this);
         eventBus.removeRequestListener((RequestListener)this);
      } catch (EventBusException ex) {}
   }

   // ###########
   // Change page event
   // ###########
   public void onEventMainThread(com.brabetix.streaming.mymenu.dca.event.DcaRefreshEvent event) {

   }
   public void onEventMainThread(com.brabetix.streaming.mymenu.dca.event.ShowPlaceOrderEvent event) {
      viewPager.setCurrentItem(0, true);
      // A ShowPlaceOrderEvent without data only switches to the place-order tab.
      // PlaceOrderDataEvent below always forwards its data.
      if(event.data != null) {
         pagerAdapter2.updatePlaceOrder(event.data);
      }
   }
   public void onEventMainThread(com.brabetix.streaming.mymenu.dca.event.ShowOrderStatusEvent event) {
      viewPager.setCurrentItem(1, true);
   }
   public void onEventMainThread(ShowBackTestEvent event) {
      viewPager.setCurrentItem(2, true);
   }
   public void onEventMainThread(com.brabetix.streaming.mymenu.dca.event.PlaceOrderDataEvent event) {
      viewPager.setCurrentItem(0, true);
      pagerAdapter2.updatePlaceOrder(event.data);
   }
   public void onEventMainThread(com.brabetix.streaming.mymenu.dca.event.UserDetailChangedEvent event){
      // The new detail replaces the loader's cached value before dispatch, so both pages receive
      // it together with the current initial data.
      userDetailLoader.userDetail = event.userDetail;
      dispatchDataToPages();
   }
   public void onEventMainThread(com.brabetix.streaming.mymenu.dca.event.TransactionCompletedEvent event){
      // The view switches to the order-status tab even when there is no message. The confirmation
      // dialog appears only for a non-null message.
      viewPager.setCurrentItem(1, true);

      if(event.message == null) {
         return;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(getResources().getString(R.string.transaction_completed));
      builder.setMessage(event.message);
      builder.setPositiveButton(getResources().getString(R.string.alert_ok),
            new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
               }
            });
      builder.show();
   }

   // ###########
   // EventBus Callbacks
   // ###########
   public void onEventMainThread(AccountChangedEvent event) {
      // An account change reloads the initial data through the loader itself.
      initialDataLoader.load();
   }

   // ###########
   // Create Function
   // ###########
   public static DCAMainFragment newInstance() {
      DCAMainFragment fragment = new DCAMainFragment();
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
   }

   // ###########
   // StreamingSubSlidingTabFragment
   // ###########
   @Override
   public TabPagerAdapter createPagerAdapter() {
      // The adapter is kept in pagerAdapter2 as well as returned, because its child-fragment
      // fields are read later.
      pagerAdapter2 = new DCAPagerAdapter(getActivity(), getChildFragmentManager());
      return pagerAdapter2;
   }

   @Override
   public String getScreenName() {
      return "more.dcaorder.main";
   }

   @Override
   public int getLayoutResId() { return R.layout.fragment_dca; }

   @Override
   public int getViewPagerId() {
      return R.id.dca_viewpage;
   }

   @Override
   public int getTabLayoutId() {
      return R.id.dca_slidingTab;
   }

   @Override
   public final String[] getTabIndicatorColors() {
      return MyMenuTabTitles.getDcaTabTitles();
   }

   // ###########
   // Function
   // ###########
   private void hideAll(){
      containerDcaNoPermission.setVisibility(View.GONE);
      dcaViewpage.setVisibility(View.GONE);
      dcaSlidingTab.setVisibility(View.GONE);
      waitBar.setVisibility(View.GONE);
   }

   @Override
   public void showPermittedContent() {
      trackPageView(true);

      containerDcaNoPermission.setVisibility(View.GONE);
      dcaViewpage.setVisibility(View.VISIBLE);
      dcaSlidingTab.setVisibility(View.VISIBLE);

      // Requests user detail for the active account only. The result comes back through the
      // UserDetailLoader.Callback methods.
      String accountNumber = UserSession.getInstance().getActiveAccount().accountNo;
      UserDetailLoader loader = userDetailLoader;
      ApiRequest request = RequestFactory.newUserDetailRequest(accountNumber);
      loader.client.getDispatcher().sendGet(request, new UserDetailLoader$1(loader, loader.context, loader.callback));
   }

   @Override
   public void showNoPermission(String msg) {
      trackPageView(false);

      containerDcaNoPermission.setVisibility(View.VISIBLE);
      dcaViewpage.setVisibility(View.GONE);
      dcaSlidingTab.setVisibility(View.GONE);
      waitBar.setVisibility(View.GONE);
      textViewNoPermission.setText(msg);
   }

   @Override
   public void onSessionExpired() {
      hideAll();
   }

   @Override
   public void onRequestCancelled() {
      hideAll();
   }

   @Override
   public void showErrorMessage(String errorMessage) {
      hideAll();
      // After hiding the content, the error text is posted as an ErrorMessage on the client's
      // dispatcher for display elsewhere.
      eventBus.getDispatcher().post(new ErrorMessage(errorMessage));
   }

   @Override
   public void onLoadingStarted() {
      trackPageView(true);
   }

   @Override
   public void dispatchDataToPages() {
      DCAPagerAdapter adapter = pagerAdapter2;
      DCAInitialDataResponse initialData = initialDataLoader.initialData;
      DCAUserDetail userDetail = userDetailLoader.userDetail;
      try {
         if (adapter.placeOrderFragment != null) {
            DCAPlaceOrderFragment placeOrderFragment = adapter.placeOrderFragment;
            // The place-order page is always reset. It receives data only when both the initial
            // data and the user detail are present, so a half-loaded state leaves it empty.
            placeOrderFragment.reset();
            if (initialData != null && userDetail != null) {
               placeOrderFragment.initialData = initialData;
               placeOrderFragment.userDetail = userDetail;
            }
         }
         if (adapter.orderStatusFragment != null) {
            DCAOrderStatusFragment orderStatusFragment = adapter.orderStatusFragment;
            // The order-status page is refreshed only while attached to an activity. It receives
            // userDetail even when that value is null.
            if (orderStatusFragment.getActivity() != null) {
               orderStatusFragment.setUserDetail(userDetail);
               orderStatusFragment.refresh();
            }
         }
      } catch (Exception ignored) {}

      waitBar.setVisibility(View.GONE);
      AppEventManager.getInstance().refresh();
   }

   private void trackPageView(boolean enableNav) {
      int position = viewPager.getCurrentItem();

      // The current pager position picks both names. For example, position 1 gives page
      // "DCA-ORDER_STATUS" and event "DCA_ORDER_STATUS".
      String pageName = getSensePageName(position);
      SensePageTracker.Data data = new SensePageTracker.Data(pageName, null, AnalyticsParams.create(enableNav));
      SensePageTracker tracker = SensePageTracker.getInstance();
      tracker.track(data, true);

      // The analytics event is logged only when navigation is enabled. The no-permission path
      // passes false and records only the page view.
      if (enableNav) {
         String eventName = getAnalyticsEventName(position);
         AnalyticsReporter.logEvent(getActivity(), eventName);
      }
   }

   /**
    * Every position other than 0 and 1 maps to back testing; for example, 5 gives
    * "DCA-BACK_TESTING".
    */
   private static String getSensePageName(int position) {
      if (position == 0)
         return "DCA-PLACE_ORDER";
      else if (position == 1)
         return "DCA-ORDER_STATUS";
      else
         return "DCA-BACK_TESTING";
   }

   private static String getAnalyticsEventName(int position) {
      switch (position) {
         case 0:
            return "DCA_PLACE_ORDER";
         case 1:
            return "DCA_ORDER_STATUS";
         case 2:
            return "DCA_BACK_TESTING";
         // Positions outside 0–2 give null.
         default:
            return null;
      }
   }

}
