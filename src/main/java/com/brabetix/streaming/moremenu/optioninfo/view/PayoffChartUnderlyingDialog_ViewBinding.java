/*
 * Fills the four bound fields of a PayoffChartUnderlyingDialog from its root view and clears them
 * in unbind. Each lookup fails immediately when the id is missing or the view has another class,
 * so the dialog layout must keep all four ids with these view types.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PayoffChartUnderlyingDialog_ViewBinding
    implements Unbinder {
  public PayoffChartUnderlyingDialog target;

  public PayoffChartUnderlyingDialog_ViewBinding(
      PayoffChartUnderlyingDialog target, View source) {
    this.target = target;

    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.symbol_sel_close_button, "field 'closeButton'", Button.class);
    target.subCategoryTitle = Utils.findRequiredViewAsType(source, R.id.category_next_title, "field 'subCategoryTitle'", TextView.class);
    target.subCategoryListview = Utils.findRequiredViewAsType(source, R.id.category_next_listview, "field 'subCategoryListview'", ListView.class);
  }

  @Override
  public final void unbind() {
    PayoffChartUnderlyingDialog target = this.target;
    // A second unbind throws instead of clearing again, since the first already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
    target.closeButton = null;
    target.subCategoryTitle = null;
    target.subCategoryListview = null;
  }
}
