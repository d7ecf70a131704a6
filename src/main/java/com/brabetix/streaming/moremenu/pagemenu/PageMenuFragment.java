/*
 * Hosts the page menu: a searchable list of shortcut sections taken from the session's menu
 * config, plus actions that rows trigger through helper listeners. Opening a page first goes
 * through an access check; pages that need a disclaimer open DisclaimerActivity under a mapped
 * request code, and onActivityResult maps a RESULT_OK back to the page. Other actions launch
 * outside apps or the store, a template web screen, or target intents carrying session or SSO
 * parameters in their extras. The section adapter is a final field that outlives the view, so each
 * new view must detach the old data observer before it registers a new one.
 */
package com.brabetix.streaming.moremenu.pagemenu;

import a7.AnalyticsContext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import app.http.HttpResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.moremenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.moremenu.pagemenu.adapter.PageMenuSectionAdapter;
import com.brabetix.streaming.view.CustomRecyclerView;

import app.message.ResultHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kb.ContentLoader;

import app.model2.NavItem;

import n7.SsoParam;

import app.message.RealtimeDispatcher;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;

import ua.AnalyticsTracker;

import app.event.ErrorMessage;

@SuppressLint("NonConstantResourceId")
public class PageMenuFragment extends base.BaseFragment {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * This flag changes only when updateQueryEmpty is called with enable true; otherwise it keeps
     * its last value.
     */
    public boolean queryEmpty = false;
    public AnalyticsContext appConfig;
    public AnalyticsTracker manager;
    public final PageMenuSectionAdapter sectionAdapter = new PageMenuSectionAdapter();
    private PageMenuDataObserver dataObserver;
    public final ResultHandler network = ResultHandler.instance;
    public ContentLoader loader;

    @BindView(R.id.rv_pagemenu) CustomRecyclerView pageMenuRecyclerView;
    @BindView(R.id.sv_search) SearchView searchView;
    @BindView(R.id.tv_empty) View emptyTextView;

    public PageMenuFragment() { }

    /**
     * With enable false the flag is left as it was; with true it becomes whether the search box
     * text is empty at this moment.
     */
    public static void updateQueryEmpty(PageMenuFragment fragment, boolean enable) {
        if (enable) {
            fragment.queryEmpty = fragment.searchView.getQuery().toString().isEmpty();
        }

    }

