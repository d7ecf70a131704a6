/*
 * Finds the fingerprint row, toggle and description views in the fragment's inflated layout,
 * stores them on the fragment, and nulls them on unbind. Each lookup throws if its view is missing
 * or has the wrong type, so the layout must contain all three ids.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class BiometricLoginFragment_ViewBinding implements Unbinder {
    public BiometricLoginFragment target;

    public BiometricLoginFragment_ViewBinding(BiometricLoginFragment target, View source) {
        this.target = target;

        target.fingerPrintLayout = Utils.findRequiredViewAsType(source, R.id.fingerprint_layout, "field 'fingerPrintLayout'", LinearLayout.class);
        target.enableFingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.enableFingerprint_switch, "field 'enableFingerprintSwitch'", ToggleButton.class);
        target.txtFingerprintDesc = Utils.findRequiredViewAsType(source, R.id.txt_fingerprint_desc, "field 'txtFingerprintDesc'", TextView.class);
    }

    @Override
    public final void unbind() {
        BiometricLoginFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fingerPrintLayout = null;
        target.enableFingerprintSwitch = null;
        target.txtFingerprintDesc = null;
    }
}
