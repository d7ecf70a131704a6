/*
 * Binds the three views of a menu row holder by id and type, and clears them again on unbind; the
 * constructor must run before the holder's fields are read, and unbind may run only once.
 */
package com.brabetix.streaming.moremenu.pagemenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PageMenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  public PageMenuAdapter.MenuViewHolder target;

  @UiThread
  public PageMenuAdapter$MenuViewHolder_ViewBinding(PageMenuAdapter.MenuViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a renamed
    // layout id fails when the holder is built rather than later.
    target.menuImageView = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'menuImageView'", ImageView.class);
    target.menuTextView = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'menuTextView'", TextView.class);
    target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'badgeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageMenuAdapter.MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuImageView = null;
    target.menuTextView = null;
    target.badgeTextView = null;
  }
}
