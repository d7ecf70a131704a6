/*
 * Builds and holds the bottom-tab and menu layout as a model with five tab slots, each holding one
 * of the realtime, buy/sell, portfolio, menu, logout or up to three custom pages, plus the list of
 * menu groups. The string constructor parses a pipe-delimited response. When its first field is
 * "T", it builds a standard menu group from the after-login flags, merges it with menu groups
 * built from the response content, and fills per-slot icon ids, drawables and labels; otherwise it
 * uses the factory's default model. Callers then use the position getters to create one fragment
 * per slot, reload tab drawables with a theme color, and cache themed menu images in a
 * memory-bounded bitmap cache. The cache field is transient, so after deserialization it is null
 * until initMoreImagesCache runs again.
 */
package com.brabetix.streaming.customize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;

import androidx.fragment.app.Fragment;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import app.buysell.BuySellFragment;
import com.brabetix.streaming.customize.data.CustomizeDataHolder;
import com.brabetix.streaming.customize.data.CustomizeModel;
import com.brabetix.streaming.customize.data.CustomizePageData;
import app.logout.LogoutConfirmFragment;
import com.brabetix.streaming.mymenu.MyMenuFragment;
import com.brabetix.streaming.mymenu.value.MyMenuGroupValue;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;
import com.brabetix.streaming.content.web.NotifyMessageHolder;
import com.brabetix.streaming.portfolio.PortfolioFragment;
import com.brabetix.streaming.realtime.RealtimeFragment;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.ThemeFiles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomizeManager implements Serializable {

    /**
     * Both hash fields are set to empty strings by every constructor and by reinitialize; they are
     * public, so other code assigns them directly, and they are read back through getZipMD5 and
     * get_3rdZipMD5.
     */
    public String zipMD5;
    public String thirdZipMD5;
    /**
     * brokerId and currentUrl are only set and read through their accessors, and reset and
     * reinitialize leave them unchanged.
     */
    private String brokerId;
    private String currentUrl;
    /**
     * Sized in kilobytes by initMoreImagesCache and keyed by menu image path; being transient, it
     * is not carried through serialization.
     */
    private transient LruCache<String, Bitmap> moreImagesCache;
    /**
     * Every position, label, icon and page-data getter reads through this model, so each
     * constructor and reinitialize assigns it before the manager is used.
     */
    public CustomizeModel model;

    /**
     * Starts from the factory's default layout with empty hashes and a fresh image cache.
     */
    public CustomizeManager() {
        this.resetZipMD5();
        this.initMoreImagesCache();
        new CustomizeModelFactory();
        this.model = CustomizeModelFactory.createDefaultModel();
    }

    /**
     * A null or empty string, or a first field other than "T", gives the default model. For "T",
     * fields 1, 2, 3 and 5 are read as version id, spec, content and session token; field 4 is not
     * read. A "T" string with fewer than six fields throws ArrayIndexOutOfBoundsException, and a
     * version id that is not an integer throws NumberFormatException. Either exception leaves the
     * constructor, so no manager is created.
     */
    public CustomizeManager(String customizeDefault) {
        this.resetZipMD5();
        this.initMoreImagesCache();
        new CustomizeModelFactory();
        if (customizeDefault == null) {
            this.model = CustomizeModelFactory.createDefaultModel();
        } else {
            if (customizeDefault.isEmpty()) {
                this.model = CustomizeModelFactory.createDefaultModel();
            } else {
                // Every flag starts false and roURL starts empty, so without an after-login
                // message only the unconditional menu items are added.
                boolean isShowTechnicalChart = false;
                boolean isShowNonIntermissionMenu = false;
                boolean isShowSurveillanceMenu = false;
                boolean isShowMarginContractMenu = false;
                boolean isShowConditionOrderStd = false;
                boolean isShowOddLotMenu = false;
                boolean isShowTenderMenu = false;
                boolean isShowStockScreener = false;
                boolean isShowDCAMenu = false;
                boolean isShowConditionalOrderDGW = false;
                String roURL = "";
                boolean isShowROMenu = false;
                // The pipe is escaped because split takes a regex, where a bare "|" matches the
                // empty string and splits between every character. The -1 limit keeps trailing
                // empty fields, so "T|1|s|c||" yields six fields and raw[5] is empty.
                String[] raw = customizeDefault.split("\\|", -1);
                String result = raw[0];
                // Check customize result
                if (!"T".equals(result)) {
                    this.model = CustomizeModelFactory.createDefaultModel();
                } else {
                    String versionId = raw[1];
                    String spec = raw[2];
                    String content = raw[3];
                    String sessionToken = raw[5];
                    // All flags come from the same after-login message. The RO URL is read here,
                    // but it is only used when the RO flag is also true.
                    if (UserSession.getInstance().afterLoginMessage != null) {
                        isShowTechnicalChart = UserSession.getInstance().afterLoginMessage.getShowStandardTechChart();
                        isShowNonIntermissionMenu = UserSession.getInstance().afterLoginMessage.getShowNonIntermissionMenu();
                        isShowSurveillanceMenu = UserSession.getInstance().afterLoginMessage.getShowSurveillanceMenu();
                        isShowMarginContractMenu = UserSession.getInstance().afterLoginMessage.getShowMarginContractMenu();
                        isShowConditionOrderStd = UserSession.getInstance().afterLoginMessage.getFvIsShowConditionOrder();
                        isShowOddLotMenu = UserSession.getInstance().afterLoginMessage.getShowOddLot();
                        isShowTenderMenu = UserSession.getInstance().afterLoginMessage.getFvIsShowTenderMenu();
                        isShowStockScreener = UserSession.getInstance().afterLoginMessage.getShowStockScreener();

                        isShowDCAMenu = UserSession.getInstance().afterLoginMessage.getFvIsShowDCA();
                        isShowConditionalOrderDGW = UserSession.getInstance().afterLoginMessage.getShowConditionalOrderDgw();
                        isShowROMenu = UserSession.getInstance().afterLoginMessage.getFvIsShowRO();
                        roURL = UserSession.getInstance().afterLoginMessage.getFvROURL();
                    }
                    // The standard group is always the first and only entry of this list, and the
                    // order of the adds below is the order its items appear in. Historical Chart,
                    // Comparison Chart, QR Code, News, the notification settings item and Settings
                    // are always added; the rest depend on flags.
                    List<MyMenuGroupValue> standardMenuList = new ArrayList<>();
                    MyMenuGroupValue standardMenu = new MyMenuGroupValue();
                    standardMenu.title = "Standard Menu";
                    standardMenuList.add(standardMenu);

                    List<MyMenuViewValue> standardMenuItems = standardMenu.items;
                    if (isShowDCAMenu) {
                        MyMenuViewValue dcaOrder = new MyMenuViewValue("DCA Order", 20, R.drawable.ic_mymenu_dca);
                        dcaOrder.extra = "DCA_ORDER";
                        standardMenuItems.add(dcaOrder);
                    }
                    // The tender item needs a logged-in user. Without one, the
                    // IllegalStateException leaves the constructor, even though the other items
                    // would need no login.
                    if (isShowTenderMenu) {
                        MyMenuViewValue tenderMenu = new MyMenuViewValue("Delivery Request", 5, R.drawable.ic_mymenu_tender);
                        tenderMenu.pagerPosition = -1;
                        tenderMenu.showNotice = true;
                        tenderMenu.rowType = 1;
                        if (EventDispatcher.getInstance().connection.getLoggedInUser() == null) {
                            throw new IllegalStateException("Pls login!");
                        }
                        final ApiRequest apiRequest = new ClientInfoParams();
                        apiRequest.url = "https://" + UserSession.getInstance().systemServer.getHost()
                                + UserSession.getInstance().afterLoginMessage.getFvTenderURL();
                        apiRequest.tag = "tender." + System.currentTimeMillis();
                        apiRequest.buildUrl();
                        tenderMenu.webviewLink = apiRequest.buildUrl();
                        standardMenuItems.add(tenderMenu);
                    }
                    if (isShowConditionalOrderDGW) {
                        MyMenuViewValue conditionalOrderMenuDGW = new MyMenuViewValue("Conditional Order", 22, R.drawable.ic_mymenu_condi_order);
                        conditionalOrderMenuDGW.extra = "CONDY_ORDER_DGW";
                        standardMenuItems.add(conditionalOrderMenuDGW);
                    }
                    if (isShowConditionOrderStd) {
                        MyMenuViewValue conditionalOrderMenuSTD = new MyMenuViewValue("Conditional Order", 23, R.drawable.ic_mymenu_condi_order);
                        conditionalOrderMenuSTD.extra = "CONDY_ORDER_STD";
                        standardMenuItems.add(conditionalOrderMenuSTD);
                    }
                    if (isShowROMenu) {
                        // The RO link is the HTTPS prefix string resource, then the application's
                        // server URL, then the RO path from the after-login message, joined with
                        // no separator.
                        final String hostStreaming = AppContextHolder.getInstance().context.getString(R.string.url_https)
                                + ((StreamingApplication) AppContextHolder.getInstance().context.getApplicationContext()).getServerUrl();
                        String roLink = hostStreaming + roURL;
                        MyMenuViewValue rightOfferingMenu = new MyMenuViewValue("Right Offering", 5, R.drawable.ic_ro, roLink);
                        rightOfferingMenu.extra = "RIGHT_OFFERING";
                        rightOfferingMenu.rowType = 1;
                        standardMenuItems.add(rightOfferingMenu);
                    }
                    if (isShowStockScreener) {
                        MyMenuViewValue stockScreener = new MyMenuViewValue("Stock Screener", 17, R.drawable.ic_mymenu_stockscreener);
                        stockScreener.extra = "STOCK_SCREENER";
                        standardMenuItems.add(stockScreener);
                    }
                    if (isShowTechnicalChart) {
                        MyMenuViewValue technicalChart = new MyMenuViewValue("Technical Chart", 5, R.drawable.ic_mymenu_std_tech_chart, UserSession.getInstance().afterLoginMessage.getStandardTechChartUrl());
                        technicalChart.extra = "TECHNICAL_CHART";
                        technicalChart.linkType = "TECHNICAL_CHART";
                        technicalChart.rowType = 7;
                        standardMenuItems.add(technicalChart);
                    }
                    MyMenuViewValue historicalChart = new MyMenuViewValue("Historical Chart", -1, R.drawable.ic_mymenu_hist);
                    historicalChart.extra = "HISTORICAL_CHART";
                    standardMenuItems.add(historicalChart);

                    MyMenuViewValue compareChart = new MyMenuViewValue("Comparison Chart", 1, R.drawable.ic_mymenu_compare);
                    compareChart.extra = "COMPARE_CHART";
                    standardMenuItems.add(compareChart);

                    if (isShowOddLotMenu) {
                        MyMenuViewValue oddLot = new MyMenuViewValue("Odd Lot", 15, R.drawable.ic_mymenu_odd_lot);
                        oddLot.extra = "ODD_LOT";
                        standardMenuItems.add(oddLot);
                    }
                    MyMenuViewValue QRCode = new MyMenuViewValue("QR Code", -2, R.drawable.ic_mymenu_qr_code);
                    QRCode.extra = "QR_CODE";
                    standardMenuItems.add(QRCode);

                    MyMenuViewValue newsMenu = new MyMenuViewValue("News", 2, R.drawable.ic_mymenu_news);
                    newsMenu.extra = "NEWS";
                    standardMenuItems.add(newsMenu);

                    // The holder is loaded first so the settings title and the choice between the
                    // sense and plain notification icons reflect its current state.
                    NotifyMessageHolder.load();
                    String settingsTitle = NotifyMessageHolder.getSettingsTitle(AppContextHolder.getInstance().context.getResources());
                    int iconSettingsResId = NotifyMessageHolder.isSenseNotiOn() ? R.drawable.icon_more_sense_white : R.drawable.icon_more_noti;
                    MyMenuViewValue settings = new MyMenuViewValue(settingsTitle, 7, iconSettingsResId);
                    settings.extra = "SETTINGS_SENSE_NOTI";
                    standardMenuItems.add(settings);

                    if (isShowMarginContractMenu) {
                        MyMenuViewValue marginRate = new MyMenuViewValue("Margin Rate", 14, R.drawable.ic_mymenu_margin_rate);
                        marginRate.extra = "MARGIN_RATE";
                        standardMenuItems.add(marginRate);
                    }
                    if (isShowNonIntermissionMenu) {
                        MyMenuViewValue nonIntermission = new MyMenuViewValue("Non-intermission Securities", 25, R.drawable.ic_mymenu_non_intermission);
                        nonIntermission.extra = "NON_INTERMISSION_SECURITIES";
                        standardMenuItems.add(nonIntermission);
                    }
                    if (isShowSurveillanceMenu) {
                        MyMenuViewValue surveillance = new MyMenuViewValue("Surveillance Securities", 26, R.drawable.ic_mymenu_surveillance);
                        surveillance.extra = "SURVEILLANCE_SECURITIES";
                        standardMenuItems.add(surveillance);
                    }
                    MyMenuViewValue settingsMenu = new MyMenuViewValue("Settings", 3, R.drawable.ic_mymenu_settings);
                    settingsMenu.extra = "SETTING";
                    standardMenuItems.add(settingsMenu);
                    // The spec decides the tab positions that drive everything below: the logout
                    // menu item, the custom positions passed to buildModel, and every slot array.
                    CustomizeModel remoteModel = CustomizeModelFactory.parseModel(spec);
                    // Logout appears as a menu item only when the spec gives it no tab, that is, a
                    // negative position. It is then appended after Settings as the last standard
                    // item. The size check always passes here, because the list was given one
                    // group above.
                    if (remoteModel.logoutPosition < 0 && standardMenuList.size() > 0) {
                        MyMenuViewValue logoutMenu = new MyMenuViewValue("Logout", 9, R.drawable.ic_mymenu_logout);
                        logoutMenu.visible = true;
                        List<MyMenuViewValue> menuItems = standardMenuList.get(0).items;
                        menuItems.add(logoutMenu);
                    }
                    // The custom positions from the spec go into buildModel, and the positions it
                    // returns overwrite the spec's values further down, so the content model
                    // decides where the custom tabs go.
                    CustomizeModel contentModel = CustomizeModelFactory.buildModel(
                            content,
                            remoteModel.custom0Position,
                            remoteModel.custom1Position,
                            remoteModel.custom2Position);
                    List<MyMenuGroupValue> dynamicMenus = CustomizeModelFactory
                            .toMyMenuGroups(contentModel.menuPages);
                    // The standard group is placed first and the groups from the content follow.
                    // normalize then runs over the combined list before it is stored as
                    // mymenuList.
                    List<MyMenuGroupValue> mergedMenus = new ArrayList<>();
                    mergedMenus.addAll(standardMenuList);
                    mergedMenus.addAll(dynamicMenus);
                    // Values from the content model are appended to, or overwrite, fields of the
                    // spec model, which becomes the final model. It is assigned to this.model only
                    // after all slot arrays are filled.
                    remoteModel.sessionToken = sessionToken;
                    remoteModel.versionId = Integer.parseInt(versionId);
                    remoteModel.custom0Position = contentModel.custom0Position;
                    remoteModel.custom1Position = contentModel.custom1Position;
                    remoteModel.custom2Position = contentModel.custom2Position;
                    remoteModel.fileToDownloads.addAll(contentModel.fileToDownloads);
                    remoteModel.mainTabCusPageDatas.addAll(contentModel.mainTabCusPageDatas);
                    remoteModel.menuPages.addAll(contentModel.menuPages);
                    remoteModel.mymenuList = CustomizeModelFactory.normalize(mergedMenus);
                    int realtimePos = remoteModel.realtimePosition;
                    int buysellPos = remoteModel.buySellPosition;
                    int portfolioPos = remoteModel.portfolioPosition;
                    int mymenuPos = remoteModel.mymenuPosition;
                    int logoutPos = remoteModel.logoutPosition;
                    int custom0Pos = remoteModel.custom0Position;
                    int custom1Pos = remoteModel.custom1Position;
                    int custom2Pos = remoteModel.custom2Position;
                    // The five tab slots are filled by position. A role whose position is negative
                    // or above 4 is skipped, and its slot keeps 0. If two roles share a position,
                    // the later write wins, in the order realtime, buy/sell, portfolio, menu,
                    // logout. For example, realtime 0, menu 4 and logout -1 give [realtime, 0, 0,
                    // 0, menu].
                    int[] resIds = new int[5];
                    if (0 <= realtimePos && realtimePos < resIds.length) {
                        resIds[realtimePos] = R.drawable.tab_bottom_realtime_img_state;
                    }
                    if (0 <= buysellPos && buysellPos < resIds.length) {
                        resIds[buysellPos] = R.drawable.tab_bottom_buysell_img_state;
                    }
                    if (0 <= portfolioPos && portfolioPos < resIds.length) {
                        resIds[portfolioPos] = R.drawable.tab_bottom_portfolio_img_state;
                    }
                    if (0 <= mymenuPos && mymenuPos < resIds.length) {
                        resIds[mymenuPos] = R.drawable.tab_bottom_mymenu_img_state;
                    }
                    if (0 <= logoutPos && logoutPos < resIds.length) {
                        resIds[logoutPos] = R.drawable.tab_bottom_logout_img_state;
                    }
                    remoteModel.mainTabIcons = resIds;
                    // Drawables use the same slot rules, loaded through the application context.
                    // Custom slots stay null here; loadTabDrawables fills them from theme files.
                    Drawable[] drawables = new Drawable[5];
                    if (0 <= realtimePos && realtimePos < drawables.length) {
                        drawables[realtimePos] = AppContextHolder.getInstance().context.getResources().getDrawable(R.drawable.tab_bottom_realtime_img_state);
                    }
                    if (0 <= buysellPos && buysellPos < drawables.length) {
                        drawables[buysellPos] = AppContextHolder.getInstance().context.getResources().getDrawable(R.drawable.tab_bottom_buysell_img_state);
                    }
                    if (0 <= portfolioPos && portfolioPos < drawables.length) {
                        drawables[portfolioPos] = AppContextHolder.getInstance().context.getResources().getDrawable(R.drawable.tab_bottom_portfolio_img_state);
                    }
                    if (0 <= mymenuPos && mymenuPos < drawables.length) {
                        drawables[mymenuPos] = AppContextHolder.getInstance().context.getResources().getDrawable(R.drawable.tab_bottom_mymenu_img_state);
                    }
                    if (0 <= logoutPos && logoutPos < drawables.length) {
                        drawables[logoutPos] = AppContextHolder.getInstance().context.getResources().getDrawable(R.drawable.tab_bottom_logout_img_state);
                    }
                    remoteModel.mainTabDrawables = drawables;
                    // resIds is the same array already stored in mainTabIcons, so these
                    // custom-slot writes show up in the model too.
                    if (0 <= custom0Pos && custom0Pos < resIds.length) {
                        resIds[custom0Pos] = R.drawable.tab_bottom_logout_img_state;
                    }
                    if (0 <= custom1Pos && custom1Pos < resIds.length) {
                        resIds[custom1Pos] = R.drawable.tab_bottom_logout_img_state;
                    }
                    if (0 <= custom2Pos && custom2Pos < resIds.length) {
                        resIds[custom2Pos] = R.drawable.tab_bottom_logout_img_state;
                    }
                    // Built-in tabs get string-resource labels. Custom tab labels come from the
                    // page data below, and a slot with no matching role stays null.
                    String[] labels = new String[5];
                    if (0 <= realtimePos && realtimePos < labels.length) {
                        labels[realtimePos] = AppContextHolder.getString(R.string.menu_main_realtime);
                    }
                    if (0 <= buysellPos && buysellPos < labels.length) {
                        labels[buysellPos] = AppContextHolder.getString(R.string.menu_main_buysell);
                    }
                    if (0 <= portfolioPos && portfolioPos < labels.length) {
                        labels[portfolioPos] = AppContextHolder.getString(R.string.menu_main_port);
                    }
                    if (0 <= mymenuPos && mymenuPos < labels.length) {
                        labels[mymenuPos] = AppContextHolder.getString(R.string.menu_mymenu);
                    }
                    if (0 <= logoutPos && logoutPos < labels.length) {
                        labels[logoutPos] = AppContextHolder.getString(R.string.menu_main_logout);
                    }
                    remoteModel.mainTabLabels = labels;
                    // Custom tab 0, 1 and 2 take the title of page data entry 0, 1 and 2. A label
                    // is set only when that entry exists and is non-null; otherwise it stays null.
                    List<CustomizePageData> pageDataList = remoteModel.mainTabCusPageDatas;
                    if (0 <= custom0Pos && custom0Pos < labels.length && pageDataList.size() > 0 && pageDataList.get(0) != null) {
                        labels[custom0Pos] = pageDataList.get(0).title;
                    }
                    if (0 <= custom1Pos && custom1Pos < labels.length && pageDataList.size() > 1 && pageDataList.get(1) != null) {
                        labels[custom1Pos] = pageDataList.get(1).title;
                    }
                    if (0 <= custom2Pos && custom2Pos < labels.length && pageDataList.size() > 2 && pageDataList.get(2) != null) {
                        labels[custom2Pos] = pageDataList.get(2).title;
                    }
                    this.model = remoteModel;
                }
            }
        }
    }

    /**
     * Called by every constructor and by reinitialize.
     */
    private void resetZipMD5() {
        this.zipMD5 = "";
        this.thirdZipMD5 = "";
    }

    /**
     * maxMemory divided by 1024 is the heap limit in kilobytes, and dividing by 32 gives a cache
     * of one thirty-second of it. For example, a 256 MB heap gives 262144 / 32 = 8192 KB. sizeOf
     * also reports kilobytes, so the units match, and a bitmap under 1 KB counts as 0. Calling
     * this again replaces the cache object, so earlier entries are no longer reachable through
     * this manager.
     */
    public final void initMoreImagesCache() {
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024) / 32;

        this.moreImagesCache = new LruCache<String, Bitmap>(memClass) {

            @Override
            protected final int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }

        };
    }

    /**
     * Roles are checked in a fixed order and the first one whose position equals the argument
     * wins. A position matching no role gives an empty plain Fragment. Custom tabs get tabIndex 0
     * to 2, which picks the page data entry that their pager adapter uses.
     */
    public final Fragment createFragment(int position) {
        if (position == this.getRealtimePosition()) {
            return new RealtimeFragment();
        } else if (position == this.getBuySellPosition()) {
            return new BuySellFragment();
        } else if (position == this.getPortfolioPosition()) {
            return new PortfolioFragment();
        } else if (position == this.getMymenuPosition()) {
            return new MyMenuFragment();
        } else if (position == this.getLogoutPosition()) {
            return new LogoutConfirmFragment();
        } else if (position == this.getCustom0Position()) {
            TemplateCustomMainTabFragment customerTabFragment = new TemplateCustomMainTabFragment();
            customerTabFragment.tabIndex = 0;
            return customerTabFragment;
        } else if (position == this.getCustom1Position()) {
            TemplateCustomMainTabFragment customerTabFragment = new TemplateCustomMainTabFragment();
            customerTabFragment.tabIndex = 1;
            return customerTabFragment;
        } else if (position == this.getCustom2Position()) {
            TemplateCustomMainTabFragment customerTabFragment = new TemplateCustomMainTabFragment();
            customerTabFragment.tabIndex = 2;
            return customerTabFragment;
        }
        return new Fragment();
    }

    /**
     * Built-in tab drawables are rebuilt from the given context. Each custom tab gets a state
     * selector made from its icon name with "_active" and "_inactive" suffixes, loaded from theme
     * files and tinted with hexColor. Each custom slot has its own try block, so a missing file or
     * a missing page data entry leaves only that slot null and logs under its own tag.
     */
    public final void loadTabDrawables(Context context, String hexColor) {
        try {
            Drawable[] drawables = new Drawable[5];
            if (0 <= this.getRealtimePosition() && this.getRealtimePosition() < drawables.length) {
                drawables[this.getRealtimePosition()] = context.getResources().getDrawable(R.drawable.tab_bottom_realtime_img_state);
            }
            if (0 <= this.getBuySellPosition() && this.getBuySellPosition() < drawables.length) {
                drawables[this.getBuySellPosition()] = context.getResources().getDrawable(R.drawable.tab_bottom_buysell_img_state);
            }
            if (0 <= this.getPortfolioPosition() && this.getPortfolioPosition() < drawables.length) {
                drawables[this.getPortfolioPosition()] = context.getResources().getDrawable(R.drawable.tab_bottom_portfolio_img_state);
            }
            if (0 <= this.getMymenuPosition() && this.getMymenuPosition() < drawables.length) {
                drawables[this.getMymenuPosition()] = context.getResources().getDrawable(R.drawable.tab_bottom_mymenu_img_state);
            }
            if (0 <= this.getLogoutPosition() && this.getLogoutPosition() < drawables.length) {
                drawables[this.getLogoutPosition()] = context.getResources().getDrawable(R.drawable.tab_bottom_logout_img_state);
            }
            // Stored before the custom icons load, so the built-in icons are already in the model
            // even if a later step fails. The second assignment below stores the same array
            // object.
            this.model.mainTabDrawables = drawables;
            List<CustomizePageData> mainTabCusPageDatas = this.model.mainTabCusPageDatas;
            if (0 <= this.getCustom0Position() && this.getCustom0Position() < drawables.length) {
                try {
                    BitmapDrawable active = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(mainTabCusPageDatas.get(0).iconName, "_active"), hexColor);
                    BitmapDrawable inactive = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(mainTabCusPageDatas.get(0).iconName, "_inactive"), hexColor);
                    drawables[this.getCustom0Position()] = ThemeFiles.createStateSelector(active, inactive);
                } catch (Exception e) {
                    Log.e("CustomMenu0", String.valueOf(e.getMessage()));
                }
            }
            if (0 <= this.getCustom1Position() && this.getCustom1Position() < drawables.length) {
                try {
                    BitmapDrawable active = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(mainTabCusPageDatas.get(1).iconName, "_active"), hexColor);
                    BitmapDrawable inactive = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(mainTabCusPageDatas.get(1).iconName, "_inactive"), hexColor);
                    drawables[this.getCustom1Position()] = ThemeFiles.createStateSelector(active, inactive);
                } catch (Exception e) {
                    Log.e("CustomMenu1", String.valueOf(e.getMessage()));
                }
            }
            if (0 <= this.getCustom2Position() && this.getCustom2Position() < drawables.length) {
                try {
                    BitmapDrawable active = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(mainTabCusPageDatas.get(2).iconName, "_active"), hexColor);
                    BitmapDrawable inactive = ThemeFiles.loadScaledDrawable(context, ThemeFiles.withSuffix(mainTabCusPageDatas.get(2).iconName, "_inactive"), hexColor);
                    drawables[this.getCustom2Position()] = ThemeFiles.createStateSelector(active, inactive);
                } catch (Exception e) {
                    Log.e("CustomMenu2", String.valueOf(e.getMessage()));
                }
            }
            this.model.mainTabDrawables = drawables;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder's logo is replaced only when the tinted bitmap is non-null, so after a failure
     * the previous logo stays.
     */
    public static void loadThemeLogo(Context context, String hexColor) {
        try {
            Bitmap bitmap = ThemeFiles.loadThemeBitmap(context, "theme_logo.png", hexColor);
            if (bitmap != null) {
                CustomizeDataHolder.getInstance().themeLogo = bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only items with imageId -1 and a non-empty imagePath are cached, keyed by that path. A
     * failure for one item, including a null bitmap, which LruCache.put rejects with
     * NullPointerException, is logged and that item is skipped. An error outside the per-item loop
     * evicts the whole cache.
     */
    public final void cacheMymenuImages(Context context, String currentThemeColor) {
        try {
            List<MyMenuGroupValue> myMenuList = this.getMymenuList();
            Iterator<MyMenuGroupValue> iterator = myMenuList.iterator();

            while (iterator.hasNext()) {
                MyMenuGroupValue myMenuGroup = iterator.next();
                Iterator<MyMenuViewValue> iterator2 = myMenuGroup.items.iterator();

                while (iterator2.hasNext()) {
                    MyMenuViewValue menuItem = iterator2.next();
                    if (menuItem.imageId == -1 && menuItem.imagePath != null && menuItem.imagePath.length() > 0) {
                        String cacheKey = menuItem.imagePath;
                        Bitmap bitmap = null;
                        try {
                            bitmap = ThemeFiles.loadThemeBitmap(context, cacheKey, currentThemeColor);
                            this.moreImagesCache.put(cacheKey, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("cacheImage", e.getMessage(), e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("cacheImageMother", "error: " + e.getMessage(), e);
            e.printStackTrace();
            this.moreImagesCache.evictAll();
        }
    }

    /**
     * Each getter from here on reads the current model, so after reset or reinitialize the values
     * are the default model's.
     */
    public List<MyMenuGroupValue> getMymenuList() {
        return model.mymenuList;
    }

    public int getRealtimePosition() {
        return model.realtimePosition;
    }

    public int getBuySellPosition() {
        return model.buySellPosition;
    }

    public int getPortfolioPosition() {
        return model.portfolioPosition;
    }

    public int getMymenuPosition() {
        return model.mymenuPosition;
    }

    public int getLogoutPosition() {
        return model.logoutPosition;
    }

    public int getDefaultPosition() {
        return model.defaultPosition;
    }

    public int getCustom0Position() {
        return model.custom0Position;
    }

    public int getCustom1Position() {
        return model.custom1Position;
    }

    public int getCustom2Position() {
        return model.custom2Position;
    }

    public int[] getMainTabIcons() {
        return model.mainTabIcons;
    }

    public String[] getMainTabLabels() {
        return model.mainTabLabels;
    }

    /**
     * Entries 0 to 2 back custom tabs 0 to 2. Any other index, an empty or null list, or a null
     * entry gives the fallback URL. Index 1 or 2 with fewer entries also gives the fallback URL.
     */
    public final String getPageUrl(int tabIndex) {
        List<CustomizePageData> mainTabCusPageDatas = this.model.mainTabCusPageDatas;
        if (mainTabCusPageDatas != null && mainTabCusPageDatas.size() != 0) {
            if (tabIndex == 0 && mainTabCusPageDatas.get(0) != null) {
                return mainTabCusPageDatas.get(0).url;
            } else if (tabIndex == 1 && mainTabCusPageDatas.size() > 1 && mainTabCusPageDatas.get(1) != null) {
                return mainTabCusPageDatas.get(1).url;
            } else {
                return tabIndex == 2 && mainTabCusPageDatas.size() > 2 && mainTabCusPageDatas.get(2) != null ? mainTabCusPageDatas.get(2).url : "https://www.trading-portal.example";
            }
        } else {
            return "https://www.trading-portal.example";
        }
    }

    public final String getMainCustomAppLink() {
        List<CustomizePageData> mainTabCusPageDatas = this.model.mainTabCusPageDatas;
        if (mainTabCusPageDatas != null && mainTabCusPageDatas.size() != 0) {
            return mainTabCusPageDatas.get(0) != null ? mainTabCusPageDatas.get(0).appLink : "com.brabetix";
        } else {
            return "com.brabetix";
        }
    }

    /**
     * Only entry 0 is read; the page type is 0 when the list is empty or null or entry 0 is null.
     */
    public final int getMainCustomPageType() {
        List<CustomizePageData> mainTabCusPageDatas = this.model.mainTabCusPageDatas;
        if (mainTabCusPageDatas != null && mainTabCusPageDatas.size() != 0) {
            return mainTabCusPageDatas.get(0) != null ? mainTabCusPageDatas.get(0).pageType : 0;
        } else {
            return 0;
        }
    }

    /**
     * Only entry 0 is read; an empty or null list or a null entry gives an empty string.
     */
    public final String getMainCustomService() {
        List<CustomizePageData> mainTabCusPageDatas = this.model.mainTabCusPageDatas;
        if (mainTabCusPageDatas != null && mainTabCusPageDatas.size() != 0) {
            return mainTabCusPageDatas.get(0) != null ? mainTabCusPageDatas.get(0).service : "";
        } else {
            return "";
        }
    }

    /**
     * Only entry 0 is read, with the same empty-string fallback as getMainCustomService.
     */
    public final String getMainCustomServiceParams() {
        List<CustomizePageData> mainTabCusPageDatas = this.model.mainTabCusPageDatas;
        if (mainTabCusPageDatas != null && mainTabCusPageDatas.size() != 0) {
            return mainTabCusPageDatas.get(0) != null ? mainTabCusPageDatas.get(0).serviceParams : "";
        } else {
            return "";
        }
    }

    /**
     * reinitialize has already replaced the cache, so lruCache here is the new, empty one. The old
     * cache's bitmaps are released only by dropping the reference.
     */
    public final void reset() {
        this.reinitialize();
        LruCache<String, Bitmap> lruCache = this.moreImagesCache;
        if (lruCache != null) {
            lruCache.evictAll();

        }

    }

    /**
     * Empties the hashes, creates a new image cache and restores the default model; brokerId and
     * currentUrl are left as they were.
     */
    public final void reinitialize() {
        this.resetZipMD5();
        this.initMoreImagesCache();
        new CustomizeModelFactory();
        this.model = CustomizeModelFactory.createDefaultModel();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    /**
     * Slots for unused positions, and custom slots whose icons failed to load, are null.
     */
    public Drawable[] getMainTabDrawables() {
        return model.mainTabDrawables;
    }

    public List<String> getFileToDownloads() {
        return model.fileToDownloads;
    }

    public int getVersionId() {
        return model.versionId;
    }

    /**
     * Null after deserialization until initMoreImagesCache is called.
     */
    public LruCache<String, Bitmap> getMoreImagesCache() {
        return moreImagesCache;
    }

    public String getZipMD5() {
        return zipMD5;
    }

    public String get_3rdZipMD5() {
        return thirdZipMD5;
    }

    public List<CustomizePageData> getMainTabCusPageDatas() {
        return model.mainTabCusPageDatas;
    }

}
