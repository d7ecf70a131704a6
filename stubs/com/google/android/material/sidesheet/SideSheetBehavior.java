// Stand-in for material's side sheet behaviour (not in the served material 1.4.0) as the settle task of
// app.pagemenu.RunnableTask (kind 1) reads it: p the sheet's state (2: settling), q the drag helper that moves the
// sheet, x sets the state. d_2 is the settle task's state: a the state to settle to, b whether it is posted.
// Nothing in the app creates one.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int p;
    public ViewDragHelper q;
    public V sheet;

    public void x(int state) {
        p = state;
    }

    public final class d_2 {
        public final SideSheetBehavior<V> this$0 = SideSheetBehavior.this;
        public int a;
        public boolean b;
        public Runnable task;

        /** Settles towards state on the next animation frame; the task is posted once until it runs. */
        public void a(int state) {
            a = state;
            if (sheet != null && task != null && !b) {
                ViewCompat.postOnAnimation(sheet, task);
                b = true;
            }
        }
    }
}
