/*
 * On any button press, hands the stored AppLink to MainActivity.clearSession; which button was
 * pressed is ignored.
 */
package app.listeners2;

import android.content.DialogInterface;

import app.deeplink.AppLink;
import com.brabetix.streaming.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final AppLink appLink;

    public MainDialogClickListener(MainActivity activity, AppLink appLink) {
        this.activity = activity;
        this.appLink = appLink;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        AppLink appLink = this.appLink;
        int i2 = MainActivity.EMPTY_CODE;
        mainActivity.clearSession(appLink);
    }
}
