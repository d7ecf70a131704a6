package bg;

import java.io.IOException;

/**
 * Stand-in for a shrunk OkHttp callback type: an okhttp3.Callback that hands the callbacks the
 * call and response in the d_2 / a0_2 form they read.
 */
public interface e_2 extends okhttp3.Callback {
    void onFailure(d_2 call, IOException e);

    void onResponse(d_2 call, a0_2 response) throws IOException;

    @Override
    default void onFailure(okhttp3.Call call, IOException e) {
        onFailure(new d_2(call), e);
    }

    @Override
    default void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        a0_2 read;
        try {
            read = new a0_2(response);
        } catch (IOException e) {
            onFailure(new d_2(call), e);
            return;
        } finally {
            response.close();
        }
        onResponse(new d_2(call), read);
    }
}
