/*
 * Connects a LoginPcVerifyPasswordFragment to its inflated layout: the constructor looks up each
 * required view under source, stores seven of them in the fragment's fields and attaches five
 * click relays, keeping those five views in its own fields. unbind reverses this by nulling the
 * fragment fields and detaching the listeners, and it may run only once, since it clears the
 * fragment reference that it checks first. Utils.findRequiredView fails when an id is absent, so
 * the layout must hold every id listed here.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.ClearableEditTextView;

public class LoginPcVerifyPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which treats null here as a sign that unbind
     * has already run.
     */
    public LoginPcVerifyPasswordFragment fragment;

    /**
     * The broker selector layout, held apart from fragment.groupBrokerSpinner so unbind can still
     * reach it after nulling that field.
     */
    public View brokerSelectorView;

    public View submitView;

    public View backView;

    public View closeView;

    public View pageView;

    public LoginPcVerifyPasswordFragment_ViewBinding(LoginPcVerifyPasswordFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        // This one view is both a fragment field and a click target, so it is found once and used
        // for both.
        view = Utils.findRequiredView(source, R.id.login_pc_broker_selector_layout, "field 'groupBrokerSpinner' and method 'showSelectBrokerDialogFragment'");
        fragment.groupBrokerSpinner = view;
        brokerSelectorView = view;
        view.setOnClickListener(new LoginPcVerifyPasswordFragment_ViewBinding$BrokerSelectorClickListener(fragment));
        fragment.txtNavigationTitle = Utils.findRequiredViewAsType(source, R.id.txt_navigation_title, "field 'txtNavigationTitle'", TextView.class);
        fragment.brokerLogoImageView = Utils.findRequiredViewAsType(source, R.id.login_pc_broker_logo_image_view, "field 'brokerLogoImageView'", ImageView.class);
        fragment.brokerNameTextView = Utils.findRequiredViewAsType(source, R.id.login_pc_broker_name_text_view, "field 'brokerNameTextView'", TextView.class);
        // The two text inputs must be ClearableEditTextView instances; findRequiredViewAsType
        // fails on a view of another class.
        fragment.usernameEditText = Utils.findRequiredViewAsType(source, R.id.login_pc_username_edit_text, "field 'usernameEditText'", ClearableEditTextView.class);
        fragment.passwordEditText = Utils.findRequiredViewAsType(source, R.id.login_pc_password_edit_text, "field 'passwordEditText'", ClearableEditTextView.class);
        fragment.imgTogglePassword = Utils.findRequiredViewAsType(source, R.id.img_toggle_password, "field 'imgTogglePassword'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.login_pc_submit_button, "method 'submit'");
        this.submitView = view;
        view.setOnClickListener(new LoginPcVerifyPasswordFragment_ViewBinding$SubmitClickListener(fragment));
        view = Utils.findRequiredView(source, R.id.img_navigation_icon, "method 'clickBack'");
        this.backView = view;
        view.setOnClickListener(new LoginPcVerifyPasswordFragment_ViewBinding$BackClickListener(fragment));
        view = Utils.findRequiredView(source, R.id.img_navigation_icon_right, "method 'clickClose'");
        this.closeView = view;
        view.setOnClickListener(new LoginPcVerifyPasswordFragment_ViewBinding$CloseClickListener(fragment));
        view = Utils.findRequiredView(source, R.id.page_login_pc_verify_password, "method 'clickPageLoginPcVerifyPin'");
        this.pageView = view;
        view.setOnClickListener(new LoginPcVerifyPasswordFragment_ViewBinding$PageClickListener(fragment));
    }

    @Override
    public final void unbind() {
        LoginPcVerifyPasswordFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing this first means any later unbind call hits the exception above instead of
        // touching nulled views.
        this.fragment = null;

        fragment.groupBrokerSpinner = null;
        fragment.txtNavigationTitle = null;
        fragment.brokerLogoImageView = null;
        fragment.brokerNameTextView = null;
        fragment.usernameEditText = null;
        fragment.passwordEditText = null;
        fragment.imgTogglePassword = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // relays pointing at the fragment.
        brokerSelectorView.setOnClickListener(null);
        brokerSelectorView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        pageView.setOnClickListener(null);
        pageView = null;
    }
}
