package com.brabetix.streaming.mymenu.dca.model;

/**
 * The schedule of a DCA order: dcaType "monthly" or "weekly", date the day of the month ("15") or
 * of the week ("wed"), duration the count of months or weeks, session "morning" or "afternoon".
 * Sent to count the transactions the schedule makes.
 */
public class PlaceOrderCountRequest {
    private String dcaType;
    private String date;
    private String duration;
    private String session;

    public String getDcaType() {
        return dcaType;
    }

    public void setDcaType(String dcaType) {
        this.dcaType = dcaType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
