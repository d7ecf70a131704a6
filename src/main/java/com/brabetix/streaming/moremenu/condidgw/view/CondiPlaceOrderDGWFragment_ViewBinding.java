/*
 * Connects a CondiPlaceOrderDGWFragment to the views of its inflated layout and routes their
 * clicks to the fragment's handler methods, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id inside the source view and stores it in the
 * matching fragment field. For each clickable control it also installs a debouncing listener that
 * calls one fragment method. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners later. Unbind may be called only once; afterwards the
 * fragment's bound fields are null and this object holds no reference to the fragment.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

/**
 * One instance serves one bind of one fragment. The target reference set in the constructor
 * doubles as the flag unbind uses to detect a repeated call.
 */
public class CondiPlaceOrderDGWFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it once and then clears it.
   */
  public CondiPlaceOrderDGWFragment target;

  /**
   * Each View field below holds a view that received a click listener, so unbind can reach it to
   * remove that listener. This includes btn_back and text_clear, which have no field on the
   * fragment.
   */
  public View viewRootView;

  public View viewTextPriceType;

  public View viewTextValidTil;

  public View viewTextValidTilCond;

  public View viewTabStopOrder;

  public View viewTabTrailingStop;

  public View viewTabBuy;

  public View viewTabSell;

  public View viewTextAddCondition;

  public View viewTextConditionOperator;

  public View viewTextSubmit;

  public View viewBtnBack;

  public View viewTextClear;

  /**
   * Every lookup here is required. ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field or method when an id is missing from source, and castView throws when the view is
   * not of the stated class. A layout lacking any of these ids therefore fails here rather than
   * later with a null field. The listeners capture the target parameter directly, not this.target.
   */
  public CondiPlaceOrderDGWFragment_ViewBinding(final CondiPlaceOrderDGWFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted descriptions are used only to build those error messages and do not affect which
    // view is bound.
    target.rootContent = Utils.findRequiredViewAsType(source, R.id.root_content, "field 'rootContent'", ScrollView.class);
    target.noPermissionView = Utils.findRequiredView(source, R.id.no_permission_view, "field 'noPermissionView'");
    // root_view is stored uncast as a plain View, both on the fragment and here for unbind. Its
    // listener makes taps on that background view call clickRootView.
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'clickRootView'");
    target.rootView = view;
    viewRootView = view;
    // A DebouncingOnClickListener drops a click that arrives before the re-enable step queued by
    // an earlier debounced click has run on the main thread. A rapid double tap on any of these
    // controls therefore reaches its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRootView();
      }
    });
    target.editSymbol = Utils.findRequiredViewAsType(source, R.id.edit_symbol_place_order, "field 'editSymbol'", ClearableAutoCompleteTextView.class);
    target.textSummarySymbol = Utils.findRequiredViewAsType(source, R.id.text_summary_symbol, "field 'textSummarySymbol'", TextView.class);
    target.textSummaryPrice = Utils.findRequiredViewAsType(source, R.id.text_summary_price, "field 'textSummaryPrice'", TextView.class);
    target.textSummaryStockName = Utils.findRequiredViewAsType(source, R.id.text_summary_stock_name, "field 'textSummaryStockName'", TextView.class);
    target.textSummaryChange = Utils.findRequiredViewAsType(source, R.id.text_summary_change, "field 'textSummaryChange'", TextView.class);
    target.textSummaryHigh = Utils.findRequiredViewAsType(source, R.id.text_summary_high, "field 'textSummaryHigh'", TextView.class);
    target.textSummaryLow = Utils.findRequiredViewAsType(source, R.id.text_summary_low, "field 'textSummaryLow'", TextView.class);
    target.textPin = Utils.findRequiredViewAsType(source, R.id.text_dgw_pin, "field 'textPin'", TextView.class);
    // Clickable fields follow one pattern: the view is found once and cast for the fragment's
    // typed field. The uncast reference is kept here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.text_price_type, "field 'textPriceType' and method 'changePriceType'");
    target.textPriceType = Utils.castView(view, R.id.text_price_type, "field 'textPriceType'", TextView.class);
    viewTextPriceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changePriceType();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_valid_til, "field 'textValidTil' and method 'changeValidTil'");
    target.textValidTil = Utils.castView(view, R.id.text_valid_til, "field 'textValidTil'", TextView.class);
    viewTextValidTil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeValidTil();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_valid_til_cond, "field 'textValidTilCond' and method 'changeValidTilCond'");
    target.textValidTilCond = Utils.castView(view, R.id.text_valid_til_cond, "field 'textValidTilCond'", TextView.class);
    viewTextValidTilCond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeValidTilCond();
      }
    });
    // editVolume, editPrice and editEmpty get no listeners here, so any input handling for them is
    // left to the fragment.
    target.editVolume = Utils.findRequiredViewAsType(source, R.id.edit_volume, "field 'editVolume'", CustomEditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", CustomEditText.class);
    target.editEmpty = Utils.findRequiredViewAsType(source, R.id.edit_empty, "field 'editEmpty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tab_stop_order, "field 'tabStopOrder' and method 'changeToStopOrder'");
    target.tabStopOrder = Utils.castView(view, R.id.tab_stop_order, "field 'tabStopOrder'", ImageView.class);
    viewTabStopOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeToStopOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_trailing_stop, "field 'tabTrailingStop' and method 'changeToTrailingStop'");
    target.tabTrailingStop = Utils.castView(view, R.id.tab_trailing_stop, "field 'tabTrailingStop'", ImageView.class);
    viewTabTrailingStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeToTrailingStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_buy, "field 'tabBuy' and method 'changeToBuy'");
    target.tabBuy = Utils.castView(view, R.id.tab_buy, "field 'tabBuy'", TextView.class);
    viewTabBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeToBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_sell, "field 'tabSell' and method 'changeToSell'");
    target.tabSell = Utils.castView(view, R.id.tab_sell, "field 'tabSell'", TextView.class);
    viewTabSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeToSell();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_add_condition, "field 'textAddCondition' and method 'addCondition'");
    target.textAddCondition = Utils.castView(view, R.id.text_add_condition, "field 'textAddCondition'", TextView.class);
    viewTextAddCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addCondition();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_condition_operator, "field 'textConditionOperator' and method 'changeConditionOperator'");
    target.textConditionOperator = Utils.castView(view, R.id.text_condition_operator, "field 'textConditionOperator'", TextView.class);
    viewTextConditionOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeConditionOperator();
      }
    });
    target.groupConditionOperation = Utils.findRequiredView(source, R.id.group_condition_operation, "field 'groupConditionOperation'");
    // The two quick dialogs are views in the same layout, so they are bound by id like any other
    // widget and must exist in it.
    target.quickVolDialog = Utils.findRequiredViewAsType(source, R.id.quick_vol_dialog, "field 'quickVolDialog'", QuickVolumeDialogTop.class);
    target.quickPriceDialog = Utils.findRequiredViewAsType(source, R.id.quick_price_dialog, "field 'quickPriceDialog'", QuickPriceDialogTop.class);
    // Because the listener is debounced, repeated taps on text_submit within that window call
    // submitPlaceOrder once rather than once per tap.
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'submitButton' and method 'submitPlaceOrder'");
    target.submitButton = Utils.castView(view, R.id.text_submit, "field 'submitButton'", TextView.class);
    viewTextSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitPlaceOrder();
      }
    });
    target.holderContent = Utils.findRequiredView(source, R.id.holder_content, "field 'holderContent'");
    target.spaceGroupValidityOperation = Utils.findRequiredViewAsType(source, R.id.space_group_validity_operation, "field 'spaceGroupValidityOperation'", Space.class);
    // Only the method is bound for btn_back and text_clear. The fragment has no field for these
    // views, so viewBtnBack and viewTextClear are the only references to them that this binding
    // keeps.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backToMore'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backToMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_clear, "method 'clear'");
    viewTextClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clear();
      }
    });
  }

  /**
   * Reverses the constructor in two passes: first it nulls the fragment's view fields, then it
   * detaches the listeners and drops this object's own view references.
   */
  @Override
  public final void unbind() {
    CondiPlaceOrderDGWFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that the guard above trips on any later call, even if a
    // later step were to throw.
    this.target = null;

    // Only the fragment fields that the constructor assigned are cleared here. btn_back and
    // text_clear have no fragment fields, so they appear only in the listener pass below.
    target.rootContent = null;
    target.noPermissionView = null;
    target.rootView = null;
    target.editSymbol = null;
    target.textSummarySymbol = null;
    target.textSummaryPrice = null;
    target.textSummaryStockName = null;
    target.textSummaryChange = null;
    target.textSummaryHigh = null;
    target.textSummaryLow = null;
    target.textPin = null;
    target.textPriceType = null;
    target.textValidTil = null;
    target.textValidTilCond = null;
    target.editVolume = null;
    target.editPrice = null;
    target.editEmpty = null;
    target.tabStopOrder = null;
    target.tabTrailingStop = null;
    target.tabBuy = null;
    target.tabSell = null;
    target.textAddCondition = null;
    target.textConditionOperator = null;
    target.groupConditionOperation = null;
    target.quickVolDialog = null;
    target.quickPriceDialog = null;
    target.submitButton = null;
    target.holderContent = null;
    target.spaceGroupValidityOperation = null;

    // Removing listeners matters because each anonymous listener holds the fragment through the
    // captured constructor parameter. Nulling the fragment's fields alone would leave these views
    // able to call into the fragment and keep it reachable.
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewTextPriceType.setOnClickListener(null);
    viewTextPriceType = null;
    viewTextValidTil.setOnClickListener(null);
    viewTextValidTil = null;
    viewTextValidTilCond.setOnClickListener(null);
    viewTextValidTilCond = null;
    viewTabStopOrder.setOnClickListener(null);
    viewTabStopOrder = null;
    viewTabTrailingStop.setOnClickListener(null);
    viewTabTrailingStop = null;
    viewTabBuy.setOnClickListener(null);
    viewTabBuy = null;
    viewTabSell.setOnClickListener(null);
    viewTabSell = null;
    viewTextAddCondition.setOnClickListener(null);
    viewTextAddCondition = null;
    viewTextConditionOperator.setOnClickListener(null);
    viewTextConditionOperator = null;
    viewTextSubmit.setOnClickListener(null);
    viewTextSubmit = null;
    // The back and clear views are detached here too, even though nothing was cleared on the
    // fragment for them above.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTextClear.setOnClickListener(null);
    viewTextClear = null;
  }
}
