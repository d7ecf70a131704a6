/*
 * Shows the detail page of one stock screener: its header, its result table, sorting and a follow
 * button. The screener's id, type and title come from the shared ScreenerDetailStore, and onCreate
 * puts them back from the saved-state bundle when the fragment is recreated. onCreateView binds
 * every view and builds the adapter and preference holders that the other methods read, so it must
 * run first. onVisible then sets up the header and buttons for the screener type and either starts
 * a load or shows the content. Follow changes go through a throttled subject kept in the static
 * AppUtils.followThrottler holder, which onInvisible flushes and tears down.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObservable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amar.library.ui.StickyScrollView;
import com.brabetix.r2d2.message.MessageUtils;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.RowComparator;
import com.brabetix.streaming.moremenu.model.ScreenerDetail;
import com.brabetix.streaming.moremenu.model.ScreenerHeader;
import com.brabetix.streaming.moremenu.model.ScreenerSortBy;
import com.brabetix.streaming.moremenu.model.StockRow;
import com.brabetix.streaming.moremenu.model.TokenCallback;
import com.brabetix.streaming.moremenu.view.StockScreenDetailTag;
import com.brabetix.streaming.moremenu.view.StockScreenerTableFixHeader;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.CacheRegistry;
import com.brabetix.streaming.util.StateHolder;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.account4.UserLoginInfo;
import app.adapter2.ScreenerTableAdapter;
import app.data.AppState2;
import app.dialog3.FollowingSuccessDialog;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.sense.action.ActionClient;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.task.UrlBuilder;
import app.util.AppUtils;
import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import features.FeatureNames;
import appcontext.AppContextHolder;
import root.detection.TokenExpiry;
import screener.prefs.ExpandHeaderPrefs;
import screener.prefs.ScreenerPrefs;
import util.subscription.TripleHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Nearly every field below is set only in onCreateView, so lifecycle methods called before the
 * view exists would read nulls.
 */
public class ScreenerDetailFragment extends BaseFragment {
    public AutofitTextView sortByText;
    public TextView stockNotFoundText;
    public LinearLayout clickListenerLayout;
    public ProgressBar waitBar;
    public StreamingTextView titleText;
    public StreamingTextView textEdit;
    public StreamingTextView textAdd;
    public Button followButton;
    public MainActivity mainActivity;
    public AppState2 appState;
    /**
     * Working copy of the screener's data: id, title, headers, rows, followed flag, sortBy and
     * stock count. It is replaced on each onCreateView, and onVisible fills its id from the
     * store's detail when a load starts.
     */
    public ScreenerDetail screenerDetail;
    /**
     * Table adapter whose columns and rows lists are swapped in by onVisible and refreshRows;
     * sortStocks sorts the rows list in place.
     */
    public ScreenerTableAdapter tableAdapter;
    public ScreenerPrefs screenerPrefs;
    public ExpandHeaderPrefs expandHeaderPrefs;
    /**
     * "MY_SCREENER" or "QUICK_SCREENER", chosen in onVisible from the stored type and used as part
     * of the expand-header preference key.
     */
    public String screenerType;
    public LinearLayout outerLayout;
    public RelativeLayout inScrollLayout;
    public StickyScrollView stickyScrollView;
    public LinearLayout headerLayout;
    public ImageView expandButton;
    public LinearLayout descriptionLayout;
    public AutofitTextView screenerNameText;
    public StreamingTextView descriptionText;
    public StreamingTextView stockFoundText;
    public TextView lastUpdateText;
    public LinearLayout criteriaListLayout;
    public StockScreenDetailTag screenerTags;
    public StockScreenerTableFixHeader screenerTable;
    public LinearLayout criteriaBubble;
    public StreamingTextView criteriaBubbleText;
    public StreamingImageView lastUpdateIcon;
    public final ResultHandler resultHandler = ResultHandler.instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ScreenerDetailFragment() {
    }

