/*
 * Holds the per-user application settings that Gson decodes from a JSON payload. Each field is
 * filled from its @SerializedName key, and almost all of those keys start with "fv". Gson builds
 * the object through the implicit no-argument constructor, so a key missing from the payload
 * leaves the field's initializer in place. That means null for most strings, boxed flags, nested
 * objects and lists, false for primitive flags and 0 for instrumentInterval. Most getters return
 * fields as they stand, many URL getters trim first, two condition-order getters replace null with
 * false and store it, and a final block of getFv-prefixed methods exposes the same values under
 * their JSON key names.
 */
package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Application settings
 */
public class AppSettings implements Serializable {


    /**
     * Nested object from fvIOSSettings, returned as the same instance by both getIosSettings and
     * getFvIOSSettings; it is null when the payload omits the key.
     */
    @SerializedName("fvIOSSettings")
    private LastSelection iosSettings;

    /**
     * Returned untrimmed by getCdnHostUrl, unlike most URL fields here, so any whitespace around
     * the payload value reaches the caller unchanged.
     */
    @SerializedName("fvCDNHostURL")
    private String cdnHostUrl;

    /**
     * The primary and secondary hosts are the only fields with public setters, so they can be
     * replaced after decoding, and getFvPrimaryHost and getFvSecondaryHost then return the
     * replaced values.
     */
    @SerializedName("fvPrimaryHost")
    private String primaryHost;

    @SerializedName("fvSecondaryHost")
    private String secondaryHost;

    @SerializedName("fvSyncTimeURL")
    private String ___syncTimeUrl;

    /**
     * Read only through getAppHostUrl, which trims it, so the payload has to supply this key.
     */
    @SerializedName("fvAppHostURL")
    private String appHostUrl;

    @SerializedName("fvFracGWHost")
    private String fracGwHost;

    /**
     * Kept as the raw payload string; nothing in this class parses it as a time.
     */
    @SerializedName("fvLastLoginTime")
    private String lastLoginTime;

    @SerializedName("fvSettingURL")
    private String ___settingUrl;

    @SerializedName("fvSettingEditURL")
    private String settingEditUrl;

    /**
     * fvSenseConfig and fvSenseAnalyticsConfig decode into two separate nested objects, and their
     * getters hand back these same instances.
     */
    @SerializedName("fvSenseConfig")
    private SenseConfig senseConfig;

    @SerializedName("fvSenseAnalyticsConfig")
    private TrackingConfig senseAnalyticsConfig;

    @SerializedName("fvSenseActionAPIURL")
    private String senseActionApiUrl;

    @SerializedName("fvSTDXURL")
    private String ___stdxUrl;

    @SerializedName("fvSTDXGTokenSubscriptionURL")
    private String stdxGTokenSubscriptionUrl;

    /**
     * The bin and json data provider URLs are trimmed by their getters and by the getFv aliases
     * that delegate to them.
     */
    @SerializedName("fvDataProviderBinURL")
    private String dataProviderBinUrl;

    @SerializedName("fvDataProviderJsonURL")
    private String dataProviderJsonUrl;

    @SerializedName("fvDataProviderStrURL")
    private String ___dataProviderStrUrl;

    @SerializedName("fvGetTokenStockScreenerURL")
    private String ___tokenStockScreenerUrl;

    @SerializedName("fvGetNewStaticDataURL")
    private String ___newStaticDataUrl;

    @SerializedName("fvGetAccountDetailURL")
    private String ___accountDetailUrl;

    @SerializedName("fvGetNewsURL")
    private String ___newsUrl;

    @SerializedName("fvStandardTechChartURL")
    private String ___standardTechChartUrl;

    @SerializedName("fvAutoPositionDisclaimerURL")
    private String autoPositionDisclaimerUrl;

    @SerializedName("fvGetEquityAccountInfoURL")
    private String ___equityAccountInfoUrl;

    @SerializedName("fvForgotPINURL")
    private String ___forgotPinUrl;

