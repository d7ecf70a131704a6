/*
 * Confirm-button handler whose type picks the action and how target and arg0 are cast. Types 0 and
 * 1 pass an entered phone number or OTP back to the 2FA host, type 2 opens the buy screen for a
 * notification, and any other type places a conditional order. For that order it copies the
 * StopOrder into an OrderDetail, translating display values through OrderCodes tables, shows a
 * processing dialog, then POSTs the order as JSON to the conditional-order gateway and leaves the
 * reply to SeosOrderCallback.
 */
package app.twofa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import app.account4.AccountEquityInfo;
import app.dalnetix.ConditionalOrderFragment;
import app.deeplink.AppLink;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.order.request.PlaceOrderRequest;
import app.order4.OrderCodes;
import app.order4.OrderDetail;
import app.order4.OrderType;
import app.order4.StopOrder;
import app.session2.Session;

import com.bumptech.glide.manager.AppHelpers;
import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.condiseos.presenter.ConditionalOrderPresenter;
import com.brabetix.streaming.moremenu.condiseos.presenter.SeosOrderCallback;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.AccountHashMap;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

public final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object arg0;

    public ConfirmActionClickListener(int type, Object target, Object arg0) {
        this.type = type;
        this.target = target;
        this.arg0 = arg0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            // Cases 0 and 1 hand the entered value back through finishWithUrl on the flow's
            // listener or host.
            case 0: {
                EditTelNoFragment fragment = (EditTelNoFragment) target;
                String phoneNo = (String) arg0;
                fragment.listener.finishWithUrl(phoneNo);
                break;
            }
            case 1: {
                VerifyOtpFragment fragment = (VerifyOtpFragment) target;
                String otpPin = (String) arg0;
                fragment.host.finishWithUrl(otpPin);
                break;
            }
            // The notification is turned into an app link for the buy screen and passed to the
            // activity's normal intent handling.
            case 2: {
                MainActivity mainActivity = (MainActivity) target;
                Notification2 notification = (Notification2) arg0;
                mainActivity.handleIntent(AppLink.fromNotification(notification, AppLink.AppScreen.buy));
                break;
            }
            // Any type other than 0, 1 or 2 treats target as a ConditionalOrderFragment and arg0
            // as the StopOrder to place.
            default: {
                ConditionalOrderFragment fragment = (ConditionalOrderFragment) target;
                StopOrder stopOrder = (StopOrder) arg0;
                // The confirm dialog is closed first; the processing dialog shown further down
                // takes its place.
                dialog.dismiss();
                ConditionalOrderPresenter presenter = fragment.presenter;
                // The futures account for the order's account number supplies the accountNo later
                // put into the request path.
                AccountEquityInfo account = Session.getInstance().getFutureInfo(stopOrder.accountNo);
                OrderDetail detail = new OrderDetail();
                // Common fields for every order type: the session's nvdr setting, the order type,
                // side as text, symbol, and the integer parsed from priceText as quantity.
                detail.active = Session.getInstance().settings.nvdr;
                detail.orderType = stopOrder.orderType;
                detail.orderNo = String.valueOf(stopOrder.side);
                detail.symbol = stopOrder.symbol;
                detail.quantity = AppHelpers.parseIntOrNull(stopOrder.priceText);
                OrderType orderType = stopOrder.orderType;
                // Each of the three conditional types fills the price fields in its own way; any
                // other order type carries only the common fields and the note and reference set
                // below.
                if (OrderType.STOP_ORDER == orderType) {
                    // expiry is mapped through the price-type code table; only a Limit expiry also
                    // sets a numeric price, parsed from volumeText.
                    detail.priceText = OrderCodes.getInstance().priceTypeCodes.get(stopOrder.expiry);
                    if ("Limit".equals(stopOrder.expiry)) {
                        detail.price = AppHelpers.parseDoubleOrNull(stopOrder.volumeText);
                    }
                    StopOrder.Condition2 stopCondition = stopOrder.bracket;
                    // Stop orders take their condition from bracket: label maps through
                    // triggerCodes, value becomes trailAmount and unit maps through unitCodes.
                    detail.trailText = OrderCodes.getInstance().triggerCodes.get(stopCondition.label);
                    detail.trailAmount = AppHelpers.parseDoubleOrNull(stopCondition.value);
                    detail.limitText = OrderCodes.getInstance().unitCodes.get(stopCondition.unit);
                } else if (OrderType.TRAILING_STOP == orderType) {
                    detail.priceText = OrderCodes.getInstance().priceTypeCodes.get(stopOrder.expiry);
                    if ("Limit".equals(stopOrder.expiry)) {
                        detail.price = AppHelpers.parseDoubleOrNull(stopOrder.volumeText);
                    }
                    StopOrder.Condition2 trailCond = stopOrder.trailing;
                    // Trailing stops read the trailing condition and map its label through
                    // offsetCodes instead of triggerCodes.
                    detail.trailText = OrderCodes.getInstance().offsetCodes.get(trailCond.label);
                    detail.trailAmount = AppHelpers.parseDoubleOrNull(trailCond.value);
                    detail.limitText = OrderCodes.getInstance().unitCodes.get(trailCond.unit);
                } else if (OrderType.BRACKET_ORDER == orderType) {
                    detail.priceText = OrderCodes.getInstance().priceTypeCodes.get(stopOrder.expiry);
                    if ("Limit".equals(stopOrder.expiry)) {
                        detail.price = AppHelpers.parseDoubleOrNull(stopOrder.volumeText);
                    }
                    // Bracket orders carry a second price type in limitPrice; when it is Limit,
                    // triggerPrice supplies stopPrice.
                    detail.stopText = OrderCodes.getInstance().priceTypeCodes.get(stopOrder.limitPrice);
                    if ("Limit".equals(stopOrder.limitPrice)) {
                        detail.stopPrice = AppHelpers.parseDoubleOrNull(stopOrder.triggerPrice);
                    }
                    StopOrder.PriceRange range = stopOrder.range;
                    // The range's min and max prices go into limitPrice and avgPrice.
                    detail.limitPrice = AppHelpers.parseDoubleOrNull(range.minPrice);
                    detail.avgPrice = AppHelpers.parseDoubleOrNull(range.maxPrice);
                }
                detail.status = stopOrder.note;
                detail.statusText = stopOrder.reference;
                ConditionalOrderFragment view = presenter.view;
                // Any dialog the view already shows is dismissed before the non-cancellable
                // processing dialog is created.
                view.dismissDialog();
                // Building and styling the processing dialog is best effort: any exception here is
                // swallowed and the order still goes on to the login check and dispatch.
                try {
                    Activity activity = view.getActivity();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

                    dialogBuilder.setTitle(R.string.place_order);
                    dialogBuilder.setMessage(R.string.processing);
                    view.alertDialog = dialogBuilder.create();
                    view.alertDialog.show();
                    ((TextView) view.alertDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                    view.alertDialog.setCanceledOnTouchOutside(false);
                    view.alertDialog.setCancelable(false);
                } catch (Exception ignored) {
                }
                // Without a login the view gets a text result and no request is built or sent.
                if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
                    view.onTextResult("Pls login!");
                    return;
                }
                // Placeholders in the path template are filled from this map, e.g. {brokerId} from
                // the session user name and {accountNo} from the futures account found above.
                AccountHashMap params = new AccountHashMap();
                params.put("{brokerId}", SessionUtils.getUserName());
                params.put("{accountNo}", account.accountNo);
                String template = "/api/cond/v3/{brokerId}/accounts/{accountNo}/orders";
                ClientInfoParams request = new ClientInfoParams();
                // The full URL is the gateway base plus the filled path; the method is POST.
                request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl() + SessionUtils.replacePlaceholders(template, params);
                request.method = HttpMethod.POST;
                request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("condiseos.place.order."));
                // The body is the Gson JSON of a PlaceOrderRequest wrapping the filled
                // OrderDetail.
                PlaceOrderRequest oesRequest = new PlaceOrderRequest(detail);
                Gson gson = new Gson();
                request.setBody(gson.toJson(oesRequest));
                RealtimeDispatcher dispatcher = (RealtimeDispatcher) presenter.service.helper;
                // The request is sent asynchronously; SeosOrderCallback gets the presenter, its
                // activity and the view to handle the reply.
                dispatcher.dispatchAsync(request, new SeosOrderCallback(presenter, presenter.activity, view));
                break;
            }
        }
    }
}
