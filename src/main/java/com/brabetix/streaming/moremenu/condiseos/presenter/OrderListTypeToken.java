/*
 * Gson type token carrying the generic type ArrayList<OrderData> for list parsing.
 */
package com.brabetix.streaming.moremenu.condiseos.presenter;

import java.util.ArrayList;

import order.OrderData;

class OrderListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<OrderData>> {
    public OrderListTypeToken() {
    }
}
