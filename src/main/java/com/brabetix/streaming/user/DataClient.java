/*
 * Keeps an in-memory catalogue of instruments: stocks, four kinds of named groups, and series
 * split into derivative and spot. Each entry is registered once by symbol and also goes into
 * allCodes and a case-insensitive lookup. rebuildIndex derives the views from that data: it sorts
 * series into numbered slot lists by matching their groupKey against the slotNKeys lists, fills
 * the 17-entry seriesSlots array from seriesSlotKeys or those lists, and rebuilds stockCodes and
 * seriesCodes. Those derived views change only in rebuildIndex and clearAll, so rebuildIndex has
 * to run after adds, after clearAll and after any key list changes.
 */
package com.brabetix.streaming.user;

import com.brabetix.streaming.user.value.SeriesInfoValue;
import com.brabetix.streaming.user.value.StockInfoValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataClient implements Serializable {

    /**
     * Built fresh by rebuildIndex as 17 entries, each starting as a placeholder
     * SeriesInfoValue("", "", true) that is replaced when its configured key or slot list applies.
     * After a rebuild an entry may be that placeholder, a matched series, or null when a
     * configured key names no known series. Entry 16 is never replaced, and the array is null
     * until the first rebuild.
     */
    public SeriesInfoValue[] seriesSlots;
    /**
     * Configured series symbols, read by position in rebuildIndex. When non-null and non-empty it
     * needs at least 16 entries, because indexes 0, 2 to 11, 13 and 15 are read unconditionally,
     * while 16, 17 and 18 are read only when the list reaches them. A null or empty string means
     * no key is set for that position; indexes 1, 12 and 14 are not read.
     */
    List<String> seriesSlotKeys;
    /**
     * Derived by rebuildIndex: stock symbols in insertion order, minus any that are also
     * registered as a group name.
     */
    public List<String> stockCodes = new ArrayList<>();
    /**
     * Derived by rebuildIndex: derivative symbols followed by spot symbols.
     */
    List<String> seriesCodes = new ArrayList<>();
    /**
     * Every registered stock, group and series symbol in registration order. Each add method
     * checks only its own map, so the same text registered as a stock and as a group appears here
     * twice.
     */
    public List<String> allCodes = new ArrayList<>();

    /**
     * Maps an upper-cased code to the spelling it was registered with, for findCode. Codes that
     * differ only in case share one key, and the later registration wins.
     */
    private HashMap<String, String> upperCaseCodeMap = new HashMap<>();

    /** ===== Stock ===== **/

    public List<StockInfoValue> stocks = new ArrayList<>();
    /**
     * Symbol index over stocks, kept in step with it by addStock and clearAll.
     */
    private HashMap<String, StockInfoValue> stockMap = new HashMap<>();

    public List<String> groupOneKeys = new ArrayList<>();
    /**
     * Holds an empty list for each registered name, while the key list beside it keeps
     * registration order, which a HashMap does not. The other three group pairs work the same way.
     */
    private HashMap<String, List<StockInfoValue>> groupOneMap = new HashMap<>();
    public List<String> groupTwoKeys = new ArrayList<>();
    private HashMap<String, List<StockInfoValue>> groupTwoMap = new HashMap<>();
    public List<String> groupThreeKeys = new ArrayList<>();
    private HashMap<String, List<StockInfoValue>> groupThreeMap = new HashMap<>();
    public List<String> groupFourKeys = new ArrayList<>();
    private HashMap<String, List<StockInfoValue>> groupFourMap = new HashMap<>();

    /** ===== Series ===== **/

    public List<SeriesInfoValue> spotSeries = new ArrayList<>();
    /**
     * Together with spotSeries, holds each accepted series once, split by isDerivative and in the
     * order addSeries accepted them. That order decides which series rebuildIndex picks first for
     * a slot.
     */
    public List<SeriesInfoValue> derivativeSeries = new ArrayList<>();

    /**
     * Symbol index over both series lists; addSeries uses it to reject duplicates and getSeries to
     * look up.
     */
    private HashMap<String, SeriesInfoValue> seriesMap = new HashMap<>();

    /**
     * Series grouped by groupKey, with one list per key created on first use; a null groupKey
     * becomes a key of its own.
     */
    private HashMap<String, List<SeriesInfoValue>> derivativeSeriesByKey = new HashMap<>();
    private HashMap<String, List<SeriesInfoValue>> spotSeriesByKey = new HashMap<>();

    /**
     * Group keys that route derivative series into the same-numbered slot list in classifySeries.
     * slot7Keys is only cleared, never consulted there.
     */
    List<String> slot0Keys = new ArrayList<>();
    List<String> slot1Keys = new ArrayList<>();
    List<String> slot2Keys = new ArrayList<>();
    List<String> slot3Keys = new ArrayList<>();
    List<String> slot4Keys = new ArrayList<>();
    List<String> slot5Keys = new ArrayList<>();
    List<String> slot6Keys = new ArrayList<>();
    List<String> slot7Keys = new ArrayList<>();
    List<String> slot8Keys = new ArrayList<>();
    public List<String> slot9Keys = new ArrayList<>();

    /**
     * Derived by rebuildIndex through classifySeries. Each list holds the derivative series whose
     * groupKey is in the matching key list, without duplicates and in addSeries order, and one
     * series can land in several lists. unmatchedSeries takes every spot series instead, and there
     * is no list for slot 7.
     */
    public List<SeriesInfoValue> slot0Series = new ArrayList<>();
    public List<SeriesInfoValue> slot1Series = new ArrayList<>();
    public List<SeriesInfoValue> slot2Series = new ArrayList<>();
    public List<SeriesInfoValue> slot3Series = new ArrayList<>();
    public List<SeriesInfoValue> slot4Series = new ArrayList<>();
    public List<SeriesInfoValue> slot5Series = new ArrayList<>();
    public List<SeriesInfoValue> slot6Series = new ArrayList<>();
    public List<SeriesInfoValue> unmatchedSeries = new ArrayList<>();
    public List<SeriesInfoValue> slot8Series = new ArrayList<>();
    public List<SeriesInfoValue> slot9Series = new ArrayList<>();

    /**
     * Protected, so only subclasses or classes in this package can create instances; every
     * collection starts empty.
     */
    protected DataClient() {

    }

    /**
     * The first registration of a symbol wins, and a later stock with the same symbol is ignored
     * rather than merged. stockCodes is not touched here; rebuildIndex derives it.
     */
    public final void addStock(final StockInfoValue stock) {

        if (!stockMap.containsKey(stock.symbol)) {

            stockMap.put(stock.symbol, stock);
            stocks.add(stock);
            allCodes.add(stock.symbol);
            upperCaseCodeMap.put(stock.symbol.toUpperCase(), stock.symbol);
        }
    }

    /**
     * Registers a name with an empty member list. Duplicates within this group kind are ignored,
     * but the name is not checked against stocks, series or the other group kinds. addGroupTwo,
     * addGroupThree and addGroupFour follow the same steps on their own map and key list.
     */
    public final void addGroupOne(String groupName) {

        if (!groupOneMap.containsKey(groupName)) {

            groupOneMap.put(groupName, new ArrayList<>());
            groupOneKeys.add(groupName);
            allCodes.add(groupName);
            upperCaseCodeMap.put(groupName.toUpperCase(), groupName);
        }
    }

    public final void addGroupTwo(String groupName) {

        if (!groupTwoMap.containsKey(groupName)) {

            groupTwoMap.put(groupName, new ArrayList<>());
            groupTwoKeys.add(groupName);
            allCodes.add(groupName);
            upperCaseCodeMap.put(groupName.toUpperCase(), groupName);
        }
    }

    public final void addGroupThree(String groupName) {

        if (!groupThreeMap.containsKey(groupName)) {

            groupThreeMap.put(groupName, new ArrayList<>());
            groupThreeKeys.add(groupName);
            allCodes.add(groupName);
            upperCaseCodeMap.put(groupName.toUpperCase(), groupName);
        }
    }

    public final void addGroupFour(String groupName) {

        if (!groupFourMap.containsKey(groupName)) {

            groupFourMap.put(groupName, new ArrayList<StockInfoValue>());
            groupFourKeys.add(groupName);
            allCodes.add(groupName);
            upperCaseCodeMap.put(groupName.toUpperCase(), groupName);
        }
    }

    /**
     * Exact, case-sensitive lookup that returns null for an unknown code; findCode turns input
     * such as "abc" into the registered "ABC" first.
     */
    public final StockInfoValue getStock(String code) {

        return this.stockMap.get(code);
    }

    /**
     * Accepts a series once per symbol and files it by isDerivative into one flat list and one
     * per-groupKey list. The slot lists are not updated here; they change only when rebuildIndex
     * runs classifySeries.
     */
    public final void addSeries(SeriesInfoValue seriesInfoValue) {

        if (!seriesMap.containsKey(seriesInfoValue.symbol)) {

            seriesMap.put(seriesInfoValue.symbol, seriesInfoValue);

            if (seriesInfoValue.isDerivative) {

                derivativeSeries.add(seriesInfoValue);
                allCodes.add(seriesInfoValue.symbol);
                upperCaseCodeMap.put(seriesInfoValue.symbol.toUpperCase(), seriesInfoValue.symbol);

                // Appends to this groupKey's list or starts a new one; the spot branch below does
                // the same on spotSeriesByKey.
                List<SeriesInfoValue> derivativeList = derivativeSeriesByKey.get(seriesInfoValue.groupKey);

                if (derivativeList != null) {
                    derivativeList.add(seriesInfoValue);
                } else {
                    List<SeriesInfoValue> newList = new ArrayList<>();
                    newList.add(seriesInfoValue);
                    derivativeSeriesByKey.put(seriesInfoValue.groupKey, newList);
                }

            } else {

                spotSeries.add(seriesInfoValue);
                allCodes.add(seriesInfoValue.symbol);
                upperCaseCodeMap.put(seriesInfoValue.symbol.toUpperCase(), seriesInfoValue.symbol);

                List<SeriesInfoValue> spotList = spotSeriesByKey.get(seriesInfoValue.groupKey);

                if (spotList != null) {
                    spotList.add(seriesInfoValue);
                } else {
                    List<SeriesInfoValue> newList = new ArrayList<>();
                    newList.add(seriesInfoValue);
                    spotSeriesByKey.put(seriesInfoValue.groupKey, newList);
                }
            }
        }
    }

    /**
     * Exact lookup over derivative and spot series alike, returning null when absent. rebuildIndex
     * also passes null or empty keys here, which give null unless a series was stored under that
     * symbol.
     */
    public final SeriesInfoValue getSeries(String seriesCode) {

        return seriesMap.get(seriesCode);
    }

    /** The stock or, failing that, the series of this code; null when neither is known. */
    public final Object findInstrument(String code) {
        StockInfoValue stock = getStock(code);
        return stock != null ? stock : getSeries(code);
    }

    /**
     * Empties every list and map, including the derived slot and code lists, but leaves
     * seriesSlots and seriesSlotKeys alone. seriesSlots therefore keeps its old entries until
     * rebuildIndex runs again.
     */
    public final void clearAll() {

        stockCodes.clear();
        seriesCodes.clear();
        allCodes.clear();
        upperCaseCodeMap.clear();

        stocks.clear();
        stockMap.clear();

        groupOneKeys.clear();
        groupOneMap.clear();

        groupTwoKeys.clear();
        groupTwoMap.clear();

        groupThreeKeys.clear();
        groupThreeMap.clear();

        groupFourKeys.clear();
        groupFourMap.clear();

        spotSeries.clear();
        derivativeSeries.clear();

        seriesMap.clear();

        derivativeSeriesByKey.clear();
        spotSeriesByKey.clear();

        slot0Keys.clear();
        slot1Keys.clear();
        slot2Keys.clear();
        slot3Keys.clear();
        slot4Keys.clear();
        slot5Keys.clear();
        slot6Keys.clear();
        slot7Keys.clear();
        slot8Keys.clear();
        slot9Keys.clear();

        slot0Series.clear();
        slot1Series.clear();
        slot2Series.clear();
        slot3Series.clear();
        slot4Series.clear();
        slot5Series.clear();
        slot6Series.clear();
        unmatchedSeries.clear();
        slot8Series.clear();
        slot9Series.clear();
    }

    /**
     * Case-insensitive lookup that returns the code as it was registered: with "ABC" registered,
     * both "abc" and "Abc" give "ABC". Null or unknown text gives null.
     */
    public final String findCode(final String text) {

        if (text == null) {
            return null;
        }

        return upperCaseCodeMap.get(text.toUpperCase());
    }

    /**
     * A derivative series goes into every slot list whose key list contains its groupKey, checked
     * for slots 0 to 9 with slot 7 skipped. A spot series goes only to unmatchedSeries. The
     * contains checks, which use equals, keep each list free of duplicates.
     */
    private void classifySeries(SeriesInfoValue seriesInfoValue) {

        if (seriesInfoValue.isDerivative) {

            if (slot0Keys != null && slot0Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot0Series.contains(seriesInfoValue)) {
                    slot0Series.add(seriesInfoValue);
                }
            }

            if (slot1Keys != null && slot1Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot1Series.contains(seriesInfoValue)) {
                    slot1Series.add(seriesInfoValue);
                }
            }

            if (slot2Keys != null && slot2Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot2Series.contains(seriesInfoValue)) {
                    slot2Series.add(seriesInfoValue);
                }
            }

            if (slot3Keys != null && slot3Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot3Series.contains(seriesInfoValue)) {
                    slot3Series.add(seriesInfoValue);
                }
            }

            if (slot4Keys != null && slot4Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot4Series.contains(seriesInfoValue)) {
                    slot4Series.add(seriesInfoValue);
                }
            }

            if (slot5Keys != null && slot5Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot5Series.contains(seriesInfoValue)) {
                    slot5Series.add(seriesInfoValue);
                }
            }

            if (slot6Keys != null && slot6Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot6Series.contains(seriesInfoValue)) {
                    slot6Series.add(seriesInfoValue);
                }
            }

            if (slot8Series != null && slot8Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot8Series.contains(seriesInfoValue)) {
                    slot8Series.add(seriesInfoValue);
                }
            }

            if (slot9Series != null && slot9Keys.contains(seriesInfoValue.groupKey)) {

                if (!slot9Series.contains(seriesInfoValue)) {
                    slot9Series.add(seriesInfoValue);
                }
            }

        } else {

            if (!unmatchedSeries.contains(seriesInfoValue)) {
                unmatchedSeries.add(seriesInfoValue);
            }
        }
    }

    /**
     * Linear scan over stocks comparing symbols with equals. It gives the same answer as a
     * stockMap lookup while the two are in step. A null symbol throws NullPointerException when
     * stocks is non-empty.
     */
    public final boolean containsStock(String stockSymbol) {

        boolean isExisted = false;

        for (int i = 0; i < stocks.size(); i++) {

            if (stockSymbol.equals(stocks.get(i).symbol)) {

                isExisted = true;
                break;
            }
        }

        return isExisted;
    }

    /**
     * Checks derivative series first, then spot series, and returns on the first symbol match; a
     * null symbol behaves as in containsStock.
     */
    public final boolean containsSeries(String seriesSymbol) {

        for (int i = 0; i < derivativeSeries.size(); i++) {

            if (seriesSymbol.equals(derivativeSeries.get(i).symbol)) {
                return true;
            }
        }

        for (int i = 0; i < this.spotSeries.size(); i++) {

            if (seriesSymbol.equals(spotSeries.get(i).symbol)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Recomputes every derived view from the registered data in three stages: the slot series
     * lists through classifySeries, then the seriesSlots array, then stockCodes and seriesCodes.
     */
    public final void rebuildIndex() {

        // Cleared first so classification starts from scratch; without this, series from before a
        // key change or a clearAll would stay in the lists.
        slot0Series.clear();
        slot1Series.clear();
        slot2Series.clear();
        slot3Series.clear();
        slot4Series.clear();
        slot5Series.clear();
        slot6Series.clear();
        unmatchedSeries.clear();
        slot8Series.clear();
        slot9Series.clear();

        // Derivatives are classified before spot series. Only derivatives enter the numbered
        // lists, so the order here sets which series comes first in each list.
        for (SeriesInfoValue inCurrentMonth : derivativeSeries) {
            classifySeries(inCurrentMonth);
        }

        for (SeriesInfoValue inNextMonth : spotSeries) {
            classifySeries(inNextMonth);
        }

        // A configured key takes precedence; otherwise the slot falls back to the classified series.
        seriesSlots = new SeriesInfoValue[17];
        for (int i = 0; i < seriesSlots.length; i++) {
            seriesSlots[i] = new SeriesInfoValue("", "", true);
        }

        // With no keys configured, every entry stays a placeholder. Otherwise, for each slot a
        // non-empty configured key wins, and the slot list is used only when the key is null or
        // empty and the list is long enough. When both are missing, the slot takes what getSeries
        // returns for the null or empty key.
        if (seriesSlotKeys != null && seriesSlotKeys.size() > 0) {

            // Key positions and slots do not line up: slot 0 reads key 0, slot 1 key 13, slots 2
            // and 3 keys 3 and 4, slots 4 and 5 keys 8 and 9, slots 6 and 7 keys 10 and 11, slots
            // 8 and 9 keys 6 and 7, slots 10 and 11 keys 2 and 15, slots 13 to 15 keys 16 to 18,
            // and slot 12 key 5.
            if ((seriesSlotKeys.get(0) != null && seriesSlotKeys.get(0).length() != 0) || (slot0Series.size() <= 0)) {
                seriesSlots[0] = getSeries(seriesSlotKeys.get(0));
            } else {
                seriesSlots[0] = slot0Series.get(0);
            }

            if ((seriesSlotKeys.get(13) != null && seriesSlotKeys.get(13).length() != 0) || (slot1Series.size() <= 0)) {
                seriesSlots[1] = getSeries(seriesSlotKeys.get(13));
            } else {
                seriesSlots[1] = slot1Series.get(0);
            }

            if ((seriesSlotKeys.get(3) != null && seriesSlotKeys.get(3).length() != 0) || (slot2Series.size() <= 0)) {
                seriesSlots[2] = getSeries(seriesSlotKeys.get(3));
            } else {
                seriesSlots[2] = slot2Series.get(0);
            }

            // The second slot of a pair takes the list's second series unless the first slot
            // already holds it. Example: slot2Series is [A, B, C], key 3 names B and key 4 is
            // empty. Slot 2 becomes B, which equals the second entry, and the list has three, so
            // slot 3 becomes C. With only [A, B], slot 3 is B either way.
            if ((seriesSlotKeys.get(4) != null && seriesSlotKeys.get(4).length() != 0) || (slot2Series.size() <= 1)) {
                seriesSlots[3] = getSeries(seriesSlotKeys.get(4));
            } else {

                if (seriesSlots[2] != null && seriesSlots[2].equals(slot2Series.get(1)) && slot2Series.size() > 2) {
                    seriesSlots[3] = slot2Series.get(2);
                } else {
                    seriesSlots[3] = slot2Series.get(1);
                }
            }

            if ((seriesSlotKeys.get(8) != null && seriesSlotKeys.get(8).length() != 0) || (slot3Series.size() <= 0)) {
                seriesSlots[4] = getSeries(seriesSlotKeys.get(8));
            } else {
                seriesSlots[4] = slot3Series.get(0);
            }

            if ((seriesSlotKeys.get(9) != null && seriesSlotKeys.get(9).length() != 0) || (slot3Series.size() <= 1)) {
                seriesSlots[5] = getSeries(seriesSlotKeys.get(9));
            } else {

                if (seriesSlots[4] != null && seriesSlots[4].equals(slot3Series.get(1)) && slot3Series.size() > 2) {
                    seriesSlots[5] = slot3Series.get(2);
                } else {
                    seriesSlots[5] = slot3Series.get(1);
                }
            }

            if ((seriesSlotKeys.get(10) != null && seriesSlotKeys.get(10).length() != 0) || (slot4Series.size() <= 0)) {
                seriesSlots[6] = getSeries(seriesSlotKeys.get(10));
            } else {
                seriesSlots[6] = slot4Series.get(0);
            }

            if ((seriesSlotKeys.get(11) != null && seriesSlotKeys.get(11).length() != 0) || (slot4Series.size() <= 1)) {
                seriesSlots[7] = getSeries(seriesSlotKeys.get(11));
            } else {

                if (seriesSlots[6] != null && seriesSlots[6].equals(slot4Series.get(1)) && slot4Series.size() > 2) {
                    seriesSlots[7] = slot4Series.get(2);
                } else {
                    seriesSlots[7] = slot4Series.get(1);
                }
            }

            if ((seriesSlotKeys.get(6) != null && seriesSlotKeys.get(6).length() != 0) || (slot5Series.size() <= 0)) {
                seriesSlots[8] = getSeries(seriesSlotKeys.get(6));
            } else {
                seriesSlots[8] = slot5Series.get(0);
            }

            if ((seriesSlotKeys.get(7) != null && seriesSlotKeys.get(7).length() != 0) || (slot5Series.size() <= 1)) {
                seriesSlots[9] = getSeries(seriesSlotKeys.get(7));
            } else {

                if (seriesSlots[8] != null && seriesSlots[8].equals(slot5Series.get(1)) && slot5Series.size() > 2) {
                    seriesSlots[9] = slot5Series.get(2);
                } else {
                    seriesSlots[9] = slot5Series.get(1);
                }
            }

            if ((seriesSlotKeys.get(2) != null && seriesSlotKeys.get(2).length() != 0) || (slot6Series.size() <= 0)) {
                seriesSlots[10] = getSeries(seriesSlotKeys.get(2));
            } else {
                seriesSlots[10] = slot6Series.get(0);
            }

            if ((seriesSlotKeys.get(15) != null && seriesSlotKeys.get(15).length() != 0) || (slot6Series.size() <= 1)) {
                seriesSlots[11] = getSeries(seriesSlotKeys.get(15));
            } else {

                if (seriesSlots[10] != null && seriesSlots[10].equals(slot6Series.get(1)) && slot6Series.size() > 2) {
                    seriesSlots[11] = slot6Series.get(2);
                } else {
                    seriesSlots[11] = slot6Series.get(1);
                }
            }

            // Slots 13 and 14 are set only when slot8Series has members and the key list reaches
            // index 16, and slot 14 also needs index 17. Otherwise they keep the placeholder even
            // when a key is configured.
            if (slot8Series.size() > 0 && seriesSlotKeys.size() > 16) {

                if ((seriesSlotKeys.get(16) != null && seriesSlotKeys.get(16).length() != 0) || (slot8Series.size() <= 0)) {
                    seriesSlots[13] = getSeries(seriesSlotKeys.get(16));
                } else {
                    seriesSlots[13] = slot8Series.get(0);
                }

                if (seriesSlotKeys.size() > 17) {

                    if ((seriesSlotKeys.get(17) != null && seriesSlotKeys.get(17).length() != 0) || (slot8Series.size() <= 1)) {
                        seriesSlots[14] = getSeries(seriesSlotKeys.get(17));
                    } else {

                        if (seriesSlots[13] != null && seriesSlots[13].equals(slot8Series.get(1)) && slot8Series.size() > 2) {
                            seriesSlots[14] = slot8Series.get(2);
                        } else {
                            seriesSlots[14] = slot8Series.get(1);
                        }
                    }
                }
            }

            // Slot 15 follows the same rule with slot9Series and index 18.
            if (slot9Series.size() > 0 && seriesSlotKeys.size() > 18) {

                if ((seriesSlotKeys.get(18) != null && seriesSlotKeys.get(18).length() != 0) || (slot9Series.size() <= 0)) {
                    seriesSlots[15] = getSeries(seriesSlotKeys.get(18));
                } else {
                    seriesSlots[15] = slot9Series.get(0);
                }
            }

            // Slot 12 is assigned last, from key 5 or the first spot series in unmatchedSeries.
            if ((seriesSlotKeys.get(5) != null && seriesSlotKeys.get(5).length() != 0) || (unmatchedSeries.size() <= 0)) {
                seriesSlots[12] = getSeries(seriesSlotKeys.get(5));
            } else {
                seriesSlots[12] = unmatchedSeries.get(0);
            }
        }

        // Any symbol registered both as a stock and as a group name drops out of stockCodes.
        stockCodes.clear();
        seriesCodes.clear();

        for (int i = 0; i < stocks.size(); i++) {
            stockCodes.add(stocks.get(i).symbol);
        }

        stockCodes.removeAll(groupOneKeys);
        stockCodes.removeAll(groupTwoKeys);
        stockCodes.removeAll(groupFourKeys);
        stockCodes.removeAll(groupThreeKeys);

        for (int i = 0; i < derivativeSeries.size(); i++) {
            seriesCodes.add(derivativeSeries.get(i).symbol);
        }

        for (int i = 0; i < spotSeries.size(); i++) {
            seriesCodes.add(spotSeries.get(i).symbol);
        }
    }
}
