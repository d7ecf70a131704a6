package app.trading.dto;

import app.serial.FieldKey;

public class FavouriteListRequest {

    @FieldKey("service")
    private final String service;

    @FieldKey("data")
    private ListPayload data;

    public FavouriteListRequest(ListPayload data) {
        this.service = "Favourite";
        this.data = data;
    }

    public static class ListPayload {
        @FieldKey("listName")
        private String listName;

        @FieldKey("index")
        private int index;

        @FieldKey("symbolList")
        private String symbolList[];
        @FieldKey("market")
        private String market;

        public ListPayload(int id, String name, String market,String[] symbolList) {
            this.listName = name;
            this.index = id;
            this.symbolList = symbolList;
            this.market = market;
        }
    }
}
