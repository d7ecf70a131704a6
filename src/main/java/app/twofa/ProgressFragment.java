/*
 * Base fragment that shows and dismisses an indeterminate Loading... progress dialog, printing and
 * swallowing any exception from either step.
 */
package app.twofa;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

public class ProgressFragment extends Fragment {

    public ProgressDialog progressDialog;

    public final void showProgress() {
        try {
            // Each call replaces the stored dialog reference with the newly shown one.
            progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismissProgress() {
        try {
            // Null until showProgress first succeeds, so dismissing before that does nothing.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The older 2FA screens' names for showProgress and dismissProgress. */
    public final void showLoading() {
        showProgress();
    }

    public final void hideLoading() {
        dismissProgress();
    }

    public final void hideProgress() {
        dismissProgress();
    }
}
