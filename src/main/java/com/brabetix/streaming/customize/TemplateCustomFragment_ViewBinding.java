/*
 * Binds the FrameLayout that hosts the shared web view into a TemplateCustomFragment and nulls it
 * on unbind. The lookup throws if the id is missing or the view is not a FrameLayout, and a second
 * unbind throws because target is already cleared.
 */
package com.brabetix.streaming.customize;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class TemplateCustomFragment_ViewBinding implements Unbinder {
  public TemplateCustomFragment target;

  public TemplateCustomFragment_ViewBinding(TemplateCustomFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.main_fm_customize_webview, "field 'layout'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    TemplateCustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
