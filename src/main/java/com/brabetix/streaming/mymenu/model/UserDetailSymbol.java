/*
 * Extends PolicyId with per-symbol settings and flags. Each one is read and written through a
 * plain getter and setter that store values without checks, and nothing ties the fields to one
 * another.
 */
package com.brabetix.streaming.mymenu.model;

import com.brabetix.streaming.mymenu.dca.model.PolicyId;

import java.io.Serializable;

public class UserDetailSymbol extends PolicyId implements Serializable {

    /**
     * NVDR
     */
    private boolean isNVDR;
    /**
     * check starts out false and changes only through setCheck; the other booleans default to
     * false, amount to 0 and the strings to null.
     */
    private boolean check = false;
    private boolean canCancel;
    private String periodType;
    private int amount;
    private String occurrence;
    private String status;

    public boolean isNVDR() {
        return isNVDR;
    }

    public void setNVDR(boolean NVDR) {
        isNVDR = NVDR;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOccurrence() {
        return occurrence;
    }

    public void setOccurrence(String occurrence) {
        this.occurrence = occurrence;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
