package pages;

/**
 * Menu page shown inside the app's own web view.
 */
public final class NativePage {
    public String url;
}