    /**
     * The two web-view URLs are trimmed on read, while the matching fvIsChangePINWebView and
     * fvIsChangePasswordWebView flags are boxed and may be null.
     */
    @SerializedName("fvChangePINWebViewURL")
    private String changePinWebViewUrl;

    @SerializedName("fvChangePasswordWebViewURL")
    private String changePasswordWebViewUrl;

    @SerializedName("fvDeleteUserURL")
    private String deleteUserUrl;

    @SerializedName("fvGenerateKeyURL")
    private String ___generateKeyUrl;

    /**
     * Exposed only through getFvIsAcceptedStreamingDisclaimer, which returns it as is, so an
     * absent key reads as null rather than false.
     */
    @SerializedName("fvIsAcceptedStreamingDisclaimer")
    private Boolean streamingDisclaimerAccepted;

    @SerializedName("fvIsEnableTechChart")
    private Boolean enableTechChart;

    /**
     * Primitive, so an absent key reads false; the related fvSBLNoPermissionMessage text starts as
     * an empty string for the same reason.
     */
    @SerializedName("fvIsSupportSBL")
    private boolean supportSbl;

    @SerializedName("fvIsChangePINWebView")
    private Boolean changePinWebView;

    @SerializedName("fvIsChangePasswordWebView")
    private Boolean changePasswordWebView;

    /**
     * This is the only boxed flag with an initializer, so a payload without this key leaves it
     * false instead of null.
     */
    @SerializedName("fvIsBrokerEnableNotificationAPI")
    private Boolean brokerEnableNotificationApi = false;

    @SerializedName("fvIsSupportSellType")
    private boolean supportSellType = false;

    @SerializedName("fvIsEnableWSSDispatcher")
    private boolean enableWssDispatcher;

    /**
     * Primitive int, so getInstrumentInterval returns 0 when the key is absent, whereas the two
     * boxed frac feed intervals return null.
     */
    @SerializedName("fvInstrumentInterval")
    private int instrumentInterval;


    @SerializedName("fvTenderURL")
    private String tenderUrl;


    @SerializedName("fvCanShowThaiNews")
    private Boolean canShowThaiNews;


    @SerializedName("fvCanForgotPIN")
    private Boolean canForgotPin;


    @SerializedName("fvCanChangePIN")
    private Boolean canChangePin;


    @SerializedName("fvCanChangePassword")
    private Boolean canChangePassword;


    @SerializedName("fvIsShowTenderMenu")
    private Boolean showTenderMenu;


    @SerializedName("fvNotificationURL")
    private String notificationUrl;


    @SerializedName("fvNotificationErrorMessage")
    private String notificationErrorMessage;


    /**
     * isSuccess and errorMessage are the only keys here without the fv prefix, and neither has a
     * getFv alias.
     */
    @SerializedName("isSuccess")
    private Boolean isSuccess;


    @SerializedName("fvGoldOnly")
    private Boolean goldOnly;


    @SerializedName("fvNewUserCheckURL")
    private String newUserCheckUrl;


    @SerializedName("errorMessage")
    private String errorMessage;


    /**
     * getDefaultEquityAccountNumber trims this value, so for example " 12345 " is returned as
     * "12345".
     */
    @SerializedName("fvDefaultEquityAccountNumber")
    private String defaultEquityAccountNumber;


    @SerializedName("fvAutoAddNotification")
    private Boolean autoAddNotification;


    @SerializedName("fvIsShowRO")
    private boolean showRo;


    /**
     * Starts as an empty list, so getNewsSource returns an empty list rather than null when the
     * key is absent. The getter returns this field itself, so later readers see any change a
     * caller makes to the list.
     */
    @SerializedName("fvNewsSource")
    private List<NewsSourceItem> newsSource = new ArrayList<>();


    @SerializedName("fvSubBroker")
    private Boolean subBroker;


    /**
     * Boxed, like fracChartFeedInterval, so a caller that unboxes the getter's result into an int
     * throws NullPointerException when the key was absent.
     */
    @SerializedName("fvFracMarketFeedInterval")
    private Integer fracMarketFeedInterval;


