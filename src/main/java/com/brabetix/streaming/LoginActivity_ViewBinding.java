/*
 * Binds the login screen: the constructor looks up each required view under the given root, stores
 * it on the LoginActivity, and wires click, long-click and touch listeners that call back into
 * that activity. Views that carry listeners are also kept in this binding's own fields, because
 * unbind needs them to detach the listeners after the activity's fields are cleared. The binding
 * is single-use: unbind clears target first, so a second call throws.
 */
package com.brabetix.streaming;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.view.text.ClearableEditTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;
    /**
     * Each view* field holds a view with listeners attached so unbind can remove them;
     * btnForgotPassword is bound without a listener, so it has no field here.
     */
    public View viewOption;
    public View viewLogin;
    public View viewManageAccount;
    public View viewOpenAccount;
    public View viewAuthorizePc;
    public View viewPageLayout;

    /**
     * Silences the lint warning raised because the page layout gets a touch listener from
     * setOnTouchListener without a performClick override.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        // Each findRequiredViewAsType throws if the id is missing or the view has another type;
        // the quoted string names the field in that error.
        loginActivity.username = Utils.findRequiredViewAsType(view, R.id.pre_login_et_username, "field 'username'", ClearableEditTextView.class);
        loginActivity.password = Utils.findRequiredViewAsType(view, R.id.pre_login_et_password, "field 'password'", ClearableEditTextView.class);
        loginActivity.imgTogglePassword = Utils.findRequiredViewAsType(view, R.id.img_toggle_password, "field 'imgTogglePassword'", ImageView.class);
        loginActivity.brokerList = Utils.findRequiredViewAsType(view, R.id.pre_login_spinner_c_broker, "field 'brokerList'", LinearLayout.class);
        loginActivity.tvBrokerName = Utils.findRequiredViewAsType(view, R.id.text_broker_name, "field 'tvBrokerName'", TextView.class);
        loginActivity.ivBrokerLogo = Utils.findRequiredViewAsType(view, R.id.image_broker_logo, "field 'ivBrokerLogo'", ImageView.class);
        loginActivity.rememberIcon = Utils.findRequiredViewAsType(view, R.id.pre_login_ic_remember, "field 'rememberIcon'", CheckBox.class);
        loginActivity.versionString = Utils.findRequiredViewAsType(view, R.id.pre_login_tv_copyright, "field 'versionString'", TextView.class);
        // One lookup feeds the field and both listeners, and the description names all three so a
        // missing view reports every binding that depends on it.
        View optionButton = Utils.findRequiredView(view, R.id.pre_login_btn_option, "field 'btnOption', method 'doOption', and method 'doOpenDetail'");
        loginActivity.btnOption = Utils.castView(optionButton, R.id.pre_login_btn_option, "field 'btnOption'", Button.class);
        this.viewOption = optionButton;
        optionButton.setOnClickListener(new OptionClickListener(loginActivity));
        // The long-click result comes from doOpenDetail; returning true consumes the long press,
        // so Android does not also deliver the click.
        optionButton.setOnLongClickListener(new OptionLongClickListener(loginActivity));
        View loginButton = Utils.findRequiredView(view, R.id.pre_login_btn_login, "field 'btnLogin', method 'doLogin', and method 'doLoginDetail'");
        // btnLogin takes the view without castView, so any View type satisfies this id.
        loginActivity.btnLogin = loginButton;
        this.viewLogin = loginButton;
        loginButton.setOnClickListener(new LoginClickListener(loginActivity));
        loginButton.setOnLongClickListener(new LoginLongClickListener(loginActivity));
        View manageAccountButton = Utils.findRequiredView(view, R.id.pre_login_btn_manage_account, "field 'btnManageAccount' and method 'doManageAccountList'");
        loginActivity.btnManageAccount = Utils.castView(manageAccountButton, R.id.pre_login_btn_manage_account, "field 'btnManageAccount'", Button.class);
        this.viewManageAccount = manageAccountButton;
        manageAccountButton.setOnClickListener(new ManageAccountClickListener(loginActivity));
        loginActivity.btnForgotPassword = Utils.findRequiredViewAsType(view, R.id.pre_login_btn_forgot_password, "field 'btnForgotPassword'", TextView.class);
        View openAccountButton = Utils.findRequiredView(view, R.id.pre_login_btn_openac, "method 'doOpenAccount'");
        this.viewOpenAccount = openAccountButton;
        openAccountButton.setOnClickListener(new OpenAccountClickListener(loginActivity));
        View authorizePcButton = Utils.findRequiredView(view, R.id.pre_login_authorize_pc_button, "method 'gotoAuthorizePc'");
        this.viewAuthorizePc = authorizePcButton;
        authorizePcButton.setOnClickListener(new AuthorizePcClickListener(loginActivity));
        View pageLayout = Utils.findRequiredView(view, R.id.login_page_layout, "method 'pageTouch'");
        this.viewPageLayout = pageLayout;
        // When pageTouch returns true the event counts as consumed and the layout's own touch
        // handling is skipped.
        pageLayout.setOnTouchListener(new PageTouchListener(loginActivity));
    }

    @Override
    public void unbind() {
        LoginActivity loginActivity = this.target;
        // target is nulled before the rest so that any second unbind reaches the throw below
        // instead of dereferencing the already nulled view fields.
        if (loginActivity != null) {
            this.target = null;
            loginActivity.username = null;
            loginActivity.password = null;
            loginActivity.imgTogglePassword = null;
            loginActivity.brokerList = null;
            loginActivity.tvBrokerName = null;
            loginActivity.ivBrokerLogo = null;
            loginActivity.rememberIcon = null;
            loginActivity.versionString = null;
            loginActivity.btnOption = null;
            loginActivity.btnLogin = null;
            loginActivity.btnManageAccount = null;
            loginActivity.btnForgotPassword = null;
            // Detaching the listeners drops their references to the activity, so a view outliving
            // this binding no longer keeps the activity reachable.
            this.viewOption.setOnClickListener(null);
            this.viewOption.setOnLongClickListener(null);
            this.viewOption = null;
            this.viewLogin.setOnClickListener(null);
            this.viewLogin.setOnLongClickListener(null);
            this.viewLogin = null;
            this.viewManageAccount.setOnClickListener(null);
            this.viewManageAccount = null;
            this.viewOpenAccount.setOnClickListener(null);
            this.viewOpenAccount = null;
            this.viewAuthorizePc.setOnClickListener(null);
            this.viewAuthorizePc = null;
            this.viewPageLayout.setOnTouchListener(null);
            this.viewPageLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
