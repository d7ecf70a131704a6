/*
 * Request value that pairs the fixed service name "Favourite" with a Data payload. The payload
 * holds a list name, an index, an array of symbols and a market. The constructors and setters
 * store what they are given without checks.
 */
package com.brabetix.streaming.request.value;

public class FavouriteRequest {

    private Data requestData;


    public FavouriteRequest(Data requestData) {
        this.requestData = requestData;
    }

    public static class Data {

        private String listName;
        private int index;
        /**
         * The array reference is kept as passed, so later changes the caller makes to that array
         * show through getSymbolList.
         */
        private String[] symbolList;
        private String market;

        public Data(String listName, int index, String[] symbolList, String market) {
            this.listName = listName;
            this.index = index;
            this.symbolList = symbolList;
            this.market = market;
        }

        public String getListName() {
            return listName;
        }

        public void setListName(String listName) {
            this.listName = listName;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String[] getSymbolList() {
            return symbolList;
        }

        public void setSymbolList(String[] symbolList) {
            this.symbolList = symbolList;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }
    }

    /**
     * Always returns the constant "Favourite", whatever requestData holds.
     */
    public String getService() {
        return "Favourite";
    }

    public Data getData() {
        return requestData;
    }

    public void setData(Data requestData) {
        this.requestData = requestData;
    }
}
