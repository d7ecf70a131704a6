/*
 * Gson type token for List<TradeRecord>, so a generic list can be deserialized despite erasure.
 */
package com.brabetix.r2d2.message;

import java.util.List;
import trading.model.TradeRecord;
import com.google.gson.reflect.TypeToken;

class ItemListTypeToken extends
TypeToken<List<TradeRecord>> {
    public ItemListTypeToken() {}
}
