package app.nav;

import okhttp3.Response;

/**
 * Hands an unsuccessful reply, parsed into the response class where it could be, to the callback's error handling on the UI thread.
 */
public final class FailureRunner implements Runnable {
    public final ApiCallback callback;
    public final Response response;
    public final Object content;
    public final int mode;

    public FailureRunner(ApiCallback callback, Response response, Object content, int mode) {
        this.callback = callback;
        this.response = response;
        this.content = content;
        this.mode = mode;
    }

    @Override
    public void run() {
        callback.onError(response.code(), content);
    }
}
