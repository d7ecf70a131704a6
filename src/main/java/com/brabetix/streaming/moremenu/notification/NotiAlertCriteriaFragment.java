/*
 * Builds one row view per cached price/volume or news alert, lets the user add rows and pick
 * symbols for them, and posts the rows as JSON on save. reloadCriteriaViews rebuilds both lists
 * from Session's data cache, and hasCriteriaChanged compares the rows with that cache index by
 * index; its result sets the title text and drives back handling. Symbol picking is a round trip:
 * openSymbolSelector records pendingEditType and pendingEditIndex and starts the selector
 * activity, and the next reloadCriteria writes Session.pendingCode into the recorded row and
 * resets both fields. saveCriteria hands the request to SaveCriteriaCallback. The callback shares
 * pendingRequestTags, apiClient and the progress dialog with this fragment.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.lifecycle.CriteriaPositionStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;


import app.message.ResultHandler;
import app.message.RealtimeDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AlertSettings;
import app.analytics.NewsSymbolSetting;
import app.analytics.PriceVolCondition;

import app.account4.AccountSelection;
import app.account4.StatusRecord;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequest;

import base.BaseFragment;

import events.ChartConfig;

import app.session2.Session;
import app.session2.SubscriptionBook;


/**
 * Screen for editing the user's price/volume and news alert criteria. Each criterion is one child
 * view in one of two lists. The lists are compared with the saved settings in Session and
 * posted to the server on save.
 */
public class NotiAlertCriteriaFragment extends BaseFragment implements AlertCriteriaHost {

    /**
     * Values for pendingEditType. DEFAULT_MODE means no symbol pick is pending, and PRICE_MODE and
     * NEWS_MODE name the list whose row waits for a symbol. The field's initial -1 marks a
     * fragment whose rows have never been built.
     */
    public static final int DEFAULT_MODE = 0;
    private static final int PRICE_MODE = 1;
    private static final int NEWS_MODE = 2;

    /**
     * Set from getActivity in onCreateView, so it is null until the view has been created.
     */
    public MainActivity mainActivity;

    @BindView(R.id.noti_criteria_setting_title)
    TextView settingTitle;
    @BindView(R.id.noti_scrollview)
    ScrollView notiScrollView;
    @BindView(R.id.noti_price_criteria_list)
    LinearLayout priceCriteriaList;
    @BindView(R.id.noti_news_criteria_list)
    LinearLayout newsCriteriaList;
    @BindView(R.id.noti_add_price_criteria)
    LinearLayout addPriceCriteria;
    @BindView(R.id.noti_add_news_criteria)
    LinearLayout addNewsCriteria;
    @BindView(R.id.noti_buttom_space)
    Space buttomSpace;
    @BindView(R.id.button_back)
    ImageView backToMore;

    /**
     * Tags of save requests in flight: saveCriteria adds each request's tag before sending, and
     * SaveCriteriaCallback.onSaveFailed removes it.
     */
    public final HashSet pendingRequestTags = new HashSet();

    public final ResultHandler apiClient = ResultHandler.instance;

    /**
     * Labels and keys of every symbol in the session catalog, sorted; rebuilt on each
     * reloadCriteria and sent to the selector under SYMBOL_LIST_KEY.
     */
    public final ArrayList<String> symbolList = new ArrayList<>();
    /**
     * Symbols already used by news rows, sent to the selector under BLACKLIST_KEY.
     * collectBlacklistSymbols only appends to this list, so openSymbolSelector clears it first.
     */
    public final ArrayList<String> blacklistSymbols = new ArrayList<>();
    /**
     * Mode and child index of the row waiting for a selector result; an index of -1 means no row
     * is recorded.
     */
    public int pendingEditType = -1;
    public int pendingEditIndex = -1;

    @Override
    public String getScreenName() {
        return "NOTI_SETTING-NOTI_CRITERIA";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_mo_noti_alert_criteria, container, false);
        ButterKnife.bind(this, v);

