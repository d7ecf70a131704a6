package event;

import app.i18n.AppEvent;

/**
 * Published on the push bus by ThemeManager.refreshViews once the theme's colours have been
 * reapplied to the views.
 */
public final class NumberFormatter implements AppEvent {
}
