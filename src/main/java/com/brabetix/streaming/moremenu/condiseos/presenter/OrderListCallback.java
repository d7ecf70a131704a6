/*
 * Handles the response to an order-status request for the conditional order list. onSuccess parses
 * the raw JSON body into OrderData records and turns each non-null one into a display ItemModel
 * with formatted prices, quantities and dates. It then replaces the fragment adapter's items and
 * refreshes the cancel and button state. onErrorResponse closes the progress dialog and shows the
 * server's error message or a generic invalid-response text. The fragment is reached through the
 * presenter's handler field.
 */
package com.brabetix.streaming.moremenu.condiseos.presenter;

import android.app.Activity;

import app.dalnetix.CondiSeosOrderStatusFragment;
import app.order3.OrderStatusAdapter;
import app.order4.ItemModel;
import errors.ErrorResponse;
import app.util.AppUtils;

import com.bumptech.glide.manager.AppHelpers;
import com.google.gson.Gson;
import com.brabetix.streaming.R;

import network.JsonCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import order.OrderData;

public final class OrderListCallback extends JsonCallback {

    public final CondiseosOrderPresenter presenter;

    public OrderListCallback(CondiseosOrderPresenter p, Activity activity, CondiSeosOrderStatusFragment view) {

        // The response type is String, so onSuccess receives the body as text and parses it below.
        super(activity, String.class, view);

        this.presenter = p;
    }

    @Override
    public final void onSuccess(Object obj) {
        final String json = (String)obj;
        final CondiSeosOrderStatusFragment view = (CondiSeosOrderStatusFragment)this.presenter.handler;
        // The dialog is closed first, so it does not stay up if the parsing or formatting below
        // throws.
        view.dismissProgressDialog();

        ArrayList<ItemModel> itemList = new ArrayList<>();

        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic list type for Gson; Gson returns null for an
        // empty body, which leaves an empty list here.
        List<OrderData> orderList = gson.fromJson(json, new OrderListTypeToken().getType());

        if(orderList != null) {

            for (OrderData data : orderList) {

                // Null entries in the JSON array are skipped.
                if (data == null)
                    continue;

                ItemModel item = new ItemModel();

                item.canCancel = data.isCanCancel();
                // An NVDR symbol gets "-R" appended, so "ABC" displays as "ABC-R" while symbol
                // stays "ABC".
                item.displaySymbol = data.getSymbol() + (data.isNvdr() ? "-R" : "");
                item.symbol = data.getSymbol();
                item.side = data.getSide();

                String condiSeosOrderType = data.getConditionOrderType();
                String orderTypeLabel = "";

                // "Trailing-Stop" maps to "Trailing", "Stop" and "Bracket" keep their names, and a
                // null or unknown type leaves the label empty.
                if (condiSeosOrderType != null) {
                    switch (condiSeosOrderType) {
                        case "Trailing-Stop":
                            orderTypeLabel = "Trailing";
                            break;
                        case "Stop":
                            orderTypeLabel = "Stop";
                            break;
                        case "Bracket":
                            orderTypeLabel = "Bracket";
                            break;
                    }
                }

                item.orderTypeLabel = orderTypeLabel;
                item.triggerCond = data.getTriggerCond();
                item.triggerPrice = data.getTriggerPx();
                item.upperPrice = data.getUpperPx();
                item.lowerPrice = data.getLowerPx();

                if (data.getValidToDate() != null) {
                    // Reformats yyyy-MM-dd into dd/MM/yyyy; with no date, validTo is left unset.
                    Date validToDate = AppUtils.parseDate(data.getValidToDate(), "yyyy-MM-dd");
                    item.validTo = AppUtils.formatDate(validToDate, "dd/MM/yyyy");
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

                // A bracket shows both legs as "upper / lower": a Limit leg shows its price as a
                // decimal and any other leg its priceTypeName, so two Limit legs at 12.5 and 10
                // give their formatted prices joined by " / ".
                if ("Bracket".equals(orderTypeLabel)) {
                    String upperPrice = "Limit".equals(data.getUpperOrderType()) ?
                            AppUtils.formatDecimal(data.getUpperOrderPx().doubleValue()) : AppHelpers.priceTypeName(data.getUpperOrderType());

                    String lowerPrice = "Limit".equals(data.getLowerOrderType()) ?
                            AppUtils.formatDecimal(data.getLowerOrderPx().doubleValue()) : AppHelpers.priceTypeName(data.getLowerOrderType());

                    item.price = upperPrice + " / " + lowerPrice;
                }
                else {
                    // Non-bracket orders show the limit price as a decimal, or the price type name
                    // for any other order type.
                    if("Limit".equals(data.getOrderType())) {
                        item.price = AppUtils.formatDecimal(data.getPx());
                    }
                    else {
                        item.price = AppHelpers.priceTypeName(data.getOrderType());
                    }
                }

                // Timestamps are parsed as yyyy-MM-dd'T'HH:mm:ss and split into a dd/MM/yyyy date
                // and an HH:mm:ss time; unlike activation and cancel times, a missing entry time
                // leaves both fields unset rather than "-".
                if (data.getEntryTime() != null) {
                    Date entryDate = AppUtils.parseDate(data.getEntryTime(), "yyyy-MM-dd'T'HH:mm:ss");
                    item.entryDate = AppUtils.formatDate(entryDate, "dd/MM/yyyy");
                    item.entryTime = AppUtils.formatDate(entryDate, "HH:mm:ss");
                }

                if (data.getActivateTime() != null) {
                    Date activate = AppUtils.parseDate(data.getActivateTime(), "yyyy-MM-dd'T'HH:mm:ss");
                    item.activateDate = AppUtils.formatDate(activate, "dd/MM/yyyy");
                    item.activateTime = AppUtils.formatDate(activate, "HH:mm:ss");
                }
                else {
                    item.activateDate = "-";
                    item.activateTime = "-";
                }

                if (data.getCancelTime() != null) {
                    Date cancelDate = AppUtils.parseDate(data.getCancelTime(), "yyyy-MM-dd'T'HH:mm:ss");
                    item.cancelDate = AppUtils.formatDate(cancelDate, "dd/MM/yyyy");
                    item.cancelTime = AppUtils.formatDate(cancelDate, "HH:mm:ss");
                }
                else {
                    item.cancelDate = "-";
                    item.cancelTime = "-";
                }

                itemList.add(item);
            }
        }

        // =================== Update Data ========================
        final OrderStatusAdapter adapter = view.adapter;
        // Selection mode is turned off whenever the list is replaced.
        adapter.selectionMode = false;
        adapter.items = itemList;

        // Count the orders that can still be cancelled
        int previousCount = 0;

        // Counts cancellable items; with five orders of which two have canCancel set, lastPosition
        // becomes 2.
        for (ItemModel item : itemList) {
            if (item.canCancel) {
                previousCount++;
            }
        }

        adapter.lastPosition = previousCount;
        // =======================================================

        view.updateCancelButton();
        view.refreshButtonState();
    }

    @Override
    public final void onErrorResponse(int statusCode, String body) {

        final CondiseosOrderPresenter presenter = this.presenter;
        final CondiSeosOrderStatusFragment view = (CondiSeosOrderStatusFragment)presenter.handler;
        view.dismissProgressDialog();

        // When the body does not parse as an ErrorResponse, the activity's generic
        // invalid-response string is shown instead.
        ErrorResponse error = ErrorResponse.parse(body);
        view.onTextResult(error != null ? error.getMessage() : ((Activity)presenter.owner).getString(R.string.msg_invalid_response));
    }
}
