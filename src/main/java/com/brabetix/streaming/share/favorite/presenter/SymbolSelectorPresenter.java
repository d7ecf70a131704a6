package com.brabetix.streaming.share.favorite.presenter;

import android.app.Activity;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.share.favorite.converter.FavoriteInstrumentConverter;
import com.brabetix.streaming.share.favorite.viewmodel.SymbolSelectorViewModel;
import com.brabetix.streaming.user.DataClient;

/**
 * Holds what the symbol selector needs to describe the scanned symbols: the client that sends
 * the request, the local instrument store and the reply converter. The view is told the result.
 */
public class SymbolSelectorPresenter {

    public interface SymbolSelectorView {
        void showConnectionError();

        void showSystemError();

        void showError(String message);

        void showData(SymbolSelectorViewModel model);
    }

    public final Activity context;
    public final SymbolSelectorView view;
    public R2d2Client eventDispatcher;
    public DataClient instrumentStore;
    public FavoriteInstrumentConverter converter;

    public SymbolSelectorPresenter(Activity context, SymbolSelectorView view) {
        this.context = context;
        this.view = view;
    }
}
