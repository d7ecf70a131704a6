/*
 * Fills the fragment's detail text and favourite list fields from the inflated layout and clears
 * them again on unbind. Each lookup throws if the id is missing or has the wrong view type, and
 * the message names the field.
 */
package com.brabetix.streaming.share.favorite.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectFavouriteFragment_ViewBinding implements Unbinder {
  private SelectFavouriteFragment target;

  @UiThread
  public SelectFavouriteFragment_ViewBinding(SelectFavouriteFragment target, View source) {
    this.target = target;

    target.detailText = Utils.findRequiredViewAsType(source, R.id.favorite_detail_text, "field 'detailText'", TextView.class);
    target.favoriteList = Utils.findRequiredViewAsType(source, R.id.favorite_list, "field 'favoriteList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFavouriteFragment target = this.target;
    // unbind works only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailText = null;
    target.favoriteList = null;
  }
}
