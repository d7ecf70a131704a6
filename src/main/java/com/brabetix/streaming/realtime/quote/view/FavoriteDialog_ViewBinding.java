/*
 * Binds FavoriteDialog's close button and favorite list from its view and clears them again. Each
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

public class FavoriteDialog_ViewBinding implements Unbinder {
  public FavoriteDialog target;

  @UiThread
  public FavoriteDialog_ViewBinding(FavoriteDialog target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", Button.class);
    target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'rvFavorite'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a repeat unbind throws instead of clearing twice.
    this.target = null;

    target.closeButton = null;
    target.rvFavorite = null;
  }
}
