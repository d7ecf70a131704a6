/*
 * Holds two container views and their text views, named current and other active.
 * RowDCASymbolHolder_ViewBinding fills all four.
 */
package com.brabetix.streaming.mymenu.dca.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brabetix.streaming.R;

public class RowDCASymbolHolder {
    /**
     * Typed as a plain View, so any kind of view under this id can be bound.
     */
    @BindView(R.id.linear_layout_current_active)
    public View linearLayoutCurrentActive;

    @BindView(R.id.text_view_current_acc_active)
    public TextView textViewCurrentAccActive;

    @BindView(R.id.linear_layout_other_active)
    public View linearLayoutOtherActive;

    @BindView(R.id.text_view_other_acc_active)
    public TextView textViewOtherAccActive;
}
