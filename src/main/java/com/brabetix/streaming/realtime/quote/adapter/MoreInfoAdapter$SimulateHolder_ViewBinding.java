/*
 * Wires the two views of a more-info row into a MoreInfoAdapter.SimulateHolder and clears them
 * again. The constructor finds each required view by id and throws if one is absent. unbind nulls
 * the holder's fields and throws if called twice.
 */
package com.brabetix.streaming.realtime.quote.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class MoreInfoAdapter$SimulateHolder_ViewBinding implements Unbinder {
  public MoreInfoAdapter.SimulateHolder holder;

  @UiThread
  public MoreInfoAdapter$SimulateHolder_ViewBinding(MoreInfoAdapter.SimulateHolder holder,
      View source) {
    this.holder = holder;

    holder.layoutMoreInfo = Utils.findRequiredView(source, R.id.layoutMoreInfo, "field 'layoutMoreInfo'");
    holder.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoAdapter.SimulateHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Set to null first, so a second unbind throws before any field is touched.
    this.holder = null;

    holder.layoutMoreInfo = null;
    holder.tvTitleName = null;
  }
}
