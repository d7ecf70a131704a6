package pages;

/**
 * The built-in Non Intermission Securities screen of the information menu.
 */
public final class NonIntermissionPage {
}
