package pages;

/**
 * The built-in Short Sell Policy screen of the information menu.
 */
public final class ShortSellPolicyPage {
}
