/*
 * Builds a flat account summary from an account-info JSON response, copying the common balances
 * directly and masking the per-market value columns by market. Values the response omits, or that
 * the market does not show, become Double.NaN rather than zero, so a caller can tell an absent
 * figure from a real 0.
 */
package com.brabetix.r2d2.message;

import com.google.gson.Gson;
import trading.AccountInfoResponse;

public final class AccountSummary
{
    public double cash;
    public double creditLimit;
    public double credit;
    public double marketValue;
    public double unrealizedProfit;
    public double buyValue;
    public double sellValue;
    public double stockValue;
    public double seosValue;
    public double fisValue;
    public double dgwValue;
    public double otherValue;
    public double marginValue;
    /**
     * True only when the response carried a credit limit; creditLimit is 0 otherwise, so check
     * this flag before trusting that 0.
     */
    public boolean hasCreditLimit;

    public static AccountSummary parse(String market, String json)
    {
        AccountInfoResponse response = new Gson().fromJson(json, AccountInfoResponse.class);
        AccountSummary data = new AccountSummary();
        data.cash = response.getCash();
        data.hasCreditLimit = response.getCreditLimit() != null;
        data.creditLimit = data.hasCreditLimit ? response.getCreditLimit() : 0;
        data.credit = response.getCredit();
        data.marginValue = response.getMarginValue();
        data.marketValue = response.getMarketValue();
        data.unrealizedProfit = nullToNaN(response.getUnrealizedProfit());
        data.buyValue = nullToNaN(response.getBuyValue());
        data.sellValue = nullToNaN(response.getSellValue());
        data.stockValue = nullToNaN(response.getStockValue());

        // Each market keeps a shorter tail of the column sequence seos, fis, dgw, other: SEOS
        // keeps all four, FIS drops seos, and DGW keeps only other.
        if ("SEOS".equals(market))
        {
            data.seosValue = nullToNaN(response.getSeosValue());
            data.fisValue = nullToNaN(response.getFisValue());
            data.dgwValue = nullToNaN(response.getDgwValue());
            data.otherValue = nullToNaN(response.getOtherValue());
        }
        else if ("FIS".equals(market))
        {
            data.seosValue = Double.NaN;
            data.fisValue = nullToNaN(response.getFisValue());
            data.dgwValue = nullToNaN(response.getDgwValue());
            data.otherValue = nullToNaN(response.getOtherValue());
        }
        else if ("DGW".equals(market))
        {
            data.seosValue = Double.NaN;
            data.fisValue = Double.NaN;
            data.dgwValue = Double.NaN;
            data.otherValue = nullToNaN(response.getOtherValue());
        }
        else
        {
            data.buyValue = Double.NaN;
            data.sellValue = Double.NaN;
            data.stockValue = Double.NaN;
            data.seosValue = Double.NaN;
            data.fisValue = Double.NaN;
            data.dgwValue = Double.NaN;
            data.otherValue = Double.NaN;
        }

        return data;
    }

    /**
     * Unboxes a nullable Double, mapping null to NaN; for example, null gives NaN and 2.5 gives
     * 2.5.
     */
    public static double nullToNaN(Double value)
    {
        return value == null ? Double.NaN : value;
    }
}
