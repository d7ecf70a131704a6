/*
 * Turns a map from one-byte service IDs to sets of request items into an OkHttp form body for a
 * pull request. buildRequest walks the map once and hands each entry's item set to a per-service
 * helper. The helper flattens the items into one or more form fields, while buildRequest collects
 * every service ID into a comma-joined "service" field and then adds a fixed "APIVersion". Each
 * helper reads fixed positions of every item's values array and joins them with "~", so the n-th
 * element of every field it writes belongs to the same item. Two helpers read shared state on
 * PushStats.INSTANCE, and addStatPriceFields also writes new symbols into its entries map.
 * addAccountFields is separate and public, adding account fields to a builder the caller supplies.
 */
package app.message;

import android.util.Log;

import app.status.RequestItem;
import okhttp3.FormBody;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only static methods and keeps no state of its own; any shared state lives in
 * PushStats.INSTANCE.
 */
public final class PullRequestBuilder {
    public static final int NO_SERVICE = 0;

    /**
     * Precondition: the map and each of its sets are non-null, because entrySet and every helper
     * iterate them directly. Field order in the body follows the map's iteration order, and the
     * service list uses that same order. Example: entries 3 then 5 give newInstTicker and
     * sequenceId from the stat-price helper, then service="3,5" and APIVersion="13". An empty map
     * still yields service="" plus the version field.
     */
    public static FormBody.Builder buildRequest(Map<Byte, Set<RequestItem<String>>> serviceIdAndSymbolsMap) {
        FormBody.Builder requestBodyBuilder = new FormBody.Builder();
        final StringBuilder requestedServicesBuilder = new StringBuilder();

        // Empty before the first ID so the joined list has no leading comma, giving e.g. "1,12,33"
        // rather than ",1,12,33".
        String serviceSeparator = "";

        for (Map.Entry<Byte, Set<RequestItem<String>>> entry : serviceIdAndSymbolsMap.entrySet()) {
            // Unboxes the Byte key, so a null key would throw NullPointerException here.
            final byte serviceId = entry.getKey();
            final Set<RequestItem<String>> items = entry.getValue();

            // Service IDs 16 and 32 share addVolInstChartFields, so both write chartType,
            // instChart1 and instChart2 under the same names.
            switch (serviceId) {
                case 1:
                    addSsFields(requestBodyBuilder, items);
                    break;
                case 2:
                    addProviderFields(requestBodyBuilder, items);
                    break;
                case 3:
                    addStatPriceFields(requestBodyBuilder, items);
                    break;
                case 4:
                    addRealTradeFields(requestBodyBuilder, items);
                    break;
                case 5:
                    // Requested without any extra fields
                    break;
                case 10:
                    addVolInstFields(requestBodyBuilder, items);
                    break;
                case 11:
                    addVolDetailsInstFields(requestBodyBuilder, items);
                    break;
                case 12:
                    addMainListFields(requestBodyBuilder, items);
                    break;
                case 13:
                    addNewsFields(requestBodyBuilder, items);
                    break;
                case 16:
                    addVolInstChartFields(requestBodyBuilder, items);
                    break;
                case 18:
                    addInstHistoricalFields(requestBodyBuilder, items);
                    break;
                case 21:
                    addInstHistoricalByDateFields(requestBodyBuilder, items);
                    break;
                case 25:
                    addGreekUnderlyingFields(requestBodyBuilder, items);
                    break;
                case 31:
                    // addVolDateFields and addGreekUnderlyingFields both add a field named
                    // "underlying"; FormBody.Builder keeps repeated names, so a map holding both
                    // 25 and 31 sends that name twice.
                    addVolDateFields(requestBodyBuilder, items);
                    break;
                case 32:
                    addVolInstChartFields(requestBodyBuilder, items);
                    break;
                case 33:
                    // Requested without any extra fields
                    break;
                default:
                    // Unknown IDs are only logged: no extra fields are added, yet the ID still
                    // reaches the service list below and is sent.
                    Log.e("i", "Invalid serviceID for pull request builder " + serviceId);
            }

            requestedServicesBuilder.append(serviceSeparator).append(serviceId);

            serviceSeparator = ",";
        }

        // Added after the loop, so the service list and version always follow every per-service
        // field in the body.
        requestBodyBuilder.add("service", requestedServicesBuilder.toString());
        requestBodyBuilder.add("APIVersion", "13");

        // Returned unbuilt, so a caller can still append fields, for example through
        // addAccountFields, before calling build().
        return requestBodyBuilder;
    }

