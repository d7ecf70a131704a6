/*
 * Security settings screen: onCreateView binds the layout's views, copies the session's settings
 * into an edited working copy and a saved snapshot, and wires each row to its click handler. Rows
 * for change password, change PIN and forgot PIN are enabled or hidden from flags in the session's
 * cached app settings, and their actions open either a more-menu web page or a native dialog.
 * isKeepAlive reports unsaved edits by comparing the two copies, and onLayoutChanged asks whether
 * to save them. onSettingsChanged applies the keep-screen-on flag and sends the more menu back to
 * its first page.
 */
package app.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBindings;
import com.google.gson.internal.UiUtils;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.StreamingButton;
import app.account4.UserLoginInfo;
import app.analytics.AppSettings;
import renmevio.SettingsClickListener;
import app.dca.order.DialogClickListener;
import app.dialog3.ChangePasswordDialog;
import app.dialog3.ChangePinDialogFragment;
import app.listeners.ClickHandler;
import app.listeners2.DialogButtonListener;
import app.payoff.ActionClickListener;
import app.session2.Session;
import app.session2.SettingManager;
import app.tabs.BaseFragment;
import app.theme.ThemeManager;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.ClickActionHandler;
import app.ui.DispatchClickListener;
import alert.criteria.ConfirmDialogListener;

/**
 * Also a settings listener, so onSettingsChanged refreshes window and menu state after the session
 * settings change.
 */
public class SecuritySettingsPage extends BaseFragment implements SettingManager.SettingsListener {

    // these fields are not static !!!
    public LinearLayout changePasswordLayout;
    public LinearLayout changePinLayout;
    public LinearLayout forgotPinLayout;

    public StreamingButton saveButton;
    public StreamingImageView changePasswordArrow;
    public StreamingImageView changePinArrow;
    public StreamingImageView forgotPinArrow;
    public StreamingTextView changePasswordLabel;
    public StreamingTextView changePinLabel;
    public StreamingTextView forgotPinLabel;
    public ImageView forgotPinLine;
    public ToggleButton alwaysOnSwitch;
    public StreamingTextView deleteAccountText;
    public LinearLayout deleteAccountLayout;
    public StreamingTextView deleteAccountLabel;

    /**
     * The session's live settings; loadSettings reads it, so it must be set before that first
     * runs.
     */
    public SettingManager settingsModel;
    /**
     * Working copy the UI edits; every loadSettings call replaces it with a fresh one built from
     * settingsModel.
     */
    public com.brabetix.streaming.storage.SettingManager editedSettings;
    /**
     * Snapshot cloned from editedSettings at load time; isKeepAlive compares against it to detect
     * unsaved edits.
     */
    public com.brabetix.streaming.storage.SettingManager savedSettings;

    /**
     * True between onVisible and onInvisible.
     */
    public boolean resumed = false;
    /**
     * Hosting activity, captured in onCreateView; changePassword, changePin and onSettingsChanged
     * dereference it.
     */
    public MainActivity mainActivity;

    public StreamingTextView titleText;

