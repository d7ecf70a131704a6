/*
 * Maps a Gson-read response whose "result" array lists accounts, each with a system id, an account
 * number and a front type that wraps one "value" string. The fields are only read through getters
 * and are never set here.
 */
package com.brabetix.streaming.data.model.um;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class AccountResponse {

    public static class Account {

        @SerializedName("systemId")
        String systemId;

        @SerializedName("accountNo")
        String accountNo;

        @SerializedName("frontType")
        FrontType frontType;

        public String getAccountNo() {
            return accountNo;
        }

        public FrontType getFrontType() {
            return frontType;
        }

        public String getSystemId() {
            return systemId;
        }
    }

    public static class FrontType {

        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }

    @SerializedName("result")
    private List<Account> result;

    public List<Account> getResult() {
        return result;
    }
}
