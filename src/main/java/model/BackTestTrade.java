package model;

/** One win-rate bar of a back test: the profit/loss band (date), whether it is a gain (type) and its rate (amount). */
public class BackTestTrade {
    private final boolean type;
    private final String date;
    private final double amount;

    public BackTestTrade(boolean type, String date, double amount) {
        this.type = type;
        this.date = date;
        this.amount = amount;
    }

    public boolean getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }
}
