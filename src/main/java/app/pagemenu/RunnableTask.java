/*
 * One Runnable type that runs one of seven unrelated UI jobs, chosen by kind, on a target cast to
 * the type that kind expects. Kind 0 shows the disclaimer retry error, 1 continues a side sheet
 * settle, and 2 passes false to a Sentry utility object. Kind 3 clears a view's pressed state, 4
 * ends a deal summary refresh, and 5 shows the notification disclaimer dialog. Any other kind
 * forwards stored progress to a GraphRequest callback.
 */
package app.pagemenu;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import alert.criteria.MainThreadCallback;
import alert.criteria.NotificationSettingsFragment;

import app.dialog2.DialogHelper;
import app.dialog3.DisclaimerDialog;
import app.portfolio3.DealSumFragment;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Only the progress constructor sets current and total; every other kind leaves them at zero.
     */
    private long current;
    private long total;

    /**
     * Always kind 6. The two long values are the progress handed to the callback.
     */
    public RunnableTask(com.facebook.GraphRequest.Callback callback, long current, long total) {
        this.kind = 6;
        this.target = callback;
        this.current = current;
        this.total = total;
    }

    /**
     * The target must match the type its kind expects, or run throws ClassCastException.
     */
    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DisclaimerCallback disclaimerCallback = (DisclaimerCallback) this.target;
                // Uses the fragment's context as it is when the UI thread runs this task.
                DialogHelper.showError(disclaimerCallback.fragment.getContext(), "Please try again!");
                return;
            case 1:
                // Flag b is cleared first. While ViewDragHelper.continueSettling(true) still
                // reports motion, method a is called again with the stored value. Once settling
                // stops, method x runs only if the behavior's field p equals 2.
                SideSheetBehavior.d_2 settleRunnable = (SideSheetBehavior.d_2) this.target;
                settleRunnable.b = false;
                SideSheetBehavior sideSheetBehavior = settleRunnable.this$0;
                androidx.customview.widget.ViewDragHelper dragHelper = sideSheetBehavior.q;
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleRunnable.a(settleRunnable.a);
                    return;
                } else if (sideSheetBehavior.p != 2) {
                    return;
                } else {
                    sideSheetBehavior.x(settleRunnable.a);
                    return;
                }
            case 2:
                ((io.sentry.android.core.internal.util.a_2) this.target).s(false);
                return;
            case 3:
                ((View) this.target).setPressed(false);
                return;
            case 4:
                DealSumFragment dealSumFragment = (DealSumFragment) this.target;
                dealSumFragment.summaryList.onRefreshComplete();
                return;
            case 5:
                MainThreadCallback mainThreadCallback = (MainThreadCallback) this.target;
                NotificationSettingsFragment notificationSettingsFragment = mainThreadCallback.fragment;
                // Builds a new dialog on each run, with the settings fragment as its listener, and
                // shows it under a fixed tag on the fragment's activity.
                DisclaimerDialog disclaimerDialog = new DisclaimerDialog();
                disclaimerDialog.listener = notificationSettingsFragment;
                disclaimerDialog.show(notificationSettingsFragment.activity.getSupportFragmentManager(), "NotiDisclaimerDialogFragment");
                return;
            default:
                ((com.facebook.GraphRequest.OnProgressCallback) (com.facebook.GraphRequest.Callback) this.target).onProgress(current, total);
                return;
        }
    }
}
