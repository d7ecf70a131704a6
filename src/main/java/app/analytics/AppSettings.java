package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import w7.b_2;

/**
 * Application settings
 */
public class AppSettings implements Serializable {


    /**
     * Holds the settings values. Getters that call trim() require their field to be non-null.
     * Other String getters may return null and keep surrounding spaces.
     */
    @b_2("fvIOSSettings")
    private LastSelection iosSettings;

    @b_2("fvCDNHostURL")
    private String cdnHostUrl;

    @b_2("fvPrimaryHost")
    private String primaryHost;

    @b_2("fvSecondaryHost")
    private String secondaryHost;

    @b_2("fvSyncTimeURL")
    private String ___syncTimeUrl;

    @b_2("fvAppHostURL")
    private String appHostUrl;

    @b_2("fvFracGWHost")
    private String fracGwHost;

    @b_2("fvLastLoginTime")
    private String lastLoginTime;

    @b_2("fvSettingURL")
    private String ___settingUrl;

    @b_2("fvSettingEditURL")
    private String settingEditUrl;

    @b_2("fvSenseConfig")
    private SenseConfig senseConfig;

    @b_2("fvSenseAnalyticsConfig")
    private TrackingConfig senseAnalyticsConfig;

    @b_2("fvSenseActionAPIURL")
    private String senseActionApiUrl;

    @b_2("fvSTDXURL")
    private String ___stdxUrl;

    @b_2("fvSTDXGTokenSubscriptionURL")
    private String stdxGTokenSubscriptionUrl;

    @b_2("fvDataProviderBinURL")
    private String dataProviderBinUrl;

    @b_2("fvDataProviderJsonURL")
    private String dataProviderJsonUrl;

    @b_2("fvDataProviderStrURL")
    private String ___dataProviderStrUrl;

    @b_2("fvGetTokenStockScreenerURL")
    private String ___tokenStockScreenerUrl;

    @b_2("fvGetNewStaticDataURL")
    private String ___newStaticDataUrl;

    @b_2("fvGetAccountDetailURL")
    private String ___accountDetailUrl;

    @b_2("fvGetNewsURL")
    private String ___newsUrl;

    @b_2("fvStandardTechChartURL")
    private String ___standardTechChartUrl;

    @b_2("fvAutoPositionDisclaimerURL")
    private String autoPositionDisclaimerUrl;

    @b_2("fvGetEquityAccountInfoURL")
    private String ___equityAccountInfoUrl;

    @b_2("fvForgotPINURL")
    private String ___forgotPinUrl;

    @b_2("fvChangePINWebViewURL")
    private String changePinWebViewUrl;

    @b_2("fvChangePasswordWebViewURL")
    private String changePasswordWebViewUrl;

    @b_2("fvDeleteUserURL")
    private String deleteUserUrl;

    @b_2("fvGenerateKeyURL")
    private String ___generateKeyUrl;

    @b_2("fvIsAcceptedStreamingDisclaimer")
    private Boolean streamingDisclaimerAccepted;

    @b_2("fvIsEnableTechChart")
    private Boolean enableTechChart;

    /**
     * A primitive boolean reads as false when no value was set, unlike the Boolean fields, which
     * stay null.
     */
    @b_2("fvIsSupportSBL")
    private boolean supportSbl;

    @b_2("fvIsChangePINWebView")
    private Boolean changePinWebView;

    @b_2("fvIsChangePasswordWebView")
    private Boolean changePasswordWebView;

    /**
     * Starts as false rather than null, so this getter returns null only if the field is later set
     * to null.
     */
    @b_2("fvIsBrokerEnableNotificationAPI")
    private Boolean brokerEnableNotificationApi = false;

    @b_2("fvIsSupportSellType")
    private boolean supportSellType = false;

    @b_2("fvIsEnableWSSDispatcher")
    private boolean enableWssDispatcher;

    /**
     * Reads as 0 when no value was set.
     */
    @b_2("fvInstrumentInterval")
    private int instrumentInterval;