    @SerializedName("fvFracChartFeedInterval")
    private Integer fracChartFeedInterval;


    /**
     * Nested user attributes; getAttributeMap and getFvAttributeMap both return this same
     * instance.
     */
    @SerializedName("fvAttributeMap")
    private UserAttributes attributeMap;


    @SerializedName("fvIsEnableSense")
    private Boolean enableSense;


    /**
     * Returned untrimmed by getSystemMarket and by getFvSystemMarket, which delegates to it.
     */
    @SerializedName("fvSystemMarket")
    private String systemMarket;


    @SerializedName("fvIsShowBondConnect")
    private boolean showBondConnect;


    @SerializedName("fvBondConnectURL")
    private String bondConnectUrl;


    @SerializedName("fvIsShowOptionsWizard")
    private boolean showOptionsWizard;


    @SerializedName("fvIsShowOptionsInformation")
    private boolean showOptionsInformation;


    @SerializedName("fvIsShowSTDX")
    private boolean showStdx;


    @SerializedName("fvIsShowEPayment")
    private boolean showEPayment;


    /**
     * getEPaymentUrl trims this value, while the visibility flag fvIsShowEPayment is a primitive
     * that defaults to false.
     */
    @SerializedName("fvEPaymentURL")
    private String ePaymentUrl;


    @SerializedName("fvOptionsWizardURL")
    private String optionsWizardUrl;


    @SerializedName("fvConsolidateHelpPagePath")
    private String consolidateHelpPagePath;


    @SerializedName("fvIsShowConsolidatePort")
    private boolean showConsolidatePort;


    /**
     * getNotificationMobileSetting, criteriaDao and getAlertSettings all return this one instance,
     * so an edit made through any of them shows through the other two.
     */
    @SerializedName("fvNotificationMobileSetting")
    private AlertSettings notificationMobileSetting;


    @SerializedName("fvLogoutURL")
    private String logoutUrl;


    @SerializedName("fvIsShowSurveillanceMenu")
    private boolean showSurveillanceMenu;


    @SerializedName("fvSurveillanceURL")
    private String surveillanceUrl;


    /**
     * Trimmed on read by getShortSellPolicyUrl; its visibility flag fvIsShowShortSellPolicy is
     * primitive.
     */
    @SerializedName("fvShortSellPolicyURL")
    private String shortSellPolicyUrl;


    @SerializedName("fvIsShowOptionsStarter")
    private boolean showOptionsStarter;


    @SerializedName("fvNonIntermissionURL")
    private String nonIntermissionUrl;


    @SerializedName("fvIsEnableBuySellCal")
    private boolean enableBuySellCal;


    @SerializedName("fvIsShowShortSellPolicy")
    private boolean showShortSellPolicy;


    @SerializedName("fvIsShowNonIntermissionMenu")
    private boolean showNonIntermissionMenu;


    @SerializedName("fvIsEnableSeosdApi")
    private boolean enableSeosdApi;


    @SerializedName("fvCanUseNotification")
    private Boolean canUseNotification;

    /**
     * Boxed, but getShowConditionOrder turns null into false and stores the result, so this field
     * is non-null after its first read.
     */
    @SerializedName("fvIsShowConditionOrder")
    private Boolean showConditionOrder;

    @SerializedName("fvConditionOrderURL")
    private String conditionOrderUrl;

    @SerializedName("fvStopOrderDetailDerivativesURL")
    private String stopOrderDetailDerivativesUrl;

    /**
     * Like showConditionOrder, getShowConditionalOrderDgw replaces null here with false and keeps
     * it.
     */
    @SerializedName("fvIsShowConditionalOrderDGW")
    private Boolean showConditionalOrderDgw;

    /**
     * Read raw by getEnableConditionOrderNoti and read null-tolerantly by
     * isConditionOrderSupported.
     */
    @SerializedName("fvIsEnableConditionOrderNoti")
    private Boolean enableConditionOrderNoti;

