/*
 * Shows the chosen broker and account and collects a six-character login token. onCreate takes the
 * host activity as the QrLoginNavigator and reads the LoginData and SelectUserData arguments.
 * onCreateView binds the views, fills the title, broker name, username and logo, and attaches a
 * PinTextWatcher to the single EditText that receives typed characters, while the six digit
 * TextViews only get click listeners. Submitting checks the token length and hands it to
 * submitLoginPc with a TokenLoginCallback; onStop empties the EditText and all six digit views.
 */
package com.brabetix.streaming.twofa.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.util.Strings;
import com.brabetix.streaming.R;

import click.DialogCloseClickListener;
import app.dialog2.DialogHelper;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import navigation.QrLoginNavigator;
import rd.ViewUtils2;

public class LoginPcByTokenFragment extends TwoFaBaseFragment {

    @BindView(R.id.edit_pin_shadow)
    EditText editPinShadow;
    /**
     * ButterKnife fills this array in the listed id order, so index 0 is the first digit box and
     * index 5 the last.
     */
    @BindViews({R.id.edit_pin1, R.id.edit_pin2, R.id.edit_pin3, R.id.edit_pin4, R.id.edit_pin5, R.id.edit_pin6})
    TextView[] editPins;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.txt_broker_name)
    TextView txtBrokerName;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.group_user)
    View groupUser;
    @BindView(R.id.txt_navigation_title)
    TextView txtNavigationTitle;
    /**
     * The three public fields below are set in onCreate and read by onCreateView and clickSubmit,
     * so they are null before onCreate runs.
     */
    public LoginData loginPcData;
    public SelectUserData selectUserData;
    public QrLoginNavigator listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement
        // QrLoginNavigator.
        listener = (QrLoginNavigator) getActivity();
        // Both arguments must be present; a missing key yields null here and a
        // NullPointerException later, when onCreateView reads loginType, brokerId or username.
        loginPcData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        selectUserData = (SelectUserData) getArguments().getSerializable("TWO_FA_LOGIN_PC_SELECT_USER_DATA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pc_by_token, container, false);
        // Binding must come before any bound field is touched; every view field below is null
        // until this call.
        ButterKnife.bind(this, view);
        setupNavigation(view, listener.getStackSize());

        txtNavigationTitle.setText(getNavigationTitle(loginPcData.loginType));
        Activity activity = getActivity();
        txtBrokerName.setText(getBrokerName(selectUserData.brokerId));
        txtUsername.setText(selectUserData.username);
        groupUser.setEnabled(true);
        String logoUrl = getBrokerLogoUrl(selectUserData.brokerId);
        com.bumptech.glide.Glide.with(activity).load(logoUrl).into(imageIcon);

        // The view starts with the keyboard down and no focus; showSoftKeyboard is the explicit
        // way to bring it up.
        ViewUtils2.hideKeyboard(editPinShadow);
        editPinShadow.clearFocus();
        for (TextView editPin : editPins) {
            // The digit boxes are not typed into directly; each click goes to a
            // DialogCloseClickListener built around this fragment.
            editPin.setOnClickListener(new DialogCloseClickListener(this, 10));
        }
        // The watcher gets the fragment itself, so it can reach the fragment's fields as
        // characters arrive.
        editPinShadow.addTextChangedListener(new PinTextWatcher(this));
        return view;
    }

    /**
     * Static, so callers pass the fragment; the cursor is moved to the end so new characters
     * append after any already typed, and showSoftInput is skipped when the input service lookup
     * returns null.
     */
    public static void showSoftKeyboard(LoginPcByTokenFragment login) {
        login.editPinShadow.requestFocus();
        login.editPinShadow.setSelection(login.editPinShadow.getText().toString().length());
        View view = login.editPinShadow;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Clearing the EditText may fire PinTextWatcher, which runs before the digit boxes are
        // blanked in the loop below.
        editPinShadow.setText("");
        for (TextView textView : editPins) {
            textView.setText("");
        }
    }

    @OnClick(R.id.img_navigation_icon)
    public void clickBack() {
        listener.navigateBack();
    }

    @OnClick(R.id.img_navigation_icon_right)
    public void clickClose() {
        listener.close();
    }

    /**
     * A tap on the page background closes the keyboard and drops focus from the token field.
     */
    @OnClick(R.id.page_login_pc_by_token)
    public void clickPageLoginPcByToken(View view) {
        ViewUtils2.hideKeyboard(view);
        editPinShadow.clearFocus();
    }

    @OnClick(R.id.bt_submit)
    public void clickSubmit(View view) {
        ViewUtils2.hideKeyboard(view);
        editPinShadow.clearFocus();
        // The token is trimmed before both checks: "   " is reported as empty, and " 12345 " trims
        // to five characters and gets the "6 digits required" error.
        String token = editPinShadow.getText().toString().trim();
        String brokerCode = this.selectUserData.brokerId;
        String username = this.selectUserData.username;
        String deviceId = this.selectUserData.password;
        if (Strings.isEmptyOrWhitespace(token)) {
            DialogHelper.showError(getActivity(), "Please enter 6 digits Streaming token");
        } else {
            // The check counts characters only, so any six non-space characters reach
            // submitLoginPc.
            if (token.length() != 6) {
                DialogHelper.showError(getActivity(), "Invalid token: 6 digits required");
                return;
            }
            // The loading indicator is shown before the call; TokenLoginCallback is given this
            // fragment, so the response is handled there.
            showLoading();
            submitLoginPc(brokerCode, username, deviceId, token, new TokenLoginCallback(this));
        }
    }
}
