/*
 * Finds a news list item's four child views by id in the given source view and stores them, cast
 * to their declared types, in the item's public fields. unbind sets those fields back to null and
 * can run only once, because a repeat call finds target already null and throws
 * IllegalStateException.
 */
package com.brabetix.streaming.mymenu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NewsListItem_ViewBinding implements Unbinder {
    private NewsListItem target;

    @UiThread
    public NewsListItem_ViewBinding(NewsListItem target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id in source fails here during construction rather
        // than surfacing later as a null field.
        target.timeLabel = Utils.findRequiredViewAsType(source, R.id.mo_news_time, "field 'timeLabel'", TextView.class);
        target.clipImage = Utils.findRequiredViewAsType(source, R.id.mo_news_clip, "field 'clipImage'", ImageView.class);
        target.symbolLabel = Utils.findRequiredViewAsType(source, R.id.mo_news_symbol, "field 'symbolLabel'", TextView.class);
        target.headlineLabel = Utils.findRequiredViewAsType(source, R.id.mo_news_detail_header, "field 'headlineLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsListItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeLabel = null;
        target.clipImage = null;
        target.symbolLabel = null;
        target.headlineLabel = null;

    }
}
