/*
 * Read-only holder of a success flag, an encrypted payload and a message; isSuccess returns a
 * Boolean, which is null if it was never set.
 */
package com.brabetix.streaming.mymenu.model;

import com.brabetix.streaming.moremenu.model.EncryptedPayload;

public class BrokerServiceInfo {

    private Boolean success;
    private EncryptedPayload result;
    private String message;

    public String getMessage() {
        return message;
    }

    public EncryptedPayload getResult() {
        return result;
    }

    public Boolean isSuccess() {
        return success;
    }

}
