/*
 * Login screen used for PC verification: the user picks a broker, enters credentials and is led
 * through two-factor steps. onCreate runs before onCreateView and sets up what it uses: the
 * TwoFaRepository, the LoginData argument, the broker picker and a name-to-id map. The static
 * dispatchTwoFaMethod hands each verification method to the repository with a callback class, and
 * that class reports back through the PasswordLoginScreen methods here. startTwoFaActivity opens
 * TwoFaActivity, whose result returns to onActivityResult under request code 13.
 */
package app.twofa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.enums.ToggleState;
import com.brabetix.streaming.twofa.enums.VerificationMethod;
import com.brabetix.streaming.twofa.view.TwoFaActivity;
import com.brabetix.streaming.util.EditTextHelper;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.auth.TwoFaRepository;
import app.binding.NavigationBarBinding;
import app.broker.BrokerConfig;
import app.broker.BrokerEntry;
import app.broker.TwoFaConfig;
import app.dialog2.DialogHelper;
import app.message.ResultHandler;
import app.nav.FragmentHost;
import app.notification.net.PostRequestSender;
import app.session2.Session;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.LoginData;
import app.twofa.data.OtpChallenge;
import app.twofa.data.SelectUserData;
import app.twofa.data.TwoFaData;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ClickActionHandler;
import app.ui.ClickHandler;
import app.ui.SecondaryClickListener;
import renmevio.BrokerAdapter;
import renmevio.BrokerItem;
import renmevio.RenmeVioDialog;

public class LoginPcVerifyFragment extends BaseTwoFaFragment implements BrokerAdapter.RenmeVioListener, BaseTwoFaFragment.PasswordLoginScreen {
    public ImageView togglePasswordIcon;
    public ClearableEditTextView passwordInput;
    /**
     * LoginData read from the fragment arguments in onCreate; onCreateView reads its loginType for
     * the title and onActivityResult reads its sessionToken to choose the next step.
     */
    public LoginData loginPcData;
    public LinearLayout container;
    /**
     * Holds the toolbar's navigationTitle view, not a broker label; onCreateView sets it from
     * buildLoginTitle.
     */
    public AutofitTextView brokerNameText;
    public ClearableEditTextView usernameInput;

    /**
     * Shows the picked broker's name; refreshList reads this text back as the key into
     * brokerNameMap.
     */
    public TextView brokerNameView;
    public ImageView brokerLogo;
    public FragmentHost listener;
    public final ResultHandler resultHandler = ResultHandler.instance;
    /**
     * Broker display name to broker id, filled from the app config in onCreate. A later entry with
     * the same name overwrites an earlier one, and with no config the map stays empty.
     */
    public final HashMap<String, String> brokerNameMap = new HashMap<>();
    public TwoFaRepository presenter2;
    /**
     * Broker picker; onCreate sets this fragment as its listener, so selections arrive in
     * onBrokerSelected.
     */
    public RenmeVioDialog dialogFragment;
    public final Session session = Session.getInstance();

