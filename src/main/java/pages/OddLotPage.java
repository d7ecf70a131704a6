package pages;

/**
 * The built-in Odd Lot screen of the information menu.
 */
public final class OddLotPage {
}
