/*
 * Runs the settings screen: it loads the stored preferences from SettingManager into savedSetting,
 * lets the user edit a copy in editedSetting through toggles, radio groups and a spinner, and
 * marks the title as changed whenever the two differ. Chart style and theme choices are previewed
 * at once. Leaving without saving rolls them back to savedSetting. Saving sends a JSON array of
 * services to the server setting URL through the event dispatcher, and the result comes back
 * through onUpdated. PIN, password, fingerprint, forgot-PIN, manual and disclaimer rows either
 * open dialogs or switch the enclosing MyMenuFragment to a numbered tab. Views must be bound
 * before initSettings and applySettings run.
 */
package com.brabetix.streaming.mymenu;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.sense.bigdata.protobuf.web.API;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.analytics.AnalyticsEvent;
import com.brabetix.streaming.analytics.constant.AnalyticsConstants;
import app.analytics.AppSettings;
import app.analytics.AutoPositionSetting;
import app.event.ErrorMessage;
import com.brabetix.streaming.fingerprint.FingerprintAuthenticator;
import com.brabetix.streaming.fingerprint.FingerprintProvider;
import com.brabetix.streaming.fingerprint.callback.FingerprintCallback;
import com.brabetix.streaming.mymenu.dialog.ChangePINDialogFragment;
import com.brabetix.streaming.mymenu.dialog.ChangePasswordDialogFragment;
import com.brabetix.streaming.mymenu.dialog.SavePINDialogFragment;
import com.brabetix.streaming.mymenu.dialog.ValidatePasswordForFingerprintDialogFragment;
import com.brabetix.streaming.mymenu.sense.manager.SenseManager;
import com.brabetix.streaming.storage.LocalSetting;
import com.brabetix.streaming.storage.LocalSettingValue;
import com.brabetix.streaming.storage.ScreenerStorage;
import com.brabetix.streaming.storage.StoredCredential;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.SettingManager$1;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountDerivativesInfo;
import com.brabetix.streaming.user.value.AccountEquityInfo;
import com.brabetix.streaming.user.value.SavePINOption;
import com.brabetix.streaming.user.value.UserLoginInfo;
import com.brabetix.streaming.util.DeviceInfo;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingSubTabFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for the change-PIN, change-password, save-PIN and password-validation
 * dialogs, and as the UpdateCallback that a save request reports back to. Each dialog result lands
 * in one of the overrides near the end of the class.
 */
