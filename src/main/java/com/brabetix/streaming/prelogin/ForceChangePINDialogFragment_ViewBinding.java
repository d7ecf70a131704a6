/*
 * Connects a ForceChangePINDialogFragment to its inflated layout. The constructor sets the title,
 * three PIN fields and submit button by id, failing if any is missing or has the wrong type, and
 * hangs debouncing listeners on submit and cancel that call clickSubmit and clickCancel. unbind,
 * allowed once, nulls those fields and removes both listeners, so the fragment's click handlers
 * must not run afterwards.
 */
package com.brabetix.streaming.prelogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ForceChangePINDialogFragment_ViewBinding implements Unbinder {
    public ForceChangePINDialogFragment target;

    public View submitButtonView;
    public View cancelButtonView;

    public ForceChangePINDialogFragment_ViewBinding(final ForceChangePINDialogFragment target, View source) {
        this.target = target;

        View view;
        target.titleDialog = Utils.findRequiredViewAsType(source, R.id.detailText, "field 'titleDialog'", TextView.class);
        target.editOldPin = Utils.findRequiredViewAsType(source, R.id.old_pin, "field 'editOldPin'", EditText.class);
        target.editNewPin = Utils.findRequiredViewAsType(source, R.id.new_pin, "field 'editNewPin'", EditText.class);
        target.editReEnterPin = Utils.findRequiredViewAsType(source, R.id.re_enter_pin, "field 'editReEnterPin'", EditText.class);
        submitButtonView = view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'clickSubmit'");
        // The submit view found for its listener is cast to Button for the field, so a non-Button
        // under that id fails here.
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
        view.setOnClickListener(new ClickSubmitListener(target));
        cancelButtonView = view = Utils.findRequiredView(source, R.id.cancel_button, "method 'clickCancel'");
        view.setOnClickListener(new ClickCancelListener(target));
    }

    @Override
    public final void unbind() {
        ForceChangePINDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;


        target.titleDialog = null;
        target.editOldPin = null;
        target.editNewPin = null;
        target.editReEnterPin = null;
        target.submitButton = null;


        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
