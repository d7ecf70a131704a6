/*
 * Binds a menu entry row holder to its layout. The constructor looks up the icon, label, "new"
 * badge and pin button by id, casts each to its widget type and stores it in the holder; unbind
 * drops all four and rejects a second call.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class MyMenuListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyMenuListAdapter.ItemViewHolder target;

  @UiThread
  public MyMenuListAdapter$ItemViewHolder_ViewBinding(MyMenuListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time instead of
    // leaving a null field for onBindViewHolder to trip over.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
    target.imageBadgeNew = Utils.findRequiredViewAsType(source, R.id.image_badge_new, "field 'imageBadgeNew'", ImageView.class);
    target.imagePin = Utils.findRequiredViewAsType(source, R.id.image_pin, "field 'imagePin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMenuListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textItem = null;
    target.imageBadgeNew = null;
    target.imagePin = null;
  }
}