public class SettingFragment extends StreamingSubTabFragment implements ChangePINDialogFragment.PinChangeCallback,
        ChangePasswordDialogFragment.PasswordChangeCallback, SavePINDialogFragment.PinSaveListener,
        ValidatePasswordForFingerprintDialogFragment.ValidatePasswordListener,
        SettingManager.UpdateCallback {

    @BindView(R.id.setting_fm_title)
    TextView settingTitle;

    @BindView(R.id.restore_default_setting)
    TextView restoreDefaultSettingView;

    @BindView(R.id.mo_setting_save)
    Button saveSettingButton;

    /**
     * The three position views are always shown or hidden together through
     * setPositionRowVisibility.
     */
    @BindView(R.id.row_set_position)
    View row_set_position;

    @BindView(R.id.row_set_position_detail)
    View row_set_position_detail;


    @BindView(R.id.row_set_position_line)
    View row_set_position_line;

    @BindView(R.id.position_auto)
    ToggleButton positionAuto;

    @BindView(R.id.position_open)
    ToggleButton positionOpen;

    @BindView(R.id.position_close)
    ToggleButton positionClose;

    /**
     * Holds the auto, open and close ToggleButtons; its change listener keeps exactly one of them
     * checked.
     */
    @BindView(R.id.set_position_toggleGroup)
    RadioGroup positionRadioGroup;

    @BindView(R.id.nvdr_switch)
    ToggleButton nvdrSwitch;

    @BindView(R.id.savePIN_switch)
    ToggleButton savePINSwitch;

    @BindView(R.id.confirm_pop_up_switch)
    ToggleButton confirmPopUpSwitch;

    @BindView(R.id.auto_fill_price_switch)
    ToggleButton autoFillPriceSwitch;

    @BindView(R.id.switch_always_on_mode)
    ToggleButton alwaysOnModeSwitch;

    @BindView(R.id.chart_toggleGroup)
    RadioGroup chartRadioGroup;

    @BindView(R.id.chart_style1)
    ToggleButton chartStyleButton1;

    @BindView(R.id.chart_style2)
    ToggleButton chartStyleButton2;

    @BindView(R.id.chart_style3)
    ToggleButton chartStyleButton3;

    @BindView(R.id.chart_style_img)
    ImageView chartStyleImage;

    @BindView(R.id.theme_toggleGroup)
    RadioGroup themeRadioGroup;

    @BindView(R.id.theme_style1)
    ToggleButton themeStyle1;

    @BindView(R.id.theme_style2)
    ToggleButton themeStyle2;

    /**
     * Stays at its layout visibility unless ThemeColorManager reports a saved theme, in which case
     * onCreateView makes it visible.
     */
    @BindView(R.id.theme_customize)
    LinearLayout themeOptionLayout;

    /**
     * Lists entries shaped like "accountNo(E)" or "accountNo(D)" from loadAccountList; the text of
     * the selected item is parsed back into an account and a market.
     */
    @BindView(R.id.mo_account_list_spinner)
    Spinner spinner;

    @BindView(R.id.default_account_switch)
    ToggleButton defaultAccountSwitch;

    /**
     * doResumeFragment decides its visibility; tapping it opens tab 13 of MyMenuFragment.
     */
    @BindView(R.id.tv_auto_disclaimer)
    TextView tvAutoDisclaimer;

    @BindView(R.id.enableFingerprint_switch)
    ToggleButton enableFingerprintSwitch;

    @BindView(R.id.change_password_layout)
    LinearLayout changePasswordLayout;

    @BindView(R.id.changePIN_layout)
    LinearLayout changePINLayout;

    @BindView(R.id.forgotPIN_layout)
    LinearLayout forgotPINLayout;

    @BindView(R.id.user_manual_layout)
    LinearLayout userManualLayout;

    @BindView(R.id.mo_change_password_arrow)
    ImageView changePasswordArrow;

    @BindView(R.id.mo_change_password)
    TextView changePasswordtv;

    @BindView(R.id.mo_change_PIN)
    TextView changePINtv;

    @BindView(R.id.mo_forgot_PIN)
    TextView forgotPINtv;

    @BindView(R.id.mo_change_PIN_arrow)
    ImageView changePINArrow;

    @BindView(R.id.mo_forgot_PIN_arrow)
    ImageView forgotPINArrow;

    /**
     * Receives the build and version text built at the end of onCreateView.
     */
    @BindView(R.id.version)
    TextView versiontv;


    MainActivity mainActivity;
    SettingManager settingManager;
    List<String> accountList;
    ArrayAdapter<String> accountAdapter;

    /**
     * Snapshot of the stored settings, rebuilt by initSettings; it is the baseline for change
     * detection and the state restored on leave.
     */
    LocalSetting savedSetting;
    /**
     * Working copy that every control writes into; saveSettings sends it, and isSettingChanged
     * compares it with savedSetting.
     */
    LocalSetting editedSetting;
    /**
     * Updated only through setChangeMode; doLeaveFragment reads it to decide whether the chart and
     * theme previews must be rolled back.
     */
    boolean settingChanged;
    /**
     * True between doResumeFragment and doLeaveFragment. While false, updateChangeState does
     * nothing, so listeners that fire during view setup cannot mark the screen as changed.
     */
    boolean resumed = false;
    /**
     * Copied from the applied setting's autoPositionEnabled. It decides whether the auto button is
     * re-enabled when open or close is picked.
     */
    boolean autoPositionAllowed = false;
    private SenseManager senseManager;
    private AnalyticsEvent analyticsTracker;

    /**
     * The argument keys are "tabIndex" and "subtabIndex" (lower-case t); anything that reads these
     * arguments must use the same spelling.
     */
    public static SettingFragment newInstance(int tabIndex, int subTabIndex) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subTabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound first, because initSettings and applySettings below
        // write to the bound views.
        View view = inflater.inflate(R.layout.fm_mo_setting, container, false);
        mainActivity = (MainActivity) getActivity();
        ButterKnife.bind(this, view);

        // Captured once per view creation; the change-password listener reads this instance, not a
        // fresh one from the session.
        AppSettings message = UserSession.getInstance().afterLoginMessage;

        senseManager = SenseManager.getInstance();
        analyticsTracker = SenseManager.getInstance().analyticsTracker;

        settingManager = UserSession.getInstance().settingManager;
        new StringBuilder("toString : ").append(settingManager.toString());
        // initSettings must run before applySettings, since it creates savedSetting and
        // editedSetting.
        initSettings();
        applySettings(savedSetting);

        view.findViewById(R.id.button_back).setOnClickListener(v -> {
            mainActivity.navigateTo(UserSession.getInstance().customizeManager.getMymenuPosition(), 0, false);
        });

        // Turns the toggle buttons in the group into mutually exclusive choices: on a check
        // change, each child is checked only if its id matches the checked id. Every child is cast
        // to ToggleButton, so the group must contain only ToggleButtons.
        positionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                ToggleButton view1 = (ToggleButton) group.getChildAt(i);
                view1.setChecked(view1.getId() == checkedId);
            }
        });
        // The chosen button is disabled so a second tap cannot toggle it off and leave nothing
        // selected. Picking open or close re-enables auto only when autoPositionAllowed is true.
        positionAuto.setOnClickListener(v -> {
            positionAuto.setEnabled(false);
            positionOpen.setEnabled(true);
            positionClose.setEnabled(true);
            onPositionSelected(v);
        });
        positionOpen.setOnClickListener(v -> {
            positionAuto.setEnabled(autoPositionAllowed);
            positionOpen.setEnabled(false);
            positionClose.setEnabled(true);
            onPositionSelected(v);
        });
        positionClose.setOnClickListener(v -> {
            positionAuto.setEnabled(autoPositionAllowed);
            positionOpen.setEnabled(true);
            positionClose.setEnabled(false);
            onPositionSelected(v);
        });

        chartRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                ToggleButton view1 = (ToggleButton) group.getChildAt(i);
                view1.setChecked(view1.getId() == checkedId);
            }
        });
        // Uses the same pattern as the position buttons: disable the tapped style, enable and
        // uncheck the other two, then let onChartStyleSelected record the choice and swap the
        // preview image.
        chartStyleButton1.setOnClickListener(v -> {
            chartStyleButton1.setEnabled(false);
            chartStyleButton2.setEnabled(true);
            chartStyleButton3.setEnabled(true);
            chartStyleButton2.setChecked(false);
            chartStyleButton3.setChecked(false);
            onChartStyleSelected(v);
        });
        chartStyleButton2.setOnClickListener(v -> {
            chartStyleButton1.setEnabled(true);
            chartStyleButton2.setEnabled(false);
            chartStyleButton3.setEnabled(true);
            chartStyleButton1.setChecked(false);
            chartStyleButton3.setChecked(false);
            onChartStyleSelected(v);
        });
        chartStyleButton3.setOnClickListener(v -> {
            chartStyleButton1.setEnabled(true);
            chartStyleButton2.setEnabled(true);
            chartStyleButton3.setEnabled(false);
            chartStyleButton1.setChecked(false);
            chartStyleButton2.setChecked(false);
            onChartStyleSelected(v);
        });

        // The instance is created before the static hasSavedTheme check runs.
        ThemeColorManager.getInstance();
        if (ThemeColorManager.hasSavedTheme()) {
            themeOptionLayout.setVisibility(View.VISIBLE);
        }

        themeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                ToggleButton view1 = (ToggleButton) group.getChildAt(i);
                view1.setChecked(view1.getId() == checkedId);
            }
        });
        // The two theme buttons follow the disable-the-selected pattern; onThemeSelected applies
        // the theme right away as a preview.
        themeStyle1.setOnClickListener(v -> {
            themeStyle1.setEnabled(false);
            themeStyle2.setEnabled(true);
            themeStyle2.setChecked(false);
            onThemeSelected(v);
        });
        themeStyle2.setOnClickListener(v -> {
            themeStyle1.setEnabled(true);
            themeStyle1.setChecked(false);
            themeStyle2.setEnabled(false);
            onThemeSelected(v);
        });

        // Turning NVDR on asks for confirmation first. Confirm stores true and re-evaluates the
        // change state. Cancel flips the switch back and stores false. Turning it off stores false
        // directly.
        nvdrSwitch.setOnClickListener(v -> {
            ToggleButton switchButton = (ToggleButton) v;
            boolean isOn = switchButton.isChecked();
            if (isOn) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle(getString(R.string.alert_confirm_title));
                builder.setMessage(getString(R.string.alert_confirm_nvdr));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.alert_confirm), (dialog, which) -> {
                    editedSetting.nvdr = true;
                    updateChangeState();
                    dialog.cancel();
                });
                builder.setNegativeButton(getString(R.string.alert_cancel), (dialog, which) -> {
                    nvdrSwitch.setChecked(false);
                    editedSetting.nvdr = false;
                    dialog.cancel();
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                editedSetting.nvdr = false;
                updateChangeState();
            }
        });
        // Turning save-PIN on does not touch editedSetting here. The SavePINDialogFragment reports
        // back through onPinSaved, onDisagree or onSuccess. Turning it off stages mode NONE with
        // an empty PIN, to be sent on save.
        savePINSwitch.setOnClickListener(v -> {
            ToggleButton switchButton = (ToggleButton) v;
            boolean isOn = switchButton.isChecked();
            if (isOn) {

                SavePINDialogFragment h5Fragment = (SavePINDialogFragment) SavePINDialogFragment.newInstance(null);
                h5Fragment.setListener(SettingFragment.this);
                h5Fragment.setCancelable(false);
                h5Fragment.show(mainActivity.getFragmentManager(), "SavePINDialogFragment");


            } else {
                editedSetting.savePin = false;
                SavePINOption savePINOption = new SavePINOption();
                savePINOption.option = SavePINOption.Mode.NONE;
                savePINOption.pin = "";
                editedSetting.savePINOption = savePINOption;
                updateChangeState();
            }

        });

        // The switch is unchecked straight away. It becomes checked only after a successful
        // fingerprint check followed by password validation, which calls onPasswordValidated. If
        // no authenticator is available, tapping does nothing beyond unchecking. Turning it off
        // clears and saves the stored credential at once. That is not part of editedSetting, so it
        // is never compared in isSettingChanged.
        enableFingerprintSwitch.setOnClickListener(v -> {
            ToggleButton switchButton = (ToggleButton) v;
            boolean isOn = switchButton.isChecked();
            if (isOn) {
                enableFingerprintSwitch.setChecked(false);
                FingerprintAuthenticator authenticator = FingerprintProvider.getAuthenticator(getContext());
                if (null != authenticator) {
                    FragmentActivity activity = getActivity();
                    getActivity().getFragmentManager();
                    authenticator.authenticate(activity, new FingerprintCallback() {
                        @Override
                        public void onAuthenticated(@Nullable String username) {
                            // A successful fingerprint match still requires the account password;
                            // the dialog calls onPasswordValidated or onCancel on this fragment.
                            ValidatePasswordForFingerprintDialogFragment dialog =
                                    new ValidatePasswordForFingerprintDialogFragment();
                            dialog.listener = SettingFragment.this;
                            dialog.show(mainActivity.getFragmentManager(), "VerifyFingerprintialogFragment");
                        }

                        @Override
                        public void onUnavailable() {
                            AlertDialogHelper.show(getActivity(),
                                    getResources().getString(R.string.fingerprint_unavailable_title),
                                    getResources().getString(R.string.fingerprint_unavailable_detail),
                                    null,  // use 'OK'
                                    true,
                                    false);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            AlertDialogHelper.show(getActivity(),
                                    getString(R.string.alert_error),
                                    errorMessage,
                                    null,  // use 'OK'
                                    true,
                                    false);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
            } else {
                UserLoginInfo loginInfo = UserSession.getInstance().userLoginInfo;
                StoredCredential storedCredential = StoredCredential.load(getContext(), loginInfo.username, loginInfo.brokerId);

                if (storedCredential != null) {
                    storedCredential.clear();
                    storedCredential.save(getContext(), true);
                }

                updateChangeState();
            }
        });


        // Confirm-popup and auto-fill-price write the switch state straight into editedSetting
        // without a confirmation step.
        confirmPopUpSwitch.setOnClickListener(v -> {
            ToggleButton switchButton = (ToggleButton) v;
            boolean isOn = switchButton.isChecked();
            editedSetting.confirmPopup = isOn;
            updateChangeState();
        });
        autoFillPriceSwitch.setOnClickListener(v -> {
            ToggleButton switchButton = (ToggleButton) v;
            boolean isOn = switchButton.isChecked();
            editedSetting.autoFillPrice = isOn;
            updateChangeState();
        });

        // Follows the same confirm-or-revert flow as NVDR, but stores the flag in
        // localSettingValue.enabled.
        alwaysOnModeSwitch.setOnClickListener(v -> {
            ToggleButton switchButton = (ToggleButton) v;
            boolean isOn = switchButton.isChecked();
            if (isOn) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle(getString(R.string.alert_confirm_title));
                builder.setMessage(getString(R.string.alert_confirm_always_on_mode));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.alert_confirm), (dialog, which) -> {
                    editedSetting.localSettingValue.enabled = true;
                    updateChangeState();
                    dialog.cancel();
                });
                builder.setNegativeButton(getString(R.string.alert_cancel), (dialog, which) -> {
                    alwaysOnModeSwitch.setChecked(false);
                    editedSetting.localSettingValue.enabled = false;
                    dialog.cancel();
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                editedSetting.localSettingValue.enabled = false;
                updateChangeState();
            }
        });

        // When a PIN is saved, the user must first agree to clear it, because changing the PIN
        // would make the stored one stale. Either path then goes to tab 10 of MyMenuFragment when
        // the web-view flag is set, or to ChangePINDialogFragment otherwise. Inside these lambdas,
        // this is the fragment, so the fragment becomes the dialog callback.
        changePINLayout.setOnClickListener(v -> {

            if (UserSession.getInstance().settingManager.isSavePin) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(getResources().getString(R.string.alert_confirm_title));
                builder.setMessage(getResources().getString(R.string.webview_save_pin_clear_popup_dialog_msg));

                builder.setPositiveButton(getResources().getString(R.string.alert_confirm), (dialog, which) -> {
                    // Clear saved PIN before changing it
                    UserSession.getInstance().settingManager.clearSavedPin();
                    savePINSwitch.setChecked(false);

                    // The tab switch happens only if the MyMenu position currently holds a
                    // fragment, and that fragment is cast to MyMenuFragment.
                    if (UserSession.getInstance().afterLoginMessage.getFvIsChangePINWebView()) {
                        if (null != mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())) {
                            ((MyMenuFragment) mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())).selectTab(10);
                        }
                    } else {
                        ChangePINDialogFragment d = new ChangePINDialogFragment();
                        d.callback = this;
                        d.show(mainActivity.getFragmentManager(), "ChangePINDialogFragment");
                    }

                });

                builder.setNegativeButton(getResources().getString(R.string.alert_cancel), null);
                builder.show();

            } else {

                //change pin
                if (UserSession.getInstance().afterLoginMessage.getFvIsChangePINWebView()) {
                    if (null != mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())) {
                        ((MyMenuFragment) mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())).selectTab(10);
                    }
                } else {
                    ChangePINDialogFragment d = new ChangePINDialogFragment();
                    d.callback = this;
                    d.show(mainActivity.getFragmentManager(), "ChangePINDialogFragment");
                }
            }


        });

        // Forgot PIN has no dialog path; it only switches MyMenuFragment to tab 12.
        forgotPINLayout.setOnClickListener(v -> {
            //forget pin
            if (null != mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())) {
                ((MyMenuFragment) mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())).selectTab(12);
            }
        });

        // If fingerprint sign-in is stored, the user is warned first, because confirming clears
        // and saves the stored credential and unchecks the fingerprint switch. Only then does the
        // password change open, either as tab 11 or as ChangePasswordDialogFragment depending on
        // the web-view flag.
        changePasswordLayout.setOnClickListener(v -> {
            // check if fingerprint has been enabled.
            UserLoginInfo loginInfo = UserSession.getInstance().userLoginInfo;
            StoredCredential storedCredential =
                    StoredCredential.load(getContext(), loginInfo.username, loginInfo.brokerId);
            if (null != storedCredential && storedCredential.fingerprintEnabled) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle(getString(R.string.alert_change_password_title));
                builder.setMessage(getString(R.string.alert_change_password_message));
                builder.setCancelable(true);
                builder.setPositiveButton(getString(R.string.alert_confirm), (dialog, which) -> {
                    if (null != storedCredential) {
                        storedCredential.clear();
                        storedCredential.save(getContext(), true);
                    }
                    enableFingerprintSwitch.setChecked(false);
                    if (message.getFvIsChangePasswordWebView()) {
                        if (null != mainActivity.getFragmentAt(
                                UserSession.getInstance().customizeManager.getMymenuPosition())) {
                            ((MyMenuFragment) mainActivity.getFragmentAt(
                                    UserSession.getInstance().customizeManager.getMymenuPosition())).selectTab(11);
                        }
                    } else {
                        ChangePasswordDialogFragment d = new ChangePasswordDialogFragment();
                        d.callback = this;
                        d.show(mainActivity.getFragmentManager(), "ChangePasswordDialogFragment");
                    }
                    dialog.cancel();
                });
                builder.setNegativeButton(getString(R.string.alert_cancel), (dialog, which) -> {
                    dialog.cancel();
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (message.getFvIsChangePasswordWebView()) {
                    if (null != mainActivity.getFragmentAt(
                            UserSession.getInstance().customizeManager.getMymenuPosition())) {
                        ((MyMenuFragment) mainActivity.getFragmentAt(
                                UserSession.getInstance().customizeManager.getMymenuPosition())).selectTab(11);
                    }
                } else {
                    ChangePasswordDialogFragment d = new ChangePasswordDialogFragment();
                    d.callback = this;
                    d.show(mainActivity.getFragmentManager(), "ChangePasswordDialogFragment");
                }
            }
        });

        saveSettingButton.setOnClickListener(v -> {
            saveSettings();
        });

        // On confirm, only editedSetting is reset to the defaults, so the screen shows as changed
        // until the user saves. The stored fingerprint credential is cleared and saved
        // immediately. applySettings then redraws every control from the defaults and applies
        // theme level 0.
        restoreDefaultSettingView.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setTitle(getString(R.string.alert_confirm_title));
            builder.setMessage(getString(R.string.alert_confirm_restore_default_setting));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.alert_confirm), (dialog, which) -> {
                editedSetting.nvdr = false;
                editedSetting.autoPositionEnabled = false;
                editedSetting.defaultPosition = LocalSetting.POSITION_OPEN + "";
                editedSetting.savePin = false;
                editedSetting.savePINOption = new SavePINOption("", SavePINOption.Mode.NONE);
                editedSetting.confirmPopup = true;
                editedSetting.autoFillPrice = false;
                // The arguments produce localSettingValue with chart mode 0, theme level 0 and
                // always-on off, as read by applyChartStyle, the theme switch and the always-on
                // switch.
                editedSetting.localSettingValue = new LocalSettingValue(0, 0, false);
                editedSetting.enableDefaultAccount = false;
                editedSetting.defaultAccount = "";
                editedSetting.defaultMarket = "";
                editedSetting.accountMode = "NORMAL";

                // clear the stored fingerprint credential when restoring defaults
                UserLoginInfo loginInfo = UserSession.getInstance().userLoginInfo;
                StoredCredential storedCredential =
                        StoredCredential.load(getContext(), loginInfo.username, loginInfo.brokerId);

                if (storedCredential != null) {
                    storedCredential.clear();
                    storedCredential.save(getContext(), true);
                }
                applySettings(editedSetting);
                updateChangeState();
                dialog.cancel();
            });
            builder.setNegativeButton(getString(R.string.alert_cancel), (dialog, which) -> {
                dialog.cancel();
            });
            AlertDialog alert = builder.create();
            alert.show();
        });

        // The account list is loaded here only if it has not been built yet.
        if (null == accountList) {
            loadAccountList();
        }

        // The adapter is built around the current accountList. applySettings later refreshes its
        // contents through clear and addAll rather than by replacing the adapter.
        accountAdapter = new ArrayAdapter<>(mainActivity, R.layout.item_select_default_account, accountList);
        accountAdapter.setDropDownViewResource(R.layout.item_select_default_account_drop_down);
        spinner.setAdapter(accountAdapter);

        // Splits the shown text on a literal "(". For example, "12345(E)" gives "12345" and "E)",
        // so the market becomes "E"; any other suffix, such as "D)", gives "D". Nothing happens
        // when the selected view is null.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                if (null != selectedView) {
                    String accountNumber = ((TextView) selectedView).getText().toString();
                    String[] parts = accountNumber.split(Pattern.quote("("));
                    editedSetting.defaultAccount = parts[0];
                    if ("E)".equals(parts[1])) {
                        editedSetting.defaultMarket = "E";
                    } else {
                        editedSetting.defaultMarket = "D";
                    }
                    updateChangeState();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This is a checked-change listener, so it also fires when applySettings calls setChecked.
        // When on, it looks up "account(market)" in the list and selects it if found. That
        // selection can in turn trigger onItemSelected and rewrite defaultAccount and
        // defaultMarket from the list entry.
        defaultAccountSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            editedSetting.enableDefaultAccount = isChecked;
            if (isChecked) {
                spinner.setVisibility(View.VISIBLE);
                spinner.setEnabled(true);
                String account = editedSetting.defaultAccount + "(" + editedSetting.defaultMarket + ")";
                int index = accountList.indexOf(account);
                if (index >= 0) {
                    spinner.setSelection(index);
                }
            } else {
                spinner.setVisibility(View.INVISIBLE);
                spinner.setEnabled(false);
            }
            updateChangeState();
        });

        // The user manual opens as tab 4 of MyMenuFragment.
        userManualLayout.setOnClickListener(v -> {
            //user manual
            if (null != mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())) {
                ((MyMenuFragment) mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())).selectTab(4);
            }

        });


        // Builds a two-line footer: "Build N" only when DeviceInfo allows it (otherwise an empty
        // first line), then the version name. Any exception is printed, and the text view keeps
        // its layout text.
        try {

            String versionName = DeviceInfo.getVersionName(mainActivity.getApplicationContext());
            String buildNumber = "" + DeviceInfo.getBuildNumber(mainActivity.getApplicationContext());
            String versionTag = "";
            if (DeviceInfo.shouldShowBuild(getActivity())) {
                versionTag += "Build " + buildNumber;
            }
            String versionDetail = versionTag + "\n" + "TradeView for Android - Version " + versionName + " \n Copyright © TradeView.example";
            versiontv.setText(versionDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Rebuilds savedSetting from SettingManager and starts editedSetting as a copy of it, which
     * discards any unsaved edits. It then resets the title to the unchanged state.
     */
    private void initSettings() {
        UserSession session = UserSession.getInstance();

        savedSetting = new LocalSetting();
        savedSetting.nvdr = settingManager.isNvdr;
        String defaultAutoPosition = settingManager.defaultAutoPosition;
        // A null or blank stored position counts as not set, which later falls back to "O".
        boolean isEnableAutoPosition = null != defaultAutoPosition && !defaultAutoPosition.trim().isEmpty();
        // When derivatives can be cancelled, auto position is forced off, and a stored "A" or an
        // unset value becomes "O". A stored "C" stays "C". Otherwise, auto follows the manager's
        // flag, an unset value becomes "O", and "A" is kept.
        if (session.canCancelDerivatives()) {
            boolean isAlwaysAuto = "A".equals(defaultAutoPosition);
            savedSetting.autoPositionEnabled = false;
            savedSetting.defaultPosition = isAlwaysAuto || !isEnableAutoPosition ? "O" : defaultAutoPosition;
        } else {
            savedSetting.autoPositionEnabled = settingManager.isEnableAutoPosition;
            savedSetting.defaultPosition = !isEnableAutoPosition ? "O" : defaultAutoPosition;
        }
        savedSetting.savePin = settingManager.isSavePin;
        // savePINOption is assigned from the manager directly, while localSettingValue is taken
        // through copy().
        savedSetting.savePINOption = settingManager.savePINOption;
        savedSetting.confirmPopup = settingManager.isConfirmationPopup;
        savedSetting.autoFillPrice = settingManager.isAutoFillPrice;
        savedSetting.enableDefaultAccount = settingManager.isEnableDefaultAccount;
        savedSetting.defaultAccount = settingManager.defaultAccount;
        savedSetting.defaultMarket = settingManager.defaultAccountMarket;
        savedSetting.localSettingValue = settingManager.localSettingValue.copy();
        editedSetting = savedSetting.copy();

        setChangeMode(false);
    }

    /**
     * Always replaces accountList with a new list: equity accounts first with the suffix "(E)",
     * then derivatives accounts with "(D)". A null source list adds nothing. For example, one
     * equity account "111" and one derivatives account "222" give ["111(E)", "222(D)"].
     */
    private void loadAccountList() {
        UserSession session = UserSession.getInstance();
        List<AccountEquityInfo> equityAccounts = session.equityAccounts;
        List<AccountDerivativesInfo> derivativesAccounts = session.derivativesAccounts;
        accountList = new ArrayList<>();
        if (null != equityAccounts) {
            for (AccountEquityInfo a : equityAccounts) {
                accountList.add(a.accountNo + "(E)");
            }
        }
        if (null != derivativesAccounts) {
            for (AccountDerivativesInfo a : derivativesAccounts) {
                accountList.add(a.accountNo + "(D)");
            }
        }
    }

    /**
     * Runs each time the tab becomes active. It sets the disclaimer visibility, sets resumed to
     * true, then reloads the settings from SettingManager, so edits made before the previous leave
     * are dropped.
     */
    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();

        UserSession session = UserSession.getInstance();
        AppSettings message = session.afterLoginMessage;
        AutoPositionSetting autoPositionSetting = message.getFvAutoPositionSetting();
        // The disclaimer is hidden when server auto position is enabled, when the flag is "" or
        // "D" after trimming, or when the user can cancel derivatives. For example, a flag of "Y"
        // with enable off and no cancel right shows it.
        String defaultPositionTD = autoPositionSetting.getShowAutoPositionDisclaimer().trim();
        if (autoPositionSetting.getEnable() || "".equals(defaultPositionTD) || "D".equals(defaultPositionTD)) {
            tvAutoDisclaimer.setVisibility(View.GONE);
        } else if (session.canCancelDerivatives()) {
            tvAutoDisclaimer.setVisibility(View.GONE);
        } else {
            tvAutoDisclaimer.setVisibility(View.VISIBLE);
        }

        new StringBuilder().append("enable: ").append(message.getFvAutoPositionSetting().getEnable()).append(" ,show: ")
                .append(message.getFvAutoPositionSetting().getShowAutoPositionDisclaimer())
                .append(", position: ").append(message.getFvAutoPositionSetting().getDefaultPosition());
        tvAutoDisclaimer.setOnClickListener(v -> {
            if (null != mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())) {
                ((MyMenuFragment) mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())).selectTab(13);
            }

        });

        // Set before initSettings and applySettings, so that listeners fired by setChecked during
        // the refresh compare the two settings. At that point they are equal copies.
        resumed = true;
        settingTitle.setText(getString(R.string.setting));
        initSettings();
        applySettings(editedSetting);
    }

    /**
     * Stops change tracking. If edits are still unsaved, it restores the chart buttons and the
     * theme from savedSetting, undoing the live previews made by onChartStyleSelected and
     * onThemeSelected.
     */
    @Override
    public final void doLeaveFragment() {
        resumed = false;

        if (settingChanged) {
            applyChartStyle(savedSetting);
            ThemeColorManager manager = ThemeColorManager.getInstance();
            manager.applyTheme(savedSetting.localSettingValue.level);
            ThemeColorManager.reapplyTheme();
        }
    }

    private void setPositionRowVisibility(int visibility) {
        row_set_position.setVisibility(visibility);
        row_set_position_detail.setVisibility(visibility);
        row_set_position_line.setVisibility(visibility);
    }

    /**
     * Pushes every field of the given setting into the controls. It has side effects beyond the
     * views: it applies the setting's theme level through ThemeColorManager and reloads the
     * account list.
     */
    public final void applySettings(LocalSetting setting) {
        nvdrSwitch.setChecked(setting.nvdr);
        UserSession session = UserSession.getInstance();
        // The position row is hidden when the session can place derivatives. Otherwise the row is
        // shown, and the button matching defaultPosition is checked and disabled. A value matching
        // none of the three constants leaves the check states as they were.
        if (session.canPlaceDerivatives()) {
            setPositionRowVisibility(View.GONE);
        } else {
            setPositionRowVisibility(View.VISIBLE);
            String position = setting.defaultPosition;
            autoPositionAllowed = setting.autoPositionEnabled;
            positionAuto.setEnabled(autoPositionAllowed);
            positionOpen.setEnabled(true);
            positionClose.setEnabled(true);
            if ((LocalSetting.POSITION_AUTO + "").equals(position)) {
                positionAuto.setChecked(true);
                positionOpen.setChecked(false);
                positionClose.setChecked(false);
                positionAuto.setEnabled(false);
            } else if ((LocalSetting.POSITION_OPEN + "").equals(position)) {
                positionAuto.setChecked(false);
                positionOpen.setChecked(true);
                positionClose.setChecked(false);
                positionOpen.setEnabled(false);
            } else if ((LocalSetting.POSITION_CLOSE + "").equals(position)) {
                positionAuto.setChecked(false);
                positionOpen.setChecked(false);
                positionClose.setChecked(true);
                positionClose.setEnabled(false);
            }
        }

        savePINSwitch.setChecked(setting.savePin);
        confirmPopUpSwitch.setChecked(setting.confirmPopup);
        autoFillPriceSwitch.setChecked(setting.autoFillPrice);

        //chart style
        chartStyleButton1.setEnabled(true);
        chartStyleButton2.setEnabled(true);
        chartStyleButton3.setEnabled(true);
        applyChartStyle(setting);

        //theme
        switch (setting.localSettingValue.level) {
            case 0:
                themeStyle1.setChecked(true);
                themeStyle1.setEnabled(false);
                themeStyle2.setChecked(false);
                themeStyle2.setEnabled(true);
                break;
            case 1:
                themeStyle1.setChecked(false);
                themeStyle1.setEnabled(true);
                themeStyle2.setChecked(true);
                themeStyle2.setEnabled(false);
                break;
            default:
                break;
        }
        ThemeColorManager themeManager = ThemeColorManager.getInstance();
        themeManager.applyTheme(setting.localSettingValue.level);

        // always on mode
        UserSession userSession = UserSession.getInstance();
        alwaysOnModeSwitch.setChecked(setting.localSettingValue.enabled);

        // fingerprint sign-in
        UserLoginInfo loginInfo = userSession.userLoginInfo;
        StoredCredential storedCredential =
                StoredCredential.load(getContext(), loginInfo.username, loginInfo.brokerId);
        FingerprintAuthenticator authenticator = FingerprintProvider.getAuthenticator(getContext());
        enableFingerprintSwitch.setChecked(null != storedCredential && storedCredential.fingerprintEnabled);
        enableFingerprintSwitch.setEnabled(null != authenticator);

        //account
        spinner.setEnabled(false);
        // The spinner position comes from SettingManager's stored default account, not from the
        // setting passed in. So after a restore-defaults, the spinner still points at the stored
        // account.
        String defaultAccount = settingManager.defaultAccount + "(" + settingManager.defaultAccountMarket + ")";
        loadAccountList();
        if (null != accountAdapter && null != accountList) {
            accountAdapter.clear();
            accountAdapter.addAll(accountList);
        }
        // If the list is missing or has no matching "account(market)" entry, the index is -1 and
        // the current spinner selection is kept.
        int index = null != accountList ? accountList.indexOf(defaultAccount) : -1;
        if (index >= 0) {
            spinner.setSelection(index);
        }
        if (setting.enableDefaultAccount) {
            spinner.setVisibility(View.VISIBLE);
            spinner.setEnabled(true);
        } else {
            spinner.setVisibility(View.INVISIBLE);
            spinner.setEnabled(false);
        }
        // Set last, after the spinner is configured; this fires the checked-change listener above.
        defaultAccountSwitch.setChecked(setting.enableDefaultAccount);

        //Change Password
        if (null != session.afterLoginMessage && session.afterLoginMessage.getCanChangePassword()) {
            changePasswordLayout.setEnabled(true);
            changePasswordArrow.setVisibility(View.VISIBLE);
            StreamingTextView.applyCurrentColor(changePasswordtv, ThemeColorManager.COLOR_TEXT.defaultText.toString());
        } else {
            changePasswordLayout.setEnabled(false);
            changePasswordArrow.setVisibility(View.INVISIBLE);
            StreamingTextView.applyCurrentColor(changePasswordtv, ThemeColorManager.COLOR_TEXT.labelText.toString());
        }

        //Change PIN
        if (null != session.afterLoginMessage && session.afterLoginMessage.getCanChangePin()) {
            changePINLayout.setEnabled(true);
            changePINArrow.setVisibility(View.VISIBLE);
            StreamingTextView.applyCurrentColor(changePINtv, ThemeColorManager.COLOR_TEXT.defaultText.toString());
        } else {
            changePINLayout.setEnabled(false);
            changePINArrow.setVisibility(View.INVISIBLE);
            StreamingTextView.applyCurrentColor(changePINtv, ThemeColorManager.COLOR_TEXT.labelText.toString());
        }

        //Forget PIN
        if (null == session.afterLoginMessage || !session.afterLoginMessage.getCanForgotPin()) {
            forgotPINLayout.setVisibility(View.GONE);
            forgotPINArrow.setVisibility(View.INVISIBLE);
            StreamingTextView.applyCurrentColor(forgotPINtv, ThemeColorManager.COLOR_TEXT.labelText.toString());
        } else {
            forgotPINLayout.setVisibility(View.VISIBLE);
            forgotPINArrow.setVisibility(View.VISIBLE);
            StreamingTextView.applyCurrentColor(forgotPINtv, ThemeColorManager.COLOR_TEXT.defaultText.toString());
        }
    }

    /**
     * Checks and disables the button for mode 0, 1 or 2, enables the others, and shows the
     * matching preview image. Any other mode leaves the buttons and image unchanged.
     */
    private void applyChartStyle(LocalSetting setting) {
        switch (setting.localSettingValue.mode) {
            case 0:
                chartStyleButton1.setChecked(true);
                chartStyleButton2.setChecked(false);
                chartStyleButton3.setChecked(false);
                chartStyleButton1.setEnabled(false);
                chartStyleButton2.setEnabled(true);
                chartStyleButton3.setEnabled(true);
                chartStyleImage.setImageResource(R.drawable.chart_style_1);
                break;
            case 1:
                chartStyleButton1.setChecked(false);
                chartStyleButton2.setChecked(true);
                chartStyleButton3.setChecked(false);
                chartStyleButton1.setEnabled(true);
                chartStyleButton2.setEnabled(false);
                chartStyleButton3.setEnabled(true);
                chartStyleImage.setImageResource(R.drawable.chart_style_2);
                break;
            case 2:
                chartStyleButton1.setChecked(false);
                chartStyleButton2.setChecked(false);
                chartStyleButton3.setChecked(true);
                chartStyleButton1.setEnabled(true);
                chartStyleButton2.setEnabled(true);
                chartStyleButton3.setEnabled(false);
                chartStyleImage.setImageResource(R.drawable.chart_style_3);
                break;
            default:
                break;
        }
    }

    /**
     * The view's parent must be the RadioGroup. Calling check triggers the group listener, which
     * enforces a single checked button. The id is then mapped to "A", "O" or "C".
     */
    public final void onPositionSelected(View view) {
        RadioGroup group = (RadioGroup) view.getParent();
        group.check(view.getId());
        switch (view.getId()) {
            case R.id.position_auto:
                editedSetting.defaultPosition = "A";
                break;
            case R.id.position_open:
                editedSetting.defaultPosition = "O";
                break;
            case R.id.position_close:
                editedSetting.defaultPosition = "C";
                break;
        }
        updateChangeState();
    }

    /**
     * Besides recording the mode, this swaps the preview image right away. doLeaveFragment rolls
     * the preview back if the change is never saved.
     */
    public final void onChartStyleSelected(View view) {
        RadioGroup group = (RadioGroup) view.getParent();
        group.check(view.getId());
        switch (view.getId()) {
            case R.id.chart_style1:
                chartStyleImage.setImageResource(R.drawable.chart_style_1);
                editedSetting.setChartStyle(0);
                break;
            case R.id.chart_style2:
                chartStyleImage.setImageResource(R.drawable.chart_style_2);
                editedSetting.setChartStyle(1);
                break;
            case R.id.chart_style3:
                chartStyleImage.setImageResource(R.drawable.chart_style_3);
                editedSetting.setChartStyle(2);
                break;
            default:
                break;
        }
        updateChangeState();
    }

    /**
     * The theme is applied globally as soon as it is picked, and theming is switched on.
     * onPageChanged and doLeaveFragment restore savedSetting's level if the user leaves without
     * saving.
     */
    public final void onThemeSelected(View view) {
        RadioGroup group = (RadioGroup) view.getParent();
        group.check(view.getId());
        switch (view.getId()) {
            case R.id.theme_style1: {
                editedSetting.setThemeIndex(0);
                ThemeColorManager.getInstance().applyTheme(0);
                ThemeColorManager.setThemeEnabled(true);
            }
            break;
            case R.id.theme_style2: {
                editedSetting.setThemeIndex(1);
                ThemeColorManager.getInstance().applyTheme(1);
                ThemeColorManager.setThemeEnabled(true);
            }
            break;
            default:
                break;
        }
        updateChangeState();
    }

    /**
     * Sends the edited setting to the server. The array carries three service entries: OrderEntry
     * with nvdr, DefaultMarket with account, market and the enable flag, and AutoPosition with
     * defaultPosition. Every value is sent as a string, so true becomes "true". The request is
     * sent through the manager's dispatcher, with a SettingManager$1 built from the manager, the
     * edited setting, this fragment and the context; that callback later reports back through
     * onUpdated.
     */
    public final void saveSettings() {
        SettingManager manager = this.settingManager;
        Context context = this.mainActivity;
        LocalSetting setting = this.editedSetting;
        UserSession session = UserSession.getInstance();
        AppSettings message = session.afterLoginMessage;
        JSONArray array = new JSONArray();
        try {
            array.put(0, new JSONObject()
                    .put("service", "OrderEntry")
                    .put("data", new JSONObject().put("nvdr", String.valueOf(setting.nvdr))));
            array.put(1, new JSONObject()
                    .put("service", "DefaultMarket")
                    .put("data", new JSONObject()
                            .put("defaultAccount", String.valueOf(setting.defaultAccount))
                            .put("defaultMarket", String.valueOf(setting.defaultMarket))
                            .put("isEnableDefaultAccount", String.valueOf(setting.enableDefaultAccount))));
            array.put(2, new JSONObject()
                    .put("service", "AutoPosition")
                    .put("data", new JSONObject().put("defaultPosition", String.valueOf(setting.defaultPosition))));
        } catch (Exception e) {
            manager.dispatcher.getService().publish(new ErrorMessage("Update Setting fail."));
        }
        new StringBuilder("param: ").append(array.toString());
        new StringBuilder("url: ").append(context.getString(R.string.url_https)).append(session.systemServer.getHost())
                .append(message.getFvSettingURL());
        ApiRequest request = new ClientInfoParams();
        // The URL is the https prefix resource, followed by the system server host, followed by
        // the setting path from afterLoginMessage. The whole array goes in as one "setting"
        // parameter.
        request.url = context.getString(R.string.url_https) + session.systemServer.getHost() + message.getFvSettingURL();
        request.params.put("setting", array.toString());
        // The pending-request set and the dispatcher are created on first use before the request
        // tag is recorded and the request is executed.
        if (manager.pendingRequests == null) {
            manager.pendingRequests = new HashSet<>();
        }
        if (manager.dispatcher == null) {
            manager.dispatcher = EventDispatcher.getInstance();
        }
        manager.pendingRequests.add(request.tag);
        try {
            manager.dispatcher.getService().execute(request, new SettingManager$1(manager, setting, this, context));
        } catch (Exception e) {
            e.printStackTrace();
            manager.dispatcher.getService().publish(new ErrorMessage("Update Setting fail."));
        }
    }

    /**
     * Compares editedSetting with savedSetting field by field, in order, stopping at the first
     * difference, and returns true when any compared field differs. For example, if only nvdr
     * differs (true vs false), b becomes false at the first check and the method returns true. A
     * null saved localSettingValue always counts as changed.
     */
    private boolean isSettingChanged() {
        LocalSetting ledit = editedSetting;
        LocalSetting lsave = savedSetting;

        boolean b = ledit.nvdr == lsave.nvdr;
        if (b) {
            b = ledit.autoPositionEnabled == lsave.autoPositionEnabled;
        }
        if (b) {
            b = ledit.defaultPosition.equals(lsave.defaultPosition);
        }
        if (b) {
            b = ledit.savePin == lsave.savePin;
        }
        if (b) {
            b = ledit.savePINOption.pin.equals(lsave.savePINOption.pin)
                    && ledit.savePINOption.option == lsave.savePINOption.option;
        }
        if (b) {
            b = ledit.confirmPopup == lsave.confirmPopup;
        }
        if (b) {
            b = ledit.autoFillPrice == lsave.autoFillPrice;
        }
        if (b) {
            b = ledit.enableDefaultAccount == lsave.enableDefaultAccount;
        }
        if (b) {
            LocalSettingValue leditValue = ledit.localSettingValue;
            LocalSettingValue lsaveValue = lsave.localSettingValue;
            b = lsaveValue != null && leditValue.mode == lsaveValue.mode
                    && leditValue.level == lsaveValue.level
                    && leditValue.enabled == lsaveValue.enabled;
        }
        // Account and market are compared only while the default account is enabled; otherwise
        // accountMode is compared instead.
        if (b) {
            b = ledit.enableDefaultAccount
                    ? ledit.defaultAccount.equals(lsave.defaultAccount) && ledit.defaultMarket.equals(lsave.defaultMarket)
                    : ledit.accountMode.equals(lsave.accountMode);
        }
        return !b;
    }

    /**
     * Ignored while the fragment is not resumed, so controls that change during setup do not mark
     * the screen as changed.
     */
    public final void updateChangeState() {
        if (resumed) {
            setChangeMode(isSettingChanged());
        }
    }

    /**
     * The one place that sets settingChanged; the title text reflects it, switching between the
     * setting and setting-changed strings.
     */
    private void setChangeMode(boolean isChange) {
        settingChanged = isChange;
        if (settingChanged) {
            settingTitle.setText(getString(R.string.setting_change));
        } else {
            settingTitle.setText(getString(R.string.setting));
        }
    }

    /**
     * A success reported by the change dialogs turns the save-PIN switch off, matching the saved
     * PIN that was cleared before the change.
     */
    @Override
    public final void onSuccess() {
        savePINSwitch.setChecked(false);
    }

    /**
     * Copies the save-PIN state from SettingManager into both settings, so a PIN saved through the
     * dialog never shows as a pending change. PROMPT mode with save-PIN on refreshes the main
     * screen; any other case just closes the progress dialog.
     */
    @Override
    public final void onPinSaved(String pin) {
        savedSetting.savePin = settingManager.isSavePin;
        savedSetting.savePINOption = settingManager.savePINOption.copy();
        editedSetting.savePin = settingManager.isSavePin;
        editedSetting.savePINOption = settingManager.savePINOption.copy();

        if (settingManager.isSavePin && settingManager.savePINOption.option == SavePINOption.Mode.PROMPT) {
            mainActivity.refreshMainScreen();
        } else {
            mainActivity.progressDialog.cancel();
        }
    }

    /**
     * Declining in the save-PIN dialog puts the switch back to off; editedSetting was never
     * changed for the on state.
     */
    @Override
    public final void onDisagree() {
        savePINSwitch.setChecked(false);
    }

    /**
     * Called after a successful save. It sets or clears the keep-screen-on window flag from the
     * activity's settings, closes the progress dialog unless save-PIN is on in PROMPT mode, resets
     * the title, and returns MyMenuFragment to tab 0. Any exception is printed and the remaining
     * steps are skipped.
     */
    @Override
    public final void onUpdated() {
        try {

            if (mainActivity.settings.localSettingValue.alwaysOnMode) {
                mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            if (!settingManager.isSavePin || settingManager.savePINOption.option != SavePINOption.Mode.PROMPT) {
                mainActivity.progressDialog.cancel();
            }

            setChangeMode(false);
            if (null != mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())) {
                ((MyMenuFragment) mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition())).selectTab(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reports true exactly when unsaved edits exist.
     */
    @Override
    public final boolean isAnalyticsEnabled() {
        return isSettingChanged();
    }

    /**
     * Asks whether to save unsaved changes before moving to another page. Yes closes the dialog
     * and saves; it does not navigate to the requested tab itself. No restores the saved theme
     * level and navigates to tabIndex and subTabIndex. Cancel only closes the dialog.
     */
    @Override
    public final void onPageChanged(int tabIndex, int subTabIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(R.string.alert_confirm_title));
        builder.setMessage(getResources().getString(R.string.alert_confirm_save_change));

        builder.setPositiveButton(getResources().getString(R.string.alert_yes), (dialog, which) -> {

            dialog.cancel();
            saveSettings();

        });
        builder.setNegativeButton(getResources().getString(R.string.alert_no), (dialog, which) -> {

            dialog.cancel();
            if (null != mainActivity) {
                int level = savedSetting.localSettingValue.level;
                ThemeColorManager manager = ThemeColorManager.getInstance();
                manager.applyTheme(level);
                ThemeColorManager.reapplyTheme();
                mainActivity.navigateTo(tabIndex, subTabIndex, false, true);
            }
        });
        builder.setNeutralButton(getResources().getString(R.string.alert_cancel), (dialog, which) -> {
            dialog.cancel();
        });
        builder.create().show();
    }

    /**
     * Runs after the password dialog accepts the password. It checks the fingerprint switch and
     * sends an ENABLE_BIOMETRIC_SIGNIN event with result "on".
     */
    @Override
    public final void onPasswordValidated() {
        enableFingerprintSwitch.setChecked(true);
        Map<String, String> customDimension = new HashMap<>();
        customDimension.put("result", "on");
        API sent = AnalyticsEvent.create(
                "ENABLE_BIOMETRIC_SIGNIN",
                "MYMENU",
                customDimension, AnalyticsConstants.SCREEN_TYPE);
        senseManager.send(sent);
    }

    /**
     * Cancelling the password dialog leaves fingerprint sign-in off and sends the same event with
     * result "off".
     */
    @Override
    public final void onCancel() {
        enableFingerprintSwitch.setChecked(false);
        Map<String, String> customDimension = new HashMap<>();
        customDimension.put("result", "off");
        API sent = AnalyticsEvent.create(
                "ENABLE_BIOMETRIC_SIGNIN",
                "MYMENU",
                customDimension, AnalyticsConstants.SCREEN_TYPE);

        senseManager.send(sent);
    }

    @Override
    public final String getAnalyticsType() {
        return "SETTINGS";
    }
}
