/*
 * Holds one DCA settings record that Gson fills from JSON, as four string fields that are read and
 * written through plain getters and setters. The fields have no initial values, so any key missing
 * from the JSON leaves its field null.
 */
package dca;

/**
 * DCA (Dollar-Cost Averaging) settings: type, date, session and duration.
 */
public class DcaHistoryItem {

    /**
     * Each SerializedName key matches its field name, so renaming a Java field leaves the JSON key
     * unchanged.
     */
    @com.google.gson.annotations.SerializedName("date")
    private String date;

    @com.google.gson.annotations.SerializedName("dcaType")
    private String dcaType;

    @com.google.gson.annotations.SerializedName("duration")
    private String duration;

    @com.google.gson.annotations.SerializedName("session")
    private String session;

    // Getters and Setters

    public final String getDate() { return date; }

    public final String getDcaType() { return dcaType; }

    public final String getDuration() { return duration; }

    public final String getSession() { return session; }

    public final void setDate(String date) { this.date = date; }

    public final void setDcaType(String dcaType) { this.dcaType = dcaType; }

    public final void setDuration(String duration) { this.duration = duration; }

    public final void setSession(String session) { this.session = session; }
}
