/*
 * On any button press, opens the stored URL with a VIEW intent from LoginActivity; a null or empty
 * URL does nothing.
 */
package app.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.util.BrowserLauncher;

public final class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    public final String url;

    public OpenUrlDialogListener(LoginActivity loginActivity, String url) {
        this.activity = loginActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.activity;
        boolean z = LoginActivity.isAlertShowing;
        String str = this.url;
        if (str != null && !str.isEmpty()) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            } catch (ActivityNotFoundException e) {
                BrowserLauncher.handleNoBrowser(context);
            }
        }
    }
}
