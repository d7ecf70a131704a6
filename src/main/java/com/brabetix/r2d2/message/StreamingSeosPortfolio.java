/*
 * Holds one equity portfolio row and parses it from pipe-separated text. StreamingSeos uses it
 * both for holding rows and for the closing "_TOTAL" row, whose market value, amount, profit,
 * percent profit and realized profit become the portfolio total. parse reads columns by fixed
 * position, treats "-" as zero in numeric columns and the literal text "null" as empty text, and
 * sets showNA when the market price column is "N/A".
 */
package com.brabetix.r2d2.message;

import java.io.Serializable;
import java.util.regex.Pattern;

public class StreamingSeosPortfolio implements Serializable {

    public String symbol;
    public String nvdrFlag;
    public double marketPrice;
    public double amount;
    public double marketValue;
    public double profit;
    public double percentProfit;
    public double realizeProfit;
    public long startVolume;
    public long currentVolume;
    public long actualVolume;
    public double averagePrice;
    public String flag;
    public String portFlag;
    public double marginRate;
    public double liabilities;
    public double commRate;
    public double vatRate;
    /**
     * When showNA is true, the six value fields from marketPrice to realizeProfit stay 0.0, so a
     * zero there means the value was not given, not that it was computed as zero.
     */
    public boolean showNA = false;

    @Override
    public String toString() {
        return "StreamingSeosPortfolio{"
                + "symbol='"
                + symbol
                + '\''
                + ", nvdrFlag='"
                + nvdrFlag
                + '\''
                + ", marketPrice="
                + marketPrice
                + ", amount="
                + amount
                + ", marketValue="
                + marketValue
                + ", profit="
                + profit
                + ", percentProfit="
                + percentProfit
                + ", realizeProfit="
                + realizeProfit
                + ", startVolume="
                + startVolume
                + ", currentVolume="
                + currentVolume
                + ", actualVolume="
                + actualVolume
                + ", averagePrice="
                + averagePrice
                + ", flag='"
                + flag
                + '\''
                + ", portFlag='"
                + portFlag
                + '\''
                + ", marginRate="
                + marginRate
                + ", liabilities="
                + liabilities
                + ", commRate="
                + commRate
                + ", vatRate="
                + vatRate
                + ", showNA="
                + showNA
                + '}';
    }

    /**
     * Only a lone "-" maps to 0; "N/A", blanks and other non-numeric text throw
     * NumberFormatException.
     */
    private static double parseNumber(String value) {
        if ("-".equals(value)) {
            return 0;
        } else {
            return Double.parseDouble(value);
        }
    }

    private static String nullToEmpty(String data) {
        if ("null".equals(data)) {
            return "";
        } else {
            return data;
        }
    }

    /**
     * Columns 0 to 13, 16 and 17 are read, so at least 18 columns are required. Columns 14 and 15
     * are skipped, so marginRate and liabilities stay 0.0 after parse.
     */
    public static StreamingSeosPortfolio parse(String data) {
        // Value columns 2 to 7 are skipped when the market price is "N/A"
        StreamingSeosPortfolio porfolio = new StreamingSeosPortfolio();
        String[] params = data.split(Pattern.quote("|"));
        porfolio.symbol = nullToEmpty(params[0]);
        porfolio.nvdrFlag = nullToEmpty(params[1]);
        porfolio.showNA = "N/A".equals(params[2]);
        // When the market price is "N/A", columns 3 to 7 are not read even if they hold numbers.
        if (!porfolio.showNA) {
            porfolio.marketPrice = parseNumber(params[2]);
            porfolio.amount = parseNumber(params[3]);
            porfolio.marketValue = parseNumber(params[4]);
            porfolio.profit = parseNumber(params[5]);
            porfolio.percentProfit = parseNumber(params[6]);
            porfolio.realizeProfit = parseNumber(params[7]);
        }
        // Volumes use Long.parseLong directly, with no "-" or M handling, so a "-" in these
        // columns throws.
        porfolio.startVolume = Long.parseLong(params[8]);
        porfolio.currentVolume = Long.parseLong(params[9]);
        porfolio.actualVolume = Long.parseLong(params[10]);
        porfolio.averagePrice = parseNumber(params[11]);
        porfolio.flag = nullToEmpty(params[12]);
        porfolio.portFlag = nullToEmpty(params[13]);
        porfolio.commRate = parseNumber(params[16]);
        porfolio.vatRate = parseNumber(params[17]);
        return porfolio;
    }
}
