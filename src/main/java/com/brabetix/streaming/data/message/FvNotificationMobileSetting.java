/*
 * Holds a user's mobile notification preferences as a plain Jackson bean, with the flags and the
 * two condition lists exposed through getters and setters, and the class is Serializable. Because
 * of NON_NULL, a flag left unset stays null and is dropped from the JSON, while the lists start
 * empty and so serialize as empty arrays. The additionalProperties map is kept out of the JSON and
 * is filled only through setAdditionalProperty.
 */
package com.brabetix.streaming.data.message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import app.analytics.NewsSymbolSetting;
import app.analytics.PriceVolCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies to every property: a null flag or list is left out on serialization instead of being
 * written as null, so "unset" is distinct from false.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FvNotificationMobileSetting implements Serializable
{
    /**
     * Boxed Booleans give three states: null means not set and is omitted under NON_NULL, while
     * TRUE and FALSE are written out.
     */
    private Boolean isOrderAlertPopup;
    /**
     * Starts as an empty list, so a fresh object serializes [] instead of omitting the field. The
     * setter may replace it with null, after which the getter returns null.
     */
    private List<PriceVolCondition> priceVolConditionList = new ArrayList<>();
    private Boolean isSoundAlert;
    private List<NewsSymbolSetting> newsList = new ArrayList<>();
    private Boolean isBrokerAnnouncement;
    private Boolean isMostActiveValueAlert;
    private Boolean isNotification;
    private Boolean isMarketSummaryAlert;
    private Boolean isPriceVolumeAlertPopup;
    private Boolean isPriceVolumeShowInNotification;
    private Boolean isOrderShowInNotification;
    private Boolean isMostActiveVolumeAlert;
    private Boolean isInvestorTypeAlert;
    private Boolean isConditionOrderShowInNotification;
    private Boolean isConditionOrderAlertPopup;
    private Boolean isSense;

    /**
     * These three start as false instead of null, so unlike the flags above they appear in the
     * JSON as false even when never set.
     */
    private Boolean isBrokerAPINotification = false;
    private Boolean isDCAOrderAlertPopup = false;
    private Boolean isDCAOrderShowInNotification = false;
    /**
     * Excluded from JSON. Jackson merges annotations across field and accessors, so
     * getAdditionalProperties is hidden too and the map is neither read nor written by Jackson.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Boolean getIsOrderAlertPopup() {
        return isOrderAlertPopup;
    }

    public void setIsOrderAlertPopup(Boolean isOrderAlertPopup) {
        this.isOrderAlertPopup = isOrderAlertPopup;
    }

    /**
     * Returns the field itself, not a copy, so adding to the result changes this setting object
     * directly.
     */
    public List<PriceVolCondition> getPriceVolConditionList() {
        return priceVolConditionList;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes show up here.
     * Null is accepted.
     */
    public void setPriceVolConditionList(List<PriceVolCondition> priceVolConditionList) {
        this.priceVolConditionList = priceVolConditionList;
    }

    public Boolean getIsSoundAlert() {
        return isSoundAlert;
    }

    public void setIsSoundAlert(Boolean isSoundAlert) {
        this.isSoundAlert = isSoundAlert;
    }

    public List<NewsSymbolSetting> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsSymbolSetting> newsList) {
        this.newsList = newsList;
    }

    public Boolean getIsBrokerAnnouncement() {
        return isBrokerAnnouncement;
    }

    public void setIsBrokerAnnouncement(Boolean isBrokerAnnouncement) {
        this.isBrokerAnnouncement = isBrokerAnnouncement;
    }

    public Boolean getIsMostActiveValueAlert() {
        return isMostActiveValueAlert;
    }

    public void setIsMostActiveValueAlert(Boolean isMostActiveValueAlert) {
        this.isMostActiveValueAlert = isMostActiveValueAlert;
    }

    public Boolean getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(Boolean isNotification) {
        this.isNotification = isNotification;
    }

    public Boolean getIsMarketSummaryAlert() {
        return isMarketSummaryAlert;
    }

    public void setIsMarketSummaryAlert(Boolean isMarketSummaryAlert) {
        this.isMarketSummaryAlert = isMarketSummaryAlert;
    }

    public Boolean getIsPriceVolumeAlertPopup() {
        return isPriceVolumeAlertPopup;
    }

    public void setIsPriceVolumeAlertPopup(Boolean isPriceVolumeAlertPopup) {
        this.isPriceVolumeAlertPopup = isPriceVolumeAlertPopup;
    }

    public Boolean getIsPriceVolumeShowInNotification() {
        return isPriceVolumeShowInNotification;
    }

    public void setIsPriceVolumeShowInNotification(Boolean isPriceVolumeShowInNotification) {
        this.isPriceVolumeShowInNotification = isPriceVolumeShowInNotification;
    }

    public Boolean getIsOrderShowInNotification() {
        return isOrderShowInNotification;
    }

    public void setIsOrderShowInNotification(Boolean isOrderShowInNotification) {
        this.isOrderShowInNotification = isOrderShowInNotification;
    }

    public Boolean getIsMostActiveVolumeAlert() {
        return isMostActiveVolumeAlert;
    }

    public void setIsMostActiveVolumeAlert(Boolean isMostActiveVolumeAlert) {
        this.isMostActiveVolumeAlert = isMostActiveVolumeAlert;
    }

    public Boolean getIsInvestorTypeAlert() {
        return isInvestorTypeAlert;
    }

    public void setIsInvestorTypeAlert(Boolean isInvestorTypeAlert) {
        this.isInvestorTypeAlert = isInvestorTypeAlert;
    }

    public Boolean getIsConditionOrderShowInNotification() {
        return isConditionOrderShowInNotification;
    }

    public void setIsConditionOrderShowInNotification(Boolean isConditionOrderShowInNotification) {
        this.isConditionOrderShowInNotification = isConditionOrderShowInNotification;
    }

    public Boolean getIsConditionOrderAlertPopup() {
        return isConditionOrderAlertPopup;
    }

    public void setIsConditionOrderAlertPopup(Boolean isConditionOrderAlertPopup) {
        this.isConditionOrderAlertPopup = isConditionOrderAlertPopup;
    }

    public Boolean getIsSense() {
        return isSense;
    }

    public void setIsSense(Boolean isSense) {
        this.isSense = isSense;
    }

    public Boolean getIsDCAOrderAlertPopup() {
        return isDCAOrderAlertPopup;
    }

    public void setIsDCAOrderAlertPopup(Boolean isDCAOrderAlertPopup) {
        this.isDCAOrderAlertPopup = isDCAOrderAlertPopup;
    }

    public Boolean getIsDCAOrderShowInNotification() {
        return isDCAOrderShowInNotification;
    }

    public void setIsDCAOrderShowInNotification(Boolean isDCAOrderShowInNotification) {
        this.isDCAOrderShowInNotification = isDCAOrderShowInNotification;
    }

    /**
     * Returns the backing map itself, so callers may read or change entries in place.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adds or replaces one entry. A repeated name overwrites the earlier value, and HashMap
     * accepts a null name or value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public Boolean getIsBrokerAPINotification() {
        return isBrokerAPINotification;
    }

    public void setBrokerAPINotification(Boolean isBrokerAPINotification) {
        this.isBrokerAPINotification = isBrokerAPINotification;
    }
}
