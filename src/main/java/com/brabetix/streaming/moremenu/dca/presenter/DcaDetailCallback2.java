/*
 * Handles two unrelated JSON responses, chosen by the kind set in the constructor. Kind 0 receives
 * a conditional DCA policy and copies it into a DcaOrder with display-ready labels and dates. It
 * then requests that policy's orders and hands the half-built DcaOrder to DcaOrderListCallback,
 * which finishes it and opens the detail screen. Kind 1 receives an auth result: on success it
 * stores the token and re-executes a pending request, and otherwise it reports the error. The
 * three Object fields hold different types for each kind and are cast back in the matching branch.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import app.alert.AppUtils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.AuthResult;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.ParseUtils;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.StringRowMap;
import app.account4.AccountEquityInfo;
import app.backtest.DcaOrderStatusFragment;
import app.data.AppState2;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.notification.net.RequestExecutor;
import app.retry.RequestSource;
import dca2.DcaOrder;
import app.message.ResultHandler;
import errors.ErrorResponse;
import com.brabetix.streaming.util.ApiRequest;
import app.http.HttpCallback;
import network.JsonCallback;
import network.JsonCallbackListener;
import order.condition2.ConditionalOrder;

import java.util.AbstractMap;

public final class DcaDetailCallback2 extends JsonCallback {

    /**
     * For kind 0, owner, target and argument hold a DcaPolicyState, an AccountEquityInfo and the
     * policy id. For kind 1 they hold a ResultHandler, a pending request and an error listener, so
     * casting them under the other kind would fail.
     */
    public final Object owner;
    public final Object target;

    public final Object argument;

    /**
     * Kind 0 selects the policy-detail path and 1 the auth path; onSuccess treats any value other
     * than 0 as the auth path.
     */
    public final int kind;

    /**
     * The response body is parsed as ConditionalOrder, and policyId later fills the {policyNo}
     * placeholder of the follow-up request.
     */
    public DcaDetailCallback2(DcaPolicyState state, final FragmentActivity activity, final DcaOrderStatusFragment fragment, final AccountEquityInfo accountNo, final String policyId) {
        super(activity, ConditionalOrder.class, fragment);
        kind = 0;
        this.owner = state;
        this.target = accountNo;
        this.argument = policyId;
    }

    /**
     * The response body is parsed as AuthResult; bundle carries the executor, method, source and
     * callback replayed after a successful result.
     */
    public DcaDetailCallback2(final ResultHandler state, final Activity activity, final JsonCallbackListener listener, io.sentry.instrumentation.file.PendingRequest bundle, final JsonCallbackListener target) {
        super(activity, AuthResult.class, listener);
        kind = 1;
        this.owner = state;
        this.target = bundle;
        this.argument = target;
    }

    @Override
    public void onErrorResponse(int statusCode, String response) {
        // Kind 0 shows the server's error message on the status fragment, or the generic
        // invalid-response string when parse yields null; kind 1 defers to the base handling.
        if (kind == 0) {
            ErrorResponse errorResponse = ErrorResponse.parse(response);
            DcaPolicyState state = (DcaPolicyState) owner;
            state.view.onTextResult(errorResponse != null ? errorResponse.getMessage()
                    : state.fragment.getString(R.string.msg_invalid_response));
        } else {
            super.onErrorResponse(statusCode, response);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0 -> {
                ConditionalOrder conditionalOrder = (ConditionalOrder) data;
                DcaOrder dcaOrder = new DcaOrder();
                String dcaType = "";
                // Recursion is compared case-insensitively, and a value that is neither Monthly
                // nor Weekly leaves dcaType empty.
                if ("Monthly".equalsIgnoreCase(conditionalOrder.getRecursion())) {
                    String strDateOfMonth = conditionalOrder.getDateOfMonth() + "";
                    // Picks the English ordinal suffix: 1, 21 and 31 take st, 2 and 22 take nd, 3
                    // and 23 take rd, and every other day takes th. So 22 becomes "22nd" and 12
                    // becomes "12th".
                    switch (strDateOfMonth) {
                        case "1":
                        case "21":
                        case "31":
                            strDateOfMonth = strDateOfMonth + "st";
                            break;
                        case "2":
                        case "22":
                            strDateOfMonth = strDateOfMonth + "nd";
                            break;
                        case "3":
                        case "23":
                            strDateOfMonth = strDateOfMonth + "rd";
                            break;
                        default:
                            strDateOfMonth = strDateOfMonth + "th";
                            break;
                    }
                    dcaType = AppUtils.concat3("Monthly (Every ", strDateOfMonth, ")");
                } else if ("Weekly".equalsIgnoreCase(conditionalOrder.getRecursion())) {
                    String strDateOfWeek = "";
                    // Only days 1 to 5 map to the labels Mon to Fri; any other value leaves the
                    // label empty.
                    switch (conditionalOrder.getDayOfWeek()) {
                        case 1 -> strDateOfWeek = "Mon";
                        case 2 -> strDateOfWeek = "Tue";
                        case 3 -> strDateOfWeek = "Wed";
                        case 4 -> strDateOfWeek = "Thu";
                        case 5 -> strDateOfWeek = "Fri";
                    }
                    dcaType = AppUtils.concat3("Weekly (Every ", strDateOfWeek, ")");
                }

                String session = conditionalOrder.getSession();

                dcaOrder.setPolicyId(conditionalOrder.getPolicyNo());
                dcaOrder.setDcaType(dcaType);
                dcaOrder.setSession(session);
                dcaOrder.setAccountNo(conditionalOrder.getAccountNo());
                dcaOrder.setSymbol(conditionalOrder.getSymbol());
                dcaOrder.setAmount((long) conditionalOrder.getAmount());
                // Start and end dates go from yyyy-MM-dd to dd/MM/yyyy with "" as the last
                // argument, unlike the "-" used for entry and cancel times. They are joined with
                // "-" into the duration text below.
                String startDate = ParseUtils.reformatDate(conditionalOrder.getStartDate(), "yyyy-MM-dd", "dd/MM/yyyy", "");
                String endDate = ParseUtils.reformatDate(conditionalOrder.getEndDate(), "yyyy-MM-dd", "dd/MM/yyyy", "");
                dcaOrder.setEntryId(conditionalOrder.getEntryId());
                dcaOrder.setEntryDate(ParseUtils.reformatDate(conditionalOrder.getEntryTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm:ss", "-"));
                dcaOrder.setDurationDate(startDate + "-" + endDate);
                dcaOrder.setStatus(conditionalOrder.getShowStatus());
                dcaOrder.setMeaning(conditionalOrder.getShowStatusMeaning());
                dcaOrder.setCancelId(conditionalOrder.getCancelId());
                dcaOrder.setCancelDate(ParseUtils.reformatDate(conditionalOrder.getCancelTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm:ss", "-"));
                // A missing matched price or quantity is recorded as 0.
                dcaOrder.setMatchedAvgPrice(conditionalOrder.getMatchedPx() != null ? conditionalOrder.getMatchedPx().doubleValue() : 0);
                dcaOrder.setMatchedVolume(conditionalOrder.getMatchedQty() != null ? conditionalOrder.getMatchedQty().longValue() : 0);
                dcaOrder.setNVDR(conditionalOrder.isNvdr());

                DcaPolicyState state = (DcaPolicyState) owner;
                AccountEquityInfo equityInfo = (AccountEquityInfo) target;
                String policyNo = (String) argument;

                // The orders request is built only when f_2.isLoggedIn() returns true. Otherwise this
                // throws and nothing is sent.
                if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
                    throw new IllegalStateException("Pls login!");
                }

                // Each {name} placeholder is replaced from params: the broker id comes from the
                // session user name, the account from equityInfo and the policy from policyId. For
                // example, account A1 and policy P9 give .../accounts/A1/policies/P9/orders.
                String path = "/api/dca/v3/{brokerId}/accounts/{accountNo}/policies/{policyNo}/orders";

                AbstractMap<String, String> params = new StringRowMap();
                params.put("{brokerId}", SessionUtils.getUserName());
                params.put("{accountNo}", equityInfo.accountNo);
                params.put("{policyNo}", policyNo);
                path = SessionUtils.replacePlaceholders(path, params);

                // The full URL is the gatewayBaseUrl() result plus the resolved path, sent as GET.
                // The DcaOrder built above is not shown yet; it travels to DcaOrderListCallback,
                // which adds the order lists and opens the detail screen.
                ApiRequest request = new ClientInfoParams();
                request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl() + path;
                request.method = HttpMethod.GET;
                request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.status.orders."));

                ((RealtimeDispatcher) state.requestClient.helper).dispatchAsync(request, new DcaOrderListCallback(state, state.fragment, state.view, dcaOrder));
            }
            default -> {
                // On the auth path, a failed result sends its errorMessage to the listener held in
                // argument instead of replaying anything.
                AuthResult result = (AuthResult) data;
                if (result.isSuccess) {
                    // The token is stored before the pending request is re-executed with its own
                    // executor, method, source and callback.
                    AppState2.getInstance().tag = result.token;

                    io.sentry.instrumentation.file.PendingRequest bundle = (io.sentry.instrumentation.file.PendingRequest) target;
                    RequestExecutor.execute((RequestExecutor) bundle.executor, (HttpMethod) bundle.method, (RequestSource) bundle.source,
                            (okhttp3.Callback) bundle.callback);
                } else {
                    ((JsonCallbackListener) argument).onTextResult(result.errorMessage);
                }
            }
        }
    }
}
