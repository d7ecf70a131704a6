package app.pagemenu;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import alert.criteria.MainThreadCallback;
import alert.criteria.NotificationSettingsFragment;

import app.dialog2.DialogHelper;
import app.dialog3.DisclaimerDialog;
import app.portfolio3.DealSumFragment;

/**
 * One Runnable serves several unrelated targets. The kind chooses the cast, so the target must
 * match its kind.
 */
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Always kind 6. The two long values are not kept.
     */
    public RunnableTask(com.facebook.f_2.b_2 callback, long current, long total) {
        this.kind = 6;
        this.target = callback;
    }

    public RunnableTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DisclaimerCallback disclaimerCallback = (DisclaimerCallback) this.target;
                // Kind 0 expects a DisclaimerCallback and shows a fixed retry message.
                DialogHelper.showError(disclaimerCallback.fragment.getContext(), "Please try again!");
                return;
            case 1:
                SideSheetBehavior.d_2 settleRunnable = (SideSheetBehavior.d_2) this.target;
                // Cleared first, so the runnable counts as not pending before it decides whether
                // to run again.
                settleRunnable.b = false;
                SideSheetBehavior sideSheetBehavior = settleRunnable.this$0;
                a1.c_2 dragHelper = sideSheetBehavior.q;
                // While the drag helper keeps settling, the same runnable is resubmitted with the
                // same state.
                if (dragHelper != null && dragHelper.f()) {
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
            // Kind 3 expects a View and clears its pressed state.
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
                // Kind 5 shows the notification disclaimer with the settings fragment as its
                // listener.
                DisclaimerDialog disclaimerDialog = new DisclaimerDialog();
                disclaimerDialog.listener = notificationSettingsFragment;
                disclaimerDialog.show(notificationSettingsFragment.activity.getSupportFragmentManager(), "NotiDisclaimerDialogFragment");
                return;
            // Every other kind, including 6, casts the target through both types.
            default:
                ((com.facebook.f_2.e_2) (com.facebook.f_2.b_2) this.target).a();
                return;
        }
    }
}
