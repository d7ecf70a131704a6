package com.brabetix.streaming.moremenu.dca.presenter;

import order.condition2.ConditionalOrder;

import java.util.List;

// Type token for a list of conditional orders
class DcaUserListTypeToken extends com.google.gson.reflect.TypeToken<List<ConditionalOrder>> {
    /**
     * An instance's b field is passed to Gson.fromJson as the target type for the user's order
     * list.
     */
    public DcaUserListTypeToken() {
        super();
    }

    public final java.lang.reflect.Type b = getType();
}