    /**
     * Read raw by getShowDca and getFvIsShowDCA, and null-tolerantly by isDcaOrderEnabled, which
     * leaves the field untouched.
     */
    @SerializedName("fvIsShowDCA")
    private Boolean showDca;

    @SerializedName("fvIsShowStockScreener")
    private Boolean showStockScreener;

    @SerializedName("fvIsShowStandardTechChart")
    private Boolean showStandardTechChart;

    /**
     * Returned untrimmed by getStockScreenerHost, unlike the trimmed ___tokenStockScreenerUrl.
     */
    @SerializedName("fvStockScreenerHost")
    private String stockScreenerHost;

    @SerializedName("fvROURL")
    private String ___roUrl;

    @SerializedName("fvWhiteListURL")
    private String ___whiteListUrl;

    @SerializedName("fvOrderDerivativesAjaxChangeURL")
    private String orderDerivativesAjaxChangeUrl;

    @SerializedName("fvOrderDerivativesURL")
    private String orderDerivativesUrl;

    @SerializedName("fvOrderDataDerivativesURL")
    private String orderDataDerivativesUrl;

    @SerializedName("fvOrderDetailDerivURL")
    private String orderDetailDerivUrl;

    /**
     * Both push status flags are boxed and returned raw, so each can be null independently.
     */
    @SerializedName("fvOrderPushStatusDGW")
    private Boolean orderPushStatusDgw;

    @SerializedName("fvOrderPushStatusFIS")
    private Boolean orderPushStatusFis;

    @SerializedName("fvOrderPushRegisterURL")
    private String orderPushRegisterUrl;

    @SerializedName("fvIsShowMarginContractMenu")
    private Boolean showMarginContractMenu;

    @SerializedName("fvMarginContractURL")
    private String ___marginContractUrl;

    @SerializedName("fvIsShowOpenTFEXAccount")
    private boolean showOpenTfexAccount;

    @SerializedName("fvOpenTFEXAccountURL")
    private String ___openTfexAccountUrl;

    @SerializedName("fvIsShowOpenAPIKeyManagement")
    private boolean showOpenApiKeyManagement;

    /**
     * Trimmed by getOpenApiHostUrl; the key-management URL beside it is trimmed by its own getter.
     */
    @SerializedName("fvOpenAPIHostURL")
    private String openApiHostUrl;

    @SerializedName("fvOpenAPIKeyManagementURL")
    private String ___openApiKeyManagementUrl;

    @SerializedName("fvIsShowOddLot")
    private Boolean showOddLot;

    @SerializedName("fvOddLotURL")
    private String ___oddLotUrl;

    @SerializedName("fvIsShowBigLot")
    private boolean showBigLot;

    @SerializedName("fvBigLotURL")
    private String ___bigLotUrl;

    @SerializedName("fvIsShowDevicesManagement")
    private boolean showDevicesManagement;

    @SerializedName("fvDevicesManagementURL")
    private String ___devicesManagementUrl;

    @SerializedName("fvIsShowLoginPC")
    private boolean showLoginPc;

    @SerializedName("fvIsShowDeleteUserMenu")
    private boolean showDeleteUserMenu;

    @SerializedName("fvAnnouncementText")
    private String ___announcementText;

    @SerializedName("fvIsShowFractionalDR")
    private boolean showFractionalDr;

    @SerializedName("fvFractionalDRURL")
    private String fractionalDrUrl;

    /**
     * Nested auto position settings from fvAutoPositionSetting, returned as the same instance by
     * getAutoPositionSetting and getFvAutoPositionSetting.
     */
    @SerializedName("fvAutoPositionSetting")
    private AutoPositionSetting autoPositionSetting;

    /**
     * Starts as an empty string, so getAutoPositionType returns "" rather than null when the key
     * is missing; a payload value replaces it.
     */
    @SerializedName("fvAutoPositionType")
    private String autoPositionType = "";

    /*
    * sbl message
    * */
    @SerializedName("fvSBLNoPermissionMessage")
    private String sblNoPermissionMessage = "";


