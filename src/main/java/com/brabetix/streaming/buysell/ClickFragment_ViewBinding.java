/*
 * Wires the views of a buy/sell click screen into the fields of a ClickFragment, and later clears
 * them. The constructor looks up each view by resource id inside the given root view and stores it
 * in the fragment. It also attaches debouncing click listeners to the two save-PIN check boxes and
 * keeps those two views in its own fields. Twelve numbered rows of views are bound to individual
 * fields and then again, in row order, to fifteen twelve-slot arrays indexed from zero. unbind
 * must run once: afterwards the fragment's bound fields are null and both listeners are detached,
 * and a second call throws.
 */
package com.brabetix.streaming.buysell;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;

/**
 * Implementing Unbinder lets a holder release every binding through that interface, without
 * knowing this concrete class.
 */
public class ClickFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; its null state is the only flag
   * unbind uses to tell that the bindings were already released.
   */
  public ClickFragment target;

  /**
   * The equity save-PIN check box, kept here as a plain View so unbind can still remove its click
   * listener after the fragment's own field has been nulled.
   */
  public View savePinEquityView;

  /**
   * The Deriv save-PIN check box, held for the same reason as the equity one: unbind needs a
   * reference that survives the clearing of the fragment's field.
   */
  public View savePinDerivView;

  /**
   * Binds views in a fixed order: the single form views, the two check boxes with their listeners,
   * twelve row groups, the four trash views, then the fifteen arrays. If an id is missing from
   * source, or its view is not of the requested class, the Utils lookup throws an
   * IllegalStateException whose message uses the quoted description. The constructor then stops
   * part way, and the fields of target assigned before that point stay set. The description
   * strings serve only those error messages.
   */
  public ClickFragment_ViewBinding(final ClickFragment target, View source) {
    // Stored before any lookup; unbind reads it back and treats null as already unbound.
    this.target = target;

    // Reused for the two check boxes, whose binding is split into find, cast and listener attach
    // because each view needs both a fragment field and a click handler.
    View view;
    // findRequiredViewAsType finds and casts in one step, so the view at each id must be the named
    // class or a subclass of it, or binding fails here at run time.
    target.outer = Utils.findRequiredViewAsType(source, R.id.outer_layout, "field 'outer'", FrameLayout.class);
    target.symbolInput = Utils.findRequiredViewAsType(source, R.id.bs_click_stock, "field 'symbolInput'", AutoCompleteTextView.class);
    target.searchStock = Utils.findRequiredViewAsType(source, R.id.bs_search_stock, "field 'searchStock'", StreamingImageView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.bs_click_current_price, "field 'currentPrice'", AutofitTextView.class);
    target.changePrice = Utils.findRequiredViewAsType(source, R.id.bs_click_change_price, "field 'changePrice'", AutofitTextView.class);
    // Equity volume is a CustomEditText while the PIN is a plain EditText; swapping either widget
    // type in the layout breaks this cast.
    target.volumeEquity = Utils.findRequiredViewAsType(source, R.id.bs_click_volume, "field 'volumeEquity'", CustomEditText.class);
    target.pinEquity = Utils.findRequiredViewAsType(source, R.id.bs_click_pin, "field 'pinEquity'", EditText.class);
    // Found as an untyped View first so the same object can be cast into the fragment field and
    // also remembered here for later listener removal. The description names both the field and
    // the handler method, so a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.bs_save_pin_check_box, "field 'savePinEquityCheckBox' and method 'onClickSavePinEquity'");
    // A separate cast keeps the error message about the field if the view at this id is not a
    // CheckBox.
    target.savePinEquityCheckBox = Utils.castView(view, R.id.bs_save_pin_check_box, "field 'savePinEquityCheckBox'", CheckBox.class);
    // Saved before the listener is attached; unbind calls setOnClickListener(null) on this
    // reference, so it must be the exact view that receives the listener.
    savePinEquityView = view;
    // Clicks go through SavePinEquityClickListener, which debounces them and forwards the view to
    // target.onClickSavePinEquity. The listener holds the fragment, and unbind detaches it so the
    // view no longer reaches the fragment through it.
    view.setOnClickListener(new SavePinEquityClickListener(target));
    // The refresh button and the push/pull mode image finish the equity part of the form.
    target.refreshEquityBtn = Utils.findRequiredViewAsType(source, R.id.bs_click_refresh_order_btn, "field 'refreshEquityBtn'", Button.class);
    target.modePushPull = Utils.findRequiredViewAsType(source, R.id.bs_click_eq_modePushPull, "field 'modePushPull'", ImageView.class);
    // The Deriv part mirrors the equity part but adds a position Spinner ahead of its volume
    // field.
    target.positionDeriv = Utils.findRequiredViewAsType(source, R.id.bs_click_position_spinner_deriv, "field 'positionDeriv'", Spinner.class);
    target.volumeDeriv = Utils.findRequiredViewAsType(source, R.id.bs_click_volume_deriv, "field 'volumeDeriv'", CustomEditText.class);
    target.pinDeriv = Utils.findRequiredViewAsType(source, R.id.bs_click_pin_deriv, "field 'pinDeriv'", EditText.class);
    // Same split find, cast and attach as the equity check box, using the _deriv id and the
    // onClickSavePinDeriv handler.
    view = Utils.findRequiredView(source, R.id.bs_save_pin_check_box_deriv, "field 'savePinDerivCheckBox' and method 'onClickSavePinDeriv'");
    target.savePinDerivCheckBox = Utils.castView(view, R.id.bs_save_pin_check_box_deriv, "field 'savePinDerivCheckBox'", CheckBox.class);
    // Kept so unbind can detach the listener after savePinDerivCheckBox is nulled.
    savePinDerivView = view;
    // A separate listener instance per check box lets each route to its own fragment method while
    // sharing the debouncing base class.
    view.setOnClickListener(new SavePinDerivClickListener(target));
    target.refreshDerivBtn = Utils.findRequiredViewAsType(source, R.id.bs_click_refresh_order_btn_deriv, "field 'refreshDerivBtn'", Button.class);
    // Both QuickVolumeDialog instances are looked up like any other view, so each must be a View
    // subclass placed inside this layout under its id.
    target.volPopupEQ = Utils.findRequiredViewAsType(source, R.id.click_quick_vol_eq_dialog, "field 'volPopupEQ'", QuickVolumeDialog.class);
    target.volPopupDV = Utils.findRequiredViewAsType(source, R.id.click_quick_vol_dv_dialog, "field 'volPopupDV'", QuickVolumeDialog.class);
    // The scroll view, reload progress layout, buy and sell labels and the click form are single
    // views bound once, with no array copies.
    target.clickScroll = Utils.findRequiredViewAsType(source, R.id.bs_click_scrollview, "field 'clickScroll'", ScrollView.class);
    target.clickOrderReload = Utils.findRequiredViewAsType(source, R.id.bs_click_order_reload_progress, "field 'clickOrderReload'", LinearLayout.class);
    target.buyLabel = Utils.findRequiredViewAsType(source, R.id.bs_click_buyLabel, "field 'buyLabel'", AutofitTextView.class);
    target.sellLabel = Utils.findRequiredViewAsType(source, R.id.bs_click_sellLabel, "field 'sellLabel'", AutofitTextView.class);
    target.clickForm = Utils.findRequiredViewAsType(source, R.id.bs_click_form, "field 'clickForm'", LinearLayout.class);
    // Row 1 of twelve. Each row binds twelve views in the same order: buy order-count layout and
    // text, buy side layout with its vol and allvol texts, price layout and text, then the sell
    // side in mirror order. Every view in the row except the price layout is bound again below, at
    // index 0 of one of the arrays.
    target.noOfBuyOrderLayout1 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_1, "field 'noOfBuyOrderLayout1'", LinearLayout.class);
    // This text becomes noOfBidTextBox[0] and its layout becomes noOfBidLayout[0]; the buy fields
    // map to the bid arrays, and the sell fields map to the offer arrays.
    target.noOfBuyOrderText1 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_1, "field 'noOfBuyOrderText1'", AutofitTextView.class);
    // buySide1 is also bidVolLayout[0]; its vol and allvol texts are bidVolTextBox[0] and
    // bidAllVolTextBox[0].
    target.buySide1 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_1, "field 'buySide1'", LinearLayout.class);
    target.volBuySide1 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_1, "field 'volBuySide1'", AutofitTextView.class);
    target.allVolBuySide1 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_1, "field 'allVolBuySide1'", AutofitTextView.class);
    // The price layout is the one row view with no array copy, so code that walks rows by index
    // reaches only the price texts through priceTextBox.
    target.priceLayout1 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_1, "field 'priceLayout1'", LinearLayout.class);
    target.priceText1 = Utils.findRequiredViewAsType(source, R.id.click_price_text_1, "field 'priceText1'", AutofitTextView.class);
    // The sell side repeats the buy side with the offer arrays: sellSide1 is offerVolLayout[0],
    // and its texts are offerVolTextBox[0] and offerAllVolTextBox[0].
    target.sellSide1 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_1, "field 'sellSide1'", LinearLayout.class);
    target.volSellSide1 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_1, "field 'volSellSide1'", AutofitTextView.class);
    target.allVolSellSide1 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_1, "field 'allVolSellSide1'", AutofitTextView.class);
    target.noOfSellOrderLayout1 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_1, "field 'noOfSellOrderLayout1'", LinearLayout.class);
    target.noOfSellOrderText1 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_1, "field 'noOfSellOrderText1'", AutofitTextView.class);
    // Row 2 uses ids ending in _2 and fills index 1 of each array, so priceTextBox[1] and
    // priceText2 refer to the same view object.
    target.noOfBuyOrderLayout2 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_2, "field 'noOfBuyOrderLayout2'", LinearLayout.class);
    target.noOfBuyOrderText2 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_2, "field 'noOfBuyOrderText2'", AutofitTextView.class);
    target.buySide2 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_2, "field 'buySide2'", LinearLayout.class);
    target.volBuySide2 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_2, "field 'volBuySide2'", AutofitTextView.class);
    target.allVolBuySide2 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_2, "field 'allVolBuySide2'", AutofitTextView.class);
    target.priceLayout2 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_2, "field 'priceLayout2'", LinearLayout.class);
    target.priceText2 = Utils.findRequiredViewAsType(source, R.id.click_price_text_2, "field 'priceText2'", AutofitTextView.class);
    target.sellSide2 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_2, "field 'sellSide2'", LinearLayout.class);
    target.volSellSide2 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_2, "field 'volSellSide2'", AutofitTextView.class);
    target.allVolSellSide2 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_2, "field 'allVolSellSide2'", AutofitTextView.class);
    target.noOfSellOrderLayout2 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_2, "field 'noOfSellOrderLayout2'", LinearLayout.class);
    target.noOfSellOrderText2 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_2, "field 'noOfSellOrderText2'", AutofitTextView.class);
    // Row 3 repeats the pattern with suffix _3. If a suffix here and one in the arrays below ever
    // disagreed, a single field and its array slot would point at different views.
    target.noOfBuyOrderLayout3 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_3, "field 'noOfBuyOrderLayout3'", LinearLayout.class);
    target.noOfBuyOrderText3 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_3, "field 'noOfBuyOrderText3'", AutofitTextView.class);
    target.buySide3 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_3, "field 'buySide3'", LinearLayout.class);
    target.volBuySide3 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_3, "field 'volBuySide3'", AutofitTextView.class);
    target.allVolBuySide3 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_3, "field 'allVolBuySide3'", AutofitTextView.class);
    target.priceLayout3 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_3, "field 'priceLayout3'", LinearLayout.class);
    target.priceText3 = Utils.findRequiredViewAsType(source, R.id.click_price_text_3, "field 'priceText3'", AutofitTextView.class);
    target.sellSide3 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_3, "field 'sellSide3'", LinearLayout.class);
    target.volSellSide3 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_3, "field 'volSellSide3'", AutofitTextView.class);
    target.allVolSellSide3 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_3, "field 'allVolSellSide3'", AutofitTextView.class);
    target.noOfSellOrderLayout3 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_3, "field 'noOfSellOrderLayout3'", LinearLayout.class);
    target.noOfSellOrderText3 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_3, "field 'noOfSellOrderText3'", AutofitTextView.class);
    // Row 4 lands at index 3; for example noOfOfferLayout[3] is noOfSellOrderLayout4, following
    // the same buy to bid and sell to offer mapping.
    target.noOfBuyOrderLayout4 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_4, "field 'noOfBuyOrderLayout4'", LinearLayout.class);
    target.noOfBuyOrderText4 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_4, "field 'noOfBuyOrderText4'", AutofitTextView.class);
    target.buySide4 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_4, "field 'buySide4'", LinearLayout.class);
    target.volBuySide4 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_4, "field 'volBuySide4'", AutofitTextView.class);
    target.allVolBuySide4 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_4, "field 'allVolBuySide4'", AutofitTextView.class);
    target.priceLayout4 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_4, "field 'priceLayout4'", LinearLayout.class);
    target.priceText4 = Utils.findRequiredViewAsType(source, R.id.click_price_text_4, "field 'priceText4'", AutofitTextView.class);
    target.sellSide4 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_4, "field 'sellSide4'", LinearLayout.class);
    target.volSellSide4 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_4, "field 'volSellSide4'", AutofitTextView.class);
    target.allVolSellSide4 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_4, "field 'allVolSellSide4'", AutofitTextView.class);
    target.noOfSellOrderLayout4 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_4, "field 'noOfSellOrderLayout4'", LinearLayout.class);
    target.noOfSellOrderText4 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_4, "field 'noOfSellOrderText4'", AutofitTextView.class);
    // Row 5 follows the same types: each text is an AutofitTextView and each layout a
    // LinearLayout, and a row with a different widget type fails the cast at bind time.
    target.noOfBuyOrderLayout5 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_5, "field 'noOfBuyOrderLayout5'", LinearLayout.class);
    target.noOfBuyOrderText5 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_5, "field 'noOfBuyOrderText5'", AutofitTextView.class);
    target.buySide5 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_5, "field 'buySide5'", LinearLayout.class);
    target.volBuySide5 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_5, "field 'volBuySide5'", AutofitTextView.class);
    target.allVolBuySide5 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_5, "field 'allVolBuySide5'", AutofitTextView.class);
    target.priceLayout5 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_5, "field 'priceLayout5'", LinearLayout.class);
    target.priceText5 = Utils.findRequiredViewAsType(source, R.id.click_price_text_5, "field 'priceText5'", AutofitTextView.class);
    target.sellSide5 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_5, "field 'sellSide5'", LinearLayout.class);
    target.volSellSide5 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_5, "field 'volSellSide5'", AutofitTextView.class);
    target.allVolSellSide5 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_5, "field 'allVolSellSide5'", AutofitTextView.class);
    target.noOfSellOrderLayout5 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_5, "field 'noOfSellOrderLayout5'", LinearLayout.class);
    target.noOfSellOrderText5 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_5, "field 'noOfSellOrderText5'", AutofitTextView.class);
    // Row 6 fills index 5; worked example: bidVolTextBox[5] and volBuySide6 are one view, so
    // setting text through either reference changes the same widget.
    target.noOfBuyOrderLayout6 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_6, "field 'noOfBuyOrderLayout6'", LinearLayout.class);
    target.noOfBuyOrderText6 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_6, "field 'noOfBuyOrderText6'", AutofitTextView.class);
    target.buySide6 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_6, "field 'buySide6'", LinearLayout.class);
    target.volBuySide6 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_6, "field 'volBuySide6'", AutofitTextView.class);
    target.allVolBuySide6 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_6, "field 'allVolBuySide6'", AutofitTextView.class);
    target.priceLayout6 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_6, "field 'priceLayout6'", LinearLayout.class);
    target.priceText6 = Utils.findRequiredViewAsType(source, R.id.click_price_text_6, "field 'priceText6'", AutofitTextView.class);
    target.sellSide6 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_6, "field 'sellSide6'", LinearLayout.class);
    target.volSellSide6 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_6, "field 'volSellSide6'", AutofitTextView.class);
    target.allVolSellSide6 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_6, "field 'allVolSellSide6'", AutofitTextView.class);
    target.noOfSellOrderLayout6 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_6, "field 'noOfSellOrderLayout6'", LinearLayout.class);
    target.noOfSellOrderText6 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_6, "field 'noOfSellOrderText6'", AutofitTextView.class);
    // Row 7. Lookups are not cached: each call searches the view tree again, so every row view
    // except the price layout is looked up twice, once here and once for its array.
    target.noOfBuyOrderLayout7 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_7, "field 'noOfBuyOrderLayout7'", LinearLayout.class);
    target.noOfBuyOrderText7 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_7, "field 'noOfBuyOrderText7'", AutofitTextView.class);
    target.buySide7 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_7, "field 'buySide7'", LinearLayout.class);
    target.volBuySide7 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_7, "field 'volBuySide7'", AutofitTextView.class);
    target.allVolBuySide7 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_7, "field 'allVolBuySide7'", AutofitTextView.class);
    target.priceLayout7 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_7, "field 'priceLayout7'", LinearLayout.class);
    target.priceText7 = Utils.findRequiredViewAsType(source, R.id.click_price_text_7, "field 'priceText7'", AutofitTextView.class);
    target.sellSide7 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_7, "field 'sellSide7'", LinearLayout.class);
    target.volSellSide7 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_7, "field 'volSellSide7'", AutofitTextView.class);
    target.allVolSellSide7 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_7, "field 'allVolSellSide7'", AutofitTextView.class);
    target.noOfSellOrderLayout7 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_7, "field 'noOfSellOrderLayout7'", LinearLayout.class);
    target.noOfSellOrderText7 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_7, "field 'noOfSellOrderText7'", AutofitTextView.class);
    // Row 8 fills index 7; offerAllVolTextBox[7] is allVolSellSide8.
    target.noOfBuyOrderLayout8 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_8, "field 'noOfBuyOrderLayout8'", LinearLayout.class);
    target.noOfBuyOrderText8 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_8, "field 'noOfBuyOrderText8'", AutofitTextView.class);
    target.buySide8 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_8, "field 'buySide8'", LinearLayout.class);
    target.volBuySide8 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_8, "field 'volBuySide8'", AutofitTextView.class);
    target.allVolBuySide8 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_8, "field 'allVolBuySide8'", AutofitTextView.class);
    target.priceLayout8 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_8, "field 'priceLayout8'", LinearLayout.class);
    target.priceText8 = Utils.findRequiredViewAsType(source, R.id.click_price_text_8, "field 'priceText8'", AutofitTextView.class);
    target.sellSide8 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_8, "field 'sellSide8'", LinearLayout.class);
    target.volSellSide8 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_8, "field 'volSellSide8'", AutofitTextView.class);
    target.allVolSellSide8 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_8, "field 'allVolSellSide8'", AutofitTextView.class);
    target.noOfSellOrderLayout8 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_8, "field 'noOfSellOrderLayout8'", LinearLayout.class);
    target.noOfSellOrderText8 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_8, "field 'noOfSellOrderText8'", AutofitTextView.class);
    // Row 9 fills index 8 of each array, in the same twelve-view order as the rows before it.
    target.noOfBuyOrderLayout9 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_9, "field 'noOfBuyOrderLayout9'", LinearLayout.class);
    target.noOfBuyOrderText9 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_9, "field 'noOfBuyOrderText9'", AutofitTextView.class);
    target.buySide9 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_9, "field 'buySide9'", LinearLayout.class);
    target.volBuySide9 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_9, "field 'volBuySide9'", AutofitTextView.class);
    target.allVolBuySide9 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_9, "field 'allVolBuySide9'", AutofitTextView.class);
    target.priceLayout9 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_9, "field 'priceLayout9'", LinearLayout.class);
    target.priceText9 = Utils.findRequiredViewAsType(source, R.id.click_price_text_9, "field 'priceText9'", AutofitTextView.class);
    target.sellSide9 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_9, "field 'sellSide9'", LinearLayout.class);
    target.volSellSide9 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_9, "field 'volSellSide9'", AutofitTextView.class);
    target.allVolSellSide9 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_9, "field 'allVolSellSide9'", AutofitTextView.class);
    target.noOfSellOrderLayout9 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_9, "field 'noOfSellOrderLayout9'", LinearLayout.class);
    target.noOfSellOrderText9 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_9, "field 'noOfSellOrderText9'", AutofitTextView.class);
    // Row 10 is the first two-digit suffix; ids end in _10 and map to index 9, for example
    // priceTextBox[9] is priceText10.
    target.noOfBuyOrderLayout10 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_10, "field 'noOfBuyOrderLayout10'", LinearLayout.class);
    target.noOfBuyOrderText10 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_10, "field 'noOfBuyOrderText10'", AutofitTextView.class);
    target.buySide10 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_10, "field 'buySide10'", LinearLayout.class);
    target.volBuySide10 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_10, "field 'volBuySide10'", AutofitTextView.class);
    target.allVolBuySide10 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_10, "field 'allVolBuySide10'", AutofitTextView.class);
    target.priceLayout10 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_10, "field 'priceLayout10'", LinearLayout.class);
    target.priceText10 = Utils.findRequiredViewAsType(source, R.id.click_price_text_10, "field 'priceText10'", AutofitTextView.class);
    target.sellSide10 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_10, "field 'sellSide10'", LinearLayout.class);
    target.volSellSide10 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_10, "field 'volSellSide10'", AutofitTextView.class);
    target.allVolSellSide10 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_10, "field 'allVolSellSide10'", AutofitTextView.class);
    target.noOfSellOrderLayout10 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_10, "field 'noOfSellOrderLayout10'", LinearLayout.class);
    target.noOfSellOrderText10 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_10, "field 'noOfSellOrderText10'", AutofitTextView.class);
    // Row 11 fills index 10; noOfBidTextBox[10] is noOfBuyOrderText11.
    target.noOfBuyOrderLayout11 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_11, "field 'noOfBuyOrderLayout11'", LinearLayout.class);
    target.noOfBuyOrderText11 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_11, "field 'noOfBuyOrderText11'", AutofitTextView.class);
    target.buySide11 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_11, "field 'buySide11'", LinearLayout.class);
    target.volBuySide11 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_11, "field 'volBuySide11'", AutofitTextView.class);
    target.allVolBuySide11 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_11, "field 'allVolBuySide11'", AutofitTextView.class);
    target.priceLayout11 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_11, "field 'priceLayout11'", LinearLayout.class);
    target.priceText11 = Utils.findRequiredViewAsType(source, R.id.click_price_text_11, "field 'priceText11'", AutofitTextView.class);
    target.sellSide11 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_11, "field 'sellSide11'", LinearLayout.class);
    target.volSellSide11 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_11, "field 'volSellSide11'", AutofitTextView.class);
    target.allVolSellSide11 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_11, "field 'allVolSellSide11'", AutofitTextView.class);
    target.noOfSellOrderLayout11 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_11, "field 'noOfSellOrderLayout11'", LinearLayout.class);
    target.noOfSellOrderText11 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_11, "field 'noOfSellOrderText11'", AutofitTextView.class);
    // Row 12 is the last and fills index 11, the highest valid index, so any array access at index
    // 12 or above throws ArrayIndexOutOfBoundsException.
    target.noOfBuyOrderLayout12 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_12, "field 'noOfBuyOrderLayout12'", LinearLayout.class);
    target.noOfBuyOrderText12 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_12, "field 'noOfBuyOrderText12'", AutofitTextView.class);
    target.buySide12 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_12, "field 'buySide12'", LinearLayout.class);
    target.volBuySide12 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_12, "field 'volBuySide12'", AutofitTextView.class);
    target.allVolBuySide12 = Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_12, "field 'allVolBuySide12'", AutofitTextView.class);
    target.priceLayout12 = Utils.findRequiredViewAsType(source, R.id.click_price_layout_12, "field 'priceLayout12'", LinearLayout.class);
    target.priceText12 = Utils.findRequiredViewAsType(source, R.id.click_price_text_12, "field 'priceText12'", AutofitTextView.class);
    target.sellSide12 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_12, "field 'sellSide12'", LinearLayout.class);
    target.volSellSide12 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_12, "field 'volSellSide12'", AutofitTextView.class);
    target.allVolSellSide12 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_12, "field 'allVolSellSide12'", AutofitTextView.class);
    target.noOfSellOrderLayout12 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_12, "field 'noOfSellOrderLayout12'", LinearLayout.class);
    target.noOfSellOrderText12 = Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_12, "field 'noOfSellOrderText12'", AutofitTextView.class);
    // The right and left trash areas each bind a container layout and an icon ImageView; they are
    // single views outside the numbered rows.
    target.rightTrash = Utils.findRequiredViewAsType(source, R.id.bs_click_trash_right, "field 'rightTrash'", LinearLayout.class);
    target.rightTrashIcon = Utils.findRequiredViewAsType(source, R.id.bs_click_icon_trash_right, "field 'rightTrashIcon'", ImageView.class);
    target.leftTrash = Utils.findRequiredViewAsType(source, R.id.bs_click_trash_left, "field 'leftTrash'", LinearLayout.class);
    target.leftTrashIcon = Utils.findRequiredViewAsType(source, R.id.bs_click_icon_trash_left, "field 'leftTrashIcon'", ImageView.class);
    // Collects the twelve price texts in row order, so index i holds row i+1: priceTextBox[0] is
    // priceText1 and priceTextBox[11] is priceText12. arrayFilteringNull drops null entries.
    // findRequiredViewAsType throws rather than returning null, so all twelve views arrive and the
    // array has length 12. Changing the argument order changes which row each index refers to.
    target.priceTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_price_text_1, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_2, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_3, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_4, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_5, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_6, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_7, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_8, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_9, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_10, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_11, "field 'priceTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_price_text_12, "field 'priceTextBox'", AutofitTextView.class));
    // The buy side allvol texts in row order; bidAllVolTextBox[i] is allVolBuySide(i+1), for
    // example index 2 is allVolBuySide3.
    target.bidAllVolTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_1, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_2, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_3, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_4, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_5, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_6, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_7, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_8, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_9, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_10, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_11, "field 'bidAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_allvol_text_12, "field 'bidAllVolTextBox'", AutofitTextView.class));
    // The sell side allvol texts in row order, matching bidAllVolTextBox index for index, so the
    // same i reaches both sides of one row.
    target.offerAllVolTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_1, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_2, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_3, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_4, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_5, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_6, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_7, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_8, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_9, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_10, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_11, "field 'offerAllVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_allvol_text_12, "field 'offerAllVolTextBox'", AutofitTextView.class));
    // The buy side vol texts; each entry is the same object as volBuySide1 through volBuySide12 in
    // turn.
    target.bidVolTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_1, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_2, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_3, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_4, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_5, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_6, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_7, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_8, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_9, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_10, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_11, "field 'bidVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_vol_text_12, "field 'bidVolTextBox'", AutofitTextView.class));
    // The sell side vol texts in row order; offerVolTextBox[11] is volSellSide12.
    target.offerVolTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_1, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_2, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_3, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_4, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_5, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_6, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_7, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_8, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_9, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_10, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_11, "field 'offerVolTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_vol_text_12, "field 'offerVolTextBox'", AutofitTextView.class));
    // The buy order-count texts in row order; these texts sit inside the layouts collected in
    // noOfBidLayout, at the same index.
    target.noOfBidTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_1, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_2, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_3, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_4, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_5, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_6, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_7, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_8, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_9, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_10, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_11, "field 'noOfBidTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_text_12, "field 'noOfBidTextBox'", AutofitTextView.class));
    // The sell order-count texts; noOfOfferTextBox[i] and noOfOfferLayout[i] belong to the same
    // row.
    target.noOfOfferTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_1, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_2, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_3, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_4, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_5, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_6, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_7, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_8, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_9, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_10, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_11, "field 'noOfOfferTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_text_12, "field 'noOfOfferTextBox'", AutofitTextView.class));
    // The buy order-count containers, one per row, so a row's order count can be shown or hidden
    // by index without touching its text.
    target.noOfBidLayout = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_1, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_2, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_3, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_4, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_5, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_6, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_7, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_8, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_9, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_10, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_11, "field 'noOfBidLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_no_of_order_layout_12, "field 'noOfBidLayout'", LinearLayout.class));
    // The sell order-count containers in row order, the mirror of noOfBidLayout.
    target.noOfOfferLayout = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_1, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_2, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_3, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_4, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_5, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_6, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_7, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_8, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_9, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_10, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_11, "field 'noOfOfferLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_no_of_order_layout_12, "field 'noOfOfferLayout'", LinearLayout.class));
    // The buy side row layouts; bidVolLayout[i] is buySide(i+1) and holds that row's vol and
    // allvol texts.
    target.bidVolLayout = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_1, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_2, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_3, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_4, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_5, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_6, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_7, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_8, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_9, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_10, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_11, "field 'bidVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_layout_12, "field 'bidVolLayout'", LinearLayout.class));
    // The sell side row layouts; offerVolLayout[4] is sellSide5.
    target.offerVolLayout = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_1, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_2, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_3, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_4, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_5, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_6, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_7, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_8, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_9, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_10, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_11, "field 'offerVolLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_layout_12, "field 'offerVolLayout'", LinearLayout.class));
    // First use of the upper layout ids. They have no single field per row and are bound only into
    // this array, so the layout must contain click_buy_side_upper_layout_1 to _12. A missing one
    // fails binding at this late point, after all earlier fields are already set.
    target.bidVolUpperLayout = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_1, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_2, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_3, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_4, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_5, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_6, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_7, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_8, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_9, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_10, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_11, "field 'bidVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_layout_12, "field 'bidVolUpperLayout'", LinearLayout.class));
    // Sell side counterpart of bidVolUpperLayout, again bound only into this array, under ids
    // click_sell_side_upper_layout_1 to _12.
    target.offerVolUpperLayout = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_1, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_2, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_3, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_4, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_5, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_6, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_7, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_8, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_9, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_10, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_11, "field 'offerVolUpperLayout'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_layout_12, "field 'offerVolUpperLayout'", LinearLayout.class));
    // The buy side upper vol texts, reachable only through this array; bidVolUpperTextBox[i]
    // belongs to row i+1, like the other buy arrays.
    target.bidVolUpperTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_1, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_2, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_3, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_4, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_5, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_6, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_7, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_8, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_9, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_10, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_11, "field 'bidVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_buy_side_upper_vol_text_12, "field 'bidVolUpperTextBox'", AutofitTextView.class));
    // The last binding: sell side upper vol texts, array-only like the other upper views, in the
    // same row order.
    target.offerVolUpperTextBox = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_1, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_2, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_3, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_4, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_5, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_6, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_7, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_8, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_9, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_10, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_11, "field 'offerVolUpperTextBox'", AutofitTextView.class),
        Utils.findRequiredViewAsType(source, R.id.click_sell_side_upper_vol_text_12, "field 'offerVolUpperTextBox'", AutofitTextView.class));
  }

  /**
   * Clears target first, then every field the constructor set, including the fifteen arrays, then
   * detaches both check box listeners. A second call throws IllegalStateException because target
   * is already null. Only references are dropped: the views, their text and their layout are left
   * as they were, apart from the two removed listeners.
   */
  @Override
  public final void unbind() {
    // Copied to a local so the field can be cleared before the long run of assignments, while the
    // fragment is still reachable here.
    ClickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call sees null and throws instead of clearing
    // twice.
    this.target = null;

    // Fields are cleared in the constructor's order. Any field added to the binding must also be
    // nulled here, or the fragment keeps a view reference after unbind.
    target.outer = null;
    target.symbolInput = null;
    target.searchStock = null;
    target.currentPrice = null;
    target.changePrice = null;
    target.volumeEquity = null;
    target.pinEquity = null;
    target.savePinEquityCheckBox = null;
    target.refreshEquityBtn = null;
    target.modePushPull = null;
    target.positionDeriv = null;
    target.volumeDeriv = null;
    target.pinDeriv = null;
    target.savePinDerivCheckBox = null;
    target.refreshDerivBtn = null;
    target.volPopupEQ = null;
    target.volPopupDV = null;
    target.clickScroll = null;
    target.clickOrderReload = null;
    target.buyLabel = null;
    target.sellLabel = null;
    target.clickForm = null;
    // The twelve row groups are cleared one field at a time; their views are still reachable
    // through the arrays until those array fields are nulled further down.
    target.noOfBuyOrderLayout1 = null;
    target.noOfBuyOrderText1 = null;
    target.buySide1 = null;
    target.volBuySide1 = null;
    target.allVolBuySide1 = null;
    target.priceLayout1 = null;
    target.priceText1 = null;
    target.sellSide1 = null;
    target.volSellSide1 = null;
    target.allVolSellSide1 = null;
    target.noOfSellOrderLayout1 = null;
    target.noOfSellOrderText1 = null;
    target.noOfBuyOrderLayout2 = null;
    target.noOfBuyOrderText2 = null;
    target.buySide2 = null;
    target.volBuySide2 = null;
    target.allVolBuySide2 = null;
    target.priceLayout2 = null;
    target.priceText2 = null;
    target.sellSide2 = null;
    target.volSellSide2 = null;
    target.allVolSellSide2 = null;
    target.noOfSellOrderLayout2 = null;
    target.noOfSellOrderText2 = null;
    target.noOfBuyOrderLayout3 = null;
    target.noOfBuyOrderText3 = null;
    target.buySide3 = null;
    target.volBuySide3 = null;
    target.allVolBuySide3 = null;
    target.priceLayout3 = null;
    target.priceText3 = null;
    target.sellSide3 = null;
    target.volSellSide3 = null;
    target.allVolSellSide3 = null;
    target.noOfSellOrderLayout3 = null;
    target.noOfSellOrderText3 = null;
    target.noOfBuyOrderLayout4 = null;
    target.noOfBuyOrderText4 = null;
    target.buySide4 = null;
    target.volBuySide4 = null;
    target.allVolBuySide4 = null;
    target.priceLayout4 = null;
    target.priceText4 = null;
    target.sellSide4 = null;
    target.volSellSide4 = null;
    target.allVolSellSide4 = null;
    target.noOfSellOrderLayout4 = null;
    target.noOfSellOrderText4 = null;
    target.noOfBuyOrderLayout5 = null;
    target.noOfBuyOrderText5 = null;
    target.buySide5 = null;
    target.volBuySide5 = null;
    target.allVolBuySide5 = null;
    target.priceLayout5 = null;
    target.priceText5 = null;
    target.sellSide5 = null;
    target.volSellSide5 = null;
    target.allVolSellSide5 = null;
    target.noOfSellOrderLayout5 = null;
    target.noOfSellOrderText5 = null;
    target.noOfBuyOrderLayout6 = null;
    target.noOfBuyOrderText6 = null;
    target.buySide6 = null;
    target.volBuySide6 = null;
    target.allVolBuySide6 = null;
    target.priceLayout6 = null;
    target.priceText6 = null;
    target.sellSide6 = null;
    target.volSellSide6 = null;
    target.allVolSellSide6 = null;
    target.noOfSellOrderLayout6 = null;
    target.noOfSellOrderText6 = null;
    target.noOfBuyOrderLayout7 = null;
    target.noOfBuyOrderText7 = null;
    target.buySide7 = null;
    target.volBuySide7 = null;
    target.allVolBuySide7 = null;
    target.priceLayout7 = null;
    target.priceText7 = null;
    target.sellSide7 = null;
    target.volSellSide7 = null;
    target.allVolSellSide7 = null;
    target.noOfSellOrderLayout7 = null;
    target.noOfSellOrderText7 = null;
    target.noOfBuyOrderLayout8 = null;
    target.noOfBuyOrderText8 = null;
    target.buySide8 = null;
    target.volBuySide8 = null;
    target.allVolBuySide8 = null;
    target.priceLayout8 = null;
    target.priceText8 = null;
    target.sellSide8 = null;
    target.volSellSide8 = null;
    target.allVolSellSide8 = null;
    target.noOfSellOrderLayout8 = null;
    target.noOfSellOrderText8 = null;
    target.noOfBuyOrderLayout9 = null;
    target.noOfBuyOrderText9 = null;
    target.buySide9 = null;
    target.volBuySide9 = null;
    target.allVolBuySide9 = null;
    target.priceLayout9 = null;
    target.priceText9 = null;
    target.sellSide9 = null;
    target.volSellSide9 = null;
    target.allVolSellSide9 = null;
    target.noOfSellOrderLayout9 = null;
    target.noOfSellOrderText9 = null;
    target.noOfBuyOrderLayout10 = null;
    target.noOfBuyOrderText10 = null;
    target.buySide10 = null;
    target.volBuySide10 = null;
    target.allVolBuySide10 = null;
    target.priceLayout10 = null;
    target.priceText10 = null;
    target.sellSide10 = null;
    target.volSellSide10 = null;
    target.allVolSellSide10 = null;
    target.noOfSellOrderLayout10 = null;
    target.noOfSellOrderText10 = null;
    target.noOfBuyOrderLayout11 = null;
    target.noOfBuyOrderText11 = null;
    target.buySide11 = null;
    target.volBuySide11 = null;
    target.allVolBuySide11 = null;
    target.priceLayout11 = null;
    target.priceText11 = null;
    target.sellSide11 = null;
    target.volSellSide11 = null;
    target.allVolSellSide11 = null;
    target.noOfSellOrderLayout11 = null;
    target.noOfSellOrderText11 = null;
    target.noOfBuyOrderLayout12 = null;
    target.noOfBuyOrderText12 = null;
    target.buySide12 = null;
    target.volBuySide12 = null;
    target.allVolBuySide12 = null;
    target.priceLayout12 = null;
    target.priceText12 = null;
    target.sellSide12 = null;
    target.volSellSide12 = null;
    target.allVolSellSide12 = null;
    target.noOfSellOrderLayout12 = null;
    target.noOfSellOrderText12 = null;
    target.rightTrash = null;
    target.rightTrashIcon = null;
    target.leftTrash = null;
    target.leftTrashIcon = null;
    // Both the single fields and the array fields must be nulled for the fragment to hold no view
    // after unbind, since each row view is referenced from both.
    target.priceTextBox = null;
    target.bidAllVolTextBox = null;
    target.offerAllVolTextBox = null;
    target.bidVolTextBox = null;
    target.offerVolTextBox = null;
    target.noOfBidTextBox = null;
    target.noOfOfferTextBox = null;
    target.noOfBidLayout = null;
    target.noOfOfferLayout = null;
    target.bidVolLayout = null;
    target.offerVolLayout = null;
    target.bidVolUpperLayout = null;
    target.offerVolUpperLayout = null;
    target.bidVolUpperTextBox = null;
    target.offerVolUpperTextBox = null;

    // Listeners are removed through the saved views because the fragment's check box fields are
    // already null here. This breaks the link from each view to the listener that holds the
    // fragment.
    savePinEquityView.setOnClickListener(null);
    // Nulled after the listener is removed so this object no longer holds the view either.
    savePinEquityView = null;
    // The Deriv check box is handled the same way, so a later click on it cannot reach an unbound
    // fragment.
    savePinDerivView.setOnClickListener(null);
    savePinDerivView = null;
  }
}
