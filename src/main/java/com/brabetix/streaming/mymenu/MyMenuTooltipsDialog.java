package com.brabetix.streaming.mymenu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;

/**
 * Explains My Menu's favourites; the close button dismisses it.
 */
public class MyMenuTooltipsDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mymenu_tooltips, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.mymenu_tooltips_close)
    public void onClose() {
        dismiss();
    }
}
