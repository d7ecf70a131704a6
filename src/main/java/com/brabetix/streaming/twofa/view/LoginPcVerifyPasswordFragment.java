package com.brabetix.streaming.twofa.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.selectbrokerdialog.SelectBrokerNameAdapter;
import com.brabetix.streaming.selectbrokerdialog.SelectBrokerNameDialogFragment;
import com.brabetix.streaming.twofa.enums.AuthMethod;
import com.brabetix.streaming.twofa.enums.OtpType;
import com.brabetix.streaming.twofa.enums.TwoFaAction;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import account.AccountRecord;
import account.AccountStore;
import auth.AccessType;
import broker.BrokerConfig;
import broker.BrokerInfo;
import callback.AcceptPdpaCallback;
import callback.CheckAccessCallback;
import callback.CheckDeviceCallback;
import callback.VerifyPasswordCallback;
import command.ClientCommand;
import app.message.ResultHandler;
import dialog.DialogUtils;
import format.NumberFormatter;
import renmevio.BrokerItem;
import model.DeviceRegistration;
import model.LoginPcData;
import app.twofa.data.SelectUserData;
import app.twofa.data.TwoFaData;
import model.TwoFaInfo;
import navigation.QrLoginNavigator;
import presenter.AddTelNoPresenter;
import security.KeyStore;
import app.session2.Session;
import util.ViewUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sign-in screen for approving a PC login with broker, username and password. A stored account
 * goes straight to password login. Otherwise an access check runs first, and device registration
 * may follow through TwoFaActivity.
 */
@SuppressLint("NonConstantResourceId")
public class LoginPcVerifyPasswordFragment extends TwoFaBaseFragment  implements SelectBrokerNameAdapter.RenmeVioListener {

    @BindView(R.id.login_pc_username_edit_text)
    ClearableEditTextView usernameEditText;
    @BindView(R.id.login_pc_password_edit_text)
    ClearableEditTextView passwordEditText;
    @BindView(R.id.login_pc_broker_selector_layout)
    View groupBrokerSpinner;
    @BindView(R.id.login_pc_broker_name_text_view)
    TextView brokerNameTextView;
    @BindView(R.id.login_pc_broker_logo_image_view)
    ImageView brokerLogoImageView;
    @BindView(R.id.img_toggle_password)
    ImageView imgTogglePassword;
    @BindView(R.id.txt_navigation_title)
    TextView txtNavigationTitle;
    public LoginPcData loginPcData;
    public final ResultHandler tokenType = ResultHandler.instance;
    public AddTelNoPresenter loginService;
    public final Session brokerRepository = Session.getInstance();
    public SelectBrokerNameDialogFragment brokerDialog;
    /**
     * Maps broker display name to broker code, because submit only has the displayed name. If two
     * brokers share a name, the last code wins.
     */
    public final HashMap<String, String> brokerNames = new HashMap<>();
    public QrLoginNavigator listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (QrLoginNavigator) getActivity();
        loginService = new AddTelNoPresenter(getActivity(), tokenType, new ClientCommand(18), brokerRepository, new KeyStore(tokenType));
        loginPcData = (LoginPcData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        StreamingApplication app = (StreamingApplication) getActivity().getApplication();
        BrokerConfig brokerConfig = app.brokerConfig;
        // If the application has no broker config, brokerList stays null. brokerNames then stays
        // empty, so every submit shows the select-broker message.
        ArrayList<BrokerInfo> brokerList = null;
        if (brokerConfig != null) {
            brokerList = brokerConfig.brokers;
        }
        int brokerNameHeaderType = SelectBrokerNameDialogFragment.HEADER_TYPE;
        Bundle args = new Bundle();
        args.putParcelableArrayList("brokerList", brokerList);
        brokerDialog = new SelectBrokerNameDialogFragment();
        brokerDialog.setArguments(args);
        brokerDialog.setCancelable(true);

        // The dialog lists brokers only, which is why onRememberedAccountSelected does nothing.
        brokerDialog.useRememberedAccounts = false;
        brokerDialog.renmeVioListener = this;

        if (brokerList != null) {
            for (BrokerInfo brokerInfo : brokerList) {
                brokerNames.put(brokerInfo.name, brokerInfo.code);
            }
        }
    }

    @Override
    public void onBrokerSelected(BrokerItem selectedBroker) {
        // This text is the key that submit looks up in brokerNames, so it must equal a
        // BrokerInfo.name.
        brokerNameTextView.setText(selectedBroker.name);
        brokerLogoImageView.setVisibility(View.VISIBLE);
        Activity context = getActivity();
        com.bumptech.glide.Glide.with(context).load(selectedBroker.logoPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(brokerLogoImageView);
    }

    @Override
    public void onRememberedAccountSelected(BrokerItem rememberedAccount) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pc_verify_password, container, false);
        ButterKnife.bind(this, view);
        setupNavigation(view, listener.getStackSize());