    /**
     * acceptStockScreenerDisclaimer can set this to true locally, and no method here sets it back
     * to false.
     */
    @SerializedName("fvIsAcceptedStockScreenerDisclaimer")
    private Boolean stockScreenerDisclaimerAccepted;

    /**
     * The futures underlying lists and fvMostActivesSeriesList have no initializer and are exposed
     * only through getFv accessors that return the field itself, so an absent key gives callers
     * null.
     */
    @SerializedName("fvAgriculturalFuturesUnderlying")
    private List<String> agriculturalFuturesUnderlying;

    @SerializedName("fvCurrencyFuturesUnderlying")
    private List<String> currencyFuturesUnderlying;

    @SerializedName("fvDeferredContractFuturesUnderlying")
    private List<String> deferredContractFuturesUnderlying;

    @SerializedName("fvEnergyFuturesUnderlying")
    private List<String> energyFuturesUnderlying;

    @SerializedName("fvInterestRateFuturesUnderlying")
    private List<String> interestRateFuturesUnderlying;

    @SerializedName("fvMetalFuturesUnderlying")
    private List<String> metalFuturesUnderlying;

    @SerializedName("fvMostActivesSeriesList")
    private List<String> mostActivesSeriesList;

    @SerializedName("fvOptionsUnderlying")
    private List<String> optionsUnderlying;

    @SerializedName("fvOrderDetailEquityURL")
    private String orderDetailEquityUrl;

    @SerializedName("fvOrderEquityURL")
    private String orderEquityUrl;

    @SerializedName("fvSET50FuturesUnderlying")
    private List<String> set50FuturesUnderlying;

    @SerializedName("fvSectorFuturesUnderlying")
    private List<String> sectorFuturesUnderlying;

    @SerializedName("fvStockFuturesUnderlying")
    private List<String> stockFuturesUnderlying;

    /**
     * Returned untrimmed by getFvUserCheckURL, whereas newUserCheckUrl is trimmed by
     * getNewUserCheckUrl.
     */
    @SerializedName("fvUserCheckURL")
    private String userCheckUrl;

    public final AlertSettings getNotificationMobileSetting() {
        return this.notificationMobileSetting;
    }

    /**
     * Where saved stock summary criteria are stored: the same alert settings that the criteria
     * screen loads its list from.
     */
    public final AlertSettings criteriaDao() {
        return this.notificationMobileSetting;
    }

    public final String getConditionOrderUrl() {
        return this.conditionOrderUrl;
    }

    /**
     * Strips surrounding whitespace, so for example "  /logout " becomes "/logout". Like every
     * getter here that calls trim, it needs a non-null field; a missing key leaves the field null
     * and trim then throws NullPointerException.
     */
    public final String getLogoutUrl() {
        return this.logoutUrl.trim();
    }


    public final String getOddLotUrl() {
        return this.___oddLotUrl.trim();
    }

    /**
     * Boxed, so this may return null, while the neighbouring getShowBigLot is primitive and
     * returns false for an absent key.
     */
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
     * Not trimmed, unlike most URL getters in this class.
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

    /**
     * Returned as decoded, with no trimming; getConsolidateHelpPagePath below behaves the same
     * way.
     */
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

    /**
     * Trims the value, so the payload must include fvEPaymentURL before this is called.
     */
    public final String getEPaymentUrl() {
        return this.ePaymentUrl.trim();
    }

    public final boolean getEnableSeosdApi() {
        return this.enableSeosdApi;
    }

    public final LastSelection getIosSettings() {
        return this.iosSettings;
    }

    /**
     * Raw flag that may be null; isTechChartEnabled gives the same answer as a primitive.
     */
    public final Boolean getEnableTechChart() {
        return this.enableTechChart;
    }

