package app.portfolio3;

/**
 * The consolidated list adapter's listener, set by the portfolio page; it declares no callbacks.
 */
public interface PortfolioListener {
}
