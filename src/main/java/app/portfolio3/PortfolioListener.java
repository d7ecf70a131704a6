package app.portfolio3;

import androidx.fragment.app.Fragment;

/**
 * The consolidated list adapter's listener, set by the portfolio page; it carries the page, which
 * shows the consolidation error dialog (app.listeners.ClickHandler).
 */
public abstract class PortfolioListener {
    public Fragment fragment;
}
