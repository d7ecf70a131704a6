/*
 * Handles several callback roles, choosing behaviour by the type code and the role it is called
 * through. As an Rx action, type 0 writes an incoming trade record into the next slot of a ticker
 * adapter's circular rows and refreshes both the previous and the new slot. Any other type saves
 * the chosen account number and market to the server's settings endpoint. As a result listener it
 * passes the payload to a PayloadHandler target, and as a guarded section it runs a StoreOperation
 * target. The target must be the class that the calling role casts it to, or a ClassCastException
 * follows.
 */
package app.alert;

import app.account4.AccountInfo;
import app.adapter.TickerDvAdapter;
import app.functions.PayloadHandler;
import app.guard.TransactionGuard;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import com.brabetix.streaming.util.ApiRequest;
import app.result.ResultListener;
import app.result.ResultPayload;
import app.session2.AccountSaveCallback;
import app.session2.Session;
import app.store.StoreOperation;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public final class ActionHandler implements Action1, TransactionGuard.Section, ResultListener {
    /**
     * Cast differently by each entry point: RealtimeTickerFragment or MainActivity in call,
     * PayloadHandler in onResult, StoreOperation in perform.
     */
    public final Object target;
    /**
     * Read only by call: 0 selects the ticker branch, and every other value selects the
     * account-settings branch.
     */
    public final int type;

    public ActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(Object obj) {
        ((PayloadHandler) this.target).invoke((ResultPayload) obj);
    }

    @Override
    public void call(Object obj) {
        String str;
        switch (this.type) {
            case 0:
                RealtimeTickerFragment realtimeTickerFragment = (RealtimeTickerFragment) this.target;
                TradeRecord tradeRecord = (TradeRecord) obj;
                TickerDvAdapter tickerDvAdapter = realtimeTickerFragment.dividendAdapter;
                // Advance the ring position, wrapping to the first row after the last visible one.
                int i = tickerDvAdapter.blinkPosition;
                // Positions run from 0 to visibleRows inclusive, because the reset happens only
                // once the index passes visibleRows. For example, with visibleRows 5 the indexes
                // go 4, 5, 0.
                int i2 = i + 1;
                tickerDvAdapter.blinkPosition = i2;
                if (i2 > tickerDvAdapter.visibleRows) {
                    tickerDvAdapter.blinkPosition = 0;
                }
                tickerDvAdapter.items.set(tickerDvAdapter.blinkPosition, tradeRecord);
                int i3 = tickerDvAdapter.blinkPosition;
                // Both the row that was current before this record and the row just overwritten
                // are redrawn.
                realtimeTickerFragment.refreshDividendRow(i);
                realtimeTickerFragment.refreshDividendRow(i3);
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                AccountInfo accountInfo = (AccountInfo) obj;
                Session session = mainActivity.session;
                // With no session or stream handler the save is skipped without any error.
                if (session != null && session.streamHandler != null) {
                    String accountNo = accountInfo.accountNo;
                    String str2 = accountInfo.market;
                    AccountRequests accountRequests = ApiRequestFactory.tradingSessionHelper;
                    // Guards the request: until the dispatcher's client holder has its firmware
                    // table, the call throws instead of posting.
                    if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                        throw new IllegalStateException("Pls login!");
                    }
                    ApiRequest clientInfoParams = new ClientInfoParams();
                    // The URL is https plus the stream handler's host plus the cached settings
                    // path.
                    clientInfoParams.url = "https://" + Session.getInstance().streamHandler.getHost()
                            + Session.getInstance().dataCache.getSettingUrl();
                    try {
                        // Builds the body
                        // [{"service":"iOSSetting","data":{"lastSelectedAccountNo":…,"lastSelectedAccountMarket":…}}],
                        // a one-element array sent as the jsonData form parameter.
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("lastSelectedAccountNo", accountNo);
                        jSONObject.put("lastSelectedAccountMarket", str2);
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("service", "iOSSetting");
                        jSONObject2.put("data", jSONObject);
                        JSONArray jSONArray = new JSONArray();
                        jSONArray.put(jSONObject2);
                        str = jSONArray.toString();
                    } catch (JSONException jsonException) {
                        // A JSON failure is rethrown unchecked, so no request is posted.
                        throw new IllegalArgumentException(jsonException);
                    }
                    clientInfoParams.params.put("jsonData", str);
                    String settingKey = clientInfoParams.tag = androidx.concurrent.futures.AppendText.append(
                            new StringBuilder("setting.").append(accountNo), ".", str2);
                    // The request tag is recorded on the activity before the post, so the entry
                    // exists before any response can arrive.
                    mainActivity.pendingLogoutTokens.add(settingKey);
                    RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher) mainActivity.serviceLocator.helper;
                    AccountSaveCallback accountSaveCallback = new AccountSaveCallback();
                    accountSaveCallback.activity = mainActivity;
                    accountSaveCallback.requestData = clientInfoParams;
                    // Sends the request asynchronously. The callback keeps both the activity and
                    // the request so it can handle the reply.
                    realtimeDispatcher.postAsync(clientInfoParams, accountSaveCallback);
                }
                return;
        }
    }

    @Override
    public Object perform() {
        // Returns whatever the wrapped store operation produces, with no handling of its own.
        return ((StoreOperation) this.target).apply();
    }
}
