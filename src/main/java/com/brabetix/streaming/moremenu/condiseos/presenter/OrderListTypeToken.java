package com.brabetix.streaming.moremenu.condiseos.presenter;

import java.util.ArrayList;

import order.OrderData;

/**
 * Subclassing keeps the ArrayList<OrderData> type argument available at runtime for the Gson
 * parse.
 */
class OrderListTypeToken extends z7.a_2<ArrayList<OrderData>> {
    public OrderListTypeToken() {
    }
}
