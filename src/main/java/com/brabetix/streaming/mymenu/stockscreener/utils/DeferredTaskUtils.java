package com.brabetix.streaming.mymenu.stockscreener.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brabetix.streaming.R;

/**
 * Alert and confirm dialogs that run a task after the user presses OK. A null task makes OK only
 * close the dialog.
 */
public final class DeferredTaskUtils {

    /**
     * Work to run once the dialog is confirmed. run calls scrollToView unless overridden, so a
     * task can override either one.
     */
    public abstract static class DeferredTask implements Runnable {
        @Override
        public void run() {
            scrollToView();
        }

        public void scrollToView() {
        }
    }

    public static void showAlert(Context context, String title, String message, DeferredTask task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new TaskClickListener(task));
        builder.show();
    }

    public static void showAlertDialog(Context context, String title, String message, DeferredTask task) {
        showAlert(context, title, message, task);
    }

    /**
     * Like showAlert with a Cancel button that only closes the dialog.
     */
    public static void showConfirm(Context context, String title, String message, DeferredTask task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new TaskClickListener(task));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    static final class TaskClickListener implements DialogInterface.OnClickListener {
        final DeferredTask task;

        TaskClickListener(DeferredTask task) {
            this.task = task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (task != null) {
                task.run();
            }
        }
    }
}
