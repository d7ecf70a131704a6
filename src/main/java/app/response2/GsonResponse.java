/*
 * Parses a JSON reply into AppSettings with Gson and records the outcome. On success, failed is
 * false and the parsed object is wrapped in result. Otherwise, or on any exception, failed is true
 * and failure holds a message. The no-arg constructor sets neither, leaving failed false and both
 * objects null.
 */
package app.response2;

import android.util.Log;

import com.google.gson.Gson;

import app.analytics.AppSettings;
import com.google.gson.reflect.TypeToken;

public final class GsonResponse {
    public boolean failed;
    public Payload result;
    public Message2 failure;

    public final class Payload {
        public AppSettings data;
    }

    public GsonResponse() {

    }

    public final class Message2 {
        public String message;
        public Message2(String message) {
            this.message = message;
        }
    }

    public GsonResponse(String response) {
        String errMsg;
        AppSettings appSettings;
        TypeToken<AppSettings> type;

        // Any exception while parsing or while reading the parsed object ends in the catch branch.
        // That includes a null result from fromJson, which makes getSuccess throw.
        try {
            Gson gson = new Gson();
            type = TypeToken.get(AppSettings.class);
            appSettings = gson.fromJson(response, type);
            boolean success = appSettings.getSuccess();

            if (success) {
                this.failed = false;
                this.result = new Payload();
                this.result.data = appSettings;
            } else {
                this.failed = true;
                errMsg = appSettings.getErrorMessage();
                this.failure = new Message2(errMsg);
            }
        } catch (Exception ex) {
            // String.valueOf turns a null exception message into the text "null" before it is
            // logged.
            Log.e("Error", String.valueOf(ex.getMessage()));
            ex.printStackTrace();
            this.failed = true;
            // Every exception, whatever its cause, gives the caller this same fixed message.
            String defaultMsg = "System error. Please try again.";
            this.failure = new Message2(defaultMsg);
        }
    }
}