        txtNavigationTitle.setText(getNavigationTitle(loginPcData.title));
        usernameEditText.setText("");
        groupBrokerSpinner.setVisibility(View.VISIBLE);

        passwordEditText.setShowPassword(imgTogglePassword);
        ViewUtils2.securePasswordInput(passwordEditText);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The password is cleared whenever the screen stops, so it is not kept in the field.
        passwordEditText.setText("");
    }

    @OnClick(R.id.img_navigation_icon)
    public void clickBack() {
        listener.navigateBack();
    }

    @OnClick(R.id.img_navigation_icon_right)
    public void clickClose() {
        listener.close();
    }

    @OnClick(R.id.page_login_pc_verify_pin)
    public void clickPageLoginPcVerifyPin(View view) {
        ViewUtils2.hideKeyboard(view);
        usernameEditText.clearFocus();
        passwordEditText.clearFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 is the request code that startDeviceRegistration uses. Other requests and non-OK
        // results are ignored.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // Defaults to 1 when the extra is absent. Only action 3 with a non-null TwoFaData
            // continues.
            int action = data.getIntExtra("RESULT_ACTION", 1);
            TwoFaData result = (TwoFaData) data.getSerializableExtra("TWO_FA_DATA");
            if (result != null && action == 3) {
                final TwoFaInfo twoFaInfo = result.twoFaInfo;
                final String brokerCode = twoFaInfo.brokerCode;
                final String username = twoFaInfo.username;
                final String email = twoFaInfo.getCredential();

                LoginPcData loginPcData = this.loginPcData;
                String key = loginPcData.key;

                // If LoginPcData already carries a key, the PC login is submitted at once. Without
                // a key, the user chooses a login type next.
                if (key != null) {
                    showLoading();
                    submitLoginPc(brokerCode, username, email, this.loginPcData.key, new LoginResultCallback(this, brokerCode, username, email));
                } else {
                    final SelectUserData selectUserData = new SelectUserData(brokerCode, username, email);
                    this.listener.pushFragment(SelectLoginTypeFragment.newInstance(loginPcData, selectUserData));
                }
            }
        }
    }

    /**
     * The password is cleared before the message appears, so a retry requires typing it again.
     */
    public final void showError(String message) {
        passwordEditText.setText("");
        DialogUtils.showMessage(getActivity(), message);
    }

    /**
     * Any exception while loading the logo is printed and swallowed, so a logo failure does not
     * stop the login flow.
     */
    public static void loadBrokerLogo(LoginPcVerifyPasswordFragment login, Activity activity, String brokerCode) {
        try {
            login.brokerLogoImageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(activity).load(login.getBrokerLogoUrl(brokerCode)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).into(login.brokerLogoImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only PASSWORD, PDPA and DEVICE are handled. Any other AuthMethod does nothing, so no
     * callback fires. The DEVICE case does not use lastVerifiedAt.
     */
    public static void dispatchTwoFaAction(LoginPcVerifyPasswordFragment fragment, TwoFaInfo twoFaInfo, AuthMethod otpAction, String input, long lastVerifiedAt) {
        switch (otpAction) {
            case PASSWORD:
                fragment.loginService.verifyPassword(twoFaInfo, input, new VerifyPasswordCallback(fragment, twoFaInfo,
                        lastVerifiedAt));
                break;
            case PDPA:
                fragment.loginService.acceptPdpa(twoFaInfo, input, new AcceptPdpaCallback(fragment, twoFaInfo, lastVerifiedAt));
                break;
            case DEVICE:
                fragment.loginService.checkDevice(twoFaInfo, input,
                        new CheckDeviceCallback(fragment, input, twoFaInfo));
                break;
        }
    }

    public static void startDeviceRegistration(LoginPcVerifyPasswordFragment login,
                                               TwoFaInfo twoFaInfo, DeviceRegistration deviceRegistration) {
        StreamingApplication app = (StreamingApplication) login.getActivity().getApplication();
        List<String> accounts = NumberFormatter.filterAccounts(app.brokerConfig.userAccounts, twoFaInfo.brokerCode);
        BrokerInfo brokerInfo = login.findBroker(twoFaInfo.brokerCode);
        // If the broker is unknown, every URL becomes null and TwoFaData is built with nulls
        // instead of failing.
        String logoUrl = brokerInfo != null ? brokerInfo.logoUrl : null;
        String appLogoUrl = brokerInfo != null ? brokerInfo.appLogoUrl : null;
        String envDeCodeUrl = brokerInfo != null ? brokerInfo.envDeCodeUrl : null;
        String envBgCodeUrl = brokerInfo != null ? brokerInfo.envBgCodeUrl : null;
        String envNextCodeUrl = brokerInfo != null ? brokerInfo.envNextCodeUrl : null;

        Intent i = new Intent(login.getActivity(), TwoFaActivity.class);
        TwoFaData data = new TwoFaData
                (OtpType.REGISTER_DEVICE, twoFaInfo, accounts,
                        false, TwoFaAction.HIDE,
                        logoUrl, appLogoUrl, envDeCodeUrl, envBgCodeUrl, envNextCodeUrl, null, deviceRegistration);
        i.putExtra("TWO_FA_DATA", data);
        // The result comes back through onActivityResult with request code 13.
        login.startActivityForResult(i, 13);
    }

    public static final int DEFAULT_FLAG = 0;
    @OnClick(R.id.login_pc_broker_selector_layout)
    public void showSelectBrokerDialogFragment() {
        // A fragment can be added only once. This check keeps repeated taps from showing the
        // dialog again while it is open.
        if (!brokerDialog.isAdded()) {
            brokerDialog.show(getFragmentManager(), "BrokerList");
        }
    }

    @OnClick(2131297471)
    public void submit(View view) {
        ViewUtils2.hideKeyboard(view);
        usernameEditText.clearFocus();
        passwordEditText.clearFocus();

        String brokerName = brokerNameTextView.getText().toString();
        // Before a broker is picked, the label does not match any key, so brokerCode is null and
        // the select-broker message appears.
        String brokerCode = brokerNames.get(brokerName);
        String username = usernameEditText.getText().toString().trim();
        // Unlike the username, the password is not trimmed, so spaces count as content.
        String password = passwordEditText.getText().toString();

        String errorMsg;
        boolean isValid = true;
        // Checks run in order: broker selected, broker supports two-factor, then username and
        // password. Each failing path shows exactly one dialog.
        if (brokerCode != null && !brokerCode.isEmpty()) {
            if (!isTwoFaSupported(brokerCode)) {
                isValid = false;
                errorMsg = "Broker is not ready for this two factor authentication";
                DialogUtils.showMessage(getActivity(), errorMsg);
            } else {
                errorMsg = "";
                // Both fields empty gives "Please enter your username and password." Only the
                // password empty gives "Please enter your password."
                if (username.isEmpty()) {
                    errorMsg += "username";
                }

                if (password.isEmpty()) {
                    if (errorMsg.isEmpty()) {
                        errorMsg += "password";
                    } else {
                        errorMsg += " and password";
                    }
                }

                if (!errorMsg.isEmpty()) {
                    isValid = false;
                    errorMsg = "Please enter your " + errorMsg + ".";
                    DialogUtils.showMessage(getActivity(), errorMsg);
                }
            }
        } else {
            isValid = false;
            errorMsg = getString(R.string.login_please_select_broker);
            DialogUtils.showMessage(getActivity(), errorMsg);
        }

        if (isValid) {
            // If an account is stored for this broker and username, the access check is skipped
            // and its secret is passed along with the password login.
            AccountRecord account = AccountStore.find(getActivity(), brokerCode, username);
            if (account != null) {
                String token = account.getSecret();
                showLoading();
                loginWithPassword(brokerCode, username, password, new LoginCallback(this, brokerCode, username, token));
            } else {
                String brokerDisplayName = getBrokerName(brokerCode);
                StreamingApplication application = (StreamingApplication) getActivity().getApplication();
                String deviceId = application.deviceId;
                String deviceName = application.getDeviceName();

                AccessType accessType = AccessType.ACCESS;
                // Debug mode is on only when loginOption equals the maintenance-test string.
                boolean isDebugMode = getString(R.string.login_option_maintenance_test).equals(application.loginOption);
                String loginType = application.loginType;
                BrokerConfig config = application.brokerConfig;
                // config is read without a null check. This is reached only with a code from
                // brokerNames, and brokerNames is filled only when brokerConfig was non-null in
                // onCreate.
                boolean dpEnable = config.dpEnable;
                List<String> accounts = application.getAccounts(brokerCode);
                TwoFaInfo twoFaInfo = new TwoFaInfo(accessType, brokerCode, brokerDisplayName, username, password, isDebugMode, loginType, null, accounts);

                showLoading();
                loginService.checkAccess(brokerCode, username, deviceId, dpEnable, new CheckAccessCallback(this, twoFaInfo, brokerCode, username, deviceName, dpEnable));
            }
        }
    }
}
