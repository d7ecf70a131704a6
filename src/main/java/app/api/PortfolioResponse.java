package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An equity account's portfolio reply: its positions under "items".
 */
public class PortfolioResponse {
    @SerializedName("items")
    private List<PortfolioItem> items = new ArrayList<>();

    public final List<PortfolioItem> getItems() {
        return items;
    }
}
