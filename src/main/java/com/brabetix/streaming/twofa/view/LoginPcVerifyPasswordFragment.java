/*
 * Runs the username and password step of a two-factor login, with a broker picker. onCreate builds
 * a TwoFaRepository, reads the LoginData argument, and fills a broker dialog and a
 * broker-name-to-id map from the application's BrokerConfig. submit maps the displayed broker name
 * back to an id, validates the form, then either verifies a PIN for an account that has a saved
 * credential or starts a fresh login request. The static helpers take the fragment explicitly:
 * dispatchTwoFaAction picks a verification call by method, and startDeviceRegistration opens
 * TwoFaActivity for a result that onActivityResult uses to continue the login. The
 * PasswordLoginScreen methods expose the repository, login data and navigator and reset the
 * password on error.
 */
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
import com.brabetix.streaming.twofa.enums.VerificationMethod;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.enums.ToggleState;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.storage.StoragePrefs;
import app.deeplink.AuthMode;
import app.broker.BrokerConfig;
import app.broker.BrokerEntry;
import app.twofa.DisclaimerListener;
import app.twofa.LoginRetryCallback;
import app.twofa.DeviceRegisterCallback;
import app.twofa.PasswordChangeCallback;
import com.google.protobuf.TwoFaRequests;
import app.message.ResultHandler;
import app.dialog2.DialogHelper;
import com.brabetix.streaming.twofa.util.TwoFaUtils;
import renmevio.BrokerItem;
import app.twofa.data.OtpChallenge;
import app.twofa.data.LoginData;
import app.twofa.data.SelectUserData;
import app.twofa.data.TwoFaData;
import app.twofa.data.LastFavoriteItem;
import navigation.QrLoginNavigator;
import app.auth.TwoFaRepository;
import app.notification.net.PostRequestSender;
import app.session2.Session;
import rd.ViewUtils2;
import app.twofa.BaseTwoFaFragment;
import app.twofa.PinVerifyCallback2;
import app.twofa.SessionFoundCallback;
import com.brabetix.streaming.util.EditTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class LoginPcVerifyPasswordFragment extends TwoFaBaseFragment  implements SelectBrokerNameAdapter.RenmeVioListener,
        BaseTwoFaFragment.PasswordLoginScreen {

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
    public LoginData loginPcData;
    /**
     * The same shared ResultHandler is passed both to the repository and to its PostRequestSender.
     */
    public final ResultHandler tokenType = ResultHandler.instance;
    public TwoFaRepository loginService;
    public final Session brokerRepository = Session.getInstance();
    public SelectBrokerNameDialogFragment brokerDialog;
    /**
     * Maps broker display name to broker id; submit looks up the text shown in brokerNameTextView,
     * so a broker can be submitted only if its displayed name matches a configured brokerName, and
     * for duplicate names the last entry in the list wins.
     */
    public final HashMap<String, String> brokerNames = new HashMap<>();
    public QrLoginNavigator listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (QrLoginNavigator) getActivity();
        // A new repository, with its own TwoFaRequests, is created each time onCreate runs.
        loginService = new TwoFaRepository(getActivity(), tokenType, new TwoFaRequests(), brokerRepository, new PostRequestSender(tokenType));
        loginPcData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        StreamingApplication app = (StreamingApplication) getActivity().getApplication();
        BrokerConfig brokerConfig = app.appConfig;
        // With no appConfig the dialog receives a null list and brokerNames stays empty, so every
        // submit then ends in the "please select broker" error.
        ArrayList<BrokerEntry> brokerList = null;
        if (brokerConfig != null) {
            brokerList = brokerConfig.brokers;
        }
        int brokerNameHeaderType = SelectBrokerNameDialogFragment.HEADER_TYPE;
        Bundle args = new Bundle();
        args.putParcelableArrayList("brokerList", brokerList);
        brokerDialog = new SelectBrokerNameDialogFragment();
        brokerDialog.setArguments(args);
        brokerDialog.setCancelable(true);

        // Remembered accounts are turned off for this dialog, and this fragment receives the
        // selection through onBrokerSelected.
        brokerDialog.useRememberedAccounts = false;
        brokerDialog.listener = this;

        if (brokerList != null) {
            for (BrokerEntry brokerInfo : brokerList) {
                brokerNames.put(brokerInfo.brokerName, brokerInfo.brokerId);
            }
        }
    }

    @Override
    public void onBrokerSelected(BrokerItem selectedBroker) {
        brokerNameTextView.setText(selectedBroker.name);
        brokerLogoImageView.setVisibility(View.VISIBLE);
        Activity context = getActivity();
        // skipMemoryCache(true) makes Glide skip its memory cache, so the logo comes from the
        // automatic disk cache or the network each time.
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

        txtNavigationTitle.setText(getNavigationTitle(loginPcData.loginType));
        // The username is blanked each time the view is created; the password is blanked in
        // onStop.
        usernameEditText.setText("");
        groupBrokerSpinner.setVisibility(View.VISIBLE);

        // The toggle image is handed to the password field, and text selection is turned off on
        // that field.
        passwordEditText.setShowPassword(imgTogglePassword);
        EditTextHelper.disableSelection(passwordEditText);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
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
        // Request code 13 matches the one startDeviceRegistration passes to
        // startActivityForResult; a missing RESULT_ACTION extra falls back to 1.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            int action = data.getIntExtra("RESULT_ACTION", 1);
            TwoFaData result = (TwoFaData) data.getSerializableExtra("TWO_FA_DATA");
            if (result != null && action == 3) {
                final LastFavoriteItem twoFaInfo = result.loginData;
                final String brokerCode = twoFaInfo.brokerId;
                final String username = twoFaInfo.username;
                final String email = twoFaInfo.getPassword();

                LoginData loginPcData = this.loginPcData;
                String key = loginPcData.sessionToken;

                // With a session token already in the login data, login proceeds at once through
                // submitLoginPc; without one, the user is sent on to choose a login type for the
                // returned account.
                if (key != null) {
                    showLoading();
                    submitLoginPc(brokerCode, username, email, this.loginPcData.sessionToken, new SessionFoundCallback(this, brokerCode, username, email));
                } else {
                    final SelectUserData selectUserData = new SelectUserData(brokerCode, username, email);
                    this.listener.pushFragment(SelectLoginTypeFragment.newInstance(loginPcData, selectUserData));
                }
            }
        }
    }

    @Override
    public final TwoFaRepository getRepository() {
        return loginService;
    }

    @Override
    public final LoginData getLoginData() {
        return loginPcData;
    }

    @Override
    public final QrLoginNavigator getNavigationHost() {
        return listener;
    }

    /**
     * Clears the password before the error dialog, so a retry starts with an empty password field.
     */
    @Override
    public final void showErrorAndClearPassword(String message) {
        passwordEditText.setText("");
        DialogHelper.showError(getActivity(), message);
    }

    /**
     * Static so callers outside the fragment can load a logo; any exception from the view or Glide
     * is caught and printed, so a failed logo load does not stop the caller.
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
     * Sends the input to the repository call that matches the verification method, each with its
     * own callback holding the fragment; a method other than the three listed does nothing, and a
     * null method throws NullPointerException at the switch.
     */
    public static void dispatchTwoFaAction(LoginPcVerifyPasswordFragment fragment, LastFavoriteItem twoFaInfo, VerificationMethod otpAction, String input, long lastVerifiedAt) {
        switch (otpAction) {
            case PASSWORD:
                fragment.loginService.verifyPassword(twoFaInfo, input, new PasswordChangeCallback(fragment, twoFaInfo,
                        lastVerifiedAt));
                break;
            case PDPA:
                fragment.loginService.verifyPdpa(twoFaInfo, input, new DisclaimerListener(fragment, twoFaInfo, lastVerifiedAt));
                break;
            case DEVICE:
                fragment.loginService.verifyDevice(twoFaInfo, input,
                        new DeviceRegisterCallback(fragment, input, twoFaInfo));
                break;
        }
    }

    public static void startDeviceRegistration(LoginPcVerifyPasswordFragment login,
                                               LastFavoriteItem twoFaInfo, OtpChallenge deviceRegistration) {
        // Unlike onCreate, this dereferences appConfig and its twoFaConfig without a null check,
        // so both must be set before device registration starts.
        StreamingApplication app = (StreamingApplication) login.getActivity().getApplication();
        List accounts = TwoFaUtils.getCountryCodes(app.appConfig.twoFaConfig, twoFaInfo.brokerId);
        // When no broker matches the id, all five broker values below are null and TwoFaData
        // receives nulls for them.
        BrokerEntry brokerInfo = login.findBroker(twoFaInfo.brokerId);
        String logoUrl = brokerInfo != null ? brokerInfo.phoneNo : null;
        String appLogoUrl = brokerInfo != null ? brokerInfo.email : null;
        String envDeCodeUrl = brokerInfo != null ? brokerInfo.url : null;
        String envBgCodeUrl = brokerInfo != null ? brokerInfo.twoFaMessage : null;
        String envNextCodeUrl = brokerInfo != null ? brokerInfo.twoFaUrl : null;

        Intent i = new Intent(login.getActivity(), TwoFaActivity.class);
        TwoFaData data = new TwoFaData
                (DeviceAction.REGISTER_DEVICE, twoFaInfo, accounts,
                        false, ToggleState.HIDE,
                        logoUrl, appLogoUrl, envDeCodeUrl, envBgCodeUrl, envNextCodeUrl, null, deviceRegistration);
        i.putExtra("TWO_FA_DATA", data);
        // The result comes back through onActivityResult above, keyed by the same request code.
        login.startActivityForResult(i, 13);
    }

    public static final int DEFAULT_FLAG = 0;
    @OnClick(R.id.login_pc_broker_selector_layout)
    public void showSelectBrokerDialogFragment() {
        // The isAdded guard keeps a second tap from showing a dialog fragment that is already
        // added, which the fragment manager would reject.
        if (!brokerDialog.isAdded()) {
            brokerDialog.show(getActivity().getFragmentManager(), "BrokerList");
        }
    }

    /**
     * Checks run in order: a broker must be selected, then the broker must support two-factor
     * login, then username and password must be filled; each failure shows one error dialog and
     * stops.
     */
    @OnClick(2131297471)
    public void submit(View view) {
        ViewUtils2.hideKeyboard(view);
        usernameEditText.clearFocus();
        passwordEditText.clearFocus();

        String brokerName = brokerNameTextView.getText().toString();
        String brokerCode = brokerNames.get(brokerName);
        String username = usernameEditText.getText().toString().trim();
        // The username is trimmed but the password is not, so a password of only spaces passes the
        // empty check.
        String password = passwordEditText.getText().toString();

        String errorMsg;
        boolean isValid = true;
        if (brokerCode != null && !brokerCode.isEmpty()) {
            if (!isTwoFaSupported(brokerCode)) {
                isValid = false;
                errorMsg = "Broker is not ready for this two factor authentication";
                DialogHelper.showError(getActivity(), errorMsg);
            } else {
                errorMsg = "";
                // The message lists what is missing: both empty gives "Please enter your username
                // and password.", only the password empty gives "Please enter your password."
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
                    DialogHelper.showError(getActivity(), errorMsg);
                }
            }
        } else {
            isValid = false;
            errorMsg = getString(R.string.login_please_select_broker);
            DialogHelper.showError(getActivity(), errorMsg);
        }

        if (isValid) {
            // A saved credential for this broker and username switches to PIN verification, with
            // its stored access key passed to the callback and the typed password sent as the PIN
            // input.
            SavedCredential account = StoragePrefs.loadCredential(getActivity(), brokerCode, username);
            if (account != null) {
                String token = account.getAccessKey();
                showLoading();
                submitPin(brokerCode, username, password, new PinVerifyCallback2(this, brokerCode, username, token));
            } else {
                // Without a saved credential, the login details are gathered from the application
                // object and packed into a LastFavoriteItem for the callback.
                String brokerDisplayName = getBrokerName(brokerCode);
                StreamingApplication application = (StreamingApplication) getActivity().getApplication();
                String deviceId = application.loginTier;
                String deviceName = application.getSecondaryTierName();

                AuthMode accessType = AuthMode.ACCESS;
                // Debug mode is on only when the application's loginOption equals the
                // maintenance-test string resource.
                boolean isDebugMode = getString(R.string.login_option_maintenance_test).equals(application.loginOption);
                String loginType = application.secondaryTier;
                BrokerConfig config = application.appConfig;
                // The multiHostLogin flag is read directly from appConfig and passed both to
                // requestLogin and to LoginRetryCallback, so both see the same value.
                boolean dpEnable = config.multiHostLogin;
                List<String> accounts = application.getTierNames(brokerCode);
                LastFavoriteItem twoFaInfo = new LastFavoriteItem(accessType, brokerCode, brokerDisplayName, username, password, isDebugMode, loginType, null, accounts);

                showLoading();
                // The loading indicator is shown before the request; LoginRetryCallback holds this
                // fragment and the LoginFavoriteItem to carry the login on once the response
                // arrives.
                loginService.requestLogin(brokerCode, username, deviceId, dpEnable, new LoginRetryCallback(this, twoFaInfo, brokerCode, username, deviceName, dpEnable));
            }
        }
    }
}