    @b_2("fvTenderURL")
    private String tenderUrl;


    @b_2("fvCanShowThaiNews")
    private Boolean canShowThaiNews;


    @b_2("fvCanForgotPIN")
    private Boolean canForgotPin;


    @b_2("fvCanChangePIN")
    private Boolean canChangePin;


    @b_2("fvCanChangePassword")
    private Boolean canChangePassword;


    @b_2("fvIsShowTenderMenu")
    private Boolean showTenderMenu;


    @b_2("fvNotificationURL")
    private String notificationUrl;


    @b_2("fvNotificationErrorMessage")
    private String notificationErrorMessage;


    @b_2("isSuccess")
    private Boolean isSuccess;


    @b_2("fvGoldOnly")
    private Boolean goldOnly;


    @b_2("fvNewUserCheckURL")
    private String newUserCheckUrl;


    @b_2("errorMessage")
    private String errorMessage;


    @b_2("fvDefaultEquityAccountNumber")
    private String defaultEquityAccountNumber;


    @b_2("fvAutoAddNotification")
    private Boolean autoAddNotification;


    @b_2("fvIsShowRO")
    private boolean showRo;


    /**
     * Starts as an empty list, so the getter does not return null unless the field is replaced
     * with null.
     */
    @b_2("fvNewsSource")
    private List<NewsSourceItem> newsSource = new ArrayList<>();


    @b_2("fvSubBroker")
    private Boolean subBroker;


    /**
     * Boxed Integer: may be null, so callers must check it before unboxing.
     */
    @b_2("fvFracMarketFeedInterval")
    private Integer fracMarketFeedInterval;


    @b_2("fvFracChartFeedInterval")
    private Integer fracChartFeedInterval;


    @b_2("fvAttributeMap")
    private UserAttributes attributeMap;


    @b_2("fvIsEnableSense")
    private Boolean enableSense;


    @b_2("fvSystemMarket")
    private String systemMarket;


    @b_2("fvIsShowBondConnect")
    private boolean showBondConnect;


    @b_2("fvBondConnectURL")
    private String bondConnectUrl;


    @b_2("fvIsShowOptionsWizard")
    private boolean showOptionsWizard;


    @b_2("fvIsShowOptionsInformation")
    private boolean showOptionsInformation;


    @b_2("fvIsShowSTDX")
    private boolean showStdx;


    @b_2("fvIsShowEPayment")
    private boolean showEPayment;


    @b_2("fvEPaymentURL")
    private String ePaymentUrl;


    @b_2("fvOptionsWizardURL")
    private String optionsWizardUrl;


    @b_2("fvConsolidateHelpPagePath")
    private String consolidateHelpPagePath;


    @b_2("fvIsShowConsolidatePort")
    private boolean showConsolidatePort;


    @b_2("fvNotificationMobileSetting")
    private AlertSettings notificationMobileSetting;


    @b_2("fvLogoutURL")
    private String logoutUrl;


    @b_2("fvIsShowSurveillanceMenu")
    private boolean showSurveillanceMenu;


    @b_2("fvSurveillanceURL")
    private String surveillanceUrl;


    @b_2("fvShortSellPolicyURL")
    private String shortSellPolicyUrl;


    @b_2("fvIsShowOptionsStarter")
    private boolean showOptionsStarter;


    @b_2("fvNonIntermissionURL")
    private String nonIntermissionUrl;


    @b_2("fvIsEnableBuySellCal")
    private boolean enableBuySellCal;


    @b_2("fvIsShowShortSellPolicy")
    private boolean showShortSellPolicy;


    @b_2("fvIsShowNonIntermissionMenu")
    private boolean showNonIntermissionMenu;


    @b_2("fvIsEnableSeosdApi")
    private boolean enableSeosdApi;


    @b_2("fvCanUseNotification")
    private Boolean canUseNotification;

    @b_2("fvIsShowConditionOrder")
    private Boolean showConditionOrder;

