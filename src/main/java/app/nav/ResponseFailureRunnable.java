package app.nav;

import app.http.HttpResponse;
import errors.ErrorResponse;

/**
 * Runs on the main thread, posted by an account-info callback whose reply came back with an error
 * status: the server's error text, or a generic one when the body holds none, goes to the callback.
 */
public final class ResponseFailureRunnable implements Runnable {
    public final int mode;
    public final byte[] body;
    public final io.sentry.MainAccountInfoListener callback;
    public final HttpResponse response;

    public ResponseFailureRunnable(int mode, byte[] body, io.sentry.MainAccountInfoListener callback, HttpResponse response) {
        this.mode = mode;
        this.body = body;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        ErrorResponse error = ErrorResponse.parse(body);
        String message = error != null ? error.getMessage() : null;
        callback.showError(message != null ? message : "System error, Please try again");
    }
}
