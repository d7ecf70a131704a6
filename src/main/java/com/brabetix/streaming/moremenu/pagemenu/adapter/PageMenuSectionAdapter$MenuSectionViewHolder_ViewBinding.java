/*
 * Looks up the header text, the info icon and the nested item list of a section row holder,
 * failing at once if any is missing, and drops all three references on unbind.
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
import com.brabetix.streaming.view.CustomRecyclerView;

public class PageMenuSectionAdapter$MenuSectionViewHolder_ViewBinding implements Unbinder {
  public PageMenuSectionAdapter.MenuSectionViewHolder target;

  @UiThread
  public PageMenuSectionAdapter$MenuSectionViewHolder_ViewBinding(
      PageMenuSectionAdapter.MenuSectionViewHolder target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'headerTextView'", TextView.class);
    target.infoImageView = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'infoImageView'", ImageView.class);
    // The nested list must be a CustomRecyclerView in the section layout; the section adapter
    // installs a fresh item adapter and touch listener on it at each bind.
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'menuRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageMenuSectionAdapter.MenuSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared after target is nulled, so a holder that the list keeps no longer
    // refers to its views.
    target.headerTextView = null;
    target.infoImageView = null;
    target.menuRecyclerView = null;
  }
}