        mainActivity = (MainActivity) getActivity();

        // Back reopens the page and sub-page held by CriteriaPositionStore, the same position
        // clickSaveAlertCriteria saves for.
        backToMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChartConfig position = CriteriaPositionStore.getInstance().peek();
                ((MainActivity) getActivity()).openCriteriaPage(position.page, position.subPage, true);
            }
        });

        // The bottom spacer is half the screen height, e.g. 960 px on a 1920 px tall display,
        // giving a row near the end room to scroll up while the spacer shows; it is hidden again
        // before the view is returned.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        buttomSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, displayMetrics.heightPixels / 2));

        notiScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            private long lastScrollY=0L;
            @Override
            public void onScrollChanged() {

                // Only a move of more than 20 px since the last handled position counts, e.g. from
                // 0 to 25 but not 0 to 15. On each counted move, any price row with a showing
                // popup has it dismissed and the spacer hidden.
                if(Math.abs(lastScrollY - notiScrollView.getScrollY()) > 20) {
                    lastScrollY = notiScrollView.getScrollY();
                    int childCount = priceCriteriaList.getChildCount();
                    NotiPriceCriteriaItem notiPriceCriteriaItem;
                    for (int i = 0; i < childCount; ++i) {
                        // A child that is not a NotiPriceCriteriaItem, or that has no popup
                        // window, throws here; the exception is printed and the loop goes on with
                        // the next child.
                        try {
                            notiPriceCriteriaItem = (NotiPriceCriteriaItem) priceCriteriaList.getChildAt(i);
                            if (notiPriceCriteriaItem.smartPopup != null && notiPriceCriteriaItem.pricePopupWindow.isShowing()) {
                                notiPriceCriteriaItem.smartPopup.dismissPopup();
                                notiPriceCriteriaItem.fragment.getButtomSpace().setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

        buttomSpace.setVisibility(View.GONE);
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Rows are built only on the first resume (mode still -1); later resumes keep the user's
        // unsaved rows and only refresh the title.
        if (this.pendingEditType == -1) {
            this.pendingEditType = DEFAULT_MODE;
            this.reloadCriteriaViews();
        }

        this.updateSettingTitle();
    }

    /**
     * Rebuilds the symbol list each time, then applies any pending selector result to its row, or
     * does the first-load build if no resume has done it yet.
     */
    @Override
    public void reloadCriteria() {
        super.reloadCriteria();

        Session globalSession = Session.getInstance();
        SubscriptionBook symbolsObj = globalSession.catalog;
        symbolList.clear();
        // The symbol list holds the stateItems labels, then the activeList keys, then the
        // inactiveList keys, before one sort; a symbol found in more than one source appears more
        // than once.
        for (int i = 0; i < symbolsObj.stateItems.size(); i++) {
            symbolList.add(((AccountSelection) symbolsObj.stateItems.get(i)).label);
        }
        for (int i = 0; i < symbolsObj.activeList.size(); i++) {
            symbolList.add(((StatusRecord) symbolsObj.activeList.get(i)).key);
        }
        for (int i = 0; i < symbolsObj.inactiveList.size(); i++) {
            symbolList.add(((StatusRecord) symbolsObj.inactiveList.get(i)).key);
        }

        Collections.sort(symbolList);

        Session session = Session.getInstance();
        // Coming back from the selector: the recorded mode and index name the row that receives
        // Session.pendingCode. An index no longer present gives null from getChildAt, and that row
        // is skipped.
        if ((pendingEditType == PRICE_MODE || pendingEditType == NEWS_MODE)  && this.pendingEditIndex >= 0
                ) {
            if (session.pendingCode != null) {
                if (pendingEditType == PRICE_MODE) {
                    NotiPriceCriteriaItem price_item = (NotiPriceCriteriaItem) this.priceCriteriaList.getChildAt(this.pendingEditIndex);
                    if (price_item != null) {
                        price_item.setSymbolEdt(session.pendingCode);
                    }
                } else if (pendingEditType == NEWS_MODE) {
                    NotiNewsCriteriaItem news_item = (NotiNewsCriteriaItem) this.newsCriteriaList.getChildAt(this.pendingEditIndex);
                    if (news_item != null) {
                        // A news row does not take a symbol that any news row already has,
                        // compared without case. The current row's own symbol is in that list too,
                        // so choosing it again leaves the row unchanged.
                        ArrayList<String> blacklistSymbols = this.collectBlacklistSymbols();
                        boolean isBlack = false;
                        for (String symbol :
                                blacklistSymbols) {
                            if (symbol.equalsIgnoreCase(session.pendingCode)) {
                                isBlack = true;
                                break;
                            }
                        }
                        if (!isBlack) {
                            news_item.setSymbolText(session.pendingCode);
                        }

                    }
                }
            }
            // Pending state is reset whether or not a code arrived, so a later reload does not
            // apply the same code again.
            this.pendingEditType = DEFAULT_MODE;
            this.pendingEditIndex = -1;
        } else if (pendingEditType == -1) {
            this.pendingEditType = DEFAULT_MODE;
            this.reloadCriteriaViews();
        }
        this.updateSettingTitle();
    }

    @Override
    public boolean onBackPressed() {
        // With unsaved changes it returns true and leaves the rows as they are; otherwise it
        // rebuilds the rows from the cache and returns false.
        boolean isForceExit = hasCriteriaChanged();
        if (!isForceExit) {
            this.reloadCriteriaViews();
        }
        return isForceExit;
    }

    @Override
    public void showSaveConfirmDialog(final int group, final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(getResources().getString(R.string.alert_confirm_title));
        builder.setMessage(getResources().getString(R.string.noti_alert_save_change));
        builder.setPositiveButton(getResources().getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                saveCriteria(group, position);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.alert_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The rows are rebuilt from the cache before the title is recomputed, so the title
                // shows the unchanged text.
                reloadCriteriaViews();
                updateSettingTitle();
                dialog.cancel();
                CriteriaPositionStore.getInstance().save(new ChartConfig(group, position));
                ((MainActivity) getActivity()).openCriteriaEditor(group, position, false, true, true);

            }
        });
        builder.setNeutralButton(getResources().getString(R.string.alert_cancel), new CancelDialogListener());
        AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.noti_add_price_criteria)
    public void clickAddPriceCriteria() {
        // A new price row starts in editing state; adding it can reach the ten-row total and hide
        // both add buttons.
        NotiPriceCriteriaItem item = new NotiPriceCriteriaItem(this.getActivity(), this, notiScrollView);
        item.setEditing(true);
        this.priceCriteriaList.addView(item);
        this.updateAddButtons();
        this.updateSettingTitle();
    }

    @OnClick(R.id.noti_add_news_criteria)
    public void clickAddNewsCriteria() {
        // News rows count toward the same ten-row total as price rows.
        NotiNewsCriteriaItem item = new NotiNewsCriteriaItem(this.getActivity(), this);
        this.newsCriteriaList.addView(item);
        item.setEditMode(true);
        this.updateAddButtons();
        this.updateSettingTitle();
    }

    @OnClick(R.id.noti_save_setting_title)
    public void clickSaveAlertCriteria() {
        // Saves for the position held by CriteriaPositionStore, the one the back button reopens.
        ChartConfig position = CriteriaPositionStore.getInstance().peek();
        this.saveCriteria(position.page, position.subPage);
    }

    /**
     * Reads each news row's setting in child order and skips rows whose symbol is null or blank
     * after trimming. With saveUnedit true, each row also leaves edit mode first. An exception
     * ends the scan and returns the settings read so far.
     */
    public ArrayList collectNewsLists(boolean saveUnedit) {
        ArrayList newsLists = new ArrayList();

        try {
            int childCount = this.newsCriteriaList.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = this.newsCriteriaList.getChildAt(i);
                if (child instanceof NotiNewsCriteriaItem) {
                    // Leave edit mode before reading the item's values
                    if (saveUnedit) {
                        ((NotiNewsCriteriaItem) child).setEditMode(false);
                    }
                    NewsSymbolSetting newsList = ((NotiNewsCriteriaItem) child).getNewsList();
                    if (newsList.getSymbol() != null && !newsList.getSymbol().trim().equals("")) {
                        newsLists.add(newsList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsLists;
    }

    /**
     * Discards every row, unsaved ones included, and builds one row per cached price/volume
     * condition and then one per news setting, in cache order. hasCriteriaChanged compares in this
     * same order.
     */
    public void reloadCriteriaViews() {
        AlertSettings criteriaSettings;
        List priceVolConditions, newsCriteria;

        // Reload Price & Vol Criteria
        this.priceCriteriaList.removeAllViews();
        this.newsCriteriaList.removeAllViews();
        criteriaSettings = Session.getInstance().dataCache.getNotificationMobileSetting();

        priceVolConditions = criteriaSettings.getPriceVolConditions();
        // Price rows get only their data here, so they keep whatever editing state the item starts
        // in; news rows below are set out of edit mode explicitly.
        for (int i = 0; i < priceVolConditions.size(); ++i) {
            NotiPriceCriteriaItem priceItem = new NotiPriceCriteriaItem(this.getActivity(), this, this.notiScrollView);
            priceItem.setPriceVolConditionList((PriceVolCondition) priceVolConditions.get(i));
            this.priceCriteriaList.addView(priceItem);
        }

        // Reload News Criteria
        newsCriteria = criteriaSettings.getNews();
        for (int i = 0; i < newsCriteria.size(); ++i) {
            NotiNewsCriteriaItem newsItem = new NotiNewsCriteriaItem(this.getActivity(), this);
            newsItem.setNewsList((NewsSymbolSetting) newsCriteria.get(i));
            newsItem.setEditMode(false);
            this.newsCriteriaList.addView(newsItem);
        }

        this.updateAddButtons();
    }

    /**
     * Reports a change when either row count differs from the cache, or when any row differs from
     * the cached entry at the same index. Any exception counts as a change, e.g. a null saved
     * symbol, a non-numeric value or a child of another type.
     */
    public boolean hasCriteriaChanged() {
        try{
            AlertSettings criteriaSettings = Session.getInstance().dataCache.getNotificationMobileSetting();
            List<PriceVolCondition> priceVolConditions = criteriaSettings.getPriceVolConditions();
            List<NewsSymbolSetting> newsCriteria = criteriaSettings.getNews();

            // Check number of criteria items
            if (priceVolConditions.size() != priceCriteriaList.getChildCount() || newsCriteria.size() != newsCriteriaList.getChildCount()) {
                return true;
            }
            // Check if any price criteria item has changed
            try {
                PriceVolCondition savePriceCriteria;
                for (int i = 0; i < priceVolConditions.size(); ++i) {
                    savePriceCriteria = priceVolConditions.get(i);
                    NotiPriceCriteriaItem priceItem = (NotiPriceCriteriaItem) priceCriteriaList.getChildAt(i);
                    PriceVolCondition price = priceItem.getPriceVolConditionList();

                    try{
                        // Values are compared as numbers after commas are removed, so "1,000" and
                        // "1000.000001" count as equal: the difference 0.000001 is under 0.00001.
                        // Symbol, condition and enable must be exactly equal.
                        if (!savePriceCriteria.getSymbol().equals(price.getSymbol())
                                || !savePriceCriteria.getCondition().equals(price.getCondition())
                                || Math.abs(Double.parseDouble(savePriceCriteria.getValue().replace(",", ""))-Double.parseDouble(price.getValue().replace(",", ""))) > 0.00001
                                || !savePriceCriteria.getEnable().equals(price.getEnable())) {
                            return true;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        return true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                return true;
            }
            // Check if any news criteria item has changed
            try{
                NewsSymbolSetting saveObj = null;
                for (int i = 0; i < newsCriteria.size(); ++i) {
                    saveObj = newsCriteria.get(i);
                    NotiNewsCriteriaItem newsItem = (NotiNewsCriteriaItem) newsCriteriaList.getChildAt(i);
                    NewsSymbolSetting news = newsItem.getNewsList();

                    // News rows compare only symbol and enable, both exactly and with case.
                    if (!saveObj.getSymbol().equals(news.getSymbol())
                            || !saveObj.getEnable().equals(news.getEnable())) {
                        return true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                return true;
            }

        }catch (Exception e){
            e.printStackTrace();
            return true;
        }

        return false;
    }

    /**
     * Ten rows across both lists is the cap: 10 or more hides both add buttons, fewer shows both,
     * e.g. 6 price rows plus 4 news rows hides them.
     */
    public void updateAddButtons() {
        int totalItems = this.priceCriteriaList.getChildCount() + this.newsCriteriaList.getChildCount();
        if (totalItems >= 10) {
            this.addPriceCriteria.setVisibility(View.GONE);
            this.addNewsCriteria.setVisibility(View.GONE);
        } else {
            this.addPriceCriteria.setVisibility(View.VISIBLE);
            this.addNewsCriteria.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records which row the selector result is for, then starts SymbolSelectorActivity with the
     * sorted symbol list and the blacklist. Any type other than PRICE_MODE or NEWS_MODE resets the
     * mode to DEFAULT_MODE and starts nothing.
     */
    public void openSymbolSelector(FrameLayout parent, int type) {
        this.pendingEditType = type;
        // Cleared because collectBlacklistSymbols only appends; for a price row it stays empty
        // when sent.
        this.blacklistSymbols.clear();
        if (this.pendingEditType == PRICE_MODE) {
            this.pendingEditIndex = this.priceCriteriaList.indexOfChild(parent);
        } else if (this.pendingEditType == NEWS_MODE) {
            this.pendingEditIndex = this.newsCriteriaList.indexOfChild(parent);
            this.collectBlacklistSymbols();
        }

        if (this.pendingEditType != PRICE_MODE && this.pendingEditType != NEWS_MODE) {
            this.pendingEditType = DEFAULT_MODE;
            return;
        }

        Intent intent = new Intent(getActivity(), SymbolSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Both lists are put into the intent as extras, and the selector's choice returns through
        // Session.pendingCode, which reloadCriteria reads.
        intent.putExtra("SYMBOL_LIST_KEY", this.symbolList);
        intent.putExtra("BLACKLIST_KEY", this.blacklistSymbols);
        getActivity().startActivity(intent);
    }

    /**
     * Appends each distinct, non-empty news symbol to blacklistSymbols in place and returns that
     * same list. Matching here is case-sensitive, and repeated calls keep earlier entries until
     * the list is cleared.
     */
    public ArrayList<String> collectBlacklistSymbols() {
        ArrayList newsLists = this.collectNewsLists(false);

        ArrayList<String> symbols = this.blacklistSymbols;
        Iterator iterator = newsLists.iterator();
        while (iterator.hasNext()) {
            NewsSymbolSetting data = (NewsSymbolSetting) iterator.next();
            if (data.getSymbol().isEmpty()) {
                continue;
            }
            if (!symbols.contains(data.getSymbol())) {
                symbols.add(data.getSymbol());
            }
        }
        return symbols;
    }

    /**
     * Does nothing without a session or stream host. Every price item leaves editing state. Items
     * with a blank symbol, condition or value are not sent.
     */
    public void saveCriteria(final int group, final int position) {
        Session session = Session.getInstance();
        if (session != null && session.streamHandler != null) {

            // Price rows are kept only when symbol, condition and value are all non-blank. An
            // exception ends collection with the rows gathered so far, and the save still goes on.
            ArrayList priceLists = new ArrayList();
            try {
                int i = 0;
                for (int childCount = this.priceCriteriaList.getChildCount(); i < childCount; ++i) {
                    View child = this.priceCriteriaList.getChildAt(i);
                    if (child instanceof NotiPriceCriteriaItem) {
                        ((NotiPriceCriteriaItem) child).setEditing(false);
                        PriceVolCondition data = ((NotiPriceCriteriaItem) child).getPriceVolConditionList();
                        if ((data.getSymbol() == null || data.getSymbol().trim().equals(""))
                                || (data.getCondition() == null || data.getCondition().trim().equals(""))
                                || (data.getValue() == null || data.getValue().trim().equals(""))) {
                            continue;
                        }
                        priceLists.add(data);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Passing true takes news rows out of edit mode before their values are read; rows
            // with blank symbols are dropped.
            ArrayList newsLists = this.collectNewsLists(true);
            AccountRequests factory = ApiRequestFactory.tradingSessionHelper;

            ApiRequest request;
            // With no firmware on the dispatcher's client holder, the save ends with an error
            // message and no request is sent.
            if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                // Reported after the items have already left edit mode.
                androidx.activity.UiText.showError("Pls login!", (RealtimeDispatcher) ResultHandler.instance.helper);
                return;
            } else {
                request = new ApiRequest();
                // The URL is https, the stream host, then the setting-edit path from the data
                // cache.
                request.url = "https://" + Session.getInstance().streamHandler.getHost()
                        + Session.getInstance().dataCache.getSettingEditUrl();
                String json;
                try {
                    // Payload shape: a one-element array holding {service, data}, where data has
                    // arrayPriceVolCondition and arrayNewsList. The arrays are put into data
                    // before they are filled, which works because JSONObject stores the same array
                    // object.
                    JSONObject data = new JSONObject();
                    JSONArray priceArray = new JSONArray();
                    JSONArray newsArray = new JSONArray();
                    data.put("arrayPriceVolCondition", priceArray);
                    for (PriceVolCondition condition : (ArrayList<PriceVolCondition>) priceLists) {
                        JSONObject item = new JSONObject();
                        item.put("type", condition.getType());
                        item.put("condition", condition.getCondition());
                        item.put("enable", condition.getEnable());
                        item.put("symbol", condition.getSymbol());
                        item.put("value", condition.getValue());
                        priceArray.put(item);
                    }
                    data.put("arrayNewsList", newsArray);
                    for (NewsSymbolSetting news : (ArrayList<NewsSymbolSetting>) newsLists) {
                        JSONObject item = new JSONObject();
                        item.put("enable", news.getEnable());
                        item.put("symbol", news.getSymbol());
                        newsArray.put(item);
                    }
                    JSONObject service = new JSONObject();
                    service.put("service", "iOSNotificationAlertCriteria");
                    service.put("data", data);
                    JSONArray payload = new JSONArray();
                    payload.put(service);
                    json = payload.toString();
                } catch (JSONException e) {
                    // A JSONException becomes an unchecked IllegalArgumentException, so the save
                    // stops before the progress dialog appears or the tag is recorded.
                    throw new IllegalArgumentException(e);
                }
                request.params.put("jsonData", json);
                request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("notiAlertCriteriaSetting."));
                // The modal progress dialog stays up until SaveCriteriaCallback closes it;
                // onSaveFailed does so and also removes this tag.
                final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", "Please wait...", true);
                this.pendingRequestTags.add(request.tag);
                ((RealtimeDispatcher) this.apiClient.helper).send(request,
                        new SaveCriteriaCallback(this, dialog, request, priceLists, newsLists, group, position));
            }
        }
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

    /**
     * The title switches between the changed and unchanged strings by comparing the rows with the
     * cache; an exception while setting the text is printed and ignored.
     */
    public void updateSettingTitle() {
        boolean isEdited = hasCriteriaChanged();
        try {
            if (isEdited) {
                settingTitle.setText(this.getString(R.string.noti_alert_criteria_change));
            } else {
                settingTitle.setText(this.getString(R.string.noti_alert_criteria));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
