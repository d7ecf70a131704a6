package com.brabetix.streaming.mymenu.dca.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds the one progress dialog that the DCA screens show while a request runs.
 */
public final class DcaUtil {
    private static DcaUtil instance;
    private ProgressDialog progressDialog;

    private DcaUtil() {
    }

    public static synchronized DcaUtil getInstance() {
        if (instance == null) {
            instance = new DcaUtil();
        }
        return instance;
    }

    /** Replaces a dialog that is still open. */
    public void showProgress(Context context, String title, String message) {
        hideProgress();
        progressDialog = ProgressDialog.show(context, title, message, true, false);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void dismissLoading() {
        hideProgress();
    }

    public void clear() {
        hideProgress();
    }
}
