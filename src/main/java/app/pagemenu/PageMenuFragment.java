/*
 * Lists the shortcut sections from the session's menu config in a searchable RecyclerView and
 * routes taps to app pages, deep links, the Play Store, web templates and SSO logins. onCreateView
 * binds the views, and onViewCreated wires them up and posts a badge request. showDisclaimer
 * fetches a disclaimer; when it needs the user's consent, DisclaimerActivity opens with a request
 * code that onActivityResult maps back to the page. The adapter and the shared ResultHandler are
 * fixed at construction and are used by the listener classes in this package.
 */
package app.pagemenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.config.ConfigEntry;
import app.event.ErrorMessage;
import app.menu.MenuDividerDecoration;
import app.menu.PageMenuAdapter;
import message.HostRef;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.response.RequestParam;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.tdx.account.TdxAccountController;

import analytics.AlertStatFactory;

import app.sense.action.ActionClient;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.ClearableFocusSearchView;
import com.brabetix.streaming.view.CustomRecyclerView;

import pages.WebPage;

import deeplink.DeepLinkBuilder;

import disclaimer.DisclaimerRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import logout.LogoutDialogFragment;

import app.model5.SerializableText;

public class PageMenuFragment extends BaseFragment {
   /**
    * The three view fields stay null until onCreateView binds them, and the package's listeners
    * read them afterwards.
    */
   public CustomRecyclerView recyclerView;
   public ClearableFocusSearchView searchView;
   public AppCompatTextView emptyView;
   public AlertStatFactory accountRepo;
   public ActionClient sessionManager;
   /**
    * Created in onCreate; onActivityResult and the disclaimer callback call showActionDialog on it
    * for menu 36.
    */
   public TdxAccountController busyIndicator;
   /**
    * Written by FocusChangeListener kind 0 with whether the search text was empty when the field
    * gained focus.
    */
   public boolean queryEmpty = false;
   public final PageMenuAdapter adapter;
   /**
    * Process-wide ResultHandler; its helper is cast to RealtimeDispatcher for every request this
    * fragment posts.
    */
   public final ResultHandler requestQueue;

   public PageMenuFragment() {
      PageMenuAdapter menuAdapter = new PageMenuAdapter();
      // visibleSections starts as an empty list, so EmptyStateObserver can read its size before
      // onViewCreated fills it.
      menuAdapter.visibleSections = new ArrayList();
      this.adapter = menuAdapter;
      this.requestQueue = ResultHandler.instance;
   }

