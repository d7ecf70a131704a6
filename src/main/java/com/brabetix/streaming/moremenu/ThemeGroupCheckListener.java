/*
 * Gives the theme toggles the same single-choice rule: each change leaves only the child matching
 * checkedId checked, and an id that matches no child unchecks them all.
 */
package com.brabetix.streaming.moremenu;

import android.widget.RadioGroup;
import android.widget.ToggleButton;

public final class ThemeGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            ToggleButton view = (ToggleButton) group.getChildAt(i);
            view.setChecked(view.getId() == checkedId);
        }
    }

}