    @b_2("fvConditionOrderURL")
    private String conditionOrderUrl;

    @b_2("fvStopOrderDetailDerivativesURL")
    private String stopOrderDetailDerivativesUrl;

    @b_2("fvIsShowConditionalOrderDGW")
    private Boolean showConditionalOrderDgw;

    @b_2("fvIsEnableConditionOrderNoti")
    private Boolean enableConditionOrderNoti;

    @b_2("fvIsShowDCA")
    private Boolean showDca;

    @b_2("fvIsShowStockScreener")
    private Boolean showStockScreener;

    @b_2("fvIsShowStandardTechChart")
    private Boolean showStandardTechChart;

    @b_2("fvStockScreenerHost")
    private String stockScreenerHost;

    @b_2("fvROURL")
    private String ___roUrl;

    @b_2("fvWhiteListURL")
    private String ___whiteListUrl;

    @b_2("fvOrderDerivativesAjaxChangeURL")
    private String orderDerivativesAjaxChangeUrl;

    @b_2("fvOrderDerivativesURL")
    private String orderDerivativesUrl;

    @b_2("fvOrderDataDerivativesURL")
    private String orderDataDerivativesUrl;

    @b_2("fvOrderDetailDerivURL")
    private String orderDetailDerivUrl;

    @b_2("fvOrderPushStatusDGW")
    private Boolean orderPushStatusDgw;

    @b_2("fvOrderPushStatusFIS")
    private Boolean orderPushStatusFis;

    @b_2("fvOrderPushRegisterURL")
    private String orderPushRegisterUrl;

    @b_2("fvIsShowMarginContractMenu")
    private Boolean showMarginContractMenu;

    @b_2("fvMarginContractURL")
    private String ___marginContractUrl;

    @b_2("fvIsShowOpenTFEXAccount")
    private boolean showOpenTfexAccount;

    @b_2("fvOpenTFEXAccountURL")
    private String ___openTfexAccountUrl;

    @b_2("fvIsShowOpenAPIKeyManagement")
    private boolean showOpenApiKeyManagement;

    @b_2("fvOpenAPIHostURL")
    private String openApiHostUrl;

    @b_2("fvOpenAPIKeyManagementURL")
    private String ___openApiKeyManagementUrl;

    @b_2("fvIsShowOddLot")
    private Boolean showOddLot;

    @b_2("fvOddLotURL")
    private String ___oddLotUrl;

    @b_2("fvIsShowBigLot")
    private boolean showBigLot;

    @b_2("fvBigLotURL")
    private String ___bigLotUrl;

    @b_2("fvIsShowDevicesManagement")
    private boolean showDevicesManagement;

    @b_2("fvDevicesManagementURL")
    private String ___devicesManagementUrl;

    @b_2("fvIsShowLoginPC")
    private boolean showLoginPc;

    @b_2("fvIsShowDeleteUserMenu")
    private boolean showDeleteUserMenu;

    @b_2("fvAnnouncementText")
    private String ___announcementText;

    @b_2("fvIsShowFractionalDR")
    private boolean showFractionalDr;

    @b_2("fvFractionalDRURL")
    private String fractionalDrUrl;

    @b_2("fvAutoPositionSetting")
    private AutoPositionSetting autoPositionSetting;

    /**
     * Starts as an empty string rather than null.
     */
    @b_2("fvAutoPositionType")
    private String autoPositionType = "";

    /*
    * sbl message
    * */
    @b_2("fvSBLNoPermissionMessage")
    private String sblNoPermissionMessage = "";


    @b_2("fvIsAcceptedStockScreenerDisclaimer")
    private Boolean stockScreenerDisclaimerAccepted;


    public final AlertSettings getNotificationMobileSetting() {
        return this.notificationMobileSetting;
    }

    public final String getLogoutUrl() {
        // Strips surrounding whitespace. A null field makes trim() throw a NullPointerException.
        return this.logoutUrl.trim();
    }


