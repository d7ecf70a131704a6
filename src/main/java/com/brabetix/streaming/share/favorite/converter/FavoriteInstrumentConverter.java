package com.brabetix.streaming.share.favorite.converter;

import com.google.gson.Gson;
import com.brabetix.streaming.share.favorite.model.FavoriteInstrumentInfo;
import com.brabetix.streaming.share.favorite.viewmodel.SymbolSelectorViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the instrument-info reply into the symbol selector's model: the described symbols, the
 * symbols the app could not look up, and the reply's as-of time ("-" when it has none).
 */
public class FavoriteInstrumentConverter {

    /** The reply: result "T" with the instruments, or an error message. */
    public static class Reply {
        public String result;
        public String errorMessage;
        public String asOf;
        public List<FavoriteInstrumentInfo> instrumentInfoList;
    }

    public Reply parse(String body) {
        return new Gson().fromJson(body, Reply.class);
    }

    public SymbolSelectorViewModel toViewModel(Reply reply, List<String> invalidSymbols) {
        SymbolSelectorViewModel model = new SymbolSelectorViewModel();
        model.favorites = reply.instrumentInfoList != null ? reply.instrumentInfoList : new ArrayList<FavoriteInstrumentInfo>();
        model.symbolCodes = invalidSymbols;
        model.keyword = reply.asOf != null && !reply.asOf.isEmpty() ? reply.asOf : "-";
        return model;
    }
}
