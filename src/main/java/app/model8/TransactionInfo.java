package app.model8;

import json.FieldKey;

/**
 * A holder that only has getters. totalTransaction reads 0 when it was never set.
 */
public class TransactionInfo {

    @FieldKey("effectiveDate")
    private String effectiveDate;

    @FieldKey("totalTransaction")
    private int totalTransaction;

    public final String getEffectiveDate() {
        return effectiveDate;
    }

    public final int getTotalTransaction() {
        return totalTransaction;
    }

}
