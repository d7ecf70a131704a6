/*
 * ButterKnife binding for SecurityFragment. The constructor finds each bound view in the inflated
 * layout and assigns it to the matching fragment field, and unbind() nulls the same sixteen
 * fields. findRequiredView throws when an id is missing from the view tree, so every id listed
 * here must exist in the layout the fragment inflates.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SecurityFragment_ViewBinding implements Unbinder {
    public SecurityFragment target;

    /**
     * Views held as plain View use findRequiredView without a cast; the rest are checked against
     * their field type, so changing a widget's class in the layout fails here rather than later in
     * the fragment.
     */
    public SecurityFragment_ViewBinding(SecurityFragment target, View source) {
        this.target = target;

        target.settingTitle = Utils.findRequiredViewAsType(source, R.id.security_fm_title, "field 'settingTitle'", TextView.class);
        target.saveSettingButton = Utils.findRequiredViewAsType(source, R.id.mo_security_setting_save, "field 'saveSettingButton'", Button.class);
        target.changePasswordLayout = Utils.findRequiredViewAsType(source, R.id.change_password_layout, "field 'changePasswordLayout'", LinearLayout.class);
        target.changePINLayout = Utils.findRequiredViewAsType(source, R.id.changePIN_layout, "field 'changePINLayout'", LinearLayout.class);
        target.forgotPINLayout = Utils.findRequiredViewAsType(source, R.id.forgotPIN_layout, "field 'forgotPINLayout'", LinearLayout.class);
        target.changePasswordArrow = Utils.findRequiredViewAsType(source, R.id.mo_change_password_arrow, "field 'changePasswordArrow'", ImageView.class);
        target.changePINArrow = Utils.findRequiredViewAsType(source, R.id.mo_change_PIN_arrow, "field 'changePINArrow'", ImageView.class);
        target.forgotPINArrow = Utils.findRequiredViewAsType(source, R.id.mo_forgot_PIN_arrow, "field 'forgotPINArrow'", ImageView.class);
        target.changePasswordtv = Utils.findRequiredViewAsType(source, R.id.mo_change_password, "field 'changePasswordtv'", TextView.class);
        target.changePINtv = Utils.findRequiredViewAsType(source, R.id.mo_change_PIN, "field 'changePINtv'", TextView.class);
        target.forgotPINtv = Utils.findRequiredViewAsType(source, R.id.mo_forgot_PIN, "field 'forgotPINtv'", TextView.class);
        target.lineForgotPIN = Utils.findRequiredView(source, R.id.line_forgotPIN, "field 'lineForgotPIN'");
        target.alwaysOnModeSwitch = Utils.findRequiredViewAsType(source, R.id.switch_always_on_mode, "field 'alwaysOnModeSwitch'", ToggleButton.class);
        target.deleteAccountSectionText = Utils.findRequiredView(source, R.id.delete_account_section_text, "field 'deleteAccountSectionText'");
        target.deleteAccountLayout = Utils.findRequiredView(source, R.id.delete_account_layout, "field 'deleteAccountLayout'");
        target.moDeleteAccount = Utils.findRequiredView(source, R.id.mo_delete_account, "field 'moDeleteAccount'");
    }

    @Override
    public final void unbind() {
        SecurityFragment target = this.target;
        // unbind is single-use: target is cleared first, so a second call throws instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No click listeners are detached here; the fragment sets its own on these views in
        // onCreateView.
        target.settingTitle = null;
        target.saveSettingButton = null;
        target.changePasswordLayout = null;
        target.changePINLayout = null;
        target.forgotPINLayout = null;
        target.changePasswordArrow = null;
        target.changePINArrow = null;
        target.forgotPINArrow = null;
        target.changePasswordtv = null;
        target.changePINtv = null;
        target.forgotPINtv = null;
        target.lineForgotPIN = null;
        target.alwaysOnModeSwitch = null;
        target.deleteAccountSectionText = null;
        target.deleteAccountLayout = null;
        target.moDeleteAccount = null;
    }
}
