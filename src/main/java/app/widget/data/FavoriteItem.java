package app.widget.data;

/**
 * One favourite row of the home-screen widget: WidgetDataLoader fills symbol and name, and
 * FavouriteViewService fills the quote fields from the pulled prices.
 */
public class FavoriteItem {
    public String symbol;
    public String name;
    public String price;
    public String change;
    public String market;
    public boolean hasCa;
    public boolean hasLtd;
    public int color;
}
