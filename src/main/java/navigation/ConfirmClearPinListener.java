package navigation;

import android.content.DialogInterface;

import app.session2.Session;
import app.session2.SettingManager;

import com.brabetix.streaming.moremenu.SecurityFragment;
import app.account4.CountedItem;

/**
 * Confirms changing the PIN while it is saved: PIN saving is turned off and its option reset,
 * then the PIN change starts.
 */
public final class ConfirmClearPinListener implements DialogInterface.OnClickListener {
    public final SecurityFragment fragment;

    public ConfirmClearPinListener(SecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingManager settings = Session.getInstance().settings;
        settings.savePin = false;
        settings.savePinOption = new CountedItem("", 0);
        SecurityFragment.startChangePin(fragment);
    }
}
