/*
 * Holds the container layout and PIN input of the cancel dialog. CancelHolder_ViewBinding fills
 * both from the ids in the annotations.
 */
package com.brabetix.streaming.mymenu.dca.holder;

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
