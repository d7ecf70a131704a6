/*
 * Web menu page whose start URL needs a session connection. Without one, loadStartUrl throws an
 * IllegalStateException. Otherwise it builds a request to the stream host plus the odd-lot path,
 * adds the pending code as txtSymbol and loads the resulting URL. setupWebView extends the parent
 * setup by turning zoom off. clearTitle stores the MainActivity that the back button later uses.
 */
package app.settings;

import android.net.Uri;

import app.analytics.AppSettings;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;

public class OddLotFragment extends MoreMenuWebFragment {

    public MainActivity activity;

    @Override
    public final void clearTitle() {
        this.activity = (MainActivity) this.getActivity();
        titleView.setText(this.getResources().getString(R.string.odd_lot));
    }

    @Override
    public final void loadStartUrl() {

        AccountRequests tradingSessionHelper = ApiRequestFactory.tradingSessionHelper;
        if (Session.getInstance().connection == null) {
            throw new IllegalStateException("Pls login!");
        } else {
            ApiRequest oddLotRequest = new ApiRequest();
            Session session = Session.getInstance();
            String streamAddress = session.streamHandler.getHost();
            StringBuilder sb_ = new StringBuilder();
            StringBuilder sb = sb_.append("https://").append(streamAddress);
            Session session_1 = Session.getInstance();
            AppSettings dataCache = session_1.dataCache;
            String oddLotUrl = dataCache.getOddLotUrl();
            String url = sb.append(oddLotUrl).toString();
            oddLotRequest.url = url;

            String symbol = Session.getInstance().pendingCode;
            // The pending code is URI-encoded here, so A B becomes A%20B.
            String encodedSymbol = Uri.encode(symbol);
            oddLotRequest.params.put("txtSymbol", encodedSymbol);

            oddLotRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("oddlot."));

            // buildUrl folds the parameters into the URL, which the WebView loads directly; the
            // ApiRequest itself is not dispatched here.
            String requestUrl = oddLotRequest.buildUrl();
            this.currentUrl = requestUrl;
            this.webView.loadUrl(requestUrl);
        }

    }

    @Override
    public final void setupWebView() {
        super.setupWebView();
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);
    }

    @Override
    public final String getType() {
        return "ODD_LOT";
    }

    @Override
    public final void onBackButtonClick() {
        activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
    }

}
