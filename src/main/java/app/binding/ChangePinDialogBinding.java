/*
 * Inflates the PIN-change dialog and binds six child views, checked in this order: cancel, detail
 * text, new PIN, old PIN, re-entered PIN and submit. Each lookup must succeed before the next one
 * runs. The first null stops the chain, and the id still held in i is reported in a
 * NullPointerException. On success, the inflated root, cast to LinearLayout, and the six views go
 * into final fields, and getRoot exposes the root unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import androidx.viewbinding.ViewBinding;

public final class ChangePinDialogBinding implements ViewBinding {
    public final Button cancelButton;
    public final TextView detailText;
    public final ClearableEditTextView newPinInput;
    public final ClearableEditTextView oldPinInput;
    public final ClearableEditTextView reEnterPinInput;
    public final LinearLayout root;
    public final Button submitButton;

    public ChangePinDialogBinding(LinearLayout root, Button cancelButton, TextView detailText, ClearableEditTextView newPinInput, ClearableEditTextView oldPinInput, ClearableEditTextView reEnterPinInput, Button submitButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.detailText = detailText;
        this.newPinInput = newPinInput;
        this.oldPinInput = oldPinInput;
        this.reEnterPinInput = reEnterPinInput;
        this.submitButton = submitButton;
    }

    /**
     * i is used first for the layout id and then for each view id in turn. The value read at the
     * end is therefore the last id looked up, which is the one that failed.
     */
    public static ChangePinDialogBinding inflate(LayoutInflater inflater) {
        int i= R.layout.dialog_change_pin;
        View v=inflater.inflate(i,null,false);
        i=R.id.cancel_button;
        Button cancelButton=(Button) ViewBindings.findChildViewById(v, i);
        if (cancelButton != null) {
            i=R.id.detailText;
            TextView textView=(TextView) ViewBindings.findChildViewById(v, i);

            if (textView != null) {
                i=R.id.new_pin;
                ClearableEditTextView editText=(ClearableEditTextView) ViewBindings.findChildViewById(v, i);
                if (editText != null) {
                    i=R.id.old_pin;
                    ClearableEditTextView editText2=(ClearableEditTextView) ViewBindings.findChildViewById(v, i);

                    if (editText2 != null) {
                        i=R.id.re_enter_pin;
                        ClearableEditTextView editText3=(ClearableEditTextView) ViewBindings.findChildViewById(v, i);
                        if (editText3 != null) {
                            i=R.id.submit_button;
                            Button button=(Button) ViewBindings.findChildViewById(v, i);
                            if (button != null) {
                                // The argument order new, old, re-enter matches the constructor's
                                // parameters. All three are ClearableEditTextView, so swapping
                                // them would compile and quietly mix up the PIN fields.
                                return new ChangePinDialogBinding((LinearLayout)v, cancelButton, textView, editText, editText2, editText3, button);
                            }
                        }
                    }
                }
            }
        }
        String missingId = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
