/*
 * Wires the three views of a favorite row into a FavoriteAdapter.SimulateHolder and clears them
 * again. The constructor looks up each view by id in the row and stores it on the holder, and it
 * throws if one is missing. unbind drops those references and refuses a second call.
 */
package com.brabetix.streaming.realtime.quote.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class FavoriteAdapter$SimulateHolder_ViewBinding implements Unbinder {
  public FavoriteAdapter.SimulateHolder holder;

  @UiThread
  public FavoriteAdapter$SimulateHolder_ViewBinding(FavoriteAdapter.SimulateHolder holder,
      View source) {
    this.holder = holder;

    holder.layoutFavorite = Utils.findRequiredView(source, R.id.layoutFavorite, "field 'layoutFavorite'");
    holder.imgSelected = Utils.findRequiredViewAsType(source, R.id.imgSelected, "field 'imgSelected'", ImageView.class);
    holder.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAdapter.SimulateHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeat unbind finds null and throws instead of running
    // twice.
    this.holder = null;

    holder.layoutFavorite = null;
    holder.imgSelected = null;
    holder.tvTitleName = null;
  }
}
