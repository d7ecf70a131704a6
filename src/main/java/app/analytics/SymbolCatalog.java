/*
 * Gson-mapped catalog of symbol and underlying lists read from JSON, exposed only through getters,
 * with no setters or logic. Most fields start as empty lists, so an absent key gives an empty
 * list. dwByUnderlyingList, industryList, maiIndustryList and sectorList start null and stay null
 * unless the JSON supplies them. Every getter returns the stored object itself, so changes made by
 * one caller are seen by all other readers.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * It does not implement Serializable, so writing it with Java object streams throws
 * NotSerializableException.
 */
public class SymbolCatalog
{
    /**
     * The twelve lists of underlying names that start here share one shape: plain strings, empty
     * by default, each read from the key of the same name.
     */
    @SerializedName("currencyFuturesUnderlying")
    private List<String> currencyFuturesUnderlying = new ArrayList<String>();
    @SerializedName("set50FuturesUnderlying")
    private List<String> set50FuturesUnderlying = new ArrayList<String>();
    @SerializedName("sectorFuturesUnderlying")
    private List<String> sectorFuturesUnderlying = new ArrayList<String>();
    @SerializedName("metalFuturesUnderlying")
    private List<String> metalFuturesUnderlying = new ArrayList<String>();
    @SerializedName("energyFuturesUnderlying")
    private List<String> energyFuturesUnderlying = new ArrayList<String>();
    @SerializedName("interestRateFuturesUnderlying")
    private List<String> interestRateFuturesUnderlying = new ArrayList<String>();
    @SerializedName("stockFuturesUnderlying")
    private List<String> stockFuturesUnderlying = new ArrayList<String>();
    @SerializedName("currencyOptionsUnderlying")
    private List<String> currencyOptionsUnderlying = new ArrayList<String>();
    @SerializedName("setOptionsUnderlying")
    private List<String> setOptionsUnderlying = new ArrayList<String>();
    @SerializedName("optionsUnderlying")
    private List<String> optionsUnderlying = new ArrayList<String>();
    @SerializedName("agriculturalFuturesUnderlying")
    private List<String> agriculturalFuturesUnderlying = new ArrayList<String>();
    @SerializedName("deferredContractFuturesUnderlying")
    private List<String> deferredContractFuturesUnderlying = new ArrayList<String>();
    @SerializedName("mostActivesSeriesList")
    private List<String> mostActivesSeriesList = new ArrayList<String>();
    /**
     * Starts null rather than empty, so getDwByUnderlyingList returns null when the key is absent.
     */
    @SerializedName("dwByUnderlyingList")
    private NamedStringList dwByUnderlyingList = null;
    /**
     * Each entry carries a name and its own data list.
     */
    @SerializedName("tfexActiveList")
    private List<TfexActiveGroup> tfexActiveList = new ArrayList<TfexActiveGroup>();
    /**
     * As with the other lists, an explicit null in the JSON replaces the empty default with null.
     */
    @SerializedName("allSymbolList")
    private List<BoardListEntry> allSymbolList = new ArrayList<BoardListEntry>();
    @SerializedName("optionsUnderlyingList")
    private List<OptionsUnderlyingItem> optionsUnderlyingList = new ArrayList<OptionsUnderlyingItem>();
    @SerializedName("marketList")
    private List<String> marketList = new ArrayList<String>();
    @SerializedName("activeList")
    private List<BoardListInfo> activeList = new ArrayList<BoardListInfo>();
    /**
     * Null by default, like maiIndustryList below.
     */
    @SerializedName("industryList")
    private NamedStringGroup industryList = null;
    @SerializedName("securityTypeList")
    private List<String> securityTypeList = new ArrayList<String>();
    @SerializedName("maiIndustryList")
    private NamedStringSet maiIndustryList = null;
    /**
     * Holds one SectorGroup object rather than a list, so the JSON value under sectorList must be
     * an object; an array here makes Gson throw while parsing.
     */
    @SerializedName("sectorList")
    private SectorGroup sectorList = null;
    /**
     * Elements are OptionsActiveItem, while optionsUnderlyingList above holds the separate
     * OptionsUnderlyingItem type.
     */
    @SerializedName("optionsActiveList")
    private List<OptionsActiveItem> optionsActiveList = new ArrayList<OptionsActiveItem>();

    public final List<BoardListInfo> getActiveList() {
        return activeList;
    }

    public final List<String> getAgriculturalFuturesUnderlying() {
        return agriculturalFuturesUnderlying;
    }

    public final List<BoardListEntry> getAllSymbolList() {
        return allSymbolList;
    }

    public final List<String> getCurrencyFuturesUnderlying() {
        return currencyFuturesUnderlying;
    }

    public final List<String> getCurrencyOptionsUnderlying() {
        return currencyOptionsUnderlying;
    }

    public final List<String> getDeferredContractFuturesUnderlying() {
        return deferredContractFuturesUnderlying;
    }

    /**
     * May return null; callers need to check before use, as with getIndustryList,
     * getMaiIndustryList and getSectorList.
     */
    public final NamedStringList getDwByUnderlyingList() {
        return dwByUnderlyingList;
    }

    public final List<String> getEnergyFuturesUnderlying() {
        return energyFuturesUnderlying;
    }

    public final NamedStringGroup getIndustryList() {
        return industryList;
    }

    public final List<String> getInterestRateFuturesUnderlying() {
        return interestRateFuturesUnderlying;
    }

    public final NamedStringSet getMaiIndustryList() {
        return maiIndustryList;
    }

    public final List<String> getMarketList() {
        return marketList;
    }

    public final List<String> getMetalFuturesUnderlying() {
        return metalFuturesUnderlying;
    }

    public final List<String> getMostActivesSeriesList() {
        return mostActivesSeriesList;
    }

    public final List<OptionsActiveItem> getOptionsActiveList() {
        return optionsActiveList;
    }

    public final List<String> getOptionsUnderlying() {
        return optionsUnderlying;
    }

    public final List<OptionsUnderlyingItem> getOptionsUnderlyingList() {
        return optionsUnderlyingList;
    }

    public final List<String> getSectorFuturesUnderlying() {
        return sectorFuturesUnderlying;
    }

    public final SectorGroup getSectorList() {
        return sectorList;
    }

    public final List<String> getSecurityTypeList() {
        return securityTypeList;
    }

    public final List<String> getSet50FuturesUnderlying() {
        return set50FuturesUnderlying;
    }

    public final List<String> getSetOptionsUnderlying() {
        return setOptionsUnderlying;
    }

    public final List<String> getStockFuturesUnderlying() {
        return stockFuturesUnderlying;
    }

    public final List<TfexActiveGroup> getTfexActiveList() {
        return tfexActiveList;
    }
}
