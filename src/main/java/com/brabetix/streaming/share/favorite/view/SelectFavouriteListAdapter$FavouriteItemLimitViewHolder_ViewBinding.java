/*
 * Fills a favourite row holder's name and limit text views from the row layout and clears them on
 * unbind. Each lookup throws if the id is missing or is not a TextView, and the message names the
 * field it was meant for.
 */
package com.brabetix.streaming.share.favorite.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectFavouriteListAdapter$FavouriteItemLimitViewHolder_ViewBinding implements Unbinder {
  private SelectFavouriteListAdapter.FavouriteItemLimitViewHolder target;

  @UiThread
  public SelectFavouriteListAdapter$FavouriteItemLimitViewHolder_ViewBinding(SelectFavouriteListAdapter.FavouriteItemLimitViewHolder target,
      View source) {
    this.target = target;

    target.favouriteName = Utils.findRequiredViewAsType(source, R.id.favourite_name, "field 'favouriteName'", TextView.class);
    target.favouriteLimit = Utils.findRequiredViewAsType(source, R.id.favourite_limit, "field 'favouriteLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFavouriteListAdapter.FavouriteItemLimitViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favouriteName = null;
    target.favouriteLimit = null;
  }
}
