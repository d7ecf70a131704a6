package pages;

/**
 * The built-in Options Information screen of the information menu.
 */
public final class OptionsInfoPage {
}
