package app.model;

import app.json.FieldKey;
import java.util.List;

public class PayOffResponse {
    /**
     * No default list: this is null until assigned, so check it before iterating.
     */
    @FieldKey(value = "payOffCoordinateList")
    public List<PayOffPoint> payOffCoordinateList;

    @FieldKey(value = "lastIndex")
    public double lastIndex;

    /**
     * Money and percentage figures are strings; only lastIndex and the two digit counts are
     * numeric.
     */
    @FieldKey(value = "maxProfit")
    public String maxProfit;

    @FieldKey(value = "maxLoss")
    public String maxLoss;

    @FieldKey(value = "percentMaxProfit")
    public String percentMaxProfit;

    @FieldKey(value = "percentMaxLoss")
    public String percentMaxLoss;

    @FieldKey(value = "totalCost")
    public String totalCost;

    @FieldKey(value = "totalMargin")
    public String totalMargin;

    @FieldKey(value = "premiumToPay")
    public String premiumToPay;

    @FieldKey(value = "commission")
    public String commission;

    @FieldKey(value = "breakEven")
    public String breakEven;

    @FieldKey(value = "currentEE")
    public String currentEE;

    @FieldKey(value = "requiredEE")
    public String requiredEE;

    @FieldKey(value = "profitDigits")
    public int profitDigits;

    @FieldKey(value = "indexDigits")
    public int indexDigits;

    /**
     * Primitive flag, so it reads false when absent; errorMessage may still be null.
     */
    @FieldKey(value = "success")
    public boolean success;

    @FieldKey(value = "errorMessage")
    public String errorMessage;
}