    public final String getOddLotUrl() {
        return this.___oddLotUrl.trim();
    }

    public final Boolean getShowOddLot() {
        return this.showOddLot;
    }

    public final boolean getShowBigLot() {
        return this.showBigLot;
    }

    public final String getBigLotUrl() {
        return this.___bigLotUrl.trim();
    }

    public final String getWhiteListUrl() {
        return this.___whiteListUrl.trim();
    }

    public final Boolean getSubBroker() {
        return this.subBroker;
    }

    public final boolean getEnableBuySellCal() {
        return this.enableBuySellCal;
    }

    public final boolean getShowOptionsStarter() {
        return this.showOptionsStarter;
    }


    /**
     * Unlike most URL getters, this one does not trim, and it may return null.
     */
    public final String getBondConnectUrl() {
        return this.bondConnectUrl;
    }

    public final String getMarginContractUrl() {
        return this.___marginContractUrl.trim();
    }

    public final Boolean getShowMarginContractMenu() {
        return this.showMarginContractMenu;
    }

    public final String getOptionsWizardUrl() {
        return this.optionsWizardUrl;
    }

    public final boolean getShowOptionsWizard() {
        return this.showOptionsWizard;
    }

    public final boolean getShowConsolidatePort() {
        return this.showConsolidatePort;
    }

    public final String getConsolidateHelpPagePath() {
        return this.consolidateHelpPagePath;
    }

    public final boolean getShowBondConnect() {
        return this.showBondConnect;
    }

    public final boolean getShowEPayment() {
        return this.showEPayment;
    }

    public final String getEPaymentUrl() {
        return this.ePaymentUrl.trim();
    }

    public final boolean getEnableSeosdApi() {
        return this.enableSeosdApi;
    }

    public final LastSelection getIosSettings() {
        return this.iosSettings;
    }

    public final Boolean getEnableTechChart() {
        return this.enableTechChart;
    }

    public final Boolean getAutoAddNotification() {
        return this.autoAddNotification;
    }

    public final Boolean getShowDca() {
        return this.showDca;
    }

    public final Boolean getCanUseNotification() {
        return this.canUseNotification;
    }

    public final Boolean getBrokerEnableNotificationApi() {
        return this.brokerEnableNotificationApi;
    }


    public final List<NewsSourceItem> getNewsSource() {
        // Returns the stored list itself, so changes made by a caller change these settings.
        return this.newsSource;
    }


    public final String getCdnHostUrl() {
        return this.cdnHostUrl;
    }


    public final String getNotificationUrl() {
        return this.notificationUrl.trim();
    }


    public final String getGenerateKeyUrl() {
        return this.___generateKeyUrl.trim();
    }


    public final String getShortSellPolicyUrl() {
        return this.shortSellPolicyUrl.trim();
    }


    public final String getErrorMessage() {
        return this.errorMessage;
    }


    /**
     * May be null when no value was set. Callers must check it before unboxing.
     */
    public final Boolean getSuccess() {
        return this.isSuccess;
    }


    public final String getAppHostUrl() {
        return this.appHostUrl.trim();
    }


    public final String getSyncTimeUrl() {
        return this.___syncTimeUrl.trim();
    }


    public final String getNewStaticDataUrl() {
        return this.___newStaticDataUrl.trim();
    }


    public final String getTokenStockScreenerUrl() {
        return this.___tokenStockScreenerUrl.trim();
    }


    public final String getEquityAccountInfoUrl() {
        return this.___equityAccountInfoUrl.trim();
    }


    public final String getAccountDetailUrl() {
        return this.___accountDetailUrl.trim();
    }


    public final String getChangePinWebViewUrl() {
        return this.changePinWebViewUrl.trim();
    }


    public final String getDataProviderBinUrl() {
        return this.dataProviderBinUrl.trim();
    }


    public final String getDataProviderStrUrl() {
        return this.___dataProviderStrUrl.trim();
    }


