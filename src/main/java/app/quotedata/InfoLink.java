package app.quotedata;

/**
 * One web page about a symbol, listed in the quote screen's more-info dialog: its title and url.
 */
public final class InfoLink {
    public final String title;
    public final String url;

    public InfoLink(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
