package com.brabetix.streaming.share.favorite.presenter;

import android.app.Activity;

import com.brabetix.streaming.share.favorite.converter.FavoriteInstrumentConverter;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

/**
 * The reply of the instrument-info request. On the UI thread it shows the described symbols
 * (with the ones the app did not know), the server's error message, a system error for an
 * unreadable reply, or a connection error.
 */
public class SymbolSelectorPresenter$1 implements Callback {
    private final SymbolSelectorPresenter presenter;
    private final Activity context;
    private final SymbolSelectorPresenter.SymbolSelectorView view;
    private final List<String> invalidSymbols;

    public SymbolSelectorPresenter$1(SymbolSelectorPresenter presenter, Activity context,
                                     SymbolSelectorPresenter.SymbolSelectorView view, List<String> invalidSymbols) {
        this.presenter = presenter;
        this.context = context;
        this.view = view;
        this.invalidSymbols = invalidSymbols;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        context.runOnUiThread(view::showConnectionError);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            context.runOnUiThread(view::showSystemError);
            response.body().close();
            return;
        }
        final FavoriteInstrumentConverter.Reply reply;
        try {
            reply = presenter.converter.parse(response.body().string());
        } catch (RuntimeException e) {
            context.runOnUiThread(view::showSystemError);
            return;
        }
        if (reply == null) {
            context.runOnUiThread(view::showSystemError);
        } else if (!"T".equals(reply.result)) {
            context.runOnUiThread(() -> view.showError(reply.errorMessage));
        } else {
            context.runOnUiThread(() -> view.showData(presenter.converter.toViewModel(reply, invalidSymbols)));
        }
    }
}