    /**
     * The checker reports through one of several callbacks. Allowed code 36 starts the content
     * loader rather than opening a page; a required disclaimer leads on to onActivityResult.
     */
    public final void performRequest(int i) {
        new x9.PageAccessChecker(new x9.PageAccessChecker.Callback() {
            @Override
            public void onAllowed(int requestCode) {
                if (36 == requestCode) {
                    loader.start();
                } else {
                    navigateToPage(requestCode);
                }
            }

            @Override
            public void onError(String message) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getResources().getString(R.string.alert_error));
                builder.setMessage(message);
                builder.setPositiveButton(getResources().getString(R.string.alert_ok), new y6.DialogClickListener(7));
                builder.show();
            }

            @Override
            public void onDisclaimerRequired(int requestCode, String url) {
                // The page code is mapped to a request code that onActivityResult maps back: 18→4,
                // 20→5, 21→8, 36→16, any other code →0. For example, a disclaimer for page 20
                // starts with code 5, and a RESULT_OK for 5 opens page 20. Code 0 matches no
                // branch there, so accepting leads nowhere.
                int requestCode2 = 18 == requestCode ? 4 : 20 == requestCode ? 5 : 21 == requestCode ? 8 : 36 == requestCode ? 16 : 0;

                app.model5.SerializableText data = new app.model5.SerializableText(url);
                Intent intent = new Intent(requireContext(), DisclaimerActivity.class);
                intent.putExtra("WEBVIEW_URL_DISCLAIMER", data);
                // The start is made through the fragment, so the result returns to this fragment's
                // onActivityResult.
                PageMenuFragment.this.startActivityForResult(intent, requestCode2);
            }

            @Override
            public void onConnectionError() {
                ((RealtimeDispatcher) network.helper).publishEvent(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
            }

            @Override
            public void onFailure() {
                // Here this is the callback, not the fragment, so a failure shows the same
                // connection-error event.
                this.onConnectionError();
            }
        }, getActivity()).check(i);
    }

    public final void navigateToPage(int page) {
        // getActivity is null once the fragment is detached; no page is opened then.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.openPage(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId, page, false);
        }
    }

    public final void clearSearchFocus() { searchView.clearFocus(); }

    /**
     * Any exception on the way, including a failed link resolution or no activity able to handle
     * the view intent, falls back to the store page for str.
     */
    public final void openAppOrStore(String appInfo, String str) {
        try {
            Context context = requireContext();
            Uri uri = lb.AppLinkResolver.resolve(context, Uri.parse(appInfo), app.session2.Session.getInstance());
            context.startActivity(new Intent("android.intent.action.VIEW", uri));

        } catch (Exception e) {
            e.printStackTrace();
            openPlayStore(str);
        }
    }

    public final void openPlayStore(String appPackage) {
        // The package name is appended to the store URL as is, with no encoding.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
    }

    public final void openTemplateCustom(menuaction.TemplateCustomItem item) {
        app.config.ConfigEntry data = new app.config.ConfigEntry(item.url);
        data.sortOrder = item.sortOrder;
        data.enabled = item.enabled;
        String str = item.label;
        // visible is true only when the item has a label, so a null label hides it.
        data.visible = str != null;
        data.label = str;
        data.selected = item.selected;

        Intent intent = new Intent(getActivity(), TemplateCustomActivity.class);
        intent.putExtra("webviewData", data);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The start goes through the activity, so the result for code 3 reaches the activity's
        // onActivityResult, not this fragment's.
        requireActivity().startActivityForResult(intent, 3);
    }

    /**
     * Posts refId with platform and client version and then starts intent. A transport failure
     * starts it without any extras; a successful reply with status "T" adds each returned
     * key/value as an extra before starting. Any other status is only logged, and the intent is
     * not started.
     */
    public final void launchSsoAndStart(String refId, Intent intent) {
        try {
            ApiRequest request = new ApiRequest();
            final Intent targetIntent = intent;
            request.url = refId;
            request.params.put("platform", rd.AppInfo.getPlatform(requireContext()));
            request.params.put("clientVersion", "7.8");
            // The millisecond timestamp gives each call its own tag.
            request.tag = "ParamSSO." + System.currentTimeMillis();

            ((RealtimeDispatcher) network.helper).send(request, new app.http.HttpCallback() {
                @Override
                public void onFailure(app.http.HttpCall clientCall, IOException output) {
                    // The callback can arrive after the fragment is detached, when getContext is
                    // null; the launch is skipped then.
                    Context context = getContext();
                    if (context != null) {
                        context.startActivity(targetIntent);
                    }
                }

                @Override
                public void onResponse(app.http.HttpCall clientCall, HttpResponse output) {
                    if (output.isSuccessful()) {
                        if (output.body != null) {
                            String data = output.body.string();
                            try {
                                n7.SsoResponse ssoData = new Gson().fromJson(data, n7.SsoResponse.class);
                                // The literal is put first, so a null status compares as not equal
                                // instead of throwing.
                                if ("T".equals(ssoData.getStatus())) {
                                    Bundle targetBundle = new Bundle();
                                    for (SsoParam param : ssoData.getParams()) {
                                        targetBundle.putString(param.getKey(), param.getValue());
                                    }
                                    targetIntent.putExtras(targetBundle);

                                    // Limiting the intent to this app's package makes it resolve
                                    // only inside the app.
                                    targetIntent.setPackage(requireContext().getPackageName());
                                    requireActivity().startActivity(targetIntent);
                                } else {
                                    Log.e("ParamSSO", ssoData.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (output.body != null) {
                        // The body of an unsuccessful reply is read and discarded.
                        output.body.string();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike launchSsoAndStart, this needs no network: the five values come from the current
     * session connection and the app's own package name, and are added as string extras before the
     * intent starts.
     */
    public final void startWithSession(Intent targetIntent) {

        Bundle targetBundle = new Bundle();
        ArrayList<SsoParam> targetParams = new ArrayList<>();

        targetParams.add(new SsoParam("SessionId", app.session2.Session.getInstance().connection.sessionId));
        targetParams.add(new SsoParam("Userref", app.session2.Session.getInstance().connection.userref));
        targetParams.add(new SsoParam("Username", app.session2.Session.getInstance().connection.username));
        targetParams.add(new SsoParam("BrokerId", app.session2.Session.getInstance().connection.brokerId));
        targetParams.add(new SsoParam("UrlCallBack", requireContext().getPackageName()));

        for (SsoParam targetParam : targetParams) {
            targetBundle.putString(targetParam.getKey(), targetParam.getValue());
        }


        targetIntent.putExtras(targetBundle);

        targetIntent.setPackage(requireContext().getPackageName());
        startActivity(targetIntent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. Each disclaimer code opens the page it came from, as mapped in
        // onDisclaimerRequired.
        if (requestCode == 4 && resultCode == -1) {
            navigateToPage(18);
        } else if (requestCode == 5 && resultCode == -1) {
            navigateToPage(20);
        } else if (requestCode == 8 && resultCode == -1) {
            navigateToPage(21);
        } else if (requestCode == 16 && resultCode == -1) {
            loader.start();
        } else if (requestCode == 14 && resultCode == -1 && data != null && "Logout".equals(data.getAction())) {
            Activity activity = this.getActivity();
            if (activity != null) {
                j7.LogoutDialogFragment fragment = new j7.LogoutDialogFragment();
                fragment.confirmAction = new n1.ConfirmAction(7, this, activity);
                fragment.show(activity.getFragmentManager(), "LogoutDialogFragment");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is built in onCreate, before any view exists, so performRequest and
        // onActivityResult can call start without further setup.
        loader = new ContentLoader(requireContext(), new ContentLoader.Callback() {});
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_pagemenu, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.manager = AnalyticsTracker.getInstance();
        this.appConfig = AnalyticsTracker.getInstance().analyticsContext;

        pa.MenuItemClickHandler clickListener = new pa.MenuItemClickHandler(this);
        PageMenuSectionAdapter adapter = sectionAdapter;

        adapter.clickListener = clickListener;
        // sectionAdapter lives as long as the fragment, and a recreated view would otherwise stack
        // a second observer on it.
        if (dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        PageMenuDataObserver observer = new PageMenuDataObserver(this);
        dataObserver = observer;
        adapter.registerAdapterDataObserver(observer);
        // A new decoration is added on each call, which is sound only because every onCreateView
        // inflates a new RecyclerView.
        qa.PageMenuDivider decor = new qa.PageMenuDivider(ContextCompat.getDrawable(requireContext(), R.drawable.divider_pagemenu));
        pageMenuRecyclerView.addItemDecoration(decor);

        pageMenuRecyclerView.setAdapter(sectionAdapter);
        // The list and the empty view share one touch listener type, each instance bound to this
        // fragment.
        pageMenuRecyclerView.setOnTouchListener(new pa.ListTouchListener(this));

        emptyTextView.setOnTouchListener(new pa.ListTouchListener(this));
        searchView.setOnQueryTextFocusChangeListener(new pa.SearchFocusListener(this));
        searchView.setOnQueryTextListener(new pa.SearchQueryListener(this));

        List<NavItem> pageMenuGroups = app.session2.Session.getInstance().searchHistory.menuConfig.shortcutList;
        // A missing shortcut list becomes empty, so the adapter and badge request never get null.
        if (pageMenuGroups == null) {
            pageMenuGroups = new ArrayList<>();
        }

        (adapter.allSections = new ArrayList<>()).addAll(pageMenuGroups);
        // sections shares the session's own list, while allSections above is a separate copy.
        adapter.sections = pageMenuGroups;
        adapter.notifyDataSetChanged();
        try {
            // If building or sending the badge request throws, the error is only printed and the
            // menu stays as already loaded.
            ApiRequest request = ApiRequestFactory.buildBadgeRequest();
            ((RealtimeDispatcher) network.helper).send(request, new pa.PageMenuRequestCallback(this, pageMenuGroups));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
