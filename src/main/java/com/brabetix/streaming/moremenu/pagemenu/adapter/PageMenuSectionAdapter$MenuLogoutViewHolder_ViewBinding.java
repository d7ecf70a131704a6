/*
 * Binds the logout button of the logout row holder when the holder is built, and sets it back to
 * null on unbind.
 */
package com.brabetix.streaming.moremenu.pagemenu.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PageMenuSectionAdapter$MenuLogoutViewHolder_ViewBinding implements Unbinder {
  public PageMenuSectionAdapter.MenuLogoutViewHolder target;

  @UiThread
  public PageMenuSectionAdapter$MenuLogoutViewHolder_ViewBinding(
      PageMenuSectionAdapter.MenuLogoutViewHolder target, View source) {
    this.target = target;

    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageMenuSectionAdapter.MenuLogoutViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
  }
}
