/*
 * Finds the header's date text view by id and assigns it to DateLineView, failing at bind time if
 * the id is absent. It clears the field in unbind, which may run only once.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class DateLineView_ViewBinding implements Unbinder {
  private DateLineView target;

  @UiThread
  public DateLineView_ViewBinding(DateLineView target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.noti_header_item, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateLineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
