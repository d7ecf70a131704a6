package order.dto;

import java.util.ArrayList;
import java.util.List;

import app.account2.HoldingItem;

/**
 * Request that is only ever written: no getters. dayOfWeek and dateOfMonth are boxed, so either
 * can stay null. duration and nvdr fall back to 0 and false when never set.
 */
public class ScheduledOrderRequest {

    @w7.b_2("session")
    private String sessionId;
    @w7.b_2("symbolList")
    private List<HoldingItem> symbolList;
    @w7.b_2("accountType")
    private String accountType;
    @w7.b_2("recursion")
    private String recursion;
    @w7.b_2("dayOfWeek")
    private Integer dayOfWeek;
    @w7.b_2("dateOfMonth")
    private Integer dateOfMonth;
    @w7.b_2("duration")
    private int duration;
    @w7.b_2("nvdr")
    private boolean nvdr;
    @w7.b_2("pin")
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
     * Stores the caller's list itself with no copy, so later changes to that list show up in this
     * request.
     */
    public final void setSymbolList(ArrayList<HoldingItem> holdingList) {
        this.symbolList = holdingList;
    }
}
