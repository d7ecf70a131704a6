package ta;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.password.PasswordApi;

import ba.PasswordPolicy;

import com.brabetix.streaming.moremenu.model.PasswordPolicyResponse;
import com.google.gson.Gson;

/**
 * Reads the password-policy reply for the older change-password dialog ({success, error, result:
 * {complexity: {...}}}): the policy goes to onPolicyLoaded; a failed call, an error reply or a
 * reply without a policy goes to onError with the reply's message. Both run on the main thread.
 */
public final class PasswordPolicyResponseHandler implements HttpCallback {
    public final PasswordValidator validator;
    public final PasswordValidator.PasswordPolicyCallback callback;

    public PasswordPolicyResponseHandler(PasswordValidator validator, PasswordValidator.PasswordPolicyCallback callback) {
        this.validator = validator;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        fail("System error, Please try again");
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        String body = response.body != null ? response.body.string() : "";
        com.brabetix.streaming.moremenu.model.PasswordPolicy policy = null;
        if (response.isSuccessful()) {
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
        final PasswordPolicy loaded = new PasswordPolicy(policy);
        new Handler(Looper.getMainLooper()).post(() -> callback.onPolicyLoaded(loaded));
    }

    private void fail(final String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }
}
