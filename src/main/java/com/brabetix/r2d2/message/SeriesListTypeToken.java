/*
 * Gson TypeToken that keeps the generic type List<DealSummaryRecord> available at runtime.
 */
package com.brabetix.r2d2.message;

import java.util.List;
import trading.DealSummaryRecord;
import com.google.gson.reflect.TypeToken;

class SeriesListTypeToken extends TypeToken<List<DealSummaryRecord>> {
    public SeriesListTypeToken() {
    }
}
