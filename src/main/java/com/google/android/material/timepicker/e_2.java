// Main-thread task that the code names under this library package but that the served material library does not
// have (it sits here because the code names it here and uses app classes), chosen by kind. Kind 7 ends the pull to
// refresh of a portfolio list whose account info is not known. Kinds 2 (LoginPcByQrFragment) and 8
// (AlertCriteriaFragment) belong to other screens and are not written yet.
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
        }
    }
}
