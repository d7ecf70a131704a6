/*
 * Security settings screen inside the more-menu tab. onCreateView binds views, takes the session's
 * settings as the template, builds the original and working copies through loadSettings and wires
 * the row handlers; onShow rebuilds both copies each time the screen appears. Saving pushes the
 * working copy through templateSettings.pushSettingsToServer with this fragment passed as the
 * SettingsListener, whose onSettingsChanged applies keep-screen-on and returns the more-menu tab
 * to page 0. Password and PIN actions go either to a more-menu page or to a dialog fragment,
 * chosen by flags on the session's data cache.
 */
package com.brabetix.streaming.moremenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import com.brabetix.streaming.moremenu.dialog.ChangePINDialogFragment;
import com.brabetix.streaming.moremenu.dialog.ChangePasswordDialogFragment;

import app.analytics.AppSettings;
import com.brabetix.streaming.analytics.AnalyticsTracker;
import app.account4.UserLoginInfo;
import kotlin.jvm.internal.AnalyticsAndTextHelpers;
import navigation.ChangePinCallback;
import navigation.ConfirmClearPinListener;
import app.settings.MoreMenuFragment;
import app.session2.SettingManager;
import app.session2.Session;
import com.brabetix.streaming.storage.StoragePrefs;
import app.theme.ThemeManager;
import app.config.NamedValue;
import base.BaseFragment;
import rd.ViewUtils;
import app.config.ConfigEntry;

/**
 * Security settings screen. Edits go into currentSettings, a clone of the originalSettings
 * snapshot built from the session's SettingManager. Any difference between the two drives the
 * "changed" title and the save prompt.
 */
public class SecurityFragment extends BaseFragment implements SettingManager.SettingsListener {

    /**
     * Text switches between the plain and the changed title through updateTitle.
     */
    @BindView(R.id.security_fm_title)
    TextView settingTitle;
    @BindView(R.id.mo_security_setting_save)
    Button saveSettingButton;

    @BindView(R.id.changePIN_layout)
    LinearLayout changePINLayout;
    @BindView(R.id.forgotPIN_layout)
    LinearLayout forgotPINLayout;
    @BindView(R.id.change_password_layout)
    LinearLayout changePasswordLayout;

    @BindView(R.id.mo_change_password_arrow)
    ImageView changePasswordArrow;
    @BindView(R.id.mo_change_PIN_arrow)
    ImageView changePINArrow;
    @BindView(R.id.mo_forgot_PIN_arrow)
    ImageView forgotPINArrow;

    @BindView(R.id.mo_change_password)
    TextView changePasswordtv;
    @BindView(R.id.mo_change_PIN)
    TextView changePINtv;
    @BindView(R.id.mo_forgot_PIN)
    TextView forgotPINtv;

    @BindView(R.id.line_forgotPIN)
    View lineForgotPIN;
    @BindView(R.id.mo_delete_account)
    View moDeleteAccount;

    /**
     * Package-private so the binding class and the always-on listeners in this package can assign
     * and toggle it.
     */
    @BindView(R.id.switch_always_on_mode)
    ToggleButton alwaysOnModeSwitch;

    @BindView(R.id.delete_account_section_text)
    View deleteAccountSectionText;

    @BindView(R.id.delete_account_layout)
    View deleteAccountLayout;

    /**
     * Snapshot of the values as loaded; only loadSettings replaces it. hasUnsavedChanges compares
     * against it, and the discard path reads its theme index.
     */
    public com.brabetix.streaming.storage.SettingManager originalSettings;
    /**
     * Working clone edited by the switch listeners; both the save button and the save dialog push
     * this object.
     */
    public com.brabetix.streaming.storage.SettingManager currentSettings;

    /**
     * True only between onShow and onHide; the always-on listeners refresh the title only while it
     * is set, and it starts false even after onCreateView.
     */
    public boolean active = false;
    /**
     * Session settings object assigned in onCreateView; loadSettings reads every field from it, so
     * it must be set before loadSettings runs.
     */
    public SettingManager templateSettings;
    /**
     * Cast from getActivity() in onCreateView; the static helpers and dialog handlers reach tab
     * fragments and the fragment manager through it.
     */
    public MainActivity mainActivity;

    @Override
    public final String getScreenName() {
        return "SECURITY";
    }

    @Override
    public final void onHide() {
        this.active = false;
    }