    /**
     * Uses only values[0] of each item, joined with "~" into newInstSs; symbols A and B give
     * "A~B", and an empty set gives "". Each item needs at least one value, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void addProviderFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder newInstSsBuilder = new StringBuilder();

        String valueSeparator = "";

        for (RequestItem<String> item : items) {
            newInstSsBuilder.append(valueSeparator).append(item.values[0]);

            valueSeparator = "~";
        }

        requestBodyBuilder.add("newInstSs", newInstSsBuilder.toString());
    }

    /**
     * Reads each symbol's sequence id from the shared PushStats.entries map, seeding new
     * symbols there. Symbols and ids stay aligned by position.
     */
    private static void addStatPriceFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final PushStats pushStats = PushStats.INSTANCE;
        final StringBuilder newInstStPriceBuilder = new StringBuilder();
        final StringBuilder seqIdBuilder = new StringBuilder();

        String valueSeparator = "";

        for (RequestItem<String> item : items) {
            String symbol = item.values[0];
            // Default for a symbol with no stored entry; boxed as Long because the map's values
            // are read back as Long.
            Long seqId = 0L;
            // The map is raw, so its values must be Long or the cast below throws
            // ClassCastException, and ConcurrentHashMap rejects a null symbol with
            // NullPointerException.
            ConcurrentHashMap sequenceIds = pushStats.entries;
            Long storedSeqId = (Long) sequenceIds.get(symbol);
            // A symbol seen for the first time starts at sequence 0
            if (storedSeqId == null) {
                sequenceIds.put(symbol, seqId);
            } else {
                seqId = storedSeqId;
            }

            newInstStPriceBuilder.append(valueSeparator).append(item.values[0]);

            // The separator goes before each ID exactly as before each symbol, keeping positions
            // aligned: symbols X (new) and Y (stored 42) give newInstTicker "X~Y" and sequenceId
            // "0~42".
            seqIdBuilder.append(valueSeparator);

            seqIdBuilder.append(seqId);

            valueSeparator = "~";
        }

