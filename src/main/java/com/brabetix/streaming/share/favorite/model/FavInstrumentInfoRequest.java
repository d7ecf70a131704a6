package com.brabetix.streaming.share.favorite.model;

import java.util.List;

/** The JSON body of the instrument-info request: the symbols to describe. */
public class FavInstrumentInfoRequest {
    private List<String> symbolList;

    public void setSymbolList(List<String> symbolList) {
        this.symbolList = symbolList;
    }
}
