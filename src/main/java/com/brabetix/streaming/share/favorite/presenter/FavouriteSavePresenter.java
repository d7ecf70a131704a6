package com.brabetix.streaming.share.favorite.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import analytics.StatBuilderFactory;
import app.sense.action.ActionClient;
import app.session2.Session;
import features.FeatureNames;

import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.FavouriteListItem;
import com.brabetix.streaming.util.WatchlistHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Saves the shared symbols into the favourite list the user picked (and to the server), records
 * the save for analytics and hands the saved list back to the view.
 */
public class FavouriteSavePresenter {

    public interface FavouriteSaveView {
        void finishWithResult(Intent data);

        void showSelectedCount(int count);

        void showConfirmDialog(DialogInterface.OnClickListener positiveClick);
    }

    public final FavouriteSaveView view;
    public final List<String> symbolList;
    /** Symbols a favourite list can hold. */
    public int limit = 20;
    public ActionClient senseManager;
    public StatBuilderFactory tracker;
    public UserSession userSession;

    public FavouriteSavePresenter(FavouriteSaveView view, List<String> symbolList) {
        this.view = view;
        this.symbolList = symbolList;
    }

    /**
     * When the shared symbols fit, the ones the list lacks are added at its end. When they don't
     * (the user confirmed), they go first and the list is cut to the limit, so its last symbols
     * drop out. The result carries the list's name and symbols.
     */
    public void saveToFavourite(FavouriteListItem item, boolean fits) {
        List<String> saved = new ArrayList<>();
        if (fits) {
            saved.addAll(item.getSymbolList());
        }
        for (String symbol : symbolList) {
            if (!saved.contains(symbol)) {
                saved.add(symbol);
            }
        }
        if (!fits) {
            for (String symbol : item.getSymbolList()) {
                if (!saved.contains(symbol)) {
                    saved.add(symbol);
                }
            }
            if (saved.size() > limit) {
                saved = new ArrayList<>(saved.subList(0, limit));
            }
        }
        item.setSymbolList(saved);
        // The server copy of the list is saved too, when the trading session holds that list.
        if (Session.getInstance().getOptionInfo(item.listName) != null) {
            WatchlistHelper.saveSymbolList(item.listName, new ArrayList<>(saved));
        }

        if (senseManager != null) {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("favourite", item.listName);
            attributes.put("symbols", String.valueOf(symbolList.size()));
            senseManager.recordEvent(StatBuilderFactory.buildSenseApi("SHARE_SAVE_FAVOURITE",
                    "SHARE-SELECT_FAVOURITE", attributes, FeatureNames.share));
        }

        Intent data = new Intent();
        data.putExtra("favouriteName", item.listName);
        data.putStringArrayListExtra("symbolList", new ArrayList<>(saved));
        view.finishWithResult(data);
    }
}
