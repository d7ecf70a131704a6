package app.widget;

/**
 * A reference to the running widget data service (a StreamingWidgetService), handed to
 * AccountSaveCallback.clearWidgetState so it can reload the widget after the session changes.
 */
public final class WidgetServiceRef {
    public Object service;
}
