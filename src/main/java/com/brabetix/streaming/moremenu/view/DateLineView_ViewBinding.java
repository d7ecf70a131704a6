/*
 * Fills the tvDate field of the mymenu DateLineView with the TextView found under noti_header_item
 * in the source view, and nulls it on unbind.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.view.DateLineView;

public class DateLineView_ViewBinding implements Unbinder {
  public DateLineView target;

  public DateLineView_ViewBinding(DateLineView target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.noti_header_item, "field 'tvDate'", TextView.class);
  }

  @Override
  public final void unbind() {
    DateLineView target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
