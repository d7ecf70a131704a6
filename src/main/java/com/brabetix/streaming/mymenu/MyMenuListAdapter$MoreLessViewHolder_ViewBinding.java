/*
 * Binds the expand/collapse row holder to its layout. The constructor stores the label and arrow
 * icon found by id, and unbind clears them, so the holder stops holding its views.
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

public class MyMenuListAdapter$MoreLessViewHolder_ViewBinding implements Unbinder {
  private MyMenuListAdapter.MoreLessViewHolder target;

  @UiThread
  public MyMenuListAdapter$MoreLessViewHolder_ViewBinding(MyMenuListAdapter.MoreLessViewHolder target,
      View source) {
    this.target = target;

    target.textLabel = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'textLabel'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMenuListAdapter.MoreLessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail before any field is
    // touched.
    this.target = null;

    target.textLabel = null;
    target.imageIcon = null;
  }
}
