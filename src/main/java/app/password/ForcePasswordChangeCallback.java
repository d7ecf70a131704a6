package app.password;

import app.dialog3.ForcePasswordChangeRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Ends the force-change-password reply (mode 2): a 2xx status is success, anything else shows the reply's error in the dialog.
 */
public final class ForcePasswordChangeCallback implements Callback {
    public final ForcePasswordChangeRequest request;

    public ForcePasswordChangeCallback(ForcePasswordChangeRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        PasswordApi.finishChange(request.passwordDialog, request.progressDialog, request.newPassword, false,
                "System error, Please try again");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() != null ? response.body().string() : "";
        boolean successful = response.isSuccessful();
        response.close();
        PasswordApi.finishChange(request.passwordDialog, request.progressDialog, request.newPassword, successful,
                successful ? null : PasswordApi.errorText(body));
    }
}
