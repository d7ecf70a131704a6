/*
 * Edits notification alert criteria as two lists of item views: price/volume conditions in
 * priceCriteriaList and news symbols in newsCriteriaList. reloadCriteria rebuilds both lists from
 * the AlertSettings held in the session. hasUnsavedChanges compares those stored lists with the
 * on-screen rows, and the result switches the title text. Saving sends the non-blank rows in one
 * request; on a successful response it writes them back into the stored settings, then on the main
 * looper rebuilds the rows and switches tab. Symbol picking records editMode and editIndex before
 * starting SymbolSelectorActivity, and doResumeFragment later applies
 * UserSession.lastSelectedSymbol to that row.
 */
package com.brabetix.streaming.mymenu.notification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import app.event.ErrorMessage;
import app.analytics.AlertSettings;
import app.analytics.NewsSymbolSetting;
import app.analytics.PriceVolCondition;
import com.brabetix.streaming.mymenu.MyMenuFragment;
import com.brabetix.streaming.moremenu.notification.AlertCriteriaHost;
import com.brabetix.streaming.moremenu.notification.NotiNewsCriteriaItem;
import com.brabetix.streaming.moremenu.notification.NotiPriceCriteriaItem;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.user.DataClient;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.RequestFactory;
import com.brabetix.streaming.util.navigation.TabEntry;
import com.brabetix.streaming.util.navigation.TabHistory;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class NotiAlertCriteriaFragment extends StreamingSubTabFragment implements AlertCriteriaHost {
    private MyMenuFragment myMenuFragment;
    private MainActivity mainActivity;

    /**
     * Client used both to enqueue the save request and to post error messages when saving fails.
     */
    R2d2Client session = EventDispatcher.getClient();
    /**
     * Holds the tags of save requests in flight: a tag is added before enqueue and removed in both
     * callbacks. The set is synchronized because onResponse hands its view work to the main
     * looper, so the callbacks may run on another thread.
     */
    private Set<String> savedNewsSymbols = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Every selectable symbol (stocks, then derivative series, then spot series), sorted and
     * passed to the selector as its symbol list.
     */
    private ArrayList<String> priceSymbols = new ArrayList<>();
    /**
     * Symbols already used by news rows, rebuilt on each selector opening and passed as the
     * blacklist.
     */
    private ArrayList<String> newsSymbolList = new ArrayList<>();

    @BindView(R.id.noti_scrollview)
    ScrollView notiScrollView;
    @BindView(R.id.button_back)
    ImageView backToMore;
    @BindView(R.id.noti_criteria_setting_title)
    TextView settingTitle;
    @BindView(R.id.noti_add_price_criteria)
    LinearLayout addPriceCriteria;
    @BindView(R.id.noti_add_news_criteria)
    LinearLayout addNewsCriteria;
    @BindView(R.id.noti_price_criteria_list)
    LinearLayout priceCriteriaList;
    @BindView(R.id.noti_news_criteria_list)
    LinearLayout newsCriteriaList;

    /**
     * -1 means rows not loaded yet, 0 idle, 1 a price row awaits a symbol, 2 a news row awaits a
     * symbol.
     */
    int editMode = -1;
    /**
     * Child index of the row waiting for a selected symbol, or -1 when none.
     */
    int editIndex = -1;
    @BindView(R.id.noti_buttom_space)
    Space buttomSpace;
    /**
     * Last result of hasUnsavedChanges, written only by setDirty.
     */
    boolean dirty;


    public static NotiAlertCriteriaFragment newInstance(int tabIndex, int subtabIndex) {
        NotiAlertCriteriaFragment fragment = new NotiAlertCriteriaFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subtabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataClient dataClient = UserSession.getInstance().dataClient;

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fm_mo_noti_alert_criteria, container, false);
        ButterKnife.bind(this, view);
        mainActivity = ((MainActivity)getActivity());
        myMenuFragment = (MyMenuFragment)mainActivity.getTabFragment(UserSession.getInstance().customizeManager.getMymenuPosition());
        backToMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reopens whatever tab entry is on top of TabHistory.
                TabEntry tabEntry = TabHistory.getInstance().peek();
                ((MainActivity)getActivity()).openTab(tabEntry.tabIndex, tabEntry.subtabIndex, true);
            }
        });

        // Filled only while empty, so creating the view again on the same instance does not append
        // every symbol a second time.
        if(priceSymbols.size() == 0){
            for(int i = 0; i < dataClient.stocks.size(); i++){
                priceSymbols.add(dataClient.stocks.get(i).symbol);
            }

            for(int i = 0; i < dataClient.derivativeSeries.size(); i++){
                priceSymbols.add(dataClient.derivativeSeries.get(i).symbol);
            }

            for(int i = 0; i < dataClient.spotSeries.size(); i++){
                priceSymbols.add(dataClient.spotSeries.get(i).symbol);
            }
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The spacer is half the screen height, e.g. 960 px on a 1920 px display; it is hidden at
        // the end of this method, and item views reach it through getButtomSpace.
        buttomSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, displaymetrics.heightPixels/2));

        Collections.sort(priceSymbols);

        notiScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            long lastScrollY = 0;
            @Override
            public void onScrollChanged() {
                // Close any open dropdown once the list has scrolled noticeably
                if(Math.abs(lastScrollY-notiScrollView.getScrollY())>20) {
                    lastScrollY = notiScrollView.getScrollY();

                    int countItem = priceCriteriaList.getChildCount();
                    for (int i = 0; i < countItem; i++) {
                        // A failure on one child is printed and the loop moves on to the remaining
                        // rows.
                        try {
                            NotiPriceCriteriaItem ii = (NotiPriceCriteriaItem) priceCriteriaList.getChildAt(i);
                            if (ii.smartPopup != null && ii.pricePopupWindow.isShowing()) {
                                ii.smartPopup.dismissPopup();
                                hideBottomSpace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
        hideBottomSpace();
        return  view;
    }


    @OnClick(R.id.noti_setting_save)
    public void clickSaveAlertCriteria(){
        // The entry on top of TabHistory becomes the destination once the save succeeds.
        TabEntry tabEntry = TabHistory.getInstance().peek();
        saveAlertCriteria(tabEntry.tabIndex, tabEntry.subtabIndex);
    }

    public final void hideBottomSpace(){
        buttomSpace.setVisibility(View.GONE);
    }

    /**
     * Throws away every on-screen row, including unsaved edits, and rebuilds both lists from the
     * stored settings. Price rows get the scroll view; news rows start out of edit mode.
     */
    private void reloadCriteria(){
        priceCriteriaList.removeAllViews();
        newsCriteriaList.removeAllViews();

        AlertSettings fvNotificationMobileSetting = UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting();

        for(PriceVolCondition priceVolConditionList : fvNotificationMobileSetting.getPriceVolConditions()){
            NotiPriceCriteriaItem notiPriceCriteriaItem = new NotiPriceCriteriaItem(getActivity(), this, notiScrollView);
            notiPriceCriteriaItem.setPriceVolConditionList(priceVolConditionList);
            priceCriteriaList.addView(notiPriceCriteriaItem);
        }
        for(NewsSymbolSetting newsList : fvNotificationMobileSetting.getNews()){
            NotiNewsCriteriaItem notiNewsCriteriaItem = new NotiNewsCriteriaItem(getActivity(), this);
            notiNewsCriteriaItem.setNewsList(newsList);
            notiNewsCriteriaItem.setEditMode(false);
            newsCriteriaList.addView(notiNewsCriteriaItem);
        }
        updateAddButtons();
    }

    /**
     * Ends editing on every price row, then keeps only rows whose symbol, condition and value are
     * all non-blank; a row with value "  " is dropped. If an exception occurs, the rows gathered
     * before it are still returned.
     */
    private List<PriceVolCondition> collectValidPriceCriteria(){
        List<PriceVolCondition> priceVolConditionLists = new ArrayList<>();

        try{
            int priceCriteriaCount = priceCriteriaList.getChildCount();
            for(int priceCriteriaIndex = 0; priceCriteriaIndex < priceCriteriaCount; priceCriteriaIndex++){
                View view = priceCriteriaList.getChildAt(priceCriteriaIndex);
                if(view instanceof NotiPriceCriteriaItem){
                    ((NotiPriceCriteriaItem)view).setEditing(false);
                    PriceVolCondition currentCriteria = ((NotiPriceCriteriaItem)view).getPriceVolConditionList();
                    if(currentCriteria.getSymbol() == null || currentCriteria.getSymbol().trim().equals("")
                            || currentCriteria.getCondition() == null || currentCriteria.getCondition().trim().equals("")
                            || currentCriteria.getValue() == null || currentCriteria.getValue().trim().equals("")){
                        continue;
                    }
                    priceVolConditionLists.add(currentCriteria);
                }
            }
        }catch(Exception e){
            e.printStackTrace();;
        }
        return priceVolConditionLists;
    }

    /**
     * refreshList true also takes each news row out of edit mode; false leaves rows as they are.
     * Rows with a blank symbol are skipped.
     */
    private List<NewsSymbolSetting> collectNewsCriteria(boolean refreshList){
        List<NewsSymbolSetting> newsLists = new ArrayList<>();

        try{
            int newsCriteriaCount = newsCriteriaList.getChildCount();
            for(int newsCriteriaIndex = 0; newsCriteriaIndex < newsCriteriaCount; newsCriteriaIndex++){
                View view = newsCriteriaList.getChildAt(newsCriteriaIndex);
                if(view instanceof NotiNewsCriteriaItem){
                    if(refreshList){
                        ((NotiNewsCriteriaItem)view).setEditMode(false);
                    }
                    NewsSymbolSetting news = ((NotiNewsCriteriaItem)view).getNewsList();
                    if(news.getSymbol() == null || news.getSymbol().trim().equals("")){
                        continue;
                    }
                    newsLists.add(news);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return newsLists;
    }

    public final void saveAlertCriteria(final int tabIndex, final int subtabIndex) {
        // The progress dialog is dismissed when systemServer is null and in every callback branch.
        final ProgressDialog pd = ProgressDialog.show(getActivity(), "", "Save alert valueMap. Please wait...", true);


        UserSession userSession = UserSession.getInstance();
        if(userSession != null){

            if(userSession.systemServer == null){
                pd.dismiss();
                return;
            }

            // Collecting also ends editing on the rows, so they show the values that are about to
            // be sent.
            final List<PriceVolCondition> priceVolConditionLists = collectValidPriceCriteria();
            final List<NewsSymbolSetting> newsLists = collectNewsCriteria(true);

            final ApiRequest apiRequest = RequestFactory.createNotificationSettingRequest(priceVolConditionLists, newsLists);
            savedNewsSymbols.add(apiRequest.tag);
            session.getRequestManager().enqueue(apiRequest, new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    savedNewsSymbols.remove(apiRequest.tag);
                    session.getRequestManager().postError(new ErrorMessage("Update Notification Setting fail."));

                    pd.dismiss();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    savedNewsSymbols.remove(apiRequest.tag);
                    if(response.isSuccessful()){
                        // Storing the sent lists makes them the baseline that hasUnsavedChanges
                        // compares against. The raw casts hold because both collectors build
                        // ArrayLists.
                        AlertSettings fvNotificationMobileSetting = UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting();
                        fvNotificationMobileSetting.setPriceVolConditions((ArrayList) priceVolConditionLists);
                        fvNotificationMobileSetting.setNews((ArrayList) newsLists);

                        response.body().close();

                        pd.dismiss();

                        // Row views may be touched only on the main thread. The rebuild uses the
                        // just-stored lists, so refreshDirtyState then finds nothing changed
                        // before navigating.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                reloadCriteria();
                                refreshDirtyState();
                                navigateToTab(tabIndex, subtabIndex);
                            }

                        });
                    }else{
                        response.body().close();
                        session.getRequestManager().postError(new ErrorMessage("Update Notification Setting fail."));
                        pd.dismiss();
                    }

                }
            });
        }
    }

    /**
     * Pops a clone of the history until an entry equal to the target appears; history then becomes
     * that clone without the target and everything above it. With stack A,B,C (C on top) and
     * target B, C and B are popped and history becomes A. If no entry matches, history stays
     * untouched.
     */
    public final void navigateToTab(int tabIndex, int subtabIndex){
        TabHistory tabHistory = TabHistory.getInstance();
        TabEntry tabEntry = new TabEntry(tabIndex, subtabIndex);
        Stack<TabEntry> tabEntryStack = (Stack<TabEntry>) tabHistory.entries.clone();
        int size = tabEntryStack.size();
        TabEntry currentEntry;
        for(int i=0; i<size; i++){
            currentEntry = tabEntryStack.pop();
            if(currentEntry.equals(tabEntry)){
                tabHistory.entries = tabEntryStack;
                break;
            }
        }
        ((MainActivity) getActivity()).switchTab(tabIndex, subtabIndex, false, true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows load only on the first resume, so edits survive later resumes such as a return from
        // the selector.
        if(editMode == -1){
            editMode = 0;
            reloadCriteria();
        }

        refreshDirtyState();
    }

    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();

        UserSession userSession = UserSession.getInstance();
        // Runs after the selector returns: a price row takes the selected symbol directly. A news
        // row takes it only if no symbol in newsSymbolList matches it ignoring case. That list
        // includes the row's own current symbol, so re-selecting the same symbol changes nothing.
        if((editMode == 1 || editMode == 2) && editIndex >= 0) {
            if(userSession.lastSelectedSymbol != null){
                if(editMode == 1){
                    NotiPriceCriteriaItem notiPriceCriteriaItem = (NotiPriceCriteriaItem)priceCriteriaList.getChildAt(editIndex);
                    if(notiPriceCriteriaItem != null) {
                        notiPriceCriteriaItem.setSymbolEdt(userSession.lastSelectedSymbol);
                    }
                }else if(editMode == 2){
                    NotiNewsCriteriaItem notiNewsCriteriaItem = (NotiNewsCriteriaItem)newsCriteriaList.getChildAt(editIndex);
                    if(notiNewsCriteriaItem != null) {
                        // Only apply the selected symbol if no other news criterion uses it yet
                        boolean duplicate = false;
                        ArrayList<String> blacklist = collectNewsSymbols();
                        for(String symbol : blacklist){
                            if(symbol.equalsIgnoreCase(userSession.lastSelectedSymbol)){
                                duplicate = true;
                                break;
                            }
                        }
                        if(!duplicate) {
                            notiNewsCriteriaItem.setSymbolText(userSession.lastSelectedSymbol);
                        }
                    }
                }
            }
            // Reset even when no symbol was chosen, so a later resume does not reapply an old
            // selection.
            editMode = 0;
            editIndex = -1;

        }else if(editMode == -1){
            editMode = 0;
            reloadCriteria();
        }

        refreshDirtyState();
    }

    /**
     * editIndex comes from indexOfChild and is -1 if the view is not in that list;
     * doResumeFragment then ignores the return. Any editMode other than 1 or 2 resets to idle
     * without launching.
     */
    public final void openSymbolSelector(View view, int editMode){
        this.editMode = editMode;
        newsSymbolList.clear();
        if(this.editMode == 1) {
            editIndex = priceCriteriaList.indexOfChild(view);
        }else if(this.editMode == 2){
            editIndex = newsCriteriaList.indexOfChild(view);
            collectNewsSymbols();
        }

        if(this.editMode != 1 && this.editMode != 2){
            this.editMode = 0;
            return;
        }

        {
            Intent intent = new Intent(getActivity(), SymbolSelectorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // The full symbol list and the news blacklist travel as extras under these keys; for
            // price rows the blacklist is empty.
            intent.putExtra("SYMBOL_LIST_KEY", priceSymbols);
            intent.putExtra("BLACKLIST_KEY", newsSymbolList);
            getActivity().startActivity(intent);
        }
    }



    /**
     * Appends each non-empty news-row symbol not already present, leaving rows in edit mode, and
     * returns the newsSymbolList field itself rather than a copy.
     */
    private ArrayList<String> collectNewsSymbols(){
        List<NewsSymbolSetting> newList = collectNewsCriteria(false);
        for(NewsSymbolSetting news : newList) {
            if (!news.getSymbol().isEmpty() && !newsSymbolList.contains(news.getSymbol())) {
                newsSymbolList.add(news.getSymbol());
            }
        }
        return newsSymbolList;
    }

    /**
     * Removing a row frees a slot under the 10-criteria limit and changes the row count, so the
     * view is always marked dirty unless counts again match the stored settings.
     */
    public final void removePriceCriteria(View itemReference){
        priceCriteriaList.removeView(itemReference);
        updateAddButtons();
        refreshDirtyState();
    }

    public final void removeNewsCriteria(View itemReference){
        newsCriteriaList.removeView(itemReference);
        updateAddButtons();
        refreshDirtyState();
    }


    @OnClick(R.id.noti_add_price_criteria)
    public void clickAddPriceCriteria(){
        // New rows are appended last and start editable; the count change alone makes
        // hasUnsavedChanges report true.
        NotiPriceCriteriaItem item = new NotiPriceCriteriaItem(getActivity(), this, notiScrollView);
        item.setEditing(true);
        priceCriteriaList.addView(item);
        updateAddButtons();
        refreshDirtyState();
    }

    @OnClick(R.id.noti_add_news_criteria)
    public void clickAddNewsCriteria(){
        NotiNewsCriteriaItem item = new NotiNewsCriteriaItem(getActivity(), this);
        newsCriteriaList.addView(item);
        item.setEditMode(true);
        updateAddButtons();
        refreshDirtyState();
    }

    // At most 10 criteria in total; hide the add buttons once reached
    public void updateAddButtons(){
        // Seven price rows and three news rows make 10, so both add buttons hide; removing any row
        // shows them again.
        if(priceCriteriaList.getChildCount()+newsCriteriaList.getChildCount() >= 10){
            addPriceCriteria.setVisibility(View.GONE);
            addNewsCriteria.setVisibility(View.GONE);
        }else{
            addPriceCriteria.setVisibility(View.VISIBLE);
            addNewsCriteria.setVisibility(View.VISIBLE);
        }
    }


    public final void refreshDirtyState(){
        setDirty(hasUnsavedChanges());
    }

    /**
     * Any count difference means changed. Otherwise rows are compared by position: symbol,
     * condition and enable must be equal, and values are compared after removing commas, within
     * 0.00001, so "1,000" equals "1000.000001". Any exception, such as a null field, a non-numeric
     * value or a child of the wrong type, counts as changed.
     */
    private boolean hasUnsavedChanges(){
        try {
            AlertSettings fvNotificationMobileSetting = UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting();
            List<PriceVolCondition> priceVolConditionLists = fvNotificationMobileSetting.getPriceVolConditions();
            List<NewsSymbolSetting> newsLists = fvNotificationMobileSetting.getNews();

            if (priceVolConditionLists.size() != priceCriteriaList.getChildCount() || newsLists.size() != newsCriteriaList.getChildCount()) {
                return true;
            }

            try {
                PriceVolCondition pp;
                PriceVolCondition pptmp;
                for (int i = 0; i < priceVolConditionLists.size(); i++) {
                    pp = priceVolConditionLists.get(i);
                    pptmp = ((NotiPriceCriteriaItem) priceCriteriaList.getChildAt(i)).getPriceVolConditionList();

                    try {
                        if (!pp.getSymbol().equals(pptmp.getSymbol())
                                || !pp.getCondition().equals(pptmp.getCondition())
                                || Math.abs(Double.parseDouble(pp.getValue().replace(",", "")) - Double.parseDouble(pptmp.getValue().replace(",", ""))) > 0.00001d
                                || !pp.getEnable().equals(pptmp.getEnable())) {
                            return true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return true;
                    }
                }

                NewsSymbolSetting nn;
                NewsSymbolSetting nntmp;
                for (int i = 0; i < newsLists.size(); i++) {
                    nn = newsLists.get(i);
                    nntmp = ((NotiNewsCriteriaItem) newsCriteriaList.getChildAt(i)).getNewsList();

                    if (!nn.getSymbol().equals(nntmp.getSymbol())
                            || !nn.getEnable().equals(nntmp.getEnable())) {
                        return true;
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            return true;
        }

        return false;
    }

    /**
     * Swaps the title between its two strings. getString throws if the fragment is not attached;
     * that exception is printed, not rethrown.
     */
    private void setDirty(boolean dirty){
        this.dirty = dirty;
        try {
            if (dirty) {
                settingTitle.setText(getString(R.string.noti_alert_criteria_change));
            } else {
                settingTitle.setText(getString(R.string.noti_alert_criteria));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public final boolean isAnalyticsEnabled() {
        // Returns whether edits differ from the stored settings; when they do not, the rows are
        // first rebuilt from those settings.
        boolean needCheckBeforeLeave = hasUnsavedChanges();
        if(!needCheckBeforeLeave){
            reloadCriteria();
        }
        return needCheckBeforeLeave;
    }

    @Override
    public final void onPageChanged(final int tabIndex, final int subtabIndex) {
        // Yes saves and navigates only after a successful response. No discards edits by
        // rebuilding, then navigates. Cancel stays on this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.alert_confirm_title));
        builder.setMessage(getResources().getString(R.string.noti_alert_save_change));
        builder.setPositiveButton(getResources().getString(R.string.alert_yes),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    saveAlertCriteria(tabIndex, subtabIndex);
                }
            });
        builder.setNegativeButton(getResources().getString(R.string.alert_no),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    reloadCriteria();
                    refreshDirtyState();
                    dialog.cancel();
                    navigateToTab(tabIndex, subtabIndex);
                }
            });
        builder.setNeutralButton(getResources().getString(R.string.alert_cancel),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
        });
        builder.create().show();
    }

    @Override
    public final String getAnalyticsType() {
        // Fixed analytics type reported for this screen.
        return "NOTI_SETTING-NOTI_CRITERIA";
    }

    @Override
    public LinearLayout getPriceCriteriaList() {
        return priceCriteriaList;
    }

    @Override
    public LinearLayout getNewsCriteriaList() {
        return newsCriteriaList;
    }

    @Override
    public Space getButtomSpace() {
        return buttomSpace;
    }

    @Override
    public void updateSettingTitle() {
        // Lets item views refresh the dirty title after they change a value.
        refreshDirtyState();
    }

    @Override
    public void openSymbolSelector(FrameLayout parent, int type) {
        // Adapts the host-interface overload to the View-based method above.
        openSymbolSelector((View) parent, type);
    }

}
