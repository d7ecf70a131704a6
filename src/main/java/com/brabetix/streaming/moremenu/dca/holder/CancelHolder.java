/*
 * Holds the container layout and the PIN input field of a cancel dialog, which the matching
 * view-binding class fills in.
 */
package com.brabetix.streaming.moremenu.dca.holder;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brabetix.streaming.R;

public class CancelHolder {
    @BindView(R.id.linear_layout_container_cancel_dialog)
    public LinearLayout linearLayoutContainerCancelDialog;
    @BindView(R.id.pin_dca_cancel)
    public EditText pinDcaCancel;
}
