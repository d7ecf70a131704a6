/*
 * Looks up each widget of the derivatives buy/sell form under the inflated root view and stores it
 * in the matching field of the fragment, then wires the save-PIN checkbox to the fragment's click
 * handler. Every lookup is required, so a missing id or a view of the wrong class makes
 * construction throw instead of leaving a field null. The constructor therefore needs the layout
 * to exist already. unbind reverses the work: it forgets the fragment, clears every field the
 * constructor set and detaches the click listener. A binding can be unbound only once.
 */
package com.brabetix.streaming.buysell;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.view.BuySellFrameLayout;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView1;
import com.brabetix.streaming.view.text.CustomEditText;

public class BuySellDerivFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment. It becomes null after unbind, which is how a
   * second unbind is detected.
   */
  public BuySellDerivFragment fragment;

  /**
   * Kept apart from fragment.savePinCheckBox so unbind can still remove the listener after the
   * fragment's own field has been nulled.
   */
  public View savePinView;

  /**
   * source is the root that every id is resolved against, normally the fragment's inflated layout.
   * The quoted description passed to each lookup only names the field in the exception thrown when
   * the id is absent or the view has another class.
   */
  public BuySellDerivFragment_ViewBinding(final BuySellDerivFragment fragment, View source) {
    this.fragment = fragment;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class. The order of these lookups only decides which failure is reported first when several
    // ids are missing.
    fragment.openPosBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn_open, "field 'openPosBtn'", AutofitTextView.class);
    fragment.closePosBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn_close, "field 'closePosBtn'", AutofitTextView.class);
    fragment.autoPosBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn_auto, "field 'autoPosBtn'", AutofitTextView.class);
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.buy_sell_deriv_scroll, "field 'scrollView'", ScrollView.class);
    fragment.searchBtn = Utils.findRequiredViewAsType(source, R.id.bs_search_series, "field 'searchBtn'", ImageView.class);
    fragment.symbolInput = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_series, "field 'symbolInput'", ClearableAutoCompleteTextView1.class);
    fragment.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", CustomEditText.class);
    fragment.price = Utils.findRequiredViewAsType(source, R.id.bs_deriv_price, "field 'price'", CustomEditText.class);
    fragment.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", CustomEditText.class);
    // The checkbox is fetched as a plain View first because it serves two bindings. The field
    // assignment needs the CheckBox cast, while the click listener works on any View.
    View view = Utils.findRequiredView(source, R.id.bs_dv_save_pin_check_box, "field 'savePinCheckBox' and method 'onClickSavePin'");
    fragment.savePinCheckBox = Utils.castView(view, R.id.bs_dv_save_pin_check_box, "field 'savePinCheckBox'", CheckBox.class);
    this.savePinView = view;
    // Clicks go through SavePinClickListener, which forwards to fragment.onClickSavePin. The view
    // keeps that listener, and through it the fragment, reachable until unbind removes it.
    view.setOnClickListener(new SavePinClickListener(fragment));
    fragment.conditionBtn = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_btn_cond, "field 'conditionBtn'", Button.class);
    fragment.iceberg = Utils.findRequiredViewAsType(source, R.id.iceberg, "field 'iceberg'", CustomEditText.class);
    fragment.orderTypeDeriv = Utils.findRequiredViewAsType(source, R.id.order_type_deriv, "field 'orderTypeDeriv'", Spinner.class);
    fragment.validityTypeDeriv = Utils.findRequiredViewAsType(source, R.id.validity_type_deriv, "field 'validityTypeDeriv'", Spinner.class);
    fragment.validityDateTimeSession = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_datetime_section, "field 'validityDateTimeSession'", LinearLayout.class);
    fragment.validDateTimeSessionLabel = Utils.findRequiredViewAsType(source, R.id.valid_val_label, "field 'validDateTimeSessionLabel'", AutofitTextView.class);
    fragment.validTilDate = Utils.findRequiredViewAsType(source, R.id.valid_til_date, "field 'validTilDate'", EditText.class);
    fragment.validTilTime = Utils.findRequiredViewAsType(source, R.id.valid_til_time, "field 'validTilTime'", EditText.class);
    fragment.validTilSession = Utils.findRequiredViewAsType(source, R.id.valid_til_session, "field 'validTilSession'", Spinner.class);
    fragment.validTilDateFrame = Utils.findRequiredViewAsType(source, R.id.valid_til_date_frame, "field 'validTilDateFrame'", FrameLayout.class);
    fragment.validTilTimeFrame = Utils.findRequiredViewAsType(source, R.id.valid_til_time_frame, "field 'validTilTimeFrame'", FrameLayout.class);
    // The stop-order widgets are bound with required lookups like the rest, so the layout must
    // contain every one of them even when no stop order is entered.
    fragment.stopOrderLayoutOrder = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_stop_order, "field 'stopOrderLayoutOrder'", LinearLayout.class);
    fragment.hasStopOrder = Utils.findRequiredViewAsType(source, R.id.bs_dv_stop_order, "field 'hasStopOrder'", CheckBox.class);
    fragment.stopSessionPosition = Utils.findRequiredViewAsType(source, R.id.stop_session_position, "field 'stopSessionPosition'", RadioGroup.class);
    fragment.positionPrice = Utils.findRequiredViewAsType(source, R.id.stop_price, "field 'positionPrice'", ToggleButton.class);
    fragment.positionSession = Utils.findRequiredViewAsType(source, R.id.stop_session, "field 'positionSession'", ToggleButton.class);
    fragment.stopOrderLayoutSession = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_stop_session, "field 'stopOrderLayoutSession'", LinearLayout.class);
    fragment.stopOrderLayoutSymbol = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_stop_ins, "field 'stopOrderLayoutSymbol'", LinearLayout.class);
    fragment.stopOrderLayoutPrice = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_stop_price, "field 'stopOrderLayoutPrice'", LinearLayout.class);
    fragment.stopValidTilSession = Utils.findRequiredViewAsType(source, R.id.stop_valid_til_session, "field 'stopValidTilSession'", Spinner.class);
    fragment.stopOrderSymbol = Utils.findRequiredViewAsType(source, R.id.bs_dv_stop_ins, "field 'stopOrderSymbol'", ClearableAutoCompleteTextView1.class);
    fragment.stopPrice = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_stop_price_input, "field 'stopPrice'", CustomEditText.class);
    fragment.stopOrderCond = Utils.findRequiredViewAsType(source, R.id.stop_order_cond, "field 'stopOrderCond'", Spinner.class);
    fragment.stopOrderSearch = Utils.findRequiredViewAsType(source, R.id.bs_dv_stop_ins_lookup, "field 'stopOrderSearch'", ImageView.class);
    fragment.inPortTxt = Utils.findRequiredViewAsType(source, R.id.in_port_vol, "field 'inPortTxt'", AutofitTextView.class);
    fragment.inPortBtn = Utils.findRequiredViewAsType(source, R.id.in_port_btn, "field 'inPortBtn'", LinearLayout.class);
    fragment.bidOfferPane = Utils.findRequiredViewAsType(source, R.id.bid_offer_pane, "field 'bidOfferPane'", LinearLayout.class);
    fragment.snapshotPane = Utils.findRequiredViewAsType(source, R.id.snapshot_pane, "field 'snapshotPane'", LinearLayout.class);
    fragment.symbolTxt = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbolTxt'", AutofitTextView.class);
    fragment.priceTxt = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'priceTxt'", AutofitTextView.class);
    fragment.chgTxt = Utils.findRequiredViewAsType(source, R.id.chg, "field 'chgTxt'", AutofitTextView.class);
    fragment.pChgTxt = Utils.findRequiredViewAsType(source, R.id.p_chg, "field 'pChgTxt'", AutofitTextView.class);
    fragment.snapSymbol = Utils.findRequiredViewAsType(source, R.id.snap_series_symbol, "field 'snapSymbol'", AutofitTextView.class);
    fragment.snapLast = Utils.findRequiredViewAsType(source, R.id.snap_series_last, "field 'snapLast'", AutofitTextView.class);
    fragment.snapChg = Utils.findRequiredViewAsType(source, R.id.snap_series_chg, "field 'snapChg'", AutofitTextView.class);
    fragment.snapStopSymbol = Utils.findRequiredViewAsType(source, R.id.snap_stop_symbol, "field 'snapStopSymbol'", AutofitTextView.class);
    fragment.snapStopLast = Utils.findRequiredViewAsType(source, R.id.snap_stop_last, "field 'snapStopLast'", AutofitTextView.class);
    fragment.snapStopChg = Utils.findRequiredViewAsType(source, R.id.snap_stop_chg, "field 'snapStopChg'", AutofitTextView.class);
    fragment.submitBtn = Utils.findRequiredViewAsType(source, R.id.buyBtn, "field 'submitBtn'", Button.class);
    fragment.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", Button.class);
    // The quick price and volume dialogs are found in the view hierarchy like any other widget, so
    // they are View subclasses placed in the layout. The stop price dialog reuses the
    // QuickPriceDialog class under its own id.
    fragment.quickPriceDialog = Utils.findRequiredViewAsType(source, R.id.quick_price_dialog, "field 'quickPriceDialog'", QuickPriceDialog.class);
    fragment.quickVolDialog = Utils.findRequiredViewAsType(source, R.id.quick_vol_dialog, "field 'quickVolDialog'", QuickVolumeDialog.class);
    fragment.quickStopPriceDialog = Utils.findRequiredViewAsType(source, R.id.quick_stop_price_dialog, "field 'quickStopPriceDialog'", QuickPriceDialog.class);
    fragment.condSection = Utils.findRequiredViewAsType(source, R.id.bs_dv_buy_cond_section, "field 'condSection'", LinearLayout.class);
    fragment.outerOuter = Utils.findRequiredViewAsType(source, R.id.outer_outer_layout, "field 'outerOuter'", BuySellFrameLayout.class);
    fragment.scroll = Utils.findRequiredViewAsType(source, R.id.buysell_deriv_scroll, "field 'scroll'", LinearLayout.class);
    fragment.blankArea = Utils.findRequiredViewAsType(source, R.id.blank_area, "field 'blankArea'", LinearLayout.class);
    fragment.innerScroll = Utils.findRequiredViewAsType(source, R.id.fm_buy_form, "field 'innerScroll'", LinearLayout.class);
    // The five bid price cells b_p_1 to b_p_5 become one array in that order, so index 0 holds row
    // 1. Each lookup is required and so cannot yield null, which means arrayFilteringNull always
    // returns all five.
    fragment.bidPxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.b_p_1, "field 'bidPxs'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_p_2, "field 'bidPxs'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_p_3, "field 'bidPxs'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_p_4, "field 'bidPxs'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_p_5, "field 'bidPxs'", AutofitTextView.class));
    // Bid quantities use the same 1-to-5 order as bidPxs, so bidQtys[i] pairs with bidPxs[i].
    fragment.bidQtys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.b_v_1, "field 'bidQtys'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_v_2, "field 'bidQtys'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_v_3, "field 'bidQtys'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_v_4, "field 'bidQtys'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.b_v_5, "field 'bidQtys'", AutofitTextView.class));
    // The offer side is built the same way: offerPxs[0] is o_p_1, and so on up to index 4.
    fragment.offerPxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.o_p_1, "field 'offerPxs'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_p_2, "field 'offerPxs'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_p_3, "field 'offerPxs'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_p_4, "field 'offerPxs'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_p_5, "field 'offerPxs'", AutofitTextView.class));
    // offerQtys lines up index for index with offerPxs, just as the bid arrays do.
    fragment.offerQtys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.o_v_1, "field 'offerQtys'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_v_2, "field 'offerQtys'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_v_3, "field 'offerQtys'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_v_4, "field 'offerQtys'", AutofitTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.o_v_5, "field 'offerQtys'", AutofitTextView.class));
  }

  /**
   * Nulling the fields lets the bound widgets be collected once the view is gone, even while the
   * fragment object itself stays alive.
   */
  @Override
  public final void unbind() {
    BuySellDerivFragment fragment = this.fragment;
    // A second call finds this.fragment already cleared and throws. Callers must therefore unbind
    // exactly once for each binding they create.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding is marked unbound before any field is touched. The local copy keeps the fragment
    // usable for the rest of this method.
    this.fragment = null;

    // Fields are cleared in the same order they were bound. Nothing depends on that order.
    fragment.openPosBtn = null;
    fragment.closePosBtn = null;
    fragment.autoPosBtn = null;
    fragment.scrollView = null;
    fragment.searchBtn = null;
    fragment.symbolInput = null;
    fragment.volume = null;
    fragment.price = null;
    fragment.pin = null;
    fragment.savePinCheckBox = null;
    fragment.conditionBtn = null;
    fragment.iceberg = null;
    fragment.orderTypeDeriv = null;
    fragment.validityTypeDeriv = null;
    fragment.validityDateTimeSession = null;
    fragment.validDateTimeSessionLabel = null;
    fragment.validTilDate = null;
    fragment.validTilTime = null;
    fragment.validTilSession = null;
    fragment.validTilDateFrame = null;
    fragment.validTilTimeFrame = null;
    fragment.stopOrderLayoutOrder = null;
    fragment.hasStopOrder = null;
    fragment.stopSessionPosition = null;
    fragment.positionPrice = null;
    fragment.positionSession = null;
    fragment.stopOrderLayoutSession = null;
    fragment.stopOrderLayoutSymbol = null;
    fragment.stopOrderLayoutPrice = null;
    fragment.stopValidTilSession = null;
    fragment.stopOrderSymbol = null;
    fragment.stopPrice = null;
    fragment.stopOrderCond = null;
    fragment.stopOrderSearch = null;
    fragment.inPortTxt = null;
    fragment.inPortBtn = null;
    fragment.bidOfferPane = null;
    fragment.snapshotPane = null;
    fragment.symbolTxt = null;
    fragment.priceTxt = null;
    fragment.chgTxt = null;
    fragment.pChgTxt = null;
    fragment.snapSymbol = null;
    fragment.snapLast = null;
    fragment.snapChg = null;
    fragment.snapStopSymbol = null;
    fragment.snapStopLast = null;
    fragment.snapStopChg = null;
    fragment.submitBtn = null;
    fragment.clear = null;
    fragment.quickPriceDialog = null;
    fragment.quickVolDialog = null;
    fragment.quickStopPriceDialog = null;
    fragment.condSection = null;
    fragment.outerOuter = null;
    fragment.scroll = null;
    fragment.blankArea = null;
    fragment.innerScroll = null;
    // The four price and quantity arrays are dropped whole. A new binding builds fresh arrays.
    fragment.bidPxs = null;
    fragment.bidQtys = null;
    fragment.offerPxs = null;
    fragment.offerQtys = null;

    // savePinView is assigned only by the constructor, and this line runs at most once, so it is
    // still set here. Removing the listener releases the SavePinClickListener and the fragment it
    // refers to.
    savePinView.setOnClickListener(null);
    savePinView = null;
  }
}
