package md;

import androidx.fragment.app.Fragment;

/**
 * What the OTP screens ask of the activity that hosts them: step back, replace the screen, skip
 * the migration or the registration, and report that the OTP could not be resent.
 */
public interface FragmentListener {
    void onBack();

    void replaceFragment(Fragment fragment);

    void onSkipMigration();

    void onSkipRegister();

    void onResendFailed();
}
