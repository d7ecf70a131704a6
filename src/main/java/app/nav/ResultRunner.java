package app.nav;

import okhttp3.Response;

/**
 * Hands a successful reply, parsed into the response class (null if it did not parse), to the callback on the UI thread.
 */
public final class ResultRunner implements Runnable {
    public final ApiCallback callback;
    public final Response response;
    public final Object content;
    public final int mode;

    public ResultRunner(ApiCallback callback, Response response, Object content, int mode) {
        this.callback = callback;
        this.response = response;
        this.content = content;
        this.mode = mode;
    }

    @Override
    public void run() {
        callback.onSuccess(response.code(), content);
    }
}
