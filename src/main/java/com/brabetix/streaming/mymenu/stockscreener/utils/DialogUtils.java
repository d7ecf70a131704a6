package com.brabetix.streaming.mymenu.stockscreener.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Keyboard and choice-dialog helpers of the stock screener edit screens.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Hides the soft keyboard shown for the view's window; a null activity or view does nothing. */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A dialog listing the options; a tap calls listener with the option's index and closes the
     * dialog. Nothing is shown without an activity.
     */
    public static void showSingleChoiceDialog(Activity activity, String title, String[] options,
                                              DialogInterface.OnClickListener listener) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(options, listener)
                .show();
    }

    /** Hides the soft keyboard shown for the view's window; a null view does nothing. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
