package presenter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosOrderStatusFragment;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.account4.AccountInfo;
import app.data.DialogUtils;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order.request.CancelOrdersRequest;
import app.order4.ItemModel;
import app.order4.OrderBatch;
import app.order4.OrderSummary;
import app.session2.Session;
import app.util.AppUtils;
import errors.ErrorResponse;
import network.JsonCallback;
import network.JsonCallbackListener;
import order.OrderData;
import order.cancel.CancelOrderResponse;
import order.cancel.CancelResult;

/**
 * Loads the conditional orders of the default account into the order status list and cancels
 * the selected ones, through the gateway's /api/cond/v3 order list and cancel requests. Both
 * return silently when no valid account is logged in.
 */
public final class OrderPresenter implements JsonCallbackListener {

    public interface OrderView {
        void showErrorMessage(String errorMessage);

        void showConnectionError();

        void onSocketError();
    }

    public final FragmentActivity activity;
    public final OrderView view;
    public final ResultHandler service;

    public OrderPresenter(FragmentActivity activity, OrderView view, ResultHandler service) {
        this.activity = activity;
        this.view = view;
        this.service = service;
    }

    /**
     * What the older DCA place-order tab is told about its order: the result of a placed order,
     * the server's error, or a failed call.
     */
    public interface Callback {
        void resetAfterSuccess(String message);

        void showError(String message);

        void showConnectionError();
    }

    /** The DCA place-order tab this presenter reports to; null for the conditional order list. */
    public Callback callback;

    public OrderPresenter(Callback callback, FragmentActivity activity) {
        this(activity, null, ResultHandler.instance);
        this.callback = callback;
    }

    public final void loadOrders() {
        AccountInfo account = Session.getInstance().getDefaultInstrument();
        if (!account.isValid() || !com.bumptech.glide.manager.f_2.isLoggedIn()) {
            return;
        }
        ClientInfoParams request = new ClientInfoParams();
        request.url = ordersUrl(account.accountNo, "/orders");
        request.method = HttpMethod.GET;
        request.tag = "condiseos.order.status." + System.currentTimeMillis();
        fragment().showProgressDialog();
        ((RealtimeDispatcher) service.helper).dispatchAsync(request, new OrderListCallback(this));
    }

    /**
     * Only items that are both checked and cancellable are sent. An empty PIN shows an error and
     * sends nothing.
     */
    public final void cancelOrders(String pin, List<ItemModel> items) {
        AccountInfo account = Session.getInstance().getDefaultInstrument();
        if (!account.isValid() || !com.bumptech.glide.manager.f_2.isLoggedIn()) {
            return;
        }
        if (pin == null || pin.isEmpty()) {
            view.showErrorMessage("Please enter your PIN.");
            return;
        }
        ArrayList<OrderSummary> summaries = new ArrayList<>();
        for (ItemModel item : items) {
            if (item.checked && item.canCancel) {
                OrderSummary summary = new OrderSummary();
                summary.setOrderNo(item.orderNo);
                summary.setSymbol(item.symbol);
                summaries.add(summary);
            }
        }
        OrderBatch batch = new OrderBatch();
        batch.setAccountNo(account.accountNo);
        batch.setOrders(summaries);
        batch.setPin(pin);

        ClientInfoParams request = new ClientInfoParams();
        request.url = ordersUrl(account.accountNo, "/orders/cancel");
        request.method = HttpMethod.PATCH;
        request.tag = "condiseos.cancel.orders." + System.currentTimeMillis();
        request.setBody(new Gson().toJson(new CancelOrdersRequest(batch)));
        fragment().showProgressDialog();
        ((RealtimeDispatcher) service.helper).dispatchAsync(request, new CancelCallback(this));
    }

