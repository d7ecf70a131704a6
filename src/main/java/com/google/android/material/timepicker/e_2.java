// Main-thread task that the code names under this library package but that the served material library does not
// have (it sits here because the code names it here and uses app classes), chosen by kind. Kind 7 ends the pull to
// refresh of a portfolio list whose account info is not known. Kind 8 is AlertCriteriaFragment's failed save: the
// dialog closes and the failure is published; the rows keep the edits. Kind 2 (LoginPcByQrFragment) belongs to another
// screen and is not written yet.
package com.google.android.material.timepicker;

import com.brabetix.streaming.view.listview.RefreshListView;

public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((RefreshListView) target).onRefreshComplete();
        } else if (kind == 8) {
            alert.criteria.AlertCriteriaFragment.SaveListener failed = (alert.criteria.AlertCriteriaFragment.SaveListener) target;
            failed.dialog.dismiss();
            androidx.activity.UiText.showError("Update Notification Setting fail.", (app.message.RealtimeDispatcher) failed.owner.apiHolder.helper);
        }
    }
}
