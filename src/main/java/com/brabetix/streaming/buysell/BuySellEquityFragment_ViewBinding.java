/*
 * Binds the buy/sell equity screen's views into a BuySellEquityFragment and later releases them.
 * The constructor looks up each view by resource ID under the given root, casts it to the field's
 * type and stores it on the fragment. Three of these views also get debounced click listeners that
 * call back into the fragment. The four five-level price and quantity panels are gathered into
 * arrays. After construction, unbind is meant to be called once: it nulls every bound field and
 * detaches the three listeners, and a second call throws.
 */
package com.brabetix.streaming.buysell;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.buysell.view.BuySellCalculatorView;
import com.brabetix.streaming.view.BuySellFrameLayout;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;

public class BuySellEquityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, and that null is how a
   * repeated unbind call is detected.
   */
  public BuySellEquityFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view. The same holds for
   * coverSblView and shortSblView below.
   */
  public View savePinView;

  public View coverSblView;

  public View shortSblView;

  /**
   * Every lookup here is required. If an ID is absent under source, or the view found is not of
   * the requested class, the ButterKnife helper throws IllegalStateException naming the field from
   * the quoted description, and construction stops at that view.
   */
  public BuySellEquityFragment_ViewBinding(final BuySellEquityFragment target, View source) {
    this.target = target;

    // This local is reused for the three views that need both a fragment field and a click
    // listener.
    View view;
    target.conditionBtn = Utils.findRequiredViewAsType(source, R.id.bs_buy_btn_cond, "field 'conditionBtn'", Button.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.bs_search_stock, "field 'searchBtn'", ImageView.class);
    target.symbolInput = Utils.findRequiredViewAsType(source, R.id.bs_eq_symbol, "field 'symbolInput'", AutoCompleteTextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.bs_eq_volume, "field 'volume'", CustomEditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.bs_eq_price, "field 'price'", CustomEditText.class);
    target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", CustomEditText.class);
    // The view is first taken as a plain View so the same reference can carry the listener and be
    // kept in savePinView. castView then checks that it is a CheckBox before it is stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.bs_eq_save_pin_check_box, "field 'savePinCheckBox' and method 'onClickSavePin'");
    target.savePinCheckBox = Utils.castView(view, R.id.bs_eq_save_pin_check_box, "field 'savePinCheckBox'", CheckBox.class);
    savePinView = view;
    // The listener is built around the fragment, so from here on the checkbox holds a reference
    // back to the fragment until unbind removes it.
    view.setOnClickListener(new SavePinClickListener(target));
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", Spinner.class);
    target.iceberg = Utils.findRequiredViewAsType(source, R.id.iceberg, "field 'iceberg'", CustomEditText.class);
    target.validityType = Utils.findRequiredViewAsType(source, R.id.validity_type, "field 'validityType'", Spinner.class);
    target.condDate = Utils.findRequiredViewAsType(source, R.id.bs_buy_cond_date, "field 'condDate'", LinearLayout.class);
    target.validityDate = Utils.findRequiredViewAsType(source, R.id.validity_date, "field 'validityDate'", CustomEditText.class);
    target.bidOfferPane = Utils.findRequiredViewAsType(source, R.id.bid_offer_pane, "field 'bidOfferPane'", LinearLayout.class);
    target.symbolTxt = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbolTxt'", AutofitTextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'priceTxt'", AutofitTextView.class);
    target.chgTxt = Utils.findRequiredViewAsType(source, R.id.chg, "field 'chgTxt'", AutofitTextView.class);
    target.pChgTxt = Utils.findRequiredViewAsType(source, R.id.p_chg, "field 'pChgTxt'", AutofitTextView.class);
    target.highTxt = Utils.findRequiredViewAsType(source, R.id.high, "field 'highTxt'", AutofitTextView.class);
    target.lowTxt = Utils.findRequiredViewAsType(source, R.id.low, "field 'lowTxt'", AutofitTextView.class);
    target.ceilTxt = Utils.findRequiredViewAsType(source, R.id.ceil, "field 'ceilTxt'", AutofitTextView.class);
    target.floorTxt = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floorTxt'", AutofitTextView.class);
    target.projTxt = Utils.findRequiredViewAsType(source, R.id.proj, "field 'projTxt'", AutofitTextView.class);
    target.avgTxt = Utils.findRequiredViewAsType(source, R.id.avg, "field 'avgTxt'", AutofitTextView.class);
    target.inPortTxt = Utils.findRequiredViewAsType(source, R.id.in_port_vol, "field 'inPortTxt'", AutofitTextView.class);
    target.inPortBtn = Utils.findRequiredViewAsType(source, R.id.fm_buy_vol, "field 'inPortBtn'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.buyBtn, "field 'submitBtn'", Button.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", Button.class);
    target.quickPriceDialog = Utils.findRequiredViewAsType(source, R.id.quick_price_dialog, "field 'quickPriceDialog'", QuickPriceDialog.class);
    target.quickVolDialog = Utils.findRequiredViewAsType(source, R.id.quick_vol_dialog, "field 'quickVolDialog'", QuickVolumeDialog.class);
    target.condSection = Utils.findRequiredViewAsType(source, R.id.bs_buy_cond_section, "field 'condSection'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.buysell_eq_scroll, "field 'scroll'", ScrollView.class);
    target.outerOuter = Utils.findRequiredViewAsType(source, R.id.outer_outer_layout, "field 'outerOuter'", BuySellFrameLayout.class);
    // highLow1 is bound to tableRow2 and highLow2 to tableRow, so the field numbering does not
    // follow the ID numbering.
    target.highLow1 = Utils.findRequiredViewAsType(source, R.id.tableRow2, "field 'highLow1'", TableRow.class);
    target.highLow2 = Utils.findRequiredViewAsType(source, R.id.tableRow, "field 'highLow2'", TableRow.class);
    target.blankArea = Utils.findRequiredViewAsType(source, R.id.blank_area, "field 'blankArea'", LinearLayout.class);
    target.innerScroll = Utils.findRequiredViewAsType(source, R.id.inner_scroll, "field 'innerScroll'", LinearLayout.class);
    target.sellTypeGroupView = Utils.findRequiredViewAsType(source, R.id.sell_type_view, "field 'sellTypeGroupView'", LinearLayout.class);
    // This follows the same pattern as the save-PIN box. A click on this button reaches
    // CoverSblClickListener, which calls selectCoverShortSBL on the fragment.
    view = Utils.findRequiredView(source, R.id.button_sbl_cover, "field 'button_sbl_cover' and method 'selectCoverShortSBL'");
    target.button_sbl_cover = Utils.castView(view, R.id.button_sbl_cover, "field 'button_sbl_cover'", Button.class);
    coverSblView = view;
    view.setOnClickListener(new CoverSblClickListener(target));
    // A click on this button reaches ShortSblClickListener, which calls selectShortSellSBL on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.button_sbl_short, "field 'button_sbl_short' and method 'selectShortSellSBL'");
    target.button_sbl_short = Utils.castView(view, R.id.button_sbl_short, "field 'button_sbl_short'", Button.class);
    shortSblView = view;
    view.setOnClickListener(new ShortSblClickListener(target));
    target.view_group_sbl = Utils.findRequiredViewAsType(source, R.id.view_group_sbl, "field 'view_group_sbl'", LinearLayout.class);
    target.layout_no_access_sbl = Utils.findRequiredViewAsType(source, R.id.layout_no_access, "field 'layout_no_access_sbl'", RelativeLayout.class);
    target.tvNoTradeSBLMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_trade_sbl, "field 'tvNoTradeSBLMessage'", TextView.class);
    target.buySellCalculatorView = Utils.findRequiredViewAsType(source, R.id.buy_sell_calculator_view, "field 'buySellCalculatorView'", BuySellCalculatorView.class);
    // Element order follows the ID suffix: bidPxs[0] is b_p_1 and bidPxs[4] is b_p_5. Each
    // required lookup either returns a view or throws, so the null filter removes nothing here,
    // and each of the four arrays holds exactly five views.
    target.bidPxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.b_p_1, "field 'bidPxs'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.b_p_2, "field 'bidPxs'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.b_p_3, "field 'bidPxs'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.b_p_4, "field 'bidPxs'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.b_p_5, "field 'bidPxs'", AutofitTextView.class));
    // The index lines up with bidPxs by suffix. For example, b_v_3 and b_p_3 both land at index 2.
    target.bidQtys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.b_v_1, "field 'bidQtys'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.b_v_2, "field 'bidQtys'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.b_v_3, "field 'bidQtys'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.b_v_4, "field 'bidQtys'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.b_v_5, "field 'bidQtys'", AutofitTextView.class));
    // The offer side uses the same ordering: offerPxs[0] is o_p_1 and offerQtys[0] is o_v_1.
    target.offerPxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.o_p_1, "field 'offerPxs'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.o_p_2, "field 'offerPxs'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.o_p_3, "field 'offerPxs'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.o_p_4, "field 'offerPxs'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.o_p_5, "field 'offerPxs'", AutofitTextView.class));
    target.offerQtys = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.o_v_1, "field 'offerQtys'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.o_v_2, "field 'offerQtys'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.o_v_3, "field 'offerQtys'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.o_v_4, "field 'offerQtys'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.o_v_5, "field 'offerQtys'", AutofitTextView.class));
  }

  /**
   * Clears all bindings. Afterwards the fragment no longer references the layout's views, and
   * those views no longer reach the fragment through their listeners.
   */
  @Override
  public final void unbind() {
    BuySellEquityFragment target = this.target;
    // The target is copied to a local and the field is cleared before any other work. A second
    // unbind therefore reaches this check with null and throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the four level arrays. Fragment code
    // that reads any of them after unbind will see null.
    target.conditionBtn = null;
    target.searchBtn = null;
    target.symbolInput = null;
    target.volume = null;
    target.price = null;
    target.pin = null;
    target.savePinCheckBox = null;
    target.orderType = null;
    target.iceberg = null;
    target.validityType = null;
    target.condDate = null;
    target.validityDate = null;
    target.bidOfferPane = null;
    target.symbolTxt = null;
    target.priceTxt = null;
    target.chgTxt = null;
    target.pChgTxt = null;
    target.highTxt = null;
    target.lowTxt = null;
    target.ceilTxt = null;
    target.floorTxt = null;
    target.projTxt = null;
    target.avgTxt = null;
    target.inPortTxt = null;
    target.inPortBtn = null;
    target.submitBtn = null;
    target.clear = null;
    target.quickPriceDialog = null;
    target.quickVolDialog = null;
    target.condSection = null;
    target.scroll = null;
    target.outerOuter = null;
    target.highLow1 = null;
    target.highLow2 = null;
    target.blankArea = null;
    target.innerScroll = null;
    target.sellTypeGroupView = null;
    target.button_sbl_cover = null;
    target.button_sbl_short = null;
    target.view_group_sbl = null;
    target.layout_no_access_sbl = null;
    target.tvNoTradeSBLMessage = null;
    target.buySellCalculatorView = null;
    target.bidPxs = null;
    target.bidQtys = null;
    target.offerPxs = null;
    target.offerQtys = null;

    // Removing each listener breaks the path from the view to the fragment held in that listener's
    // field; the stored views are then dropped as well. These calls rely on the constructor having
    // finished, because these three fields are set only there.
    savePinView.setOnClickListener(null);
    savePinView = null;
    coverSblView.setOnClickListener(null);
    coverSblView = null;
    shortSblView.setOnClickListener(null);
    shortSblView = null;
  }
}
