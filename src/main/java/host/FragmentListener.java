package host;

/**
 * What the 2FA result screen asks of the activity that hosts it: close the flow (waiting for
 * approval) or continue after success.
 */
public interface FragmentListener {
    void onClose();

    void onContinue();
}