    /**
     * Restores the store's detail only when all three keys written by onSaveInstanceState are
     * present; -1 is the marker for a missing type, so a saved type of -1 also skips the restore.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenerDetailDataStore detailVO;
        if (savedInstanceState != null) {
            String brokerUserKey = savedInstanceState.getString("currentScreener.id", null);
            int screenerType = savedInstanceState.getInt("currentScreener.type", -1);
            String screenerTitle = savedInstanceState.getString("currentScreener.title", null);
            if (brokerUserKey != null && screenerType != -1 && screenerTitle != null) {
                detailVO = new ScreenerDetailDataStore(brokerUserKey, screenerType, screenerTitle);
                ScreenerDetailStore.getInstance().setDetail(detailVO);
                detailVO.toString();
            }
        }

    }

    /**
     * Runs each time the page becomes visible. Steps: record the current page, set up header and
     * buttons from the store's detail, start a load or show the content, pass the data to the
     * table, and make sure the follow throttle subscription exists.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        // Page 16 is the same value openScreenerEditor passes as the editor's back page. commit
        // writes synchronously before the method goes on.
        android.content.SharedPreferences.Editor editor = this.screenerPrefs.prefs.prefs.edit();
        editor.putInt("STOCK_SCREENER.CURRENT_PAGE", 16);
        editor.commit();
        ScreenerDetailStore detailStore = ScreenerDetailStore.getInstance();
        ScreenerDetailDataStore detailVO = detailStore.detail;
        if (detailVO != null) {
            String screenerId = detailVO.id;
            // The header and the type-specific buttons are set up only when the stored detail has
            // an id, a title and a type. Otherwise they keep whatever state they had.
            if (screenerId != null && detailVO.title != null && detailVO.type != -1) {
                // Type 2 is treated as My Screener; every other type, including 0 or 1, is treated
                // as a quick screener.
                boolean isMyScreener = 2 == detailVO.type;
                String screenerType;
                if (isMyScreener) {
                    screenerType = "MY_SCREENER";
                } else {
                    screenerType = "QUICK_SCREENER";
                }

                this.screenerType = screenerType;
                String brokerUserKey = Session.getInstance().connection.getBrokerUserKey();
                // The key combines the broker user key, the screener type and the screener id, so
                // each user and screener keeps its own expand state. The default of true means a
                // screener whose header was never toggled opens expanded.
                boolean isExpanded = this.expandHeaderPrefs.prefs.prefs.getBoolean(UrlBuilder.begin("STOCK_SCREENER.EXPAND_HEADER_", brokerUserKey, "_", this.screenerType, "_").append(screenerId).toString(), true);
                if (isExpanded) {
                    this.setHeaderExpanded(View.VISIBLE);
                    // currentId is read from detailVO, not from screenerDetail. The id from
                    // detailVO is copied into screenerDetail only further down, when a load
                    // starts.
                    String currentId = screenerId;
                    UserLoginInfo loginInfo = Session.getInstance().connection;
                    Context appContext = AppContextHolder.getInstance().context;
                    String brokerId = loginInfo.brokerId;
                    String username = loginInfo.username;
                    // The preferences file is named per broker id and user, and its
                    // "STOCKSCREENER" set gathers the ids of screeners opened with the header
                    // expanded. Adding an id already in the set leaves it unchanged.
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences(android.support.v4.media.session.BuilderText.builder("STOCKSCREENER_",
                            brokerId, "_").append(StoragePrefs.toPrefKey(username)).toString(), 0);
                    // the stored set must not be modified in place, so a copy is written back
                    Set<String> stringSet = new HashSet<>(sharedPreferences.getStringSet("STOCKSCREENER", new HashSet<>()));
                    stringSet.add(currentId);
                    SharedPreferences.Editor setEditor = sharedPreferences.edit();
                    setEditor.putStringSet("STOCKSCREENER", stringSet);
                    setEditor.commit();
                } else {
                    this.setHeaderExpanded(View.GONE);
                }

                // My Screener shows Edit and hides the tags and Add. The follow button is made
                // INVISIBLE, not GONE, so it still takes its place in the layout.
                if (isMyScreener) {
                    this.titleText.setText(R.string.label_my_screener);
                    this.screenerTags.setVisibility(View.GONE);
                    this.textEdit.setVisibility(View.VISIBLE);
                    this.textAdd.setVisibility(View.GONE);
                    this.followButton.setVisibility(View.INVISIBLE);
                } else {
                    this.titleText.setText(R.string.label_quick_screener);
                    this.screenerTags.setVisibility(View.VISIBLE);
                    this.textEdit.setVisibility(View.GONE);
                    this.textAdd.setVisibility(View.VISIBLE);
                    this.followButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // The content is shown at once only when neither the loaded nor the refreshed flag of the
        // store is set. If either flag is set, the loading state is shown and a fresh load starts.
        if (!detailStore.loaded && !detailStore.refreshed) {
            this.showContent();
        } else {
            String loadingId = detailVO.id;
            // Hides the scroll view, header and expand button behind the progress bar while the
            // load runs; showContent makes them visible again.
            this.waitBar.setVisibility(View.VISIBLE);
            this.stickyScrollView.setVisibility(View.GONE);
            this.headerLayout.setVisibility(View.GONE);
            this.expandButton.setVisibility(View.GONE);
            ScreenerDetail detail = this.screenerDetail;
            // The id is copied before loading so the load, the sort state lookup and follow
            // requests all use the store's current screener.
            detail.id = loadingId;
            MessagePoster poster = new MessagePoster(this);
            // With an expired token, a stock screener request goes first through the realtime
            // dispatcher, with a TokenCallback holding the detail, the poster and the same 3 that
            // load receives. Otherwise load is called right away.
            if (TokenExpiry.isTokenExpired()) {
                ApiRequest request = ApiRequestFactory.buildStockScreenerRequest();
                ((RealtimeDispatcher) ResultHandler.instance.helper).postAsync(request, new TokenCallback(detail, poster, 3));
            } else {
                detail.load(poster, 3);
            }
        }

        // Same handover as refreshRows: when either list is still null, the adapter gets two new
        // empty lists rather than nulls.
        ScreenerTableAdapter adapter = this.tableAdapter;
        ScreenerDetail detail = this.screenerDetail;
        ArrayList<ScreenerHeader> headers = detail.headers;
        ArrayList<StockRow> rows = detail.rows;
        if (headers != null && rows != null) {
            adapter.columns = headers;
            adapter.rows = rows;
        } else {
            adapter.columns = new ArrayList<>();
            adapter.rows = new ArrayList<>();
        }
        ((DataSetObservable) this.tableAdapter.dataSetObservable).notifyInvalidated();
        this.tableAdapter.notifyDataSetChanged();
        this.updateFollowButton();
        // The holder is a static field shared by every instance of this fragment and is created
        // lazily; followScreener and onInvisible create it the same way.
        if (AppUtils.followThrottler == null) {
            AppUtils.followThrottler = new TripleHolder();
        }

        // follow changes are throttled and sent five seconds after the last one
        TripleHolder holder = AppUtils.followThrottler;
        // A new subject and subscription are built only when none exists. A second onVisible
        // without an onInvisible in between keeps the current pair.
        if (holder.third == null) {
            Observable observable = PublishSubject.create();
            holder.second = observable;
            // throttleWithTimeout passes on only the last item after 5000 ms with no new item.
            // Example: follow, unfollow, follow tapped 2 s apart each; only the final follow
            // reaches MessageUtils, 5 s after the third tap.
            holder.third = observable.throttleWithTimeout(5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageUtils());
        }

    }

    @Override
    public final void textSelectedColors() {
        // The flag is set before loading, so it stays set even when onVisible throws. Any
        // exception is logged instead of escaping the lifecycle callback.
        dataLoaded = true;

        try {
            this.onVisible();
        } catch (Exception e) {
            Log.e("LogStreamApp", "ScreenerDetail doResumeFragmentCaller: " + e.getMessage(), e);
        }

    }

    /**
     * Saves the follow state, sends any follow request still inside the throttle window, then
     * stops the throttle subscription.
     */
    @Override
    public final void onInvisible() {
        this.getId();
        // The last-update text is hidden, and no method shown here makes it visible again.
        this.lastUpdateText.setVisibility(View.GONE);
        HashMap favorites = this.appState.cache;
        ScreenerDetail detail = this.screenerDetail;
        String detailId = detail.id;
        boolean followed = detail.followed;
        // The followed flag is stored in the shared app state cache under the screener id; a later
        // visit to the same screener overwrites its entry.
        favorites.put(detailId, followed);
        if (AppUtils.followThrottler == null) {
            AppUtils.followThrottler = new TripleHolder();
        }

        TripleHolder holder = AppUtils.followThrottler;
        // first holds the request most recently pushed to the subject by followScreener. It stays
        // in the holder after being flushed, which is why the done flag is checked.
        QuickScreenerRequest pendingRequest = (QuickScreenerRequest) holder.first;
        if (pendingRequest != null) {
            // Any follow change still waiting out the throttle window is sent here, because the
            // subscription is torn down below and would otherwise drop it. The done flag keeps
            // the same request from being sent twice.
            if (!pendingRequest.done) {
                pendingRequest.execute();
            }

            pendingRequest.done = true;
        }

        // Unsubscribes only a subscription that is still active; a null one, or one already
        // unsubscribed, is left alone.
        Subscription subscription = (Subscription) holder.third;
        if (subscription != null && !subscription.isUnsubscribed()) {
            ((Subscription) holder.third).unsubscribe();
        }

        // Both are cleared so the next onVisible builds a fresh subject and subscription.
        // Until then followScreener finds no subject, so its request is neither queued nor stored
        // as pending. Only the followed flag and the button change.
        holder.second = null;
        holder.third = null;
    }

