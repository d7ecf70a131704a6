/*
 * Runs the notification settings screen: loadSettings copies the account's stored AlertSettings
 * into the switches and checkboxes, each control's handler recomputes the dirty marker through
 * updateSettingTitle, and saveNotificationSetting sends a new AlertSettings built from the
 * controls. Turning on the master notification or sense switch first resets it to off and opens a
 * disclaimer dialog; the notification disclaimer's onAgree and onDisagree then set it. Each
 * category switch forces its popup checkbox on or off and enabled or disabled, and the checkbox
 * state sets its label colors. The save is posted asynchronously through the RealtimeDispatcher
 * with a SaveSettingCallback, which updates the stored settings and moves to the saved page
 * position only after success.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.CriteriaPositionStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dialog.NotiDisclaimerFragment;
import com.brabetix.streaming.moremenu.dialog.SenseDisclaimerFragment;

import app.analytics.AppSettings;
import app.analytics.AlertSettings;

import app.sense.action.ActionClient;
import analytics.StatBuilderFactory;
import java.util.Collections;

import app.message.ResultHandler;

import base.BaseFragment;

import app.ui.DelegatingHandler;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;
import rd.ViewUtils;

import app.theme.ThemeManager;

import appcontext.AppContextHolder;

import app.dialog2.DialogHelper;

import app.event.ErrorMessage;

import java.util.HashSet;
import java.util.List;


import app.account4.DerivativesAccountInfo;
import app.account4.AccountEquityInfo;

import events.ChartConfig;

import app.settings.MoreMenuFragment;

import app.ui.DelegatingCallback;

import ib.ScreenerCache;

import app.message.RealtimeDispatcher;

import app.session2.Session;
import alert.criteria.NotiSettingChecker;


/**
 * Screen for editing the account's notification settings. The toggles and checkboxes hold the
 * edited form. The account's stored AlertSettings hold the saved values. The two are compared
 * to mark unsaved edits, and the stored values are overwritten from the form only after a save
 * succeeds.
 */
