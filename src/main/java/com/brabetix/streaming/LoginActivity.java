/*
 * Runs the pre-login screen. The user picks a broker, enters or recalls a username and password,
 * or unlocks a stored password with the biometric prompt, and the activity then runs one of two
 * login paths before it hands off to BeforePostLoginActivity. ACCESS logins for brokers in the
 * two-factor enabled list go through LoginFlowCallbacks and DeviceLoginService, with disclaimer
 * and TwoFaActivity screens whose results come back in onActivityResult. Every other login runs
 * performLogin's AsyncTask, which fetches server info, logs in, applies a Firmware to the shared
 * R2d2Client connection and fills the UserSession singleton, and both paths end in finishLogin and
 * goToBeforePostLogin. Startup messages wait in UpdateDialogs and are shown one at a time by the
 * showNext calls in onResume and in each dialog's close handler, while request codes and one-shot
 * flags tie each returning screen to the branch that handles it.
 */
package com.brabetix.streaming;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;
import com.brabetix.r2d2.Firmware;
import com.brabetix.r2d2.R2d2Client;
import e6.ActivityCallback;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.r2d2.message.TypedMessage;
import com.brabetix.r2d2.message.TextMessage;
import com.brabetix.streaming.util.ApiRequest;
import app.subscription.SubscriptionRequest;
import app.trading.RequestType;
import analytics.StatBuilderFactory;
import app.analytics2.ApiEvent;
import app.sense.action.ActionClient;
import features.FeatureNames;
import com.brabetix.streaming.analytics.AnalyticsReporter;
import com.brabetix.streaming.analytics.AnalyticsTracker;
import com.brabetix.streaming.analytics.UserIdHasher;
import com.brabetix.streaming.brokerlogo.BrokerLogoDownloader;
import com.brabetix.streaming.brokerlogo.BrokerLogoManager;
import app.menu2.AccessMainActivityHolder;
import com.brabetix.streaming.customize.CustomizeManager;
import app.deeplink.AppLink;
import app.deeplink.AuthMode;
import app.analytics.AppSettings;
import response.AfterLoginResponse;
import com.brabetix.streaming.data.responsemessage.LoginResponse;
import com.brabetix.streaming.data.responsemessage.ServerInfoResponse;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import fingerprint.AuthLauncher;
import fingerprint.AuthFactory;
import auth.biometric.BiometricCallback;
import com.brabetix.streaming.login.DetailBuildDialogFragment;
import com.brabetix.streaming.login.DetailDialogFragment;
import app.dialog5.OptionsDialog;
import com.brabetix.streaming.login.WhatNewDialogFragment;
import com.brabetix.streaming.login.exception.LoginException;
import app.auth2.PrivacyOptions;
import com.brabetix.streaming.login.model.SSOInGetSessionRequest;
import com.brabetix.streaming.login.model.SSOInParams;
import com.brabetix.streaming.login.service.DeviceLoginService;
import com.brabetix.streaming.login.service.SsoErrorParser;
import com.brabetix.streaming.login.service.SsoLoginService;
import com.brabetix.streaming.manageaccountlist.ManageAccountListActivity;
import com.brabetix.streaming.mymenu.disclaimer.view.DisclaimerActivity;
import com.brabetix.streaming.mymenu.stockscreener.cache.CriteriaCache;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;
import com.brabetix.streaming.prelogin.ForceChangePINDialogFragment;
import com.brabetix.streaming.prelogin.ForceChangePasswordDialogFragment;
import app.broker.BrokerConfig;
import app.notify.FileOpener;
import app.broker.BrokerEntry;
import app.broker.ForceChangePinDialog;
import com.brabetix.streaming.prelogin.NewForceChangePasswordDialogFragment;
import app.broker.TwoFaConfig;
import app.broker.Country;
import com.brabetix.streaming.request.AfterLoginRequest;
import com.brabetix.streaming.request.LoginRequests;
import renmevio.BrokerItem;
import com.brabetix.streaming.selectbrokerdialog.SelectBrokerNameAdapter;
import com.brabetix.streaming.selectbrokerdialog.SelectBrokerNameDialogFragment;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.storage.ScreenerStorage;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.theme.ThemeColorManager;
import app.twofa.data.OtpChallenge;
import app.twofa.data.LastFavoriteItem;
import app.twofa.data.TwoFaStatus;
import app.twofa.data.TwoFaData;
import com.brabetix.streaming.twofa.data.TwoFaDisclaimerData;
import com.brabetix.streaming.twofa.enums.ToggleState;
import com.brabetix.streaming.twofa.enums.TelNoAction;
import com.brabetix.streaming.twofa.enums.VerificationMethod;
import com.brabetix.streaming.twofa.enums.DeviceAction;
import com.brabetix.streaming.twofa.model.LoginRequest;
import com.brabetix.streaming.twofa.model.LoginActionRequest;
import com.brabetix.streaming.twofa.model.DeviceRegisterRequest;
import com.brabetix.streaming.twofa.service.LoginFlowCallbacks;
import com.bumptech.glide.manager.a_2;
import com.brabetix.streaming.twofa.util.TwoFaUtils;
import com.brabetix.streaming.twofa.view.TwoFaActivity;
import com.brabetix.streaming.twofa.view.TwoFaLoginPcActivity;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.SystemServerValue;
import com.brabetix.streaming.user.value.UserLoginInfo;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.DeviceInfo;
import com.brabetix.streaming.util.LogoChecksumStore;
import com.brabetix.streaming.util.ActivityNavigator;
import com.brabetix.streaming.util.RequestFactory;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.AppConfig;
import app.session2.Session;
import disclaimer.DisclaimerRequester;
import app.order.types.StreamingRequestType;
import com.google.protobuf.TwoFaRequests;
import app.auth.TwoFaRepository;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.widget.StreamingWidget;
import com.squareup.okhttp.OkHttpClient;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listener for the update-dialog queue, both force-change dialogs and both broker pickers, so all
 * of their callbacks come back to this one instance and read or write its fields.
 */