    /** Whether the technical chart is offered (fvIsEnableTechChart); absent means no. */
    public final boolean isTechChartEnabled() {
        // Calling equals on the constant avoids unboxing the field, so null yields false instead
        // of throwing NullPointerException.
        return Boolean.TRUE.equals(this.enableTechChart);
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
     * Returns null when the response has no isSuccess key, so a caller that tests it as a
     * primitive must handle null first.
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


    /**
     * getFvSettingURL delegates here, so it trims too and has the same non-null requirement.
     */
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
     * Changes only this instance, after which getStockScreenerDisclaimerAccepted returns true.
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

    /**
     * Example: with no fvIsShowConditionOrder key the field is null, so this returns false and the
     * field becomes false; with true in the payload it returns true and the field is unchanged.
     * Because of this, isConditionOrderEnabled can unbox the result.
     */
    public final Boolean getShowConditionOrder() {
        Boolean bool = this.showConditionOrder;
        if (bool == null) {
            bool = false;
        }
        // Assigns in both branches; when the flag was present, this stores the same value again.
        this.showConditionOrder = bool;
        return bool;
    }

    public final String getStopOrderDetailDerivativesUrl() {
        return this.stopOrderDetailDerivativesUrl.trim();
    }

    /**
     * Uses the same null-to-false defaulting as getShowConditionOrder, but assigns only when the
     * field is null.
     */
    public final Boolean getShowConditionalOrderDgw() {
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

    /**
     * Untrimmed, so any whitespace in the host string reaches the caller unchanged.
     */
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

    /**
     * May return null; only instrumentInterval among the intervals is primitive.
     */
    public final Integer getFracChartFeedInterval() {
        return this.fracChartFeedInterval;
    }

    public final Integer getFracMarketFeedInterval() {
        return this.fracMarketFeedInterval;
    }

    /**
     * Returned untrimmed, unlike most other host and URL getters.
     */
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
     * Overrides the decoded fvSecondaryHost value, and null is stored as given.
     */
    public final void setSecondaryHost(String secondaryHost) {
        this.secondaryHost = secondaryHost;
    }

    public final String getPrimaryHost() {
        return this.primaryHost;
    }

    /**
     * Overrides the decoded fvPrimaryHost value, and getFvPrimaryHost returns whatever was last
     * set here.
     */
    public final void setPrimaryHost(String primaryHost) {
        this.primaryHost = primaryHost;
    }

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
     * Returns 0 when the payload omits fvInstrumentInterval.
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

    /**
     * Returned untrimmed, unlike the other STDX-related values.
     */
    public final String getStdxGTokenSubscriptionUrl() {
        return this.stdxGTokenSubscriptionUrl;
    }

    public final Boolean getGoldOnly() {
        return this.goldOnly;
    }

    public final String getSystemMarket() {
        return this.systemMarket;
    }

    // Getters under the names the older after-login callers use (data.message.AfterLoginMessage).
    public final UserAttributes getFvAttributeMap() { return getAttributeMap(); }
    /**
     * Every accessor from here down to getFvSystemMarket delegates to a getter above, so it
     * inherits that getter's trimming and null behaviour; for example, getFvDataProviderStrURL
     * trims and needs the field to be non-null.
     */
    public final Boolean getFvAutoAddNotification() { return getAutoAddNotification(); }
    public final AutoPositionSetting getFvAutoPositionSetting() { return getAutoPositionSetting(); }
    public final Boolean getFvCanShowThaiNews() { return getCanShowThaiNews(); }
    public final Boolean getFvCanUseNotification() { return getCanUseNotification(); }
    public final String getFvDataProviderBinURL() { return getDataProviderBinUrl(); }
    public final String getFvDataProviderJsonURL() { return getDataProviderJsonUrl(); }
    public final String getFvDataProviderStrURL() { return getDataProviderStrUrl(); }
    public final String getFvGenerateKeyURL() { return getGenerateKeyUrl(); }
    public final Boolean getFvGoldOnly() { return getGoldOnly(); }
    public final LastSelection getFvIOSSettings() { return getIosSettings(); }
    public final Boolean getFvIsChangePINWebView() { return getChangePinWebView(); }
    public final Boolean getFvIsChangePasswordWebView() { return getChangePasswordWebView(); }
    public final Boolean getFvIsEnableSense() { return getEnableSense(); }
    /**
     * Because this delegates, a read here also writes false into showConditionOrder when it was
     * null.
     */
    public final Boolean getFvIsShowConditionOrder() { return getShowConditionOrder(); }
    public final Boolean getFvIsShowDCA() { return getShowDca(); }
    /**
     * Unboxes the result of getShowConditionOrder, which never returns null, so an absent flag
     * yields false.
     */
    public final boolean isConditionOrderEnabled() { return getShowConditionOrder(); }
    /**
     * Reads fvIsEnableConditionOrderNoti rather than fvIsShowConditionOrder, and returns true only
     * when that flag is exactly true; null and false both give false.
     */
    public final boolean isConditionOrderSupported() { return Boolean.TRUE.equals(getEnableConditionOrderNoti()); }
    /**
     * Gives false for a null or false fvIsShowDCA and, unlike the condition-order defaulting, does
     * not write false back into the field.
     */
    public final boolean isDcaOrderEnabled() { return Boolean.TRUE.equals(getShowDca()); }
    public final AlertSettings getAlertSettings() { return getNotificationMobileSetting(); }
    public final String getFvNotificationErrorMessage() { return getNotificationErrorMessage(); }
    public final String getFvOrderPushRegisterURL() { return getOrderPushRegisterUrl(); }
    public final String getFvPrimaryHost() { return getPrimaryHost(); }
    public final String getFvSecondaryHost() { return getSecondaryHost(); }
    public final String getFvSettingURL() { return getSettingUrl(); }
    public final Boolean getFvSubBroker() { return getSubBroker(); }
    public final String getFvSystemMarket() { return getSystemMarket(); }
    /**
     * From here to the end, each accessor reads its field directly with no trimming or defaulting,
     * so an absent key comes back as null, or as false for the primitive showRo.
     */
    public final Boolean getFvIsAcceptedStreamingDisclaimer() { return this.streamingDisclaimerAccepted; }
    public final boolean getFvIsShowRO() { return this.showRo; }
    public final Boolean getFvIsShowTenderMenu() { return this.showTenderMenu; }
    /**
     * Returned untrimmed, unlike getWhiteListUrl and the other getters for fields with the ___
     * prefix.
     */
    public final String getFvROURL() { return this.___roUrl; }
    public final String getFvTenderURL() { return this.tenderUrl; }
    /**
     * Each list accessor returns the field itself, so a caller's changes to the list are seen by
     * any later reader of this object.
     */
    public final List<String> getFvAgriculturalFuturesUnderlying() { return this.agriculturalFuturesUnderlying; }
    public final List<String> getFvCurrencyFuturesUnderlying() { return this.currencyFuturesUnderlying; }
    public final List<String> getFvDeferredContractFuturesUnderlying() { return this.deferredContractFuturesUnderlying; }
    public final List<String> getFvEnergyFuturesUnderlying() { return this.energyFuturesUnderlying; }
    public final List<String> getFvInterestRateFuturesUnderlying() { return this.interestRateFuturesUnderlying; }
    public final List<String> getFvMetalFuturesUnderlying() { return this.metalFuturesUnderlying; }
    public final List<String> getFvMostActivesSeriesList() { return this.mostActivesSeriesList; }
    public final List<String> getFvOptionsUnderlying() { return this.optionsUnderlying; }
    public final String getFvOrderDetailEquityURL() { return this.orderDetailEquityUrl; }
    public final String getFvOrderEquityURL() { return this.orderEquityUrl; }
    public final List<String> getFvSET50FuturesUnderlying() { return this.set50FuturesUnderlying; }
    public final List<String> getFvSectorFuturesUnderlying() { return this.sectorFuturesUnderlying; }
    public final List<String> getFvStockFuturesUnderlying() { return this.stockFuturesUnderlying; }
    /**
     * Untrimmed, in contrast to getNewUserCheckUrl, which trims its value.
     */
    public final String getFvUserCheckURL() { return this.userCheckUrl; }
}
