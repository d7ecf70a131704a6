package pages;

/**
 * Menu entry that only shows a title and a subtitle (page type 7).
 */
public final class TitleSubtitlePage {
    public String title;
    public String subtitle;
}
