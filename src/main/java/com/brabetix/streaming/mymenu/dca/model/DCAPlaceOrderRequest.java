package com.brabetix.streaming.mymenu.dca.model;

import java.util.ArrayList;

/** A confirmed DCA order: the account, the PIN, the NVDR setting, the symbols with their amounts and the schedule. */
public class DCAPlaceOrderRequest {
    public String accountNumber;
    public String pin;
    public boolean nvdr;
    public ArrayList<PlaceOrderSymbol> symbolList;
    public String dcaType;
    public String date;
    public String duration;
    public String session;
}
