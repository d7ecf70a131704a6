/*
 * Last step of the DCA access check. It fills the unauthorized message on the owner's
 * TradingLimits and then calls updateAccessState, which chooses between the DCA screens and the
 * no-permission layout. An error reply or I/O failure uses a fixed message. A successful reply
 * uses the value of the ADM_DCA_MSG_USER_NOT_ALLOW attribute when one is found.
 */
package com.brabetix.streaming.moremenu.dca.presenter;

import androidx.fragment.app.FragmentActivity;

import app.model7.AttributeValue;
import app.model7.MessageListResponse;
import app.backtest.DcaOrderFragment;
import okhttp3.Request;
import network.JsonCallback;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class DcaPermissionErrorCallback extends JsonCallback {

    public final DcaStatusPresenter owner;

    public DcaPermissionErrorCallback(DcaStatusPresenter owner, FragmentActivity fragment, DcaOrderFragment listener) {
        super(fragment, MessageListResponse.class, listener);
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(int responseCode, String response) {
        // owner.status must already be set; DcaAccessCheckCallback stores it before it sends this
        // request.
        owner.status.setUnAuthorizedMessage("Sorry, you don't have permission to use this service. Please contact your broker.");
        owner.updateAccessState();
    }

    @Override
    public final void onIoError(Request request, IOException error) {
        owner.status.setUnAuthorizedMessage("Sorry, you don't have permission to use this service. Please contact your broker.");
        owner.updateAccessState();
    }

    @Override
    public final void onSuccess(Object object) {
        MessageListResponse messageListResponse = (MessageListResponse) object;
        List accessAttrs = messageListResponse.getResults();
        String attrValue = null;
        if (accessAttrs != null) {
            Iterator iterator = accessAttrs.iterator();
            while (iterator.hasNext()) {
                AttributeValue attributeValue = (AttributeValue) iterator.next();
                // The name match ignores case and the first match wins; a match whose value is
                // null still falls back to the fixed message below.
                if ("ADM_DCA_MSG_USER_NOT_ALLOW".equalsIgnoreCase(attributeValue.getAttributeName())) {
                    attrValue = attributeValue.getValue();
                    break;
                }
            }
        }
        String unAuthorizedMessage = attrValue == null ? "Sorry, you don't have permission to use this service. Please contact your broker." : attrValue;
        owner.status.setUnAuthorizedMessage(unAuthorizedMessage);
        owner.updateAccessState();
    }
}
