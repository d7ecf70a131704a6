/*
 * Binds the four NewsListItem child views by id into its package-private fields and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has another type, and the
 * message names the field.
 */
package com.brabetix.streaming.moremenu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NewsListItem_ViewBinding implements Unbinder {
  public NewsListItem target;

  public NewsListItem_ViewBinding(NewsListItem target, View source) {
    this.target = target;

    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.mo_news_time, "field 'timeLabel'", TextView.class);
    target.clipImage = Utils.findRequiredViewAsType(source, R.id.mo_news_clip, "field 'clipImage'", ImageView.class);
    target.symbolLabel = Utils.findRequiredViewAsType(source, R.id.mo_news_symbol, "field 'symbolLabel'", TextView.class);
    target.headlineLabel = Utils.findRequiredViewAsType(source, R.id.mo_news_detail_header, "field 'headlineLabel'", TextView.class);
  }

  @Override
  public final void unbind() {
    NewsListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw.
    this.target = null;

    target.timeLabel = null;
    target.clipImage = null;
    target.symbolLabel = null;
    target.headlineLabel = null;
  }
}
