// Main-thread task that the code names under this library package but that the served firebase-perf does not have
// (it sits here because the code names it here and uses app classes). Kind 7: when the quick price dialog's
// price field loses focus, its scroll parent goes back to the top, undoing the scroll made to show the dialog.
package com.google.firebase.perf.metrics;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            QuickPriceDialog dialog = (QuickPriceDialog) target;
            if (dialog.scrollParent != null) {
                dialog.scrollParent.smoothScrollTo(0, 0);
            }
        }
    }
}
