/*
 * Wires a LoginPcVerifyPinFragment to its layout: the constructor fills six view fields of the
 * fragment and attaches four click relays, keeping those four views so unbind can detach them.
 * unbind clears the fragment reference first, nulls the six fields and removes every listener;
 * calling it a second time throws. Each lookup fails if the layout lacks the id, so this layout
 * and the fragment's @BindView ids must match.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class LoginPcVerifyPinFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already spent.
     */
    public LoginPcVerifyPinFragment fragment;

    public View continueView;

    public View backView;

    public View closeView;

    public View pageView;

    public LoginPcVerifyPinFragment_ViewBinding(LoginPcVerifyPinFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        fragment.txtNavigationTitle = Utils.findRequiredViewAsType(source, R.id.txt_navigation_title, "field 'txtNavigationTitle'", TextView.class);
        // The PIN field is bound as a plain EditText, unlike the password screen's
        // ClearableEditTextView inputs.
        fragment.pinEditText = Utils.findRequiredViewAsType(source, R.id.login_pc_pin_edit_text, "field 'pinEditText'", EditText.class);
        fragment.brokerLogoImageView = Utils.findRequiredViewAsType(source, R.id.broker_logo_image_view, "field 'brokerLogoImageView'", ImageView.class);
        fragment.brokerNameTextView = Utils.findRequiredViewAsType(source, R.id.broker_name_text_view, "field 'brokerNameTextView'", TextView.class);
        fragment.usernameTextView = Utils.findRequiredViewAsType(source, R.id.username_text_view, "field 'usernameTextView'", TextView.class);
        // groupUser is looked up without a type check because the fragment declares it as a plain
        // View.
        fragment.groupUser = Utils.findRequiredView(source, R.id.group_user, "field 'groupUser'");
        view = Utils.findRequiredView(source, R.id.login_pc_continue_button, "method 'onClickContinue'");
        this.continueView = view;
        view.setOnClickListener(new LoginPcVerifyPinFragment_ViewBinding$ContinueClickListener(fragment));
        view = Utils.findRequiredView(source, R.id.img_navigation_icon, "method 'clickBack'");
        this.backView = view;
        view.setOnClickListener(new LoginPcVerifyPinFragment_ViewBinding$BackClickListener(fragment));
        view = Utils.findRequiredView(source, R.id.img_navigation_icon_right, "method 'clickClose'");
        this.closeView = view;
        view.setOnClickListener(new LoginPcVerifyPinFragment_ViewBinding$CloseClickListener(fragment));
        view = Utils.findRequiredView(source, R.id.page_login_pc_verify_pin, "method 'clickPageLoginPcVerifyPin'");
        this.pageView = view;
        view.setOnClickListener(new LoginPcVerifyPinFragment_ViewBinding$PageClickListener(fragment));
    }

    @Override
    public final void unbind() {
        LoginPcVerifyPinFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        fragment.txtNavigationTitle = null;
        fragment.pinEditText = null;
        fragment.brokerLogoImageView = null;
        fragment.brokerNameTextView = null;
        fragment.usernameTextView = null;
        fragment.groupUser = null;

        // Detaching each listener stops later taps from reaching the fragment, whose view fields
        // are null by this point.
        continueView.setOnClickListener(null);
        continueView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        pageView.setOnClickListener(null);
        pageView = null;
    }
}
