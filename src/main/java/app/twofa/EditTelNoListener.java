package app.twofa;

/**
 * The pending phone-number change that DeviceCallback reports back to: the screen it came from.
 */
public final class EditTelNoListener {
    public final EditTelNoFragment fragment;

    public EditTelNoListener(EditTelNoFragment fragment) {
        this.fragment = fragment;
    }
}
