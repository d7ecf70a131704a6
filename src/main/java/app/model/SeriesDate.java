/*
 * Gson target for one series entry: date, underlying series and last trading date strings plus an
 * isDefault flag.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SeriesDate {
    @SerializedName("date")
    public String date;

    @SerializedName("isDefault")
    public boolean isDefault;

    @SerializedName("underlyingSeries")
    public String underlyingSeries;

    @SerializedName("lastTradingDate")
    public String lastTradingDate;
}
