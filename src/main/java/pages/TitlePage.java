package pages;

/**
 * Menu entry that only shows a title (page type 8).
 */
public final class TitlePage {
    public String title;
}
