/*
 * Gson-mapped account record whose fields carry their JSON keys; for example, accountNo is read
 * from and written to "accountNumber". The rest of its data comes from DcaHistoryItem. Callers
 * fill it through the setters, but only the PIN, the NVDR flag and the holdings list can be read
 * back through this class.
 */
package app.account2;

import dca.DcaHistoryItem;

import java.util.ArrayList;

public class AccountInfo extends DcaHistoryItem {

    @com.google.gson.annotations.SerializedName("accountNumber")
    private String accountNo;

    @com.google.gson.annotations.SerializedName("pin")
    private String pin;

    @com.google.gson.annotations.SerializedName("fullAccountType")
    private String fullAccountType;

    @com.google.gson.annotations.SerializedName("isNVDR")
    private boolean isNVDR;

    /**
     * Gson leaves this null when the JSON has no symbolList key, so callers of getSymbolList must
     * handle null.
     */
    @com.google.gson.annotations.SerializedName("symbolList")
    private ArrayList<HoldingItem> symbolList;

    public final void setAccountNumber(String accountNo) {
        this.accountNo = accountNo;
    }

    public final boolean isNVDR() {
        return this.isNVDR;
    }

    public final void setNVDR(boolean isNVDR) {
        this.isNVDR = isNVDR;
    }

    public final void setFullAccountType(String type) {
        this.fullAccountType = type;
    }

    public final String getPin() {
        return this.pin;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Returns the stored list itself, so changes made through it change this record.
     */
    public final ArrayList<HoldingItem> getSymbolList() {
        return this.symbolList;
    }

    public final void setSymbolList(ArrayList<HoldingItem> list) {
        this.symbolList = list;
    }
}
