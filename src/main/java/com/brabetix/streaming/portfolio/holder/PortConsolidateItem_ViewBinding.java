/*
 * Links each PortConsolidateItem field to the view with the matching id in the source view, and
 * unbind sets all ten fields back to null.
 */
package com.brabetix.streaming.portfolio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PortConsolidateItem_ViewBinding implements Unbinder {
  public PortConsolidateItem target;

  /**
   * Each lookup is required, so a layout without one of these ids, or with a view of another type
   * under one of them, throws here.
   */
  public PortConsolidateItem_ViewBinding(PortConsolidateItem target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tvSubHeader, "field 'tvSubHeader'", TextView.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.imgExpand, "field 'imgExpand'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    // layoutPort is declared as a plain View and is used only for its visibility, so it is looked
    // up without a type cast.
    target.layoutPort = Utils.findRequiredView(source, R.id.layoutPort, "field 'layoutPort'");
    target.tvPercentUnrealized = Utils.findRequiredViewAsType(source, R.id.tvPercentUnrealized, "field 'tvPercentUnrealized'", TextView.class);
    target.tvUnrealized = Utils.findRequiredViewAsType(source, R.id.tvUnrealized, "field 'tvUnrealized'", TextView.class);
    target.tvMarketValue = Utils.findRequiredViewAsType(source, R.id.tvMarketValue, "field 'tvMarketValue'", TextView.class);
    target.tvCostValue = Utils.findRequiredViewAsType(source, R.id.tvCostValue, "field 'tvCostValue'", TextView.class);
    target.tvCashBalance = Utils.findRequiredViewAsType(source, R.id.tvCashBalance, "field 'tvCashBalance'", TextView.class);
  }

  @Override
  public final void unbind() {
    PortConsolidateItem target = this.target;
    // Once this.target has been cleared, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvSubHeader = null;
    target.imgExpand = null;
    target.imgInfo = null;
    target.layoutPort = null;
    target.tvPercentUnrealized = null;
    target.tvUnrealized = null;
    target.tvMarketValue = null;
    target.tvCostValue = null;
    target.tvCashBalance = null;
  }
}
