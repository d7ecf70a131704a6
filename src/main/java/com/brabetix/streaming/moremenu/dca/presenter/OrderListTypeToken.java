/*
 * Named TypeToken subclass that keeps ArrayList<OrderInfo> at runtime, so Gson builds typed
 * elements.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import app.settrade.model.OrderInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<OrderInfo>> {
    public OrderListTypeToken() {}
}
