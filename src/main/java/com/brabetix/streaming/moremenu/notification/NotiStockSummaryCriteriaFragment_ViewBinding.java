/*
 * Binds the criteria fragment to its inflated layout. The title text and the recycler view are
 * looked up by ID and stored in the fragment, and the back and save views get debouncing listeners
 * that call back and save. unbind clears those fields and listeners once, and calling it again
 * throws.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiStockSummaryCriteriaFragment_ViewBinding implements Unbinder {
  public NotiStockSummaryCriteriaFragment target;

  /**
   * Kept, together with saveView, only so that unbind can remove the listeners from these views.
   */
  public View backView;

  public View saveView;

  public NotiStockSummaryCriteriaFragment_ViewBinding(
      final NotiStockSummaryCriteriaFragment target, View source) {
    this.target = target;

    View view;
    target.txtStockSummaryCriteriaTitle = Utils.findRequiredViewAsType(source,
        R.id.txt_stock_summary_criteria_title, "field 'txtStockSummaryCriteriaTitle'", TextView.class);
    target.recyclerStockSummaryCriteria = Utils.findRequiredViewAsType(source,
        R.id.recycler_stock_summary_criteria, "field 'recyclerStockSummaryCriteria'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.noti_setting_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new SaveClickListener(
      target));
  }

  @Override
  public final void unbind() {
    NotiStockSummaryCriteriaFragment target = this.target;
    // target doubles as the bound flag and is nulled right after this check, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStockSummaryCriteriaTitle = null;
    target.recyclerStockSummaryCriteria = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
