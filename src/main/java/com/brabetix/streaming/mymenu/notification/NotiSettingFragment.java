/*
 * Shows the stored mobile notification preferences from the session's after-login settings as
 * switches and checkboxes, tracks unsaved edits, and saves the edits through a dispatched request.
 * onCreateView binds the views, wires the DCA change listeners and calls loadSettings, which
 * copies the stored AlertSettings into the widgets and hides rows according to feature flags.
 * Every user edit ends in updateSaveState: isSettingsChanged compares each widget with its stored
 * value, and applyDirtyState sets the shared dirty flag and appends "*" to the title. Turning the
 * main notification or Sense switch on is undone at once and only re-applied by the matching
 * disclaimer callback. A successful save copies the widget states back into the session's
 * settings, which clears dirty, and then navigates.
 */
package com.brabetix.streaming.mymenu.notification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.analytics.AnalyticsEvent;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.content.web.NotifyMessageHolder;
import app.event.ErrorMessage;
import app.analytics.AppSettings;
import app.analytics.AlertSettings;
import com.brabetix.streaming.mymenu.MyMenuFragment;
import com.brabetix.streaming.mymenu.dialog.NotiDisclaimerFragment;
import com.brabetix.streaming.mymenu.dialog.SenseDisclaimerFragment;
import com.brabetix.streaming.mymenu.sense.manager.SenseManager;
import com.brabetix.streaming.notification.NotificationSettingHelper;
import com.brabetix.streaming.service.background.SenseStatCollectorIntentService;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountDerivativesInfo;
import com.brabetix.streaming.user.value.AccountEquityInfo;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.util.RequestFactory;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.navigation.PageHistory;
import com.brabetix.streaming.util.navigation.PageRecord;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The fragment is the listener for both disclaimer dialogs: onAgree2 and onDisagree2 drive the
 * main notification switch, and onAgree and onDisagree drive the Sense switch.
 */
public class NotiSettingFragment extends StreamingSubTabFragment implements NotiDisclaimerFragment.DisclaimerListener, SenseDisclaimerFragment.SenseDisclaimerListener {

    /**
     * Stores the indexes under the keys "tabIndex" and "subtabIndex" (lowercase "t" in the second
     * key), so any code that reads these arguments must use the same spelling.
     */
    public static NotiSettingFragment newInstance(int tabIndex, int subTabIndex) {
        NotiSettingFragment fragment = new NotiSettingFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        bundle.putInt("subtabIndex", subTabIndex);

        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.button_back)
    ImageView backToMore;

    @BindView(R.id.noti_switch)
    ToggleButton notiSwitch;

    @BindView(R.id.broker_notification_switch)
    ToggleButton brokerNofiticationSwitch;

    @BindView(R.id.noti_config_zone)
    LinearLayout notiConfigZone;

    // ---- Sense disclaimer -------------
    @BindView(R.id.sense_switch)
    ToggleButton senseSwitch;

    @BindView(R.id.layout_sense_setting)
    LinearLayout senseConfigZone;

    @BindView(R.id.noti_setting_save)
    Button saveSettingButton;

    @BindView(R.id.noti_sound_alert_switch)
    ToggleButton soundAlertSwitch;

    @BindView(R.id.noti_price_volume_alert_switch)
    ToggleButton priceVolumeAlertSwitch;

    @BindView(R.id.noti_price_volume_alert_txt1)
    TextView priceVolumeAlertText1;
    @BindView(R.id.noti_price_volume_alert_txt2)
    TextView priceVolumeAlertText2;

    @BindView(R.id.noti_price_volume_alert_checkbox)
    CheckBox priceVolumeAlertPopup;

    @BindView(R.id.noti_order_alert_switch)
    ToggleButton orderAlertSwitch;

    @BindView(R.id.noti_cond_order_alert_switch)
    ToggleButton dalneTixAlertSwitch;

    @BindView(R.id.noti_dca_alert_switch)
    ToggleButton dcaAlertSwitch;

    @BindView(R.id.noti_order_alert_txt1)
    TextView orderAlertPopupText1;
    @BindView(R.id.noti_order_alert_txt2)
    TextView orderAlertPopupText2;

    @BindView(R.id.noti_cond_order_alert_txt1)
    TextView dalneTixAlertPopupText1;
    @BindView(R.id.noti_cond_order_alert_txt2)
    TextView dalneTixAlertPopupText2;

    @BindView(R.id.noti_dca_alert_txt1)
    TextView dcaAlertPopupText1;
    @BindView(R.id.noti_dca_alert_txt2)
    TextView dcaAlertPopupText2;

    @BindView(R.id.noti_order_alert_checkbox)
    CheckBox orderAlertPopup;

    @BindView(R.id.noti_cond_order_alert_checkbox)
    CheckBox dalneTixAlertPopup;

    @BindView(R.id.noti_dca_alert_checkbox)
    CheckBox dcaAlertPopup;

    @BindView(R.id.layout_cond_order1)
    View layoutDalneTix1;
    @BindView(R.id.layout_cond_order2)
    View layoutDalneTix2;
    @BindView(R.id.layout_cond_order3)
    View layoutDalneTix3;
    @BindView(R.id.layout_cond_order4)
    View layoutDalneTix4;

