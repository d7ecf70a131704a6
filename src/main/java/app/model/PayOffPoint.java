/*
 * Gson target for one point of a payoff curve: index, profit and a breakEven flag.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PayOffPoint {
    @SerializedName("index")
    public double index;

    @SerializedName("profit")
    public double profit;

    @SerializedName("breakEven")
    public boolean breakEven;
}
