/*
 * Binds MoreInfoDialog's close button and info list from its view and clears them again. Each
 * lookup requires the view to exist with the stated type, or the constructor throws. unbind nulls
 * both fields and may run only once.
 */
package com.brabetix.streaming.realtime.quote.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class MoreInfoDialog_ViewBinding implements Unbinder {
  public MoreInfoDialog target;

  @UiThread
  public MoreInfoDialog_ViewBinding(MoreInfoDialog target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", Button.class);
    target.rvMoreInfo = Utils.findRequiredViewAsType(source, R.id.rv_more_info, "field 'rvMoreInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a repeat unbind throws instead of clearing twice.
    this.target = null;

    target.closeButton = null;
    target.rvMoreInfo = null;
  }
}
