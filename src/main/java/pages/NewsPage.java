package pages;

/**
 * The built-in News screen of the information menu.
 */
public final class NewsPage {
}
