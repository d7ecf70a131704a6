package app.model;

import app.json.FieldKey;

public class SeriesDate {
    @FieldKey("date")
    public String date;

    /**
     * This field is primitive, so it reads false when never set.
     */
    @FieldKey("isDefault")
    public boolean isDefault;

    @FieldKey("underlyingSeries")
    public String underlyingSeries;

    @FieldKey("lastTradingDate")
    public String lastTradingDate;
}
