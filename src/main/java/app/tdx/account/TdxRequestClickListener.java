/*
 * Sends the open-account request when the confirm button is pressed. It dismisses the dialog and
 * fills the brokerId placeholder of the request path with the session user name. It then builds a
 * POST whose JSON body wraps the default equity account number. The request goes out through the
 * controller's dispatcher, with TdxRequestCallback handling the reply.
 */
package app.tdx.account;

import android.content.DialogInterface;

import account.AccountNumber;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import app.session2.Session;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TdxRequestClickListener implements DialogInterface.OnClickListener {
    public final TdxOwner owner;

    public TdxRequestClickListener(TdxOwner owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TdxAccountController controller = (TdxAccountController) this.owner.controller;
        String equityAccountNumber = Session.getInstance().dataCache.getDefaultEquityAccountNumber();
        Map<String, String> pathPlaceholders = new HashMap<>(1);
        Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("{brokerId}", SessionUtils.getUserName());
        // requireNonNull fails with NullPointerException when the user name is null, before any
        // request is built.
        String key = Objects.requireNonNull(entry.getKey());
        String value = Objects.requireNonNull(entry.getValue());
        if (pathPlaceholders.put(key, value) != null) {
            throw new IllegalArgumentException("duplicate key: " + key);
        }
        // The placeholder map is wrapped unmodifiable before replacePlaceholders reads it, so the
        // substitution cannot change it.
        pathPlaceholders = Collections.unmodifiableMap(pathPlaceholders);
        ApiRequest apiRequest = new ClientInfoParams();
        String hostName = "https://" + SessionUtils.getSessionAccount();
        apiRequest.url = hostName + SessionUtils.replacePlaceholders("/api/eform/v1/{brokerId}/request-tdx-account/", pathPlaceholders);
        apiRequest.method = HttpMethod.POST;
        apiRequest.setBody(new Gson().toJson(new AccountNumber(equityAccountNumber)));
        apiRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("tdx.request.tdx.trading."));
        ((RealtimeDispatcher) controller.requestSender.helper).postAsync(apiRequest, new TdxRequestCallback(controller));
    }
}
