/*
 * Gson bean for one row of a profit-and-loss probability table: plRate as a string, probRate as a
 * double, and two flags.
 */
package app.portfolio;

import com.google.gson.annotations.SerializedName;

public class ProbabilityRate {

    @SerializedName("plRate")
    private String plRate;
    @SerializedName("probRate")
    private double probRate;
    /**
     * The boolean fields keep the is prefix in their Java and JSON names, but their setters drop
     * it: setHighlight and setPositivePLRate.
     */
    @SerializedName("isHighlight")
    private boolean isHighlight;
    @SerializedName("isPositivePLRate")
    private boolean isPositivePLRate;

    public final String getPlRate() {
        return plRate;
    }

    public final double getProbRate() {
        return probRate;
    }

    public final boolean isHighlight() {
        return isHighlight;
    }

    public final boolean isPositivePLRate() {
        return isPositivePLRate;
    }

    public final void setHighlight(boolean isHighlight) {
        this.isHighlight = isHighlight;
    }

    public final void setPlRate(String plRate) {
        this.plRate = plRate;
    }

    public final void setPositivePLRate(boolean isPositivePLRate) {
        this.isPositivePLRate = isPositivePLRate;
    }

    public final void setProbRate(double probRate) {
        this.probRate = probRate;
    }
}
