/*
 * Binds the screener name and description text views of a screener list row to the row's view
 * holder, and clears those fields again on unbind.
 */
package com.brabetix.streaming.moremenu.stockscreener.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class MyScreenerListAdapter$ScreenerViewHolder_ViewBinding implements Unbinder {
  public MyScreenerListAdapter.ScreenerViewHolder target;

  @UiThread
  public MyScreenerListAdapter$ScreenerViewHolder_ViewBinding(MyScreenerListAdapter.ScreenerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message that names the quoted field if the layout has no
    // view with this id, or if the view is not a StreamingTextView.
    target.screenerName = Utils.findRequiredViewAsType(source, R.id.screener_name, "field 'screenerName'", StreamingTextView.class);
    target.screenerDescription = Utils.findRequiredViewAsType(source, R.id.screener_description, "field 'screenerDescription'", StreamingTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScreenerListAdapter.ScreenerViewHolder target = this.target;
    // A binding can be cleared only once, because the first unbind drops the target reference; a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenerName = null;
    target.screenerDescription = null;
  }
}
