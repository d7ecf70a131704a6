/*
 * Handles the reply to an account status request. A failed call, a reply whose x flag is false, or
 * a body that is missing or only whitespace shows the system error. Otherwise the body is parsed
 * into AccountFlags, and UiRunnable with code 2 is posted to the context's main executor with
 * those flags.
 */
package app.tdx.account;

import app.ui.UiRunnable;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import account.AccountFlags;

import java.io.IOException;

import ki.d0_2;

public final class TdxStatusCallback implements ki.e_2 {
    public final TdxAccountController controller;

    public TdxStatusCallback(TdxAccountController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFailure(ki.d_2 call, IOException e) {
        this.controller.showSystemError();
    }

    @Override
    public final void onResponse(ki.d_2 call, d0_2 response) {
        String jsonResponse = null;
        d0_2.Body body = response.o;
        if (body != null) {
            jsonResponse = body.l();
        }
        // the body counts only if it holds a non-whitespace code point
        boolean hasText = false;
        if (jsonResponse != null) {
            for (int i = 0; i < jsonResponse.length(); i += Character.charCount(jsonResponse.codePointAt(i))) {
                if (!Character.isWhitespace(jsonResponse.codePointAt(i))) {
                    hasText = true;
                    break;
                }
            }
        }
        // The x flag and the body are both required; a successful reply with an empty or blank
        // body, for example, is still treated as a system error.
        if (!response.x || !hasText) {
            this.controller.showSystemError();
            return;
        }
        AccountFlags flags;
        try {
            flags = (AccountFlags) new Gson().fromJson(jsonResponse, AccountFlags.class);
        } catch (JsonParseException e2) {
            Log.e("TDXStatusResponse", "Failed to parse TDX status response", e2);
            // Malformed JSON is logged and replaced by a default AccountFlags, so the UI step
            // still runs instead of showing an error.
            flags = new AccountFlags();
        }
        AccountFlags fFlags = flags;
        androidx.core.content.ContextCompat.getMainExecutor(this.controller.context).execute(new UiRunnable(2, this, fFlags));
    }
}
