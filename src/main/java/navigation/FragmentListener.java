package navigation;

import androidx.fragment.app.Fragment;

/**
 * What the migration intro and phone-number screens ask of the activity that hosts them: show the
 * next screen, step back, and go on with or without skipping.
 */
public interface FragmentListener {
    void openFragment(Fragment fragment);

    void back();

    void next();

    void skip();
}
