package contract;

import androidx.fragment.app.Fragment;

/**
 * What the device and phone-confirmation screens ask of the activity that hosts them: show the
 * next screen, or skip adding a device or confirming the number.
 */
public interface FragmentListener {
    void openFragment(Fragment fragment);

    void skipAddDevice();

    void skipConfirmTelNo();
}
