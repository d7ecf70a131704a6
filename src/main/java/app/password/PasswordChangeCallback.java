package app.password;

import app.dialog3.PasswordChangeRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Ends the change-password reply (mode 1): a 2xx status is success, anything else shows the reply's error in the dialog.
 */
public final class PasswordChangeCallback implements Callback {
    public final PasswordChangeRequest request;

    public PasswordChangeCallback(PasswordChangeRequest request) {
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
