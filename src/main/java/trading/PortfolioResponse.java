package trading;

import java.util.List;

/**
 * GET .../accounts/{account}/portfolios of an equity account: its positions and their total.
 */
public final class PortfolioResponse {
    private List<PortfolioItem> portfolios;
    private PortfolioItem allPortfolio;

    public List<PortfolioItem> getItems() { return portfolios; }
    public PortfolioItem getAllPortfolio() { return allPortfolio; }
}
