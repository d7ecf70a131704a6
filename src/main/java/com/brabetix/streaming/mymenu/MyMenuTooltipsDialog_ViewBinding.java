/*
 * Binds the tooltips dialog's close control so that a click, debounced to ignore rapid repeats,
 * calls onClose on the dialog. unbind removes that listener and rejects a second call.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class MyMenuTooltipsDialog_ViewBinding implements Unbinder {
  private MyMenuTooltipsDialog target;

  private View closeView;

  @UiThread
  public MyMenuTooltipsDialog_ViewBinding(final MyMenuTooltipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mymenu_tooltips_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed so the close view no longer calls back into the released dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
