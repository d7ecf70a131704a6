package app.twofa;

import android.content.DialogInterface;

import com.brabetix.streaming.LoginActivity;
import app.broker.BrokerConfig;

/**
 * Action 0 asks the QR fragment's camera for another preview frame so scanning continues after the
 * alert. Any other action marks the announcement read and shows the next queued login dialog.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public LoginDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((LoginPcByQrFragment) target).cameraController.listener.requestPreviewFrame();
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) target;
                // The flag is set before the next queued dialog is shown.
                BrokerConfig.announcementRead = true;
                loginActivity.updateDialogs.showNext();
                return;
        }
    }

}
