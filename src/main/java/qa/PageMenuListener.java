package qa;

import app.model2.NavItem;
import app.model2.NewsItem;

/**
 * What the older page menu's adapters hand their row listeners: the owning page menu screen,
 * told about menu taps, section info taps, the logout row and touches on the lists.
 */
public interface PageMenuListener {
    void onMenuItemClick(NewsItem item);

    void onSectionInfoClick(NavItem section);

    void onLogoutClick();

    void clearSearchFocus();
}
