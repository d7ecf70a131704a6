/*
 * Shows a bottom sheet with a title, a close button and a list of titled items. The caller sets
 * title and items before the dialog is created; onCreateDialog inflates the layout, binds views,
 * wraps it in the sheet dialog and hands the items to a fresh CommonItemAdapter. The sheet cannot
 * be dismissed by back or outside taps, so the close button is the way out.
 */
package com.brabetix.streaming.moremenu.optioninfo.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CommonItemDialog<T extends oa.TitledItem> extends BottomSheetDialogFragment {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tv_title) TextView tvTitle;

    public BottomSheetDialog bottomSheetDialog;
    public CommonItemAdapter<T> adapter;
    public ItemSelectListener<T> itemSelectListener;
    public List<T> items = new ArrayList<>();
    public String title = "";

    public interface ItemSelectListener<T extends oa.TitledItem> {
        void onItemSelected(T item);
    }

    @OnClick(R.id.btn_close)
    public void clickClose() {
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_custom, null);
        ButterKnife.bind(this, view);

        // The super call builds the sheet dialog; the inflated view then replaces its content.
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setContentView(view);
        // With cancelable false, only the close button's dismiss() closes the sheet.
        setCancelable(false);

        this.setRetainInstance(true);

        this.adapter = new CommonItemAdapter<>();
        // The adapter's selection callback is built with a reference to this dialog.
        adapter.listener = new t3.MoreInfoDataListener(this, 15);
        recyclerView.setAdapter(adapter);
        tvTitle.setText(title);
        adapter.selectedItem = null;
        // The adapter gets this dialog's list object itself, not a copy, so changes to one are
        // seen by the other.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        return bottomSheetDialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        // onStart runs after onCreateDialog, so bottomSheetDialog is already set when its behavior
        // is used here.
        super.onStart();
        // open the sheet fully expanded
        bottomSheetDialog.getBehavior().setState(3);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
