/*
 * Binds the group header row holder to its layout. The constructor finds the title text and the
 * tooltip icon by id and stores them, typed, in the holder's fields, and unbind clears both
 * fields.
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

public class MyMenuListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MyMenuListAdapter.HeaderViewHolder target;

  @UiThread
  public MyMenuListAdapter$HeaderViewHolder_ViewBinding(MyMenuListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'textHeader'", TextView.class);
    // The tooltip icon is bound for every header, but the adapter shows it only for one group
    // title and hides it for the rest.
    target.tooltipsBtn = Utils.findRequiredViewAsType(source, R.id.mymenu_tooltips_btn, "field 'tooltipsBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMenuListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
    target.tooltipsBtn = null;
  }
}
