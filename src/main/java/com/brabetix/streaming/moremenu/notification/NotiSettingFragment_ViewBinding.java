/*
 * Connects NotiSettingFragment to its inflated layout: the constructor finds each required view by
 * resource id, stores it in the matching fragment field, and for tappable views attaches a small
 * listener that forwards the tap to one fragment method. Views given a listener are also kept in
 * this object's own fields so unbind can detach them later. A binding is built once per inflated
 * view and unbind may run only once; a second call throws because target is already null. Between
 * construction and unbind the fragment's view fields are set, and afterwards unbind has set each
 * of them back to null.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * Generated using Butterknife library
 */
public class NotiSettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose view fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public NotiSettingFragment target;

  /**
   * This and the following View fields hold each view that received a click listener, so unbind
   * can still reach the view after it has nulled the fragment's own field for it.
   */
  public View senseSwitchView;

  public View saveSettingButtonView;

  public View notiSwitchView;

  public View brokerNotificationSwitchView;

  public View soundAlertSwitchView;

  public View priceVolumeAlertSwitchView;

  /**
   * Price-volume popup checkbox; its listener runs changeSettingData before
   * priceVolumeAlertPopupCheckBox on every accepted tap.
   */
  public View priceVolumeAlertPopupView;

  public View priceVolumeAlertText1View;

  public View priceVolumeAlertText2View;

  public View stockSummaryAlertSwitchView;

  public View orderAlertSwitchView;

  public View orderAlertPopupView;

  public View orderAlertPopupText1View;

  public View orderAlertPopupText2View;

  /**
   * The DCA labels are the only DCA views that get a listener; the DCA switch and checkbox are
   * bound without any click handler from this binding.
   */
  public View dcaAlertPopupText1View;

  public View dcaAlertPopupText2View;

  public View dalneTixAlertSwitchView;

  public View dalneTixAlertPopupView;

  public View dalneTixAlertPopupText1View;

  public View dalneTixAlertPopupText2View;

  public View marketSummSwitchView;

  public View mostActiveValueSwitchView;

  public View mostActiveVolumeSwitchView;

  public View investorTypeSwitchView;

  public View announcementSwitchView;

  /**
   * Both this price criteria row and the news criteria row route their taps to the same
   * gotoCriteriaPage method.
   */
  public View priceCriteriaView;

  public View newsCriteriaView;

  public View backToMoreView;

  /**
   * The stock summary criteria row and the order alert info view have no fragment field at all;
   * these two fields are the binding's only handle on them.
   */
  public View stockSummaryCriteriaView;

  public View orderAlertInfoView;

  /**
   * Looks up every view by id in source, assigns it to target and attaches listeners; source must
   * be the fragment's inflated layout, since each lookup is required and a missing id or a view of
   * the wrong type throws IllegalStateException with the quoted description in its message.
   */
  public NotiSettingFragment_ViewBinding(NotiSettingFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener: the raw View is found first, then cast for the
    // fragment field, and that same View object is kept here and given the listener.
    View view;
    // Views that need no click handler are found and type-checked in one call and stored only on
    // the fragment.
    target.settingTitle = Utils.findRequiredViewAsType(source, R.id.noti_setting_title, "field 'settingTitle'", TextView.class);
    target.senseConfigZone = Utils.findRequiredViewAsType(source, R.id.layout_sense_setting, "field 'senseConfigZone'", LinearLayout.class);
    // The description names both the field and the handler method, so a failed lookup message
    // identifies which binding broke.
    view = Utils.findRequiredView(source, R.id.sense_switch, "field 'senseSwitch' and method 'switchOnOffSense'");
    target.senseSwitch = Utils.castView(view, R.id.sense_switch, "field 'senseSwitch'", ToggleButton.class);
    senseSwitchView = view;
    // Each listener keeps a reference to target until unbind removes the listener from the view.
    view.setOnClickListener(new SenseSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.noti_setting_save, "field 'saveSettingButton' and method 'clickSaveNotificationSetting'");
    target.saveSettingButton = Utils.castView(view, R.id.noti_setting_save, "field 'saveSettingButton'", Button.class);
    saveSettingButtonView = view;
    view.setOnClickListener(new SaveSettingClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_switch, "field 'notiSwitch' and method 'switchOnOffNoti'");
    target.notiSwitch = Utils.castView(view, R.id.noti_switch, "field 'notiSwitch'", ToggleButton.class);
    notiSwitchView = view;
    view.setOnClickListener(new NotiSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.broker_notification_switch, "field 'brokerNofiticationSwitch' and method 'brokerNotificationOnOff'");
    target.brokerNofiticationSwitch = Utils.castView(view, R.id.broker_notification_switch, "field 'brokerNofiticationSwitch'", ToggleButton.class);
    brokerNotificationSwitchView = view;
    view.setOnClickListener(new BrokerNotificationSwitchListener(target));
    // This sound alert switch and the market summary, most-active value, most-active volume,
    // investor type and announcement switches below all call changeSettingData and no
    // switch-specific method.
    view = Utils.findRequiredView(source, R.id.noti_sound_alert_switch, "field 'soundAlertSwitch' and method 'changeSettingData'");
    target.soundAlertSwitch = Utils.castView(view, R.id.noti_sound_alert_switch, "field 'soundAlertSwitch'", ToggleButton.class);
    soundAlertSwitchView = view;
    view.setOnClickListener(new SoundAlertSwitchListener(target));
    // Switches with their own on/off method here (price-volume, stock summary, order, dalneTix,
    // broker, notification, sense) do not call changeSettingData from their listener.
    view = Utils.findRequiredView(source, R.id.noti_price_volume_alert_switch, "field 'priceVolumeAlertSwitch' and method 'priceVolumeAlertOnOff'");
    target.priceVolumeAlertSwitch = Utils.castView(view, R.id.noti_price_volume_alert_switch, "field 'priceVolumeAlertSwitch'", ToggleButton.class);
    priceVolumeAlertSwitchView = view;
    view.setOnClickListener(new PriceVolumeAlertSwitchListener(target));
    // The description lists two methods because PriceVolumeAlertPopupListener calls
    // changeSettingData and then priceVolumeAlertPopupCheckBox on one tap.
    view = Utils.findRequiredView(source, R.id.noti_price_volume_alert_checkbox, "field 'priceVolumeAlertPopup', method 'changeSettingData', and method 'priceVolumeAlertPopupCheckBox'");
    target.priceVolumeAlertPopup = Utils.castView(view, R.id.noti_price_volume_alert_checkbox, "field 'priceVolumeAlertPopup'", CheckBox.class);
    priceVolumeAlertPopupView = view;
    view.setOnClickListener(new PriceVolumeAlertPopupListener(target));
    // Both price-volume labels call performClickPriceVolumeAlertPopup, so a tap on either label is
    // handled by the same fragment method.
    view = Utils.findRequiredView(source, R.id.noti_price_volume_alert_txt1, "field 'priceVolumeAlertText1' and method 'performClickPriceVolumeAlertPopup'");
    target.priceVolumeAlertText1 = Utils.castView(view, R.id.noti_price_volume_alert_txt1, "field 'priceVolumeAlertText1'", TextView.class);
    priceVolumeAlertText1View = view;
    view.setOnClickListener(new PriceVolumeAlertText1ClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_price_volume_alert_txt2, "field 'priceVolumeAlertText2' and method 'performClickPriceVolumeAlertPopup'");
    target.priceVolumeAlertText2 = Utils.castView(view, R.id.noti_price_volume_alert_txt2, "field 'priceVolumeAlertText2'", TextView.class);
    priceVolumeAlertText2View = view;
    view.setOnClickListener(new PriceVolumeAlertText2ClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_stock_summary_alert_switch, "field 'stockSummaryAlertSwitch' and method 'stockSummaryAlertOnOff'");
    target.stockSummaryAlertSwitch = Utils.castView(view, R.id.noti_stock_summary_alert_switch, "field 'stockSummaryAlertSwitch'", ToggleButton.class);
    stockSummaryAlertSwitchView = view;
    view.setOnClickListener(new StockSummaryAlertSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.noti_order_alert_switch, "field 'orderAlertSwitch' and method 'orderAlertOnOff'");
    target.orderAlertSwitch = Utils.castView(view, R.id.noti_order_alert_switch, "field 'orderAlertSwitch'", ToggleButton.class);
    orderAlertSwitchView = view;
    view.setOnClickListener(new OrderAlertSwitchListener(target));
    // Same two-call pattern as the price-volume checkbox: changeSettingData first, then
    // orderAlertPopupCheckBox.
    view = Utils.findRequiredView(source, R.id.noti_order_alert_checkbox, "field 'orderAlertPopup', method 'changeSettingData', and method 'orderAlertPopupCheckBox'");
    target.orderAlertPopup = Utils.castView(view, R.id.noti_order_alert_checkbox, "field 'orderAlertPopup'", CheckBox.class);
    orderAlertPopupView = view;
    view.setOnClickListener(new OrderAlertPopupListener(target));
    // Both order alert labels forward to performClickOrderAlertPopup, mirroring the price-volume
    // label pair.
    view = Utils.findRequiredView(source, R.id.noti_order_alert_txt1, "field 'orderAlertPopupText1' and method 'performClickOrderAlertPopup'");
    target.orderAlertPopupText1 = Utils.castView(view, R.id.noti_order_alert_txt1, "field 'orderAlertPopupText1'", TextView.class);
    orderAlertPopupText1View = view;
    view.setOnClickListener(new OrderAlertText1ClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_order_alert_txt2, "field 'orderAlertPopupText2' and method 'performClickOrderAlertPopup'");
    target.orderAlertPopupText2 = Utils.castView(view, R.id.noti_order_alert_txt2, "field 'orderAlertPopupText2'", TextView.class);
    orderAlertPopupText2View = view;
    view.setOnClickListener(new OrderAlertText2ClickListener(target));
    // The DCA switch and checkbox are bound as plain fields; no listener is attached to either,
    // unlike every other switch and checkbox here.
    target.dcaAlertSwitch = Utils.findRequiredViewAsType(source, R.id.noti_dca_alert_switch, "field 'dcaAlertSwitch'", ToggleButton.class);
    target.dcaAlertPopup = Utils.findRequiredViewAsType(source, R.id.noti_dca_alert_checkbox, "field 'dcaAlertPopup'", CheckBox.class);
    // Unlike the other label pairs, the DCA labels call changeDCAAlertPopupStatus rather than a
    // performClick method for their checkbox.
    view = Utils.findRequiredView(source, R.id.noti_dca_alert_txt1, "field 'dcaAlertPopupText1' and method 'changeDCAAlertPopupStatus'");
    target.dcaAlertPopupText1 = Utils.castView(view, R.id.noti_dca_alert_txt1, "field 'dcaAlertPopupText1'", TextView.class);
    dcaAlertPopupText1View = view;
    view.setOnClickListener(new DcaAlertText1ClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_dca_alert_txt2, "field 'dcaAlertPopupText2' and method 'changeDCAAlertPopupStatus'");
    target.dcaAlertPopupText2 = Utils.castView(view, R.id.noti_dca_alert_txt2, "field 'dcaAlertPopupText2'", TextView.class);
    dcaAlertPopupText2View = view;
    view.setOnClickListener(new DcaAlertText2ClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_cond_order_alert_switch, "field 'dalneTixAlertSwitch' and method 'dalneTixAlertOnOff'");
    target.dalneTixAlertSwitch = Utils.castView(view, R.id.noti_cond_order_alert_switch, "field 'dalneTixAlertSwitch'", ToggleButton.class);
    dalneTixAlertSwitchView = view;
    view.setOnClickListener(new DalneTixAlertSwitchListener(target));
    // Unlike the other two popup checkboxes, this listener calls only dalneTixAlertPopupCheckBox
    // and does not call changeSettingData.
    view = Utils.findRequiredView(source, R.id.noti_cond_order_alert_checkbox, "field 'dalneTixAlertPopup' and method 'dalneTixAlertPopupCheckBox'");
    target.dalneTixAlertPopup = Utils.castView(view, R.id.noti_cond_order_alert_checkbox, "field 'dalneTixAlertPopup'", CheckBox.class);
    dalneTixAlertPopupView = view;
    view.setOnClickListener(new DalneTixAlertPopupListener(target));
    // Both dalneTix labels forward to performClickDalneTixAlertPopup, following the same label
    // pattern as the price-volume and order rows.
    view = Utils.findRequiredView(source, R.id.noti_cond_order_alert_txt1, "field 'dalneTixAlertPopupText1' and method 'performClickDalneTixAlertPopup'");
    target.dalneTixAlertPopupText1 = Utils.castView(view, R.id.noti_cond_order_alert_txt1, "field 'dalneTixAlertPopupText1'", TextView.class);
    dalneTixAlertPopupText1View = view;
    view.setOnClickListener(new DalneTixAlertText1ClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_cond_order_alert_txt2, "field 'dalneTixAlertPopupText2' and method 'performClickDalneTixAlertPopup'");
    target.dalneTixAlertPopupText2 = Utils.castView(view, R.id.noti_cond_order_alert_txt2, "field 'dalneTixAlertPopupText2'", TextView.class);
    dalneTixAlertPopupText2View = view;
    view.setOnClickListener(new DalneTixAlertText2ClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_market_sum_switch, "field 'marketSummSwitch' and method 'changeSettingData'");
    target.marketSummSwitch = Utils.castView(view, R.id.noti_market_sum_switch, "field 'marketSummSwitch'", ToggleButton.class);
    marketSummSwitchView = view;
    view.setOnClickListener(new MarketSummarySwitchListener(target));
    view = Utils.findRequiredView(source, R.id.noti_most_active_value_switch, "field 'mostActiveValueSwitch' and method 'changeSettingData'");
    target.mostActiveValueSwitch = Utils.castView(view, R.id.noti_most_active_value_switch, "field 'mostActiveValueSwitch'", ToggleButton.class);
    mostActiveValueSwitchView = view;
    view.setOnClickListener(new MostActiveValueSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.noti_most_active_volume_switch, "field 'mostActiveVolumeSwitch' and method 'changeSettingData'");
    target.mostActiveVolumeSwitch = Utils.castView(view, R.id.noti_most_active_volume_switch, "field 'mostActiveVolumeSwitch'", ToggleButton.class);
    mostActiveVolumeSwitchView = view;
    view.setOnClickListener(new MostActiveVolumeSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.noti_investor_type_switch, "field 'investorTypeSwitch' and method 'changeSettingData'");
    target.investorTypeSwitch = Utils.castView(view, R.id.noti_investor_type_switch, "field 'investorTypeSwitch'", ToggleButton.class);
    investorTypeSwitchView = view;
    view.setOnClickListener(new InvestorTypeSwitchListener(target));
    view = Utils.findRequiredView(source, R.id.noti_broker_announce_switch, "field 'announcementSwitch' and method 'changeSettingData'");
    target.announcementSwitch = Utils.castView(view, R.id.noti_broker_announce_switch, "field 'announcementSwitch'", ToggleButton.class);
    announcementSwitchView = view;
    view.setOnClickListener(new AnnouncementSwitchListener(target));
    // notiConfigZone, like senseConfigZone above, is a container layout bound without a listener.
    target.notiConfigZone = Utils.findRequiredViewAsType(source, R.id.noti_config_zone, "field 'notiConfigZone'", LinearLayout.class);
    // This price-volume criteria row and the news alert row below share gotoCriteriaPage as their
    // handler.
    view = Utils.findRequiredView(source, R.id.noti_price_volume_criteria_layout, "field 'priceCriteria' and method 'gotoCriteriaPage'");
    target.priceCriteria = Utils.castView(view, R.id.noti_price_volume_criteria_layout, "field 'priceCriteria'", LinearLayout.class);
    priceCriteriaView = view;
    view.setOnClickListener(new PriceCriteriaClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_news_alert_layout, "field 'newsCriteria' and method 'gotoCriteriaPage'");
    target.newsCriteria = Utils.castView(view, R.id.noti_news_alert_layout, "field 'newsCriteria'", LinearLayout.class);
    newsCriteriaView = view;
    view.setOnClickListener(new NewsCriteriaClickListener(target));
    // The back control is cast to ImageView, so a different view type at button_back makes the
    // cast throw.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'backToMore' and method 'backToRecentPage'");
    target.backToMore = Utils.castView(view, R.id.button_back, "field 'backToMore'", ImageView.class);
    backToMoreView = view;
    view.setOnClickListener(new BackButtonClickListener(target));
    // The four dalneTix layouts, the two DCA layouts and dcaLine are bound as plain View with no
    // type check beyond View and no listener.
    target.layoutDalneTix1 = Utils.findRequiredView(source, R.id.layout_cond_order1, "field 'layoutDalneTix1'");
    target.layoutDalneTix2 = Utils.findRequiredView(source, R.id.layout_cond_order2, "field 'layoutDalneTix2'");
    target.layoutDalneTix3 = Utils.findRequiredView(source, R.id.layout_cond_order3, "field 'layoutDalneTix3'");
    target.layoutDalneTix4 = Utils.findRequiredView(source, R.id.layout_cond_order4, "field 'layoutDalneTix4'");
    target.layoutDCA1 = Utils.findRequiredView(source, R.id.layout_dca_order1, "field 'layoutDCA1'");
    target.layoutDCA3 = Utils.findRequiredView(source, R.id.layout_dca_order3, "field 'layoutDCA3'");
    target.dcaLine = Utils.findRequiredView(source, R.id.dca_line, "field 'dcaLine'");
    // This description names only a method: the row gets a listener but no fragment field, so
    // stockSummaryCriteriaView is its only handle for unbind.
    view = Utils.findRequiredView(source, R.id.noti_stock_summary_criteria_layout, "method 'gotoStockSummaryCriteriaPage'");
    stockSummaryCriteriaView = view;
    view.setOnClickListener(new StockSummaryCriteriaClickListener(target));
    // Same as the stock summary row: the order alert info view has a listener but no fragment
    // field, so only orderAlertInfoView reaches it.
    view = Utils.findRequiredView(source, R.id.order_alert_info, "method 'showOrderAlertAccount'");
    orderAlertInfoView = view;
    view.setOnClickListener(new OrderAlertInfoClickListener(target));
  }

  /**
   * Must be called once; afterwards the fragment's bound fields are null and none of the bound
   * views keeps a listener pointing at the fragment.
   */
  @Override
  public final void unbind() {
    NotiSettingFragment target = this.target;
    // A repeated unbind finds target already null and throws, so each binding can be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the guard above trips on every later call.
    this.target = null;

    // Nulls each fragment field set in the constructor, forty in all, so the fragment keeps no
    // views once its layout is released.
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
    target.stockSummaryAlertSwitch = null;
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

    // Listeners are removed through this binding's own View fields, because the matching fragment
    // fields were just nulled and two views never had one; removing them drops each listener's
    // reference to the fragment.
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
    stockSummaryAlertSwitchView.setOnClickListener(null);
    stockSummaryAlertSwitchView = null;
    orderAlertSwitchView.setOnClickListener(null);
    orderAlertSwitchView = null;
    orderAlertPopupView.setOnClickListener(null);
    orderAlertPopupView = null;
    orderAlertPopupText1View.setOnClickListener(null);
    orderAlertPopupText1View = null;
    orderAlertPopupText2View.setOnClickListener(null);
    orderAlertPopupText2View = null;
    dcaAlertPopupText1View.setOnClickListener(null);
    dcaAlertPopupText1View = null;
    dcaAlertPopupText2View.setOnClickListener(null);
    dcaAlertPopupText2View = null;
    dalneTixAlertSwitchView.setOnClickListener(null);
    dalneTixAlertSwitchView = null;
    dalneTixAlertPopupView.setOnClickListener(null);
    dalneTixAlertPopupView = null;
    dalneTixAlertPopupText1View.setOnClickListener(null);
    dalneTixAlertPopupText1View = null;
    dalneTixAlertPopupText2View.setOnClickListener(null);
    dalneTixAlertPopupText2View = null;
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
    stockSummaryCriteriaView.setOnClickListener(null);
    stockSummaryCriteriaView = null;
    orderAlertInfoView.setOnClickListener(null);
    orderAlertInfoView = null;
  }
}
