/*
 * Binds the footer row holder of the menu list adapter to its layout: the constructor looks up the
 * logout button by id and stores it in the holder, and unbind clears that field again.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class MyMenuListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MyMenuListAdapter.FooterViewHolder target;

  @UiThread
  public MyMenuListAdapter$FooterViewHolder_ViewBinding(MyMenuListAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.logoutButton = Utils.findRequiredView(source, R.id.bottom_logout_btn, "field 'logoutButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMenuListAdapter.FooterViewHolder target = this.target;
    // Because target is nulled below, a second unbind call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutButton = null;
  }
}
