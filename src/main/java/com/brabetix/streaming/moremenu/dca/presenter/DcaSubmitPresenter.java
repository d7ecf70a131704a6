/*
 * Looks up a symbol's long name for the DCA back-test screen. It builds a GET request against the
 * streaming host and writes the returned stock name into the view's long-name text. A non-empty
 * error message in the reply is shown on the view instead.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import app.model7.StockNameResponse;
import appcontext.AppContextHolder;
import app.backtest.DcaBacktestFragment;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequestFactory;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import network.JsonCallback;
import com.brabetix.streaming.util.ApiRequest;
import app.session2.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class DcaSubmitPresenter {

    public final void requestDetail(String symbol) {
        String encodedSymbol;
        try {
            // The symbol is URL-encoded as UTF-8; if that encoding is reported unsupported, the
            // raw symbol is sent.
            encodedSymbol = URLEncoder.encode(symbol, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedSymbol = symbol;
        }

        
        ApiRequest symbolDetailRequest = new ApiRequest();
        String streamId = Session.getInstance().streamHandler.getHost();
        String urlBase = AppContextHolder.getString(R.string.url_https);
        String urlSuffix = AppContextHolder.getString(R.string.url_symbol_detail);
        // The URL joins the HTTPS prefix string, the session's stream host and the symbol-detail
        // path with no separator added.
        symbolDetailRequest.url = urlBase + streamId + urlSuffix;
        symbolDetailRequest.params.put("symbol", encodedSymbol);
        symbolDetailRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca."));

        
        ((RealtimeDispatcher) detailService.helper).getAsync(symbolDetailRequest,
            new JsonCallback(fragment, StockNameResponse.class, view) {
                @Override
                public final void onSuccess(Object object) {
            StockNameResponse response = (StockNameResponse) object;
            DcaBacktestFragment backtestFragment = DcaSubmitPresenter.this.view;
                    // A null error message also counts as an error here, since only the empty
                    // string passes.
                    if (!"".equals(response.getErrorMsg())) {
                backtestFragment.onTextResult(response.getErrorMsg());
                return;
            }
            String stockName = response.getStockName();
            backtestFragment.symbolLongNameText.setText(stockName);
                }
            });
    }
    public FragmentActivity fragment;
    public DcaBacktestFragment view;
    public transient ResultHandler detailService;
}
