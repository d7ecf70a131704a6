/*
 * Keeps one static reference to an instance, null until assigned.
 */
package app.state;

public final class AppStateHolder {
    public static AppStateHolder instance;
}
