package app.http;

import java.io.IOException;

/**
 * An okhttp3.Callback that answers with the app's HttpCall and HttpResponse.
 */
public interface HttpCallback extends okhttp3.Callback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;

    @Override
    default void onFailure(okhttp3.Call call, IOException e) {
        onFailure(new HttpCall(call), e);
    }

    @Override
    default void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        HttpResponse read;
        try {
            read = new HttpResponse(response);
        } catch (IOException e) {
            onFailure(new HttpCall(call), e);
            return;
        } finally {
            response.close();
        }
        onResponse(new HttpCall(call), read);
    }
}
