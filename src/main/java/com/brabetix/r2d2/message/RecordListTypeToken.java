/*
 * Gson type token for List<OrderDetail>, so a generic list can be deserialized despite erasure.
 */
package com.brabetix.r2d2.message;

import java.util.List;
import trading.model.OrderDetail;
import com.google.gson.reflect.TypeToken;

class RecordListTypeToken extends
TypeToken<List<OrderDetail>> {
    public RecordListTypeToken() {}
}
