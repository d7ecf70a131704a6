package holder;

import com.brabetix.streaming.twofa.view.DeleteDeviceDialogFragment;

/**
 * The confirm action of the older delete-device dialog: the AddDeviceFragment that goes on to OTP
 * verification (owner) and the registered device the dialog shows (device).
 */
public final class DeviceHolder implements DeleteDeviceDialogFragment.Callback {
    public final Object owner;
    public final Object device;

    public DeviceHolder(Object owner, Object device) {
        this.owner = owner;
        this.device = device;
    }
}
