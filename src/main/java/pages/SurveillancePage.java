package pages;

/**
 * The built-in Surveillance Securities screen of the information menu.
 */
public final class SurveillancePage {
}
