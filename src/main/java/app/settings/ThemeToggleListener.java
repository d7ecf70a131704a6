/*
 * Keeps the theme radio group's toggle buttons in sync: each child is checked only when its id is
 * the new checked id, so every child must be a ToggleButton.
 */
package app.settings;

import android.widget.RadioGroup;
import android.widget.ToggleButton;

public final class ThemeToggleListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedButtonId) {
        for (int count = 0; count < radioGroup.getChildCount(); count++) {
            final ToggleButton view = (ToggleButton)radioGroup.getChildAt(count);
            view.setChecked(view.getId() ==
				checkedButtonId);
        }
    }
}