        requestBodyBuilder.add("newInstTicker", newInstStPriceBuilder.toString());
        requestBodyBuilder.add("sequenceId", seqIdBuilder.toString());
    }

    /**
     * Needs two values per item: values[0] goes to newInstInfo and values[1] to pageInfo, kept in
     * step by one shared separator. Items (A, 1) and (B, 2) give newInstInfo "A~B" and pageInfo
     * "1~2".
     */
    private static void addSsFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder newInstSsBuilder = new StringBuilder();
        final StringBuilder pageInfoBuilder = new StringBuilder();

        String valueSeparator = "";

        for (RequestItem<String> item : items) {
            newInstSsBuilder.append(valueSeparator).append(item.values[0]);
            pageInfoBuilder.append(valueSeparator).append(item.values[1]);

            valueSeparator = "~";
        }

        requestBodyBuilder.add("newInstInfo", newInstSsBuilder.toString());
        requestBodyBuilder.add("pageInfo", pageInfoBuilder.toString());
    }

    /**
     * Writes three parallel fields per item: symbol, market, and a sequence value taken from
     * PushStats.INSTANCE rather than from the item. The shared counters are only read here, never
     * written.
     */
    private static void addRealTradeFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final PushStats pushStats = PushStats.INSTANCE;
        final StringBuilder newSum2Builder = new StringBuilder();
        final StringBuilder newMarket2Builder = new StringBuilder();
        final StringBuilder sequenceId2Builder = new StringBuilder();
        String valueSeparator = "";

        for (RequestItem<String> item : items) {
            String symbol = item.values[0];
            String market = item.values[1];
            long sequenceId;

            // Constant-first equals is null-safe, so a null market falls to lastPollTime and is
            // appended as "null". Example: items (S1, E) and (S2, T) with lastSyncTime 100 and
            // lastPollTime 200 give sequenceId2 "100~200".
            if ("E".equals(market)) {
                sequenceId = pushStats.lastSyncTime;
            } else {
                sequenceId = pushStats.lastPollTime;
            }

            newSum2Builder.append(valueSeparator).append(symbol);
            newMarket2Builder.append(valueSeparator).append(market);
            sequenceId2Builder.append(valueSeparator).append(sequenceId);

            valueSeparator = "~";
        }

        requestBodyBuilder.add("newSum2", newSum2Builder.toString());
        requestBodyBuilder.add("newMarket2", newMarket2Builder.toString());
        requestBodyBuilder.add("sequenceId2", sequenceId2Builder.toString());
    }

    /**
     * Joins values[0] of each item into instHistoricalChart; one value per item is enough.
     */
    private static void addInstHistoricalFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder instHistoricalChartBuilder = new StringBuilder();

        String valueSeparator = "";

        for (RequestItem<String> item : items) {
            instHistoricalChartBuilder.append(valueSeparator).append(item.values[0]);
            valueSeparator = "~";
        }

        requestBodyBuilder.add("instHistoricalChart", instHistoricalChartBuilder.toString());
    }

    /**
     * values[1] is copied as given into isInstHistoricalByDateExtended, position-matched with
     * values[0] in instHistoricalByDate, so each item needs two values.
     */
    private static void addInstHistoricalByDateFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder instHistoricalByDateBuilder = new StringBuilder();
        final StringBuilder extendedBuilder = new StringBuilder();

        String valueSeparator = "";

        for (RequestItem<String> item : items) {
            instHistoricalByDateBuilder.append(valueSeparator).append(item.values[0]);
            extendedBuilder.append(valueSeparator).append(item.values[1]);
            valueSeparator = "~";
        }

        requestBodyBuilder.add("instHistoricalByDate", instHistoricalByDateBuilder.toString());
        requestBodyBuilder.add("isInstHistoricalByDateExtended", extendedBuilder.toString());
    }

    /**
     * Each item must carry at least six values, mapped in index order to the six fields below. All
     * six strings keep the same item order, so the k-th entry of each field describes the same
     * list request.
     */
    private static void addMainListFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder mainListNameBuilder = new StringBuilder();
        final StringBuilder subListNameBuilder = new StringBuilder();
        final StringBuilder boardTypeBuilder = new StringBuilder();
        final StringBuilder boardSubTypeBuilder = new StringBuilder();
        final StringBuilder goldOnlyFlagBuilder = new StringBuilder();
        final StringBuilder subBrokerFlagBuilder = new StringBuilder();

        String valueSeparator = "";

        for (RequestItem<String> item : items) {
            mainListNameBuilder.append(valueSeparator).append(item.values[0]);
            subListNameBuilder.append(valueSeparator).append(item.values[1]);
            boardTypeBuilder.append(valueSeparator).append(item.values[2]);
            boardSubTypeBuilder.append(valueSeparator).append(item.values[3]);
            goldOnlyFlagBuilder.append(valueSeparator).append(item.values[4]);
            subBrokerFlagBuilder.append(valueSeparator).append(item.values[5]);

            valueSeparator = "~";
        }

        requestBodyBuilder.add("mainListName", mainListNameBuilder.toString());
        requestBodyBuilder.add("subListName", subListNameBuilder.toString());
        requestBodyBuilder.add("boardType", boardTypeBuilder.toString());
        requestBodyBuilder.add("boardSubType", boardSubTypeBuilder.toString());
        requestBodyBuilder.add("goldOnlyFlag", goldOnlyFlagBuilder.toString());
        requestBodyBuilder.add("subBrokerFlag", subBrokerFlagBuilder.toString());
    }

    /**
     * Three values per item, taken in index order as language, type and symbol, each joined with
     * "~" into its own field.
     */
    private static void addNewsFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder newsLanguageBuilder = new StringBuilder();
        final StringBuilder newsTypeBuilder = new StringBuilder();
        final StringBuilder newsSymbolBuilder = new StringBuilder();

        String valueSeparator = "";

        for (RequestItem<String> item : items) {
            newsLanguageBuilder.append(valueSeparator).append(item.values[0]);
            newsTypeBuilder.append(valueSeparator).append(item.values[1]);
            newsSymbolBuilder.append(valueSeparator).append(item.values[2]);

            valueSeparator = "~";
        }

        requestBodyBuilder.add("newsLanguage", newsLanguageBuilder.toString());
        requestBodyBuilder.add("newsType", newsTypeBuilder.toString());
        requestBodyBuilder.add("newsSymbol", newsSymbolBuilder.toString());
    }

    /**
     * Three values per item map to expireDate, volatilityMode and underlying. An empty set still
     * adds all three fields, each with an empty value.
     */
    private static void addVolDateFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder expireDateBuilder = new StringBuilder();
        final StringBuilder volatilityModeBuilder = new StringBuilder();
        final StringBuilder underlyingBuilder = new StringBuilder();
        String valueSeparator = "";
        for (RequestItem<String> item : items) {
            expireDateBuilder.append(valueSeparator).append(item.values[0]);
            volatilityModeBuilder.append(valueSeparator).append(item.values[1]);
            underlyingBuilder.append(valueSeparator).append(item.values[2]);
            valueSeparator = "~";
        }

        requestBodyBuilder.add("expireDate", expireDateBuilder.toString());
        requestBodyBuilder.add("volatilityMode", volatilityModeBuilder.toString());
        requestBodyBuilder.add("underlying", underlyingBuilder.toString());
    }

    /**
     * Shared by services 16 and 32; needs three values per item, written to chartType, instChart1
     * and instChart2.
     */
    private static void addVolInstChartFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder chartTypeBuilder = new StringBuilder();
        final StringBuilder instChart1Builder = new StringBuilder();
        final StringBuilder instChart2Builder = new StringBuilder();
        String valueSeparator = "";
        for (RequestItem<String> item : items) {
            chartTypeBuilder.append(valueSeparator).append(item.values[0]);
            instChart1Builder.append(valueSeparator).append(item.values[1]);
            instChart2Builder.append(valueSeparator).append(item.values[2]);
            valueSeparator = "~";
        }

        requestBodyBuilder.add("chartType", chartTypeBuilder.toString());
        requestBodyBuilder.add("instChart1", instChart1Builder.toString());
        requestBodyBuilder.add("instChart2", instChart2Builder.toString());
    }

    /**
     * Joins values[0] of each item into volInstrument; an empty set sends an empty value.
     */
    private static void addVolInstFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder volInstrumentBuilder = new StringBuilder();
        String valueSeparator = "";
        for (RequestItem<String> item : items) {
            volInstrumentBuilder.append(valueSeparator).append(item.values[0]);
            valueSeparator = "~";
        }
        requestBodyBuilder.add("volInstrument", volInstrumentBuilder.toString());
    }

    /**
     * Same single-value join as addVolInstFields, but written to volDetailsInstrument.
     */
    private static void addVolDetailsInstFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder volDetailsInstrumentBuilder = new StringBuilder();
        String valueSeparator = "";
        for (RequestItem<String> item : items) {
            volDetailsInstrumentBuilder.append(valueSeparator).append(item.values[0]);
            valueSeparator = "~";
        }
        requestBodyBuilder.add("volDetailsInstrument", volDetailsInstrumentBuilder.toString());
    }

    /**
     * Needs eight values per item. Indices 0 to 6 go to the greek-prefixed fields and index 7 to
     * the unprefixed underlying field, the same name that addVolDateFields writes.
     */
    private static void addGreekUnderlyingFields(FormBody.Builder requestBodyBuilder, Set<RequestItem<String>> items) {
        final StringBuilder expireDateBuilder = new StringBuilder();
        final StringBuilder underlyingPriceBuilder = new StringBuilder();
        final StringBuilder volatilityModeBuilder = new StringBuilder();
        final StringBuilder volatilityBuilder = new StringBuilder();
        final StringBuilder remainDayBuilder = new StringBuilder();
        final StringBuilder interestRateBuilder = new StringBuilder();
        final StringBuilder dividendBuilder = new StringBuilder();
        final StringBuilder underlyingBuilder = new StringBuilder();
        String valueSeparator = "";
        for (RequestItem<String> item : items) {
            expireDateBuilder.append(valueSeparator).append(item.values[0]);
            underlyingPriceBuilder.append(valueSeparator).append(item.values[1]);
            volatilityModeBuilder.append(valueSeparator).append(item.values[2]);
            volatilityBuilder.append(valueSeparator).append(item.values[3]);
            remainDayBuilder.append(valueSeparator).append(item.values[4]);
            interestRateBuilder.append(valueSeparator).append(item.values[5]);
            dividendBuilder.append(valueSeparator).append(item.values[6]);
            underlyingBuilder.append(valueSeparator).append(item.values[7]);
            valueSeparator = "~";
        }
        requestBodyBuilder.add("greekExpireDate", expireDateBuilder.toString());
        requestBodyBuilder.add("greekUnderlyingPrice", underlyingPriceBuilder.toString());
        requestBodyBuilder.add("greekVolatilityMode", volatilityModeBuilder.toString());
        requestBodyBuilder.add("greekVolatility", volatilityBuilder.toString());
        requestBodyBuilder.add("greekRemainDay", remainDayBuilder.toString());
        requestBodyBuilder.add("greekInterestRate", interestRateBuilder.toString());
        requestBodyBuilder.add("greekDividend", dividendBuilder.toString());
        requestBodyBuilder.add("underlying", underlyingBuilder.toString());
    }

    /**
     * Public entry for account fields, used apart from buildRequest with a builder the caller
     * owns. Only service -1 is handled; any other ID is logged and the builder is left unchanged.
     */
    public static void addAccountFields(FormBody.Builder requestBodyBuilder, byte serviceId, Set items, boolean isAccountChange) {
        switch (serviceId) {
            case -1:
                StringBuilder accountNo = new StringBuilder();
                StringBuilder mkt = new StringBuilder();
                String valueSeparator = "";
                // The raw Set is cast unchecked. Its elements must be RequestItem<String> with two
                // values (account number, then market), or the loop throws ClassCastException or
                // ArrayIndexOutOfBoundsException.
                for (RequestItem<String> item : ((Set<RequestItem<String>>) items)) {
                    accountNo.append(valueSeparator).append(item.values[0]);
                    mkt.append(valueSeparator).append(item.values[1]);
                    valueSeparator = "~";
                }
                // When isAccountChange is true, the same joined strings go to both the old and new
                // fields; otherwise the new fields are sent empty. Example: accounts 11 and 22 on
                // markets M and N give oldAccountNo "11~22" and oldMkt "M~N" in both branches.
                if (isAccountChange) {
                    requestBodyBuilder.add("oldAccountNo", accountNo.toString());
                    requestBodyBuilder.add("newAccountNo", accountNo.toString());
                    requestBodyBuilder.add("oldMkt", mkt.toString());
                    requestBodyBuilder.add("newMkt", mkt.toString());
                } else {
                    requestBodyBuilder.add("oldAccountNo", accountNo.toString());
                    requestBodyBuilder.add("newAccountNo", "");
                    requestBodyBuilder.add("oldMkt", mkt.toString());
                    requestBodyBuilder.add("newMkt", "");
                }
                // Added only for service -1, after the four account fields, whichever branch ran.
                requestBodyBuilder.add("clientType", "android");
                break;
            default:
                Log.e("i", "Invalid serviceID for pull request builder " + serviceId);
        }
    }


}
