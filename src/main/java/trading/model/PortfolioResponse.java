package trading.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * A list of {@link PortfolioPosition} rows plus the aggregate {@link PortfolioTotal}.
 */
public class PortfolioResponse {

    @SerializedName("portfolioList")
    private List<PortfolioPosition> portfolioList;

    @SerializedName("totalPortfolio")
    private PortfolioTotal totalPortfolio;

    /**
     * Returns the held list itself, so caller changes show up here. It is null when never set.
     */
    public final List<PortfolioPosition> getPortfolioList() {
        return portfolioList;
    }

    public final PortfolioTotal getTotalPortfolio() {
        return totalPortfolio;
    }
}
