/*
 * Shows the detail screen for one stock screener: a collapsible header with name, description,
 * tags and criteria, a sortable stock table, and a follow button. On each resume, doResumeFragment
 * reads the screener chosen in CurrentScreenerHolder and restores the per-user expand state. It
 * then either starts a reload through StockDetailCallback or shows content already loaded, and
 * StockDetailLoaded or StockDetailFailed finishes the screen on the main thread. Follow toggles go
 * into the shared ScreenerSaveDebouncer, whose subscription exists only between resume and leave.
 * The callback classes in this package read and write the package-private fields directly.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.analytics.AnalyticsEvent;
import com.brabetix.streaming.analytics.constant.AnalyticsConstants;
import app.event.ErrorMessage;
import app.analytics.AppSettings;
import app.analytics.AlertSettings;
import com.brabetix.streaming.mymenu.adapter.ScreenerTableAdapter;
import com.brabetix.streaming.mymenu.dialog.FollowingSuccessDialogFragment;
import com.brabetix.streaming.mymenu.dialog.NotiDisclaimerFragment;
import com.brabetix.streaming.mymenu.model.ScreenedStockData;
import com.brabetix.streaming.mymenu.model.ScreenerCriteria;
import com.brabetix.streaming.mymenu.model.ScreenerTableHeader;
import com.brabetix.streaming.mymenu.model.SortBy;
import com.brabetix.streaming.mymenu.model.StockScreenerItemWithDetail;
import com.brabetix.streaming.mymenu.notification.NotificationDialogHelper;
import com.brabetix.streaming.mymenu.sense.manager.SenseManager;
import com.brabetix.streaming.mymenu.stockscreener.holder.CurrentScreener;
import com.brabetix.streaming.mymenu.stockscreener.holder.CurrentScreenerHolder;
import com.brabetix.streaming.mymenu.stockscreener.cache.CriteriaCache;
import com.brabetix.streaming.mymenu.stockscreener.preference.ExpandPreferences;
import com.brabetix.streaming.mymenu.stockscreener.follow.FollowAction;
import com.brabetix.streaming.mymenu.stockscreener.follow.ScreenerFollowBus;
import com.brabetix.streaming.mymenu.stockscreener.follow.ScreenerSaveDebouncer;
import com.brabetix.streaming.mymenu.stockscreener.model.FollowScreenerRequest;
import com.brabetix.streaming.mymenu.stockscreener.utils.ScreenerSessionState;
import com.brabetix.streaming.mymenu.view.CriteriaItem;
import com.brabetix.streaming.mymenu.view.StockScreenDetailTag;
import com.brabetix.streaming.moremenu.view.StockScreenerTableFixHeader;
import com.brabetix.streaming.storage.ScreenerStorage;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.RequestFactory;
import com.brabetix.streaming.util.SortState;
import com.brabetix.streaming.util.SortStore;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ScreenerDetailFragment
    extends StreamingSubTabFragment
{
    /**
     * Taken from EventDispatcher. Its bus posts ErrorMessage events and executes the HTTP requests
     * for follow and notification-setting changes.
     */
    final R2d2Client requestClient;
    /**
     * Bound to the main looper so network and reload callbacks can post their UI work back to the
     * UI thread.
     */
    final Handler uiHandler;
    private MainActivity mainActivity;
    /**
     * Shared session state. It holds the follow flag for each screener id and the screener count
     * that clickAddScreener checks against its limit.
     */
    ScreenerSessionState screenerState;
    private CriteriaCache criteriaStore;
    private ExpandPreferences expandStore;
    /**
     * ButterKnife binds these views in onCreateView, so any method that touches them needs
     * onCreateView to have run first.
     */
    @BindView(R.id.screener_detail_outer_layout) LinearLayout outerLayout;
    @BindView(R.id.click_listener_layout) LinearLayout clickListenerLayout;
    @BindView(R.id.sticky_scrollview) NestedScrollView stickyScrollView;
    @BindView(R.id.screener_detail_in_scroll_layout) RelativeLayout inScrollLayout;
    @BindView(R.id.screener_detail_header) LinearLayout screenerDetailHeader;
    @BindView(R.id.screener_detail_expand_btn) ImageView screenerDetailExpandButton;
    @BindView(R.id.screener_detail_description_layout) LinearLayout descriptionLayout;
    @BindView(R.id.screener_detail_table) StockScreenerTableFixHeader screenerDetailTable;


    @BindView(R.id.screener_name) TextView screenerName;
    @BindView(R.id.screener_detail_description) TextView screenerDescription;
    @BindView(R.id.screener_number_stock_found) TextView numberStockFound;
    @BindView(R.id.last_update_icon) ImageView lastUpdateIcon;
    @BindView(R.id.screener_last_update) TextView lastUpdate;
    @BindView(R.id.screener_tags) StockScreenDetailTag tagsView;
    @BindView(R.id.bt_follow) Button btFollow;
    @BindView(R.id.screener_criteria_list_layout) LinearLayout criteriaListLayout;
    @BindView(R.id.stock_not_found) TextView stockNotFound;
    @BindView(R.id.waitBar) ProgressBar waitBar;
    @BindView(R.id.sort_by_text) TextView sortByText;
    @BindView(R.id.text_edit) TextView textEdit;
    @BindView(R.id.text_add) TextView textAdd;
    @BindView(R.id.criteria_bubble) LinearLayout criteriaBubble;
    @BindView(R.id.criteria_bubble_txt) TextView criteriaHelperTxt;
    @BindView(R.id.mo_news_detail_fm_title) TextView textTitle;
    /**
     * Created empty in onCreateView. StockDetailLoaded later points its headers and stocks at
     * screenerItem's own lists, so sorting those lists in place changes what the table shows.
     */
    ScreenerTableAdapter screenerAdapter;
    /**
     * Set to MY_SCREENER or QUICK_SCREENER once doResumeFragment has seen a complete holder. It is
     * also part of the key under which the expand state is saved.
     */
    String screenerType;

    /**
     * Model of the shown screener. Each onCreateView replaces it with an empty instance, and
     * reload fills it.
     */
    StockScreenerItemWithDetail screenerItem;

    /**
     * The client and the main-thread handler are created here, so they exist before any view or
     * callback uses them.
     */
    public ScreenerDetailFragment() {
        requestClient = EventDispatcher.getInstance();
        uiHandler = new Handler(Looper.getMainLooper());
    }
    /**
     * Puts the tab and sub-tab indexes into the arguments bundle, which the framework keeps when
     * it recreates the fragment.
     */
    public static ScreenerDetailFragment newInstance(int tabIndex, int subtabIndex) {
        ScreenerDetailFragment fragment = new ScreenerDetailFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subtabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_mo_screener_detail, container, false);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this, rootView);
        // The cast assumes the host is MainActivity. The reference is used later for dialog
        // fragment managers and navigation.
        mainActivity = (MainActivity)getActivity();
        screenerItem = new StockScreenerItemWithDetail();

        // Any touch on this layout dismisses the criteria bubble and the last-update popup.
        // Returning false lets the touch carry on to child views and scrolling.
        clickListenerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (criteriaBubble.getVisibility() == View.VISIBLE) {
                    criteriaBubble.setVisibility(View.GONE);
                }
                if (lastUpdate.getVisibility() == View.VISIBLE) {
                    lastUpdate.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Starts with empty lists so the table can be bound before any data arrives.
        screenerAdapter = new ScreenerTableAdapter(getContext(), new ArrayList<>(), new ArrayList<>());
        screenerDetailTable.setAdapter(screenerAdapter);
        // The table's listener stops its parent from intercepting the gesture, so the table
        // scrolls itself. The scroll view's listener does the same for the table's parent whenever
        // the outer scroll view is touched.
        screenerDetailTable.setOnTouchListener(new NestedScrollTouchListener(stickyScrollView));
        stickyScrollView.setOnTouchListener(new ParentTouchInterceptor(screenerDetailTable, stickyScrollView));

        screenerState = ScreenerSessionState.getInstance();
        criteriaStore = new CriteriaCache(getContext());
        expandStore = new ExpandPreferences(getContext());
        return rootView;
    }

    @OnClick(R.id.screener_detail_expand_btn)
    public void toggleDetail() {
        boolean isExpanded = descriptionLayout.getVisibility() == View.VISIBLE;
        String userId = UserSession.getInstance().userLoginInfo.getLoginKey();
        if (isExpanded) {
            expandStore.save(false, userId, screenerType, screenerItem.id);
            setExpanded(View.GONE);
        } else {
            expandStore.save(true, userId, screenerType, screenerItem.id);
            setExpanded(View.VISIBLE);
        }
    }
    /**
     * Takes a View visibility constant, not a boolean. VISIBLE expands the header and scrolls to
     * the top so the opened header can be seen. Any other value collapses it and also closes the
     * criteria bubble.
     */
    private void setExpanded(int isExpand) {

        if (isExpand == View.VISIBLE) {
            descriptionLayout.setVisibility(View.VISIBLE);
            stickyScrollView.smoothScrollTo(0, 0);
            screenerDetailExpandButton.setImageDrawable(getResources().getDrawable(R.drawable.std_button_picker_reverse_small));
        } else {
            descriptionLayout.setVisibility(View.GONE);
            screenerDetailExpandButton.setImageDrawable(getResources().getDrawable(R.drawable.std_button_picker_small));
            hideCriteriaBubble();
        }
    }
    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();
        criteriaStore.prepare(18);

        CurrentScreenerHolder screenerHolder = CurrentScreenerHolder.getInstance();
        CurrentScreener holder = screenerHolder.currentScreener;

        // If the id or title is missing, or the type is -1 (the value onCreate uses for an absent
        // type), the header and mode controls stay as they were.
        if (holder != null && holder.id != null && holder.title != null && holder.type != -1) {
            // Type 2 is treated as the user's own screener, and every other type as a quick
            // screener.
            boolean isMyScreener = (2 == holder.type);
            screenerType = isMyScreener ? "MY_SCREENER" : "QUICK_SCREENER";
            String userId = UserSession.getInstance().userLoginInfo.getLoginKey();
            // Header expand state remembered per user, screener type and screener id
            if (expandStore.preferenceHelper.preferences.getBoolean(
                    "STOCK_SCREENER.EXPAND_HEADER_" + userId + "_" + screenerType + "_" + holder.id, true)) {
                // When nothing has been saved, the default of true applies, so a screener opens
                // expanded. Only this expanded path marks the screener as shown for the user.
                setExpanded(View.VISIBLE);
                ScreenerStorage.markScreenerShown(holder.id, UserSession.getInstance().userLoginInfo);
            } else {
                setExpanded(View.GONE);
            }

            // Own screeners offer Edit and hide the tags and follow button. Quick screeners offer
            // Add instead, with tags and the follow button. INVISIBLE keeps the follow button's
            // space in the layout.
            if (isMyScreener) {
                textTitle.setText(R.string.label_my_screener);
                tagsView.setVisibility(View.GONE);
                textEdit.setVisibility(View.VISIBLE);
                textAdd.setVisibility(View.GONE);
                btFollow.setVisibility(View.INVISIBLE);
            } else {
                textTitle.setText(R.string.label_quick_screener);
                tagsView.setVisibility(View.VISIBLE);
                textEdit.setVisibility(View.GONE);
                textAdd.setVisibility(View.VISIBLE);
                btFollow.setVisibility(View.VISIBLE);
            }
        }

        // Check if CurrentScreenerHolder loaded data already
        if (screenerHolder.loadingStocks || screenerHolder.loadingDetail) {
            // Load requested screener's detail
            String screenerId = holder.id;
            // While loading, only the wait bar shows. StockDetailLoaded or StockDetailFailed
            // replaces it once reload reports back.
            waitBar.setVisibility(View.VISIBLE);
            stickyScrollView.setVisibility(View.GONE);
            screenerDetailHeader.setVisibility(View.GONE);
            screenerDetailExpandButton.setVisibility(View.GONE);
            // load stocks and detail by screener id
            screenerItem.id = screenerId;
            // The id is set before reload so the model knows which screener to fetch. The callback
            // reaches the UI through uiHandler.
            screenerItem.reload(new StockDetailCallback(this));
        } else {
            showContent();
        }

        // Rebinds the adapter to the model's lists, or to fresh empty lists when either one is
        // null, as it is for the empty model made in onCreateView.
        ScreenerTableAdapter adapter = screenerAdapter;
        ArrayList<ScreenerTableHeader> headers = screenerItem.headers;
        ArrayList<ScreenedStockData> stocks = screenerItem.stocks;
        if (headers == null || stocks == null) {
            adapter.headers = new ArrayList<>();
            adapter.stocks = new ArrayList<>();
        } else {
            adapter.headers = headers;
            adapter.stocks = stocks;
        }

        // Both notifications are sent so the table rebuilds from the lists just bound.
        screenerAdapter.dataSetObservable.notifyInvalidated();
        screenerAdapter.dataSetObservable.notifyChanged();
        updateFollowButton();

        // Prepare all the followScreenerRequests fields
        ScreenerSaveDebouncer followDebouncer = ScreenerFollowBus.getDebouncer();
        // The subscription is created only when none exists. doLeaveFragment clears it, so each
        // resume after a leave builds a fresh one. throttleWithTimeout emits an action only after
        // 5000 ms with no newer action, so rapid taps collapse into the last one. For example,
        // taps at 0 s and 2 s send only the second, at 7 s, on the main thread.
        if (followDebouncer.subscription == null) {
            followDebouncer.subject = rx.subjects.PublishSubject.create();
            followDebouncer.subscription = followDebouncer.subject
                .throttleWithTimeout(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScreenerSaveDebouncer.SubscriberConsumer(followDebouncer));
        }
    }

    @Override
    public final void doLeaveFragment() {
        super.doLeaveFragment();
        // The popup is placed by screen coordinates, so it is hidden here rather than left at a
        // position that may be stale.
        lastUpdate.setVisibility(View.GONE);
        screenerState.followedById.put(screenerItem.id, screenerItem.isFollowed());

        ScreenerSaveDebouncer followDebouncer = ScreenerFollowBus.getDebouncer();
        if (followDebouncer.pendingAction != null) {
            // Trigger pending actions
            followDebouncer.pendingAction.flush();
        }

        if (followDebouncer.subscription != null && !followDebouncer.subscription.isUnsubscribed()) {
            followDebouncer.subscription.unsubscribe();
        }

        // Detach all followScreenerRequests fields
        followDebouncer.subject = null;
        followDebouncer.subscription = null;
    }

    /**
     * Only switches visibilities; texts and table data are filled elsewhere. StockDetailFailed
     * calls this and then hides most of these views again.
     */
    public final void showContent() {
        waitBar.setVisibility(View.GONE);
        stickyScrollView.setVisibility(View.VISIBLE);
        screenerDetailHeader.setVisibility(View.VISIBLE);
        inScrollLayout.setVisibility(View.VISIBLE);
        screenerDetailExpandButton.setVisibility(View.VISIBLE);
        screenerDetailTable.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the follow or unfollow call in a deferred FollowAction and pushes it into the
     * debouncer. Nothing is queued while the subject is null, which is the case outside the
     * resume-to-leave span. When the action runs, it sends the followed flag as a JSON body to the
     * screener host's /screeners/following/ path plus the screener id.
     */
    private void sendFollowRequest(final String screenerId, final boolean followed) {
        final ScreenerSaveDebouncer followDebouncer = ScreenerFollowBus.getDebouncer();
        final FollowAction followAction = new FollowAction() {
            @Override
            public void execute() {
                FollowScreenerRequest rq = new FollowScreenerRequest();
                rq.setFollowed(followed);

                // Invoke API
                if (EventDispatcher.getInstance().session.getLoginInfo() == null) {
                    throw new IllegalStateException("Pls login!");
                } else {
                    ApiRequest request = new ClientInfoParams();
                    request.url = AppContextHolder.getString(R.string.url_https)
                                  + UserSession.getInstance().afterLoginMessage.getStockScreenerHost()
                                  + "/screeners/following/"
                                  + screenerId;
                    // The current time in milliseconds makes each tag distinct.
                    request.tag = "quickscreener." + System.currentTimeMillis();
                    request.authRequired = true;
                    request.addHeader("Authorization", RequestFactory.getStockScreenerAuthorization());
                    Gson gson = new Gson();
                    request.setBody(gson.toJson(rq));
                    requestClient.getBus().execute(request, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            // Closing the body releases the connection. The response and any
                            // failure are otherwise ignored.
                            response.body().close();
                        }
                    });
                }
            }
        };

        if (followDebouncer.subject != null) {
            // Kept as pendingAction so doLeaveFragment can flush it if the throttle has not fired
            // yet.
            followDebouncer.pendingAction = followAction;
            followDebouncer.subject.onNext(followAction);
        }
    }

    /**
     * Shows Following only when mobile notifications are on and the screener is followed; a
     * followed screener with notifications off still reads Follow. It returns early when the
     * fragment has no activity.
     */
    final void updateFollowButton() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean on = (UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting().getNotification()
            && screenerItem.isFollowed());
        String text = on ? "Following" : "Follow";
        btFollow.setText(text);
        int resource = on ? R.drawable.follow_noti_on : R.drawable.follow_noti_off;
        btFollow.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
    }

    @OnClick(R.id.text_add)
    public void clickAddScreener() {
        int screenerCount = screenerState.getScreenerCount();
        if (screenerCount >= 10) {
            String format = getString(R.string.alert_max_add_screener, 10);
            requestClient.getBus().post(new ErrorMessage(format));
        } else {
            openAddScreener();
        }
    }

    @OnClick(R.id.text_edit)
    public void clickEditScreener() {
        openAddScreener();
    }

    @OnClick(R.id.bt_follow)
    public void clickFollow() {
        boolean followNotiSuccessful = UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting().getNotification();

        if (!followNotiSuccessful) {
            AppSettings message = UserSession.getInstance().afterLoginMessage;
            boolean canNoti = message.getFvCanUseNotification();
            if (canNoti) {
                showNotiDisclaimer();
            } else {
                boolean autoAdd = message.getFvAutoAddNotification();
                if (autoAdd) {
                    Activity activity = getActivity();
                    NotificationDialogHelper.NotificationCallback callback = new AutoAddCallback(this);
                    NotificationDialogHelper.addNotification(getActivity(), this.requestClient, callback);
                } else {
                    String notificationErrorMessage = message.getFvNotificationErrorMessage();
                    AlertDialogHelper.show(getActivity(), notificationErrorMessage, null, true);
                }
            }
            return;
        }

        // With notifications on, the tap simply toggles the current follow state.
        if (screenerItem != null) {
            boolean isFollowed = screenerItem.isFollowed();
            setFollowedAndTrack(!isFollowed);
        }
    }

    /**
     * Updates the model first so updateFollowButton reads the new state, then queues the server
     * update and tracks a follow or unfollow event with the screener's title. Following with an
     * attached activity also shows a success dialog unless the stored flag says it was already
     * shown. The checkbox value from that dialog is saved as the flag.
     */
    private void setFollowedAndTrack(boolean shouldFollow) {
        screenerItem.setFollowed(shouldFollow);
        sendFollowRequest(screenerItem.id, shouldFollow);
        updateFollowButton();

        SenseManager senseManager = SenseManager.getInstance();
        SenseManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("screener", screenerItem.getTitle());
        String action = shouldFollow ? "STOCK_SCREENER_FOLLOW" : "STOCK_SCREENER_UNFOLLOW";
        AnalyticsEvent event = AnalyticsEvent.create(action, "STOCK_SCREENER-DETAIL", params, AnalyticsConstants.TRACKABLE);
        senseManager.track(event);

        final Activity activity = getActivity();
        // An unfollow, or a fragment with no activity, stops here without the dialog.
        if (!(shouldFollow && activity != null)) {
            return;
        }
        boolean isDialogShown = ScreenerStorage.isFollowDialogShown(activity, UserSession.getInstance().userLoginInfo);
        if (!isDialogShown) {
            FollowingSuccessDialogFragment fragment = new FollowingSuccessDialogFragment();
            fragment.listener = new FollowingSuccessDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm(boolean checked) {
                    ScreenerStorage.setFollowDialogShown(activity, UserSession.getInstance().userLoginInfo, checked);
                }
            };
            fragment.show(mainActivity.getFragmentManager(), "FollowingSuccessDialogFragment");
        }
    }

    /**
     * On agree, the notification setting is switched on locally before its request is sent. A
     * network failure or a non-2xx response switches it back off and shows an alert, and success
     * follows the screener. The results are posted to uiHandler so the UI work runs on the main
     * thread. Disagree does nothing.
     */
    final void showNotiDisclaimer() {
        NotiDisclaimerFragment dialog = new NotiDisclaimerFragment();
        dialog.listener = new NotiDisclaimerFragment.DisclaimerListener() {
            @Override
            public void onAgree2() {
                final AlertSettings setting = UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting();
                setting.setNotification(Boolean.TRUE);
                ApiRequest request = ApiRequestFactory.buildNotificationSettingRequest(setting);
                requestClient.getBus().execute(request, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setting.setNotification(Boolean.FALSE);
                                AlertDialogHelper.show(getActivity(), "Update Notification Setting fail." , null, true);
                            }
                        });
                    }
                    @Override
                    public void onResponse(Response response) throws IOException {
                        // Read before the body is closed, so only this flag goes into the
                        // Runnable.
                        final boolean successful = response.isSuccessful();
                        response.body().close();
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (successful) {
                                    setFollowedAndTrack(true);
                                } else {
                                    setting.setNotification(Boolean.FALSE);
                                    AlertDialogHelper.show(getActivity(), "Update Notification Setting fail." , null, true);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onDisagree2() {

            }
        };
        FragmentManager fragmentManager = mainActivity.getFragmentManager();
        dialog.show(fragmentManager, "NotiDisclaimerDialogFragment");
    }

    /**
     * Sets the edit parameters on AddScreenerFragment and then navigates with 19 at the my-menu
     * position. Type 2 is passed as 2, and every other type becomes 1. This needs currentScreener
     * to be set, because its fields are read directly.
     */
    private void openAddScreener() {
        CurrentScreenerHolder holder = CurrentScreenerHolder.getInstance();
        CurrentScreener screener = holder.currentScreener;

        int type = (2 == screener.type) ? 2 : 1;
        AddScreenerFragment.setEditParams(type, 18, screener.id, screener.type, screener.title);

        MainActivity activity = (MainActivity)getActivity();
        activity.navigateTo(UserSession.getInstance().customizeManager.getMymenuPosition(), 19, false);
    }

    /**
     * Rebuilds the criteria rows from scratch, so repeated calls do not duplicate rows, and a null
     * list leaves the layout empty. Tapping text inside a row puts its help text into the bubble.
     * Positioning is posted as CriteriaBubbleRunnable so it runs after the text change is
     * processed.
     */
    public final void refreshCriteria() {
        criteriaListLayout.removeAllViews();
        if (screenerItem.criteria == null) {
            return;
        }

        for (int index = 0; index < screenerItem.criteria.size(); ++index) {
            ScreenerCriteria criteria = screenerItem.criteria.get(index);
            CriteriaItem item = new CriteriaItem(getActivity());
            item.setData(criteria);
            item.setOnCriteriaClickListener(new CriteriaItem.OnCriteriaClickListener() {
                @Override
                public void onItemClick(View view, String text) {
                    if (view instanceof TextView) {
                        criteriaHelperTxt.setText(text);
                        criteriaHelperTxt.post(new CriteriaBubbleRunnable(ScreenerDetailFragment.this, view));
                        criteriaBubble.setVisibility(View.VISIBLE);
                    }
                }
            });
            criteriaListLayout.addView(item);
        }
    }

    @OnClick(R.id.last_update_icon)
    public void toggleLastUpdate() {
        if (lastUpdate.getVisibility() == View.VISIBLE) {
            lastUpdate.setVisibility(View.GONE);
        } else {
            int[] lastUpdatePosition = new int[2];
            lastUpdateIcon.getLocationOnScreen(lastUpdatePosition);
            StringBuilder sb = new StringBuilder();
            sb.append("lastUpdatePosition: ").append(lastUpdatePosition[1]);

            int[] outerLayoutPosition = new int[2];
            int[] scrollerPosition = new int[2];
            outerLayout.getLocationOnScreen(outerLayoutPosition);
            sb = new StringBuilder();
            sb.append("outerLayoutPosition: ").append(outerLayoutPosition[1]);

            stickyScrollView.getLocationOnScreen(scrollerPosition);
            sb = new StringBuilder();
            sb.append("scrollerPosition: ").append(scrollerPosition[1]);

            int x = lastUpdateIcon.getLeft();
            stickyScrollView.getScrollY();
            int y = lastUpdatePosition[1] - outerLayoutPosition[1] - dpToPx(33);
            if (y < 0) {
                y = lastUpdatePosition[1] - outerLayoutPosition[1] - dpToPx(10);
            }
            lastUpdate.setX(x);
            lastUpdate.setY(y);
            lastUpdate.setVisibility(View.VISIBLE);
        }
    }

    public final void hideCriteriaBubble() {
        if (criteriaBubble.getVisibility() == View.VISIBLE) {
            criteriaBubble.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the table to hold every row plus a header row at 36dp each, capped at the space left:
     * outerLayout's bottom minus its on-screen top minus 71dp. For example, at density 2 with 5
     * stocks the full height is 6×72 = 432 px. With a bottom of 1800 and a top at 200, the space
     * is 1800−200−142 = 1458, so 432 is used.
     */
    public final void adjustTableHeight() {
        int stockCount = screenerItem.getNumber_of_stocks();

        int[] outerLayoutPosition = new int[2];
        outerLayout.getLocationOnScreen(outerLayoutPosition);
        int outerLayoutBottomPx = outerLayout.getBottom();
        int statusBarAndOneBigRowHeight = dpToPx(71);
        int androidScreen = getResources().getDisplayMetrics().heightPixels;
        int remainSpace = outerLayoutBottomPx - outerLayoutPosition[1] - statusBarAndOneBigRowHeight;
        int fullTableHeight = (stockCount + 1) * dpToPx(36);
        int finalHeight = (fullTableHeight > remainSpace ? remainSpace : fullTableHeight);

        StringBuilder builder = new StringBuilder();
        builder.append("outerLayout Position: ").append(outerLayoutPosition[1]);
        LinearLayout.LayoutParams tableParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight);
        screenerDetailTable.setLayoutParams(tableParam);
    }

    /**
     * Fills the stored sort state for this screener only while its column is empty. It uses the
     * screener's sort_by, or Symbol ascending when there is none, and takes the data type from the
     * matching header when one exists. Any exception is logged and the remaining steps are
     * skipped.
     */
    final void applySortDefault() {
        try {
            SortState state = SortStore.instance.getSortState(screenerItem.id);
            if (state.column.isEmpty()) {
                if (screenerItem.sort_by == null) {
                    screenerItem.sort_by = new SortBy();
                    screenerItem.sort_by.direction = "ASC";
                    screenerItem.sort_by.short_name = "Symbol";
                }
                ScreenerTableHeader header = screenerItem.getHeader(screenerItem.sort_by.short_name);
                state.column = screenerItem.sort_by.short_name;
                // The comparison ignores case, so asc and ASC both sort ascending; any other
                // direction means descending.
                state.ascending = "ASC".equalsIgnoreCase(screenerItem.sort_by.direction);

                if (header != null) {
                    state.dataType = header.data_type;
                }
            }
        } catch (Exception e) {
            Log.e("ScreenerDetailFragemnt", "ScreenerDetailFragemnt sortByDefault: ", e);
            return;
        }
    }

    /**
     * Sorts screenerItem.stocks in place by the stored column, data type and direction, and
     * updates the sort label. Because the adapter holds this same list, callers only need to
     * notify it afterwards. When stocks are null, the list and the label are left alone.
     */
    final void sortStocks() {
        long start = System.currentTimeMillis();
        applySortDefault();

        if (screenerItem != null && screenerItem.stocks != null) {
            SortState state = SortStore.instance.getSortState(screenerItem.id);
            String text = getString(R.string.label_sort_by) + state.column;
            sortByText.setText(text);

            // The cast assumes dataType holds a String or null.
            String dataFormat = (String)state.dataType;
            StringBuilder sb = new StringBuilder();
            sb.append("doSort: ").append(text).append(", dataFormat= ").append(dataFormat);
            Collections.sort(screenerItem.stocks, StockScreenerItemWithDetail.getStockScreenComparator(state.column, dataFormat, state.ascending) );
        }

        StringBuilder sb = new StringBuilder();
        sb.append("doSort: finish() in ").append(System.currentTimeMillis() - start).append(" ms");
    }

    /**
     * The result is truncated toward zero: 33dp at density 2.75 is 90.75, giving 90 px.
     */
    final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int)(dp * density);
    }

    // Height of a block of text lines measured at 30dp text size, plus spacing between lines
    final int measureTextHeight(String text, int lineCount, int lineSpacing) {
        Paint paint = new Paint();
        paint.setTextSize(dpToPx(30));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // For example, bounds height 40, 3 lines and spacing 5 give 120 + 10 + dpToPx(3).
        return bounds.height() * lineCount + (lineCount - 1) * lineSpacing + dpToPx(3);
    }

    /**
     * Attached to the table. On every touch it asks the table's parent not to intercept, and it
     * returns false so normal touch handling still runs.
     */
    public final class NestedScrollTouchListener implements View.OnTouchListener {
        NestedScrollView scrollView;
        public NestedScrollTouchListener(NestedScrollView view) {
            super();
            scrollView = view;
        }
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            ViewParent parent = view.getParent();
            parent.requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }

    /**
     * Attached to the outer scroll view. Any touch there also stops the table's parent from
     * intercepting, and returning false lets the scroll view still handle the touch.
     */
    public final class ParentTouchInterceptor implements View.OnTouchListener {
        View target;
        NestedScrollView scrollView;
        public ParentTouchInterceptor(View view, NestedScrollView scroller) {
            super();
            scrollView = scroller;
            target = view;
        }
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            ViewParent scrollParent = target.getParent();
            scrollParent.requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }

    @OnClick(R.id.back_to_mo_screener_menu)
    public void goBackToStockScreenerPage() {
        mainActivity.navigateTo(UserSession.getInstance().customizeManager.getMymenuPosition(), 17, false);
    }

    @Override
    public final void scheduleResumeCheck() {
        fragmentStarted = true;
        try {
            doResumeFragment();
        } catch (Exception exception) {
            Log.e("LogStreamApp", "ScreenerDetail doResumeFragmentCaller: " + exception.getMessage(), exception);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        final String ID_KEY = "currentScreener.id";
        final String TYPE_KEY = "currentScreener.type";
        final String TITLE_KEY = "currentScreener.title";
        CurrentScreenerHolder holder = CurrentScreenerHolder.getInstance();
        if (holder.currentScreener != null) {
            CurrentScreener value = holder.currentScreener;
            savedInstanceState.putString(ID_KEY, value.id);
            savedInstanceState.putInt(TYPE_KEY, value.type);
            savedInstanceState.putString(TITLE_KEY, value.title);
            StringBuilder sb = new StringBuilder();
            sb.append("ScreenerDetail onSaveInstanceState: ").append(value);
        } else {
            savedInstanceState.putString("screenerId", null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        final String ID_KEY = "currentScreener.id";
        final String TYPE_KEY = "currentScreener.type";
        final String TITLE_KEY = "currentScreener.title";
        String id = savedInstanceState.getString(ID_KEY, null);
        int type = savedInstanceState.getInt(TYPE_KEY, -1);
        String title = savedInstanceState.getString(TITLE_KEY, null);

        if (id != null && type != -1 && title != null) {
            CurrentScreener value = new CurrentScreener(id, type, title);
            CurrentScreenerHolder.getInstance().setCurrentScreener(value);
            StringBuilder sb = new StringBuilder();
            sb.append("ScreenerDetail onCreate ").append(value);
        }

    }

    @Override
    public final String getAnalyticsType() {
        return "STOCK_SCREENER-DETAIL";
    }

    @Override
    public final Map<String, String> getAnalyticsParams() {
        CurrentScreenerHolder holder = CurrentScreenerHolder.getInstance();
        CurrentScreener currentScreener = holder.currentScreener;

        String screenerType = "";
        String screenerId = "";
        if (currentScreener != null) {
            screenerType = (2 == currentScreener.type) ? "My Screener" : "Quick Screener";
            screenerId = currentScreener.id;
        }

        Map<String, String> params = new HashMap<>();
        params.put("screenerType", screenerType);
        params.put("screenerId", screenerId);
        return params;
    }
}
