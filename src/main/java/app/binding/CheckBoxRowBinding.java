/*
 * Pairs a LinearLayout row with its AppCompatCheckBox so callers reach the check box through the
 * binding; getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxRowBinding implements ViewBinding {
    public final AppCompatCheckBox checkBox;
    public final LinearLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public CheckBoxRowBinding(LinearLayout linearLayout, AppCompatCheckBox appCompatCheckBox) {
        this.rootView = linearLayout;
        this.checkBox = appCompatCheckBox;
    }
}
