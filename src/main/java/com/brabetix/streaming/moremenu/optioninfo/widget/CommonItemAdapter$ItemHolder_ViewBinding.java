/*
 * Binds one list row's views into a CommonItemAdapter.ItemHolder and clears them again. The
 * constructor looks up the selection icon and the title text by resource id and fails if either is
 * absent or of the wrong type; unbind nulls both fields.
 */
package com.brabetix.streaming.moremenu.optioninfo.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CommonItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  public CommonItemAdapter.ItemHolder target;

  public CommonItemAdapter$ItemHolder_ViewBinding(CommonItemAdapter.ItemHolder target, View source) {
    this.target = target;

    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.imgSelected, "field 'imgSelected'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public final void unbind() {
    CommonItemAdapter.ItemHolder target = this.target;
    // Only the first unbind succeeds, because the target reference is cleared right after this
    // check and a second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelected = null;
    target.tvTitleName = null;
  }
}
