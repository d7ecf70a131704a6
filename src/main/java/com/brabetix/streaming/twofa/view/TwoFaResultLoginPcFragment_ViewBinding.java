/*
 * Binds TwoFaResultLoginPcFragment's title and icon and sends continue-button taps to
 * clickContinue. It keeps that button so unbind can remove its listener after clearing the
 * fragment's fields.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class TwoFaResultLoginPcFragment_ViewBinding implements Unbinder {
  public TwoFaResultLoginPcFragment target;

  public View viewContinue;

  @UiThread
  public TwoFaResultLoginPcFragment_ViewBinding(final TwoFaResultLoginPcFragment target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_continue, "method 'clickContinue'");
    viewContinue = view;
    // The debouncing wrapper lets one tap through and ignores rapid repeats, so a quick double tap
    // calls clickContinue only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFaResultLoginPcFragment target = this.target;
    // target is set to null before the cleanup, so a repeated unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imageIcon = null;

    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
