package com.brabetix.streaming.mymenu.dca.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brabetix.streaming.mymenu.dca.model.PlaceOrderCountResponse;

/** Reads the transaction-count reply. */
public class PlaceOrderDataSource {

    /** Returns null when body is not a count reply. */
    public PlaceOrderCountResponse parseCount(String body) {
        try {
            return new Gson().fromJson(body, PlaceOrderCountResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
