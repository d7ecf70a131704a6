/*
 * Request body filled through setters and serialized by Gson, carrying session, holdings, account
 * type, recurrence settings, duration, NVDR flag and PIN under the keys in the annotations.
 */
package order.dto;

import java.util.ArrayList;
import java.util.List;

import app.account2.HoldingItem;

public class ScheduledOrderRequest {

    /**
     * The Java field sessionId is written under the JSON key "session".
     */
    @com.google.gson.annotations.SerializedName("session")
    private String sessionId;
    @com.google.gson.annotations.SerializedName("symbolList")
    private List<HoldingItem> symbolList;
    @com.google.gson.annotations.SerializedName("accountType")
    private String accountType;
    @com.google.gson.annotations.SerializedName("recursion")
    private String recursion;
    /**
     * dayOfWeek and dateOfMonth are boxed, so an unset one stays null and Gson's default settings
     * leave it out of the JSON; duration and nvdr are primitives and are always written, as 0 and
     * false if never set.
     */
    @com.google.gson.annotations.SerializedName("dayOfWeek")
    private Integer dayOfWeek;
    @com.google.gson.annotations.SerializedName("dateOfMonth")
    private Integer dateOfMonth;
    @com.google.gson.annotations.SerializedName("duration")
    private int duration;
    @com.google.gson.annotations.SerializedName("nvdr")
    private boolean nvdr;
    @com.google.gson.annotations.SerializedName("pin")
    private String pin;

    public ScheduledOrderRequest() {
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setDateOfMonth(Integer dateOfMonth) {
        this.dateOfMonth = dateOfMonth;
    }

    public final void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setNvdr(boolean nvdr) {
        this.nvdr = nvdr;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final void setRecursion(String recursion) {
        this.recursion = recursion;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The given list is stored by reference, so later changes to it show up when the request is
     * serialized.
     */
    public final void setSymbolList(ArrayList<HoldingItem> holdingList) {
        this.symbolList = holdingList;
    }
}
