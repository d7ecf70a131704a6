/*
 * First step of the DCA access check. A TradingLimits reply is stored on the owning
 * DcaStatusPresenter. Then an attribute-role lookup for the session's broker is sent, and
 * DcaPermissionErrorCallback handles its reply. A failed reply only shows a message on the view
 * and ends the chain.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import app.model7.AccessAttributes;
import app.backtest.DcaOrderFragment;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;
import app.message.RealtimeDispatcher;
import errors.ErrorResponse;
import account.data.TradingLimits;
import network.JsonCallback;
import app.session2.Session;

import java.util.ArrayList;

public final class DcaAccessCheckCallback extends JsonCallback {

    public DcaAccessCheckCallback(DcaStatusPresenter owner, FragmentActivity fragment, DcaOrderFragment view) {
        super(fragment, TradingLimits.class, view);
        this.owner = owner;
    }

    public final DcaStatusPresenter owner;

    @Override
    public final void onErrorResponse(int statusCode, String errorBody) {
        ErrorResponse error = ErrorResponse.parse(errorBody);
        DcaStatusPresenter owner = this.owner;
        String message = error != null ? error.getMessage() : owner.fragment.getString(R.string.msg_invalid_response);
        owner.view.onTextResult(message);
    }

    @Override
    public final void onSuccess(Object object) {
        TradingLimits tradingLimits = (TradingLimits) object;
        DcaStatusPresenter owner = this.owner;
        // Stored before the lookup is sent because DcaPermissionErrorCallback writes its
        // unauthorized message into this same object and then calls updateAccessState, which does
        // nothing while status is null.
        owner.status = tradingLimits;
        String sysCode = Session.getInstance().connection.brokerId;
        ArrayList list = new ArrayList();
        // The request list holds exactly this one attributes entry, scoped to the session's broker
        // id, with the three use options set below.
        AccessAttributes accessAttributes = new AccessAttributes();
        accessAttributes.setBrokerId(sysCode);
        accessAttributes.useNotAllowedAttributeName();
        accessAttributes.useAdminRole();
        accessAttributes.useMultiSystem();
        list.add(accessAttributes);
        ApiRequest clientInfoParams = ApiRequestFactory.buildAttributeRoleLookupRequest(sysCode, list);
        ((RealtimeDispatcher) owner.detailService.helper).dispatchAsync(clientInfoParams, new DcaPermissionErrorCallback(owner, owner.fragment, owner.view));
    }
}
