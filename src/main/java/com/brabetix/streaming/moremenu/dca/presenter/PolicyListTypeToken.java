/*
 * Named TypeToken subclass that keeps List<ConditionalOrder> at runtime, so Gson builds typed
 * elements.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import order.condition2.ConditionalOrder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PolicyListTypeToken extends TypeToken<List<ConditionalOrder>> {
    public PolicyListTypeToken() {}
}
