/*
 * Converts a PlaceOrderRequest.PlaceOrderData, whose values are short codes and raw form strings,
 * into a Gson order body with readable labels and typed numbers. Each field is mapped on its own
 * and unknown codes become null. Volume and date parsing swallow their exceptions, while the two
 * enum switches throw NullPointerException if price type or validity is null.
 */
package app.trading.dto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.number.NumberParser;
import app.order.types.PriceTypeLabel;
import app.order.types.ValidityType;
import com.google.gson.annotations.SerializedName;

public class OrderPayload {
    @SerializedName("symbol")
    private String symbol;

    @SerializedName("side")
    private String side;

    @SerializedName("position")
    private String position;

    @SerializedName("priceType")
    private String priceType;

    @SerializedName("price")
    private Double price;

    @SerializedName("volume")
    private Integer volume;

    @SerializedName("icebergVol")
    private Double icebergVol;

    @SerializedName("validityType")
    private String validityType;

    @SerializedName("validityDateCondition")
    private String validityDateCondition;

    @SerializedName("stopCondition")
    private String stopCondition;

    @SerializedName("stopSymbol")
    private String stopSymbol;

    @SerializedName("stopPrice")
    private Double stopPrice;

    @SerializedName("triggerSession")
    private String triggerSession;

    @SerializedName("bypassWarning")
    private Boolean bypassWarning;

    @SerializedName("pin")
    private String pin;

    /**
     * seriesId is sent as symbol without change.
     */
    public OrderPayload(PlaceOrderRequest.PlaceOrderData data) {
        this.symbol = data.getSeriesId();

        String sideCode = data.getSide();
        // B gives Long and S gives Short, unlike the Buy and Sell words OrderDetail uses; any
        // other side code, or null, gives null.
        this.side = "B".equals(sideCode) ? "Long" : "S".equals(sideCode) ? "Short" : null;

        String positionCode = data.getPosition();
        // O, C and A map to Open, Close and Auto; any other code, or null, gives null.
        this.position = "O".equals(positionCode) ? "Open" : "C".equals(positionCode) ? "Close" : "A".equals(positionCode) ? "Auto" : null;

        PriceTypeLabel priceTypeLabel = data.getPriceType();
        String priceTypeText;

        // Switching on a null priceType throws NullPointerException; any constant besides the four
        // listed gives null.
        switch (priceTypeLabel)
        {
            case LIMIT: priceTypeText = "Limit"; break;
            case ATO: priceTypeText = "ATO"; break;
            case MP_MKT: priceTypeText = "MP-MKT"; break;
            case MP_MTL: priceTypeText = "MP-MTL"; break;
            default: priceTypeText = null; break;
        }
        this.priceType = priceTypeText;


        // The second argument is the fallback handed to NumberParser.parseOr; price passes 0.0,
        // unlike icebergVol and stopPrice below, which pass null.
        this.price = NumberParser.parseOr(data.getPrice(), 0.0);

        // Any parse failure is caught and leaves volume null; this covers a null qty, decimals
        // such as "10.5" and values above Integer.MAX_VALUE such as "3000000000".
        String volStr = data.getQty();
        Integer volume = null;
        try {
            volume = Integer.parseInt(volStr);
        } catch (Exception ignored) {}
        this.volume = volume;

        this.icebergVol = NumberParser.parseOr(data.getPublishVol(), null);

        ValidityType validityCode = data.getCondition();
        String validityText;
        // Same rule as the price type switch: CANCEL, DATE, DAY_DV, FOK and IOC get labels, any
        // other constant gives null, and a null validity throws.
        switch (validityCode)
        {
            case CANCEL: validityText = "Cancel"; break;
            case DATE: validityText = "Date"; break;
            case DAY_DV: validityText = "Day"; break;
            case FOK: validityText = "FOK"; break;
            case IOC: validityText = "IOC"; break;
            default: validityText = null; break;
        }
        this.validityType = validityText;

        // Reformats dd/MM/yyyy text into yyyy-MM-dd; a null, empty or unparseable string throws
        // inside the try and leaves the date null.
        String validTillDateStr = data.getValidTilDate();
        String formattedDate = null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls over into the
            // next month instead of failing.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date parsedDate = inputFormat.parse(validTillDateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            formattedDate = outputFormat.format(parsedDate);
        } catch (Exception ignored) {}
        this.validityDateCondition = formattedDate;

        // Any code outside 1 to 7, including null, sends no stop condition.
        String stopCondCode = data.getStopOrderCondition();
        // Maps the single-digit stop condition codes to readable names.
        this.stopCondition = "1".equals(stopCondCode) ? "ASK_OR_HIGHER" :
                "2".equals(stopCondCode) ? "ASK_OR_LOWER" :
                        "3".equals(stopCondCode) ? "BID_OR_HIGHER" :
                                "4".equals(stopCondCode) ? "BID_OR_LOWER" :
                                        "5".equals(stopCondCode) ? "LAST_PAID_OR_HIGHER" :
                                                "6".equals(stopCondCode) ? "LAST_PAID_OR_LOWER" :
                                                        "7".equals(stopCondCode) ? "SESSION" : null;
        // An empty stop instrument or trigger session is turned into null, so it is treated the
        // same as a missing one.
        String stopInstr = data.getStopOrderInstrument();
        this.stopSymbol = (stopInstr == null || stopInstr.isEmpty()) ? null : stopInstr;
        // Stop price falls back to null rather than the 0.0 used for price.
        this.stopPrice = NumberParser.parseOr(data.getStopOrderPrice(), null);
        String triggerSessionStr = data.getStopOrderSession();
        this.triggerSession = (triggerSessionStr == null || triggerSessionStr.isEmpty()) ? null : triggerSessionStr;

        // Three states: Y gives true, N gives false, and anything else leaves the boxed
        // bypassWarning null, so "not chosen" stays distinct from "no".
        String confirmedWarn = data.getConfirmedWarn();
        if ("Y".equals(confirmedWarn)) {
            this.bypassWarning = true;
        } else if ("N".equals(confirmedWarn)) {
            this.bypassWarning = false;
        } else {
            this.bypassWarning = null;
        }

        // The PIN is passed through as given.
        this.pin = data.getPin();
    }
}
