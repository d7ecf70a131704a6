/*
 * Looks up the checkbox, the read-only and editable symbol views and the delete icon of one
 * criteria row by id and assigns them to a StockHolder; unbind nulls all four.
 */
package com.brabetix.streaming.moremenu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiStockSummaryCriteriaAdapter$StockHolder_ViewBinding implements Unbinder {
    public NotiStockSummaryCriteriaAdapter.StockHolder target;

    public NotiStockSummaryCriteriaAdapter$StockHolder_ViewBinding(NotiStockSummaryCriteriaAdapter.StockHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes ButterKnife throw
        // while the holder is built.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.txtSymbol = Utils.findRequiredViewAsType(source, R.id.txt_symbol, "field 'txtSymbol'", TextView.class);
        target.editSymbol = Utils.findRequiredViewAsType(source, R.id.edit_symbol, "field 'editSymbol'", TextView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    }

    @Override
    public final void unbind() {
        NotiStockSummaryCriteriaAdapter.StockHolder target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.txtSymbol = null;
        target.editSymbol = null;
        target.imgDelete = null;
    }
}