    @BindView(R.id.layout_dca_order1)
    View layoutDCA1;
    @BindView(R.id.layout_dca_order3)
    View layoutDCA3;
    @BindView(R.id.dca_line)
    View dcaLine;

    @BindView(R.id.noti_setting_title)
    TextView settingTitle;

    @BindView(R.id.noti_market_sum_switch)
    ToggleButton marketSummSwitch;

    @BindView(R.id.noti_most_active_value_switch)
    ToggleButton mostActiveValueSwitch;

    @BindView(R.id.noti_most_active_volume_switch)
    ToggleButton mostActiveVolumeSwitch;

    @BindView(R.id.noti_investor_type_switch)
    ToggleButton investorTypeSwitch;

    @BindView(R.id.noti_news_alert_layout)
    LinearLayout newsCriteria;

    @BindView(R.id.noti_price_volume_criteria_layout)
    LinearLayout priceCriteria;

    @BindView(R.id.noti_broker_announce_switch)
    ToggleButton announcementSwitch;

    /**
     * Tags of dispatched save requests; a tag is removed when its request completes.
     */
    private Set<String> pendingRequestIds   = Collections.synchronizedSet(new HashSet<String>());
    private MyMenuFragment myMenuFragment;
    private MainActivity mainActivity;
    /**
     * Taken once when the fragment is constructed. It dispatches ErrorMessage events and the save
     * request.
     */
    R2d2Client r2d2Client   = EventDispatcher.getClient();
    /**
     * Set by saveSetting only when Sense goes from off in the stored settings to on in the switch.
     * The success callback reads it to decide whether to report Sense stats.
     */
    private boolean senseChanged    = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fm_mo_noti_setting, container, false);
        // Binding must happen before anything touches the @BindView fields, including the
        // listeners below and loadSettings.
        ButterKnife.bind(this, view);

        // Unlike the other sections, DCA uses a change listener, so it also fires when
        // loadSettings calls setChecked on the switch. The popup checkbox's enabled state
        // therefore follows the switch both for user taps and for reloads.
        dcaAlertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                dcaAlertPopup.setEnabled(isChecked);
                refreshDcaAlertText();
            }
        });

        // Recolors the DCA labels only while the DCA switch is on. While the switch is off, the
        // checkbox is disabled and the labels keep their current color.
        dcaAlertPopup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(dcaAlertSwitch.isChecked()) {
                    refreshDcaAlertText();
                }
            }
        });

        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        // mainActivity is later used as the fragment manager source for both disclaimer dialogs.
        mainActivity = (MainActivity) getActivity();
        myMenuFragment = (MyMenuFragment) mainActivity.getFragmentAt(UserSession.getInstance().customizeManager.getMymenuPosition());

        loadSettings();

        return view;
    }

    /**
     * Every null check (session, after-login message, notification setting) skips all widget
     * copying, but refreshAlertTexts still runs. This method never resets dirty, so callers that
     * discard edits must call updateSaveState afterwards, as the "No" branch of onPageChanged
     * does.
     */
    private void loadSettings() {
        UserSession userSession = UserSession.getInstance();
        if (userSession != null) {
            AppSettings message = userSession.afterLoginMessage;
            if (message != null) {
                AlertSettings notiSetting = message.getNotificationMobileSetting();
                if (notiSetting != null) {
                    notiSwitch.setChecked(notiSetting.getNotification());
                    brokerNofiticationSwitch.setChecked(notiSetting.getBrokerApiNotification());
                    soundAlertSwitch.setChecked(notiSetting.getSoundAlert());

                    priceVolumeAlertSwitch.setChecked(notiSetting.getPriceVolumeShowInNotification());
                    priceVolumeAlertPopup.setChecked(notiSetting.getPriceVolumeAlertPopup());

                    orderAlertSwitch.setChecked(notiSetting.getOrderShowInNotification());
                    orderAlertPopup.setChecked(notiSetting.getOrderAlertPopup());

                    dcaAlertSwitch.setChecked(notiSetting.getDcaOrderShowInNotification());
                    dcaAlertPopup.setChecked(notiSetting.getDcaOrderAlertPopup());

                    marketSummSwitch.setChecked(notiSetting.getMarketSummaryAlert());
                    mostActiveValueSwitch.setChecked(notiSetting.getMostActiveValueAlert());
                    mostActiveVolumeSwitch.setChecked(notiSetting.getMostActiveVolumeAlert());
                    investorTypeSwitch.setChecked(notiSetting.getInvestorTypeAlert());
                    announcementSwitch.setChecked(notiSetting.getBrokerAnnouncement());

                    // The detailed configuration area is shown only while the stored master
                    // notification flag is on.
                    if (notiSetting.getNotification()) {
                        notiConfigZone.setVisibility(View.VISIBLE);
                    } else {
                        notiConfigZone.setVisibility(View.GONE);
                    }

                    new StringBuilder().append("sense noti: ")
                            .append(notiSetting.getSense())
                            .append(", sense enable: ")
                            .append(UserSession.getInstance().afterLoginMessage.getFvIsEnableSense());

                    // ensureLoaded is called before each availability or title query. When Sense
                    // is unavailable, its zone is hidden and the switch is not loaded, so
                    // isSettingsChanged and saveSetting also skip Sense in that case.
                    NotifyMessageHolder.ensureLoaded();
                    if(NotifyMessageHolder.isSenseAvailable()) {
                        senseConfigZone.setVisibility(View.VISIBLE);
                        senseSwitch.setChecked(notiSetting.getSense());

                        NotifyMessageHolder.ensureLoaded();
                        NotifyMessageHolder.loadResources(AppContextHolder.getInstance().context.getResources());
                    } else {
                        senseConfigZone.setVisibility(View.GONE);
                    }

                    // Condition-order rows need both the show and the enable flags. When they are
                    // hidden, their switch and checkbox are still loaded from the stored values.
                    dalneTixAlertSwitch.setChecked(notiSetting.getConditionOrderShowInNotification());
                    dalneTixAlertPopup.setChecked(notiSetting.getConditionOrderAlertPopup());
                    // The rows stay visible only when both flags are true. For example, show=true
                    // with enable=false gives false inside the parentheses, so all four rows are
                    // hidden.
                    if (!(userSession.afterLoginMessage.getFvIsShowConditionOrder() && userSession.afterLoginMessage.getEnableConditionOrderNoti())) {
                        layoutDalneTix1.setVisibility(View.GONE);
                        layoutDalneTix2.setVisibility(View.GONE);
                        layoutDalneTix3.setVisibility(View.GONE);
                        layoutDalneTix4.setVisibility(View.GONE);
                    }

                    // The DCA layouts and divider are shown or hidden together from the single
                    // show-DCA flag.
                    if(userSession.afterLoginMessage.getFvIsShowDCA()) {
                        dcaAlertSwitch.setChecked(notiSetting.getDcaOrderShowInNotification());
                        dcaAlertPopup.setChecked(notiSetting.getDcaOrderAlertPopup());
                        layoutDCA1.setVisibility(View.VISIBLE);
                        layoutDCA3.setVisibility(View.VISIBLE);
                        dcaLine.setVisibility(View.VISIBLE);

                    }
                    else {
                        layoutDCA1.setVisibility(View.GONE);
                        layoutDCA3.setVisibility(View.GONE);
                        dcaLine.setVisibility(View.GONE);
                    }

                    new StringBuilder().append("TIMBER NotiSetting initialData: ").append("showDCANoti=")
                            .append(userSession.afterLoginMessage.getFvIsShowDCA())
                            .append(" ").append("enableDCANoti=")
                            .append(notiSetting.getDcaOrderShowInNotification())
                            .append(" ").append("enablePopup=")
                            .append(notiSetting.getDcaOrderAlertPopup());


                    NotifyMessageHolder.ensureLoaded();
                    // The title is set without "*" here; applyDirtyState adds the marker only
                    // after updateSaveState finds a difference.
                    final Resources res = getActivity().getResources();
                    String title = NotifyMessageHolder.buildTitle(res);
                    settingTitle.setText(title);
                }
            }
        }
        // Runs even when the settings were missing, so the price/volume and order labels always
        // get colors matching their checkboxes.
        refreshAlertTexts();
    }

    /**
     * Reloads only when there are no unsaved edits, so leaving the page and coming back keeps the
     * user's pending changes on screen.
     */
    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();
        if (!dirty) {
            loadSettings();
        }
    }

    /**
     * By the time this runs, the ToggleButton has already flipped. An "on" tap is reverted at
     * once, and the switch goes on only through onAgree2 after the disclaimer. If notifications
     * cannot be used, the notification is auto-added first when that flag allows it; otherwise an
     * error alert is shown. An "off" tap takes effect immediately and only hides the config zone.
     */
    @OnClick(R.id.noti_switch)
    public void switchOnOffNoti() {
        boolean isCheck = notiSwitch.isChecked();
        AppSettings afterLoginMessage = UserSession.getInstance().afterLoginMessage;
        if (isCheck) {
            notiSwitch.setChecked(false);
            if (afterLoginMessage.getFvCanUseNotification()) {
                showNotiDisclaimer();
            } else if (afterLoginMessage.getFvAutoAddNotification()) {
                NotificationDialogHelper.addNotification(getActivity(), r2d2Client, new NotificationDialogHelper.NotificationCallback() {
                    @Override
                    public void onSuccess() {
                        // The dialog is shown from a Handler on the main looper, so it is safe to
                        // call even if onSuccess is invoked on another thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showNotiDisclaimer();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure text reaches the user as an ErrorMessage event instead of a
                        // local dialog.
                        r2d2Client.getEventDispatcher().dispatch(new ErrorMessage(message));
                    }
                });
            } else {
                AlertDialogHelper.showAlert(getActivity(), afterLoginMessage.getFvNotificationErrorMessage(), null, false);
            }
        } else {
            notiConfigZone.setVisibility(View.GONE);
        }
        // On the "on" path this runs with the switch already reverted, so the title reflects the
        // old state until the disclaimer is answered.
        updateSaveState();
    }

    @OnClick(R.id.sense_switch)
    public void switchOnOffSense() {
        // Like the main switch, turning Sense on is reverted here and confirmed only in onAgree.
        // Turning it off needs no dialog.
        if(senseSwitch.isChecked()) {
            senseSwitch.setChecked(false);

            final SenseDisclaimerFragment senseDisclaimerFragment = new SenseDisclaimerFragment();
            senseDisclaimerFragment.listener = this;

            senseDisclaimerFragment.show(mainActivity.getFragmentManager(), "SenseDisclaimerFragment");
        }
        updateSaveState();
    }

    @OnClick(R.id.broker_notification_switch)
    public void brokerNotificationOnOff() {
        boolean isCheck = brokerNofiticationSwitch.isChecked();
        AppSettings afterLoginMessage = UserSession.getInstance().afterLoginMessage;
        // Turning the switch on is refused unless the broker allows the notification API. In that
        // case the switch goes back off, a no-permission error is dispatched, and the save state
        // is left untouched.
        if(isCheck && !afterLoginMessage.getBrokerEnableNotificationApi()) {
            brokerNofiticationSwitch.setChecked(false);
            r2d2Client.getEventDispatcher().dispatch(
                    new ErrorMessage(getString(R.string.msg_no_permission)));
        } else {
            updateSaveState();
        }
    }

    /**
     * These controls have no side effects beyond their own state, so a tap only needs the dirty
     * state recomputed.
     */
    @OnClick({R.id.noti_sound_alert_switch,
                 R.id.noti_price_volume_alert_checkbox,
                 R.id.noti_order_alert_checkbox,
                 R.id.noti_market_sum_switch,
                 R.id.noti_most_active_value_switch,
                 R.id.noti_most_active_volume_switch,
                 R.id.noti_investor_type_switch,
                 R.id.noti_broker_announce_switch,
                 R.id.noti_dca_alert_switch,
                 R.id.noti_dca_alert_checkbox})
    public void changeSettingData() {
        updateSaveState();
    }

    @OnClick(R.id.button_back)
    public void backToRecentPage() {
        // Goes to the most recent page recorded in PageHistory. This assumes a last page exists.
        PageRecord mPage = PageHistory.getInstance().getLastPage();
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.openPage(mPage.tabIndex, mPage.subtabIndex, true);
    }

    @OnClick({ R.id.noti_price_volume_criteria_layout, R.id.noti_news_alert_layout})
    public void gotoCriteriaPage() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Both criteria rows open sub-tab index 8 of the my-menu tab, using the position from the
        // session's customize manager.
        mainActivity.openPage(UserSession.getInstance().customizeManager.getMymenuPosition(), 8, true, false);
    }

    @OnClick(R.id.noti_price_volume_alert_switch)
    public void priceVolumeAlertOnOff() {
        // Switching the section on also forces its popup checkbox on. Switching it off unchecks
        // and disables the checkbox, so a popup can never be on without the section.
        boolean isChecked = priceVolumeAlertSwitch.isChecked();
        if (!isChecked) {
            priceVolumeAlertPopup.setChecked(false);
            priceVolumeAlertPopup.setEnabled(false);
        } else {
            priceVolumeAlertPopup.setChecked(true);
            priceVolumeAlertPopup.setEnabled(true);
        }
        refreshPriceVolumeAlertText();
        updateSaveState();
    }

    @OnClick(R.id.noti_order_alert_switch)
    public void orderAlertOnOff() {
        boolean isChecked = orderAlertSwitch.isChecked();
        if (!isChecked) {
            orderAlertPopup.setChecked(false);
            orderAlertPopup.setEnabled(false);
        } else {
            orderAlertPopup.setChecked(true);
            orderAlertPopup.setEnabled(true);
        }
        refreshOrderAlertText();
        updateSaveState();
    }


    @OnClick(R.id.noti_cond_order_alert_switch)
    public void dalneTixAlertOnOff() {
        // Same coupling as the price/volume and order sections, applied to the condition-order
        // switch and its popup checkbox.
        boolean isChecked = dalneTixAlertSwitch.isChecked();
        if (!isChecked) {
            dalneTixAlertPopup.setChecked(false);
            dalneTixAlertPopup.setEnabled(false);
        } else {
            dalneTixAlertPopup.setChecked(true);
            dalneTixAlertPopup.setEnabled(true);
        }
        refreshDalneTixAlertText();
        updateSaveState();
    }

    /**
     * Recolors only the price/volume and order label pairs. The condition-order and DCA labels are
     * recolored by their own handlers.
     */
    private void refreshAlertTexts() {
        refreshPriceVolumeAlertText();
        refreshOrderAlertText();
    }

    /**
     * Tapping either label acts on the checkbox only while the order switch is on. performClick
     * toggles the checkbox the same way a direct tap would.
     */
    @OnClick({R.id.noti_order_alert_txt1, R.id.noti_order_alert_txt2})
    public void performClickOrderAlertPopup() {
        if (orderAlertSwitch.isChecked()) {
            orderAlertPopup.performClick();
            orderAlertPopupCheckBox();
            updateSaveState();
        }
    }

    @OnClick(R.id.noti_order_alert_checkbox)
    public void orderAlertPopupCheckBox() {
        // Recolors the labels only while the switch is on, because the checkbox is disabled
        // otherwise.
        if (orderAlertSwitch.isChecked()) {
            refreshOrderAlertText();
        }
    }

    /**
     * A checked popup uses the theme's default text color and an unchecked one uses the label
     * color. Both labels of the pair always get the same color.
     */
    private void refreshOrderAlertText() {
        String colorText;
        if (orderAlertPopup.isChecked()) {
            colorText = ThemeColorManager.COLOR_TEXT.defaultText.toString();
        } else {
            colorText = ThemeColorManager.COLOR_TEXT.labelText.toString();
        }
        StreamingTextView.applyCurrentColor(orderAlertPopupText1, colorText);
        StreamingTextView.applyCurrentColor(orderAlertPopupText2, colorText);
    }

    @OnClick({R.id.noti_price_volume_alert_txt1, R.id.noti_price_volume_alert_txt2})
    public void performClickPriceVolumeAlertPopup() {
        if (priceVolumeAlertSwitch.isChecked()) {
            priceVolumeAlertPopup.performClick();
            priceVolumeAlertPopupCheckBox();
            updateSaveState();
        }
    }

    @OnClick(R.id.noti_price_volume_alert_checkbox)
    public void priceVolumeAlertPopupCheckBox() {
        // The labels are recolored only while the price/volume section is enabled.
        if (priceVolumeAlertSwitch.isChecked()) {
            refreshPriceVolumeAlertText();
        }
    }

    private void refreshPriceVolumeAlertText() {
        String colorText;
        if (priceVolumeAlertPopup.isChecked()) {
            colorText = ThemeColorManager.COLOR_TEXT.defaultText.toString();
        } else {
            colorText = ThemeColorManager.COLOR_TEXT.labelText.toString();
        }
        StreamingTextView.applyCurrentColor(priceVolumeAlertText1, colorText);
        StreamingTextView.applyCurrentColor(priceVolumeAlertText2, colorText);
    }

    @OnClick({R.id.noti_cond_order_alert_txt1, R.id.noti_cond_order_alert_txt2})
    public void performClickDalneTixAlertPopup() {
        if (dalneTixAlertSwitch.isChecked()) {
            dalneTixAlertPopup.performClick();
            dalneTixAlertPopupCheckBox();
            updateSaveState();
        }
    }

    /**
     * This checkbox is not in the changeSettingData id list, so it recomputes the dirty state
     * itself.
     */
    @OnClick(R.id.noti_cond_order_alert_checkbox)
    public void dalneTixAlertPopupCheckBox() {
        if (dalneTixAlertSwitch.isChecked()) {
            refreshDalneTixAlertText();
        }
        updateSaveState();
    }

    /**
     * Same color rule as refreshOrderAlertText, applied to the condition-order labels.
     */
    private void refreshDalneTixAlertText() {
        String colorText;
        if (dalneTixAlertPopup.isChecked()) {
            colorText = ThemeColorManager.COLOR_TEXT.defaultText.toString();
        } else {
            colorText = ThemeColorManager.COLOR_TEXT.labelText.toString();
        }
        StreamingTextView.applyCurrentColor(dalneTixAlertPopupText1, colorText);
        StreamingTextView.applyCurrentColor(dalneTixAlertPopupText2, colorText);
    }

    public final void showNotiDisclaimer() {
        // The dialog reports back through onAgree2 or onDisagree2 because this fragment is set as
        // its listener. It is shown with the activity's fragment manager under a fixed tag.
        final NotiDisclaimerFragment NotiDisclaimerFragment = new NotiDisclaimerFragment();
        NotiDisclaimerFragment.listener = this;

        NotiDisclaimerFragment.show(mainActivity.getFragmentManager(), "NotiDisclaimerDialogFragment");
    }

    @OnClick(2131297471)
    public void showOrderAlertAccount() {
        String title = mainActivity.getString(R.string.Information);
        String msg = "For A/C no. " + buildAccountList() + " only.";
        AlertDialogHelper.showAlert(mainActivity, title, msg, null);
    }

    /**
     * An equity account is listed if isSeos is true, or if isFis or isDgw is true and the matching
     * order-push flag is on. Every derivatives account is listed. For example, equity A1 (Seos)
     * and derivatives B2 give "A1(E), B2(D), ", then "A1(E), B2(D)," after trim, and "A1(E),
     * B2(D)" after the cut.
     */
    private static String buildAccountList() {
        StringBuffer sb = new StringBuffer();

        UserSession userSession = UserSession.getInstance();
        AppSettings afterLoginMessage = userSession.afterLoginMessage;

        List<AccountEquityInfo> cashAccounts = userSession.equityAccounts;
        List<AccountDerivativesInfo> derivAccounts = userSession.derivativesAccounts;

        // cash
        for (AccountEquityInfo info : cashAccounts) {
            boolean available = false;
            if (info.isSeos()) {
                available = true;
            } else if (info.isFis() && afterLoginMessage.getOrderPushStatusFis()) {
                available = true;
            } else if (info.isDgw() && afterLoginMessage.getOrderPushStatusDgw()) {
                available = true;
            }
            if (available) {
                sb.append(info.accountNo + "(E), ");
            }
        }

        //deriv
        for (AccountDerivativesInfo info : derivAccounts) {
            sb.append(info.accountNo + "(D), ");
        }

        // trim removes the trailing space so the endsWith check can see the final comma. With no
        // eligible accounts the result is an empty string.
        String result = sb.toString().trim();
        if (result.endsWith(",")) {
            return result.substring(0, result.lastIndexOf(","));
        } else {
            return result;
        }
    }

    @Override
    public final void onAgree2() {
        // This is the only place the main notification switch is turned on. It also reveals the
        // config zone that switchOnOffNoti hid or never showed.
        notiConfigZone.setVisibility(View.VISIBLE);
        notiSwitch.setChecked(true);

        updateSaveState();
    }

    @Override
    public final void onDisagree2() {
        // Declining keeps notifications off, matching the state switchOnOffNoti already reverted
        // to.
        notiConfigZone.setVisibility(View.GONE);
        notiSwitch.setChecked(false);

        updateSaveState();
    }

    //--------- Sense confirm ---------  //
    @Override
    public final void onAgree() {
        // The Sense switch is turned on only from here, after the Sense disclaimer is accepted.
        senseSwitch.setChecked(true);
        updateSaveState();
    }

    @Override
    public final void onDisagree() {
        senseSwitch.setChecked(false);
        updateSaveState();
    }

    /**
     * True while any compared widget differs from the stored settings. It is written only by
     * applyDirtyState and read by doResumeFragment and isAnalyticsEnabled.
     */
    boolean dirty;

    /**
     * Despite the name, nothing is enabled here. The computed difference only sets dirty and the
     * title marker.
     */
    public final void updateSaveState() {
        final boolean shouldEnableSave = isSettingsChanged();
        applyDirtyState(shouldEnableSave);

    }

    /**
     * The title is rebuilt from resources every time, so the marker never stacks. For example, "T"
     * becomes "T*" when dirty and goes back to "T" when clean.
     */
    private void applyDirtyState(boolean newDirty) {
        dirty = newDirty;

        NotifyMessageHolder.ensureLoaded();
        final Resources res = getActivity().getResources();
        String title = NotifyMessageHolder.buildTitle(res);

        if (dirty) {
            settingTitle.setText(title + "*");
        } else {
            settingTitle.setText(title);
        }
    }

    /**
     * Each pair is XORed, so it is true only when the widget and its stored value differ. For
     * example, stored sound alert true with the switch off gives false ^ true = true. Unlike
     * loadSettings, this needs a non-null after-login message and notification setting.
     */
    private boolean isSettingsChanged() {
       AlertSettings notiSetting = UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting();

       boolean mainNotiDirty =  ((
               (notiSwitch.isChecked() ^ notiSetting.getNotification())
               || (brokerNofiticationSwitch.isChecked() ^ notiSetting.getBrokerApiNotification())
               || (soundAlertSwitch.isChecked() ^ notiSetting.getSoundAlert())
               || (priceVolumeAlertSwitch.isChecked() ^ notiSetting.getPriceVolumeShowInNotification())
               || (priceVolumeAlertPopup.isChecked() ^ notiSetting.getPriceVolumeAlertPopup())
               || (orderAlertSwitch.isChecked() ^ notiSetting.getOrderShowInNotification())
               || (orderAlertPopup.isChecked() ^ notiSetting.getOrderAlertPopup())
               || (marketSummSwitch.isChecked() ^ notiSetting.getMarketSummaryAlert())
               || (mostActiveValueSwitch.isChecked() ^ notiSetting.getMostActiveValueAlert())
               || (mostActiveVolumeSwitch.isChecked() ^ notiSetting.getMostActiveVolumeAlert())
               || (investorTypeSwitch.isChecked() ^ notiSetting.getInvestorTypeAlert())
               || (announcementSwitch.isChecked() ^ notiSetting.getBrokerAnnouncement())
       ));

        boolean condDirty = false ;
        condDirty =  ((
                (dalneTixAlertPopup.isChecked() ^ notiSetting.getConditionOrderAlertPopup())
                        || (dalneTixAlertSwitch.isChecked() ^ notiSetting.getConditionOrderShowInNotification())
        ));

        // Condition-order differences are ignored when the show flag is off, so hidden rows cannot
        // make the page dirty.
        if (!UserSession.getInstance().afterLoginMessage.getFvIsShowConditionOrder()) {
             condDirty = false;
        }


        boolean dcaDirty = false ;
        dcaDirty =  ((
                (dcaAlertPopup.isChecked() ^ notiSetting.getDcaOrderAlertPopup())
                        || (dcaAlertSwitch.isChecked() ^ notiSetting.getDcaOrderShowInNotification())
        ));

        // DCA differences are likewise ignored when the show-DCA flag is off.
        if (!UserSession.getInstance().afterLoginMessage.getFvIsShowDCA()) {
            dcaDirty = false;
        }

        NotifyMessageHolder.ensureLoaded();
        final boolean senseDirty;
        // The Sense switch counts only when Sense is available, matching how loadSettings and
        // saveSetting treat it.
        if(NotifyMessageHolder.isSenseAvailable()) {
            senseDirty = (senseSwitch.isChecked() ^ notiSetting.getSense());
        } else {
            senseDirty = false;
        }

        new StringBuilder().append("senseDirty = ")
                .append(senseDirty)
                .append(", ")
                .append("senseSwitch.isChecked(): ")
                .append(senseSwitch.isChecked())
                .append(", ")
                .append("^notiSetting.getSense():")
                .append(notiSetting.getSense());

        return (mainNotiDirty || condDirty || senseDirty || dcaDirty);
    }


    @OnClick(R.id.noti_setting_save)
    public void clickSaveNotificationSetting() {
        // Taken before saving so it compares the edits against the stored values, which the
        // success callback later overwrites.
        boolean isSettingChanged = isSettingsChanged();

        //back to last page
        PageRecord mPage = PageHistory.getInstance().getLastPage();

        // The save always goes ahead, even with no changes. On success it navigates back to the
        // last recorded page.
        saveSetting(mPage.tabIndex,mPage.subtabIndex);

        // When something changed, an enable dialog is shown if any of the three push switches is
        // on; otherwise a disable dialog is shown.
        boolean isAnyPush = senseSwitch.isChecked()
                || notiSwitch.isChecked()
                || brokerNofiticationSwitch.isChecked();
        if(isSettingChanged) {
            if(isAnyPush) {
                NotificationSettingHelper.showEnableDialog(getActivity());
            } else {
                NotificationSettingHelper.showDisableDialog(getActivity());
            }
        }
    }

    public final void saveSetting(final int tabIndex,final int subTabIndex) {
        // A fresh object is filled from the widgets. Sense is set only when available; otherwise
        // it keeps the new object's default.
        final AlertSettings notiSetting = new AlertSettings();
        NotifyMessageHolder.ensureLoaded();
        if(NotifyMessageHolder.isSenseAvailable()) {
            // True only for an off-to-on change. For example, stored false with the switch checked
            // gives !false && true = true, while on-to-on gives false.
            senseChanged = !UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting()
                    .getSense() && senseSwitch.isChecked();
            notiSetting.setSense(senseSwitch.isChecked());
        }
        notiSetting.setNotification(notiSwitch.isChecked());
        notiSetting.setBrokerApiNotification(brokerNofiticationSwitch.isChecked());
        notiSetting.setSoundAlert(soundAlertSwitch.isChecked());

        notiSetting.setPriceVolumeShowInNotification(priceVolumeAlertSwitch.isChecked());
        notiSetting.setPriceVolumeAlertPopup(priceVolumeAlertPopup.isChecked());

        notiSetting.setOrderShowInNotification(orderAlertSwitch.isChecked());
        notiSetting.setOrderAlertPopup(orderAlertPopup.isChecked());

        notiSetting.setDcaOrderShowInNotification(dcaAlertSwitch.isChecked());
        notiSetting.setDCAOrderAlertPopup(dcaAlertPopup.isChecked());

        notiSetting.setConditionOrderShowInNotification(dalneTixAlertSwitch.isChecked());
        notiSetting.setConditionOrderAlertPopup(dalneTixAlertPopup.isChecked());

        notiSetting.setMarketSummaryAlert(marketSummSwitch.isChecked());
        notiSetting.setMostActiveValueAlert(mostActiveValueSwitch.isChecked());
        notiSetting.setMostActiveVolumeAlert(mostActiveVolumeSwitch.isChecked());
        notiSetting.setInvestorTypeAlert(investorTypeSwitch.isChecked());
        notiSetting.setBrokerAnnouncement(announcementSwitch.isChecked());

        // The progress dialog appears before the session check, so the early return below must
        // dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Save notification setting. Please wait...", true);

        final UserSession session = UserSession.getInstance();

        // Without a session or system server, nothing is sent and dirty is left unchanged.
        if (session == null || session.systemServer == null) {
            progressDialog.dismiss();
            return;
        }

        // The Sense enable/disable analytics event is tracked before the request is sent, so it is
        // recorded whatever the request's outcome.
        syncSenseState();
        final ApiRequest request = RequestFactory.create(notiSetting);
        // The tag is removed again in both callbacks below, so the set holds only requests still
        // in flight.
        pendingRequestIds.add(request.tag);

        // OkHttp delivers these callbacks off the main thread, so the UI work inside them is
        // posted to the main looper.
        r2d2Client.getEventDispatcher().dispatch(request, new Callback() {
            @Override
            public void onFailure(Request httpRequest, IOException e) {
                pendingRequestIds.remove(request.tag);
                r2d2Client.getEventDispatcher().dispatch(
                        new ErrorMessage("Update Notification Setting fail."));

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                       // The stored settings were not updated, so this recomputation keeps the
                       // page dirty and the title marked.
                       updateSaveState();
                    }
                });
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                pendingRequestIds.remove(request.tag);
                // Only the status is used, so the body is closed right away to release the
                // connection.
                response.body().close();
                if (!response.isSuccessful()) {
                    r2d2Client.getEventDispatcher().dispatch(
                            new ErrorMessage("Update Notification Setting fail."));

                } else {
                    // Sense stats are reported only for a newly enabled Sense. The initial port is
                    // reported too when the Sense config enables it.
                    if(senseChanged) {
                        SenseStatCollectorIntentService.reportStat(getActivity());
                        if(session.afterLoginMessage.getSenseConfig().getEnableGetInitPort()) {
                            SenseStatCollectorIntentService.reportInitPort(getActivity());
                        }
                    }

                    // Writes the widget states into the session's stored settings, the same object
                    // isSettingsChanged compares against. The updateSaveState posted below
                    // therefore finds no difference and clears dirty.
                    AlertSettings notiSetting =
                            UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting();
                    NotifyMessageHolder.ensureLoaded();
                    if(NotifyMessageHolder.isSenseAvailable()) {
                        notiSetting.setSense(senseSwitch.isChecked());
                    }
                    notiSetting.setNotification(notiSwitch.isChecked());
                    notiSetting.setBrokerApiNotification(brokerNofiticationSwitch.isChecked());
                    notiSetting.setSoundAlert(soundAlertSwitch.isChecked());

                    notiSetting.setPriceVolumeShowInNotification(priceVolumeAlertSwitch.isChecked());
                    notiSetting.setPriceVolumeAlertPopup(priceVolumeAlertPopup.isChecked());

                    notiSetting.setOrderShowInNotification(orderAlertSwitch.isChecked());
                    notiSetting.setOrderAlertPopup(orderAlertPopup.isChecked());

                    notiSetting.setDcaOrderShowInNotification(dcaAlertSwitch.isChecked());
                    notiSetting.setDCAOrderAlertPopup(dcaAlertPopup.isChecked());

                    notiSetting.setConditionOrderShowInNotification(dalneTixAlertSwitch.isChecked());
                    notiSetting.setConditionOrderAlertPopup(dalneTixAlertPopup.isChecked());

                    notiSetting.setMarketSummaryAlert(marketSummSwitch.isChecked());
                    notiSetting.setMostActiveValueAlert(mostActiveValueSwitch.isChecked());
                    notiSetting.setMostActiveVolumeAlert(mostActiveVolumeSwitch.isChecked());
                    notiSetting.setInvestorTypeAlert(investorTypeSwitch.isChecked());
                    notiSetting.setBrokerAnnouncement(announcementSwitch.isChecked());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            updateSaveState();
                            // The navigation runs after the dirty state is cleared, on the main
                            // thread.
                            openMyMenuPage(tabIndex, subTabIndex);
                        }
                    });
                }
                progressDialog.dismiss();
            }
        });
    }


    public final void openMyMenuPage(final int targetTab, final int targetSubtab) {
        // History is cleared so a later back action cannot return to this page. openPage then
        // receives the target with the flags false, true, true.
        PageHistory.getInstance().clear();
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.openPage(targetTab, targetSubtab, false, true, true);
    }

    @Override
    public final boolean isAnalyticsEnabled() {
        // Returns whether there are unsaved edits.
        return dirty;
    }

    @Override
    public final void onPageChanged(final int tabIndex, final int subTabIndex) {
        // Offers three choices. Yes saves, and navigation happens only after a successful
        // response. No reloads the stored values, recomputes dirty (now clean) and navigates.
        // Cancel stays on this page with the edits kept.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getResources().getString(R.string.alert_confirm_title));
        dialog.setMessage(getResources().getString(R.string.noti_alert_save_change));
        dialog.setPositiveButton(getResources().getString(R.string.alert_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        saveSetting(tabIndex,subTabIndex);
                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.alert_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        loadSettings(); //reload current setting
                        // Needed because loadSettings does not reset dirty by itself.
                        updateSaveState();
                        openMyMenuPage(tabIndex,subTabIndex);
                    }
                });
        dialog.setNeutralButton(getResources().getString(R.string.alert_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @OnClick({R.id.noti_dca_alert_txt1, R.id.noti_dca_alert_txt2})
    public void changeDCAAlertPopupStatus() {
        // The checkbox is flipped with setChecked instead of performClick. Its change listener
        // then recolors the labels, because the DCA switch is on.
        if (dcaAlertSwitch.isChecked()) {
            boolean isChecked = dcaAlertPopup.isChecked();
            dcaAlertPopup.setChecked(!isChecked);
            updateSaveState();
        }
    }

    @Override
    public final String getAnalyticsType() {
        // A fixed identifier for this page.
        return "NOTI_SETTING";
    }


    //---------- Sense Preference Change Processing ----------------
    private boolean isSenseChanged() {
        // Same Sense comparison as in isSettingsChanged. It is false whenever Sense is
        // unavailable.
        final AlertSettings notiSetting = UserSession.getInstance().afterLoginMessage.getNotificationMobileSetting();
        boolean senseDirty = false;
        NotifyMessageHolder.ensureLoaded();
        if(NotifyMessageHolder.isSenseAvailable()) {
            final boolean senseChecked = senseSwitch.isChecked();
            senseDirty = (senseChecked ^ notiSetting.getSense());
        }
        return  senseDirty;
    }

    /**
     * Tracks an event only when Sense differs from the stored value. For example, stored false
     * with the switch on tracks enabled, stored true with the switch off tracks disabled, and no
     * change tracks nothing.
     */
    private void syncSenseState() {
        final boolean senseChanged = isSenseChanged();
        final boolean senseChecked = senseSwitch.isChecked();
        if(senseChanged && senseChecked) {
            SenseManager.getInstance();
            SenseManager.getInstance().track(AnalyticsEvent.enabled());
        } else if(senseChanged && !senseChecked){
            SenseManager.getInstance();
            SenseManager.getInstance().track(AnalyticsEvent.disabled());
        }
    }

    /**
     * Same color rule as the other sections: the default text color when the popup is checked, the
     * label color otherwise.
     */
    private void refreshDcaAlertText() {
        String colorText;
        if (dcaAlertPopup.isChecked()) {
            colorText = ThemeColorManager.COLOR_TEXT.defaultText.toString();
        } else {
            colorText = ThemeColorManager.COLOR_TEXT.labelText.toString();
        }
        StreamingTextView.applyCurrentColor(dcaAlertPopupText1, colorText);
        StreamingTextView.applyCurrentColor(dcaAlertPopupText2, colorText);
    }
}
