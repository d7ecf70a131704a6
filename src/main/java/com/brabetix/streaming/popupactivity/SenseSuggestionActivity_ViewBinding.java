/*
 * Binds the suggestion popup's text, two buttons and separator line to its activity by id; unbind
 * clears those four fields again, and no listeners are attached.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

public class SenseSuggestionActivity_ViewBinding implements Unbinder {
  public SenseSuggestionActivity target;

  public SenseSuggestionActivity_ViewBinding(SenseSuggestionActivity target, View source) {
    this.target = target;

    target.suggestionText = Utils.findRequiredViewAsType(source, R.id.suggestion_text, "field 'suggestionText'", StreamingTextView.class);
    // close_btn and to_noti_setting_btn are cast to StreamingTextView, so in this layout they must
    // be that text view type.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'",
        StreamingTextView.class);
    target.settingBtn = Utils.findRequiredViewAsType(source, R.id.to_noti_setting_btn, "field 'settingBtn'",
        StreamingTextView.class);
    // sepLine is taken as a plain View, so no type check is made for it.
    target.sepLine = Utils.findRequiredView(source, R.id.sep_line, "field 'sepLine'");
  }

  @Override
  public final void unbind() {
    SenseSuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionText = null;
    target.closeBtn = null;
    target.settingBtn = null;
    target.sepLine = null;
  }
}
