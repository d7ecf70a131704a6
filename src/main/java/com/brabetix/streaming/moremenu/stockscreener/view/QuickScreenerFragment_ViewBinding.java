/*
 * Looks up QuickScreenerFragment's recycler and progress view by id and nulls them on unbind.
 * Unbind works only once: a second call throws IllegalStateException because the target has
 * already been cleared.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class QuickScreenerFragment_ViewBinding implements Unbinder {
  public QuickScreenerFragment target;

  public QuickScreenerFragment_ViewBinding(QuickScreenerFragment target, View source) {
    this.target = target;

    // The quoted text names the field as spelled, so a failed lookup reports "screenderRecycler".
    target.screenderRecycler = Utils.findRequiredViewAsType(source, R.id.screener_recycler_view, "field 'screenderRecycler'", RecyclerView.class);
    target.progressView = Utils.findRequiredView(source, R.id.screener_loading, "field 'progressView'");
  }

  @Override
  public final void unbind() {
    QuickScreenerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenderRecycler = null;
    target.progressView = null;
  }
}
