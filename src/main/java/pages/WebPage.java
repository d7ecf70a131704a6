package pages;

/**
 * Menu page shown as a web page in a popup activity, with its orientation mode, whether the close
 * button is hidden and, for fixed pages, a title.
 */
public final class WebPage {
    public String url;
    public int orientationMode;
    public boolean hideCloseButton;
    public String title;
}
