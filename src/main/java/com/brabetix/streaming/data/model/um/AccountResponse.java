package com.brabetix.streaming.data.model.um;

import java.util.List;

@SuppressWarnings("unused")
public class AccountResponse {

    public static class Account {

        @w7.b_2("systemId")
        String systemId;

        @w7.b_2("accountNo")
        String accountNo;

        @w7.b_2("frontType")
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

        @w7.b_2("value")
        private String value;

        public String getValue() {
            return value;
        }
    }

    @w7.b_2("result")
    private List<Account> result;

    public List<Account> getResult() {
        return result;
    }
}