    private static String ordersUrl(String accountNo, String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);
        return com.bumptech.glide.manager.f_2.gatewayBaseUrl()
                + SessionUtils.replacePlaceholders("/api/cond/v3/{brokerId}/accounts/{accountNo}" + path, params);
    }

    final CondiSeosOrderStatusFragment fragment() {
        return (CondiSeosOrderStatusFragment) view;
    }

    /**
     * One gateway order as a list row: texts formatted for display, NVDR symbols shown with "-R".
     */
    static ItemModel toItem(OrderData data) {
        ItemModel item = new ItemModel();
        item.canCancel = data.isCanCancel();
        item.displaySymbol = data.getSymbol() + (data.isNvdr() ? "-R" : "");
        item.symbol = data.getSymbol();
        item.side = data.getSide();
        String type = data.getConditionOrderType();
        item.orderTypeLabel = "Trailing-Stop".equals(type) ? "Trailing" : type == null ? "" : type;
        item.triggerCond = data.getTriggerCond();
        item.triggerPrice = data.getTriggerPx();
        item.upperPrice = data.getUpperPx();
        item.lowerPrice = data.getLowerPx();
        if (data.getValidToDate() != null) {
            item.validTo = AppUtils.formatDate(AppUtils.parseDate(data.getValidToDate(), "yyyy-MM-dd"), "dd/MM/yyyy");
        }
        item.quantity = AppUtils.formatCount(data.getQty());
        item.showStatus = data.getShowStatus();
        item.showStatusMeaning = data.getShowStatusMeaning();
        item.rejectCode = data.getRejectCode();
        item.rejectMeaning = data.getRejectMeaning();
        item.orderNo = data.getOrderNo();
        if (data.getLastTrailingPoint() != null) {
            item.lastTrailingPoint = AppUtils.formatDecimal(data.getLastTrailingPoint());
        }
        if ("Bracket".equals(type)) {
            item.price = legPrice(data.getUpperOrderType(), data.getUpperOrderPx())
                    + " / " + legPrice(data.getLowerOrderType(), data.getLowerOrderPx());
        } else {
            item.price = legPrice(data.getOrderType(), data.getPx());
        }
        if (data.getEntryTime() != null) {
            Date entry = AppUtils.parseDate(data.getEntryTime(), "yyyy-MM-dd'T'HH:mm:ss");
            item.entryDate = AppUtils.formatDate(entry, "dd/MM/yyyy");
            item.entryTime = AppUtils.formatDate(entry, "HH:mm:ss");
        }
        item.activateDate = "-";
        item.activateTime = "-";
        if (data.getActivateTime() != null) {
            Date activate = AppUtils.parseDate(data.getActivateTime(), "yyyy-MM-dd'T'HH:mm:ss");
            item.activateDate = AppUtils.formatDate(activate, "dd/MM/yyyy");
            item.activateTime = AppUtils.formatDate(activate, "HH:mm:ss");
        }
        item.cancelDate = "-";
        item.cancelTime = "-";
        if (data.getCancelTime() != null) {
            Date cancel = AppUtils.parseDate(data.getCancelTime(), "yyyy-MM-dd'T'HH:mm:ss");
            item.cancelDate = AppUtils.formatDate(cancel, "dd/MM/yyyy");
            item.cancelTime = AppUtils.formatDate(cancel, "HH:mm:ss");
        }
        return item;
    }

    private static String legPrice(String orderType, Double price) {
        return "Limit".equals(orderType) && price != null ? AppUtils.formatDecimal(price)
                : com.bumptech.glide.manager.AppHelpers.priceTypeName(orderType);
    }

    final void showError(String body) {
        fragment().dismissProgressDialog();
        ErrorResponse error = ErrorResponse.parse(body);
        view.showErrorMessage(error != null ? error.getMessage() : activity.getString(R.string.msg_invalid_response));
    }

    @Override
    public final void onHttpError() {
        view.showConnectionError();
    }

    @Override
    public final void onTextResult(String payload) {
        view.showErrorMessage(payload);
    }

    @Override
    public final void onNetworkError() {
        view.onSocketError();
    }

    /**
     * A new list always leaves selection mode; selectedIndex becomes the number of cancellable
     * rows.
     */
    static final class OrderListCallback extends JsonCallback<String> {
        final OrderPresenter presenter;

        OrderListCallback(OrderPresenter presenter) {
            super(presenter.activity, String.class, presenter);
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(String json) {
            CondiSeosOrderStatusFragment view = presenter.fragment();
            view.dismissProgressDialog();
            List<OrderData> list = null;
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<OrderData>>() {}.getType());
            } catch (JsonParseException e) {
                view.showErrorMessage(presenter.activity.getString(R.string.msg_invalid_response));
                return;
            }
            ArrayList<ItemModel> items = new ArrayList<>();
            int cancellable = 0;
            if (list != null) {
                for (OrderData data : list) {
                    if (data != null) {
                        ItemModel item = toItem(data);
                        items.add(item);
                        if (item.canCancel) {
                            cancellable++;
                        }
                    }
                }
            }
            view.adapter.selectionMode = false;
            view.adapter.items = items;
            view.adapter.selectedIndex = cancellable;
            view.updateCancelButton();
            view.updateSelectionUi();
        }

        @Override
        public void onErrorResponse(int statusCode, String body) {
            presenter.showError(body);
        }
    }

    /**
     * The list is loaded again after every cancel answer, whether it succeeded or not.
     */
    static final class CancelCallback extends JsonCallback<CancelOrderResponse> {
        final OrderPresenter presenter;

        CancelCallback(OrderPresenter presenter) {
            super(presenter.activity, CancelOrderResponse.class, presenter);
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(CancelOrderResponse response) {
            CondiSeosOrderStatusFragment view = presenter.fragment();
            view.dismissProgressDialog();
            List<CancelResult> results = response.getCancelResults();
            if (results == null) {
                view.showErrorMessage(presenter.activity.getString(R.string.msg_invalid_response));
            } else if (com.google.protobuf.TwoFaRequests.allSucceeded(results)) {
                if (view.getActivity() != null) {
                    DialogUtils.showOk(view.getActivity(), view.getString(R.string.alert), "Cancel Order Submitted", null);
                }
            } else {
                view.showErrorMessage(com.google.protobuf.TwoFaRequests.failureMessages(results));
            }
            presenter.loadOrders();
        }

        @Override
        public void onErrorResponse(int statusCode, String body) {
            presenter.showError(body);
        }
    }
}
