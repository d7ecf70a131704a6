/*
 * Reacts to the outcome of an SSO login for a PageMenuFragment. Both outcomes post a runnable to
 * the activity's UI thread, so the work runs there whatever thread reports the result.
 */
package app.pagemenu;

import app.alert.CallbackTaskRunnable;
import app.task.EnableViewTask;

import b1.AppContextHolder;

import sso.SsoLauncher;

public final class ActivityResultCallback implements SsoLauncher.LoginListener {
    public final PageMenuFragment fragment;

    public ActivityResultCallback(PageMenuFragment pageMenuFragment) {
        this.fragment = pageMenuFragment;
    }

    @Override
    public final void onCancel() {
        this.fragment.requireActivity().runOnUiThread(new EnableViewTask(this, 3));
    }

    @Override
    public final void onSuccess(AppContextHolder appContextHolder) {
        // The holder is passed on to the runnable together with this listener.
        this.fragment.requireActivity().runOnUiThread(new CallbackTaskRunnable(1, this, appContextHolder));
    }
}
