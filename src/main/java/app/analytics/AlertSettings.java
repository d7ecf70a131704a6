/*
 * Holds a user's alert and notification switches and the symbol lists they apply to, as a Gson
 * model whose JSON keys are fixed by the SerializedName annotations. Renaming a Java field is
 * therefore harmless, but changing an annotation breaks settings already stored or sent in that
 * form. Each switch is a boxed Boolean: fields without an initializer stay null when their key is
 * absent, while the ones set to false here read false. Getters hand back the stored objects
 * themselves, so a caller who edits a returned list edits these settings.
 */
package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Being Serializable as well as Gson-mapped, every field type must serialize too, including list
 * elements and any value put in additionalProperties, or Java serialization fails.
 */
public class AlertSettings implements Serializable {
    /**
     * The JSON key carries an "is" prefix that the Java field drops; every Boolean switch below
     * follows the same pattern.
     */
    @SerializedName("isOrderAlertPopup")
    private Boolean orderAlertPopup;

    @SerializedName("isOrderShowInNotification")
    private Boolean orderShowInNotification;

    @SerializedName("isPriceVolumeAlertPopup")
    private Boolean priceVolumeAlertPopup;

    @SerializedName("isPriceVolumeShowInNotification")
    private Boolean priceVolumeShowInNotification;

    @SerializedName("isSense")
    private Boolean sense;

    /**
     * Starts as an empty list, so getPriceVolConditions returns non-null when the key is absent;
     * an explicit JSON null still replaces it with null.
     */
    @SerializedName("priceVolConditionList")
    private List<PriceVolCondition> priceVolConditions = new ArrayList<>();

    @SerializedName("newsList")
    private List<NewsSymbolSetting> news = new ArrayList<>();

    @SerializedName("isConditionOrderAlertPopup")
    private Boolean conditionOrderAlertPopup;

    @SerializedName("isConditionOrderShowInNotification")
    private Boolean conditionOrderShowInNotification;

    @SerializedName("isInvestorTypeAlert")
    private Boolean investorTypeAlert;

    @SerializedName("isMostActiveValueAlert")
    private Boolean mostActiveValueAlert;

    @SerializedName("isMostActiveVolumeAlert")
    private Boolean mostActiveVolumeAlert;

    @SerializedName("isNotification")
    private Boolean notification;

    @SerializedName("isMarketSummaryAlert")
    private Boolean marketSummaryAlert;

    @SerializedName("isBrokerAnnouncement")
    private Boolean brokerAnnouncement;

    /**
     * This switch and the two DCA switches below have a false default, so they read false rather
     * than null when the JSON omits them; stockSummaryAlert works the same way.
     */
    @SerializedName("isBrokerAPINotification")
    private Boolean brokerApiNotification = false;

    @SerializedName("isDCAOrderAlertPopup")
    private Boolean dcaOrderAlertPopup = false;

    @SerializedName("isDCAOrderShowInNotification")
    private Boolean dcaOrderShowInNotification = false;

    @SerializedName("isSoundAlert")
    private Boolean soundAlert;

    @SerializedName("isStockSummaryAlert")
    private Boolean stockSummaryAlert = false;

    /**
     * Per-symbol entries, each with its own enable flag, kept apart from the stockSummaryAlert
     * switch above.
     */
    @SerializedName("stockSummaryAlertList")
    private List<StockSummaryAlert> stockSummaryAlerts = new ArrayList<>();

