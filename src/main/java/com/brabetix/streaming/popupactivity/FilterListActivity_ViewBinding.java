/*
 * Binds the filter list container and the close button of the filter list screen. Clicks on the
 * close button go through a debounced listener to the activity's close method. The close view is
 * also kept separately so that unbind can detach the listener after nulling the activity's fields.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class FilterListActivity_ViewBinding implements Unbinder {
  public FilterListActivity target;

  public View closeButtonView;

  public FilterListActivity_ViewBinding(final FilterListActivity target, View source) {
    this.target = target;

    View view;
    target.filterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'filterList'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.filter_close_button, "field 'closeButton' and method 'close'");
    target.closeButton = Utils.castView(view, R.id.filter_close_button, "field 'closeButton'", Button.class);
    closeButtonView = view;
    view.setOnClickListener(new FilterListCloseClickListener(target));
  }

  @Override
  public final void unbind() {
    FilterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterList = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
