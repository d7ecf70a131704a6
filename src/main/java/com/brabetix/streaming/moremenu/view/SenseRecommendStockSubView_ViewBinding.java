/*
 * Binds one stock row's views: the suggest image, the symbol, target, cut, resistance and support
 * texts, and a bottom line view. The constructor assigns each field from source and fails with
 * IllegalStateException on a missing id or a wrong type. unbind nulls them all and throws if it is
 * called a second time.
 */
package com.brabetix.streaming.moremenu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SenseRecommendStockSubView_ViewBinding implements Unbinder {
  public SenseRecommendStockSubView target;

  public SenseRecommendStockSubView_ViewBinding(SenseRecommendStockSubView target, View source) {
    this.target = target;

    target.suggestView = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggestView'", ImageView.class);
    target.symbolView = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbolView'", TextView.class);
    target.targetView = Utils.findRequiredViewAsType(source, R.id.target, "field 'targetView'", TextView.class);
    target.cutView = Utils.findRequiredViewAsType(source, R.id.cut, "field 'cutView'", TextView.class);
    target.resistanceView = Utils.findRequiredViewAsType(source, R.id.resistance, "field 'resistanceView'", TextView.class);
    target.supportView = Utils.findRequiredViewAsType(source, R.id.support, "field 'supportView'", TextView.class);
    // bottomLine is kept as a plain View, so it is found without a type check.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public final void unbind() {
    SenseRecommendStockSubView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check reject a second unbind.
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
