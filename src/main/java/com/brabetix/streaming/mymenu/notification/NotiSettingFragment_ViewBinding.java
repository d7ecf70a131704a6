/*
 * Binds the views of a notification-settings layout to fields on NotiSettingFragment, routes their
 * clicks to the fragment's methods, and later undoes that binding. The constructor looks up each
 * view by resource id inside source, casts it to the declared widget type and stores it on target.
 * For a clickable view it also keeps the View in a field here and attaches a debouncing click
 * listener that calls one or two no-argument target methods. unbind() may run only once, after the
 * constructor: it clears every target field the constructor set, detaches each stored listener,
 * and drops the stored views.
 */
package com.brabetix.streaming.mymenu.notification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * Holds the fragment being bound plus one View per clickable element; those View fields exist only
 * so unbind() can remove the listener this class set on each one.
 */
public class NotiSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind(); a null value here is how unbind()
   * detects that it has already run.
   */
  private NotiSettingFragment target;

  /**
   * Each ...View field holds the same object that the constructor also assigns to the matching
   * target field, except orderAlertInfoView. Each is kept so unbind() can still reach the view to
   * detach its listener after the target field has been cleared.
   */
  private View senseSwitchView;

  private View saveSettingButtonView;

  private View notiSwitchView;

  private View brokerNotificationSwitchView;

  private View soundAlertSwitchView;

  private View priceVolumeAlertSwitchView;

  private View priceVolumeAlertPopupView;

  private View priceVolumeAlertText1View;

  private View priceVolumeAlertText2View;

  private View orderAlertSwitchView;

  private View orderAlertPopupView;

  private View orderAlertText1View;

  private View orderAlertText2View;

  private View dcaAlertSwitchView;

  private View dcaAlertPopupView;

  private View dcaAlertText1View;

  private View dcaAlertText2View;

  private View dalneTixAlertSwitchView;

  private View dalneTixAlertPopupView;

  private View dalneTixAlertText1View;

  private View dalneTixAlertText2View;

  private View marketSummSwitchView;

  private View mostActiveValueSwitchView;

  private View mostActiveVolumeSwitchView;

  private View investorTypeSwitchView;

  private View announcementSwitchView;

  private View priceCriteriaView;

  private View newsCriteriaView;

  private View backToMoreView;

  /**
   * The only clickable view with no matching field on the target, so this reference is the sole
   * handle unbind() has for detaching its listener.
   */
  private View orderAlertInfoView;

  /**
   * Must run on the UI thread with source being an inflated root that contains every id used
   * below. A missing id makes findRequiredView throw IllegalStateException quoting the description
   * string, and a view of the wrong widget type makes castView throw the same way. A layout change
   * that renames or retypes a view therefore fails at bind time rather than at first use.
   */
  @UiThread
  public NotiSettingFragment_ViewBinding(final NotiSettingFragment target, View source) {
    this.target = target;

    // Scratch variable reused by every block: each block assigns it, casts it into target, copies
    // it into its own field, then attaches the listener, so that copy must happen before view is
    // reassigned.
    View view;
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the cast
    // in one call, and no extra reference is kept here for them.
    target.settingTitle = Utils.findRequiredViewAsType(source, R.id.noti_setting_title, "field 'settingTitle'", TextView.class);
    target.senseConfigZone = Utils.findRequiredViewAsType(source, R.id.layout_sense_setting, "field 'senseConfigZone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sense_switch, "field 'senseSwitch' and method 'switchOnOffSense'");
    target.senseSwitch = Utils.castView(view, R.id.sense_switch, "field 'senseSwitch'", ToggleButton.class);
    senseSwitchView = view;
    // DebouncingOnClickListener accepts a click only when no other debounced click is pending
    // re-enable; the re-enable is posted to the main thread. A fast double tap therefore calls
    // switchOnOffSense once, and a tap on any other debounced view in the same window is also
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOnOffSense();
      }
    });
    // The save button is debounced like the switches, so repeated quick taps reach
    // clickSaveNotificationSetting once rather than once per tap.
    view = Utils.findRequiredView(source, R.id.noti_setting_save, "field 'saveSettingButton' and method 'clickSaveNotificationSetting'");
    target.saveSettingButton = Utils.castView(view, R.id.noti_setting_save, "field 'saveSettingButton'", Button.class);
    saveSettingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaveNotificationSetting();
      }
    });
    // The notification master switch and the broker notification switch below each have their own
    // OnOff-style handler instead of the shared changeSettingData.
    view = Utils.findRequiredView(source, R.id.noti_switch, "field 'notiSwitch' and method 'switchOnOffNoti'");
    target.notiSwitch = Utils.castView(view, R.id.noti_switch, "field 'notiSwitch'", ToggleButton.class);
    notiSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOnOffNoti();
      }
    });
    view = Utils.findRequiredView(source, R.id.broker_notification_switch, "field 'brokerNofiticationSwitch' and method 'brokerNotificationOnOff'");
    target.brokerNofiticationSwitch = Utils.castView(view, R.id.broker_notification_switch, "field 'brokerNofiticationSwitch'", ToggleButton.class);
    brokerNotificationSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brokerNotificationOnOff();
      }
    });
    // The sound alert switch has no dedicated on/off method. Like the DCA, market summary,
    // most-active and announcement switches, it only calls changeSettingData.
    view = Utils.findRequiredView(source, R.id.noti_sound_alert_switch, "field 'soundAlertSwitch' and method 'changeSettingData'");
    target.soundAlertSwitch = Utils.castView(view, R.id.noti_sound_alert_switch, "field 'soundAlertSwitch'", ToggleButton.class);
    soundAlertSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
      }
    });
    // Each of the price/volume, order and dalneTix alert groups follows the same four-view
    // pattern: a switch with its own handler, a checkbox, and two text labels.
    view = Utils.findRequiredView(source, R.id.noti_price_volume_alert_switch, "field 'priceVolumeAlertSwitch' and method 'priceVolumeAlertOnOff'");
    target.priceVolumeAlertSwitch = Utils.castView(view, R.id.noti_price_volume_alert_switch, "field 'priceVolumeAlertSwitch'", ToggleButton.class);
    priceVolumeAlertSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceVolumeAlertOnOff();
      }
    });
    // The description lists two methods because both are bound to the same click. The listener
    // below calls changeSettingData first and priceVolumeAlertPopupCheckBox second; keep that
    // order if either depends on the effect of the other.
    view = Utils.findRequiredView(source, R.id.noti_price_volume_alert_checkbox, "field 'priceVolumeAlertPopup', method 'changeSettingData', and method 'priceVolumeAlertPopupCheckBox'");
    target.priceVolumeAlertPopup = Utils.castView(view, R.id.noti_price_volume_alert_checkbox, "field 'priceVolumeAlertPopup'", CheckBox.class);
    priceVolumeAlertPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
        target.priceVolumeAlertPopupCheckBox();
      }
    });
    // Both labels next to the checkbox call performClickPriceVolumeAlertPopup, so tapping either
    // label reaches one handler; the labels themselves do not call changeSettingData here.
    view = Utils.findRequiredView(source, R.id.noti_price_volume_alert_txt1, "field 'priceVolumeAlertText1' and method 'performClickPriceVolumeAlertPopup'");
    target.priceVolumeAlertText1 = Utils.castView(view, R.id.noti_price_volume_alert_txt1, "field 'priceVolumeAlertText1'", TextView.class);
    priceVolumeAlertText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performClickPriceVolumeAlertPopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_price_volume_alert_txt2, "field 'priceVolumeAlertText2' and method 'performClickPriceVolumeAlertPopup'");
    target.priceVolumeAlertText2 = Utils.castView(view, R.id.noti_price_volume_alert_txt2, "field 'priceVolumeAlertText2'", TextView.class);
    priceVolumeAlertText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performClickPriceVolumeAlertPopup();
      }
    });
    // orderAlertOnOff is the switch's only handler; the checkbox below carries the
    // changeSettingData call for this group.
    view = Utils.findRequiredView(source, R.id.noti_order_alert_switch, "field 'orderAlertSwitch' and method 'orderAlertOnOff'");
    target.orderAlertSwitch = Utils.castView(view, R.id.noti_order_alert_switch, "field 'orderAlertSwitch'", ToggleButton.class);
    orderAlertSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderAlertOnOff();
      }
    });
    // Same two-call order as the price/volume checkbox: changeSettingData runs, then
    // orderAlertPopupCheckBox.
    view = Utils.findRequiredView(source, R.id.noti_order_alert_checkbox, "field 'orderAlertPopup', method 'changeSettingData', and method 'orderAlertPopupCheckBox'");
    target.orderAlertPopup = Utils.castView(view, R.id.noti_order_alert_checkbox, "field 'orderAlertPopup'", CheckBox.class);
    orderAlertPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
        target.orderAlertPopupCheckBox();
      }
    });
    // The target field is orderAlertPopupText1, but the handle kept here is orderAlertText1View;
    // unbind() clears each one under its own name.
    view = Utils.findRequiredView(source, R.id.noti_order_alert_txt1, "field 'orderAlertPopupText1' and method 'performClickOrderAlertPopup'");
    target.orderAlertPopupText1 = Utils.castView(view, R.id.noti_order_alert_txt1, "field 'orderAlertPopupText1'", TextView.class);
    orderAlertText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performClickOrderAlertPopup();
      }
    });
    // Shares performClickOrderAlertPopup with the first label, so both labels behave identically.
    view = Utils.findRequiredView(source, R.id.noti_order_alert_txt2, "field 'orderAlertPopupText2' and method 'performClickOrderAlertPopup'");
    target.orderAlertPopupText2 = Utils.castView(view, R.id.noti_order_alert_txt2, "field 'orderAlertPopupText2'", TextView.class);
    orderAlertText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performClickOrderAlertPopup();
      }
    });
    // Unlike the switches of the price/volume, order and dalneTix groups, the DCA switch has no
    // OnOff method and only calls changeSettingData.
    view = Utils.findRequiredView(source, R.id.noti_dca_alert_switch, "field 'dcaAlertSwitch' and method 'changeSettingData'");
    target.dcaAlertSwitch = Utils.castView(view, R.id.noti_dca_alert_switch, "field 'dcaAlertSwitch'", ToggleButton.class);
    dcaAlertSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
      }
    });
    // The DCA checkbox calls only changeSettingData and has no second, checkbox-specific handler.
    view = Utils.findRequiredView(source, R.id.noti_dca_alert_checkbox, "field 'dcaAlertPopup' and method 'changeSettingData'");
    target.dcaAlertPopup = Utils.castView(view, R.id.noti_dca_alert_checkbox, "field 'dcaAlertPopup'", CheckBox.class);
    dcaAlertPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
      }
    });
    // The DCA labels call changeDCAAlertPopupStatus rather than a performClick... method like the
    // labels of the other groups.
    view = Utils.findRequiredView(source, R.id.noti_dca_alert_txt1, "field 'dcaAlertPopupText1' and method 'changeDCAAlertPopupStatus'");
    target.dcaAlertPopupText1 = Utils.castView(view, R.id.noti_dca_alert_txt1, "field 'dcaAlertPopupText1'", TextView.class);
    dcaAlertText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDCAAlertPopupStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_dca_alert_txt2, "field 'dcaAlertPopupText2' and method 'changeDCAAlertPopupStatus'");
    target.dcaAlertPopupText2 = Utils.castView(view, R.id.noti_dca_alert_txt2, "field 'dcaAlertPopupText2'", TextView.class);
    dcaAlertText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDCAAlertPopupStatus();
      }
    });
    // The resource ids here use the cond_order prefix while the fields use dalneTix. The
    // description strings quote the field names, so a lookup failure names the field, not the id.
    view = Utils.findRequiredView(source, R.id.noti_cond_order_alert_switch, "field 'dalneTixAlertSwitch' and method 'dalneTixAlertOnOff'");
    target.dalneTixAlertSwitch = Utils.castView(view, R.id.noti_cond_order_alert_switch, "field 'dalneTixAlertSwitch'", ToggleButton.class);
    dalneTixAlertSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dalneTixAlertOnOff();
      }
    });
    // Unlike the price/volume and order popups, this checkbox calls only
    // dalneTixAlertPopupCheckBox and not changeSettingData.
    view = Utils.findRequiredView(source, R.id.noti_cond_order_alert_checkbox, "field 'dalneTixAlertPopup' and method 'dalneTixAlertPopupCheckBox'");
    target.dalneTixAlertPopup = Utils.castView(view, R.id.noti_cond_order_alert_checkbox, "field 'dalneTixAlertPopup'", CheckBox.class);
    dalneTixAlertPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dalneTixAlertPopupCheckBox();
      }
    });
    // Both dalneTix labels route to performClickDalneTixAlertPopup.
    view = Utils.findRequiredView(source, R.id.noti_cond_order_alert_txt1, "field 'dalneTixAlertPopupText1' and method 'performClickDalneTixAlertPopup'");
    target.dalneTixAlertPopupText1 = Utils.castView(view, R.id.noti_cond_order_alert_txt1, "field 'dalneTixAlertPopupText1'", TextView.class);
    dalneTixAlertText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performClickDalneTixAlertPopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_cond_order_alert_txt2, "field 'dalneTixAlertPopupText2' and method 'performClickDalneTixAlertPopup'");
    target.dalneTixAlertPopupText2 = Utils.castView(view, R.id.noti_cond_order_alert_txt2, "field 'dalneTixAlertPopupText2'", TextView.class);
    dalneTixAlertText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performClickDalneTixAlertPopup();
      }
    });
    // Every switch from here through the announcement switch calls the same changeSettingData.
    // doClick receives the view but passes nothing on, so the handler cannot tell from this
    // binding which switch was toggled.
    view = Utils.findRequiredView(source, R.id.noti_market_sum_switch, "field 'marketSummSwitch' and method 'changeSettingData'");
    target.marketSummSwitch = Utils.castView(view, R.id.noti_market_sum_switch, "field 'marketSummSwitch'", ToggleButton.class);
    marketSummSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_most_active_value_switch, "field 'mostActiveValueSwitch' and method 'changeSettingData'");
    target.mostActiveValueSwitch = Utils.castView(view, R.id.noti_most_active_value_switch, "field 'mostActiveValueSwitch'", ToggleButton.class);
    mostActiveValueSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_most_active_volume_switch, "field 'mostActiveVolumeSwitch' and method 'changeSettingData'");
    target.mostActiveVolumeSwitch = Utils.castView(view, R.id.noti_most_active_volume_switch, "field 'mostActiveVolumeSwitch'", ToggleButton.class);
    mostActiveVolumeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_investor_type_switch, "field 'investorTypeSwitch' and method 'changeSettingData'");
    target.investorTypeSwitch = Utils.castView(view, R.id.noti_investor_type_switch, "field 'investorTypeSwitch'", ToggleButton.class);
    investorTypeSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_broker_announce_switch, "field 'announcementSwitch' and method 'changeSettingData'");
    target.announcementSwitch = Utils.castView(view, R.id.noti_broker_announce_switch, "field 'announcementSwitch'", ToggleButton.class);
    announcementSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSettingData();
      }
    });
    // A container with no click handler, so no View field is kept for it here.
    target.notiConfigZone = Utils.findRequiredViewAsType(source, R.id.noti_config_zone, "field 'notiConfigZone'", LinearLayout.class);
    // The price/volume criteria row and the news alert row below both call gotoCriteriaPage with
    // no argument, so that method gets no indication from this binding of which row was tapped.
    view = Utils.findRequiredView(source, R.id.noti_price_volume_criteria_layout, "field 'priceCriteria' and method 'gotoCriteriaPage'");
    target.priceCriteria = Utils.castView(view, R.id.noti_price_volume_criteria_layout, "field 'priceCriteria'", LinearLayout.class);
    priceCriteriaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCriteriaPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.noti_news_alert_layout, "field 'newsCriteria' and method 'gotoCriteriaPage'");
    target.newsCriteria = Utils.castView(view, R.id.noti_news_alert_layout, "field 'newsCriteria'", LinearLayout.class);
    newsCriteriaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCriteriaPage();
      }
    });
    // backToRecentPage is reached only through the debounced listener, so a rapid double tap on
    // the back image makes one navigation call.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'backToMore' and method 'backToRecentPage'");
    target.backToMore = Utils.castView(view, R.id.button_back, "field 'backToMore'", ImageView.class);
    backToMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToRecentPage();
      }
    });
    // These seven views are typed as plain View: findRequiredView does no cast and no listener is
    // attached, so unbind() only needs to clear their target fields.
    target.layoutDalneTix1 = Utils.findRequiredView(source, R.id.layout_cond_order1, "field 'layoutDalneTix1'");
    target.layoutDalneTix2 = Utils.findRequiredView(source, R.id.layout_cond_order2, "field 'layoutDalneTix2'");
    target.layoutDalneTix3 = Utils.findRequiredView(source, R.id.layout_cond_order3, "field 'layoutDalneTix3'");
    target.layoutDalneTix4 = Utils.findRequiredView(source, R.id.layout_cond_order4, "field 'layoutDalneTix4'");
    target.layoutDCA1 = Utils.findRequiredView(source, R.id.layout_dca_order1, "field 'layoutDCA1'");
    target.layoutDCA3 = Utils.findRequiredView(source, R.id.layout_dca_order3, "field 'layoutDCA3'");
    target.dcaLine = Utils.findRequiredView(source, R.id.dca_line, "field 'dcaLine'");
    // This view is looked up only for its click handler. The description names a method and no
    // field, and nothing on target is assigned, so orderAlertInfoView holds the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.order_alert_info, "method 'showOrderAlertAccount'");
    orderAlertInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderAlertAccount();
      }
    });
  }

  /**
   * Meant to run once when the fragment's view is torn down; a second call finds target null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target is cleared before any field is reset, so a
    // repeated call throws even if a later step in this call fails.
    NotiSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on target, including those without listeners, so
    // the fragment keeps no view from this layout; any field added to the constructor must also be
    // cleared here.
    target.settingTitle = null;
    target.senseConfigZone = null;
    target.senseSwitch = null;
    target.saveSettingButton = null;
    target.notiSwitch = null;
    target.brokerNofiticationSwitch = null;
    target.soundAlertSwitch = null;
    target.priceVolumeAlertSwitch = null;
    target.priceVolumeAlertPopup = null;
    target.priceVolumeAlertText1 = null;
    target.priceVolumeAlertText2 = null;
    target.orderAlertSwitch = null;
    target.orderAlertPopup = null;
    target.orderAlertPopupText1 = null;
    target.orderAlertPopupText2 = null;
    target.dcaAlertSwitch = null;
    target.dcaAlertPopup = null;
    target.dcaAlertPopupText1 = null;
    target.dcaAlertPopupText2 = null;
    target.dalneTixAlertSwitch = null;
    target.dalneTixAlertPopup = null;
    target.dalneTixAlertPopupText1 = null;
    target.dalneTixAlertPopupText2 = null;
    target.marketSummSwitch = null;
    target.mostActiveValueSwitch = null;
    target.mostActiveVolumeSwitch = null;
    target.investorTypeSwitch = null;
    target.announcementSwitch = null;
    target.notiConfigZone = null;
    target.priceCriteria = null;
    target.newsCriteria = null;
    target.backToMore = null;
    target.layoutDalneTix1 = null;
    target.layoutDalneTix2 = null;
    target.layoutDalneTix3 = null;
    target.layoutDalneTix4 = null;
    target.layoutDCA1 = null;
    target.layoutDCA3 = null;
    target.dcaLine = null;

    // Each listener is detached before its handle is dropped because every anonymous listener
    // captures target. A view that stays alive elsewhere would otherwise keep the fragment
    // reachable.
    senseSwitchView.setOnClickListener(null);
    senseSwitchView = null;
    saveSettingButtonView.setOnClickListener(null);
    saveSettingButtonView = null;
    notiSwitchView.setOnClickListener(null);
    notiSwitchView = null;
    brokerNotificationSwitchView.setOnClickListener(null);
    brokerNotificationSwitchView = null;
    soundAlertSwitchView.setOnClickListener(null);
    soundAlertSwitchView = null;
    priceVolumeAlertSwitchView.setOnClickListener(null);
    priceVolumeAlertSwitchView = null;
    priceVolumeAlertPopupView.setOnClickListener(null);
    priceVolumeAlertPopupView = null;
    priceVolumeAlertText1View.setOnClickListener(null);
    priceVolumeAlertText1View = null;
    priceVolumeAlertText2View.setOnClickListener(null);
    priceVolumeAlertText2View = null;
    orderAlertSwitchView.setOnClickListener(null);
    orderAlertSwitchView = null;
    orderAlertPopupView.setOnClickListener(null);
    orderAlertPopupView = null;
    orderAlertText1View.setOnClickListener(null);
    orderAlertText1View = null;
    orderAlertText2View.setOnClickListener(null);
    orderAlertText2View = null;
    dcaAlertSwitchView.setOnClickListener(null);
    dcaAlertSwitchView = null;
    dcaAlertPopupView.setOnClickListener(null);
    dcaAlertPopupView = null;
    dcaAlertText1View.setOnClickListener(null);
    dcaAlertText1View = null;
    dcaAlertText2View.setOnClickListener(null);
    dcaAlertText2View = null;
    dalneTixAlertSwitchView.setOnClickListener(null);
    dalneTixAlertSwitchView = null;
    // The dalneTix checkbox is detached like the others even though its listener calls only one
    // method.
    dalneTixAlertPopupView.setOnClickListener(null);
    dalneTixAlertPopupView = null;
    dalneTixAlertText1View.setOnClickListener(null);
    dalneTixAlertText1View = null;
    dalneTixAlertText2View.setOnClickListener(null);
    dalneTixAlertText2View = null;
    marketSummSwitchView.setOnClickListener(null);
    marketSummSwitchView = null;
    mostActiveValueSwitchView.setOnClickListener(null);
    mostActiveValueSwitchView = null;
    mostActiveVolumeSwitchView.setOnClickListener(null);
    mostActiveVolumeSwitchView = null;
    investorTypeSwitchView.setOnClickListener(null);
    investorTypeSwitchView = null;
    announcementSwitchView.setOnClickListener(null);
    announcementSwitchView = null;
    priceCriteriaView.setOnClickListener(null);
    priceCriteriaView = null;
    newsCriteriaView.setOnClickListener(null);
    newsCriteriaView = null;
    backToMoreView.setOnClickListener(null);
    backToMoreView = null;
    // orderAlertInfoView comes last and has no target field, so detaching it here is the only
    // cleanup it gets.
    orderAlertInfoView.setOnClickListener(null);
    orderAlertInfoView = null;
  }
}