    /**
     * Asks the user to confirm saving the security changes, with yes, no and cancel buttons; only
     * the no listener receives the two values passed in, curr and saved.
     */
    @Override
    public final void onLayoutChanged(int curr, int saved) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.alert_confirm_title);
        // The message template is filled with the lower-cased security label.
        alertDialogBuilder.setMessage(getString(R.string.alert_confirm_save_change_template, getString(R.string.security).toLowerCase()));
        alertDialogBuilder.setPositiveButton(R.string.alert_yes, new DialogClickListener(this, 6));
        alertDialogBuilder.setNegativeButton(
                R.string.alert_no,
                new ConfirmDialogListener(this, curr, saved, 1));
        alertDialogBuilder.setNeutralButton(R.string.alert_cancel, new DialogButtonListener(3));
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    @Override
    public final String getType() {
        return "SECURITY";
    }

    /**
     * Each time the page becomes visible the settings are reloaded from the session, which drops
     * any unsaved edits, and the fresh snapshot is bound to the views.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        resumed = true;

        titleText.setText(getString(R.string.security));
        // reload settings
        loadSettings();
        // Right after loadSettings, savedSettings holds the same values as editedSettings, so
        // binding either gives the same result.
        bindSettings(savedSettings);
    }


    /**
     * Inflates the layout, binds every required view inside the labelled block, then loads and
     * binds settings and attaches click listeners; the block only completes by returning, so
     * leaving it always means a view was missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mo_security, container, false);

        // attach view; a missing view ends in the exception below
        int missingId;
        attachViews:
        {
            // missingId is updated before each lookup so that, after a break, it names the view
            // that failed; a missing changePIN_layout, for example, leaves missingId at
            // R.id.changePIN_layout.
            missingId = R.id.ScrollView01;
            // This view and fm_buy_form are only checked for presence and are not stored.
            if (ViewBindings.findChildViewById(view, R.id.ScrollView01) == null) {
                break attachViews;
            }
            missingId = R.id.changePIN_layout;
            changePinLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.changePIN_layout);
            if (changePinLayout == null) {
                break attachViews;
            }
            missingId = R.id.change_password_layout;
            changePasswordLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.change_password_layout);
            if (changePasswordLayout == null) {
                break attachViews;
            }
            missingId = R.id.delete_account_layout;
            deleteAccountLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.delete_account_layout);
            if (deleteAccountLayout == null) {
                break attachViews;
            }
            missingId = R.id.delete_account_section_text;
            deleteAccountText = (StreamingTextView) ViewBindings.findChildViewById(view, R.id.delete_account_section_text);
            if (deleteAccountText == null) {
                break attachViews;
            }
            missingId = R.id.fm_buy_form;
            if (ViewBindings.findChildViewById(view, R.id.fm_buy_form) == null) {
                break attachViews;
            }
            missingId = R.id.forgotPIN_layout;
            forgotPinLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.forgotPIN_layout);
            if (forgotPinLayout == null) {
                break attachViews;
            }
            missingId = R.id.line_forgotPIN;
            forgotPinLine = (ImageView) ViewBindings.findChildViewById(view, R.id.line_forgotPIN);
            if (forgotPinLine == null) {
                break attachViews;
            }
            missingId = R.id.mo_change_PIN;
            changePinLabel = (StreamingTextView) ViewBindings.findChildViewById(view, R.id.mo_change_PIN);
            if (changePinLabel == null) {
                break attachViews;
            }
            missingId = R.id.mo_change_PIN_arrow;
            changePinArrow = (StreamingImageView) ViewBindings.findChildViewById(view, R.id.mo_change_PIN_arrow);
            if (changePinArrow == null) {
                break attachViews;
            }
            missingId = R.id.mo_change_password;
            changePasswordLabel = (StreamingTextView) ViewBindings.findChildViewById(view, R.id.mo_change_password);
            if (changePasswordLabel == null) {
                break attachViews;
            }
            missingId = R.id.mo_change_password_arrow;
            changePasswordArrow = (StreamingImageView) ViewBindings.findChildViewById(view, R.id.mo_change_password_arrow);
            if (changePasswordArrow == null) {
                break attachViews;
            }
            missingId = R.id.mo_delete_account;
            deleteAccountLabel = (StreamingTextView) ViewBindings.findChildViewById(view, R.id.mo_delete_account);
            if (deleteAccountLabel == null) {
                break attachViews;
            }
            missingId = R.id.mo_forgot_PIN;
            forgotPinLabel = (StreamingTextView) ViewBindings.findChildViewById(view, R.id.mo_forgot_PIN);
            if (forgotPinLabel == null) {
                break attachViews;
            }
            missingId = R.id.mo_forgot_PIN_arrow;
            forgotPinArrow = (StreamingImageView) ViewBindings.findChildViewById(view, R.id.mo_forgot_PIN_arrow);
            if (forgotPinArrow == null) {
                break attachViews;
            }
            missingId = R.id.mo_security_setting_save;
            saveButton = (StreamingButton) ViewBindings.findChildViewById(view, R.id.mo_security_setting_save);
            if (saveButton == null) {
                break attachViews;
            }
            missingId = R.id.security_button_back;
            // The back button is kept in a local, used only for its click listener below.
            StreamingImageView backButton = ViewBindings.findChildViewById(view, R.id.security_button_back);
            if (backButton == null) {
                break attachViews;
            }
            missingId = R.id.security_fm_title;
            titleText = (StreamingTextView) ViewBindings.findChildViewById(view, R.id.security_fm_title);
            if (titleText == null) {
                break attachViews;
            }
            missingId = R.id.switch_always_on_mode;
            alwaysOnSwitch = (ToggleButton) ViewBindings.findChildViewById(view, R.id.switch_always_on_mode);
            if (alwaysOnSwitch == null) {
                break attachViews;
            }
            // The inflated root is cast to LinearLayout, so the layout's root must be one or a
            // ClassCastException is thrown.
            LinearLayout rootLayout = (LinearLayout) view;

            this.mainActivity = (MainActivity) getActivity();
            AppSettings dataCache = Session.getInstance().dataCache;
            Session.getInstance();
            Session.getInstance();

            // settingsModel is assigned before loadSettings, which reads it; titleText is already
            // bound above because loadSettings also sets the title.
            settingsModel = Session.getInstance().settings;
            settingsModel.toString();

            loadSettings();
            // Binds the working copy, which at this point matches savedSettings.
            bindSettings(editedSettings);

            // after binding everything

            final boolean deleteUserMode = dataCache != null && dataCache.getShowDeleteUserMenu();

            // The delete-account section shows only when cached settings exist and enable it; with
            // no cached settings both parts are hidden.
            deleteAccountText.setVisibility(deleteUserMode ? View.VISIBLE : View.GONE);
            deleteAccountLayout.setVisibility(deleteUserMode ? View.VISIBLE : View.GONE);

            // Each listener gets this page plus a numeric code; the change-password and
            // delete-account handlers also get the cached settings, which may be null here.
            backButton.setOnClickListener(new ActionClickListener3(this, 24));
            saveButton.setOnClickListener(new ClickActionHandler(this, 20));
            changePasswordLayout.setOnClickListener(new ClickHandler(this, dataCache, 2));
            changePinLayout.setOnClickListener(new ActionClickListener4(this, 24));
            forgotPinLayout.setOnClickListener(new DispatchClickListener(this, 22));
            alwaysOnSwitch.setOnClickListener(new ActionClickListener(this, 28));
            deleteAccountLabel.setOnClickListener(new SettingsClickListener(1, this, dataCache));

            // Success returns here, so the exception below is reached only through a break.
            return rootLayout;
        }
        // The ID is turned into its resource name so the error message names the view rather than
        // a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rebuilds editedSettings field by field from settingsModel, then clones it into savedSettings
     * so both start equal and isKeepAlive returns false until an edit is made. It also resets the
     * title, so titleText must already be bound.
     */
    public final void loadSettings() {
        Session session = Session.getInstance();

        editedSettings = new com.brabetix.streaming.storage.SettingManager();
        editedSettings.isNVDR = settingsModel.nvdr;

        boolean isOpenPosition;
        final String autoPos = settingsModel.defaultAutoPosition;

        {
            String openOrClose = autoPos;
            // Null, empty or whitespace-only positions count as absent.
            boolean hasDefaultAutoPostion = autoPos != null && !autoPos.trim().isEmpty();

            // In this branch auto position is forced off and the default becomes "O" unless a
            // non-blank value other than "A" is stored: "A" gives "O", blank gives "O", "C" stays
            // "C".
            if (session.isFirstIndexFis()) {
                isOpenPosition = "A".equals(autoPos);
                editedSettings.isEnableAutoPosition = false;

                openOrClose = isOpenPosition || !hasDefaultAutoPostion ?
                        "O" : autoPos;
            } else {
                // Otherwise the auto-position flag is copied as stored and only a blank default is
                // replaced, so "A" stays "A" and blank becomes "O".
                editedSettings.isEnableAutoPosition = settingsModel.autoPosition;
                openOrClose = !hasDefaultAutoPostion ?
                        "O" : autoPos;
            }

            editedSettings.defaultAutoPosition = openOrClose;
        }

        editedSettings.isSavePin = settingsModel.savePin;
        editedSettings.savePINOption = settingsModel.savePinOption;
        editedSettings.isConfirmationPopup = settingsModel.confirmationPopup;
        editedSettings.isAutoFillPrice = settingsModel.autoFillPrice;
        editedSettings.isEnableDefaultAccount = settingsModel.enableDefaultAccount;
        editedSettings.defaultAccount = settingsModel.defaultAccount;
        editedSettings.defaultAccountMarket = settingsModel.defaultAccountMarket;
        // Uses clone() rather than the model's own object, so the working copy does not share it
        // with settingsModel.
        editedSettings.localSettingValue = settingsModel.localSettingValue.clone();

        // Taken after every field is set, so the snapshot matches the working copy exactly.
        savedSettings = editedSettings.clone();

        setTitleText(false);
    }

    /**
     * true shows the changed-title string, false the plain security title.
     */
    public final void setTitleText(boolean isChanged) {
        if (isChanged) {
            titleText.setText(getString(R.string.security_change));
        } else {
            titleText.setText(getString(R.string.security));
        }
    }

    /**
     * Applies the given settings and the session's cached flags to the views: the always-on switch
     * follows the settings, and each action row is enabled or hidden by its flag. A null cache is
     * treated as every flag being false.
     */
    public final void bindSettings(com.brabetix.streaming.storage.SettingManager settings) {
        Session session = Session.getInstance();
        alwaysOnSwitch.setChecked(settings.localSettingValue.alwaysOnMode);
        StoragePrefs.loadAccount(
                getContext(), session.connection.username, session.connection.brokerId);

        AppSettings appSettings = session.dataCache;
        // A disabled change row stays in place but greyed, with its arrow INVISIBLE so the row
        // keeps its size; the forgot-PIN row below is removed with GONE instead, together with its
        // divider line.
        if (appSettings != null && appSettings.getCanChangePassword()) {
            changePasswordLayout.setEnabled(true);
            changePasswordArrow.setVisibility(View.VISIBLE);
            UiUtils.setTextColor(changePasswordLabel, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            changePasswordLayout.setEnabled(false);
            changePasswordArrow.setVisibility(View.INVISIBLE);
            UiUtils.setTextColor(changePasswordLabel, ThemeManager.QuoteColor.labelText.toString());
        }

        if (appSettings != null && appSettings.getCanChangePin()) {
            changePinLayout.setEnabled(true);
            changePinArrow.setVisibility(View.VISIBLE);
            UiUtils.setTextColor(changePinLabel, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            changePinLayout.setEnabled(false);
            changePinArrow.setVisibility(View.INVISIBLE);
            UiUtils.setTextColor(changePinLabel, ThemeManager.QuoteColor.labelText.toString());
        }

        if (appSettings != null && appSettings.getCanForgotPin()) {
            forgotPinLayout.setVisibility(View.VISIBLE);
            forgotPinArrow.setVisibility(View.VISIBLE);
            forgotPinLine.setVisibility(View.VISIBLE);
            UiUtils.setTextColor(forgotPinLabel, ThemeManager.QuoteColor.defaultText.toString());
        } else {
            forgotPinLayout.setVisibility(View.GONE);
            forgotPinArrow.setVisibility(View.INVISIBLE);
            forgotPinLine.setVisibility(View.GONE);
            UiUtils.setTextColor(forgotPinLabel, ThemeManager.QuoteColor.labelText.toString());
        }
    }

    @Override
    public final void onSettingsChanged() {
        // Applies the keep-screen-on window flag from the activity's settings, resets the title
        // and sends the more menu back to page 0; any exception, such as a null mainActivity
        // before onCreateView, is printed and swallowed.
        try {
            // set always on screen
            if (mainActivity.settings.localSettingValue.alwaysOnMode) {
                mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            setTitleText(false);
            // The page fragment is looked up again for the call and cast to MoreMenuFragment; if
            // it is absent, the menu is left as it is.
            if (mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
                ((MoreMenuFragment) mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).showPage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while the working copy differs from the snapshot; needs loadSettings to have run, since
     * savedSettings starts null.
     */
    @Override
    public final boolean isKeepAlive() {
        return !savedSettings.isSameSettings(editedSettings);
    }

    @Override
    public final void onInvisible() {
        resumed = false;
    }

    /**
     * dataCache must not be null. When its web-view flag is set the more menu switches to page 9
     * if its fragment exists; otherwise a native change-password dialog opens with the session
     * broker ID and mode 1.
     */
    public final void changePassword(AppSettings dataCache) {
        if (dataCache.getChangePasswordWebView()) {
            if (mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
                ((MoreMenuFragment) mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).showPage(9);
            }
        } else {
            UserLoginInfo userConnection = Session.getInstance().connection;
            ChangePasswordDialog dialog = new ChangePasswordDialog();
            Bundle args = new Bundle();
            args.putString("BUNDLE_BROKER_ID", userConnection.brokerId);
            args.putInt("BUNDLE_MODE", 1);
            dialog.setArguments(args);
            dialog.show(mainActivity.getSupportFragmentManager(), "ChangePasswordDialogFragment");
        }
    }

    /**
     * Reads the cached settings from the session, which must not be null. The web-view flag
     * selects more-menu page 8; otherwise a native change-PIN dialog opens with the session broker
     * ID.
     */
    public final void changePin() {
        AppSettings dataCache = Session.getInstance().dataCache;
        if (dataCache.getChangePinWebView()) {
            if (mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId) != null) {
                ((MoreMenuFragment) mainActivity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId)).showPage(8);
            }
        } else {
            UserLoginInfo userConnection = Session.getInstance().connection;
            String brokerId = userConnection.brokerId;

            var args = new Bundle();
            args.putString("BROKER_ID", brokerId);

            var dialog = new ChangePinDialogFragment();
            dialog.setArguments(args);
            dialog.show(mainActivity.getSupportFragmentManager(), "ChangePINDialogFragment");
            // show() only commits a fragment transaction, so setting pinState right after it still
            // happens before the dialog is built.
            dialog.pinState = new PinDialogCallback(this);
        }
    }
}
