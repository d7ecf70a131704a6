package com.brabetix.streaming.login.service;

import com.brabetix.streaming.twofa.model.BaseResponse;
import com.google.gson.Gson;

/**
 * Reads the error text of a failed SSO-in reply (the gateway envelope's error message, else its
 * detail text); a reply that is not the envelope gives the generic message.
 */
public class SsoErrorParser {

    public String parse(String body) {
        try {
            BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
            if (response != null && response.getError() != null) {
                String message = response.getError().getMessage();
                if ((message == null || message.isEmpty()) && response.getError().getDetail() != null) {
                    message = response.getError().getDetail().getText();
                }
                if (message != null && !message.isEmpty()) {
                    return message;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "System error, Please try again";
    }
}
