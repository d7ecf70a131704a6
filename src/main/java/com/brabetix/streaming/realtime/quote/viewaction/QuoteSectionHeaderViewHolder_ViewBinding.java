/*
 * Fills the header's title text and expand-icon fields from the row view, and clears them on
 * unbind.
 */
package com.brabetix.streaming.realtime.quote.viewaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuoteSectionHeaderViewHolder_ViewBinding implements Unbinder {
  public QuoteSectionHeaderViewHolder target;

  public QuoteSectionHeaderViewHolder_ViewBinding(QuoteSectionHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.imgExpand, "field 'imgExpand'", ImageView.class);
  }

  @Override
  public final void unbind() {
    QuoteSectionHeaderViewHolder target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to these views.
    target.text = null;
    target.imgExpand = null;
  }
}
