package payoff;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.marketdata.MarketDataTableBuilder;
import app.ui.LabelProvider;

/**
 * A payoff strategy the user saved: its simulated orders and the underlying they were made for.
 */
public class Strategy implements LabelProvider {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("lastSavedTimestamp")
    public long lastSavedTimestamp;

    @SerializedName("simulatedList")
    public List<Trade> trades;

    @SerializedName("underlying")
    public String underlying;

    /** The underlying's short code (".SET50 Index" gives "SET50"); empty without an underlying. */
    public final String getTitle() {
        return underlying == null ? "" : MarketDataTableBuilder.truncateName(underlying);
    }

    /** "name: code (dd/MM/yy HH:mm:ss)" with the save time, or only the name without underlying. */
    public final String getDisplayName() {
        if (underlying == null) {
            return name;
        }
        return name + ": " + getTitle() + " ("
                + new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date(lastSavedTimestamp)) + ")";
    }

    @Override
    public final String getDisplayLabel() {
        return getDisplayName();
    }
}
