/*
 * Binds the views of a buy/sell form layout that is already inflated. The static bind method looks
 * up every required child view by resource id under a given root. If any lookup fails, it throws.
 * If all succeed, it passes the found views to the constructor, which stores them in public final
 * fields. bind checks the ids in a fixed order inside a labeled block. The first lookup that
 * returns null breaks out, and the id of that lookup becomes a resource name in a
 * NullPointerException message. getRoot returns the stored root to meet the ViewBinding contract.
 * The fields are set once in the constructor, and nothing else is shared or changed afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.buysell.view.BuySellCalculatorView;
import com.brabetix.streaming.view.BounceScrollView;
import com.brabetix.streaming.view.BuySellFrameLayout;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.WireFrameTab;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;
import com.brabetix.streaming.view.text.StreamingButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of one inflated form, so callers reach them without
 * repeating id searches. An instance comes from bind after all its lookups succeed, or from a
 * direct call to the constructor. Every field is public and final, so a binding never changes
 * which views it points to once it is built.
 */
public final class BuySellFormBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value that getRoot returns. When bind builds the binding,
   * this is the same object as outerLayout.
   */
  public final BuySellFrameLayout rootView;

  public final AutofitTextView avg;

  /**
   * bind fills bPrice1 to bPrice5 from ids b_p_1 to b_p_5 in that order, so the digit in each
   * field name matches the digit in its id.
   */
  public final AutofitTextView bPrice1;

  public final AutofitTextView bPrice2;

  public final AutofitTextView bPrice3;

  public final AutofitTextView bPrice4;

  public final AutofitTextView bPrice5;

  /**
   * bind fills bVolume1 to bVolume5 from ids b_v_1 to b_v_5, again with matching digits in field
   * and id.
   */
  public final AutofitTextView bVolume1;

  public final AutofitTextView bVolume2;

  public final AutofitTextView bVolume3;

  public final AutofitTextView bVolume4;

  public final AutofitTextView bVolume5;

  public final LinearLayout bidOfferPane;

  public final StreamingButton buyBtnCond;

  public final LinearLayout bsBuyCondDate;

  public final LinearLayout buyCond;

  /**
   * bsEqPrice, bsEqVolume, pin, iceberg and validityDate are all CustomEditText and differ only by
   * id. If two of them swap places in the constructor call, the code still compiles but each field
   * holds the wrong field's view.
   */
  public final CustomEditText bsEqPrice;

  public final CheckBox bsEqSavePinCheckBox;

  public final ClearableAutoCompleteTextView bsEqSymbol;

  public final CustomEditText bsEqVolume;

  public final StreamingImageView bsSearchStock;

  public final Button buttonSblCover;

  public final Button buttonSblShort;

  public final Button buyBtn;

  public final BuySellCalculatorView buySellCalculatorView;

  public final BounceScrollView buysellEqScroll;

  public final AutofitTextView ceil;

  public final AutofitTextView chg;

  public final StreamingButton clear;

  public final AutofitTextView floor;

  public final AutofitTextView high;

  public final CustomEditText iceberg;

  public final AutofitTextView inPortVol;

  public final LinearLayout innerScroll;

  public final RelativeLayout layoutNoAccess;

  public final AutofitTextView low;

  /**
   * bind fills oPrice1 to oPrice5 from ids o_p_1 to o_p_5, keeping the same digit in field and id.
   */
  public final AutofitTextView oPrice1;

  public final AutofitTextView oPrice2;

  public final AutofitTextView oPrice3;

  public final AutofitTextView oPrice4;

  public final AutofitTextView oPrice5;

  /**
   * bind fills oVolume1 to oVolume5 from ids o_v_1 to o_v_5, keeping the same digit in field and
   * id.
   */
  public final AutofitTextView oVolume1;

  public final AutofitTextView oVolume2;

  public final AutofitTextView oVolume3;

  public final AutofitTextView oVolume4;

  public final AutofitTextView oVolume5;

  /**
   * orderType and validityType are both Spinner, so the compiler cannot catch their constructor
   * arguments being swapped.
   */
  public final Spinner orderType;

  /**
   * bind sets this to the root view after its cast, not to the child it found under outer_layout,
   * so outerLayout and rootView refer to one object.
   */
  public final BuySellFrameLayout outerLayout;

  public final AutofitTextView pChg;

  public final CustomEditText pin;

  public final AutofitTextView proj;

  /**
   * quickPriceDialog and quickVolDialog are found by id inside the layout like any other child.
   * They are views in this hierarchy and live as long as the rest of the binding.
   */
  public final QuickPriceDialog quickPriceDialog;

  public final QuickVolumeDialog quickVolDialog;

  public final LinearLayout sellTypeView;

  public final AutofitTextView stockPrice;

  public final AutofitTextView symbol;

  public final WireFrameTab tabBuySellType;

  public final TableRow tableRow;

  public final TableRow tableRow2;

  public final TextView tvNoTradeSbl;

  public final CustomEditText validityDate;

  public final Spinner validityType;

  public final LinearLayout viewGroupSbl;

  /**
   * Stores its arguments as given, with no null or type checks. The fields are guaranteed non-null
   * only when bind calls this, because bind does so only after every lookup has passed. The
   * parameter order must line up with the argument list in bind, since many neighbouring
   * parameters share a type.
   */
  public BuySellFormBinding(BuySellFrameLayout rootView, AutofitTextView avg,
      AutofitTextView bPrice1, AutofitTextView bPrice2,
      AutofitTextView bPrice3, AutofitTextView bPrice4,
      AutofitTextView bPrice5, AutofitTextView bVolume1,
      AutofitTextView bVolume2, AutofitTextView bVolume3,
      AutofitTextView bVolume4, AutofitTextView bVolume5,
      LinearLayout bidOfferPane, LinearLayout blankArea,
      StreamingButton buyBtnCond, LinearLayout bsBuyCondDate,
      LinearLayout buyCond, CustomEditText bsEqPrice,
      CheckBox bsEqSavePinCheckBox, ClearableAutoCompleteTextView bsEqSymbol,
      CustomEditText bsEqVolume, StreamingImageView bsSearchStock,
      Button buttonSblCover, Button buttonSblShort, Button buyBtn,
      BuySellCalculatorView buySellCalculatorView, BounceScrollView buysellEqScroll,
      AutofitTextView ceil, AutofitTextView chg, StreamingButton clear,
      AutofitTextView floor, LinearLayout fmBuyVol,
      AutofitTextView high, CustomEditText iceberg,
      AutofitTextView inPortVol, LinearLayout innerScroll,
      RelativeLayout layoutNoAccess,
      AutofitTextView low,
      AutofitTextView oPrice1, AutofitTextView oPrice2,
      AutofitTextView oPrice3, AutofitTextView oPrice4,
      AutofitTextView oPrice5, AutofitTextView oVolume1,
      AutofitTextView oVolume2, AutofitTextView oVolume3,
      AutofitTextView oVolume4, AutofitTextView oVolume5,
      Spinner orderType, BuySellFrameLayout outerLayout,
      AutofitTextView pChg, CustomEditText pin,
      AutofitTextView proj,
      QuickPriceDialog quickPriceDialog, QuickVolumeDialog quickVolDialog,
      LinearLayout sellTypeView, AutofitTextView stockPrice,
      AutofitTextView symbol, WireFrameTab tabBuySellType,
      TableRow tableRow, TableRow tableRow2,
      TextView tvNoTradeSbl, CustomEditText validityDate,
      Spinner validityType, LinearLayout viewGroupSbl) {
    // Each field is written exactly once here and, because it is final, cannot be reassigned
    // later.
    this.rootView = rootView;
    this.avg = avg;
    this.bPrice1 = bPrice1;
    this.bPrice2 = bPrice2;
    this.bPrice3 = bPrice3;
    this.bPrice4 = bPrice4;
    this.bPrice5 = bPrice5;
    this.bVolume1 = bVolume1;
    this.bVolume2 = bVolume2;
    this.bVolume3 = bVolume3;
    this.bVolume4 = bVolume4;
    this.bVolume5 = bVolume5;
    this.bidOfferPane = bidOfferPane;
    this.buyBtnCond = buyBtnCond;
    this.bsBuyCondDate = bsBuyCondDate;
    this.buyCond = buyCond;
    this.bsEqPrice = bsEqPrice;
    this.bsEqSavePinCheckBox = bsEqSavePinCheckBox;
    this.bsEqSymbol = bsEqSymbol;
    this.bsEqVolume = bsEqVolume;
    this.bsSearchStock = bsSearchStock;
    this.buttonSblCover = buttonSblCover;
    this.buttonSblShort = buttonSblShort;
    this.buyBtn = buyBtn;
    this.buySellCalculatorView = buySellCalculatorView;
    this.buysellEqScroll = buysellEqScroll;
    this.ceil = ceil;
    this.chg = chg;
    this.clear = clear;
    this.floor = floor;
    this.high = high;
    this.iceberg = iceberg;
    this.inPortVol = inPortVol;
    this.innerScroll = innerScroll;
    this.layoutNoAccess = layoutNoAccess;
    this.low = low;
    this.oPrice1 = oPrice1;
    this.oPrice2 = oPrice2;
    this.oPrice3 = oPrice3;
    this.oPrice4 = oPrice4;
    this.oPrice5 = oPrice5;
    this.oVolume1 = oVolume1;
    this.oVolume2 = oVolume2;
    this.oVolume3 = oVolume3;
    this.oVolume4 = oVolume4;
    this.oVolume5 = oVolume5;
    this.orderType = orderType;
    this.outerLayout = outerLayout;
    this.pChg = pChg;
    this.pin = pin;
    this.proj = proj;
    this.quickPriceDialog = quickPriceDialog;
    this.quickVolDialog = quickVolDialog;
    this.sellTypeView = sellTypeView;
    this.stockPrice = stockPrice;
    this.symbol = symbol;
    this.tabBuySellType = tabBuySellType;
    this.tableRow = tableRow;
    this.tableRow2 = tableRow2;
    this.tvNoTradeSbl = tvNoTradeSbl;
    this.validityDate = validityDate;
    this.validityType = validityType;
    this.viewGroupSbl = viewGroupSbl;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root without any lookup. It is cheap to
   * call repeatedly and returns the same object each time.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds a binding from a root that is already inflated by finding each required child id; it
   * never inflates anything itself. It either returns a fully filled binding or throws. It throws
   * NullPointerException naming the first id that was not found, and ClassCastException when a
   * found view, or the root itself, is not of the type it is assigned to.
   */
  public static BuySellFormBinding bind(View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup can still be read
    // after a break jumps past the block.
    int id;
    // This labeled block gives failure a single exit. Any break skips the return inside the block
    // and falls through to the error code below it. Success leaves through that return and never
    // reaches the error code.
    missingId: {
      id = R.id.avg;
      // findChildViewById is generic, so assigning its result to AutofitTextView inserts a cast. A
      // view with this id but a different class throws ClassCastException at this line instead of
      // returning null. Null means no view with the id was found, and that is the only case the
      // check below handles.
      AutofitTextView avg = ViewBindings.findChildViewById(rootView, id);
      if (avg == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. For example, if b_p_3 is absent,
      // avg, b_p_1 and b_p_2 are found and id is left at b_p_3. The error then names b_p_3, even
      // if later ids are missing too.
      id = R.id.b_p_1;
      AutofitTextView bPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (bPrice1 == null) {
        break missingId;
      }

      id = R.id.b_p_2;
      AutofitTextView bPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (bPrice2 == null) {
        break missingId;
      }

      id = R.id.b_p_3;
      AutofitTextView bPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (bPrice3 == null) {
        break missingId;
      }

      id = R.id.b_p_4;
      AutofitTextView bPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (bPrice4 == null) {
        break missingId;
      }

      id = R.id.b_p_5;
      AutofitTextView bPrice5 = ViewBindings.findChildViewById(rootView, id);
      if (bPrice5 == null) {
        break missingId;
      }

      id = R.id.b_v_1;
      AutofitTextView bVolume1 = ViewBindings.findChildViewById(rootView, id);
      if (bVolume1 == null) {
        break missingId;
      }

      id = R.id.b_v_2;
      AutofitTextView bVolume2 = ViewBindings.findChildViewById(rootView, id);
      if (bVolume2 == null) {
        break missingId;
      }

      id = R.id.b_v_3;
      AutofitTextView bVolume3 = ViewBindings.findChildViewById(rootView, id);
      if (bVolume3 == null) {
        break missingId;
      }

      id = R.id.b_v_4;
      AutofitTextView bVolume4 = ViewBindings.findChildViewById(rootView, id);
      if (bVolume4 == null) {
        break missingId;
      }

      id = R.id.b_v_5;
      AutofitTextView bVolume5 = ViewBindings.findChildViewById(rootView, id);
      if (bVolume5 == null) {
        break missingId;
      }

      id = R.id.bid_offer_pane;
      LinearLayout bidOfferPane = ViewBindings.findChildViewById(rootView, id);
      if (bidOfferPane == null) {
        break missingId;
      }

      // Every id checked in this block is mandatory. Deleting any of these views from the layout
      // makes bind throw, so the layout file and this method must change together.
      id = R.id.bids_table;
      TableLayout bidsTable = ViewBindings.findChildViewById(rootView, id);
      if (bidsTable == null) {
        break missingId;
      }

      id = R.id.blank_area;
      LinearLayout blankArea = ViewBindings.findChildViewById(rootView, id);
      if (blankArea == null) {
        break missingId;
      }

      id = R.id.bs_buy_btn_cond;
      StreamingButton buyBtnCond = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnCond == null) {
        break missingId;
      }

      id = R.id.bs_buy_cond_date;
      LinearLayout bsBuyCondDate = ViewBindings.findChildViewById(rootView, id);
      if (bsBuyCondDate == null) {
        break missingId;
      }

      id = R.id.bs_buy_cond_section;
      LinearLayout buyCond = ViewBindings.findChildViewById(rootView, id);
      if (buyCond == null) {
        break missingId;
      }

      id = R.id.bs_eq_clear_iceberg;
      StreamingImageView bsEqClearIceberg = ViewBindings.findChildViewById(rootView, id);
      if (bsEqClearIceberg == null) {
        break missingId;
      }

      id = R.id.bs_eq_clear_pin;
      StreamingImageView bsEqClearPin = ViewBindings.findChildViewById(rootView, id);
      if (bsEqClearPin == null) {
        break missingId;
      }

      id = R.id.bs_eq_clear_price;
      StreamingImageView bsEqClearPrice = ViewBindings.findChildViewById(rootView, id);
      if (bsEqClearPrice == null) {
        break missingId;
      }

      id = R.id.bs_eq_clear_vol;
      StreamingImageView bsEqClearVol = ViewBindings.findChildViewById(rootView, id);
      if (bsEqClearVol == null) {
        break missingId;
      }

      id = R.id.bs_eq_price;
      CustomEditText bsEqPrice = ViewBindings.findChildViewById(rootView, id);
      if (bsEqPrice == null) {
        break missingId;
      }

      id = R.id.bs_eq_save_pin_check_box;
      CheckBox bsEqSavePinCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bsEqSavePinCheckBox == null) {
        break missingId;
      }

      // Assigning to ClearableAutoCompleteTextView requires the view with this id to be that class
      // or a subclass of it. A plain AutoCompleteTextView here would fail the cast.
      id = R.id.bs_eq_symbol;
      ClearableAutoCompleteTextView bsEqSymbol = ViewBindings.findChildViewById(rootView, id);
      if (bsEqSymbol == null) {
        break missingId;
      }

      id = R.id.bs_eq_volume;
      CustomEditText bsEqVolume = ViewBindings.findChildViewById(rootView, id);
      if (bsEqVolume == null) {
        break missingId;
      }

      id = R.id.bs_search_stock;
      StreamingImageView bsSearchStock = ViewBindings.findChildViewById(rootView, id);
      if (bsSearchStock == null) {
        break missingId;
      }

      id = R.id.button_sbl_cover;
      Button buttonSblCover = ViewBindings.findChildViewById(rootView, id);
      if (buttonSblCover == null) {
        break missingId;
      }

      id = R.id.button_sbl_short;
      Button buttonSblShort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSblShort == null) {
        break missingId;
      }

      // Unlike its snake_case neighbours, this id is spelled buyBtn in camel case, and the R
      // constant must match that exact spelling.
      id = R.id.buyBtn;
      Button buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.buy_sell_calculator_view;
      BuySellCalculatorView buySellCalculatorView = ViewBindings.findChildViewById(rootView, id);
      if (buySellCalculatorView == null) {
        break missingId;
      }

      id = R.id.buysell_eq_scroll;
      BounceScrollView buysellEqScroll = ViewBindings.findChildViewById(rootView, id);
      if (buysellEqScroll == null) {
        break missingId;
      }

      id = R.id.ceil;
      AutofitTextView ceil = ViewBindings.findChildViewById(rootView, id);
      if (ceil == null) {
        break missingId;
      }

      id = R.id.ceil_label;
      AutofitTextView ceilLabel = ViewBindings.findChildViewById(rootView, id);
      if (ceilLabel == null) {
        break missingId;
      }

      id = R.id.chg;
      AutofitTextView chg = ViewBindings.findChildViewById(rootView, id);
      if (chg == null) {
        break missingId;
      }

      id = R.id.clear;
      StreamingButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.floor;
      AutofitTextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.fm_buy_1;
      LinearLayout fmBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (fmBuy1 == null) {
        break missingId;
      }

      id = R.id.fm_buy_2;
      LinearLayout fmBuy2 = ViewBindings.findChildViewById(rootView, id);
      if (fmBuy2 == null) {
        break missingId;
      }

      id = R.id.fm_buy_3;
      LinearLayout fmBuy3 = ViewBindings.findChildViewById(rootView, id);
      if (fmBuy3 == null) {
        break missingId;
      }

      id = R.id.fm_buy_5;
      LinearLayout fmBuy5 = ViewBindings.findChildViewById(rootView, id);
      if (fmBuy5 == null) {
        break missingId;
      }

      id = R.id.fm_buy_condit;
      LinearLayout fmBuyCondit = ViewBindings.findChildViewById(rootView, id);
      if (fmBuyCondit == null) {
        break missingId;
      }

      id = R.id.fm_buy_form;
      LinearLayout fmBuyForm = ViewBindings.findChildViewById(rootView, id);
      if (fmBuyForm == null) {
        break missingId;
      }

      id = R.id.fm_buy_pin_2;
      LinearLayout fmBuyPin2 = ViewBindings.findChildViewById(rootView, id);
      if (fmBuyPin2 == null) {
        break missingId;
      }

      id = R.id.fm_buy_vol;
      LinearLayout fmBuyVol = ViewBindings.findChildViewById(rootView, id);
      if (fmBuyVol == null) {
        break missingId;
      }

      id = R.id.high;
      AutofitTextView high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.iceberg;
      CustomEditText iceberg = ViewBindings.findChildViewById(rootView, id);
      if (iceberg == null) {
        break missingId;
      }

      id = R.id.in_port_vol;
      AutofitTextView inPortVol = ViewBindings.findChildViewById(rootView, id);
      if (inPortVol == null) {
        break missingId;
      }

      id = R.id.inner_scroll;
      LinearLayout innerScroll = ViewBindings.findChildViewById(rootView, id);
      if (innerScroll == null) {
        break missingId;
      }

      // Only presence is checked here. Id lookup finds a view whatever its visibility, so a hidden
      // or gone view still passes the check.
      id = R.id.layout_no_access;
      RelativeLayout layoutNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAccess == null) {
        break missingId;
      }

      id = R.id.layout_validity_date;
      LinearLayout layoutValidityDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidityDate == null) {
        break missingId;
      }

      id = R.id.low;
      AutofitTextView low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.low_label;
      AutofitTextView lowLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowLabel == null) {
        break missingId;
      }

      id = R.id.o_p_1;
      AutofitTextView oPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (oPrice1 == null) {
        break missingId;
      }

      id = R.id.o_p_2;
      AutofitTextView oPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (oPrice2 == null) {
        break missingId;
      }

      id = R.id.o_p_3;
      AutofitTextView oPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (oPrice3 == null) {
        break missingId;
      }

      id = R.id.o_p_4;
      AutofitTextView oPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (oPrice4 == null) {
        break missingId;
      }

      id = R.id.o_p_5;
      AutofitTextView oPrice5 = ViewBindings.findChildViewById(rootView, id);
      if (oPrice5 == null) {
        break missingId;
      }

      id = R.id.o_v_1;
      AutofitTextView oVolume1 = ViewBindings.findChildViewById(rootView, id);
      if (oVolume1 == null) {
        break missingId;
      }

      id = R.id.o_v_2;
      AutofitTextView oVolume2 = ViewBindings.findChildViewById(rootView, id);
      if (oVolume2 == null) {
        break missingId;
      }

      id = R.id.o_v_3;
      AutofitTextView oVolume3 = ViewBindings.findChildViewById(rootView, id);
      if (oVolume3 == null) {
        break missingId;
      }

      id = R.id.o_v_4;
      AutofitTextView oVolume4 = ViewBindings.findChildViewById(rootView, id);
      if (oVolume4 == null) {
        break missingId;
      }

      id = R.id.o_v_5;
      AutofitTextView oVolume5 = ViewBindings.findChildViewById(rootView, id);
      if (oVolume5 == null) {
        break missingId;
      }

      id = R.id.order_type;
      Spinner orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      // outer_layout only has to exist under the root as some FrameLayout. The cast just below
      // then requires the root itself to be a BuySellFrameLayout and throws ClassCastException if
      // it is not. The cast runs only after every earlier lookup has passed, so a missing earlier
      // id is reported first.
      id = R.id.outer_layout;
      FrameLayout outerLayout = ViewBindings.findChildViewById(rootView, id);
      if (outerLayout == null) {
        break missingId;
      }

      // The root view is passed both as the root and as the outer layout.
      BuySellFrameLayout rootView_ = (BuySellFrameLayout) rootView;

      id = R.id.p_chg;
      AutofitTextView pChg = ViewBindings.findChildViewById(rootView, id);
      if (pChg == null) {
        break missingId;
      }

      id = R.id.pin;
      CustomEditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.proj;
      AutofitTextView proj = ViewBindings.findChildViewById(rootView, id);
      if (proj == null) {
        break missingId;
      }

      id = R.id.proj_label;
      AutofitTextView projLabel = ViewBindings.findChildViewById(rootView, id);
      if (projLabel == null) {
        break missingId;
      }

      // Both quick-entry dialog views come from the same tree, so the layout must embed them as
      // child views under these ids.
      id = R.id.quick_price_dialog;
      QuickPriceDialog quickPriceDialog = ViewBindings.findChildViewById(rootView, id);
      if (quickPriceDialog == null) {
        break missingId;
      }

      id = R.id.quick_vol_dialog;
      QuickVolumeDialog quickVolDialog = ViewBindings.findChildViewById(rootView, id);
      if (quickVolDialog == null) {
        break missingId;
      }

      id = R.id.sell_type_view;
      LinearLayout sellTypeView = ViewBindings.findChildViewById(rootView, id);
      if (sellTypeView == null) {
        break missingId;
      }

      id = R.id.stock_price;
      AutofitTextView stockPrice = ViewBindings.findChildViewById(rootView, id);
      if (stockPrice == null) {
        break missingId;
      }

      id = R.id.symbol;
      AutofitTextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tab_buy_sell_type;
      WireFrameTab tabBuySellType = ViewBindings.findChildViewById(rootView, id);
      if (tabBuySellType == null) {
        break missingId;
      }

      // tableRow, tableRow2 and tableRow3 are checked in that order. A miss in any of them stops
      // the chain and reports that row's own id.
      id = R.id.tableRow;
      TableRow tableRow = ViewBindings.findChildViewById(rootView, id);
      if (tableRow == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tv_no_trade_sbl;
      TextView tvNoTradeSbl = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTradeSbl == null) {
        break missingId;
      }

      id = R.id.validity_date;
      CustomEditText validityDate = ViewBindings.findChildViewById(rootView, id);
      if (validityDate == null) {
        break missingId;
      }

      id = R.id.validity_type;
      Spinner validityType = ViewBindings.findChildViewById(rootView, id);
      if (validityType == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the return below means every id was found with a view
      // of a compatible type.
      id = R.id.view_group_sbl;
      LinearLayout viewGroupSbl = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupSbl == null) {
        break missingId;
      }

      // The argument list is positional, and many neighbouring parameters share a type. Moving one
      // AutofitTextView or LinearLayout out of its place still compiles but binds the wrong view,
      // so keep this list aligned with the constructor's parameter list.
      return new BuySellFormBinding(rootView_, avg, bPrice1, bPrice2, bPrice3, bPrice4, bPrice5,
          bVolume1, bVolume2, bVolume3, bVolume4, bVolume5, bidOfferPane, blankArea, buyBtnCond,
          bsBuyCondDate, buyCond, bsEqPrice, bsEqSavePinCheckBox, bsEqSymbol, bsEqVolume,
          bsSearchStock, buttonSblCover, buttonSblShort, buyBtn, buySellCalculatorView,
          buysellEqScroll, ceil, chg, clear, floor, fmBuyVol, high, iceberg, inPortVol, innerScroll,
          layoutNoAccess, low, oPrice1, oPrice2, oPrice3, oPrice4, oPrice5, oVolume1, oVolume2,
          oVolume3, oVolume4, oVolume5, orderType, rootView_, pChg, pin, proj, quickPriceDialog,
          quickVolDialog, sellTypeView, stockPrice, symbol, tabBuySellType, tableRow, tableRow2,
          tvNoTradeSbl, validityDate, validityType, viewGroupSbl);
    }
    // Reached only through a break, so id holds the constant of the failed lookup. getResourceName
    // turns that id into its full package:type/entry name. For example, a miss on validity_type
    // gives a message that ends in id/validity_type.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a partly filled binding, means callers either
    // get every view or get an exception naming the first view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
