package app.password;

import android.os.Handler;
import android.os.Looper;

import app.nav.ErrorListener;

import com.google.gson.Gson;
import com.brabetix.streaming.moremenu.model.PasswordPolicy;
import com.brabetix.streaming.moremenu.model.PasswordPolicyResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the password-policy reply ({success, error, result: {complexity: {...}}}). A policy is kept
 * in the api and handed to its policy listener; a failed call, an error reply or a reply without a
 * policy goes to the error listener. Both run on the main thread.
 */
public final class PasswordPolicyCallback implements Callback {
    public final PasswordApi api;
    public final ErrorListener errorListener;

    public PasswordPolicyCallback(PasswordApi api, ErrorListener errorListener) {
        this.api = api;
        this.errorListener = errorListener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail("System error, Please try again");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() != null ? response.body().string() : "";
        boolean successful = response.isSuccessful();
        response.close();
        PasswordPolicy policy = null;
        if (successful) {
            try {
                PasswordPolicyResponse parsed = new Gson().fromJson(body, PasswordPolicyResponse.class);
                if (parsed != null && parsed.getResult() != null) {
                    policy = parsed.getResult().getComplexity();
                }
            } catch (Exception ignored) {
            }
        }
        if (policy == null) {
            fail(PasswordApi.errorText(body));
            return;
        }
        final PasswordPolicy loaded = policy;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (api.policyListener != null) {
                api.policyListener.onPolicyLoaded(loaded);
            }
        });
    }

    private void fail(final String message) {
        new Handler(Looper.getMainLooper()).post(() -> errorListener.onError(message));
    }
}