public class LoginActivity extends FragmentActivity implements ActivityCallback, UpdateDialogs.Listener,
        ForceChangePINDialogFragment.ForceChangePINDialogFragmentListener,
        ForceChangePasswordDialogFragment.ForceChangePasswordDialogListener,
        SelectBrokerNameAdapter.RenmeVioListener, renmevio.BrokerAdapter.RenmeVioListener {
    private static final Logger logger;
    /**
     * Set by setOpenAccountResult and read in onResume, which shows the success alert once and
     * then resets this field and openAccountMessage. Being static, it outlives the instance that
     * set it.
     */
    static boolean openAccountSuccess;
    /**
     * Optional text that replaces the default success message in onResume; null means the string
     * resource is used. setOpenAccountResult sets it to null, so only code that writes it directly
     * can supply custom text.
     */
    private static String openAccountMessage;
    /** Cleared by the alert's dismiss button (DialogButtonListener kind 0). */
    public static boolean isAlertShowing;
    /**
     * The application object, cast in onCreate; its appConfig supplies the broker list, the
     * two-factor config, the update messages and the logo checksum that this screen reads.
     */
    public StreamingApplication streaming;
    /**
     * Shared by both login paths: performLogin creates it when isLogout is true, showProgress
     * replaces it, and onStop, dismissProgress, onCancelled and the failure branch close it. Its
     * max is 4, one step per progress message after the first.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.pre_login_spinner_c_broker)
    public LinearLayout brokerList;
    @BindView(R.id.pre_login_et_username)
    public EditText username;
    @BindView(R.id.pre_login_btn_manage_account)
    Button btnManageAccount;
    @BindView(R.id.text_broker_name)
    public TextView tvBrokerName;
    @BindView(R.id.pre_login_btn_forgot_password)
    TextView btnForgotPassword;
    @BindView(R.id.image_broker_logo)
    public ImageView ivBrokerLogo;
    @BindView(R.id.pre_login_et_password)
    public EditText password;
    ImageView imgTogglePassword;
    @BindView(R.id.pre_login_btn_login)
    public View btnLogin;
    @BindView(R.id.pre_login_tv_copyright)
    TextView versionString;
    @BindView(R.id.pre_login_btn_option)
    public Button btnOption;
    @BindView(R.id.pre_login_ic_remember)
    public CheckBox rememberIcon;
    /**
     * Taken once when the activity object is built. The same connection is disconnected before
     * each attempt, receives the Firmware on a direct login and carries every two-factor POST and
     * GET made here.
     */
    R2d2Client r2d2Client = EventDispatcher.getClient();
    /**
     * Display list whose first entry is the select-broker prompt, followed by the broker names in
     * config order.
     */
    ArrayList<String> brokerNames = new ArrayList<>();
    public UserSession userSession = UserSession.getInstance();
    /**
     * Queue of startup dialogs filled in onCreate; showNext shows one entry, and each dialog's
     * close handler calls it again to reach the next.
     */
    public UpdateDialogs updateDialogs;
    /**
     * Written by the login task's background step and read in onPostExecute. Each direct login
     * attempt clears them before its task starts.
     */
    LoginResponse.ForceChange forceChangeResponse = null;
    LoginResponse.ErrorDetail errorDetail = null;
    /**
     * Kept so onPause can cancel a login still in progress; a cancelled task runs onCancelled
     * instead of onPostExecute.
     */
    AsyncTask<Void, Integer, String> loginTask = null;
    /**
     * Maps the broker name shown in tvBrokerName to its id. Every lookup of the current broker
     * goes through the label text, so the label must hold a name from this map; with duplicate
     * names the later config entry wins.
     */
    public HashMap<String, String> brokerIdsByName = new HashMap<>();
    /**
     * Reverse of brokerIdsByName, used by proceedLogin to turn an id back into the display name
     * that finishLogin then looks up again.
     */
    private HashMap<String, String> brokerNamesById = new HashMap<>();
    /**
     * Set from the login response's resetFingerprint when a direct login fails; when true,
     * onPostExecute wipes the stored credentials of the saved account for this user and broker if
     * that account is confirmed.
     */
    public boolean saveCredentials = false;
    public AuthLauncher fingerprintManager = null;
    /**
     * When false, the next focus change of the password field, gained or lost, skips the biometric
     * prompt and only sets it back to true. doLogin clears it, so the focus loss caused by
     * clearInputFocus in the same tap consumes it.
     */
    public boolean fingerprintPrompted = true;
    /**
     * Parameters sent with the LOGIN event after success: method is password or biometric, and
     * isBiometricAvailable records whether AuthFactory returned a helper.
     */
    public HashMap<String, String> analyticsParams = new HashMap<>();

    /**
     * Set by onActivityResult for request 7 so that the onResume after the return stops early;
     * onActivityResult runs before onResume when a started activity returns a result.
     */
    private boolean disclaimerReturned = false;
    /**
     * The same one-shot role for the SSO screen, request 12.
     */
    private boolean ssoReturned = false;
    /**
     * The same one-shot role for TwoFaActivity results, request 13, set only for actions 1, 3 and
     * 4 with a TwoFaData present.
     */
    private boolean twoFaResultPending = false;
    /**
     * The same one-shot role for the two two-factor disclaimer screens, requests 9 and 10.
     */
    private boolean disclaimerResultPending = false;
    /**
     * The same one-shot role for the PC-login screen, request 14.
     */
    private boolean authorizePcReturned = false;
    public AlertDialog infoDialog;
    /**
     * Created once in onCreate from the config broker list and reused; the click handler refreshes
     * its username, brokerCode and listener before each show.
     */
    private SelectBrokerNameDialogFragment brokerDialog;
    public AlertDialog announcementDialog;
    /**
     * Runs the last stage of the two-factor path; see startDeviceLogin.
     */
    private DeviceLoginService loginHelper;
    /**
     * Wraps the two-factor API calls. Its client and context fields are also used directly by the
     * methods below that build their own requests.
     */
    public LoginFlowCallbacks loginFlow;

    /**
     * Resets the open-account result so the next onResume shows no success alert.
     */
    public static void clearOpenAccountResult() {
        openAccountSuccess = false;
        openAccountMessage = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        streaming = (StreamingApplication) getApplicationContext();
        // appConfig is null when the process started without going through the splash. The session
        // is cleared and the whole screen setup is skipped.
        if (streaming.appConfig == null) {
            UserSession.getInstance().clear();
            goToSplash();
        } else {
            this.setContentView(R.layout.activity_login);
            // Binds the BindView fields and the click, long-click and touch handlers; every bound
            // field is null before this call.
            ButterKnife.bind(this);

            ((ClearableEditTextView)username).skipColoring = true;
            ((ClearableEditTextView)password).skipColoring = true;

            // The same list feeds the picker dialog and the two broker maps built below.
            ArrayList<BrokerEntry> loginBrokerList = streaming.appConfig.brokers;
            brokerDialog = SelectBrokerNameDialogFragment.newInstance(loginBrokerList);
            brokerDialog.setCancelable(true);

            // Index 0 of brokerNames is the prompt string, so broker names start at index 1.
            brokerNames.add(getString(R.string.selectBroker));
            // Without a broker list the screen cannot log in, so goToSplash is called; the setup
            // below still runs on this instance, but finish has already been requested.
            if (loginBrokerList != null) {
                for (BrokerEntry lb : loginBrokerList) {
                    brokerNames.add(lb.brokerName);
                    brokerIdsByName.put(lb.brokerName, lb.brokerId);
                    brokerNamesById.put(lb.brokerId, lb.brokerName);
                }

                versionString.setText(DeviceInfo.getVersionText(this));
                // The option button is visible only in debug mode; performLogin and
                // startTwoFaLogin can also switch debug mode on and show it.
                if (streaming.debugMode) {
                    btnOption.setVisibility(View.VISIBLE);
                } else {
                    btnOption.setVisibility(View.INVISIBLE);
                }

            } else {
                goToSplash();
            }

            // A remembered account with a non-empty id restores the username, broker label and
            // logo, checks remember and shows the forgot-password button. The password field is
            // emptied, so it must be typed or supplied by the biometric prompt.
            AccountInfo rememberEntry = StoragePrefs.getRememberedEntry(getApplicationContext());
            if(rememberEntry != null && rememberEntry.getAccountId() != null && rememberEntry.getAccountId().length() > 0) {
                username.setText(rememberEntry.getAccountId());
                // getTierValue turns the stored broker code into the label text; that text must
                // match a key of brokerIdsByName for later lookups to find the id.
                tvBrokerName.setText(streaming.getTierValue(rememberEntry.getBrokerCode()));
                ivBrokerLogo.setVisibility(View.VISIBLE);

                // Logos are read from the app's files directory under brokerlogo/logos, named
                // logo- followed by the broker code and .png; refreshList and
                // resumeCustomizedLogin build the same path.
                Glide.with(this).load(
                        getFilesDir().getPath() + "/brokerlogo/logos/logo-" + rememberEntry.getBrokerCode() + ".png").
                        into(ivBrokerLogo);
                password.setText("");
                rememberIcon.setChecked(true);
                showForgotPasswordButton();
            }
            else {
                username.setText("");
                password.setText("");
                tvBrokerName.setText(getString(R.string.selectBroker));
                rememberIcon.setChecked(false);
                ivBrokerLogo.setVisibility(View.GONE);
            }

            // The announcement is queued only while the broker config says it has not been read. A blank or
            // whitespace-only message counts as none.
            boolean showUpdateFromBackground = !BrokerConfig.announcementRead;
            // Set when the launching intent asks for the logout message; onNewIntent copies this
            // extra from later intents into the current one.
            boolean showLogout = getIntent().getBooleanExtra("SHOW_LOGOUT_MSG", false);
            // isNewVersion decides whether the what's-new list is queued for this release.
            boolean showPatchNote = StoragePrefs.isNewVersion(AppContextHolder.getInstance().context,
                    "3.6.3");
            String updateMessage = streaming.appConfig.forceUpdateMessage;
            String updateType = streaming.appConfig.forceUpdateType;

            // UpdateDialogs receives every possible message here; nothing is shown until onResume
            // calls showNext.
            updateDialogs = (new UpdateDialogs(this));
            updateDialogs.forceUpdateMessage = updateMessage;
            updateDialogs.forceUpdateType = updateType;
            if (showUpdateFromBackground) {
                String updateFromBackground = BrokerConfig.announcement;
                if (updateFromBackground != null && updateFromBackground.trim().isEmpty()) {
                    updateFromBackground = null;
                }
                updateDialogs.announcement = updateFromBackground;
            }

            // The logout text is a fixed English string rather than a resource.
            if (showLogout) {
                updateDialogs.logoutMessage = "Thank you for using our service.";
            }

            if (showPatchNote) {
                ArrayList<String> announceList = streaming.appConfig.whatsNew;
                updateDialogs.whatsNew = announceList;
            }

            // Both helpers share the client and the session singleton; loginFlow handles the
            // two-factor requests and loginHelper the final device login.
            loginFlow = new LoginFlowCallbacks(this,
                    r2d2Client,
                    new TwoFaRequests(),
                    userSession);
            loginHelper = new DeviceLoginService(streaming,
                    this,
                    r2d2Client,
                    userSession);

            // The picker receives the current username and the id of the displayed broker; the
            // isAdded check stops a second tap from adding the fragment again while it is showing.
            brokerList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String previousUser = getUsername();

                    String brokerName = tvBrokerName.getText().toString();
                    String brokerId = brokerIdsByName.get(brokerName);
                    brokerDialog.username = previousUser;
                    brokerDialog.brokerCode = brokerId;
                    brokerDialog.listener = LoginActivity.this;
                    if (!brokerDialog.isAdded()) {
                        brokerDialog.show(getFragmentManager(), "BrokerList");
                    }
                }
            });

            // The keyboard's Done action on the password field acts like a tap on the login
            // button; returning false for other actions leaves them to the default handling.
            password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btnLogin.performClick();
                        return true;
                    }
                    return false;
                }
            });

            // Refreshes broker logos off the main thread each time the screen is created. A
            // download happens only when the manager has no logo checksum or its checksum differs
            // from the one LogoChecksumStore loads.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    LoginActivity context = LoginActivity.this;
                    String consumerKey = streaming.getConsumerKey();
                    String logoZipMD5 = streaming.appConfig.logoZipMd5;
                    // logoZipMd5 from the app config becomes the checksum compared with the stored
                    // one.
                    BrokerLogoManager brokerLogoManager = new BrokerLogoManager(logoZipMD5);
                    boolean checksum = brokerLogoManager.logo.equals("") ? true :
                            !LogoChecksumStore.load(context).equals(brokerLogoManager.logo);
                    if (checksum) {
                        long start = System.currentTimeMillis();

                        // The downloader instance is created lazily and kept in a static field, so
                        // later screens reuse it.
                        if (BrokerLogoDownloader.instance == null) {
                            BrokerLogoDownloader.instance = new BrokerLogoDownloader();
                        }
                        BrokerLogoDownloader.download(context, consumerKey, brokerLogoManager,
                                LoginActivity.this);

                        long stop = System.currentTimeMillis();
                        new StringBuilder("Load File Timestamp: ").append(stop - start);
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // AuthFactory.create may return null; later uses check fingerprintManager for null
            // before calling it.
            fingerprintManager = AuthFactory.create(this);
            // The fingerprint prompt is tied to the password field gaining focus. This only
            // happens when AuthFactory returned a helper.
            if (fingerprintManager != null) {
                password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // A false flag is consumed by any focus change and the prompt only opens
                        // on a focus gain while the flag is true.
                        if (fingerprintPrompted) {
                            if (hasFocus) {
                                startFingerprintLogin();
                            }
                        }
                        else {
                            fingerprintPrompted = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * A broker chosen in the picker starts a fresh form: username and password are emptied and
     * remember is unchecked. The logo is loaded with disk and memory caching off, so a file
     * replaced on disk is shown instead of a cached copy.
     */
    @Override
    public final void onBrokerSelected(BrokerItem broker) {
        tvBrokerName.setText(broker.name);
        ivBrokerLogo.setVisibility(View.VISIBLE);
        username.setText("");
        password.setText("");
        rememberIcon.setChecked(false);
        Glide.with(this)
                .load(broker.logoPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivBrokerLogo);
        showForgotPasswordButton();
    }

    /**
     * A remembered account fills the username and checks remember, then offers the biometric
     * prompt at once; startFingerprintLogin does nothing unless a confirmed saved account exists
     * for that user and broker.
     */
    @Override
    public final void onRememberedAccountSelected(BrokerItem broker) {
        tvBrokerName.setText(broker.name);
        username.setText(broker.username);
        ivBrokerLogo.setVisibility(View.VISIBLE);
        password.setText("");
        rememberIcon.setChecked(true);
        Glide.with(this)
                .load(broker.logoPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivBrokerLogo);
        startFingerprintLogin();
        showForgotPasswordButton();
    }

    /**
     * Reloads the displayed logo; the local brokerName holds the broker id found for the label
     * text, and nothing happens when the label has no id, as with the select-broker prompt.
     */
    @Override
    public final void refreshList() {
        final String brokerName = brokerIdsByName.get(tvBrokerName.getText().toString());

        if (brokerName != null) {
            // Posting through runOnUiThread puts the view and Glide calls on the main thread
            // whichever thread calls refreshList; load errors are only printed.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ivBrokerLogo.setVisibility(View.VISIBLE);
                        Glide.with(LoginActivity.this)
                                .load(getFilesDir().getPath() + "/brokerlogo/logos/logo-" + brokerName + ".png")
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivBrokerLogo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }


    /**
     * CLEAR_TOP removes activities above an existing splash instance and finish removes this
     * screen, so the splash runs its setup again.
     */
    private void goToSplash() {
        Intent splashScreen = new Intent(LoginActivity.this, SplashActivity.class);
        splashScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LoginActivity.this.startActivity(splashScreen);
        LoginActivity.this.finish();
    }


    /**
     * Wraps the base context with ViewPump so its view-inflation interceptors apply to this
     * screen's layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    static {
        logger = LoggerFactory.getLogger(LoginActivity.class);
    }


    /**
     * Each one-shot flag marks a return from a screen started for a result. The first set flag is
     * cleared and the method stops, so neither the splash check nor the dialog queue runs again;
     * only one flag is consumed per call.
     */
    @Override
    public void onResume() {
        super.onResume();
        StreamingWidget.resetWidget(this);

        if (this.disclaimerReturned) {
            this.disclaimerReturned = false;
            return;
        }
        if (this.ssoReturned) {
            this.ssoReturned = false;
            return;
        }
        if (this.disclaimerResultPending) {
            this.disclaimerResultPending = false;
            return;
        }
        if (this.twoFaResultPending) {
            this.twoFaResultPending = false;
            return;
        }
        if (this.authorizePcReturned) {
            this.authorizePcReturned = false;
            return;
        }
        // FROM_SPLASH comes from the launching intent or from onNewIntent. onStop writes false
        // into it, so a later resume with no flag set and no new intent sends the user back to the
        // splash.
        final boolean check = getIntent().getBooleanExtra("FROM_SPLASH", false);
        // Screener criteria held by CriteriaCache are cleared on every resume that gets past the
        // flags.
        new CriteriaCache(this).clear();

        new StringBuilder("Check from Splash: ")
                .append(check)
                .append(", ")
                .append(getIntent().getExtras() != null ? getIntent().getExtras().get("FROM_SPLASH") : null);

        if (!check) {
            goToSplash();
        } else {
            // The open-account alert is shown once: both static fields are reset right after, so
            // the next resume skips it. A custom message, when set, replaces the default text.
            if (LoginActivity.openAccountSuccess) {
                final String title = getString(R.string.openac_success_title);
                String text = getString(R.string.openac_success_message);
                if (LoginActivity.openAccountMessage != null) {
                    text = LoginActivity.openAccountMessage;
                }
                AlertDialogHelper.showAlert(this, title, text, new OpenAccountSuccessListener(this));
                LoginActivity.openAccountSuccess = false;
                LoginActivity.openAccountMessage = null;
            }
            // Starts or continues the startup dialog queue; each dialog's close handler calls
            // showNext again to chain the rest.
            updateDialogs.showNext();
        }

        if (DeviceInfo.isDebuggable(this)) {
            new StringBuilder("SCREEN: ").append(DeviceInfo.getScreenSize(this))
                    .append(", DENSITY: ").append(DeviceInfo.getDensity(this));
        }
    }


    /**
     * Shows the biometric prompt only when the displayed broker has an id, the username is not
     * empty, a saved account exists for that pair, the account is confirmed and AuthFactory
     * returned a helper; otherwise it returns without any message. On success the stored password
     * fills the field and the login runs as if the user had logged in, tagged as biometric.
     */
    public final void startFingerprintLogin() {
        String previousUser = this.getUsername();
        String brokerId = null;
        String brokerName = null;

        if (this.tvBrokerName.getText() != null) {
            brokerName = this.tvBrokerName.getText().toString();
        }

        if (brokerName != null) {
            brokerId = this.brokerIdsByName.get(brokerName);
        }
        AccountInfo ent = null;
        if (brokerId != null) {
            if (!"".equals(previousUser)) {
                ent = StoragePrefs.loadAccount(this, previousUser, brokerId);
            }

            if (this.fingerprintManager != null && ent != null && ent.isConfirmed()) {
                this.fingerprintManager.authenticate(this, this.getSupportFragmentManager(), ent, brokerName, new BiometricCallback() {
                    @Override
                    public final void onSuccess(@Nullable String password) {
                        // The parameters are set before loginWithCustomizeData, which leaves
                        // method biometric in place instead of relabelling it as a password login.
                        LoginActivity.this.analyticsParams.put("method", "biometric");
                        LoginActivity.this.analyticsParams.put("isBiometricAvailable", String.valueOf(LoginActivity.this.fingerprintManager != null));
                        LoginActivity.this.password.setText(password);
                        LoginActivity.this.loginWithCustomizeData();
                    }

                    @Override
                    public final void onCancel() {
                        // A cancelled biometric prompt is reported with the unavailable title and
                        // detail; the dialog only informs, and the user can still type the
                        // password.
                        AlertDialogHelper.showDialog(LoginActivity.this,
                                LoginActivity.this.getResources().getString(R.string.fingerprint_unavailable_title),
                                LoginActivity.this.getResources().getString(R.string.fingerprint_unavailable_detail), null, true, false);
                    }

                    @Override
                    public final void onError(String message) {
                        AlertDialogHelper.showDialog(LoginActivity.this, LoginActivity.this.getString(R.string.alert_error), message, null, true, false);
                    }

                    // Left empty, so this cancel path shows nothing.
                    public final void onCancelled() {}
                });
            }
        }
    }

    /**
     * A login still running is cancelled when the screen pauses; cancel(true) interrupts the
     * worker, and onCancelled then resets the session, the connection, the progress dialog and the
     * password.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.loginTask != null) {
            if (this.loginTask.getStatus() == AsyncTask.Status.RUNNING) {
                this.loginTask.cancel(true);
            }
        }

    }

    /**
     * The flag is cleared before loginWithType calls clearInputFocus, so the focus loss on the
     * password field does not open the biometric prompt.
     */
    @OnClick(R.id.pre_login_btn_login)
    public void doLogin(View v) {
        this.fingerprintPrompted = false;
        this.putLoginMethodParams();
        this.loginWithType(AuthMode.ACCESS, null);
    }

    /**
     * Tags the attempt as a password login for the LOGIN event sent after success.
     */
    private void putLoginMethodParams() {
        this.analyticsParams.put("method", "password");
        this.analyticsParams.put("isBiometricAvailable", String.valueOf(this.fingerprintManager != null));
    }

    /**
     * Deep-link data held by AccessMainActivityHolder decides the auth mode and SSO parameter;
     * without it the login is a plain ACCESS one with no token. Used by the biometric success and
     * by the force-change retries.
     */
    public final void loginWithCustomizeData() {
        AppLink accessData = AccessMainActivityHolder.getInstance().current;
        if (accessData != null) {
            // A biometric attempt keeps its method tag; anything else is relabelled as a password
            // login. Without deep-link data the parameters are left as they are.
            if (!"biometric".equals(this.analyticsParams.get("method"))) {
                this.putLoginMethodParams();
            }
            this.loginWithType(accessData.authMode, accessData.ssoParam);
        } else {
            this.loginWithType(AuthMode.ACCESS, null);
        }

    }

    /**
     * True when the broker id of the displayed label is in the config's two-factor enabled list.
     * Any exception, such as a null config or two-factor config, gives false and sends the login
     * down the direct path.
     */
    private boolean isTwoFaBroker() {
        try {
            CharSequence rawBrokerName = this.tvBrokerName.getText();
            final String brokerId;
            String brokerName;

            if (rawBrokerName != null) {
                brokerName = this.tvBrokerName.getText().toString();
            } else {
                brokerName = null;
            }

            if (brokerName != null) {
                brokerId = brokerIdsByName.get(brokerName);
            } else {
                brokerId = null;
            }
            return streaming.appConfig.twoFaConfig.getEnabledBrokers().contains(brokerId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only ACCESS logins for two-factor brokers take the two-factor path; SSO and session modes go
     * to performLogin with isLogout true, so it draws its own progress dialog.
     */
    public final void loginWithType(AuthMode loginType, String ssoSessionToken) {
        // Hides the keyboard and drops focus from both fields before any dialog appears.
        clearInputFocus();
        boolean isAccessLogin = loginType == AuthMode.ACCESS;

        if (isTwoFaBroker() && isAccessLogin) {
            this.startTwoFaLogin(ssoSessionToken);
        } else {
            this.performLogin(loginType, ssoSessionToken, true);
        }

    }

    /**
     * The build-detail dialog opens only when the option button is visible and the app is
     * debuggable; returning true consumes the long press so no click follows.
     */
    @OnLongClick(R.id.pre_login_btn_login)
    public boolean doLoginDetail(View v) {
        if (this.btnOption.getVisibility() == View.VISIBLE && DeviceInfo.isDebuggable(this)) {
            new DetailBuildDialogFragment().show(this.getFragmentManager(), this.getString(R.string.build_detail));
        }

        return true;
    }

    @OnClick(R.id.pre_login_btn_option)
    public void doOption(View v) {
        new OptionsDialog().show(this.getSupportFragmentManager(), this.getString(R.string.login_option));
    }

    /**
     * CLEAR_TOP reuses an existing account-list screen instead of stacking another one on top.
     */
    @OnClick(R.id.pre_login_btn_manage_account)
    public void doManageAccountList(View v) {
        Intent manageAccountListIntent = new Intent(LoginActivity.this, ManageAccountListActivity.class);
        manageAccountListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LoginActivity.this.startActivity(manageAccountListIntent);
    }

    /**
     * Unlike doLoginDetail, this long press shows the data-detail dialog without the debuggable
     * check; the option button is only reachable while it is visible.
     */
    @OnLongClick(R.id.pre_login_btn_option)
    public boolean doOpenDetail(View v) {
        new DetailDialogFragment().show(this.getFragmentManager(), this.getString(R.string.data_detail));

        return true;
    }

    /**
     * Touches outside the inputs hide the keyboard and clear focus; returning true consumes the
     * touch.
     */
    @OnTouch(R.id.pre_login_view_outside)
    public boolean pageTouch() {
        clearInputFocus();
        return true;
    }

    /**
     * Opens the broker's online account-opening URL when the config enables it, otherwise
     * navigator target 4 with a slide-up animation.
     */
    @OnClick(R.id.pre_login_btn_request_data)
    public void doOpenAccount(View v) {
        AnalyticsReporter.report(this, "PRE_LOGIN_OPEN_NEW_ACCOUNT", null);

        BrokerConfig idt = streaming.appConfig;

        if (idt.eOpenAccountEnabled) {
            FileOpener.viewUri(this, android.net.Uri.parse(idt.eOpenAccountUrl));

        } else {
            ActivityNavigator.getInstance().startTarget(this, (byte) 4);

            this.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.nothing);
        }
    }

    /**
     * Opens navigator target 3 with the current broker id. When a target entry is registered, its
     * request code is used with startActivityForResult; otherwise the intent starts without one.
     * The second overridePendingTransition replaces the first, so the slide-up animation is the
     * one applied.
     */
    public void doForgotPassword(View v) {
        AnalyticsReporter.report(this, "PRE_LOGIN_FORGOT_PASSWORD", null);
        String brokerId = this.brokerIdsByName.get(this.tvBrokerName.getText());
        ActivityNavigator navigator = ActivityNavigator.getInstance();
        Byte page = (byte) 3;
        Intent i = navigator.createIntent(this, page);
        i.putExtra("brokerId", brokerId);
        if (navigator.targets.get(page) != null) {
            startActivityForResult(i, navigator.targets.get(page).requestCode.intValue());
        } else {
            startActivity(i);
        }

        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.nothing);
    }

    /**
     * Direct login. It validates the form, shows the progress dialog when isLogout is true, drops
     * any active connection and runs an AsyncTask whose authenticate step fetches server info,
     * logs in, loads after-login settings, applies the Firmware, subscribes to the market list and
     * loads customization and settings. onPostExecute then finishes the login or routes the error
     * to the matching dialog. The two-factor path reaches this through onLegacyLogin with isLogout
     * false and reuses the dialog that showProgress opened.
     */
    void performLogin(AuthMode loginType, String ssoSessionToken, boolean isLogout) {
        final long loginStart = System.currentTimeMillis();
        final String username = this.getUsername();
        final String password = this.getPassword();
        String brokerId = null;
        String brokerName = null;

        if (this.tvBrokerName.getText() != null) {
            brokerName = this.tvBrokerName.getText().toString();
        }

        if (brokerName != null) {
            brokerId = this.brokerIdsByName.get(brokerName);
        }

        // An empty username with this fixed password is not sent anywhere: it switches debug mode
        // on, shows the option button and empties the field.
        if (username.length() <= 0 && password.equals("1111111111")) {
            this.btnOption.setVisibility(View.VISIBLE);
            this.streaming.debugMode = true;
            this.password.setText("");
        }
        else {
            final String loginBrokerName = brokerName;
            final String loginBrokerId = brokerId;
            // A missing or empty broker id means the label still shows the prompt or a name not in
            // the config, so the select-broker message is shown instead.
            if (loginBrokerId != null && loginBrokerId.length() > 0) {
                // The missing-field text grows as the checks run: an empty username alone gives
                // username, an empty password alone gives password, and both give username and
                // password, inside Please enter your … .
                String message = "";
                if (username.length() <= 0) {
                    message = "username";
                }

                // The password is required only for ACCESS; SSO and session modes may log in with
                // an empty field.
                if (loginType == AuthMode.ACCESS && password.length() <= 0) {
                    if (message.length() <= 0) {
                        message += "password";
                    } else {
                        message += " and password";
                    }
                }

                if (message.length() > 0) {
                    AlertDialogHelper.showMessage(this, "Please enter your " + message + ".", null, true);
                } else {
                    // With deep-link data present, remember is unchecked when no saved account
                    // exists for this username and broker, so a linked login to an unknown account
                    // is not remembered.
                    final AppLink accessData = AccessMainActivityHolder.getInstance().current;
                    if(accessData != null) {
                        AccountInfo ent = StoragePrefs.loadAccount(this, username, loginBrokerId);
                        if(ent == null) {
                            this.rememberIcon.setChecked(false);
                        }
                    }

                    // Captured now because onPostExecute reads it later, after the checkbox could
                    // have changed.
                    final boolean needSaveRemember = rememberIcon.isChecked();

                    // SSO when both the requested and the customize data login type are the same session type
                    boolean isCurrentClickLoginCustomizeData = accessData != null &&
                            loginType == AuthMode.SESSION_STT &&
                            accessData.authMode == AuthMode.SESSION_STT;

                    boolean isOldOauthClickLoginCustomizeData = accessData != null &&
                            loginType == AuthMode.OAUTH_SESSION_STT &&
                            accessData.authMode == AuthMode.OAUTH_SESSION_STT;

                    // isSSO is true only when the requested mode and the linked mode are both
                    // SESSION_STT or both OAUTH_SESSION_STT; it makes authenticate call
                    // loginWithSession with the SSO username and password that onActivityResult
                    // stored for request 12.
                    final boolean isSSO = isCurrentClickLoginCustomizeData || isOldOauthClickLoginCustomizeData;

                    // Clears the held deep-link data when its credentials belong to another user
                    // or broker; the local accessData above still refers to the object read before
                    // this call.
                    LoginActivity.checkCustomizeAuthorization(username, loginBrokerId, accessData);

                    // With isLogout false the caller already shows a dialog, and publishProgress
                    // then advances that one.
                    if (isLogout) {
                        this.progressDialog = new ProgressDialog(this);
                        this.progressDialog.setProgress(0);
                        this.progressDialog.setTitle(this.getString(R.string.login));

                        this.progressDialog.setMessage(this.getProgressMessage(0));
                        // Style 1 is the horizontal bar; max 4 matches the four publishProgress
                        // calls, each of which adds one.
                        this.progressDialog.setProgressStyle(1);
                        this.progressDialog.setCancelable(false);
                        this.progressDialog.setCanceledOnTouchOutside(false);
                        this.progressDialog.setMax(4);
                        this.progressDialog.show();
                    }
                    // An existing session is disconnected first, so the Firmware applied later
                    // starts on a fresh connection.
                    if (r2d2Client.getConnection().getActiveSession() != null) {
                        r2d2Client.getConnection().disconnect();
                    }

                    // Results of the previous attempt are cleared so that onPostExecute reads only
                    // what this run sets.
                    this.forceChangeResponse = null;
                    this.errorDetail = null;
                    this.saveCredentials = false;
                    loginTask = new AsyncTask<Void, Integer, String>() {
                        // Runs on the worker thread and returns null for success or the message to
                        // show. Each stage may return early with a server message, and any
                        // unexpected exception gives a generic retry message instead.
                        private String authenticate() {
                            try {
                                long start = System.currentTimeMillis();
                                // The session singleton is emptied before this login fills it with
                                // its server, user and settings.
                                userSession.clear();
                                long stop = System.currentTimeMillis();
                                new StringBuilder("Step1[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                OkHttpClient ok = r2d2Client.getHttpClient();
                                String rcConsumerKey = streaming.getConsumerKey();

                                // The first request resolves the hosts for this broker and user;
                                // an error ends the attempt with its message after step 1 is
                                // published.
                                ServerInfoResponse msg = LoginRequests.fetchServerInfo(
                                        getApplicationContext(), ok, rcConsumerKey, username, loginBrokerId);
                                this.publishProgress(1);
                                if (msg.hasError) {
                                    return msg.error.message;
                                }
                                // loginState can force each host. When marketingOptIn, emailOptIn
                                // or smsOptIn is set, the primary, secondary or mm host from the
                                // server is replaced by the matching text plus .market.example;
                                // email and SMS texts are trimmed, the marketing text is not. For
                                // example, marketingText abc with marketingOptIn gives the primary
                                // host abc.market.example.
                                PrivacyOptions forceTier = streaming.loginState;

                                String forceItp = new StringBuilder().append(forceTier.marketingText).append(".market.example").toString();
                                String forceItpd = new StringBuilder().append(forceTier.emailText.trim()).append(".market.example").toString();
                                String forceMm = new StringBuilder().append(forceTier.smsText.trim()).append(".market.example").toString();

                                String primaryHost = msg.servers.itpHost;
                                String secondaryHost = msg.servers.itpdHost;
                                String mmHost = msg.servers.mmHost;

                                // support forceTier
                                primaryHost = forceTier.marketingOptIn ? forceItp : primaryHost;
                                secondaryHost = forceTier.emailOptIn ? forceItpd : secondaryHost;
                                mmHost = forceTier.smsOptIn ? forceMm : mmHost;

                                String fvInternalServer = msg.servers.internalHost;
                                String forceVoipHost = msg.servers.voipHost;
                                String forceBinData2Host = msg.servers.binData2Host;


                                // The three possibly forced hosts join the unchanged internal,
                                // voip and binary-data hosts; getHost of this value is the server
                                // that the later requests in this task use.
                                SystemServerValue serverValue = new SystemServerValue(primaryHost,
                                        secondaryHost, mmHost, fvInternalServer, forceVoipHost, forceBinData2Host);

                                userSession.setSystemServer(serverValue);

                                stop = System.currentTimeMillis();
                                new StringBuilder("Step2[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                LoginResponse userLoginMsg;
                                // The SSO branch sends the username and password returned by the
                                // SSO screen instead of the login type and token. Both branches
                                // pass the trimmed login option and secondary tier, or empty
                                // strings when these are null or empty.
                                if (isSSO) {
                                    userLoginMsg = LoginRequests.loginWithSession(getApplicationContext(), ok,
                                            userSession.systemServer.getHost(), msg.servers.authHost, msg.servers.authPath,
                                            loginBrokerId, username,
                                            password, accessData.ssoUsername, accessData.ssoPassword,
                                            streaming.loginOption != null ? streaming.loginOption.trim() : "",
                                            streaming.secondaryTier != null && streaming.secondaryTier.length() > 0 ? streaming.secondaryTier.trim() : ""
                                    );
                                } else {
                                    userLoginMsg = LoginRequests.login(getApplicationContext(), ok,
                                            userSession.systemServer.getHost(), msg.servers.authHost, msg.servers.authPath,
                                            loginBrokerId, username,
                                            password, loginType, ssoSessionToken,
                                            streaming.loginOption != null ? streaming.loginOption.trim() : "",
                                            streaming.secondaryTier != null && streaming.secondaryTier.length() > 0 ? streaming.secondaryTier.trim() : "");
                                }

                                this.publishProgress(2);

                                // A failed login keeps its force-change data, error link and
                                // fingerprint reset flag in fields; onPostExecute reads them on
                                // the main thread after this returns.
                                if (userLoginMsg.hasError) {
                                    new StringBuilder("Error [").append(userLoginMsg.error.message).append("]");
                                    LoginActivity.this.forceChangeResponse = userLoginMsg.forceChange;
                                    LoginActivity.this.errorDetail = userLoginMsg.errorDetail;
                                    LoginActivity.this.saveCredentials = userLoginMsg.resetFingerprint;
                                    return userLoginMsg.error.message;
                                }
                                // The session's login info joins the server-side ids and user type
                                // with the typed username and the displayed broker name.
                                userSession.userLoginInfo = new UserLoginInfo(userLoginMsg.user.userId, username, userLoginMsg.user.brokerId,
                                        loginBrokerName,
                                        userLoginMsg.user.userType);

                                stop = System.currentTimeMillis();
                                new StringBuilder("Step3[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                // After-login settings come from the server info's mm host, not
                                // from the possibly forced mmHost above.
                                AfterLoginResponse miniInfoMsg = AfterLoginRequest.fetch(
                                        getApplicationContext(), ok, msg.servers.mmHost
                                );
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step3.1[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                if (miniInfoMsg.failed) {
                                    return miniInfoMsg.failure.message;
                                }
                                AppSettings licenseInfo = miniInfoMsg.result.settings;

                                stop = System.currentTimeMillis();
                                new StringBuilder("Step3.2[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                // onLogin stores the settings in the session, and the later steps
                                // read the session it fills.
                                userSession.onLogin(licenseInfo);
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step3.3[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step4[").append(stop - start).append("]");

                                start = System.currentTimeMillis();

                                // Replace Host by using firmware
                                Firmware firm = new Firmware();

                                // The Firmware carries the user's broker id, token and user id,
                                // plus a primary and a secondary URL map keyed by RequestType.
                                firm.brokerId = userLoginMsg.user.brokerId;
                                firm.token = userLoginMsg.user.token;
                                firm.userId = userLoginMsg.user.userId;

                                // support forceTier
                                if (forceTier.smsOptIn) {
                                    // With smsOptIn, setPrimaryHost receives the forced mmHost
                                    // before the URLs below are built.
                                    licenseInfo.setPrimaryHost(mmHost);
                                }

                                // Each URL is the https prefix resource, then the host, then the
                                // path from the settings; for example host h and key path /k give
                                // GEN_KEY as the prefix followed by h/k. MM_HOST alone stores the
                                // bare host.
                                String pHost = getString(R.string.url_https) + licenseInfo.getFvPrimaryHost();
                                String sHost = getString(R.string.url_https) + licenseInfo.getFvSecondaryHost();

                                firm.primaryUrls.put(RequestType.MM_HOST, licenseInfo.getFvPrimaryHost());
                                firm.primaryUrls.put(RequestType.GEN_KEY, pHost + licenseInfo.getFvGenerateKeyURL());
                                firm.primaryUrls.put(RequestType.USER_CHECK, pHost + licenseInfo.getFvUserCheckURL());
                                firm.primaryUrls.put(RequestType.BINARY_DATA_PROVIDER, pHost + licenseInfo.getFvDataProviderBinURL());
                                firm.primaryUrls.put(RequestType.STRING_DATA_PROVIDER, pHost + licenseInfo.getFvDataProviderStrURL());
                                firm.primaryUrls.put(RequestType.ORDER_PUSH_PROVIDER, pHost + licenseInfo.getFvOrderPushRegisterURL());

                                firm.secondaryUrls.put(RequestType.MM_HOST, licenseInfo.getFvSecondaryHost());
                                firm.secondaryUrls.put(RequestType.GEN_KEY, sHost + licenseInfo.getFvGenerateKeyURL());
                                firm.secondaryUrls.put(RequestType.USER_CHECK, sHost + licenseInfo.getFvUserCheckURL());
                                firm.secondaryUrls.put(RequestType.BINARY_DATA_PROVIDER, sHost + licenseInfo.getFvDataProviderBinURL());
                                firm.secondaryUrls.put(RequestType.STRING_DATA_PROVIDER, sHost + licenseInfo.getFvDataProviderStrURL());
                                firm.secondaryUrls.put(RequestType.ORDER_PUSH_PROVIDER, sHost + licenseInfo.getFvOrderPushRegisterURL());

                                firm.timeout = 180;
                                r2d2Client.getConnection().applyFirmware(firm);
                                // syncCookiesToWebView runs right after applyFirmware, before any
                                // disclaimer page can open.
                                UserSession.syncCookiesToWebView();
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step5[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                try {
                                    // The subscription query depends on the session's market: D
                                    // and E pick their index lists, and any other value keeps the
                                    // default.
                                    String marketList = ".A";
                                    if (userSession.systemMarket == 'D') {
                                        marketList = ".a deriv index";
                                    } else if (userSession.systemMarket == 'E') {
                                        marketList = ".a equity index";
                                    }

                                    // Replies are checked in order: a successful text reply loads
                                    // instruments into the session and ignores load errors, while
                                    // the first failed reply ends the login with its message.
                                    // Replies that are not text messages are skipped.
                                    for (TypedMessage message : r2d2Client.getConnection().execute(
                                            SubscriptionRequest.create(
                                                    marketList,
                                                    "",
                                                    "",
                                                    "",
                                                    licenseInfo.getFvGoldOnly().booleanValue() ? "T" : "F",
                                                    licenseInfo.getFvSubBroker().booleanValue() ? "T" : "F"))) {
                                        if (!(message instanceof TextMessage))
                                            continue;
                                        TextMessage resultMessage = (TextMessage) message;
                                        if (resultMessage.ok) {
                                            try {
                                                Session.getInstance().loadInstruments(resultMessage);
                                            } catch (Exception ex) {

                                            }
                                        } else {
                                            return resultMessage.errorMessage;
                                        }
                                    }


                                } catch (IOException e) {
                                    // Only I/O errors of the subscription give the connection
                                    // message; other exceptions fall through to the outer catch.
                                    return getString(R.string.msg_connection_error_try_again);
                                }
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step6[").append(stop - start).append("]");

                                start = System.currentTimeMillis();

                                // Step 3 is published before customization is fetched, so the
                                // dialog shows the themes and resources message during that
                                // request.
                                this.publishProgress(3);
                                CustomizeManager customizationInfo = LoginRequests.fetchCustomization(
                                        LoginActivity.this.getApplicationContext(),
                                        ok,
                                        userSession.systemServer.getHost(), loginBrokerId);

                                customizationInfo.setBrokerId(loginBrokerId);
                                userSession.customizeManager = customizationInfo;
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step8[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                // The session's loggedIn flag here records whether the screen is
                                // in portrait: rotation 0 or 180 together with configuration
                                // orientation 1 (portrait). A landscape device gives false.
                                WindowManager mng = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                Configuration config = getResources().getConfiguration();

                                boolean isPortraitScreen = (mng.getDefaultDisplay().getRotation() == 0 ||
                                        mng.getDefaultDisplay().getRotation() == 2) &&
                                        config.orientation == 1;

                                Session.getInstance().loggedIn = isPortraitScreen;
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step9[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step10[").append(stop - start).append("]");

                                start = System.currentTimeMillis();
                                // Settings load from the session first, then the saved chart
                                // settings for this login key replace the setting field and pick
                                // the theme; settingsReady is set only after both.
                                SettingManager settingManager = userSession.settingManager;
                                settingManager.loadFromSession(userSession);
                                settingManager.setting = StoragePrefs.loadChartSettings(
                                        getApplicationContext(),
                                        userSession.userLoginInfo.getLoginKey());
                                ThemeColorManager.getInstance().applyTheme(settingManager.setting.themeStyle);
                                userSession.settingsReady = true;
                                stop = System.currentTimeMillis();
                                new StringBuilder("Step11[").append(stop - start).append("]");

                                // Step 4 is the last progress step and brings the bar to the
                                // dialog's max.
                                this.publishProgress(4);
                                stop = System.currentTimeMillis();
                                new StringBuilder("LoginActivity.authentic").append("[").append(stop - loginStart).append("]");
                                return null;

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception in the steps above, including a null field in a
                                // response, ends with this fixed message and no other detail.
                                return "System error, Please try again";
                            }
                        }

                        @Override
                        protected final String doInBackground(Void[] p) {
                            // normal login
                            return authenticate();
                        }

                        // Runs on the main thread with authenticate's result: null or empty means
                        // success, anything else is the message to show.
                        @Override
                        protected final void onPostExecute(String message) {
                            long start = System.currentTimeMillis();
                            if (message == null || message.length() == 0) {
                                // Deep-link data is archived on success and on most failures; only
                                // the force-PIN branch below keeps it for the retry.
                                AccessMainActivityHolder.getInstance().archiveCurrent();
                                OkHttpClient ok = r2d2Client.getHttpClient();
                                try {
                                    // The client's cookies are stored as JSON with a cookies array
                                    // of domain, key and value objects. A cookie that fails to
                                    // serialize is skipped, and any other failure leaves the
                                    // previous value in UserSession.
                                    CookieManager cookieManager = (CookieManager) ok.getCookieHandler();

                                    List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
                                    JSONArray jcookies = new JSONArray();

                                    JSONObject mainChild = new JSONObject();

                                    for (HttpCookie cookie : cookies) {
                                        try {
                                            JSONObject jobj = new JSONObject();
                                            jobj.put("domain", cookie.getDomain());
                                            jobj.put("key", cookie.getName());
                                            jobj.put("value", cookie.getValue());
                                            jcookies.put(jobj);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    mainChild.put("cookies", jcookies);

                                    UserSession.getInstance().cookies = mainChild.toString();
                                } catch (Exception e) {
                                }

                                // The LOGIN event carries the analytics parameters collected for
                                // this attempt.
                                final ApiEvent eventArguments = StatBuilderFactory.buildSenseApi("LOGIN"
                                        , "LOGIN", (HashMap) analyticsParams, FeatureNames.loginFeatures);

                                ActionClient.getInstance().recordEvent(eventArguments);

                                // A user who has not accepted the streaming disclaimer sees it
                                // first, as request 7; onActivityResult finishes the login on
                                // accept and resets the form otherwise.
                                if (!userSession.afterLoginMessage.getFvIsAcceptedStreamingDisclaimer()) {
                                    String disclaimerUrl = DisclaimerRequester.buildDisclaimerUrl(loginBrokerId, StreamingRequestType.STREAMING);
                                    MyMenuViewValue webViewValue = new MyMenuViewValue("Streaming", disclaimerUrl, true);

                                    Intent webViewItem = new Intent(AppContextHolder.getInstance().context, DisclaimerActivity.class);
                                    webViewItem.putExtra("WEBVIEW_URL_DISCLAIMER", webViewValue);
                                    LoginActivity.this.startActivityForResult(webViewItem, 7);

                                } else {
                                    Session.getInstance().loaded = true;
                                    LoginActivity.this.finishLogin(ok, loginBrokerId, username, loginBrokerName, needSaveRemember);

                                    LoginActivity.this.goToBeforePostLogin();
                                }
                            } else {
                                new StringBuilder("Login fail [").append(message).append("]");
                                if (LoginActivity.this.progressDialog != null) {
                                    LoginActivity.this.progressDialog.dismiss();
                                    LoginActivity.this.progressDialog.cancel();
                                }

                                // The trimmed password is kept before the field is emptied, for
                                // the change-PIN dialog below.
                                final String currentPass = getPassword();
                                LoginActivity.this.password.setText("");

                                // DISABLE_STREAMING is a server code rather than display text: the
                                // announcement shows the stored disabled message and nothing else
                                // runs.
                                if ("DISABLE_STREAMING".equals(message)) {
                                    AccessMainActivityHolder.getInstance().archiveCurrent();
                                    BrokerConfig.showAnnouncement(LoginActivity.this, ServerInfoResponse.disabledMessage);
                                    return;
                                }
                                // A forced password change wins over a forced PIN change. The PIN
                                // branch neither archives the deep-link data nor clears the
                                // session, so the retry after a new PIN can still use the held
                                // data.
                                if (LoginActivity.this.forceChangeResponse != null) {
                                    if (LoginActivity.this.forceChangeResponse.forcePassword) {
                                        AccessMainActivityHolder.getInstance().archiveCurrent();
                                        LoginActivity.this.showChangePasswordDialog();
                                        return;
                                    }
                                    if (LoginActivity.this.forceChangeResponse.forcePin) {
                                        LoginActivity.this.showChangePINDialog(LoginActivity.this.forceChangeResponse.pinMandatory, LoginActivity.this.forceChangeResponse.brokerName, currentPass);
                                        return;
                                    }
                                }

                                // Every remaining failure ends with the deep-link data archived
                                // and the session cleared before the message is shown.
                                AccessMainActivityHolder.getInstance().archiveCurrent();
                                LoginActivity.this.userSession.clear();

                                // An error detail adds a link: OK follows it through
                                // ErrorLinkClickListener and Dismiss just closes the dialog.
                                if (LoginActivity.this.errorDetail != null) {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
                                    alert.setTitle(R.string.alert_error);
                                    alert.setMessage(message);

                                    alert.setPositiveButton(R.string.alert_ok, new ErrorLinkClickListener(LoginActivity.this, LoginActivity.this.errorDetail.link));
                                    alert.setNegativeButton(R.string.alert_dismiss, null);

                                    alert.show();

                                } else {
                                    AlertDialogHelper.showMessage(LoginActivity.this, message, null, true);
                                }

                                // Only a saved and confirmed account is changed; its credentials
                                // are cleared and it is saved back with true as the third
                                // argument.
                                if (LoginActivity.this.saveCredentials) {
                                    AccountInfo ent = StoragePrefs.loadAccount(
                                            AppContextHolder.getInstance().context, username, loginBrokerId
                                    );

                                    if (ent != null && ent.isConfirmed()) {
                                        ent.clearCredentials();
                                        StoragePrefs.saveAccount(LoginActivity.this, ent, true);
                                    }
                                }
                            }
                            long stop = System.currentTimeMillis();
                            new StringBuilder("LoginActivity.authentic.post").append("[").append(stop - start).append("]");
                        }

                        // Each publish adds 1 to the bar instead of setting the value, so the four
                        // steps reach the max of 4 from a start at 0; the message follows the
                        // published step.
                        @Override
                        protected final void onProgressUpdate(Integer[] values) {
                            if (LoginActivity.this.progressDialog != null) {
                                LoginActivity.this.progressDialog.incrementProgressBy(1);
                                String msg = LoginActivity.this.getProgressMessage(values[0]);
                                if (msg != null) {
                                    LoginActivity.this.progressDialog.setMessage(msg);
                                }
                            }
                            logger.info("progress track = " + LoginActivity.this.progressDialog.getProgress());

                        }

                        // Runs instead of onPostExecute after onPause cancels the task; any
                        // partial session and connection are dropped and the password is emptied.
                        @Override
                        protected final void onCancelled(String s) {
                            LoginActivity.this.userSession.clear();

                            if (LoginActivity.this.r2d2Client.getConnection().getActiveSession() != null) {
                                LoginActivity.this.r2d2Client.getConnection().disconnect();
                            }

                            if (LoginActivity.this.progressDialog != null) {
                                LoginActivity.this.progressDialog.dismiss();
                                LoginActivity.this.progressDialog.cancel();
                            }

                            LoginActivity.this.password.setText("");

                        }

                    };

                    // The thread pool executor lets this login run alongside the logo task instead
                    // of queuing behind it on the default serial executor.
                    loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            } else {
                AlertDialogHelper.showMessage(this, getString(R.string.login_please_select_broker), null, true);
            }

        }

    }

    //Two Fa Authentication function below
    private void startTwoFaLogin(String ssoSessionToken) {
        // Two-factor entry. It applies the same debug shortcut and form checks as performLogin,
        // except that the password is required for every mode. After clearing the session and
        // connection it opens the progress dialog at step 0 and calls loginFlow.checkUser; a
        // checked user moves to step 1 and the two-factor challenge, and an error resets the form
        // and clears the session.
        final String username = this.getUsername();
        final String password = this.getPassword();
        String brokerId = null;
        String brokerName = null;

        if (this.tvBrokerName.getText() != null) {
            brokerName = this.tvBrokerName.getText().toString();
        }

        if (brokerName != null) {
            brokerId = this.brokerIdsByName.get(brokerName);
        }

        if (username.length() <= 0 && password.equals("1111111111")) {
            this.btnOption.setVisibility(View.VISIBLE);
            this.streaming.debugMode = true;
            this.password.setText("");
        } else {
            final String loginBrokerName = brokerName;
            final String loginBrokerId = brokerId;
            if (loginBrokerId != null && loginBrokerId.length() > 0) {
                String message = "";
                if (username.length() <= 0) {
                    message = "username";
                }

                if (password.length() <= 0) {
                    if (message.length() <= 0) {
                        message += "password";
                    } else {
                        message += " and password";
                    }
                }

                if (message.length() > 0) {
                    AlertDialogHelper.showMessage(this, "Please enter your " + message + ".", null, true);
                } else {
                    final AppLink accessData = AccessMainActivityHolder.getInstance().current;
                    if (accessData != null) {
                        AccountInfo ent = StoragePrefs.loadAccount(this, username, loginBrokerId);
                        if (ent == null) {
                            this.rememberIcon.setChecked(false);
                        }
                    }
                    LoginActivity.checkCustomizeAuthorization(username, loginBrokerId, accessData);
                    this.userSession.clear();

                    if (r2d2Client.getConnection().getActiveSession() != null) {
                        r2d2Client.getConnection().disconnect();
                    }

                    this.showProgress(0);
                    // Maintenance test mode is on when the selected login option equals the
                    // maintenance-test string resource.
                    final boolean isMaintenanceTestMode = getString(R.string.login_option_maintenance_test).equals(streaming.loginOption);
                    final String extraParamValue = streaming.secondaryTier;
                    // LastFavoriteItem carries broker, username, password, test flag, secondary
                    // tier and SSO token through every later two-factor step; the password-change
                    // callbacks update its password in place.
                    final LastFavoriteItem data = new LastFavoriteItem(loginBrokerId,
                            loginBrokerName,
                            username, password,
                            isMaintenanceTestMode,
                            extraParamValue,
                            ssoSessionToken);
                    this.loginFlow.checkUser(loginBrokerId, username, new LoginFlowCallbacks.LoginCallback() {
                        @Override
                        public final void onUserChecked() {
                            LoginActivity.this.updateProgress(1);
                            LoginActivity.this.createTwoFaCallbackAndSend(data);
                        }

                        @Override
                        public final void showError(String message) {
                            LoginActivity.this.resetLoginForm();
                            AlertDialogHelper.showMessage(LoginActivity.this, message, null, true);
                            LoginActivity.this.userSession.clear();
                        }
                    });

                }
            } else {
                AlertDialogHelper.showMessage(this, getString(R.string.login_please_select_broker), null, true);
            }
        }
    }

    /**
     * Asks for the next verification step of the given two-factor session: a method goes to
     * handleVerificationMethod, while a required disclaimer first needs a session reference from
     * generateSessionRef.
     */
    private void startVerification(LastFavoriteItem data,
                                   String twoFaSessionId, long userRef) {
        loginFlow.requestVerification(data, twoFaSessionId, new LoginFlowCallbacks.VerificationCallback() {
            @Override
            public final void onStartVerification(VerificationMethod method, String refId) {
                LoginActivity.this.handleVerificationMethod(data, method, refId, userRef);
            }

            @Override
            public final void onDisclaimerRequired() {
                LoginActivity.this.generateSessionRef(data, twoFaSessionId, userRef);
            }

            @Override
            public final void showError(String message) {
                LoginActivity.this.resetLoginForm();
                AlertDialogHelper.showMessage(LoginActivity.this, message, null, true);
                LoginActivity.this.userSession.clear();
            }
        });
    }

    /**
     * Sends the login-verification request built from data and routes each outcome. Success, or a
     * confirmed PIN change, proceeds; a legacy answer falls back to performLogin; a password
     * change retries with the new password; errors reset the form. remember chooses between the
     * disclaimer status check and the device login.
     */
    public void sendAuthRequest(LastFavoriteItem data,
                                 boolean remember, TelNoAction action) {
        LoginFlowCallbacks flow = LoginActivity.this.loginFlow;

        LoginFlowCallbacks.AuthCallback callback = new LoginFlowCallbacks.AuthCallback() {
            @Override
            public final void onLegacyLogin() {
                // isLogout false keeps the dialog opened by showProgress instead of creating
                // another.
                LoginActivity.this.performLogin(AuthMode.ACCESS, data.getSsoParam(), false);
            }
            @Override
            public final void onInvalidCredential(String message) {
                // Resets the form and shows the reason, then wipes the saved credentials of a
                // confirmed account for this user and broker.
                showError(message);
                AccountInfo ent = StoragePrefs.loadAccount(
                        AppContextHolder.getInstance().context,
                        data.getUsername(),
                        data.getBrokerId());
                if (ent != null && ent.isConfirmed()) {
                    ent.clearCredentials();
                    StoragePrefs.saveAccount(LoginActivity.this, ent, true);
                }
            }
            @Override
            public final void onPinChangeRequired(String refId) {
                // The PIN dialog is shown before its listener is set; confirm continues like a
                // successful authentication, and cancel only resets the form.
                ForceChangePinDialog f = ForceChangePinDialog.newInstance(data.getBrokerId(), refId);
                f.show(LoginActivity.this.getSupportFragmentManager(), "ForceChangePINDialogFragment");
                f.listener = new ForceChangePinDialog.Listener() {
                    @Override
                    public final void onConfirm() {
                        proceed();
                    }

                    @Override
                    public final void cancel() {
                        LoginActivity.this.resetLoginForm();
                    }
                };
            }

            @Override
            public final void onErrorWithAction(String errorMessage, String link) {
                LoginActivity.this.resetLoginForm();
                LoginActivity.this.showErrorAlert(errorMessage, link);
            }

            @Override
            public final void onPasswordChangeRequired() {
                // The new password updates both the field and data, then the whole request is sent
                // again with the same remember and action values.
                NewForceChangePasswordDialogFragment f = NewForceChangePasswordDialogFragment.newInstance(data.getBrokerId(), data.getUsername());
                f.show(LoginActivity.this.getFragmentManager(), "ChangePasswordDialogFragment");
                f.setCallback(new NewForceChangePasswordDialogFragment.ForceChangePasswordCallback() {
                    @Override
                    public final void success(String newPassword) {
                        LoginActivity.this.password.setText(newPassword);
                        data.setPassword(newPassword);
                        LoginActivity.this.sendAuthRequest(data, remember, action);
                    }

                    @Override
                    public final void cancel() {
                        LoginActivity.this.resetLoginForm();
                    }
                });
            }
            @Override
            public final void onAccountError(String message, String link) {
                LoginActivity.this.resetLoginForm();
                LoginActivity.this.showErrorAlert(message, link);
            }

            @Override
            public final void onAuthenticated() {
                proceed();
            }

            @Override
            public final void showError(String message) {
                LoginActivity.this.resetLoginForm();
                AccessMainActivityHolder.getInstance().archiveCurrent();
                LoginActivity.this.userSession.clear();
                AlertDialogHelper.showMessage(LoginActivity.this,
                        message,
                        null, true);
            }

            // Moves the dialog to step 2. With remember set, the streaming disclaimer status is
            // checked first; without it the device login starts at once.
            final void proceed() {
                LoginActivity.this.updateProgress(2);
                if (remember) {
                    LoginActivity.this.inlineMigrationDisclaimer(data, action);
                }
                else {
                    String loginBrokerId = data.getBrokerId();
                    String loginBrokerName = data.getBrokerName();
                    String username = data.getUsername();
                    LoginActivity.this.startDeviceLogin(loginBrokerId, loginBrokerName, username);
                }
            }
        };

        // The request is built from data by TwoFaRepository; the handler receives the callback in
        // two argument slots, plus data and the flow's context.
        LoginRequest request = TwoFaRepository.createLoginRequest(data);
        ApiRequest authApiRequest = TwoFaRequests.startLoginVerification(data.getBrokerId(), request);

        flow.client.getConnection().post(authApiRequest, new LoginFlowCallbacks.LoginAuthHandler(flow, flow.context, "LOGIN-%cU001", callback, data, callback));
    }

    /**
     * Migration opens TwoFaActivity with the phone-number action wrapped in TwoFaStatus; the
     * result comes back as request 13.
     */
    private void startMigration(LastFavoriteItem data, TelNoAction action) {
        TwoFaStatus migrationData = new TwoFaStatus(action);
        openTwoFaActivity(data, DeviceAction.MIGRATION, migrationData, null);
    }

    /**
     * Linear scan of the config brokers. brokerId must not be null because equals is called on it;
     * returns null when the list is null or no entry matches.
     */
    private BrokerEntry findBrokerById(String brokerId) {
        ArrayList<BrokerEntry> brokers = streaming.appConfig.brokers;
        if (brokers != null) {
            for (BrokerEntry b : brokers) {
                if (brokerId.equals(b.brokerId)) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Collects the broker's two-factor settings and contact details into TwoFaData and starts
     * TwoFaActivity for request 13. Phone-number editing is ENABLE only for brokers in the
     * can-edit list, and country codes come from TwoFaUtils for this broker. When the broker is
     * not in the config, every contact, message and URL field is null.
     */
    public final void openTwoFaActivity(LastFavoriteItem data, DeviceAction action,
                                  TwoFaStatus migrationData, OtpChallenge addDeviceData) {
        TwoFaConfig twoFaInitData = streaming.appConfig.twoFaConfig;
        boolean isRequired = !twoFaInitData.getRequiredBrokers().contains(data.getBrokerId());
        ToggleState changeTelNoFlag = twoFaInitData.getCanEditPhoneNumberBrokers().contains(data.getBrokerId()) ?
                ToggleState.ENABLE : ToggleState.DISABLE;
        List<Country> supportedCountries =
                TwoFaUtils.getCountryCodes(twoFaInitData, data.getBrokerId());
        BrokerEntry broker = findBrokerById(data.getBrokerId());
        final String brokerPhone = broker != null ? broker.phoneNo : null;
        final String brokerEmail = broker != null ? broker.email : null;
        final String brokerUrl = broker != null ? broker.url : null;

        Intent loginIntent = new Intent(LoginActivity.this, TwoFaActivity.class);
        TwoFaData twoFaData = new TwoFaData(action, data, supportedCountries,
                isRequired, changeTelNoFlag, brokerPhone, brokerEmail, brokerUrl,
                broker != null ? broker.twoFaMessage : null, broker != null ? broker.twoFaUrl : null,
                migrationData, addDeviceData);
        loginIntent.putExtra("TWO_FA_DATA", twoFaData);

        LoginActivity.this.startActivityForResult(loginIntent, 13);
    }

    /**
     * Last two-factor stage. On success it mirrors the direct path: orientation flag, archived
     * deep-link data, cookies JSON, LOGIN event, finishLogin and the hand-off to the next screen.
     * Progress steps from the service update the dialog, and a failure resets the form, archives
     * the data and clears the session.
     */
    void startDeviceLogin(String loginBrokerId, String loginBrokerName, String username) {
        loginHelper.login(loginBrokerId, username, new DeviceLoginService.Callback() {
            @Override
            public final void onSuccess() {
                // choose portrait by default
                try {
                    // Portrait is the default here: a missing window manager or any exception
                    // gives true; otherwise rotation 0 or 180 with orientation 1 is required.
                    WindowManager mng = (WindowManager) LoginActivity.this.
                            getSystemService(Context.WINDOW_SERVICE);
                    Configuration config = LoginActivity.this.getResources().
                            getConfiguration();
                    if (mng != null) {
                        boolean isPortrait = (mng.getDefaultDisplay().getRotation() == 0 ||
                                mng.getDefaultDisplay().getRotation() == 2) &&
                                config.orientation == 1;
                        Session.getInstance().loggedIn = isPortrait;
                    } else {
                        Session.getInstance().loggedIn = true;
                    }
                } catch (Exception ex) {
                    Session.getInstance().loggedIn = true;
                }

                AccessMainActivityHolder.getInstance().archiveCurrent();

                OkHttpClient ok = r2d2Client.getHttpClient();
                try {
                    CookieManager cookieManager = (CookieManager) ok.getCookieHandler();

                    List<HttpCookie> cookies =
                            cookieManager.getCookieStore().getCookies();
                    JSONArray jcookies = new JSONArray();

                    JSONObject mainChild = new JSONObject();

                    for (HttpCookie cookie : cookies) {
                        try {
                            JSONObject jobj = new JSONObject();
                            jobj.put("domain", cookie.getDomain());
                            jobj.put("key", cookie.getName());
                            jobj.put("value", cookie.getValue());
                            jcookies.put(jobj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mainChild.put("cookies", jcookies);

                    UserSession.getInstance().cookies = mainChild.toString();
                } catch (Exception e) {
                }
                final ApiEvent eventArguments = StatBuilderFactory.buildSenseApi("LOGIN"
                        , "LOGIN", (HashMap) LoginActivity.this.analyticsParams, FeatureNames.loginFeatures);
                ActionClient.getInstance().recordEvent(eventArguments);

                Session.getInstance().loaded = true;
                // The remember choice is read when the login ends, not captured at the start as
                // performLogin does.
                boolean needSaveRemember = LoginActivity.this.rememberIcon.isChecked();
                LoginActivity.this.finishLogin(ok, loginBrokerId, username, loginBrokerName, needSaveRemember);
                LoginActivity.this.goToBeforePostLogin();
            }

            @Override
            public final void onProgress(int step) {
                LoginActivity.this.updateProgress(step);
            }

            @Override
            public final void onFailure(LoginException cause) {
                LoginActivity.this.resetLoginForm();
                AccessMainActivityHolder.getInstance().archiveCurrent();
                LoginActivity.this.userSession.clear();
                AlertDialogHelper.showMessage(LoginActivity.this, cause.getMessage(), null, true);
            }
        });
    }

    /**
     * Maps steps 0 to 4 to their messages; any other value or null gives null, and callers then
     * keep the current message.
     */
    private String getProgressMessage(Integer value) {
        if (value != null) {
            switch (value) {
                case 0:
                    return this.getString(R.string.prepare_for_login);
                case 1:
                    return this.getString(R.string.login_processing);
                case 2:
                    return this.getString(R.string.loading_system_data);
                case 3:
                    return this.getString(R.string.loading_themes_and_resources);
                case 4:
                    return this.getString(R.string.login_complete);
            }
        }
        return null;
    }


    /**
     * Only deep-link data that carries credentials is checked. When its username and broker do not
     * match the typed pair, the held data is cleared and this login goes ahead without it.
     */
    private static void checkCustomizeAuthorization(String username, String brokerId, AppLink accessData) {
        if (accessData != null) {
            if (accessData.hasCredentials()) {
                UserLoginInfo previousLoginInfo = new UserLoginInfo(null, username, brokerId, null, null);

                // check permission
                boolean isAuthorized = previousLoginInfo.matchesUsernameAndBroker(accessData.username, accessData.brokerId);
                if (!isAuthorized) {
                    AccessMainActivityHolder.getInstance().clear();
                }
            }
        }
    }

    /**
     * Records analytics for the logged-in user, then, on a background task, fetches the white list
     * and symbol list into the session and updates the saved account: an existing entry gets the
     * current time, otherwise a new one is created. With needSaveRemember its storage key becomes
     * the remembered entry, otherwise the remembered key is cleared. A failure in the background
     * task is only logged.
     */
    private void finishLogin(final OkHttpClient ok, final String loginBrokerId,
                             final String username,
                             final String fullBrokerName,
                             final boolean needSaveRemember) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        UserLoginInfo loginInfo = UserSession.getInstance().userLoginInfo;
        if (loginInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("brokerid", loginInfo.brokerId);
            // The analytics user id is a hash of userRef followed by brokerId; for example userRef
            // 42 and broker B1 hash the string 42B1.
            AppEventsLogger.setUserID(UserIdHasher.hash(String.format("%s%s", loginInfo.userRef, loginInfo.brokerId)));
            tracker.setUserProperties(bundle);
            tracker.eventLogger.logEvent("LOGIN", bundle);
            AppEventsLogger.onContextStop();
        }
        // This task may run after goToBeforePostLogin has finished the screen; the requests and
        // storage calls use the application context.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> whiteList;
                    whiteList = LoginRequests.fetchWhiteList(
                            getApplicationContext(), ok, userSession.systemServer.getHost(), loginBrokerId,
                            userSession.afterLoginMessage.getWhiteListUrl());
                    UserSession.getInstance().whiteList = whiteList;
                    List<String> symbolInfoList = LoginRequests.fetchSymbolList(
                            getApplicationContext(), ok, userSession.systemServer.getHost(), loginBrokerId
                    );
                    UserSession.getInstance().symbolList = symbolInfoList;

                    // The broker id is found again from the display name, so fullBrokerName must
                    // be a key of brokerIdsByName.
                    AccountInfo ent =
                            StoragePrefs.loadAccount(
                                    LoginActivity.this,
                                    username,
                                    brokerIdsByName.get(fullBrokerName));

                    if (ent != null) {
                        ent.setTimestamp(new Date().getTime());
                    } else {
                        ent = new AccountInfo(
                                username,
                                brokerIdsByName.get(fullBrokerName),
                                new Date().getTime()
                        );
                    }
                    if (needSaveRemember) {
                        StoragePrefs.saveLastLoginInput(
                                getApplicationContext(), ent.getStorageKey());
                    }
                    else {
                        StoragePrefs.clearRememberedKey(getApplicationContext());
                    }
                    StoragePrefs.saveAccount(getApplicationContext(), ent, needSaveRemember);
                } catch (Exception e) {
                    Log.e("SplashMove Login", "Error in startTimeAll", e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks the app logged in and records the login before starting the next screen with
     * CLEAR_TOP; finish removes this screen from the back stack.
     */
    private void goToBeforePostLogin() {
        AppConfig.loggedIn = true;
        ScreenerStorage.recordLogin(this);
        Intent beforePostLogin = new Intent(this, BeforePostLoginActivity.class);
        beforePostLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(beforePostLogin);


        LoginActivity.this.finish();
    }

    /**
     * Writing false into FROM_SPLASH makes the next ordinary onResume go to the splash; the
     * progress dialog is closed so none stays attached after the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getIntent().putExtra("FROM_SPLASH", false);
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog.cancel();
        }
    }


    /**
     * Arguments use keys 0, 1 and 2 for the broker name, the mandatory flag and the current
     * password; the result comes back through onForceChangePINDialogPositiveClick.
     */
    private void showChangePINDialog(boolean pinMandatory, String brokerName, String currentPassword) {
        Bundle b = new Bundle();
        b.putBoolean("1", pinMandatory);
        b.putString("0", brokerName);
        b.putString("2", currentPassword);
        DialogFragment f = new ForceChangePINDialogFragment();
        f.setArguments(b);
        ((ForceChangePINDialogFragment) f).setChangePINDialogListener(LoginActivity.this);
        f.show(this.getFragmentManager(), "ChangePINDialogFragment");
    }

    /**
     * The session is cleared in both cases. Code 0 means success: a returned password fills the
     * field and the login repeats with the deep-link data. Any other code empties the password and
     * shows the reason.
     */
    @Override
    public void onForceChangePINDialogPositiveClick(String brokerId, String newPassword, byte errCode, String errReason) {

        userSession.clear();
        if (errCode == 0) {
            if (newPassword != null) {
                this.password.setText(newPassword);
            }
            this.loginWithCustomizeData();
        } else {
            password.setText("");
            AlertDialogHelper.showMessage(this, errReason, null, true);
        }

    }


    /**
     * Keys 0 and 1 hold the username and the broker id of the displayed label.
     */
    private void showChangePasswordDialog() {
        String username = this.getUsername();
        final String brokerName = this.tvBrokerName.getText().toString();
        String brokerId = this.brokerIdsByName.get(brokerName);
        Bundle b = new Bundle();
        b.putString("0", username);
        b.putString("1", brokerId);
        DialogFragment f = new ForceChangePasswordDialogFragment();
        f.setArguments(b);
        ((ForceChangePasswordDialogFragment) f).setChangePasswordDialogListener(LoginActivity.this);

        f.show(this.getFragmentManager(), "ChangePasswordDialogFragment");
    }

    /**
     * Code 0 fills the new password, clears the session and repeats the login with the deep-link
     * data; any other code empties the password and shows the reason.
     */
    @Override
    public void onForceChangePasswordDialogPositiveClick(String newPassword, byte errCode, String errReason) {
        if (errCode == 0) {

            this.password.setText(newPassword);
            this.userSession.clear();
            this.loginWithCustomizeData();

        } else {
            this.password.setText("");
            AlertDialogHelper.showMessage(this, errReason, null, true);
        }

    }


    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Back sends the task to the background instead of finishing, so the login screen stays at the
     * top of its task.
     */
    @Override
    public void onBackPressed() {
        this.moveTaskToBack(true);
    }


    private void hideKeyboardFrom(EditText et) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        et.clearFocus();
    }

    /**
     * Hides the keyboard for each field in turn and clears both focuses; clearing the password's
     * focus also fires its focus listener.
     */
    private void clearInputFocus() {
        this.hideKeyboardFrom(this.username);
        this.username.clearFocus();
        this.hideKeyboardFrom(this.password);
        this.password.clearFocus();
    }

    /**
     * A re-delivered intent empties the password and closes the dialog, then copies FROM_SPLASH
     * and SHOW_LOGOUT_MSG into the current intent, because getIntent keeps returning the original
     * one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.resetLoginForm();
        if (intent != null) {
            this.getIntent().putExtra("FROM_SPLASH", intent.getBooleanExtra("FROM_SPLASH", false));
            this.getIntent().putExtra("SHOW_LOGOUT_MSG", intent.getBooleanExtra("SHOW_LOGOUT_MSG", false));
        }
    }

    /**
     * Dispatches returning screens by request code: 7 streaming disclaimer, 12 SSO, 10 migration
     * disclaimer, 9 PDPA disclaimer, 13 TwoFaActivity and 14 PC login. Each sets its one-shot flag
     * so that onResume stops early, and resultCode -1 is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            this.disclaimerReturned = true;
            if (resultCode == -1) {
                // Accept finishes the login with the form's current username, broker and remember
                // choice, as the task's accept branch would.
                final String username = this.getUsername();
                String brokerName = null;
                String brokerId = null;

                if (this.tvBrokerName.getText() != null) {
                    brokerName = this.tvBrokerName.getText().toString();
                }

                if (brokerName != null) {
                    brokerId = this.brokerIdsByName.get(brokerName);
                }

                final boolean needSaveRemember = this.rememberIcon.isChecked();
                Session.getInstance().loaded = true;
                this.finishLogin(this.r2d2Client.getHttpClient(), brokerId, username, brokerName, needSaveRemember);
                this.goToBeforePostLogin();
            } else {
                this.resetLoginForm();
                userSession.clear();
            }
        } else if (requestCode == 12) {
            this.ssoReturned = true;
            if (resultCode == -1) {
                // The SSO helper posts the returned session token to the gateway's sso in auth
                // endpoint for the linked broker. onSession stores the returned username and
                // password on the held data and runs loginWithType with its mode, so
                // performLogin's isSSO branch sends them when that mode is SESSION_STT or
                // OAUTH_SESSION_STT.
                final AppLink accessData = AccessMainActivityHolder.getInstance().current;
                SsoLoginService ssoLoginHelper =
                        new SsoLoginService(
                                LoginActivity.this,
                                this.r2d2Client, new SsoErrorParser());

                // An error description in the returned params ends the SSO attempt and drops the
                // held data.
                SSOInParams ssoInParams = (SSOInParams) data.getSerializableExtra("SSOInParams");
                String errorDesc = ssoInParams.getErrorDescription();
                if (errorDesc != null) {
                    AlertDialogHelper.showMessage(this, errorDesc, null, true);
                    AccessMainActivityHolder.getInstance().clear();
                } else {
                    SSOInGetSessionRequest ssoInGetSessionRequest = new SSOInGetSessionRequest();
                    ssoInGetSessionRequest.setSsoSessionToken(ssoInParams.getSsoSessionToken());
                    // accessData must be non-null here; the SSO screen is started only from
                    // resumeCustomizedLogin, which requires held data.
                    String brokerId = accessData.brokerId;
                    SsoLoginService.SessionCallback onLoginSuccess = new SsoLoginService.SessionCallback() {
                        @Override
                        public final void onSession(String password, String username) {
                            accessData.ssoPassword = password;
                            accessData.ssoUsername = username;
                            loginWithType(accessData.authMode, null);
                        }

                        @Override
                        public final void onError(String errorMessage) {
                            AccessMainActivityHolder.getInstance().clear();
                            AlertDialogHelper.showMessage(LoginActivity.this, errorMessage, null, true);
                        }
                    };
                    StreamingApplication application = (StreamingApplication) ssoLoginHelper.activity.getApplication();
                    Gson gson = new Gson();
                    ApiRequest apiRequest = new ApiRequest();
                    apiRequest.url = String.format("https://%s/api/um/v1/%s/sso/in/auth/%s", application.apiGatewayUrl, brokerId, "streaming");
                    apiRequest.setBody(gson.toJson(ssoInGetSessionRequest));
                    ssoLoginHelper.client.getConnection().post(apiRequest,
                            new SsoLoginService.SsoAuthHandler(ssoLoginHelper, ssoLoginHelper.activity,
                                    ssoLoginHelper.new SessionResultHandler(onLoginSuccess), onLoginSuccess));
                }
            } else {
                AccessMainActivityHolder.getInstance().clear();
            }

        } else if (requestCode == 10) {
            // Accepting the migration disclaimer continues to TwoFaActivity with the saved login
            // data and phone-number action; declining resets the form and clears the session.
            this.disclaimerResultPending = true;
            if (resultCode == -1) {
                TwoFaDisclaimerData twoFaData = (TwoFaDisclaimerData)
                        data.getSerializableExtra("TWO_FA_DISCLAIMER_DATA");
                if (twoFaData != null) {
                    this.startMigration(twoFaData.getLoginData(), twoFaData.getMigrationAction());
                }
            } else {
                this.resetLoginForm();
                userSession.clear();
            }
        } else if (requestCode == 9) {
            // Accepting the PDPA disclaimer resumes verification at step 1 with the saved session
            // id and user ref; declining resets the form and clears the session.
            this.disclaimerResultPending = true;
            if (resultCode == -1) {
                TwoFaDisclaimerData twoFaData = (TwoFaDisclaimerData)
                        data.getSerializableExtra("TWO_FA_DISCLAIMER_DATA");
                if (twoFaData != null) {
                    this.showProgress(1);
                    this.startVerification(twoFaData.getLoginData(), twoFaData.getTwoFaSessionId(), twoFaData.getUserRef());
                }
            } else {
                this.resetLoginForm();
                userSession.clear();
            }
        } else if (requestCode == 13 && resultCode == -1) {
            // RESULT_ACTION defaults to 1. Action 3 runs the device login at step 2, action 1
            // sends the auth request again without remember at step 1, and action 4 clears the
            // session and opens RESULT_URL. Any other action or a null TwoFaData sets no flag, so
            // onResume runs its full check.
            int action = data.getIntExtra("RESULT_ACTION", 1);
            final TwoFaData twoFaData = (TwoFaData) data.getSerializableExtra("TWO_FA_DATA");
            if (twoFaData != null && action == 3) {
                this.twoFaResultPending = true;
                this.showProgress(2);
                LastFavoriteItem loginData = twoFaData.loginData;
                this.startDeviceLogin(loginData.getBrokerId(), loginData.getBrokerName(), loginData.getUsername());
            } else if (twoFaData != null && action == 1) {
                this.twoFaResultPending = true;
                this.showProgress(1);
                this.sendAuthRequest(twoFaData.loginData, false, null);
            } else if (twoFaData != null && action == 4) {
                this.twoFaResultPending = true;
                this.userSession.clear();
                this.resetLoginForm();
                final String url = data.getStringExtra("RESULT_URL");
                FileOpener.viewUri(this, android.net.Uri.parse(url));
            }
        } else if (requestCode == 14) {
            this.authorizePcReturned = true;
            this.resetLoginForm();
        }
    }

    /**
     * Force-update dialog: its button opens the store listing when the action is APP, otherwise
     * the disabled-app page. No showNext follows, so the dialog queue stops here.
     */
    @Override
    public final void showAnnouncement(String content, final String forceUpdateAction) {
        AlertDialogHelper.showActionDialog(this, "Announcement", content,
                (dialog, which) -> onAnnouncementAction(forceUpdateAction, dialog, which), false);
    }

    private void onAnnouncementAction(String action, DialogInterface dialog, int which) {
        // The action is compared ignoring case, so app or App also open the listing for this
        // package.
        if ("APP".equalsIgnoreCase(action)) {
            FileOpener.openPlayStoreListing(getApplicationContext(), getPackageName());
        } else {
            BrokerConfig.openDisabledAppPage(getApplicationContext());
        }
    }

    @Override
    public final void showAnnouncementDialog(String content) {
        // Confirming marks the announcement read, so the next onCreate does not queue it again,
        // then shows the next dialog. Touching outside does not close it.
        this.announcementDialog = AlertDialogHelper.createDialog(this, "Announcement", content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BrokerConfig.announcementRead = true;
                updateDialogs.showNext();
            }
        }, false).create();
        this.announcementDialog.setCanceledOnTouchOutside(false);
        this.announcementDialog.show();

    }

    /**
     * The what's-new fragment calls showNext when it closes.
     */
    @Override
    public final void showWhatsNew(ArrayList<String> content) {
        WhatNewDialogFragment f = WhatNewDialogFragment.newInstance("3.6.3", content);
        f.listener = new WhatNewDialogFragment.Listener() {
            @Override
            public final void onClosed() {
                updateDialogs.showNext();
            }
        };
        f.show(this.getFragmentManager(), "WhatNewDialogFragment");
    }

    @Override
    public final void showErrorDialog(String content) {
        // The button listener is empty; the dismiss listener below does the chaining, and touching
        // outside also closes the dialog.
        this.infoDialog = AlertDialogHelper.createDialog(this, "Northwind Markets", content, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }, true).create();
        this.infoDialog.setCanceledOnTouchOutside(true);
        // However it closes, the next queued dialog follows.
        this.infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateDialogs.showNext();
            }
        });
        this.infoDialog.show();
    }

    /**
     * Acts on held deep-link data. Untrusted data or data of unknown source is refused and
     * dropped; data with credentials fills the form and, for a non-ACCESS mode, starts the SSO
     * screen (request 12) or logs in at once; a token without credentials opens the PC-login
     * screen (request 14). The biometric prompt follows only on API 23 or later and when none of
     * those branches turned it off.
     */
    @Override
    public final void resumeCustomizedLogin() {
        boolean processFingerprintLogin = true;
        boolean isCustomizeLoginHasData = AccessMainActivityHolder.getInstance().hasCurrent();
        if (isCustomizeLoginHasData) {
            AppLink accessData = AccessMainActivityHolder.getInstance().current;

            if (accessData != null) {
                if ((!accessData.trusted || accessData.source == AppLink.LinkSource.unknown)) {
                    processFingerprintLogin = false;
                    AlertDialogHelper.showMessage(
                            this,
                            "Unauthorized Access Application",
                            null, true);
                    AccessMainActivityHolder.getInstance().clear();
                } else if (accessData.hasCredentials()) {
                    username.setText(accessData.username);
                    password.setText("");
                    // The label is set from the linked broker id and read back, so the logo id
                    // comes from brokerIdsByName; an id unknown to the config leaves null in the
                    // logo path.
                    tvBrokerName.setText(streaming.getTierValue(accessData.brokerId));

                    String tempBrokerName = tvBrokerName.getText().toString();
                    String brokerId = brokerIdsByName.get(tempBrokerName);

                    Glide.with(this)
                            .load(this.getFilesDir().getPath() + "/brokerlogo/logos/logo-" + brokerId + ".png")
                            .into(ivBrokerLogo);
                    ivBrokerLogo.setVisibility(View.VISIBLE);

                    password.performClick();

                    if (accessData.authMode != AuthMode.ACCESS) {
                        processFingerprintLogin = false;
                        if (accessData.hasIvAndParams()) {
                            Intent ssoIntent = new Intent(this, SSOSessionTokenActivity.class);
                            ssoIntent.putExtra("EXTRA_URL", accessData.rawUri);
                            startActivityForResult(ssoIntent, 12);

                        } else {
                            loginWithType(accessData.authMode, accessData.ssoParam);
                        }
                    }
                } else if (accessData.token != null) {
                    // The PC-login session reference is handed over and the held data is dropped
                    // at once; request 14 only resets the form when it returns.
                    processFingerprintLogin = false;
                    String sessionRef = accessData.token;
                    Intent intent = new Intent(this, TwoFaLoginPcActivity.class);
                    intent.putExtra("TWO_FA_LOGIN_PC_SESSION_REF", sessionRef);
                    startActivityForResult(intent, 14);
                    AccessMainActivityHolder.getInstance().clear();
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (processFingerprintLogin) {
                startFingerprintLogin();
            }
        }
    }

    private void showForgotPasswordButton() {
        btnForgotPassword.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any open dialog with a new one at the given step; the progress is set after show.
     * Exceptions are printed and not rethrown.
     */
    private void showProgress(int progress) {
        this.dismissProgress();
        try {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle(this.getString(R.string.login));
            this.progressDialog.setMessage(this.getProgressMessage(Integer.valueOf(progress)));
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setMax(4);
            this.progressDialog.show();
            this.progressDialog.setProgress(progress);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls both dismiss and cancel; the field keeps the closed dialog, and exceptions are
     * printed.
     */
    public void dismissProgress() {
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the two-factor error paths and the returning screens: closes the dialog and empties
     * the password, leaving username and broker as they are.
     */
    final void resetLoginForm() {
        this.dismissProgress();
        this.password.setText("");
    }

    /**
     * Trimmed, so surrounding spaces are not sent to the server or used in storage keys.
     */
    final String getUsername() {
        return this.username.getText().toString().trim();
    }

    /**
     * The password is trimmed too, so leading and trailing spaces are dropped before login.
     */
    private String getPassword() {
        return this.password.getText().toString().trim();
    }


    /**
     * Marks a successful account opening for the next onResume, which shows the default message
     * because the custom text is reset to null.
     */
    public static void setOpenAccountResult() {
        LoginActivity.openAccountSuccess = true;
        LoginActivity.openAccountMessage = null;
    }

    @OnClick(R.id.pre_login_btn_authorize_pc_login_with_2fa)
    public void gotoAuthorizePc() {
        // The PC-login screen needs its TWO_FA_LOGIN_PC_DATA (the saved credentials); case 11 sends it.
        new app.ui.ActionClickListener6(this, 11).onClick(null);
    }

    @Override
    public final String getScreenName() {
        return "activity.login";
    }

    /**
     * Sets the bar to the step directly, unlike the task's onProgressUpdate, which adds one per
     * call; the message changes only for steps 0 to 4.
     */
    void updateProgress(int step) {
        if (this.progressDialog != null) {
            this.progressDialog.setProgress(step);
            String msg = getProgressMessage(step);
            if (msg != null) {
                this.progressDialog.setMessage(msg);
            }
        }
    }

    /**
     * Starts the two-factor challenge for data; its TwoFaCallback is built with timestamp 0, so
     * handleVerificationMethod later receives userRef 0 from it.
     */
    void createTwoFaCallbackAndSend(LastFavoriteItem data) {
        loginFlow.startTwoFa(data, new LoginActivity$10(this, data), createTwoFaCallback(data, 0L));
    }

    // Error dialog whose OK button follows the given link
    void showErrorAlert(String message, String link) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.alert_error);
        alert.setMessage(message);
        alert.setPositiveButton(R.string.alert_ok, new ErrorLinkClickListener(this, link));
        alert.setNegativeButton(R.string.alert_dismiss, null);
        alert.show();
    }

    /**
     * Routes a verification method: PASSWORD checks the password with a fresh TwoFaCallback, PDPA
     * asks for the next step again, DEVICE starts device verification. Any other method does
     * nothing and leaves the dialog open.
     */
    public void handleVerificationMethod(LastFavoriteItem data, VerificationMethod method, String refId, long userRef) {
        switch (method) {
            case PASSWORD:
                this.loginFlow.verifyPassword(data, refId, this.createTwoFaCallback(data, userRef));
                return;
            case PDPA:
                this.startVerification(data, refId, userRef);
                return;
            case DEVICE:
                this.loginFlow.verifyDevice(data, refId, new LoginActivity$4(this, refId, data));
                break;
            default:
                break;
        }
    }

    /**
     * Posts a generate-session-ref request for the two-factor session, with the username set from
     * the data's maintenance test username. The tag includes the current time, so each request
     * gets a distinct tag.
     */
    void generateSessionRef(LastFavoriteItem data, String twoFaSessionId, long userRef) {
        LoginFlowCallbacks flow = this.loginFlow;
        LoginActivity$3 callback = new LoginActivity$3(this, data, twoFaSessionId, userRef);
        LoginActionRequest generateSessionRefRequest = new LoginActionRequest();
        generateSessionRefRequest.setUsername(data.maintenanceLoginSttUsername);
        String brokerId = data.getBrokerId();
        ApiRequest apiRequest = new ClientInfoParams();
        apiRequest.url = String.format("https://%s/api/um/v1/%s/2fa/%s/generate-session-ref", SessionUtils.getSessionAccount(), brokerId, twoFaSessionId);
        apiRequest.setBody((new Gson()).toJson(generateSessionRefRequest));
        apiRequest.tag = "generateSessionRef." + System.currentTimeMillis();
        flow.client.getConnection().post(apiRequest, new LoginFlowCallbacks.SessionRefHandler(flow, flow.context, "LOGIN-%cF006", callback, callback));
    }

    /**
     * GETs the streaming disclaimer status for the broker from the session account host; the
     * callback receives data and action for the next step.
     */
    void inlineMigrationDisclaimer(LastFavoriteItem data, TelNoAction action) {
        LoginFlowCallbacks flow = LoginActivity.this.loginFlow;
        LoginActivity$9 callback = new LoginActivity$9(LoginActivity.this,
                data, action);

        String brokerId = data.getBrokerId();
        ApiRequest apiRequest = new ClientInfoParams();
        apiRequest.url = String.format("https://%s/api/disclaimer/v1/%s/%s/status",
                SessionUtils.getSessionAccount(),
                brokerId,
                "STREAMING");
        apiRequest.tag = "checkStreamingDisclaimer." + System.currentTimeMillis();
        flow.client.getConnection().get(apiRequest, new LoginFlowCallbacks.DisclaimerStatusHandler(flow, flow.context, callback, callback));
    }

    /**
     * Builds the handler for the password challenge. Another method continues the chain with the
     * same timestamp as userRef; a rejected credential wipes a confirmed account's saved
     * credentials; an expired password restarts the challenge with the new one; errors reset the
     * form, and plain errors also clear the session.
     */
    private LoginFlowCallbacks.TwoFaCallback createTwoFaCallback(LastFavoriteItem data,
                                                                 long timestamp) {
        return new LoginFlowCallbacks.TwoFaCallback() {
            @Override
            public final void onNextVerification(VerificationMethod method, String refId) {
                LoginActivity.this.handleVerificationMethod(data, method, refId, timestamp);
            }

            @Override
            public final void onCredentialRejected(String reason) {
                showError(reason);

                AccountInfo ent = StoragePrefs.loadAccount(
                        AppContextHolder.getInstance().context,
                        data.getUsername(),
                        data.getBrokerId());
                if (ent != null && ent.isConfirmed()) {
                    ent.clearCredentials();
                    StoragePrefs.saveAccount(LoginActivity.this, ent, true);
                }
            }

            @Override
            public final void onPasswordExpired() {
                NewForceChangePasswordDialogFragment f = NewForceChangePasswordDialogFragment.newInstance(data.getBrokerId(), data.getUsername());
                f.show(LoginActivity.this.getFragmentManager(), "ChangePasswordDialogFragment");
                f.setCallback(new NewForceChangePasswordDialogFragment.ForceChangePasswordCallback() {
                    @Override
                    public final void success(String newPassword) {
                        LoginActivity.this.password.setText(newPassword);
                        data.setPassword(newPassword);
                        LoginActivity.this.createTwoFaCallbackAndSend(data);
                    }

                    @Override
                    public final void cancel() {
                        LoginActivity.this.resetLoginForm();
                    }
                });
            }

            @Override
            public final void onErrorWithLink(String reason, String link) {
                LoginActivity.this.resetLoginForm();
                LoginActivity.this.showErrorAlert(reason, link);
            }

            @Override
            public final void showError(String content) {
                LoginActivity.this.resetLoginForm();
                AlertDialogHelper.showMessage(LoginActivity.this,
                        content,
                        null, true);
                LoginActivity.this.userSession.clear();
            }
        };
    }

    /**
     * Static entry to the private startMigration for code holding an activity reference.
     */
    static void openMigration(LoginActivity activity, LastFavoriteItem data, TelNoAction action) {
        activity.startMigration(data, action);
    }

    /**
     * Builds the PDPA disclaimer URL from the stream handler's session id, the broker, the session
     * ref and userRef; for example userRef 42 gives userref=42, and Locale.US keeps the digits
     * ASCII. Without a stream handler the URL starts with null. The result returns as request 9
     * with the data needed to resume verification.
     */
    static void showPdpaDisclaimer(LoginActivity activity, LastFavoriteItem data, String twoFaSessionId, String sessionRef, long userRef) {
        String webHost = Session.getInstance().streamHandler != null ? Session.getInstance().streamHandler.sessionId : null;
        String url = String.format(Locale.US,
                "%s/disclaimer/pdpa?brokerId=%s&systemId=MULTI&sessionRef=%s&userref=%d&action=LOGIN", webHost,
                data.getBrokerId(), sessionRef, Long.valueOf(userRef));
        MyMenuViewValue value = new MyMenuViewValue("Streaming", url, true);
        TwoFaDisclaimerData disclaimerData = new TwoFaDisclaimerData(data, twoFaSessionId, userRef);
        Intent intent = new Intent(AppContextHolder.getInstance().context, DisclaimerActivity.class);
        intent.putExtra("WEBVIEW_URL_DISCLAIMER", value);
        intent.putExtra("TWO_FA_DISCLAIMER_DATA", disclaimerData);
        activity.startActivityForResult(intent, 9);
    }

    /**
     * Opens TwoFaActivity in REGISTER_DEVICE mode with the OTP challenge; the result comes back as
     * request 13.
     */
    static void openRegisterDevice(LoginActivity activity, LastFavoriteItem data, OtpChallenge addDeviceData) {
        activity.openTwoFaActivity(data, DeviceAction.REGISTER_DEVICE, null, addDeviceData);
    }

    static void requestDeviceList(LoginActivity activity, LastFavoriteItem data, String twoFaSessionId, String deviceId) {
        activity.loginFlow.verifyDevice(data, twoFaSessionId, new LoginActivity$5(activity, data, twoFaSessionId, deviceId));
    }

    /**
     * Tries an automatic device check: the stored IV and cipher text for this broker and user go
     * to a_2.openDeviceToken. When that returns a non-blank value and deviceId is in deviceList,
     * the result of f_2.deviceOtp for the server time and that value is posted as a DEVICE_OTP
     * request. Otherwise, including when nothing is stored, onAddDevice receives a copy of the
     * list.
     */
    static void verifyDeviceToken(LoginActivity activity, LastFavoriteItem data, String twoFaSessionId, int attempt, List deviceList, String deviceId) {
        LoginFlowCallbacks flow = activity.loginFlow;
        LoginFlowCallbacks.AddDeviceCallback callback = new LoginActivity$6(activity, data, twoFaSessionId, deviceId);
        String brokerId = data.getBrokerId();
        String username = data.getUsername();
        SavedCredential tokenData = StoragePrefs.loadCredential(flow.context, brokerId, username);
        String seed = a_2.openDeviceToken(tokenData != null ? tokenData.getIv() : null, tokenData != null ? tokenData.getCipherText() : null);
        if (!Strings.isEmptyOrWhitespace(seed) && TwoFaUtils.hasDevice(deviceList, deviceId)) {
            String otp = com.bumptech.glide.manager.f_2.deviceOtp(data.getServerTime(), seed);
            DeviceRegisterRequest request = new DeviceRegisterRequest();
            request.setMethodType("DEVICE_OTP");
            request.setDeviceId(deviceId);
            request.setOtp(otp);
            request.setStreamingAppKey();
            ApiRequest apiRequest = TwoFaRequests.verifyDevice(false, data.getBrokerId(), twoFaSessionId, request);
            flow.client.getConnection().post(apiRequest, new LoginFlowCallbacks.DeviceTokenHandler(flow, flow.context, "LOGIN-%cF011", callback, callback, attempt, deviceList, deviceId));
            return;
        }
        callback.onAddDevice(attempt, new ArrayList<>(deviceList), deviceId);
    }

    static void requestAddDevice(LoginActivity activity, LastFavoriteItem data, String twoFaSessionId, String deviceId) {
        activity.loginFlow.addDevice(data, twoFaSessionId, deviceId, null, false, new LoginActivity$7(activity, data));
    }

    /**
     * Syncs cookies to the WebView before the disclaimer page loads, then opens it as request 10
     * with the login data and phone-number action.
     */
    static void showMigrationDisclaimer(LoginActivity activity, LastFavoriteItem data, TelNoAction action) {
        UserSession.syncCookiesToWebView();
        MyMenuViewValue value = new MyMenuViewValue("Streaming", DisclaimerRequester.buildDisclaimerUrl(data.getBrokerId(), StreamingRequestType.STREAMING), true);
        TwoFaDisclaimerData disclaimerData = new TwoFaDisclaimerData(data, action);
        Intent intent = new Intent(AppContextHolder.getInstance().context, DisclaimerActivity.class);
        intent.putExtra("WEBVIEW_URL_DISCLAIMER", value);
        intent.putExtra("TWO_FA_DISCLAIMER_DATA", disclaimerData);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Start of a successful login: the customization data is archived and the HTTP client's
     * cookies are kept in UserSession as JSON, like the direct login does. handler is not read.
     */
    public static void onLoginSuccess(LoginActivity activity, app.message.ResultHandler handler) {
        AccessMainActivityHolder.getInstance().archiveCurrent();
        try {
            CookieManager cookieManager = (CookieManager) activity.r2d2Client.getHttpClient().getCookieHandler();
            JSONArray jcookies = new JSONArray();
            for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
                jcookies.put(new JSONObject().put("domain", cookie.getDomain()).put("key", cookie.getName()).put("value", cookie.getValue()));
            }
            UserSession.getInstance().cookies = new JSONObject().put("cookies", jcookies).toString();
        } catch (Exception e) {
            // As in the direct login, any failure keeps the old session cookies.
        }
    }

    /**
     * Finishes a login whose streaming disclaimer is accepted, like the accept path of request 7.
     * The broker name is looked up from brokerId; the password is not needed any more.
     */
    public void proceedLogin(String brokerId, String username, String password) {
        // brokerNamesById gives back the display name; an id not in the config gives null, and
        // finishLogin's lookup then finds no broker id.
        Session.getInstance().loaded = true;
        this.finishLogin(this.r2d2Client.getHttpClient(), brokerId, username, this.brokerNamesById.get(brokerId), this.rememberIcon.isChecked());
        this.goToBeforePostLogin();
    }

    /**
     * The checked-user step of the TwoFaRepository listeners (LoginRetryListener), the same as
     * checkUser's onUserChecked: step 1, then the two-factor challenge with the password.
     */
    static void handleLoginInfo(LoginActivity activity, LastFavoriteItem data, boolean rememberLogin, app.response2.Reply reply) {
        activity.updateProgress(1);
        activity.createTwoFaCallbackAndSend(data);
    }

    /**
     * A finished login handed to LoginSetupAction: this screen and the user, device and token
     * that its background storage task saves.
     */
    public static final class LoginCallback {
        public final LoginActivity outer;
        public final String userId;
        public final String deviceId;
        public final String token;

        public LoginCallback(LoginActivity outer, String userId, String deviceId, String token) {
            this.outer = outer;
            this.userId = userId;
            this.deviceId = deviceId;
            this.token = token;
        }
    }

}
