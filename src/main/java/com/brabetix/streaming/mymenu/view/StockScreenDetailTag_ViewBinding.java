/*
 * Looks up the three tag icons of a StockScreenDetailTag by id and assigns them to its fields, and
 * clears them again on unbind. The same ids must exist in both the full and the compact layout,
 * because a missing id or a non-ImageView throws during the lookup. No click handlers are bound
 * here, so unbind only nulls fields.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class StockScreenDetailTag_ViewBinding implements Unbinder {
  private StockScreenDetailTag target;

  @UiThread
  public StockScreenDetailTag_ViewBinding(final StockScreenDetailTag target, View source) {
    // Non-null while bound; unbind nulls it, and a second unbind call then throws.
    this.target = target;

    target.tagGrowth = Utils.findRequiredViewAsType(source, R.id.tag_growth, "field 'tagGrowth'", ImageView.class);
    target.tagValue = Utils.findRequiredViewAsType(source, R.id.tag_value, "field 'tagValue'", ImageView.class);
    target.tagMomentum = Utils.findRequiredViewAsType(source, R.id.tag_momentum, "field 'tagMomentum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockScreenDetailTag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing marks this binding as used up, even though the clearing
    // follows.
    this.target = null;

    target.tagGrowth = null;
    target.tagValue = null;
    target.tagMomentum = null;
  }
}
