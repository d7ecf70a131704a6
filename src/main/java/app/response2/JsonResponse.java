/*
 * Parses a JSON account-list reply with Gson into a success payload or a failure message. A reply
 * counts as a success only when getResult returns exactly "T". Parse errors are caught and turned
 * into a generic message. The no-arg constructor leaves failed false and both objects null.
 */
package app.response2;

import app.account3.AccountListResponse;
import com.google.gson.reflect.TypeToken;

public final class JsonResponse {
    public boolean failed;
    public Payload result;
    public Message2 failure;

    public final class Payload {
        public AccountListResponse data;
    }

    public final class Message2 {
        public String message;
        public Message2(String message) {
            this.message = message;
        }
    }

    public JsonResponse(String response) {
        String def;
        String result;
        AccountListResponse accountListResponse;
        TypeToken<AccountListResponse> type;

        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            type = TypeToken.get(AccountListResponse.class);

            accountListResponse = gson.fromJson(response, type);

            result = accountListResponse.getResult();

            // "T".equals(null) is false, so a reply with no result value is treated as a failure
            // and takes its message from getErrorMessage.
            if ("T".equals(result)) {
                this.failed = false;
                this.result = new Payload();
                this.result.data = accountListResponse;
            } else {
                this.failed = true;
                def = accountListResponse.getErrorMessage();
                this.failure = new Message2(def);
            }

        } catch (Exception ex) {
            // Unlike GsonResponse, nothing is written to Log here; only the stack trace is
            // printed.
            ex.printStackTrace();
            this.failed = true;
            def = "System error. Please try again.";
            this.failure = new Message2(def);
        }
    }

    public JsonResponse() {

    }
}