    @Override
    public final void onShow() {
        super.onShow();
        this.active = true;

        settingTitle.setText(getString(R.string.security));

        // Rebuilds both copies from templateSettings, so edits left unsaved when the screen was
        // hidden are dropped here; updateViews then shows the working copy.
        loadSettings();
        updateViews(this.currentSettings);
    }


    /**
     * True as soon as any field checked by isSameSettings differs, for example right after
     * alwaysOnMode is switched on in the working copy.
     */
    @Override
    public final boolean hasUnsavedChanges() {
        return this.currentSettings.isSameSettings(this.originalSettings) == false;
    }

    /**
     * Three-way prompt for unsaved edits: yes pushes the working copy, no restores the snapshot's
     * theme and switches to the requested tab and page without saving, and cancel stays on this
     * screen.
     */
    @Override
    public final void showSaveConfirmDialog(final int tabIndex, final int page) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_confirm_title);
        builder.setMessage(getString(R.string.alert_confirm_save_change_template, getString(R.string.security).toLowerCase()));
        builder.setPositiveButton(R.string.alert_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // Only this path pushes; unlike the no path, it does not call switchTab with
                // tabIndex and page.
                templateSettings.pushSettingsToServer(SecurityFragment.this, mainActivity, currentSettings);
            }
        });

        builder.setNegativeButton(R.string.alert_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                if (mainActivity != null) {
                    // Uses the snapshot's themeStyle rather than the working copy's, so the theme
                    // after discarding matches the last loaded settings.
                    int idx = originalSettings.localSettingValue.themeStyle;

                    ThemeManager.getInstance().loadTheme(idx);
                    ThemeManager.applyPendingRefresh();

                    mainActivity.switchTab(tabIndex, page, false, true);
                }
            }
        });

        builder.setNeutralButton(R.string.alert_cancel, new CancelDialogListener());

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Builds originalSettings field by field from templateSettings, then makes currentSettings a
     * clone of it, so both start equal and the title is reset to unchanged.
     */
    public final void loadSettings() {
        Session session = Session.getInstance();

        this.originalSettings = new com.brabetix.streaming.storage.SettingManager();
        this.originalSettings.isNVDR = this.templateSettings.nvdr;

        // set default account type
        String accountType = this.templateSettings.defaultAutoPosition;
        // Null, empty and whitespace-only values all count as missing.
        boolean hasAccountType = (accountType != null && !accountType.trim().isEmpty());

        // Here auto position is forced off, and 'A' is replaced by 'O' just like a missing value;
        // any other non-blank value is kept. For example, null gives 'O' and 'A' gives 'O'.
        if (session.isFirstIndexFis()) {
            this.originalSettings.isEnableAutoPosition = false;
            this.originalSettings.defaultAutoPosition = "A".equals(accountType) || !hasAccountType ? "O" : accountType;
        } else {
            // Otherwise the template's autoPosition flag is kept and only a missing value falls
            // back to 'O', so 'A' stays 'A'.
            this.originalSettings.isEnableAutoPosition = this.templateSettings.autoPosition;
            this.originalSettings.defaultAutoPosition = (!hasAccountType ? "O" : accountType);
        }

        this.originalSettings.isSavePin = this.templateSettings.savePin;
        this.originalSettings.savePINOption = this.templateSettings.savePinOption;
        this.originalSettings.isConfirmationPopup = this.templateSettings.confirmationPopup;
        this.originalSettings.isAutoFillPrice = this.templateSettings.autoFillPrice;
        this.originalSettings.isEnableDefaultAccount = this.templateSettings.enableDefaultAccount;
        this.originalSettings.defaultAccount = this.templateSettings.defaultAccount;
        this.originalSettings.defaultAccountMarket = this.templateSettings.defaultAccountMarket;
        // Cloned so that the snapshot's local values are not the template's own object.
        this.originalSettings.localSettingValue = this.templateSettings.localSettingValue.clone();

        // The working copy starts identical to the snapshot, so hasUnsavedChanges is false until a
        // listener edits it.
        this.currentSettings = this.originalSettings.clone();

        this.updateTitle(false);
    }

    /**
     * Callers pass the negation of isSameSettings, so any difference shows the changed title.
     */
    public final void updateTitle(boolean unsaved) {
        if (unsaved) {
            settingTitle.setText(getString(R.string.security_change));
        } else {
            settingTitle.setText(getString(R.string.security));
        }
    }

    /**
     * Sets the always-on switch from the given settings and configures the password, PIN and
     * forgot-PIN rows from flags on the session's data cache; a null cache disables all three.
     */
    public final void updateViews(com.brabetix.streaming.storage.SettingManager settings) {
        Session session = Session.getInstance();

        // always on mode
        this.alwaysOnModeSwitch.setChecked(settings.localSettingValue.alwaysOnMode);

        UserLoginInfo brokerInfo = session.connection;
        StoragePrefs.loadAccount(this.getContext(), brokerInfo.username, brokerInfo.brokerId);


        AppSettings accountSession = session.dataCache;

        // Disabled rows stay visible but are greyed with the label color and have their arrow
        // hidden, while the forgot-PIN row below is removed with GONE.
        if (accountSession != null && accountSession.getCanChangePassword()) {
            this.changePasswordLayout.setEnabled(true);
            this.changePasswordArrow.setVisibility(View.VISIBLE);
            ViewUtils.setTextColor(this.changePasswordtv, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            this.changePasswordLayout.setEnabled(false);
            this.changePasswordArrow.setVisibility(View.INVISIBLE);
            ViewUtils.setTextColor(this.changePasswordtv, ThemeManager.QuoteColor.labelText.toString());
        }

        accountSession = session.dataCache;

        if (accountSession != null && accountSession.getCanChangePin()) {
            this.changePINLayout.setEnabled(true);
            this.changePINArrow.setVisibility(View.VISIBLE);
            ViewUtils.setTextColor(this.changePINtv, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            this.changePINLayout.setEnabled(false);
            this.changePINArrow.setVisibility(View.INVISIBLE);
            ViewUtils.setTextColor(this.changePINtv, ThemeManager.QuoteColor.labelText.toString());
        }

        accountSession = session.dataCache;

        if (accountSession != null && accountSession.getCanForgotPin()) {
            this.forgotPINLayout.setVisibility(View.VISIBLE);
            this.forgotPINArrow.setVisibility(View.VISIBLE);
            this.lineForgotPIN.setVisibility(View.VISIBLE);
            ViewUtils.setTextColor(this.forgotPINtv, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            this.forgotPINLayout.setVisibility(View.GONE);
            this.forgotPINArrow.setVisibility(View.INVISIBLE);
            this.lineForgotPIN.setVisibility(View.GONE);
            ViewUtils.setTextColor(this.forgotPINtv, ThemeManager.QuoteColor.labelText.toString());
        }
    }

    /**
     * Order matters: views are bound before loadSettings because it writes the title, and
     * templateSettings is assigned before loadSettings reads it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_security, container, false);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        mainActivity = (MainActivity) this.getActivity();
        ButterKnife.bind(this, view);

        Session session = Session.getInstance();

        // Read once here; the delete-account handler and ChangePasswordClickListener keep this
        // instance for the life of the view.
        final AppSettings accountSession = session.dataCache;

        AnalyticsTracker.getInstance();
        AnalyticsTracker.getInstance();

        this.templateSettings = session.settings;

        this.templateSettings.toString();

        loadSettings();
        // The snapshot is passed here while onShow passes the working copy; right after
        // loadSettings, both hold the same values.
        updateViews(originalSettings);

        // Both delete-account views are hidden when the data cache is null or its flag is off.
        boolean accountDeletionEnabled = (accountSession != null && accountSession.getShowDeleteUserMenu());

        this.deleteAccountSectionText.setVisibility(accountDeletionEnabled ? View.VISIBLE : View.GONE);
        this.deleteAccountLayout.setVisibility(accountDeletionEnabled ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.security_button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the tab identified by the session's menu config icon resource id,
                // at page 0.
                mainActivity.showTab(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
            }
        });

        this.saveSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the working copy, with this fragment passed as the SettingsListener.
                templateSettings.pushSettingsToServer(SecurityFragment.this, mainActivity, currentSettings);
            }
        });

        changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this, accountSession));

        this.changePINLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session session = Session.getInstance();
                // With a saved PIN, the user must first confirm clearing it through
                // ConfirmClearPinListener; otherwise the change-PIN flow starts directly. The null
                // negative listener just dismisses the dialog.
                if (session.settings.savePin) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.alert_confirm_title);
                    builder.setMessage(R.string.webview_save_pin_clear_popup_dialog_msg);
                    builder.setPositiveButton(R.string.alert_confirm, new ConfirmClearPinListener(SecurityFragment.this));
                    builder.setNegativeButton(R.string.alert_cancel, null);
                    builder.show();
                } else {
                    startChangePin(SecurityFragment.this);
                }
            }
        });

        this.forgotPINLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens content 10 in the more-menu tab. Nothing happens if that tab fragment is
                // absent, and it must be the MoreMenuFragment.
                if (mainActivity.getTabFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
                    ((MoreMenuFragment) mainActivity.getTabFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).selectPage(10);
                }
            }
        });

        this.alwaysOnModeSwitch.setOnClickListener(new AlwaysOnModeClickListener(this));

        this.moDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null data cache makes the tap a no-op. The URL is the stream handler's host
                // followed directly by the cache's delete path, with no separator added.
                if (accountSession != null) {
                    String url = String.format("%s%s", Session.getInstance().streamHandler.getHost(), accountSession.getDeleteUserUrl());
                    ConfigEntry webViewData = new ConfigEntry(url);
                    NamedValue event = new NamedValue("SETTINGS-DELETE_ACCOUNT");
                    webViewData.value = event;

                    Bundle props = new Bundle();
                    props.putString("menu", "DELETE_ACCOUNT");
                    AnalyticsAndTextHelpers.logEvent(getActivity(), "SECURITY", props);

                    Intent intent = new Intent(getActivity(), TemplateCustomActivity.class);
                    intent.putExtra("webviewData", webViewData);
                    // SINGLE_TOP keeps a second instance from being stacked when the activity is
                    // already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * Applies keep-screen-on from mainActivity.settings rather than from currentSettings, resets
     * the title and sends the more-menu tab back to page 0.
     */
    @Override
    public final void onSettingsChanged() {
        // Any exception, including a ClassCastException if the tab fragment is not a
        // MoreMenuFragment, is printed and swallowed.
        try {
            if (this.mainActivity.settings.localSettingValue.alwaysOnMode) {
                this.mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                this.mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            this.updateTitle(false);


            if(mainActivity.getTabFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null){
                ((MoreMenuFragment) mainActivity.getTabFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).selectPage(0);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called with the fragment the listener classes hold. With the web-view flag set, it opens
     * more-menu page 9 and does nothing if that tab fragment is absent. Otherwise it shows a
     * ChangePasswordDialogFragment for the session's broker. accountSession must not be null.
     */
    public static void startChangePassword(SecurityFragment fragment, AppSettings accountSession) {
        if (accountSession.getChangePasswordWebView()) {
            if (fragment.mainActivity.getTabFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
                ((MoreMenuFragment) fragment.mainActivity.getTabFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).selectPage(9);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_BROKER_ID", Session.getInstance().connection.brokerId);
            bundle.putInt("BUNDLE_MODE", 1);

            ChangePasswordDialogFragment newFragment = new ChangePasswordDialogFragment();
            newFragment.setArguments(bundle);
            newFragment.show(fragment.mainActivity.getFragmentManager(), "ChangePasswordDialogFragment");
        }
    }

    /**
     * Same split as startChangePassword, but the flag is read from the session's data cache at
     * call time, the page is 8, and the dialog receives only BROKER_ID.
     */
    public static void startChangePin(final SecurityFragment fragment) {
        if (Session.getInstance().dataCache.getChangePinWebView()) {
            if (fragment.mainActivity.getTabFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
                ((MoreMenuFragment) fragment.mainActivity.getTabFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).selectPage(8);
            }
        } else {
            String brokerId = Session.getInstance().connection.brokerId;
            // read of the dialog's static flag; the value itself is not used here
            int defaultFlag = ChangePINDialogFragment.DEFAULT_FLAG;
            Bundle bundle = new Bundle();
            bundle.putString("BROKER_ID", brokerId);
            ChangePINDialogFragment newFragment = new ChangePINDialogFragment();
            newFragment.setArguments(bundle);
            newFragment.show(fragment.mainActivity.getFragmentManager(), "ChangePINDialogFragment");
            // Assigned after show(), which only commits a fragment transaction, so the callback is
            // in place before the user can interact with the dialog.
            newFragment.listener = new ChangePinCallback(fragment);
        }
    }


}
