package dialog;

import android.content.DialogInterface;
import android.widget.Button;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.account2.HoldingItem;
import app.account4.AccountEquityInfo;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import app.ui2.ProgressDialogHelper;
import form.DcaOrderForm;
import format.DcaTextUtil;
import order.dto.ScheduledOrderRequest;
import request.OrderSymbol;

/**
 * Confirm on the DCA order confirmation: POSTs the scheduled order (the symbols with their amounts,
 * the schedule, the PIN, the NVDR setting and the default account's type) to
 * {gateway}/api/dca/v3/{brokerId}/accounts/{accountNo}/policies, closes the dialog and shows
 * progress until PlaceOrderResultCallback hears the reply. Reports it when no one is logged in.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final ConfirmationDialog confirmationDialog;
    private final String pin;
    private final ArrayList<OrderSymbol> orderSymbols;
    private final DcaOrderForm order;
    private final Button submitButton;

    public ConfirmClickListener(ConfirmationDialog confirmationDialog, String pin, ArrayList<OrderSymbol> orderSymbols,
                                DcaOrderForm order, Button submitButton) {
        this.confirmationDialog = confirmationDialog;
        this.pin = pin;
        this.orderSymbols = orderSymbols;
        this.order = order;
        this.submitButton = submitButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Session session = Session.getInstance();
        AccountEquityInfo account = session.getFutureInfo(session.getDefaultInstrument().accountNo);
        if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
            confirmationDialog.presenter.callback.showError("Pls login!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", account.accountNo);

        ScheduledOrderRequest body = new ScheduledOrderRequest();
        boolean monthly = "monthly".equalsIgnoreCase(order.getFrequency());
        boolean weekly = "weekly".equalsIgnoreCase(order.getFrequency());
        if (monthly) {
            body.setRecursion("Monthly");
        } else if (weekly) {
            body.setRecursion("Weekly");
        }
        if ("morning".equalsIgnoreCase(order.getSession())) {
            body.setSessionId("Morning");
        } else if ("afternoon".equalsIgnoreCase(order.getSession())) {
            body.setSessionId("Afternoon");
        }
        String date = order.getDate();
        if (date != null && !date.trim().isEmpty()) {
            if (monthly) {
                body.setDateOfMonth(Integer.parseInt(date.trim()));
            } else if (weekly) {
                body.setDayOfWeek(DcaTextUtil.dayOfWeekIndex(date));
            }
        }
        body.setPin(pin);
        body.setNvdr(session.settings.nvdr);
        body.setAccountType(account.accountType);
        body.setSymbolList(new ArrayList<HoldingItem>(orderSymbols));
        String duration = order.getDuration();
        if (duration != null && !duration.trim().isEmpty()) {
            body.setDuration(Integer.parseInt(duration.trim()));
        }

        ApiRequest request = new ApiRequest();
        request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl()
                + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies", params);
        request.method = HttpMethod.POST;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.place.order."));
        request.setBody(new Gson().toJson(body));
        ((RealtimeDispatcher) ResultHandler.instance.helper).dispatchAsync(request,
                new PlaceOrderResultCallback(confirmationDialog));
        dialog.dismiss();
        submitButton.setEnabled(true);
        ProgressDialogHelper.getInstance().show(confirmationDialog.activity, "Place Order ");
    }
}
