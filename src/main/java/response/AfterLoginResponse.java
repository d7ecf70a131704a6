package response;

import app.analytics.AppSettings;

import com.google.gson.Gson;

/**
 * The after-login settings reply (url_after_login_2014). The reply is one flat JSON object:
 * AppSettings reads its fv* keys, and its isSuccess / errorMessage say whether it holds settings.
 */
public final class AfterLoginResponse {
    public boolean failed;
    public ErrorMessage failure;
    public Result result;

    public AfterLoginResponse() {
    }

    /**
     * A reply without isSuccess true fails with its errorMessage; malformed JSON throws
     * JsonSyntaxException.
     */
    public AfterLoginResponse(String body) {
        AppSettings settings = new Gson().fromJson(body, AppSettings.class);
        this.result = new Result(settings);
        if (settings == null || !Boolean.TRUE.equals(settings.getSuccess())) {
            this.failed = true;
            String message = settings == null ? null : settings.getErrorMessage();
            this.failure = new ErrorMessage(message == null || message.isEmpty() ? "Connection error, Please try again" : message);
        }
    }

    public static final class ErrorMessage {
        public String message;

        public ErrorMessage(String message) {
            this.message = message;
        }
    }

    public static final class Result {
        public final AppSettings settings;

        public Result(AppSettings settings) {
            this.settings = settings;
        }
    }
}
