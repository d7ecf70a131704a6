/*
 * Serializable holder for a keyword string, a list of symbol codes and a list of favorite
 * instruments, all starting empty rather than null.
 */
package com.brabetix.streaming.share.favorite.viewmodel;

import com.brabetix.streaming.share.favorite.model.FavoriteInstrumentInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SymbolSelectorViewModel implements Serializable {
    public String keyword = "";
    public List<String> symbolCodes = new ArrayList<String>();


    public List<FavoriteInstrumentInfo> favorites = new ArrayList<>();
}