    /**
     * Has no accessor here; Gson fills it only from a JSON object under the literal key
     * additionalProperties and writes it back under that key.
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public final Boolean getDcaOrderShowInNotification() {
        return dcaOrderShowInNotification;
    }

    public final void setDcaOrderShowInNotification(Boolean dcaOrderShowInNotification) {
        this.dcaOrderShowInNotification = dcaOrderShowInNotification;
    }

    public final Boolean getDcaOrderAlertPopup() {
        return dcaOrderAlertPopup;
    }

    /**
     * Reads false, not null, when the JSON omits the key, because of the field's initializer.
     */
    public final Boolean getStockSummaryAlert() {
        return stockSummaryAlert;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<StockSummaryAlert> getStockSummaryAlerts() {
        return stockSummaryAlerts;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that reference show
     * up here; insertAll is the copying alternative.
     */
    public final void setStockSummaryAlerts(ArrayList stockSummaryAlerts) {
        this.stockSummaryAlerts = stockSummaryAlerts;
    }

    /**
     * Stores a saved criteria list in place of the old one, as a copy so that later edits on the
     * screen do not change what was saved.
     */
    public final void insertAll(List<StockSummaryAlert> items) {
        // A null items makes the ArrayList copy constructor throw NullPointerException before the
        // assignment, so the old list stays in place.
        this.stockSummaryAlerts = new ArrayList<>(items);
    }

    public final Boolean getBrokerApiNotification() {
        return brokerApiNotification;
    }

    public final void setBrokerApiNotification(Boolean brokerApiNotification) {
        this.brokerApiNotification = brokerApiNotification;
    }

    public final Boolean getConditionOrderAlertPopup() {
        return conditionOrderAlertPopup;
    }

    public final Boolean getConditionOrderShowInNotification() {
        return conditionOrderShowInNotification;
    }

    public final Boolean getBrokerAnnouncement() {
        return brokerAnnouncement;
    }

    public final void setBrokerAnnouncement(Boolean brokerAnnouncement) {
        this.brokerAnnouncement = brokerAnnouncement;
    }

    public final Boolean getInvestorTypeAlert() {
        return investorTypeAlert;
    }

    public final void setInvestorTypeAlert(Boolean investorTypeAlert) {
        this.investorTypeAlert = investorTypeAlert;
    }

    public final Boolean getMostActiveValueAlert() {
        return mostActiveValueAlert;
    }

    public final void setMostActiveValueAlert(Boolean mostActiveValueAlert) {
        this.mostActiveValueAlert = mostActiveValueAlert;
    }

    public final Boolean getMostActiveVolumeAlert() {
        return mostActiveVolumeAlert;
    }

    public final void setMostActiveVolumeAlert(Boolean mostActiveVolumeAlert) {
        this.mostActiveVolumeAlert = mostActiveVolumeAlert;
    }

    /**
     * Can return null when the key was absent, unlike isEnabled, which unboxes.
     */
    public final Boolean getNotification() {
        return notification;
    }

    /** Whether mobile notifications are on (getNotification unboxed). */
    public final boolean isEnabled() {
        // Unboxing means a null notification throws NullPointerException here, so callers need the
        // value set before asking.
        return notification;
    }

    public final void setNotification(Boolean notification) {
        this.notification = notification;
    }

    public final Boolean getMarketSummaryAlert() {
        return marketSummaryAlert;
    }

    public final void setMarketSummaryAlert(Boolean marketSummaryAlert) {
        this.marketSummaryAlert = marketSummaryAlert;
    }

    public final List<NewsSymbolSetting> getNews() {
        return news;
    }

    /**
     * Same reference semantics as setStockSummaryAlerts: the given list is kept, not copied.
     */
    public final void setNews(ArrayList news) {
        this.news = news;
    }

    public final void setConditionOrderShowInNotification(Boolean conditionOrderShowInNotification) {
        this.conditionOrderShowInNotification = conditionOrderShowInNotification;
    }

    public final Boolean getPriceVolumeShowInNotification() {
        return priceVolumeShowInNotification;
    }

    public final void setPriceVolumeShowInNotification(Boolean priceVolumeShowInNotification) {
        this.priceVolumeShowInNotification = priceVolumeShowInNotification;
    }

    public final Boolean getOrderShowInNotification() {
        return orderShowInNotification;
    }

    public final void setOrderShowInNotification(Boolean orderShowInNotification) {
        this.orderShowInNotification = orderShowInNotification;
    }

    public final Boolean getPriceVolumeAlertPopup() {
        return priceVolumeAlertPopup;
    }

    public final void setPriceVolumeAlertPopup(Boolean priceVolumeAlertPopup) {
        this.priceVolumeAlertPopup = priceVolumeAlertPopup;
    }

    public final void setStockSummaryAlert(Boolean stockSummaryAlert) {
        this.stockSummaryAlert = stockSummaryAlert;
    }

    /**
     * Writes dcaOrderAlertPopup, the field that getDcaOrderAlertPopup reads.
     */
    public final void setDCAOrderAlertPopup(Boolean DCAOrderAlertPopup) {
        this.dcaOrderAlertPopup = DCAOrderAlertPopup;
    }

    /** The same setter under the getter's spelling, which some screens call. */
    public final void setDcaOrderAlertPopup(Boolean dcaOrderAlertPopup) {
        this.dcaOrderAlertPopup = dcaOrderAlertPopup;
    }

    public final void setConditionOrderAlertPopup(Boolean conditionOrderAlertPopup) {
        this.conditionOrderAlertPopup = conditionOrderAlertPopup;
    }

    public final Boolean getSoundAlert() {
        return soundAlert;
    }

    public final void setSoundAlert(Boolean soundAlert) {
        this.soundAlert = soundAlert;
    }

    public final Boolean getSense() {
        return sense;
    }

    public final void setSense(Boolean sense) {
        this.sense = sense;
    }


    public final Boolean getOrderAlertPopup() {
        return orderAlertPopup;
    }

    public final void setOrderAlertPopup(Boolean orderAlertPopup) {
        this.orderAlertPopup = orderAlertPopup;
    }

    public final List<PriceVolCondition> getPriceVolConditions() {
        return priceVolConditions;
    }

    /**
     * Keeps the given list reference, as the other list setters do.
     */
    public final void setPriceVolConditions(ArrayList priceVolConditions) {
        this.priceVolConditions = priceVolConditions;
    }
}
