package presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.view.DCAOrderDetailActivity;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.ParseUtils;
import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account4.AccountEquityInfo;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.settrade.model.OrderInfo;
import dca2.ActivatedTransaction;
import dca2.DcaOrder;
import dca2.PendingTransaction;
import errors.ErrorResponse;
import network.JsonCallback;
import network.JsonCallbackListener;
import order.condition2.ConditionalOrder;

/**
 * The two replies behind a tap on a plan of the older order status list. The plan's reply fills a
 * DcaOrder and asks for the plan's orders; the orders' reply splits them into pending ("Waiting")
 * and activated ones and opens DCAOrderDetailActivity with the filled DcaOrder. An error status
 * shows the server's message.
 */
public final class StatusResponseCallback extends JsonCallback<String> {
    private final DcaStatusPresenter presenter;
    private final AccountEquityInfo account;
    private final String policyNo;
    /** Null while the plan itself is being read; the plan once its orders are being read. */
    private final DcaOrder order;

    public StatusResponseCallback(DcaStatusPresenter presenter, JsonCallbackListener listener, Activity context,
                                  AccountEquityInfo account, String policyNo) {
        this(presenter, listener, context, account, policyNo, null);
    }

    private StatusResponseCallback(DcaStatusPresenter presenter, JsonCallbackListener listener, Activity context,
                                   AccountEquityInfo account, String policyNo, DcaOrder order) {
        super(context, String.class, listener);
        this.presenter = presenter;
        this.account = account;
        this.policyNo = policyNo;
        this.order = order;
    }

    @Override
    public void onErrorResponse(int errorCode, String body) {
        ErrorResponse error = ErrorResponse.parse(body);
        listener.onTextResult(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public void onSuccess(String body) {
        if (order == null) {
            requestOrders(toDcaOrder(new Gson().fromJson(body, ConditionalOrder.class)));
        } else {
            showDetail(new Gson().fromJson(body, new TypeToken<ArrayList<OrderInfo>>() { }.getType()));
        }
    }

    private DcaOrder toDcaOrder(ConditionalOrder plan) {
        DcaOrder dcaOrder = new DcaOrder();
        String dcaType = "";
        if ("Monthly".equalsIgnoreCase(plan.getRecursion())) {
            dcaType = "Monthly (Every " + plan.getDateOfMonth() + ")";
        } else if ("Weekly".equalsIgnoreCase(plan.getRecursion())) {
            String[] days = {"", "Mon", "Tue", "Wed", "Thu", "Fri"};
            int day = plan.getDayOfWeek();
            dcaType = "Weekly (Every " + (day >= 1 && day <= 5 ? days[day] : "") + ")";
        }
        dcaOrder.setPolicyId(plan.getPolicyNo());
        dcaOrder.setDcaType(dcaType);
        dcaOrder.setSession(plan.getSession());
        dcaOrder.setAccountNo(plan.getAccountNo());
        dcaOrder.setSymbol(plan.getSymbol());
        dcaOrder.setAmount((long) plan.getAmount());
        dcaOrder.setStatus(plan.getShowStatus());
        dcaOrder.setMeaning(plan.getShowStatusMeaning());
        dcaOrder.setNVDR(plan.isNvdr());
        return dcaOrder;
    }

    /** GET {gateway}/api/dca/v3/{brokerId}/accounts/{accountNo}/policies/{policyNo}/orders. */
    private void requestOrders(DcaOrder dcaOrder) {
        HashMap<String, String> params = new HashMap<>();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", account.accountNo);
        params.put("{policyNo}", policyNo);
        ClientInfoParams request = new ClientInfoParams();
        request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl()
                + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies/{policyNo}/orders", params);
        request.method = HttpMethod.GET;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.status.orders."));
        ((RealtimeDispatcher) presenter.owner.httpClient).dispatchAsync(request,
                new StatusResponseCallback(presenter, listener, activity, account, policyNo, dcaOrder));
    }

    private void showDetail(List<OrderInfo> orders) {
        ArrayList<PendingTransaction> pending = new ArrayList<>();
        ArrayList<ActivatedTransaction> activated = new ArrayList<>();
        if (orders != null) {
            for (OrderInfo info : orders) {
                String activeDate = ParseUtils.reformatDate(info.getActivationTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm", "-");
                String effectiveDate = ParseUtils.reformatDate(info.getEffectiveDate(), "yyyy-MM-dd", "dd/MM/yyyy", "-");
                if ("Waiting".equals(info.getShowStatus())) {
                    PendingTransaction transaction = new PendingTransaction();
                    transaction.setOrderNo(info.getOrderNo());
                    transaction.setActiveDate(activeDate);
                    transaction.setStatus(info.getShowStatus());
                    transaction.setEffectiveDate(effectiveDate);
                    pending.add(transaction);
                } else {
                    ActivatedTransaction transaction = new ActivatedTransaction();
                    transaction.setOrderNo(info.getOrderNo());
                    transaction.setActiveDate(activeDate);
                    transaction.setStatus(info.getShowStatus());
                    transaction.setEffectiveDate(effectiveDate);
                    transaction.setMatchedPrice(info.getMatchedPx() != null ? info.getMatchedPx() : 0d);
                    transaction.setMatchedVolume(info.getMatchedQty() != null ? info.getMatchedQty().longValue() : 0);
                    transaction.setReason(info.getRejectReason());
                    activated.add(transaction);
                }
            }
        }
        order.setPendingTransactions(pending);
        order.setActivatedTransactions(activated);
        Intent intent = new Intent(activity, DCAOrderDetailActivity.class);
        intent.putExtra("DCAOrderStatusDetailResponse", order);
        activity.startActivity(intent);
    }
}
