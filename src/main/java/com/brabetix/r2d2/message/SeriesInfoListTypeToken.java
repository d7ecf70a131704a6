/*
 * Gson TypeToken that keeps the generic type List<OrderStatusItem> available at runtime.
 */
package com.brabetix.r2d2.message;

import java.util.List;
import trading.OrderStatusItem;
import com.google.gson.reflect.TypeToken;

class SeriesInfoListTypeToken extends TypeToken<List<OrderStatusItem>> {
    public SeriesInfoListTypeToken() {
    }
}
