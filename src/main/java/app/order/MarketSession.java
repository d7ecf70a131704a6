/*
 * Lists five market sessions with their Gson names; fromRequestJsp maps form codes to them.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public enum  MarketSession {
    /** Open 1 */
    @SerializedName(value = "Open1")
    OPEN_1,

    /** Pre-Open 2 */
    @SerializedName(value = "Pre-Open2")
    PRE_OPEN_2,

    /** Open 2 */
    @SerializedName(value = "Open2")
    OPEN_2,

    /** Call Market */
    @SerializedName(value = "Call-Market")
    CALL_MARKET,

    /** Close */
    @SerializedName(value = "Close")
    CLOSE;

    /**
     * Form codes differ from the Gson names. "pre_open2" gives PRE_OPEN_2, written as Pre-Open2,
     * and "callmarket" gives CALL_MARKET, written as Call-Market; unmatched or null input returns
     * null.
     */
    public static MarketSession fromRequestJsp(String value) {
        if (value == null) return null;

        switch (value) {
            case "open1":
                return MarketSession.OPEN_1;

            case "pre_open2":
                return MarketSession.PRE_OPEN_2;

            case "open2":
                return MarketSession.OPEN_2;

            case "callmarket":
                return MarketSession.CALL_MARKET;

            case "close":
                return MarketSession.CLOSE;
        }
        return null;
    }
}
