/*
 * Wires a DCAOrderDetailHolder instance to sixteen TextViews found by id in a source view, and
 * clears them again later. ButterKnife finds this class by its name when bind is called for that
 * holder and runs the two-argument constructor. unbind then releases the references. Every lookup
 * must succeed before the holder's fields can be used, so the layout passed as source has to
 * contain each id listed below.
 */
package com.brabetix.streaming.moremenu.dca.holder.orderdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

/**
 * Holds the bound object until unbind runs; null afterwards marks the bindings as cleared.
 */
public class DCAOrderDetailHolder_ViewBinding implements Unbinder {
  public DCAOrderDetailHolder target;

  public DCAOrderDetailHolder_ViewBinding(DCAOrderDetailHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView, and the
    // quoted field name goes into that error message. A layout missing any of these ids therefore
    // fails here rather than later, when a field is first read.
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
    target.txtFrequency = Utils.findRequiredViewAsType(source, R.id.txt_frequency, "field 'txtFrequency'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtSymbol = Utils.findRequiredViewAsType(source, R.id.txt_symbol, "field 'txtSymbol'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtEntryDate = Utils.findRequiredViewAsType(source, R.id.txt_entry_date, "field 'txtEntryDate'", TextView.class);
    target.txtEntryId = Utils.findRequiredViewAsType(source, R.id.txt_entry_id, "field 'txtEntryId'", TextView.class);
    target.txtDurationDate = Utils.findRequiredViewAsType(source, R.id.txt_duration_date, "field 'txtDurationDate'", TextView.class);
    target.txtNoOfTransaction = Utils.findRequiredViewAsType(source, R.id.txt_no_of_transaction, "field 'txtNoOfTransaction'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtMeaning = Utils.findRequiredViewAsType(source, R.id.txt_meaning, "field 'txtMeaning'", TextView.class);
    target.txtMatchedAvgPrice = Utils.findRequiredViewAsType(source, R.id.txt_matched_avg_price, "field 'txtMatchedAvgPrice'", TextView.class);
    target.txtMatchedVolumn = Utils.findRequiredViewAsType(source, R.id.txt_matched_volumn, "field 'txtMatchedVolumn'", TextView.class);
    target.txtCancelId = Utils.findRequiredViewAsType(source, R.id.txt_cancel_id, "field 'txtCancelId'", TextView.class);
    target.txtCancelDate = Utils.findRequiredViewAsType(source, R.id.txt_cancel_date, "field 'txtCancelDate'", TextView.class);
  }

  @Override
  public final void unbind() {
    DCAOrderDetailHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views, so the holder no longer keeps
    // them reachable.
    target.txtOrderNo = null;
    target.txtFrequency = null;
    target.txtTime = null;
    target.txtAccount = null;
    target.txtSymbol = null;
    target.txtAmount = null;
    target.txtEntryDate = null;
    target.txtEntryId = null;
    target.txtDurationDate = null;
    target.txtNoOfTransaction = null;
    target.txtStatus = null;
    target.txtMeaning = null;
    target.txtMatchedAvgPrice = null;
    target.txtMatchedVolumn = null;
    target.txtCancelId = null;
    target.txtCancelDate = null;
  }
}
