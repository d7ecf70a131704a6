package pages;

/**
 * The built-in Margin Rate screen of the information menu.
 */
public final class MarginRatePage {
}
