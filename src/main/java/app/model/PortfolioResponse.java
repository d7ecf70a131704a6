/*
 * Gson target whose portfolios and orders lists share the PortfolioEntry type, alongside a success
 * flag and an error message.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PortfolioResponse {
    @SerializedName(value = "portfolios")
    public List<PortfolioEntry> portfolios;

    @SerializedName(value = "orders")
    public List<PortfolioEntry> orders;

    @SerializedName(value = "success")
    public boolean success;

    @SerializedName(value = "errorMessage")
    public String errorMessage;
}
