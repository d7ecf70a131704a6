/*
 * Binds a CriteriaView's checkbox and its name and value text fields from a source view by
 * resource id, and clears them again in unbind. Each lookup is required, so a missing or wrongly
 * typed view fails when the binding is constructed.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CriteriaView_ViewBinding implements Unbinder {
    private CriteriaView target;

    @UiThread
    public CriteriaView_ViewBinding(CriteriaView target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_criteria, "field 'checkBox'", CheckBox.class);
        target.textCriteriaName = Utils.findRequiredViewAsType(source, R.id.text_criteria_name, "field 'textCriteriaName'", TextView.class);
        target.textCriteriaValue = Utils.findRequiredViewAsType(source, R.id.text_criteria_value, "field 'textCriteriaValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CriteriaView target = this.target;
        // unbind may run only once: target is nulled before the fields are cleared, so a second
        // call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.textCriteriaName = null;
        target.textCriteriaValue = null;
    }
}
