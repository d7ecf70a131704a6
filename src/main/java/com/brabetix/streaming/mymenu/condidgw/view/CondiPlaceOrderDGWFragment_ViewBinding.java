package com.brabetix.streaming.mymenu.condidgw.view;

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
 * Binds the older form's layout into the fragment's fields and its clickable views to the
 * fragment's @OnClick methods. Every lookup is required: a missing id throws at once.
 */
public class CondiPlaceOrderDGWFragment_ViewBinding implements Unbinder {
  private CondiPlaceOrderDGWFragment target;
  private final int[] clickIds = {R.id.close_detail, R.id.root_view, R.id.text_price_type,
      R.id.text_valid_til, R.id.text_condition_operator, R.id.text_valid_til_cond, R.id.text_submit,
      R.id.tab_stop_order, R.id.tab_trailing_stop, R.id.tab_buy, R.id.tab_sell,
      R.id.text_add_condition, 2131298079};
  private final View[] clickViews = new View[clickIds.length];

  public CondiPlaceOrderDGWFragment_ViewBinding(final CondiPlaceOrderDGWFragment target, View source) {
    this.target = target;
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.tabStopOrder = Utils.findRequiredViewAsType(source, R.id.tab_stop_order, "field 'tabStopOrder'", ImageView.class);
    target.tabTrailingStop = Utils.findRequiredViewAsType(source, R.id.tab_trailing_stop, "field 'tabTrailingStop'", ImageView.class);
    target.tabBuy = Utils.findRequiredViewAsType(source, R.id.tab_buy, "field 'tabBuy'", TextView.class);
    target.tabSell = Utils.findRequiredViewAsType(source, R.id.tab_sell, "field 'tabSell'", TextView.class);
    target.editSymbol = Utils.findRequiredViewAsType(source, R.id.edit_symbol_place_order, "field 'editSymbol'", ClearableAutoCompleteTextView.class);
    target.textSummaryStockName = Utils.findRequiredViewAsType(source, R.id.text_summary_stock_name, "field 'textSummaryStockName'", TextView.class);
    target.textSummaryHigh = Utils.findRequiredViewAsType(source, R.id.text_summary_high, "field 'textSummaryHigh'", TextView.class);
    target.textSummaryLow = Utils.findRequiredViewAsType(source, R.id.text_summary_low, "field 'textSummaryLow'", TextView.class);
    target.textSummarySymbol = Utils.findRequiredViewAsType(source, R.id.text_summary_symbol, "field 'textSummarySymbol'", TextView.class);
    target.textSummaryPrice = Utils.findRequiredViewAsType(source, R.id.text_summary_price, "field 'textSummaryPrice'", TextView.class);
    target.textSummaryChange = Utils.findRequiredViewAsType(source, R.id.text_summary_change, "field 'textSummaryChange'", TextView.class);
    target.editEmpty = Utils.findRequiredViewAsType(source, R.id.edit_empty, "field 'editEmpty'", EditText.class);
    target.editVolume = Utils.findRequiredViewAsType(source, R.id.edit_volume, "field 'editVolume'", CustomEditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", CustomEditText.class);
    target.textPriceType = Utils.findRequiredViewAsType(source, R.id.text_price_type, "field 'textPriceType'", TextView.class);
    target.textValidTil = Utils.findRequiredViewAsType(source, R.id.text_valid_til, "field 'textValidTil'", TextView.class);
    target.textValidTilCond = Utils.findRequiredViewAsType(source, R.id.text_valid_til_cond, "field 'textValidTilCond'", TextView.class);
    target.textAddCondition = Utils.findRequiredViewAsType(source, R.id.text_add_condition, "field 'textAddCondition'", TextView.class);
    target.groupConditionOperation = Utils.findRequiredView(source, R.id.group_condition_operation, "field 'groupConditionOperation'");
    target.spaceGroupValidityOperation = Utils.findRequiredViewAsType(source, R.id.space_group_validity_operation, "field 'spaceGroupValidityOperation'", Space.class);
    target.textConditionOperator = Utils.findRequiredViewAsType(source, R.id.text_condition_operator, "field 'textConditionOperator'", TextView.class);
    target.textPin = Utils.findRequiredViewAsType(source, R.id.text_dgw_pin, "field 'textPin'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'submitButton'", TextView.class);
    target.noPermissionView = Utils.findRequiredView(source, R.id.no_permission_view, "field 'noPermissionView'");
    target.rootContent = Utils.findRequiredViewAsType(source, R.id.root_content, "field 'rootContent'", ScrollView.class);
    target.holderContent = Utils.findRequiredView(source, R.id.holder_content, "field 'holderContent'");
    target.quickVolDialog = Utils.findRequiredViewAsType(source, R.id.quick_vol_dialog, "field 'quickVolDialog'", QuickVolumeDialogTop.class);
    target.quickPriceDialog = Utils.findRequiredViewAsType(source, R.id.quick_price_dialog, "field 'quickPriceDialog'", QuickPriceDialogTop.class);
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method of a click");
      clickViews[i].setOnClickListener(new Click(target));
    }
  }

  /** Runs the fragment's @OnClick method of the clicked view's id. */
  static final class Click extends DebouncingOnClickListener {
    final CondiPlaceOrderDGWFragment target;

    Click(CondiPlaceOrderDGWFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      int id = view.getId();
      if (id == R.id.close_detail) target.backToMore();
      else if (id == R.id.root_view) target.clickRootView();
      else if (id == R.id.text_price_type) target.changePriceType();
      else if (id == R.id.text_valid_til) target.changeValidTil();
      else if (id == R.id.text_condition_operator) target.changeConditionOperator();
      else if (id == R.id.text_valid_til_cond) target.changeValidTilCond();
      else if (id == R.id.text_submit) target.submitPlaceOrder();
      else if (id == R.id.tab_stop_order) target.changeToStopOrder();
      else if (id == R.id.tab_trailing_stop) target.changeToTrailingStop();
      else if (id == R.id.tab_buy) target.changeToBuy();
      else if (id == R.id.tab_sell) target.changeToSell();
      else if (id == R.id.text_add_condition) target.addCondition();
      else if (id == 2131298079) target.clear();
    }
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