    /**
     * The same string is passed as the screen name in the follow and unfollow events recorded by
     * followScreener.
     */
    @Override
    public final String getType() {
        return "STOCK_SCREENER-DETAIL";
    }

    /**
     * The local named screenerId holds the "My Screener" or "Quick Screener" label and the local
     * named screenerType holds the id. The returned map therefore puts the label under
     * "screenerType" and the id under "screenerId", and both are empty strings when the store has
     * no detail.
     */
    @Override
    public final Map<String, String> getAttributes() {
        ScreenerDetailStore detailStore = ScreenerDetailStore.getInstance();
        String screenerType = "";
        String screenerId = "";
        ScreenerDetailDataStore detailVO = detailStore.detail;
        if (detailVO != null) {
            String id = detailVO.id;
            boolean isMyScreener = 2 == detailVO.type;
            if (isMyScreener) {
                screenerId = "My Screener";
            } else {
                screenerId = "Quick Screener";
            }

            screenerType = id;
        }

        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("screenerType", screenerId);
        attributes.put("screenerId", screenerType);
        return attributes;
    }

    /**
     * Looks up each required child in turn and updates id before every lookup. If a lookup returns
     * null, the chain falls through to the throw at the end, which names the view that was
     * missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_screener_detail, container, false);
        int id = R.id.bt_follow;
        Button followButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bt_follow);
        if (followButton != null) {
            id = R.id.button_back;
            View backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_back);
            if (backButton != null) {
                id = R.id.click_listener_layout;
                LinearLayout touchInterceptLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.click_listener_layout);
                if (touchInterceptLayout != null) {
                    id = R.id.criteria_bubble;
                    LinearLayout criteriaBubble = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.criteria_bubble);
                    if (criteriaBubble != null) {
                        id = R.id.criteria_bubble_txt;
                        StreamingTextView criteriaBubbleText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.criteria_bubble_txt);
                        if (criteriaBubbleText != null) {
                            id = R.id.last_update_icon;
                            StreamingImageView lastUpdateIcon = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.last_update_icon);
                            if (lastUpdateIcon != null) {
                                id = R.id.mo_news_detail_fm_title;
                                StreamingTextView moNewsDetailfmTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mo_news_detail_fm_title);
                                if (moNewsDetailfmTitle != null) {
                                    id = R.id.screener_criteria_list_layout;
                                    LinearLayout screenerCriteriaListLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_criteria_list_layout);
                                    if (screenerCriteriaListLayout != null) {
                                        id = R.id.screener_detail_description;
                                        StreamingTextView screenerDetailDescription = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_detail_description);
                                        if (screenerDetailDescription != null) {
                                            id = R.id.screener_detail_description_layout;
                                            LinearLayout screenerDetailDescriptionLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_detail_description_layout);
                                            if (screenerDetailDescriptionLayout != null) {
                                                id = R.id.screener_detail_expand_btn;
                                                ImageView screenerDetailExpandBtn = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_detail_expand_btn);
                                                if (screenerDetailExpandBtn != null) {
                                                    id = R.id.screener_detail_header;
                                                    LinearLayout screenerDetailHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_detail_header);
                                                    if (screenerDetailHeader != null) {
                                                        id = R.id.screener_detail_in_scroll_layout;
                                                        RelativeLayout screenerDetailInScrollLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_detail_in_scroll_layout);
                                                        if (screenerDetailInScrollLayout != null) {
                                                            id = R.id.screener_detail_outer_layout;
                                                            LinearLayout screenerDetailOuterLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_detail_outer_layout);
                                                            if (screenerDetailOuterLayout != null) {
                                                                id = R.id.screener_detail_table;
                                                                StockScreenerTableFixHeader screenerDetailTable = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_detail_table);
                                                                if (screenerDetailTable != null) {
                                                                    id = R.id.screener_last_update;
                                                                    TextView screenerLastUpdate = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_last_update);
                                                                    if (screenerLastUpdate != null) {
                                                                        id = R.id.screener_name;
                                                                        AutofitTextView screenerNameText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_name);
                                                                        if (screenerNameText != null) {
                                                                            id = R.id.screener_number_stock_found;
                                                                            StreamingTextView screenerNumberStockFound = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_number_stock_found);
                                                                            if (screenerNumberStockFound != null) {
                                                                                id = R.id.screener_tags;
                                                                                StockScreenDetailTag screenerTags = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.screener_tags);
                                                                                if (screenerTags != null) {
                                                                                    id = R.id.sort_by_text;
                                                                                    AutofitTextView sortByText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sort_by_text);
                                                                                    if (sortByText != null) {
                                                                                        id = R.id.sticky_scrollview;
                                                                                        StickyScrollView stickyScrollView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sticky_scrollview);
                                                                                        if (stickyScrollView != null) {
                                                                                            id = R.id.stock_not_found;
                                                                                            TextView stockNotFound = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.stock_not_found);
                                                                                            if (stockNotFound != null) {
                                                                                                id = R.id.text_add;
                                                                                                StreamingTextView textAdd = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_add);
                                                                                                if (textAdd != null) {
                                                                                                    id = R.id.text_edit;
                                                                                                    StreamingTextView textEdit = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_edit);
                                                                                                    if (textEdit != null) {
                                                                                                        id = R.id.waitBar;
                                                                                                        ProgressBar waitBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.waitBar);
                                                                                                        if (waitBar != null) {
                                                                                                            // The inflated root is cast to RelativeLayout, so
                                                                                                            // the layout's root element has to be one or the
                                                                                                            // cast throws.
                                                                                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                                                                                            this.outerLayout = screenerDetailOuterLayout;
                                                                                                            this.inScrollLayout = screenerDetailInScrollLayout;
                                                                                                            this.stickyScrollView = stickyScrollView;
                                                                                                            this.headerLayout = screenerDetailHeader;
                                                                                                            this.expandButton = screenerDetailExpandBtn;
                                                                                                            this.descriptionLayout = screenerDetailDescriptionLayout;
                                                                                                            this.screenerNameText = screenerNameText;
                                                                                                            this.descriptionText = screenerDetailDescription;
                                                                                                            this.stockFoundText = screenerNumberStockFound;
                                                                                                            this.lastUpdateText = screenerLastUpdate;
                                                                                                            this.criteriaListLayout = screenerCriteriaListLayout;
                                                                                                            this.screenerTags = screenerTags;
                                                                                                            this.screenerTable = screenerDetailTable;
                                                                                                            this.criteriaBubble = criteriaBubble;
                                                                                                            this.criteriaBubbleText = criteriaBubbleText;
                                                                                                            this.lastUpdateIcon = lastUpdateIcon;
                                                                                                            this.sortByText = sortByText;
                                                                                                            this.stockNotFoundText = stockNotFound;
                                                                                                            this.clickListenerLayout = touchInterceptLayout;
                                                                                                            this.waitBar = waitBar;
                                                                                                            this.titleText = moNewsDetailfmTitle;
                                                                                                            this.textEdit = textEdit;
                                                                                                            this.textAdd = textAdd;
                                                                                                            this.followButton = followButton;
                                                                                                            // The header gets its listener with argument 1,
                                                                                                            // while the Add, Edit, follow, last-update icon and
                                                                                                            // back listeners are built with 0.
                                                                                                            screenerDetailHeader.setOnClickListener(new SecondaryClickListener(this, 1));
                                                                                                            this.textAdd.setOnClickListener(new ActionClickListener3(this, 0));
                                                                                                            this.textEdit.setOnClickListener(new ClickActionHandler(this, 0));
                                                                                                            this.followButton.setOnClickListener(new ClickRouter(this, 0));
                                                                                                            this.lastUpdateIcon.setOnClickListener(new ActionClickListener4(this, 0));
                                                                                                            backButton.setOnClickListener(new DispatchClickListener(this, 0));
                                                                                                            // screenerDetail, tableAdapter, appState and both
                                                                                                            // preference holders are first assigned here.
                                                                                                            // onVisible, stopStreaming and the other
                                                                                                            // methods that read them need the view to exist
                                                                                                            // first.
                                                                                                            this.mainActivity = (MainActivity) this.getActivity();
                                                                                                            // A fresh ScreenerDetail on every view creation
                                                                                                            // means no headers, rows or follow state carry over
                                                                                                            // from a previous view.
                                                                                                            this.screenerDetail = new ScreenerDetail();
                                                                                                            this.clickListenerLayout.setOnTouchListener(new HideOnTouchListener(this));
                                                                                                            Context context = this.getContext();
                                                                                                            ArrayList<ScreenerHeader> headers = new ArrayList<ScreenerHeader>();
                                                                                                            ArrayList<StockRow> rows = new ArrayList<StockRow>();
                                                                                                            // The adapter starts with empty lists so the table
                                                                                                            // can be set up and drawn before any data arrives.
                                                                                                            ScreenerTableAdapter adapter = new ScreenerTableAdapter(1);
                                                                                                            adapter.columns = headers;
                                                                                                            adapter.rows = rows;
                                                                                                            adapter.context = context;
                                                                                                            this.tableAdapter = adapter;
                                                                                                            StockScreenerTableFixHeader table = this.screenerTable;
                                                                                                            ScreenerTableAdapter tableAdapter = this.tableAdapter;
                                                                                                            table.setAdapter(tableAdapter);
                                                                                                            // Touches on the table ask its parent not to
                                                                                                            // intercept them, so the table's own scrolling still
                                                                                                            // works inside the sticky scroll view.
                                                                                                            this.screenerTable.setOnTouchListener(new DisallowInterceptTouchListener());
                                                                                                            // Touches on the scroll view make the same request
                                                                                                            // on the table's parent, not on the scroll view's
                                                                                                            // own parent.
                                                                                                            this.stickyScrollView.setOnTouchListener(new ParentTouchListener(this.screenerTable));
                                                                                                            this.appState = AppState2.getInstance();
                                                                                                            Context contextForPrefs = this.getContext();
                                                                                                            this.screenerPrefs = new ScreenerPrefs(contextForPrefs);
                                                                                                            Context contextForHeaderPrefs = this.getContext();
                                                                                                            this.expandHeaderPrefs = new ExpandHeaderPrefs(contextForHeaderPrefs);
                                                                                                            return rootLayout;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null; id still holds the resource id
        // of that view.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Writes the same three keys onCreate reads, so a recreated fragment can restore the store's
     * detail.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenerDetailStore detailStore = ScreenerDetailStore.getInstance();
        ScreenerDetailDataStore detailVO = detailStore.detail;
        if (detailVO != null) {
            outState.putString("currentScreener.id", detailVO.id);
            outState.putInt("currentScreener.type", detailVO.type);
            outState.putString("currentScreener.title", detailVO.title);
            detailVO.toString();
        } else {
            // onCreate never reads "screenerId", so when the store has no detail nothing is
            // restored after recreation.
            outState.putString("screenerId", null);
        }

    }

    /**
     * Sizes the table to fit its rows plus one header row, capped by the space below the outer
     * layout's top. Example at density 2 with 10 stocks: rows are 72 px, so the wanted height is
     * 72 * 11 = 792. With the outer layout bottom at 1800, its top at 200 and a 142 px header, the
     * space left is 1458, giving 792. With 30 stocks the wanted 2232 is capped at 1458.
     */
    public final void adjustListHeight() {
        int rowCount = this.screenerDetail.numberOfStocks;
        int[] location = new int[2];
        this.outerLayout.getLocationOnScreen(location);
        int outerLayoutBottom = this.outerLayout.getBottom();
        int headerHeight = this.dpToPx(71);
        int listEndX = this.getResources().getDisplayMetrics().heightPixels;
        // The outer layout's bottom, minus its on-screen y position, minus the 71 dp header
        // height.
        int availableSpace = outerLayoutBottom - location[1] - headerHeight;
        int rowHeight = this.dpToPx(36);
        int desiredHeight = rowHeight * (rowCount + 1);
        int minHeight = Math.min(desiredHeight, availableSpace);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, minHeight);
        this.screenerTable.setLayoutParams(params);
    }

    /**
     * Multiplies by the display density and truncates toward zero. Example: 71 dp at density 2.75
     * is 195.25, which becomes 195 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * this.getResources().getDisplayMetrics().density);
    }

    /**
     * Passes the current screener to ScreenerEditFragment through its static fields, then
     * navigates to page 17. viewMode is 2 for My Screener and 1 for any other type, and backPage
     * 16 is the page value onVisible records.
     */
    public final void openScreenerEditor() {
        ScreenerDetailStore detailStore = ScreenerDetailStore.getInstance();
        ScreenerDetailDataStore detailVO = detailStore.detail;
        int viewMode = 2 != detailVO.type ? 1 : 2;
        String screenerId = detailVO.id;
        // The local named screenerType holds the title, which becomes screenerTitle; the numeric
        // type is copied separately as screenerType.
        String screenerType = detailVO.title;
        ScreenerEditFragment.viewMode = viewMode;
        ScreenerEditFragment.backPage = 16;
        ScreenerEditFragment.screenerId = screenerId;
        ScreenerEditFragment.screenerType = detailVO.type;
        ScreenerEditFragment.screenerTitle = screenerType;
        // restoring is set last, after all the other static fields, and just before the navigation
        // call.
        ScreenerEditFragment.restoring = true;
        ((MainActivity)this.getActivity()).navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 17, false);
    }

    /**
     * ensureDefaultSort runs first so the per-screener sort state has a label before it is read.
     * Nothing is sorted while the detail or its rows are null.
     */
    public final void sortStocks() {
        System.currentTimeMillis();
        this.ensureDefaultSort();
        if (this.screenerDetail != null && this.screenerDetail.rows != null) {
            String screenerId = this.screenerDetail.id;
            // Both this method and ensureDefaultSort look up the sort state by the same screener
            // id, so the defaults written there are read here.
            StateHolder sortParams = CacheRegistry.shared.getOrCreate(screenerId);
            String sortByHeaderText = this.getString(R.string.label_sort_by) + sortParams.label;
            this.sortByText.setText(sortByHeaderText);
            String colorCode = (String) sortParams.value;
            ArrayList<StockRow> sortedRows = this.screenerDetail.rows;
            // The comparator gets the sort column name, the stored value as a String, and the
            // enabled flag, which is true for ascending.
            RowComparator comparator = new RowComparator(sortParams.label, colorCode, sortParams.enabled);
            // Sorts the list in place. After onVisible the adapter holds this same list, so
            // the table order changes with it.
            sortedRows.sort(comparator);
        }

        System.currentTimeMillis();
    }

    /** Hands the detail's headers and rows to the table adapter, as onVisible does; empty lists when either is missing. */
    public final void refreshRows() {
        ScreenerDetail detail = this.screenerDetail;
        // Same null rule as onVisible, but no notify call follows here.
        boolean ready = detail.headers != null && detail.rows != null;
        this.tableAdapter.columns = ready ? detail.headers : new ArrayList<>();
        this.tableAdapter.rows = ready ? detail.rows : new ArrayList<>();
    }

    /**
     * View.VISIBLE expands; any other value collapses and also hides the criteria bubble if it is shown.
     */
    public final void setHeaderExpanded(int headerExpandedState) {
        if (headerExpandedState == View.VISIBLE) {
            this.descriptionLayout.setVisibility(View.VISIBLE);
            StickyScrollView scrollView = this.stickyScrollView;
            // scrolls back to the top
            scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());
            this.expandButton.setImageDrawable(this.getResources().getDrawable(R.drawable.std_button_picker_reverse_small));
        } else {
            this.descriptionLayout.setVisibility(View.GONE);
            this.expandButton.setImageDrawable(this.getResources().getDrawable(R.drawable.std_button_picker_small));
            // The criteria bubble is hidden only when collapsing; expanding never shows it again.
            if (this.criteriaBubble.getVisibility() == View.VISIBLE) {
                this.criteriaBubble.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Does nothing while detached from an activity. The button reads "Following" only when the
     * mobile notification setting is enabled and the screener is followed. If either is false it
     * reads "Follow" with the off icon.
     */
    public final void updateFollowButton() {
        if (this.getActivity() != null) {
            boolean isFollowing = Session.getInstance().dataCache.getNotificationMobileSetting().isEnabled() && this.screenerDetail.followed;
            String buttonText = isFollowing ? "Following" : "Follow";
            this.followButton.setText(buttonText);
            int drawable;
            if (isFollowing) {
                drawable = R.drawable.follow_noti_on;
            } else {
                drawable = R.drawable.follow_noti_off;
            }

            // Only the start drawable is set; the zeros clear the top, end and bottom drawables.
            this.followButton.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }

    }

    /**
     * Reverses the loading state set in onVisible, and also shows the in-scroll layout and
     * the table.
     */
    public final void showContent() {
        this.waitBar.setVisibility(View.GONE);
        this.stickyScrollView.setVisibility(View.VISIBLE);
        this.headerLayout.setVisibility(View.VISIBLE);
        this.inScrollLayout.setVisibility(View.VISIBLE);
        this.expandButton.setVisibility(View.VISIBLE);
        this.screenerTable.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the followed flag first so the button reflects it at once. Then it queues a throttled
     * request, records an analytics event and, on follow, may show a confirmation dialog.
     */
    public final void followScreener(boolean isFollowing) {
        this.screenerDetail.followed = isFollowing;
        String screenerId = this.screenerDetail.id;
        if (AppUtils.followThrottler == null) {
            AppUtils.followThrottler = new TripleHolder();
        }

        TripleHolder tripleHolder = AppUtils.followThrottler;
        QuickScreenerRequest request = new QuickScreenerRequest(this, isFollowing, screenerId);
        PublishSubject subject = (PublishSubject) tripleHolder.second;
        // The request is queued and remembered as pending only while a subject exists, that is
        // between onVisible and onInvisible.
        if (subject != null) {
            tripleHolder.first = request;
            subject.onNext(request);
        }

        this.updateFollowButton();
        ActionClient actionClient = ActionClient.getInstance();
        String actionType;
        // The event name depends on the new state, and the screener title is attached under
        // "screener".
        if (isFollowing) {
            actionType = "STOCK_SCREENER_FOLLOW";
        } else {
            actionType = "STOCK_SCREENER_UNFOLLOW";
        }

        AlertStatFactory statFactory = ActionClient.getInstance().connector;
        HashMap<String, String> ticker = new HashMap<String, String>();
        ticker.put("screener", this.screenerDetail.title);
        actionClient.recordEvent(StatBuilderFactory.buildSenseApi(actionType, "STOCK_SCREENER-DETAIL", ticker, FeatureNames.stockScreener));
        Context context = this.getActivity();
        // The dialog is shown only for a follow, only while attached to an activity, and only when
        // the per-broker, per-user flag in the "STOCKSCREENER_NOT_SHOW_FOLLOW_DIALOG" preferences
        // is not set; a missing flag counts as false.
        if (isFollowing && context != null) {
            UserLoginInfo userLoginInfo = Session.getInstance().connection;
            android.content.SharedPreferences prefs = context.getSharedPreferences("STOCKSCREENER_NOT_SHOW_FOLLOW_DIALOG", Context.MODE_PRIVATE);
            String brokerId = userLoginInfo.brokerId;
            String username = userLoginInfo.username;
            String prefsKey = android.support.v4.media.session.BuilderText.builder(brokerId, "_").append(StoragePrefs.toPrefKey(username)).toString();
            boolean doNotShowDialog = prefs.getBoolean(prefsKey, false);
            if (!doNotShowDialog) {
                FollowingSuccessDialog dialog = new FollowingSuccessDialog();
                dialog.listener = new CallbackAdapter(context);
                dialog.show(this.mainActivity.getSupportFragmentManager(), "FollowingSuccessDialogFragment");
            }
        }

    }

    /**
     * Fills in the sort state only when its label is empty, so a sort already chosen for this
     * screener is kept. Any exception, such as a null detail, a null label or a null sort column
     * name, is logged and the state stays partly filled.
     */
    public final void ensureDefaultSort() {
        try {
            String screenerId = this.screenerDetail.id;
            StateHolder sortParams = CacheRegistry.shared.getOrCreate(screenerId);
            if (sortParams.label.isEmpty()) {
                ScreenerDetail screenerDetail = this.screenerDetail;
                // With no sortBy from the detail, the default is the "Symbol" column ascending.
                if (screenerDetail.sortBy == null) {
                    screenerDetail.sortBy = new ScreenerSortBy();
                    ScreenerSortBy screenerSortBy = this.screenerDetail.sortBy;
                    screenerSortBy.direction = "ASC";
                    screenerSortBy.shortName = "Symbol";
                }

                ScreenerDetail screenerDetailRef = this.screenerDetail;
                String sortColumnName = screenerDetailRef.sortBy.shortName;
                ArrayList<ScreenerHeader> headers = screenerDetailRef.headers;
                ScreenerHeader defaultColumn = null;
                // The first header whose shortName matches the sort column wins. When none
                // matches, or headers is null, the stored value is left as it was.
                if (headers != null) {
                    Iterator headerIterator = headers.iterator();

                    while(headerIterator.hasNext()) {
                        ScreenerHeader header = (ScreenerHeader)headerIterator.next();
                        if (sortColumnName.equals(header.shortName)) {
                            defaultColumn = header;
                            break;
                        }
                    }
                }

                ScreenerSortBy sortBy = this.screenerDetail.sortBy;
                sortParams.label = sortBy.shortName;
                // The direction match ignores case, so "asc" and "Asc" mean ascending, while
                // "DESC" or null give false.
                sortParams.enabled = "ASC".equalsIgnoreCase(sortBy.direction);
                if (defaultColumn != null) {
                    sortParams.value = defaultColumn.dataType;
                }
            }
        } catch (Exception e) {
            Log.e("ScreenerDetailFragemnt", "ScreenerDetailFragemnt sortByDefault: ", e);
        }

    }

    /**
     * Returns false so the touched view still handles the event after asking its parent not to
     * intercept.
     */
    public final class DisallowInterceptTouchListener implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View view, MotionEvent motionevent) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }

    }

    /**
     * parentView is the view whose parent receives the request, here the table passed in by
     * onCreateView, not the view being touched.
     */
    public final class ParentTouchListener implements View.OnTouchListener {
        public final View parentView;

        public ParentTouchListener(View parentView) {
            this.parentView = parentView;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // Returns false, so the touched view (the scroll view) still handles the event itself.
            this.parentView.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }

}