    public final String getDataProviderJsonUrl() {
        return this.dataProviderJsonUrl.trim();
    }


    public final String getSettingUrl() {
        return this.___settingUrl.trim();
    }


    public final TrackingConfig getSenseAnalyticsConfig() {
        return this.senseAnalyticsConfig;
    }


    public final String getSenseActionApiUrl() {
        return this.senseActionApiUrl.trim();
    }

    /**
     * This is the only method here that sets the field, and it only ever sets it to true.
     */
    public final void acceptStockScreenerDisclaimer() {
        this.stockScreenerDisclaimerAccepted = true;
    }

    public final String getForgotPinUrl() {
        return this.___forgotPinUrl.trim();
    }

    public final Boolean getCanForgotPin() {
        return this.canForgotPin;
    }

    public final String getChangePasswordWebViewUrl() {
        return this.changePasswordWebViewUrl.trim();
    }

    public final String getDeleteUserUrl() {
        return this.deleteUserUrl.trim();
    }

    public final boolean getShowDeleteUserMenu() {
        return this.showDeleteUserMenu;
    }

    public final boolean getShowSurveillanceMenu() {
        return this.showSurveillanceMenu;
    }

    public final String getSurveillanceUrl() {
        return this.surveillanceUrl.trim();
    }

    public final Boolean getEnableSense() {
        return this.enableSense;
    }

    public final boolean getEnableWssDispatcher() {
        return this.enableWssDispatcher;
    }

    public final Boolean getCanChangePin() {
        return this.canChangePin;
    }

    public final Boolean getCanChangePassword() {
        return this.canChangePassword;
    }

    public final Boolean getShowConditionOrder() {
        // A null value is treated as false.
        Boolean bool = this.showConditionOrder;
        if (bool == null) {
            bool = false;
        }
        // The false default is written back, so every later read sees false instead of null.
        this.showConditionOrder = bool;
        return bool;
    }

    public final String getStopOrderDetailDerivativesUrl() {
        return this.stopOrderDetailDerivativesUrl.trim();
    }

    public final Boolean getShowConditionalOrderDgw() {
        // Same rule as getShowConditionOrder: null is replaced by false and stored.
        if (this.showConditionalOrderDgw == null) {
            this.showConditionalOrderDgw = false;
        }
        return this.showConditionalOrderDgw;
    }

    public final boolean getShowStdx() {
        return this.showStdx;
    }

    public final String getOrderDetailDerivUrl() {
        return this.orderDetailDerivUrl.trim();
    }

    public final Boolean getOrderPushStatusDgw() {
        return this.orderPushStatusDgw;
    }

    public final Boolean getOrderPushStatusFis() {
        return this.orderPushStatusFis;
    }

    public final String getOrderDataDerivativesUrl() {
        return this.orderDataDerivativesUrl.trim();
    }

    public final String getOrderDerivativesUrl() {
        return this.orderDerivativesUrl.trim();
    }

    public final String getOrderDerivativesAjaxChangeUrl() {
        return this.orderDerivativesAjaxChangeUrl.trim();
    }

    public final String getOrderPushRegisterUrl() {
        return this.orderPushRegisterUrl.trim();
    }

    public final String getNewsUrl() {
        return this.___newsUrl.trim();
    }

    public final String getStockScreenerHost() {
        return this.stockScreenerHost;
    }

    public final Boolean getShowStockScreener() {
        return this.showStockScreener;
    }

    public final Boolean getShowStandardTechChart() {
        return this.showStandardTechChart;
    }

    public final String getOpenApiHostUrl() {
        return this.openApiHostUrl.trim();
    }

    public final String getStandardTechChartUrl() {
        return this.___standardTechChartUrl.trim();
    }

    public final boolean getShowNonIntermissionMenu() {
        return this.showNonIntermissionMenu;
    }

    public final boolean getShowShortSellPolicy() {
        return this.showShortSellPolicy;
    }

    public final String getNonIntermissionUrl() {
        return this.nonIntermissionUrl.trim();
    }

