/*
 * Connects a SenseRecommendStockSubView to the views of its inflated layout under ButterKnife's
 * Unbinder contract. The constructor looks up each id under source and writes the result into the
 * target's fields. unbind clears the same fields, so the target no longer holds those views.
 */
package com.brabetix.streaming.mymenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseRecommendStockSubView_ViewBinding implements Unbinder {
  private SenseRecommendStockSubView target;

  @UiThread
  public SenseRecommendStockSubView_ViewBinding(SenseRecommendStockSubView target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing under source or the view has another class, so
    // a layout change fails here instead of leaving a null field.
    target.suggestView = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggestView'", ImageView.class);
    target.symbolView = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbolView'", TextView.class);
    target.targetView = Utils.findRequiredViewAsType(source, R.id.target, "field 'targetView'", TextView.class);
    target.cutView = Utils.findRequiredViewAsType(source, R.id.cut, "field 'cutView'", TextView.class);
    target.resistanceView = Utils.findRequiredViewAsType(source, R.id.resistance, "field 'resistanceView'", TextView.class);
    target.supportView = Utils.findRequiredViewAsType(source, R.id.support, "field 'supportView'", TextView.class);
    // bottomLine uses the untyped lookup, so any View class satisfies it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseRecommendStockSubView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.suggestView = null;
    target.symbolView = null;
    target.targetView = null;
    target.cutView = null;
    target.resistanceView = null;
    target.supportView = null;
    target.bottomLine = null;
  }

}
