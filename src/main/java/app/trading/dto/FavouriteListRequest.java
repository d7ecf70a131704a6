/*
 * Gson body for a favourites request: the service name is fixed to "Favourite" and the list
 * details travel in a nested data object.
 */
package app.trading.dto;

import com.google.gson.annotations.SerializedName;

public class FavouriteListRequest {

    @SerializedName("service")
    private final String service;

    @SerializedName("data")
    private ListPayload data;

    public FavouriteListRequest(ListPayload data) {
        this.service = "Favourite";
        this.data = data;
    }

    /**
     * One favourite list: its name, index, market and the symbols it holds, serialized as
     * listName, index, market and symbolList.
     */
    public static class ListPayload {
        @SerializedName("listName")
        private String listName;

        @SerializedName("index")
        private int index;

        @SerializedName("symbolList")
        private String symbolList[];
        @SerializedName("market")
        private String market;

        /**
         * The first argument becomes index and the second listName, so argument order differs from
         * field order.
         */
        public ListPayload(int id, String name, String market,String[] symbolList) {
            this.listName = name;
            this.index = id;
            this.symbolList = symbolList;
            this.market = market;
        }
    }
}
