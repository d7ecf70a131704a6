package navigation;

import com.brabetix.streaming.moremenu.SecurityFragment;
import com.brabetix.streaming.moremenu.dialog.ChangePINDialogFragment;

/** Ties a PIN change dialog opened from the security page back to that page. */
public final class ChangePinCallback implements ChangePINDialogFragment.ChangePinListener {
    public final SecurityFragment fragment;

    public ChangePinCallback(SecurityFragment fragment) {
        this.fragment = fragment;
    }
}
