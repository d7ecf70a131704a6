/*
 * Connects CondiSeosMainFragment to its inflated view by setting the no-permission group and tab
 * strip fields from their ids. It routes back-button clicks to backToMore through a debouncing
 * listener. unbind clears those fields and the listener, and may run only once.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CondiSeosMainFragment_ViewBinding implements Unbinder {
  private CondiSeosMainFragment target;

  private View viewBackButton;

  @UiThread
  public CondiSeosMainFragment_ViewBinding(final CondiSeosMainFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the message names the field.
    target.groupNoPermission = Utils.findRequiredView(source, R.id.group_no_permission, "field 'groupNoPermission'");
    target.tab = Utils.findRequiredView(source, R.id.stl_menu, "field 'tab'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backToMore'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CondiSeosMainFragment target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNoPermission = null;
    target.tab = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
