/*
 * Finds the icon, the label and the two favorite-state groups by id and assigns them to
 * ItemFavoriteMenuView. Every lookup is required, so a missing id fails at bind time. unbind
 * clears all four fields and throws if called a second time.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ItemFavoriteMenuView_ViewBinding implements Unbinder {
  private ItemFavoriteMenuView target;

  @UiThread
  public ItemFavoriteMenuView_ViewBinding(ItemFavoriteMenuView target, View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textMenu = Utils.findRequiredViewAsType(source, R.id.text_menu, "field 'textMenu'", TextView.class);
    // The two groups are bound as plain View because setItem only toggles their visibility.
    target.groupFavoriteInactive = Utils.findRequiredView(source, R.id.group_favorite_inactive, "field 'groupFavoriteInactive'");
    target.groupFavoriteActive = Utils.findRequiredView(source, R.id.group_favorite_active, "field 'groupFavoriteActive'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFavoriteMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textMenu = null;
    target.groupFavoriteInactive = null;
    target.groupFavoriteActive = null;
  }
}
