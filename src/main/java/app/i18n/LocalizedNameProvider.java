/*
 * Contract for objects that supply one text name for display.
 */
package app.i18n;

public interface LocalizedNameProvider {
    String getDisplayName();
}
