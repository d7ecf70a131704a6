/*
 * Serializable index of instrument records and of the catalog lists used to classify them.
 * applyFilters copies lists from a SymbolCatalog into the filter and list fields. addItem indexes
 * each record once by key, puts it in the active or inactive list, the key list and a
 * case-insensitive index, and groups it by value. categorizeItem then adds the record to every
 * match list whose filter holds its value. No field is initialized here, so the maps and lists
 * these methods touch must be assigned first.
 */
package app.session2;

import app.account4.AccountSelection;
import app.account4.StatusRecord;
import app.analytics.BoardListEntry;
import app.analytics.BoardListInfo;
import app.analytics.NamedStringGroup;
import app.analytics.NamedStringList;
import app.analytics.NamedStringSet;
import app.analytics.OptionsActiveItem;
import app.analytics.OptionsUnderlyingItem;
import app.analytics.SectorGroup;
import app.analytics.SymbolCatalog;
import app.analytics.TfexActiveGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final public class SubscriptionBook implements Serializable {
    /**
     * Match lists are filled only by categorizeItem; see that method for which filter feeds which
     * list.
     */
    public ArrayList<StatusRecord> orderMatches;
    public ArrayList<StatusRecord> tradeMatches;
    public ArrayList<StatusRecord> portfolioMatches;
    public ArrayList<StatusRecord> watchlistMatches;
    public ArrayList<StatusRecord> alertMatches;
    public ArrayList<StatusRecord> stopMatches;
    public ArrayList<StatusRecord> conditionMatches;
    public ArrayList<StatusRecord> unlistedMatches;
    public ArrayList<StatusRecord> ipoMatches;
    public ArrayList<StatusRecord> warrantMatches;
    public ArrayList<StatusRecord> dividendMatches;
    /**
     * Filters are assigned by applyFilters; a null filter is skipped by categorizeItem, so its
     * match list gets nothing.
     */
    public List<String> orderFilter;
    public List<String> tradeFilter;
    public List<String> portfolioFilter;
    public List<String> watchlistFilter;
    public List<String> alertFilter;
    public List<String> stopFilter;
    public List<String> conditionFilter;
    public List<String> unlistedFilter;
    public List<String> ipoFilter;
    public List<String> marketFilter;
    public List<String> warrantFilter;
    public List<String> dividendFilter;
    /**
     * Taken from the catalog's most-active series list.
     */
    public List<String> allSymbols;
    /**
     * Maps each key to the first record added with it; addItem ignores later records with the same
     * key.
     */
    public HashMap<String, StatusRecord> itemsByKey;
    /**
     * Maps an upper-cased key to the key as stored. Keys that differ only in case share one entry
     * and the later one wins: adding "abc" then "ABC" leaves "ABC" mapped to "ABC".
     */
    public HashMap<String, String> upperCaseIndex;
    /**
     * Read by containsStateKey, which treats each element as an AccountSelection.
     */
    public ArrayList stateItems;
    public HashMap<String, AccountSelection> itemsByCode;
    public ArrayList orders;
    public ArrayList trades;
    /**
     * Keys in insertion order, with active and inactive keys mixed.
     */
    public ArrayList keyList;
    public ArrayList inactiveList;
    public ArrayList activeList;
    public List<TfexActiveGroup> holdingList;
    public List<BoardListEntry> balanceList;
    public List<OptionsUnderlyingItem> quoteList;
    public List<String> keywordList;
    public List<BoardListInfo> alertList;
    public List<String> stopList;
    public List<OptionsActiveItem> notificationList;
    public SectorGroup sessionInfo;
    public NamedStringList accountInfo;
    public NamedStringSet userProfile;
    public NamedStringGroup marketInfo;
    public ArrayList auxList;
    public HashMap<String, List<AccountSelection>> groupedStates;
    /**
     * Maps a record's value to the active records that share it, in insertion order.
     */
    public HashMap<String, List<StatusRecord>> activeGroups;
    /**
     * Same grouping as activeGroups, but for inactive records.
     */
    public HashMap<String, List<StatusRecord>> inactiveGroups;
    public ArrayList extraList;
    public HashMap<String, List<AccountSelection>> extraGroups;
    public ArrayList legacyList;
    public HashMap<String, List<AccountSelection>> legacyGroups;
    public ArrayList archiveList;
    public HashMap<String, List<AccountSelection>> archiveGroups;
    public ArrayList pendingItems;
    public HashMap<String, String> displayNames;
    public StatusRecord[] itemArray;
    public HashMap symbolGroups;
    public HashMap underlyingGroups;
    public HashMap seriesGroups;
    public ArrayList favoriteSymbols;
    public ArrayList recentSymbols;
    public ArrayList popularSymbols;
    public ArrayList gainerSymbols;
    public ArrayList loserSymbols;
    public ArrayList activeSymbols;
    public ArrayList valueSymbols;
    public ArrayList volumeSymbols;
    public ArrayList swingSymbols;
    public ArrayList openSymbols;
    public ArrayList closeSymbols;
    public ArrayList highlightSymbols;
    public ArrayList equityResults;
    public ArrayList indexResults;
    public ArrayList sectorResults;
    public ArrayList futureResults;
    public ArrayList optionResults;
    public ArrayList historyResults;
    public ArrayList pinnedSymbols;
    public Object selectedSymbol;
    public Object selectedFuture;
    public Object selectedOption;
    public String lastQuery;

    /**
     * Requires itemsByKey, activeList, inactiveList, keyList, upperCaseIndex and both group maps
     * to be non-null.
     */
    public final void addItem(StatusRecord item) {
        HashMap<String, List<StatusRecord>> inactiveGroups = this.inactiveGroups;
        HashMap<String, List<StatusRecord>> activeGroups = this.activeGroups;
        HashMap<String, String> upperCaseIndex = this.upperCaseIndex;
        ArrayList keyList = this.keyList;
        HashMap<String, StatusRecord> itemsByKey = this.itemsByKey;
        String key = item.key;
        String value = item.value;
        // A duplicate key is ignored entirely, even when its active flag or value differs from the
        // stored record.
        if (!itemsByKey.containsKey(key)) {
            itemsByKey.put(key, item);
            if (item.active) {
                this.activeList.add(item);
                keyList.add(key);
                upperCaseIndex.put(key.toUpperCase(), key);
                // Groups are created on first use: the first active record with value V starts a
                // one-item list, and later ones append to it.
                List<StatusRecord> list = activeGroups.get(value);
                if (list != null) {
                    list.add(item);
                } else {
                    ArrayList<StatusRecord> newList = new ArrayList<>();
                    newList.add(item);
                    activeGroups.put(value, newList);
                }
            } else {
                this.inactiveList.add(item);
                keyList.add(key);
                upperCaseIndex.put(key.toUpperCase(), key);
                List<StatusRecord> list = inactiveGroups.get(value);
                if (list != null) {
                    list.add(item);
                } else {
                    ArrayList<StatusRecord> newList = new ArrayList<>();
                    newList.add(item);
                    inactiveGroups.put(value, newList);
                }
            }
        }
    }

    /**
     * Active records are checked against nine filters and inactive ones against two. A record can
     * land in several lists. The contains checks, which use equals, keep repeated calls from
     * adding the same record twice. Each check is a linear scan of both the filter and the match
     * list.
     */
    public final void categorizeItem(StatusRecord item) {
        ArrayList dormantSubs = this.unlistedMatches;
        ArrayList limboSubs = this.ipoMatches;
        ArrayList withheldSubs = this.conditionMatches;
        ArrayList restSubs = this.stopMatches;
        ArrayList wishSubs = this.alertMatches;
        ArrayList trackSubs = this.watchlistMatches;
        ArrayList keepSubs = this.portfolioMatches;
        ArrayList directSubs = this.tradeMatches;
        ArrayList delegateSubs = this.orderMatches;
        ArrayList certifiedDateSubs = this.dividendMatches;
        ArrayList approvedCategories = this.warrantMatches;
        boolean isActive = item.active;
        String identifier = item.value;
        if (isActive) {
            List<String> orderList = this.orderFilter;
            // A match list must be non-null whenever its filter holds the value, or contains
            // throws.
            if (orderList != null && orderList.contains(identifier)) {
                if (!delegateSubs.contains(item)) {
                    delegateSubs.add(item);
                }
            }
            List<String> set50FuturesList = this.tradeFilter;
            if (set50FuturesList != null && set50FuturesList.contains(identifier)) {
                if (!directSubs.contains(item)) {
                    directSubs.add(item);
                }
            }
            List<String> sectorFuturesList = this.portfolioFilter;
            if (sectorFuturesList != null && sectorFuturesList.contains(identifier)) {
                if (!keepSubs.contains(item)) {
                    keepSubs.add(item);
                }
            }
            List<String> metalFuturesList = this.watchlistFilter;
            if (metalFuturesList != null && metalFuturesList.contains(identifier)) {
                if (!trackSubs.contains(item)) {
                    trackSubs.add(item);
                }
            }
            List<String> energyFuturesList = this.alertFilter;
            if (energyFuturesList != null && energyFuturesList.contains(identifier)) {
                if (!wishSubs.contains(item)) {
                    wishSubs.add(item);
                }
            }
            List<String> currencyFuturesList = this.stopFilter;
            if (currencyFuturesList != null && currencyFuturesList.contains(identifier)) {
                if (!restSubs.contains(item)) {
                    restSubs.add(item);
                }
            }
            List<String> interestRateFuturesList = this.conditionFilter;
            if (interestRateFuturesList != null && interestRateFuturesList.contains(identifier)) {
                if (!withheldSubs.contains(item)) {
                    withheldSubs.add(item);
                }
            }

            // warrantMatches and dividendMatches may be null and are then skipped, unlike the
            // match lists above.
            if (approvedCategories != null) {
                List<String> stockFuturesList = this.warrantFilter;
                if (stockFuturesList != null && stockFuturesList.contains(identifier)) {
                    if (!approvedCategories.contains(item)) {
                        approvedCategories.add(item);
                    }
                }
            }

            if (certifiedDateSubs != null) {
                List<String> agriculturalFuturesList = this.dividendFilter;
                if (agriculturalFuturesList != null && agriculturalFuturesList.contains(identifier)) {
                    if (!certifiedDateSubs.contains(item)) {
                        certifiedDateSubs.add(item);
                    }
                }
            }
        } else {
            // For inactive records, a value in unlistedFilter puts the record in ipoMatches, and a
            // value in ipoFilter puts it in unlistedMatches.
            List<String> currencyOptionsList = this.unlistedFilter;
            if (currencyOptionsList != null && currencyOptionsList.contains(identifier)) {
                if (!limboSubs.contains(item)) {
                    limboSubs.add(item);
                }
            }
            List<String> setOptionsList = this.ipoFilter;
            if (setOptionsList != null && setOptionsList.contains(identifier)) {
                if (!dormantSubs.contains(item)) {
                    dormantSubs.add(item);
                }
            }
        }
    }

    public final String findDisplayName(String symbol) {
        // Case-insensitive lookup: after addItem stores "Abc", both "abc" and "ABC" return "Abc".
        // A null or unknown symbol gives null.
        return symbol == null ? null : upperCaseIndex.get(symbol.toUpperCase());
    }

    public final StatusRecord findItem(String key) {
        // Exact-case lookup; an unknown key gives null.
        return itemsByKey.get(key);
    }

    public final AccountSelection findStateItem(String code) {
        // Reads itemsByCode, which nothing in this class fills.
        return itemsByCode.get(code);
    }

    /**
     * Scans activeList, then inactiveList. For records added only through addItem this matches
     * itemsByKey.containsKey but costs a linear pass. A null key throws once either list holds a
     * record.
     */
    public final boolean containsItemKey(String key) {
        ArrayList<StatusRecord> inactiveSnapshot = this.inactiveList;
        ArrayList<StatusRecord> activeSnapshot = this.activeList;
        int i = 0;
        while (i < activeSnapshot.size()) {
            if (key.equals(activeSnapshot.get(i).key)) {
                return true;
            }
            ++i;
        }
        for (int j = 0; j < inactiveSnapshot.size(); j++) {
            StatusRecord item = inactiveSnapshot.get(j);
            if (key.equals(item.key)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsStateKey(String key) {
        ArrayList<AccountSelection> states = this.stateItems;
        for (int i = 0; i < states.size(); ++i) {
            AccountSelection state = states.get(i);
            // Compares against each state's label with exact case; an element that is not an
            // AccountSelection fails its cast here.
            if (key.equals(state.label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only reassigns fields; records already placed in match lists stay there and are not
     * rechecked against the new filters. Field names differ from the catalog's: for example,
     * orderFilter receives the SET50 futures underlyings and dividendFilter the deferred-contract
     * futures underlyings.
     */
    final public void applyFilters(SymbolCatalog symbolCatalog) {
        this.orderFilter = symbolCatalog.getSet50FuturesUnderlying();
        this.tradeFilter = symbolCatalog.getSectorFuturesUnderlying();
        this.portfolioFilter = symbolCatalog.getMetalFuturesUnderlying();
        this.watchlistFilter = symbolCatalog.getEnergyFuturesUnderlying();
        this.alertFilter = symbolCatalog.getCurrencyFuturesUnderlying();
        this.stopFilter = symbolCatalog.getInterestRateFuturesUnderlying();
        this.conditionFilter = symbolCatalog.getStockFuturesUnderlying();
        this.unlistedFilter = symbolCatalog.getCurrencyOptionsUnderlying();
        this.ipoFilter = symbolCatalog.getSetOptionsUnderlying();
        this.marketFilter = symbolCatalog.getOptionsUnderlying();
        this.warrantFilter = symbolCatalog.getAgriculturalFuturesUnderlying();
        this.dividendFilter = symbolCatalog.getDeferredContractFuturesUnderlying();
        this.allSymbols = symbolCatalog.getMostActivesSeriesList();
        this.accountInfo = symbolCatalog.getDwByUnderlyingList();
        this.holdingList = symbolCatalog.getTfexActiveList();
        this.balanceList = symbolCatalog.getAllSymbolList();
        this.quoteList = symbolCatalog.getOptionsUnderlyingList();
        this.keywordList = symbolCatalog.getMarketList();
        this.alertList = symbolCatalog.getActiveList();
        this.marketInfo = symbolCatalog.getIndustryList();
        this.stopList = symbolCatalog.getSecurityTypeList();
        this.userProfile = symbolCatalog.getMaiIndustryList();
        this.sessionInfo = symbolCatalog.getSectorList();
        this.notificationList = symbolCatalog.getOptionsActiveList();
    }

}
