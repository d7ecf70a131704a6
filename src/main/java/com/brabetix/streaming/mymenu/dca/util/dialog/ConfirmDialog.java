package com.brabetix.streaming.mymenu.dca.util.dialog;

import android.app.Activity;

import com.brabetix.streaming.mymenu.dca.presenter.DCAInitialDataPresenter;

/** The order confirmation dialog's context: the activity it shows on and the presenter that sends the order. */
public class ConfirmDialog {
    public final Activity activity;
    public final DCAInitialDataPresenter presenter;

    public ConfirmDialog(Activity activity, DCAInitialDataPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