    public final boolean getSupportSellType() {
        return this.supportSellType;
    }

    public final Integer getFracChartFeedInterval() {
        return this.fracChartFeedInterval;
    }

    public final Integer getFracMarketFeedInterval() {
        return this.fracMarketFeedInterval;
    }

    public final String getFracGwHost() {
        return this.fracGwHost;
    }

    public final Boolean getChangePinWebView() {
        return this.changePinWebView;
    }

    public final Boolean getChangePasswordWebView() {
        return this.changePasswordWebView;
    }


    public final Boolean getCanShowThaiNews() {
        return this.canShowThaiNews;
    }


    public final SenseConfig getSenseConfig() {
        return this.senseConfig;
    }

    public final Boolean getEnableConditionOrderNoti() {
        return this.enableConditionOrderNoti;
    }

    public final boolean getSupportSbl() {
        return this.supportSbl;
    }

    public final String getSblNoPermissionMessage() {
        return this.sblNoPermissionMessage;
    }

    public final String getSecondaryHost() {
        return this.secondaryHost;
    }

    /**
     * The value is stored as given, without trimming, and null is allowed.
     */
    public final void setSecondaryHost(String secondaryHost) {
        this.secondaryHost = secondaryHost;
    }

    public final String getPrimaryHost() {
        return this.primaryHost;
    }

    /**
     * The value is stored as given, without trimming, and null is allowed.
     */
    public final void setPrimaryHost(String primaryHost) {
        this.primaryHost = primaryHost;
    }

    /**
     * Requires the account number to be set, because trim() is called on it directly.
     */
    public final String getDefaultEquityAccountNumber() {
        return this.defaultEquityAccountNumber.trim();
    }

    public final String getAutoPositionType() {
        return this.autoPositionType;
    }

    public final AutoPositionSetting getAutoPositionSetting() {
        return this.autoPositionSetting;
    }

    public final Boolean getStockScreenerDisclaimerAccepted() {
        return this.stockScreenerDisclaimerAccepted;
    }

    public final UserAttributes getAttributeMap() {
        return this.attributeMap;
    }

    public final String getOpenTfexAccountUrl() {
        return this.___openTfexAccountUrl.trim();
    }

    public final String getDevicesManagementUrl() {
        return this.___devicesManagementUrl.trim();
    }

    public final boolean getShowFractionalDr() {
        return this.showFractionalDr;
    }

    public final String getFractionalDrUrl() {
        return this.fractionalDrUrl.trim();
    }

    public final boolean getShowDevicesManagement() {
        return this.showDevicesManagement;
    }

    public final boolean getShowLoginPc() {
        return this.showLoginPc;
    }

    public final boolean getShowOpenApiKeyManagement() {
        return this.showOpenApiKeyManagement;
    }

    public final String getOpenApiKeyManagementUrl() {
        return this.___openApiKeyManagementUrl.trim();
    }

    public final boolean getShowOpenTfexAccount() {
        return this.showOpenTfexAccount;
    }

    public final boolean getShowOptionsInformation() {
        return this.showOptionsInformation;
    }

    public final String getNewUserCheckUrl() {
        return this.newUserCheckUrl.trim();
    }

    public final String getSettingEditUrl() {
        return this.settingEditUrl.trim();
    }

    public final String getAutoPositionDisclaimerUrl() {
        return this.autoPositionDisclaimerUrl.trim();
    }

    /**
     * A primitive int, so 0 when no value was set.
     */
    public final int getInstrumentInterval() {
        return this.instrumentInterval;
    }

    public final String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public final String getNotificationErrorMessage() {
        return this.notificationErrorMessage;
    }

    public final String getStdxGTokenSubscriptionUrl() {
        return this.stdxGTokenSubscriptionUrl;
    }

    public final Boolean getGoldOnly() {
        return this.goldOnly;
    }

    public final String getSystemMarket() {
        return this.systemMarket;
    }
}