   /**
    * Navigates through MainActivity with the menu config's iconResourceId and menuId. A detached
    * fragment does nothing, and a host that is not a MainActivity throws ClassCastException.
    */
   public final void openPage(int menuId) {
      MainActivity mainActivity = (MainActivity)this.getActivity();
      if (mainActivity != null) {
         mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, menuId, false);
      }

   }

   /**
    * Any exception while building or opening the deep link falls back to the Play Store listing
    * for appId. This includes ActivityNotFoundException when no app handles the URI.
    */
   public final void openDeepLink(String deepLink, String appId) {
      try {
         Context context = this.requireContext();
         Uri uri = DeepLinkBuilder.build(context, Uri.parse(deepLink), Session.getInstance());
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         this.openPlayStore(appId);
      }
   }

   public final void openPlayStore(String appId) {
      // The listing is the store's details page with appId as the id parameter; this call has no
      // fallback of its own if nothing can handle the URI.
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
      this.startActivity(intent);
   }

   /**
    * Copies the WebPage settings onto a ConfigEntry: orientation mode to sortOrder, the hide-close
    * flag to enabled, and external to selected. The title goes to label, and visible is true only
    * when a title exists.
    */
   public final void openTemplateCustom(WebPage config) {
      ConfigEntry configEntry = new ConfigEntry(config.url);
      configEntry.sortOrder = config.orientationMode;
      configEntry.enabled = config.hideCloseButton;
      String label = config.title;
      configEntry.visible = label != null;
      configEntry.label = label;
      configEntry.selected = config.external;
      Intent intent = new Intent(this.getActivity(), TemplateCustomActivity.class);
      intent.putExtra("webviewData", configEntry);
      // SINGLE_TOP reuses a TemplateCustomActivity already at the top of the task instead of
      // stacking another one.
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      // Started from the activity with request code 3, so the result reaches the activity's
      // onActivityResult, not this fragment's.
      this.requireActivity().startActivityForResult(intent, 3);
   }

   /**
    * Posts a ParamSSO request for url with the platform string and a fixed client version.
    * ParamSsoCallback adds the returned params to the intent and starts it, or starts it without
    * them on a network failure.
    */
   public final void requestSsoLogin(String url, Intent intent) {
      try {
         ClientInfoParams params = new ClientInfoParams();
         HashMap data = params.params;
         params.url = url;
         data.put("platform", this.requireContext().getString(R.string.platform));
         data.put("clientVersion", "7.9");
         // The tag is "ParamSSO." followed by the current millisecond count, so repeated requests
         // get different tags.
         params.tag = "ParamSSO." + System.currentTimeMillis();
         ((RealtimeDispatcher)this.requestQueue.helper).postAsync(params, new ParamSsoCallback(this, intent));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Passes the session's SessionId, Userref, Username and BrokerId, plus this app's package name
    * as UrlCallBack, as string extras. It then starts the intent limited to this app's package.
    */
   public final void attachSessionParams(Intent intent) {
      Bundle bundle = new Bundle();
      ArrayList params = new ArrayList();
      params.add(new RequestParam("SessionId", Session.getInstance().connection.sessionId));
      params.add(new RequestParam("Userref", Session.getInstance().connection.userref));
      params.add(new RequestParam("Username", Session.getInstance().connection.username));
      params.add(new RequestParam("BrokerId", Session.getInstance().connection.brokerId));
      params.add(new RequestParam("UrlCallBack", this.requireContext().getPackageName()));

      RequestParam param;
      // The loop body is empty: the iterator step reads each param, and the update clause writes
      // it to the bundle, giving one putString per param.
      for(Iterator iterator = params.iterator(); iterator.hasNext(); bundle.putString(param.getName(), param.getValue())) {
         param = (RequestParam)iterator.next();
      }

      intent.putExtras(bundle);
      // setPackage limits resolution to components of this app.
      intent.setPackage(this.requireContext().getPackageName());
      this.startActivity(intent);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // resultCode -1 is Activity.RESULT_OK. Codes 4, 5, 8 and 16 are the ones showDisclaimer
      // assigns to menus 18, 20, 21 and 36, so an accepted DisclaimerActivity leads on to the menu
      // that asked for it. For example, menu 20 starts with code 5, and RESULT_OK returns here to
      // openPage(20).
      if (requestCode == 4 && resultCode == -1) {
         this.openPage(18);
      } else if (requestCode == 5 && resultCode == -1) {
         this.openPage(20);
      } else if (requestCode == 8 && resultCode == -1) {
         this.openPage(21);
      } else if (requestCode == 16 && resultCode == -1) {
         this.busyIndicator.showActionDialog();
      } else if (requestCode == 14 && resultCode == -1 && data != null && "Logout".equals(data.getAction())) {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            LogoutDialogFragment logoutDialogFragment = new LogoutDialogFragment();
            logoutDialogFragment.listener = new LogoutSessionCallback(this, activity);
            logoutDialogFragment.show(activity.getSupportFragmentManager(), "LogoutDialogFragment");
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Built in onCreate because it needs a context, which requireContext gives once the fragment
      // is attached.
      this.busyIndicator = new TdxAccountController(this.requireContext(), new OnFormFilterListener(this) {
      });
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Binds the three required views by id. The id variable always holds the lookup in progress,
      // so the exception names the first missing view; a layout without tv_empty fails with that
      // resource name.
      View root = inflater.inflate(R.layout.fm_pagemenu, container, false);
      int id = R.id.rv_pagemenu;
      CustomRecyclerView foundRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (foundRecyclerView != null) {
         id = R.id.sv_search;
         ClearableFocusSearchView foundSearchView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
         if (foundSearchView != null) {
            id = R.id.tv_empty;
            AppCompatTextView foundEmptyView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (foundEmptyView != null) {
               // The root must be a ConstraintLayout; any other root type throws
               // ClassCastException.
               ConstraintLayout layout = (ConstraintLayout)root;
               this.recyclerView = foundRecyclerView;
               this.searchView = foundSearchView;
               this.emptyView = foundEmptyView;
               return layout;
            }
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.sessionManager = ActionClient.getInstance();
      this.accountRepo = ActionClient.getInstance().connector;
      // HostRef wraps this fragment as the adapter's listener.
      HostRef clickListener = new HostRef(this);
      PageMenuAdapter menuAdapter = this.adapter;
      menuAdapter.listener = clickListener;
      EmptyStateObserver observer = new EmptyStateObserver(this);
      // Registered before the adapter gets its data, so the notifyDataSetChanged below already
      // sets the list and empty-view visibility.
      menuAdapter.registerAdapterDataObserver(observer);
      MenuDividerDecoration divider = new MenuDividerDecoration(androidx.core.content.ContextCompat.getDrawable(this.requireContext(), R.drawable.divider_pagemenu));
      this.recyclerView.addItemDecoration(divider);
      this.recyclerView.setAdapter(menuAdapter);
      // Touching either the list or the empty text clears the search focus.
      this.recyclerView.setOnTouchListener(new ClearFocusTouchListener(this, 0));
      this.emptyView.setOnTouchListener(new PageTouchListener(this, 0));
      this.searchView.setOnQueryTextFocusChangeListener(new FocusChangeListener(this, 0));
      this.searchView.setOnQueryTextListener(new QueryTextListener(this));
      // A missing shortcut list becomes an empty one, so the empty view shows instead of failing.
      ArrayList sections = Session.getInstance().searchHistory.menuConfig.shortcutList;
      if (sections == null) {
         sections = new ArrayList();
      }

      // allSections gets its own copy, while visibleSections shares the same list instance that
      // the badge ResultHandler receives.
      menuAdapter.allSections = new ArrayList();
      menuAdapter.allSections.addAll(sections);
      menuAdapter.visibleSections = sections;
      menuAdapter.notifyDataSetChanged();

      try {
         // Errors while building or posting the badge request are only printed; the list stays as
         // loaded.
         ApiRequest badgeRequest = ApiRequestFactory.buildBadgeRequest();
         ((RealtimeDispatcher)this.requestQueue.helper).postAsync(badgeRequest, new ResultHandler(this, sections));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Asks DisclaimerRequester to handle the disclaimer for menuId, reporting back through this
    * anonymous callback.
    */
   public final void showDisclaimer(int menuId) {
      (new DisclaimerRequester(new DisclaimerRequester.DisclaimerCallback() {
         @Override
         public final void onRejected(int menuId, String url) {
            // Maps menu ids to the request codes onActivityResult checks: 18 gives 4, 20 gives 5,
            // 21 gives 8 and 36 gives 16. Any other menu gives 0, whose result onActivityResult
            // ignores.
            int requestCode = 18 == menuId ? 4 : 20 == menuId ? 5 : 21 == menuId ? 8 : 36 == menuId ? 16 : 0;
            SerializableText urlData = new SerializableText(url);
            Intent intent = new Intent(PageMenuFragment.this.requireContext(), DisclaimerActivity.class);
            intent.putExtra("WEBVIEW_URL_DISCLAIMER", urlData);
            PageMenuFragment.this.startActivityForResult(intent, requestCode);
         }

         @Override
         public final void onHttpError() {
            // An HTTP error is reported the same way as a network error.
            this.onNetworkError();
         }

         @Override
         public final void onTextResult(String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PageMenuFragment.this.getActivity());
            builder.setTitle(PageMenuFragment.this.getResources().getString(R.string.alert_error));
            builder.setMessage(message);
            // DialogClickListener kind 0 dismisses the alert when OK is tapped.
            builder.setPositiveButton(PageMenuFragment.this.getResources().getString(R.string.alert_ok), new DialogClickListener(0));
            builder.show();
         }

         // The connection error goes out as an event on the shared dispatcher rather than as a
         // dialog.
         @Override
         public final void onNetworkError() {
            ((RealtimeDispatcher)PageMenuFragment.this.requestQueue.helper).publishEvent(new ErrorMessage(PageMenuFragment.this.getString(R.string.msg_connection_error_try_again)));
         }

         @Override
         public final void onAccepted(int menuId) {
            // Menu 36 opens the action dialog instead of a page, matching request code 16 in
            // onActivityResult.
            if (36 == menuId) {
               PageMenuFragment.this.busyIndicator.showActionDialog();
               return;
            }
            PageMenuFragment.this.openPage(menuId);
         }
      }, this.getActivity())).showDisclaimer(menuId);
   }
}
