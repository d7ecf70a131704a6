/*
 * Connects the success dialog's checkbox field and its two click handlers to views in the inflated
 * layout, and undoes those links on unbind. Construction looks up required views, so a layout
 * lacking any of the three ids fails at bind time. The clickable views are kept so that unbind can
 * detach their listeners. Unbind may run only once.
 */
package com.brabetix.streaming.mymenu.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class FollowingSuccessDialogFragment_ViewBinding implements Unbinder {
  private FollowingSuccessDialogFragment target;

  private View okView;

  private View dontShowAgainView;

  @UiThread
  public FollowingSuccessDialogFragment_ViewBinding(final FollowingSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'clickOk'");
    okView = view;
    // ButterKnife's debouncing listener drops a click that arrives before it re-enables itself on
    // the main thread, so a quick double tap runs clickOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.dont_show_again, "method 'clickDontShowAgain'");
    dontShowAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDontShowAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingSuccessDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind hit the exception above.
    this.target = null;

    target.checkBox = null;

    okView.setOnClickListener(null);
    okView = null;
    dontShowAgainView.setOnClickListener(null);
    dontShowAgainView = null;
  }
}
