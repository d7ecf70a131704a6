/*
 * Binds the menu list screen: it stores the RecyclerView, wires three favorite slots so each click
 * calls onClickFavorite with the clicked view, and also gathers those same three views into the
 * itemFavoriteMenuView array. unbind reverses this by clearing the screen's fields and removing
 * the three click listeners. The view references are kept in fields only so unbind can detach the
 * listeners it set.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.view.ItemFavoriteMenuView;

public class MyMenuListFragment_ViewBinding implements Unbinder {
  private MyMenuListFragment target;

  private View favoriteItem1View;

  private View favoriteItem2View;

  private View favoriteItem3View;

  @UiThread
  public MyMenuListFragment_ViewBinding(final MyMenuListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.favorite_item_1, "method 'onClickFavorite'");
    favoriteItem1View = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one tap calls
    // onClickFavorite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFavorite(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_item_2, "method 'onClickFavorite'");
    favoriteItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFavorite(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_item_3, "method 'onClickFavorite'");
    favoriteItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFavorite(clickedView);
      }
    });
    // The array keeps the layout order of slots 1 to 3; since each lookup is required, none of the
    // entries filtered for null is ever missing.
    target.itemFavoriteMenuView = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.favorite_item_1, "field 'itemFavoriteMenuView'", ItemFavoriteMenuView.class), 
        Utils.findRequiredViewAsType(source, R.id.favorite_item_2, "field 'itemFavoriteMenuView'", ItemFavoriteMenuView.class), 
        Utils.findRequiredViewAsType(source, R.id.favorite_item_3, "field 'itemFavoriteMenuView'", ItemFavoriteMenuView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMenuListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.itemFavoriteMenuView = null;

    // Detaching the listeners stops the views from calling back into a screen that is being torn
    // down.
    favoriteItem1View.setOnClickListener(null);
    favoriteItem1View = null;
    favoriteItem2View.setOnClickListener(null);
    favoriteItem2View = null;
    favoriteItem3View.setOnClickListener(null);
    favoriteItem3View = null;
  }
}
