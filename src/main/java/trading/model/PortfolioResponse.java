package trading.model;

import java.util.List;
import w7.b_2;

/**
 * A list of {@link PortfolioPosition} rows plus the aggregate {@link PortfolioTotal}.
 */
public class PortfolioResponse {

    @b_2("portfolioList")
    private List<PortfolioPosition> portfolioList;

    @b_2("totalPortfolio")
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