public class NotiSettingFragment extends BaseFragment implements SenseDisclaimerFragment.SenseDisclaimerListener, NotiDisclaimerFragment.NotiDisclaimerListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * True while the form differs from the stored settings. Every updateSettingTitle call
     * recomputes it, and onPageShown and isSettingsChanged read it.
     */
    public boolean settingsChanged;
    @BindView(R.id.noti_setting_title)
    TextView settingTitle;
    @BindView(R.id.noti_switch)
    ToggleButton notiSwitch;
    @BindView(R.id.sense_switch)
    ToggleButton senseSwitch;
    @BindView(R.id.broker_notification_switch)
    ToggleButton brokerNofiticationSwitch;
    @BindView(R.id.noti_config_zone)
    LinearLayout notiConfigZone;
    @BindView(R.id.layout_sense_setting)
    LinearLayout senseConfigZone;
    @BindView(R.id.noti_broker_announce_switch)
    ToggleButton announcementSwitch;
    @BindView(R.id.noti_sound_alert_switch)
    ToggleButton soundAlertSwitch;
    @BindView(R.id.noti_price_volume_alert_switch)
    ToggleButton priceVolumeAlertSwitch;
    @BindView(R.id.noti_price_volume_criteria_layout)
    LinearLayout priceCriteria;
    @BindView(R.id.noti_news_alert_layout)
    LinearLayout newsCriteria;
    @BindView(R.id.noti_price_volume_alert_checkbox)
    CheckBox priceVolumeAlertPopup;
    @BindView(R.id.noti_price_volume_alert_txt1)
    TextView priceVolumeAlertText1;
    @BindView(R.id.noti_price_volume_alert_txt2)
    TextView priceVolumeAlertText2;
    @BindView(R.id.noti_order_alert_switch)
    ToggleButton orderAlertSwitch;
    @BindView(R.id.noti_order_alert_checkbox)
    CheckBox orderAlertPopup;
    @BindView(R.id.noti_order_alert_txt1)
    TextView orderAlertPopupText1;
    @BindView(R.id.noti_order_alert_txt2)
    TextView orderAlertPopupText2;
    @BindView(R.id.noti_cond_order_alert_switch)
    ToggleButton dalneTixAlertSwitch;
    @BindView(R.id.noti_cond_order_alert_checkbox)
    CheckBox dalneTixAlertPopup;
    @BindView(R.id.noti_cond_order_alert_txt1)
    TextView dalneTixAlertPopupText1;
    @BindView(R.id.noti_cond_order_alert_txt2)
    TextView dalneTixAlertPopupText2;
    @BindView(R.id.noti_stock_summary_alert_switch)
    ToggleButton stockSummaryAlertSwitch;
    @BindView(R.id.noti_market_sum_switch)
    ToggleButton marketSummSwitch;
    @BindView(R.id.noti_most_active_value_switch)
    ToggleButton mostActiveValueSwitch;
    @BindView(R.id.noti_most_active_volume_switch)
    ToggleButton mostActiveVolumeSwitch;
    @BindView(R.id.noti_investor_type_switch)
    ToggleButton investorTypeSwitch;
    @BindView(R.id.layout_dca_order1)
    View layoutDCA1;
    @BindView(R.id.layout_dca_order3)
    View layoutDCA3;
    @BindView(R.id.dca_line)
    View dcaLine;
    @BindView(R.id.noti_dca_alert_switch)
    ToggleButton dcaAlertSwitch;
    @BindView(R.id.noti_dca_alert_checkbox)
    CheckBox dcaAlertPopup;
    @BindView(R.id.noti_dca_alert_txt1)
    TextView dcaAlertPopupText1;
    @BindView(R.id.noti_dca_alert_txt2)
    TextView dcaAlertPopupText2;
    @BindView(R.id.layout_cond_order1)
    View layoutDalneTix1;
    @BindView(R.id.layout_cond_order2)
    View layoutDalneTix2;
    @BindView(R.id.layout_cond_order3)
    View layoutDalneTix3;
    @BindView(R.id.layout_cond_order4)
    View layoutDalneTix4;
    public MainActivity mainActivity;
    /**
     * Set by saveNotificationSetting and true only when this save turns sense from off in storage
     * to on in the form. SaveSettingCallback reads it on success to start the sense background
     * work.
     */
    public boolean senseEnabling = false;
    @BindView(R.id.button_back)
    ImageView backToMore;
    @BindView(R.id.noti_setting_save)
    Button saveSettingButton;
    /**
     * Tags of save requests still in flight. saveNotificationSetting adds each request's tag, and
     * SaveSettingCallback removes it on failure or on response.
     */
    public final HashSet pendingRequests;
    /**
     * Shared ResultHandler whose helper is cast to RealtimeDispatcher to post the save request and
     * to publish error events.
     */
    public final ResultHandler serviceHolder;

    public NotiSettingFragment() {
        pendingRequests = new HashSet();
        serviceHolder = ResultHandler.instance;
    }

    /**
     * Colors both DCA popup labels from the DCA checkbox: defaultText when checked, labelText when
     * unchecked. It is static, so it takes the fragment whose views it changes.
     */
    public static void refreshDcaAlertText(NotiSettingFragment fragment) {
        String textValue;
        if (fragment.dcaAlertPopup.isChecked()) {
            textValue = ThemeManager.QuoteColor.defaultText.toString();
        } else {
            textValue = ThemeManager.QuoteColor.labelText.toString();
        }

        ViewUtils.setTextColor(fragment.dcaAlertPopupText1, textValue);
        ViewUtils.setTextColor(fragment.dcaAlertPopupText2, textValue);
    }

    @Override
    public final String getScreenName() {
        return "NOTI_SETTING";
    }

    /**
     * Reloads from storage on each show unless edits are pending, so leaving the page and coming
     * back keeps unsaved changes.
     */
    @Override
    public final void onPageShown() {
        super.onPageShown();
        if (!settingsChanged)
            loadSettings();
    }

    @Override
    public final boolean isSettingsChanged() {
        return settingsChanged;
    }

    /**
     * Asks whether to save before leaving for the page given by first and second. Yes sends the
     * save with that target, and the page switch happens only when the save succeeds. No discards
     * edits by reloading the stored values, clears the star, takes the saved position and switches
     * page at once. Cancel only closes the dialog and stays on this page.
     */
    @Override
    public final void showSaveConfirmDialog(final int first, final int second) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.alert_confirm_title));
        builder.setMessage(getResources().getString(R.string.noti_alert_save_change));
        builder.setPositiveButton(getResources().getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                saveNotificationSetting(first, second);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.alert_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Reloading first means the title recompute finds no differences, so the star is
                // cleared before the page is left.
                loadSettings();
                updateSettingTitle();
                // Take removes the saved position, because this path leaves the page now.
                CriteriaPositionStore.getInstance().take();
                ((MainActivity) getActivity()).switchPage(first, second, false, true, true);
            }
        });
        builder.setNeutralButton(getResources().getString(R.string.alert_cancel), new CancelClickListener());
        builder.create().show();
    }

    /**
     * Sets the sense switch on and refreshes the dirty marker; turnOffSense does the reverse. The
     * stored sense flag changes only after a save succeeds.
     */
    public final void turnOnSense() {
        senseSwitch.setChecked(true);
        updateSettingTitle();
    }

    public final void turnOffSense() {
        senseSwitch.setChecked(false);
        updateSettingTitle();
    }

    /**
     * Navigates back to the position at the top of CriteriaPositionStore. Peek leaves that
     * position in the store, unlike the page switches after a save or a discard, which take it.
     */
    @OnClick(R.id.button_back)
    public void backToRecentPage() {
        ChartConfig position = CriteriaPositionStore.getInstance().peek();
        ((MainActivity) getActivity()).navigateBack(position.page, position.subPage, true);
    }

    /**
     * Runs after the toggle has already flipped. A switch to on is undone at once, and only the
     * disclaimer's onAgree turns it on. The disclaimer opens directly when the account may use
     * notifications. When auto-add is set, it opens only after NotiSettingChecker allows it.
     * Otherwise an alert shows the account's error message and the switch stays off. Turning the
     * switch off only hides the detail settings.
     */
    @OnClick(R.id.noti_switch)
    public void switchOnOffNoti() {
        final boolean onOff = notiSwitch.isChecked();
        final AppSettings session = Session.getInstance().dataCache;
        if (onOff) {
            notiSwitch.setChecked(false);
            if (session.getCanUseNotification()) {

                NotiDisclaimerFragment fragment = new NotiDisclaimerFragment();
                fragment.listener = this;
                fragment.show(mainActivity.getFragmentManager(), "NotiDisclaimerDialogFragment");

            } else if (session.getAutoAddNotification()) {
                NotiSettingChecker.checkMaxUserNotification(getActivity(), serviceHolder, new NotiSettingChecker.CheckCallback() {
                    @Override
                    public void onAllowed() {
                        // The dialog is posted to the main looper so it is shown on the UI thread,
                        // whatever thread calls onAllowed.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                NotiDisclaimerFragment fragment1 = new NotiDisclaimerFragment();
                                fragment1.listener = NotiSettingFragment.this;
                                fragment1.show(mainActivity.getFragmentManager(),
                                        "NotiDisclaimerDialogFragment");

                            }
                        });
                    }

                    @Override
                    public void error(String message) {
                        // A failed check shows its message through the dispatcher, and the switch
                        // stays off.
                        androidx.activity.UiText.showError(message, (RealtimeDispatcher) serviceHolder.helper);
                    }
                });
            } else
                DialogHelper.showAlert(getActivity(), session.getNotificationErrorMessage(), null, false);
        } else {
            // turn off on disable
            notiConfigZone.setVisibility(View.GONE);
        }
        // Runs on every path, although the disclaimer paths leave the switch off until the user
        // answers.
        updateSettingTitle();
    }

    /**
     * Turning on is refused when the account lacks broker API notification permission: the switch
     * goes back off and a no-permission error is published. The title is not refreshed then,
     * because the switch is back in its state before the click.
     */
    @OnClick(R.id.broker_notification_switch)
    public void brokerNotificationOnOff() {
        final boolean onOff = brokerNofiticationSwitch.isChecked();
        AppSettings session = Session.getInstance().dataCache;
        if (onOff && !session.getBrokerEnableNotificationApi()) {
            brokerNofiticationSwitch.setChecked(false);
            ((RealtimeDispatcher) serviceHolder.helper).publishEvent(new ErrorMessage(getString(R.string.msg_no_permission)));
        } else {
            updateSettingTitle();
        }
    }

    /**
     * Same deferral as the notification switch: a switch to on is reset to off and the sense
     * disclaimer is shown, while turning off takes effect directly.
     */
    @OnClick(R.id.sense_switch)
    public void switchOnOffSense() {
        if (senseSwitch.isChecked()) {
            senseSwitch.setChecked(false);
            SenseDisclaimerFragment fragment = new SenseDisclaimerFragment();
            fragment.listener = this;
            fragment.show(mainActivity.getFragmentManager(), "SenseDisclaimerFragment");
        }
        updateSettingTitle();
    }

    /**
     * Tapping either label acts like tapping the checkbox, but only while the category switch is
     * on, because the checkbox is disabled while it is off. The order and conditional order labels
     * below follow the same rule.
     */
    @OnClick({R.id.noti_price_volume_alert_txt1, R.id.noti_price_volume_alert_txt2})
    public void performClickPriceVolumeAlertPopup() {
        if (priceVolumeAlertSwitch.isChecked()) {
            priceVolumeAlertPopup.performClick();
            priceVolumeAlertPopupCheckBox();
            updateSettingTitle();
        }
    }

    @OnClick({R.id.noti_order_alert_txt1, R.id.noti_order_alert_txt2})
    public void performClickOrderAlertPopup() {
        if (orderAlertSwitch.isChecked()) {
            orderAlertPopup.performClick();
            orderAlertPopupCheckBox();
            updateSettingTitle();
        }
    }

    @OnClick({R.id.noti_cond_order_alert_txt1, R.id.noti_cond_order_alert_txt2})
    public void performClickDalneTixAlertPopup() {
        if (dalneTixAlertSwitch.isChecked()) {
            dalneTixAlertPopup.performClick();
            dalneTixAlertPopupCheckBox();
            updateSettingTitle();
        }
    }

    /**
     * The label color is refreshed only while the category is on. When it is off,
     * priceVolumeAlertOnOff has already unchecked the box and recolored the labels.
     */
    @OnClick({R.id.noti_price_volume_alert_checkbox})
    public void priceVolumeAlertPopupCheckBox() {
        if (priceVolumeAlertSwitch.isChecked()) {
            refreshPriceVolumeAlertText();
        }
        updateSettingTitle();
    }

    /**
     * Opens the criteria pane under the menu configuration's icon resource id at index 5; the
     * stock summary handler below uses index 6.
     */
    @OnClick({2131297697, 2131297668})
    public void gotoCriteriaPage() {
        ((MainActivity) getActivity()).openPane(Session.getInstance().searchHistory.menuConfig.iconResourceId, 5, true, false);
    }

    @OnClick({2131297704}) public void gotoStockSummaryCriteriaPage()
    {
        ((MainActivity)this.getActivity()).openPane(Session.getInstance().searchHistory.menuConfig.iconResourceId, 6, true, false);
    }

    @OnClick({R.id.noti_cond_order_alert_checkbox})
    public void dalneTixAlertPopupCheckBox() {
        if (dalneTixAlertSwitch.isChecked()) {
            refreshDalneTixAlertText();
        }
        updateSettingTitle();
    }

    /**
     * Same coloring rule as refreshDcaAlertText, applied to the conditional order popup labels.
     */
    public final void refreshDalneTixAlertText() {
        String textValue;
        if (dalneTixAlertPopup.isChecked()) {
            textValue = ThemeManager.QuoteColor.defaultText.toString();
        } else {
            textValue = ThemeManager.QuoteColor.labelText.toString();
        }

        ViewUtils.setTextColor(dalneTixAlertPopupText1, textValue);
        ViewUtils.setTextColor(dalneTixAlertPopupText2, textValue);
    }

    @OnClick({R.id.noti_order_alert_checkbox})
    public void orderAlertPopupCheckBox() {
        if (orderAlertSwitch.isChecked()) {
            refreshOrderAlertText();
        }
        updateSettingTitle();
    }

    /**
     * Keeps the popup checkbox tied to its category: off unchecks and disables it, on checks and
     * enables it, so a re-enabled category always starts with popups on. The conditional order and
     * price/volume switches follow the same rule.
     */
    @OnClick({R.id.noti_order_alert_switch})
    public void orderAlertOnOff() {
        if (!orderAlertSwitch.isChecked()) {
            orderAlertPopup.setChecked(false);
            orderAlertPopup.setEnabled(false);
        } else {
            orderAlertPopup.setChecked(true);
            orderAlertPopup.setEnabled(true);
        }
        // Labels are recolored from the new checkbox state in both branches.
        refreshOrderAlertText();
        updateSettingTitle();
    }

    @OnClick({R.id.noti_cond_order_alert_switch})
    public void dalneTixAlertOnOff() {
        if (!dalneTixAlertSwitch.isChecked()) {
            dalneTixAlertPopup.setChecked(false);
            dalneTixAlertPopup.setEnabled(false);
        } else {
            dalneTixAlertPopup.setChecked(true);
            dalneTixAlertPopup.setEnabled(true);
        }
        refreshDalneTixAlertText();
        updateSettingTitle();
    }

    /**
     * This category has no popup checkbox, so only the dirty marker changes.
     */
    @OnClick(R.id.noti_stock_summary_alert_switch)
    public void stockSummaryAlertOnOff() {
        updateSettingTitle();
    }

    public final void refreshPriceVolumeAlertText() {
        String textValue;
        if (priceVolumeAlertPopup.isChecked()) {
            textValue = ThemeManager.QuoteColor.defaultText.toString();
        } else {
            textValue = ThemeManager.QuoteColor.labelText.toString();
        }

        ViewUtils.setTextColor(priceVolumeAlertText1, textValue);
        ViewUtils.setTextColor(priceVolumeAlertText2, textValue);
    }

    public final void refreshOrderAlertText() {
        String textValue;
        if (orderAlertPopup.isChecked()) {
            textValue = ThemeManager.QuoteColor.defaultText.toString();
        } else {
            textValue = ThemeManager.QuoteColor.labelText.toString();
        }

        ViewUtils.setTextColor(orderAlertPopupText1, textValue);
        ViewUtils.setTextColor(orderAlertPopupText2, textValue);
    }

    @OnClick(R.id.noti_price_volume_alert_switch)
    public void priceVolumeAlertOnOff() {
        if (!priceVolumeAlertSwitch.isChecked()) {
            priceVolumeAlertPopup.setChecked(false);
            priceVolumeAlertPopup.setEnabled(false);
        } else {
            priceVolumeAlertPopup.setChecked(true);
            priceVolumeAlertPopup.setEnabled(true);
        }
        refreshPriceVolumeAlertText();
        updateSettingTitle();
    }

    /**
     * The switches listed here have no dependent controls, so a click only recomputes the dirty
     * marker.
     */
    @OnClick({2131297701, 2131297693, 2131297676, 2131297664, 2131297665, 2131297666, 2131297661, 2131297645})
    public void changeSettingData() {
        updateSettingTitle();
    }

    /**
     * Flips the DCA checkbox from either label. setChecked fires the checked-change listener set
     * in onCreateView rather than a click handler.
     */
    @OnClick({R.id.noti_dca_alert_txt1, R.id.noti_dca_alert_txt2})
    public void changeDCAAlertPopupStatus() {
        boolean isAlertPopupChecked = dcaAlertPopup.isChecked();
        dcaAlertPopup.setChecked(!isAlertPopupChecked);
    }

    /**
     * Saves toward the position at the top of CriteriaPositionStore and leaves it there;
     * RefreshOnSuccessRunnable takes it after success.
     */
    @OnClick(R.id.noti_setting_save)
    public void clickSaveNotificationSetting() {
        // Computed before the save is sent. The stored settings change only when the response
        // arrives, so this value shows whether the user edited anything.
        boolean showPush = hasUnsavedChanges();
        ChartConfig position = CriteriaPositionStore.getInstance().peek();
        saveNotificationSetting(position.page, position.subPage);
        if (showPush) {
            // When something changed, a push token is fetched and routed to one of two handlers,
            // depending on whether any of the three master switches is on. For example, all three
            // off routes it to DelegatingHandler.
            boolean isNotiEnabled = senseSwitch.isChecked() || notiSwitch.isChecked() || brokerNofiticationSwitch.isChecked();
            // The push token is handed to the activity callback once Firebase returns it
            if (isNotiEnabled) {
                FragmentActivity activity = getActivity();
                DelegatingCallback tokenHandler = new DelegatingCallback(activity);
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new com.google.gson.internal.f_2(tokenHandler));
            } else {
                FragmentActivity activity = getActivity();
                DelegatingHandler tokenHandler = new DelegatingHandler(activity);
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new com.google.gson.internal.f_2(tokenHandler));
            }
        }
    }

    /**
     * Compares each control with its stored field using XOR, which is true only when the two
     * differ. Because ^ binds tighter than ||, each pair is compared before the results are
     * combined. Example: notification switch on with stored notification off gives true ^ false =
     * true, so the form is dirty. It assumes the stored AlertSettings exists; unlike loadSettings,
     * it does no null check.
     */
    public final boolean hasUnsavedChanges() {
        AlertSettings ownSettings = Session.getInstance().dataCache.getNotificationMobileSetting();

        boolean hasChanges = notiSwitch.isChecked() ^ ownSettings.getNotification()
                || brokerNofiticationSwitch.isChecked() ^ ownSettings.getBrokerApiNotification()
                || soundAlertSwitch.isChecked() ^ ownSettings.getSoundAlert()
                || priceVolumeAlertSwitch.isChecked() ^ ownSettings.getPriceVolumeShowInNotification()
                || priceVolumeAlertPopup.isChecked() ^ ownSettings.getPriceVolumeAlertPopup()
                || orderAlertSwitch.isChecked() ^ ownSettings.getOrderShowInNotification()
                || orderAlertPopup.isChecked() ^ ownSettings.getOrderAlertPopup()
                || stockSummaryAlertSwitch.isChecked() ^ ownSettings.getStockSummaryAlert()
                || marketSummSwitch.isChecked() ^ ownSettings.getMarketSummaryAlert()
                || mostActiveValueSwitch.isChecked() ^ ownSettings.getMostActiveValueAlert()
                || mostActiveVolumeSwitch.isChecked() ^ ownSettings.getMostActiveVolumeAlert()
                || investorTypeSwitch.isChecked() ^ ownSettings.getInvestorTypeAlert()
                || announcementSwitch.isChecked() ^ ownSettings.getBrokerAnnouncement();

        // Conditional order and DCA differences count only when the account shows those features,
        // so their controls never mark the form dirty otherwise.
        boolean dalneTixChanged = dalneTixAlertPopup.isChecked() ^ ownSettings.getConditionOrderAlertPopup()
                || dalneTixAlertSwitch.isChecked() ^ ownSettings.getConditionOrderShowInNotification();
        if (!Session.getInstance().dataCache.getShowConditionOrder()) dalneTixChanged = false;

        boolean dcaChanged = dcaAlertPopup.isChecked() ^ ownSettings.getDcaOrderAlertPopup()
                || dcaAlertSwitch.isChecked() ^ ownSettings.getDcaOrderShowInNotification();
        if (!Session.getInstance().dataCache.getShowDca()) dcaChanged = false;

        // The sense switch counts only while sense is enabled, which matches
        // saveNotificationSetting sending the sense field only then.
        boolean senseChanged = false;
        if (ScreenerCache.getInstance().isSenseEnabled()) {
            senseChanged = senseSwitch.isChecked() ^ ownSettings.getSense();
        }
        senseSwitch.isChecked();

        return hasChanges || dalneTixChanged || senseChanged || dcaChanged;
    }

    /**
     * Overwrites every control from the stored settings and sets section visibility. If the
     * session, its data cache or the stored settings are null, the controls keep their current
     * state.
     */
    public final void loadSettings() {
        Session appSession = Session.getInstance();
        if (appSession != null) {
            AppSettings accountSession = appSession.dataCache;
            if (accountSession != null && accountSession.getNotificationMobileSetting() != null) {
                AlertSettings ownSettings = Session.getInstance().dataCache.getNotificationMobileSetting();
                notiSwitch.setChecked(ownSettings.getNotification());
                brokerNofiticationSwitch.setChecked(ownSettings.getBrokerApiNotification());
                soundAlertSwitch.setChecked(ownSettings.getSoundAlert());
                priceVolumeAlertSwitch.setChecked(ownSettings.getPriceVolumeShowInNotification());
                priceVolumeAlertPopup.setChecked(ownSettings.getPriceVolumeAlertPopup());
                orderAlertSwitch.setChecked(ownSettings.getOrderShowInNotification());
                orderAlertPopup.setChecked(ownSettings.getOrderAlertPopup());
                dcaAlertSwitch.setChecked(ownSettings.getDcaOrderShowInNotification());
                dcaAlertPopup.setChecked(ownSettings.getDcaOrderAlertPopup());

                stockSummaryAlertSwitch.setChecked(ownSettings.getStockSummaryAlert());
                marketSummSwitch.setChecked(ownSettings.getMarketSummaryAlert());
                mostActiveValueSwitch.setChecked(ownSettings.getMostActiveValueAlert());
                mostActiveVolumeSwitch.setChecked(ownSettings.getMostActiveVolumeAlert());
                investorTypeSwitch.setChecked(ownSettings.getInvestorTypeAlert());
                announcementSwitch.setChecked(ownSettings.getBrokerAnnouncement());
                // The detail section follows the stored notification flag, which the switch was
                // just set to match.
                if (ownSettings.getNotification()) {
                    notiConfigZone.setVisibility(View.VISIBLE);
                } else {
                    notiConfigZone.setVisibility(View.GONE);
                }
                if (ScreenerCache.getInstance().isSenseEnabled()) {
                    senseConfigZone.setVisibility(View.VISIBLE);
                    senseSwitch.setChecked(ownSettings.getSense());
                    AppContextHolder.getInstance().context.getResources().getString(
                            ScreenerCache.getInstance().isSenseEnabled() ? R.string.sense_noti_title : R.string.noti_center_title);
                } else {
                    senseConfigZone.setVisibility(View.GONE);
                }

                // Conditional order alerts are shown only when the account supports them
                dalneTixAlertSwitch.setChecked(ownSettings.getConditionOrderShowInNotification());
                dalneTixAlertPopup.setChecked(ownSettings.getConditionOrderAlertPopup());
                // These rows stay shown only when both the show flag and the notification enable
                // flag hold. This method only hides them and never makes them visible again.
                if (!(appSession.dataCache.getShowConditionOrder() && appSession.dataCache.getEnableConditionOrderNoti())) {
                    layoutDalneTix1.setVisibility(View.GONE);
                    layoutDalneTix2.setVisibility(View.GONE);
                    layoutDalneTix3.setVisibility(View.GONE);
                    layoutDalneTix4.setVisibility(View.GONE);
                }

                // DCA alerts are shown only for DCA-enabled accounts
                if (appSession.dataCache.getShowDca()) {
                    dcaAlertSwitch.setChecked(ownSettings.getDcaOrderShowInNotification());
                    dcaAlertPopup.setChecked(ownSettings.getDcaOrderAlertPopup());
                    layoutDCA1.setVisibility(View.VISIBLE);
                    layoutDCA3.setVisibility(View.VISIBLE);
                    dcaLine.setVisibility(View.VISIBLE);
                } else {
                    layoutDCA1.setVisibility(View.GONE);
                    layoutDCA3.setVisibility(View.GONE);
                    dcaLine.setVisibility(View.GONE);
                }
                // Plain title without the star, because the form now matches storage.
                String title = ScreenerCache.getInstance().isSenseEnabled() ? getActivity().getResources().getString(R.string.sense_noti_settings) : getActivity().getResources().getString(R.string.noti_settings);
                settingTitle.setText(title);
            }
        }
        // Runs even when nothing was loaded, coloring these labels from the controls' current
        // state.
        refreshPriceVolumeAlertText();
        refreshOrderAlertText();
    }

    /**
     * Lists the accounts that get order alerts. An equity account is listed with (E) when isSeos
     * holds, or isFis holds with FIS push status on, or isDgw holds with DGW push status on; &&
     * binds tighter than ||. Every derivatives account is listed with (D).
     */
    @OnClick(2131297750)
    public void showOrderAlertAccount() {
        String title = mainActivity.getString(R.string.Information);

        StringBuilder msgBuilder = new StringBuilder("For A/C no. ");

        StringBuffer tempAccounts = new StringBuffer();
        Session session = Session.getInstance();
        AppSettings accountSession = session.dataCache;
        List<AccountEquityInfo> equityAccounts = session.futureList;
        List<DerivativesAccountInfo> derivAccounts = session.indexList;
        for (AccountEquityInfo account : equityAccounts) {
            boolean willAdd = account.isSeos()
                    || account.isFis() && accountSession.getOrderPushStatusFis()
                    || account.isDgw() && accountSession.getOrderPushStatusDgw();

            if (willAdd)
                tempAccounts.append(account.accountNo + "(E)" + ", ");
        }

        for (DerivativesAccountInfo account : derivAccounts)
            tempAccounts.append(account.accountNo + "(D)" + ", ");

        // Each entry ends with ", ", so trim drops the final space and the last comma is then cut.
        // For example, "A1(E), B2(D), " becomes "A1(E), B2(D)". With no accounts the list is
        // empty.
        String quoteAccounts = tempAccounts.toString().trim();
        if (quoteAccounts.endsWith(",")) {
            quoteAccounts = quoteAccounts.substring(0, quoteAccounts.lastIndexOf(","));
        }

        // The "For A/C no. " prefix builder, the account list and the " only." suffix go to
        // UiText.finish to form the message.
        String message = androidx.activity.UiText.finish(msgBuilder, quoteAccounts, " only.");
        DialogHelper.showConfirm(mainActivity, title, message, null, true, false);
    }

    /**
     * Builds a fresh AlertSettings from the controls and sends it. The stored settings are not
     * touched here; SaveSettingCallback updates them on success. The sense field is sent only when
     * sense is enabled.
     */
    public final void saveNotificationSetting(final int selectedTabIndex, final int selectedPaneIndex) {
        AlertSettings criSetting = new AlertSettings();
        // senseEnabling becomes true only for an off-to-on change, such as stored false with the
        // switch on. The field keeps its previous value when sense is disabled.
        if (ScreenerCache.getInstance().isSenseEnabled()) {
            senseEnabling = !Session.getInstance().dataCache.getNotificationMobileSetting().getSense() && senseSwitch.isChecked();
            criSetting.setSense(senseSwitch.isChecked());
        }

        criSetting.setNotification(notiSwitch.isChecked());
        criSetting.setBrokerApiNotification(brokerNofiticationSwitch.isChecked());
        criSetting.setSoundAlert(soundAlertSwitch.isChecked());
        criSetting.setPriceVolumeShowInNotification(priceVolumeAlertSwitch.isChecked());
        criSetting.setPriceVolumeAlertPopup(priceVolumeAlertPopup.isChecked());
        criSetting.setOrderShowInNotification(orderAlertSwitch.isChecked());
        criSetting.setOrderAlertPopup(orderAlertPopup.isChecked());
        criSetting.setDcaOrderShowInNotification(dcaAlertSwitch.isChecked());
        criSetting.setDCAOrderAlertPopup(dcaAlertPopup.isChecked());
        criSetting.setConditionOrderShowInNotification(dalneTixAlertSwitch.isChecked());
        criSetting.setConditionOrderAlertPopup(dalneTixAlertPopup.isChecked());
        criSetting.setStockSummaryAlert(stockSummaryAlertSwitch.isChecked());
        criSetting.setMarketSummaryAlert(marketSummSwitch.isChecked());
        criSetting.setMostActiveValueAlert(mostActiveValueSwitch.isChecked());
        criSetting.setMostActiveVolumeAlert(mostActiveVolumeSwitch.isChecked());
        criSetting.setInvestorTypeAlert(investorTypeSwitch.isChecked());
        criSetting.setBrokerAnnouncement(announcementSwitch.isChecked());

        String msg = "Save notification setting. Please wait...";
        // The progress dialog is handed to SaveSettingCallback, which dismisses it on every
        // outcome.
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", msg, true);

        final Session session = Session.getInstance();
        // Without a session connection nothing is sent and no error is shown; the dialog only
        // closes.
        if (session == null || session.connection == null) {
            dialog.dismiss();
            return;
        }
        // Compared against storage again to pick the analytics event: SENSE_ENABLE when this save
        // turns sense on, SENSE_DISABLE when it turns it off, and none when it is unchanged.
        AlertSettings currentSettings = Session.getInstance().dataCache.getNotificationMobileSetting();
        boolean senseChanged = false;
        if (ScreenerCache.getInstance().isSenseEnabled()) {
            senseChanged = senseSwitch.isChecked() ^ currentSettings.getSense();
        }
        boolean senseEnabling = senseSwitch.isChecked();

        // The event is recorded when the request is sent, before the server answers, so it is
        // logged even if the save fails.
        if (senseChanged && senseEnabling) {
            ActionClient.getInstance().recordEvent(StatBuilderFactory.buildFromTrack(
                    StatBuilderFactory.createTrackBuilder("SENSE_ENABLE", "NOTI_SETTING", Collections.emptyList())));
        } else if (senseChanged && !senseEnabling) {
            ActionClient.getInstance().recordEvent(StatBuilderFactory.buildFromTrack(
                    StatBuilderFactory.createTrackBuilder("SENSE_DISABLE", "NOTI_SETTING", Collections.emptyList())));
        }
        final ApiRequest request = ApiRequestFactory.buildNotificationSettingRequest(criSetting);
        // The tag is recorded before posting, so the callback's removal always finds it.
        pendingRequests.add(request.tag);
        ((RealtimeDispatcher) serviceHolder.helper).postAsync(request, new SaveSettingCallback(this, request, dialog, session, selectedTabIndex, selectedPaneIndex));
    }

    /**
     * Recomputes the dirty state and shows the title with a trailing "*" while edits are unsaved.
     * It is called after control changes and after each save outcome.
     */
    public final void updateSettingTitle() {
        settingsChanged = hasUnsavedChanges();
        String title = ScreenerCache.getInstance().isSenseEnabled() ? getActivity().getResources().getString(R.string.sense_noti_settings) : getActivity().getResources().getString(R.string.noti_settings);
        if (settingsChanged) {
            settingTitle.setText(title + "*");
        } else {
            settingTitle.setText(title);
        }
    }

    /**
     * Results of the notification disclaimer. Only onAgree turns the switch on and shows the
     * detail section; onDisagree leaves both off.
     */
    @Override
    public final void onDisagree() {
        notiConfigZone.setVisibility(View.GONE);
        notiSwitch.setChecked(false);
        updateSettingTitle();
    }

    @Override
    public final void onAgree() {
        notiConfigZone.setVisibility(View.VISIBLE);
        notiSwitch.setChecked(true);
        updateSettingTitle();
    }

    /**
     * Views must be bound before listeners are set on them and before loadSettings fills them.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_mo_noti_setting, container, false);
        ButterKnife.bind(this, v);
        // The DCA controls use checked-change listeners rather than click handlers, so they also
        // react when setChecked changes their state, as loadSettings does.
        dcaAlertSwitch.setOnCheckedChangeListener(new DcaAlertSwitchListener(this));
        dcaAlertPopup.setOnCheckedChangeListener(new DcaAlertPopupListener(this));
        // mainActivity is used later to show the disclaimer and account dialogs.
        mainActivity = (MainActivity) getActivity();

        MoreMenuFragment contentNavigator = (MoreMenuFragment) mainActivity
                .findPane(Session.getInstance().searchHistory.menuConfig.iconResourceId);
        loadSettings();
        return v;
    }
}