    public LoginPcVerifyFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on onCreate having run first: listener and loginPcData, both set there, are used
        // below.
        View root = inflater.inflate(R.layout.fragment_login_pc_verify_password, container, false);
        // viewId tracks the view being looked up so a missing one can be reported by name.
        int viewId = R.id.img_toggle_password;
        ImageView toggleIcon = androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
        if (toggleIcon != null) {
            viewId = R.id.login_pc_broker_logo_image_view;
            ImageView brokerLogoView = androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
            if (brokerLogoView != null) {
                viewId = R.id.login_pc_broker_name_text_view;
                TextView brokerNameTextView = androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                if (brokerNameTextView != null) {
                    viewId = R.id.login_pc_broker_selector_layout;
                    LinearLayout brokerSelector = androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                    if (brokerSelector != null) {
                        viewId = R.id.login_pc_password_edit_text;
                        ClearableEditTextView passwordEdit = androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                        if (passwordEdit != null) {
                            viewId = R.id.login_pc_password_image_view;
                            // The password and username image views are only checked for presence;
                            // they are not kept.
                            if (androidx.viewbinding.ViewBindings.findChildViewById(root, viewId) != null) {
                                viewId = R.id.login_pc_submit_button;
                                Button submitButton = androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                if (submitButton != null) {
                                    viewId = R.id.login_pc_username_edit_text;
                                    ClearableEditTextView usernameEdit = androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                    if (usernameEdit != null) {
                                        viewId = R.id.login_pc_username_image_view;
                                        if (androidx.viewbinding.ViewBindings.findChildViewById(root, viewId) != null) {
                                            // The layout root must be a LinearLayout for this
                                            // cast.
                                            LinearLayout root2 = (LinearLayout) root;
                                            View navigator = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.toolbar_navigation);
                                            if (navigator != null) {
                                                NavigationBarBinding navBind = NavigationBarBinding.bind(navigator);
                                                LinearLayout container2 = brokerSelector;
                                                this.container = container2;
                                                brokerNameText = navBind.navigationTitle;
                                                brokerLogo = brokerLogoView;
                                                brokerNameView = brokerNameTextView;
                                                usernameInput = usernameEdit;
                                                passwordInput = passwordEdit;
                                                togglePasswordIcon = toggleIcon;
                                                container2.setOnClickListener(new ActionClickListener2(this, 5));
                                                submitButton.setOnClickListener(new ClickHandler(this, 7));
                                                navBind.navigationIcon.setOnClickListener(new SecondaryClickListener(this, 9));
                                                navBind.navigationIconRight.setOnClickListener(new ActionClickListener3(this, 9));
                                                root2.setOnClickListener(new ClickActionHandler(this, 8));
                                                updateNavigationIcon(root2, listener.getStackSize());

                                                brokerNameText.setText(buildLoginTitle(loginPcData.loginType));
                                                // The username starts empty on each view creation,
                                                // and the broker row is forced visible.
                                                usernameInput.setText("");
                                                this.container.setVisibility(View.VISIBLE);
                                                passwordInput.setShowPassword(togglePasswordIcon);
                                                EditTextHelper.disableSelection(passwordInput);
                                                return root2;
                                            }
                                            // Reached only when the toolbar is missing, so the
                                            // exception below names it.
                                            viewId = R.id.toolbar_navigation;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId now holds the first ID whose lookup returned null; its resource name makes the
        // failure message readable.
        String resName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (FragmentHost) getActivity();
        // presenter2 is shared by all the 2FA callbacks through fragment.getRepository().
        presenter2 = new TwoFaRepository(getActivity(), resultHandler, new TwoFaRequests(), this.session, new PostRequestSender(resultHandler));
        // Requires arguments holding a LoginData under TWO_FA_LOGIN_PC_DATA.
        loginPcData = (LoginData) getArguments().getSerializable("TWO_FA_LOGIN_PC_DATA");
        BrokerConfig app = ((StreamingApplication) getActivity().getApplication()).appConfig;
        // With no app config the list is null. The picker still gets its bundle entry, but
        // brokerNameMap stays empty, so refreshList never finds a broker id.
        ArrayList<BrokerEntry> brokerList = app == null ? null : app.brokers;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("brokerList", brokerList);
        dialogFragment = new RenmeVioDialog();
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(true);
        RenmeVioDialog dialogFragment2 = dialogFragment;
        dialogFragment2.rememberEnabled = false;
        dialogFragment2.listener = this;
        if (brokerList != null) {
            for (BrokerEntry brokerEntry : brokerList) {
                String brokerName = brokerEntry.brokerName;
                brokerNameMap.put(brokerName, brokerEntry.brokerId);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the password whenever the screen stops, so it is not kept while the fragment is
        // in the background.
        passwordInput.setText("");
    }

    /** The broker picked in the broker list (the list here shows brokers only, no remembered accounts). */
    @Override
    public void onBrokerSelected(BrokerItem brokerItem) {
        brokerNameView.setText(brokerItem.name);
        brokerLogo.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        // The logo is cached on disk in all forms but bypasses the memory cache.
        com.bumptech.glide.Glide.with(activity).load(brokerItem.logoPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).into(brokerLogo);
    }

    @Override
    public void onRememberedAccountSelected(BrokerItem brokerItem) {
    }

    @Override
    public void refreshList() {
        // The shown name is mapped back to an id. Before any broker is picked, or for a name not
        // in the config, the lookup is null and nothing happens.
        String brokerText = brokerNameView.getText().toString();
        String brokerCode = brokerNameMap.get(brokerText);
        if (brokerCode != null) {
            Activity activity = getActivity();
            // BackgroundLoadTask is run via runOnUiThread with action 0, the broker id, this
            // fragment and the activity.
            activity.runOnUiThread(new BackgroundLoadTask(0, brokerCode, this, activity));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 is the request code startTwoFaActivity uses; only a successful result from
        // TwoFaActivity is handled.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // A missing RESULT_ACTION defaults to 1, and only action 3 continues below.
            int action = data.getIntExtra("RESULT_ACTION", 1);
            TwoFaData twoFaData = (TwoFaData) data.getSerializableExtra("TWO_FA_DATA");
            if (twoFaData == null) {
                return;
            }
            if (action == 3) {
                LastFavoriteItem loginData = twoFaData.loginData;
                String brokerId = loginData.brokerId;
                String accountNo = loginData.username;
                // The PC's session is looked up by the streaming username (as the saved-device path
                // passes it), not by the password.
                String password = loginData.getSttUsername();
                LoginData data2 = loginPcData;
                // With a session token already present, the session is requested directly. Without
                // one, the user is sent to SelectLoginTypeFragment carrying the same broker,
                // account and streaming username.
                if (data2.sessionToken != null) {
                    showProgress();
                    requestTwoFaSession(brokerId, accountNo, password, data2.sessionToken, new SessionFoundCallback(this, brokerId, accountNo, password));
                    return;
                }
                SelectUserData matchingUser = new SelectUserData(brokerId, accountNo, password);
                SelectLoginTypeFragment fragment = SelectLoginTypeFragment.newInstance(data2, matchingUser);
                listener.navigateToPage(fragment);
            }
        }
    }

    @Override
    public final void showErrorAndClearPassword(String message) {
        // Every callback's failure path goes through here, so each error leaves the password field
        // empty before the dialog shows.
        passwordInput.setText("");
        DialogHelper.showError(getActivity(), message);
    }

    @Override
    public final TwoFaRepository getRepository() {
        return presenter2;
    }

    @Override
    public final LoginData getLoginData() {
        return loginPcData;
    }

    @Override
    public final FragmentHost getNavigationHost() {
        return listener;
    }

    /**
     * Launches TwoFaActivity for device registration with request code 13, which onActivityResult
     * answers.
     */
    public static void startTwoFaActivity(PasswordLoginScreen fragment, LastFavoriteItem loginData, OtpChallenge challengeData) {
        TwoFaConfig twoFa = ((StreamingApplication) fragment.getActivity().getApplication()).appConfig.twoFaConfig;
        String brokerId = loginData.brokerId;
        // Country codes come from the app's two-factor config for this broker.
        List configList = com.brabetix.streaming.twofa.util.TwoFaUtils.getCountryCodes(twoFa, brokerId);
        BrokerEntry broker = fragment.findBroker(brokerId);
        // When findBroker returns null, all five contact and message fields are null in TwoFaData.
        String contactId = broker != null ? broker.phoneNo : null;
        String ruleId = broker != null ? broker.email : null;
        String ruleCompany = broker != null ? broker.url : null;
        String ruleBy = broker != null ? broker.twoFaMessage : null;
        String ruleDate = broker != null ? broker.twoFaUrl : null;
        Intent intent = new Intent(fragment.getActivity(), TwoFaActivity.class);
        // The request carries REGISTER_DEVICE, the login data, the country codes, the broker's
        // contact fields and the challenge built by the calling callback.
        TwoFaData data = new TwoFaData(DeviceAction.REGISTER_DEVICE, loginData, configList, false, ToggleState.HIDE, contactId, ruleId, ruleCompany, ruleBy, ruleDate, null, challengeData);
        intent.putExtra("TWO_FA_DATA", data);
        fragment.startActivityForResult(intent, 13);
    }

    /**
     * Routes a verification method to the repository call that performs it and pairs it with the
     * callback that handles the answer. Callbacks such as PasswordChangeCallback and
     * TwoFaErrorCallback call back into this method, so a login can pass through several methods
     * in turn. method must be non-null, since a switch on a null enum throws.
     */
    public static void dispatchTwoFaMethod(PasswordLoginScreen fragment, LastFavoriteItem loginData,
                                           VerificationMethod method, String identifier, long timeout) {
        switch (method) {
            case PASSWORD:
                // timeout is stored in the password and PDPA callbacks; PasswordChangeCallback
                // passes it on when it re-dispatches.
                fragment.getRepository().verifyPassword(loginData, identifier, new PasswordChangeCallback(fragment, loginData, timeout));
                return;
            case PDPA:
                fragment.getRepository().verifyPdpa(loginData, identifier, new DisclaimerListener(fragment, loginData, timeout));
                return;
            case DEVICE:
                // For DEVICE, the identifier is used as the device name.
                fragment.getRepository().verifyDevice(loginData, identifier, new DeviceRegisterCallback(fragment, identifier, loginData));
                return;
            // Any other method is ignored and no request is sent.
            default:
                return;
        }
    }
}
