/*
 * Binds sumHeadTxt of a QuoteHeaderView to its header field; unbind clears that field together
 * with its own target reference.
 */
package com.brabetix.streaming.realtime.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteHeaderView_ViewBinding implements Unbinder {
  private QuoteHeaderView target;

  @UiThread
  public QuoteHeaderView_ViewBinding(QuoteHeaderView target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.sumHeadTxt, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteHeaderView target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
