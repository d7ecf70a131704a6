package pages;

/**
 * Menu page shown as a web page in a popup activity (TemplateCustomActivity), with its orientation
 * mode (portrait unless set), whether the close button is hidden, for fixed pages a title, and
 * whether it is the broker's own app page that may read the saved PIN (external).
 */
public final class WebPage {
    public String url;
    public int orientationMode = 1;
    public boolean hideCloseButton;
    public String title;
    public boolean external;
}
