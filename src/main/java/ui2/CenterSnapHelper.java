/*
 * Chooses a child view of a LinearLayoutManager by gravity (START, END, TOP or BOTTOM) and by how
 * much of the edge child is measured against its size, and computes horizontal and vertical
 * offsets for a given view. a(...) sets rtl and registers scrollListener before calling the
 * superclass, d(...) picks a view through findStartView or findEndView, and b(...) fills the
 * offsets through distanceToStart and distanceToEnd. The two orientation helpers are built on
 * first use and then shared by all of these methods.
 */
package ui2;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;
import androidx.recyclerview.widget.v_2;
import androidx.recyclerview.widget.w_2;

public final class CenterSnapHelper extends t_2 {

    /**
     * Built from the first layout manager passed in and reused on every later call, as is
     * horizontalHelper.
     */
    public w_2 verticalHelper;

    public v_2 horizontalHelper;
    public int gravity;
    /**
     * Set only in a(...) and only for START or END gravity; otherwise it keeps its prior value,
     * false by default.
     */
    public boolean rtl;

    /**
     * When non-null, a(...) registers scrollListener, which reports positions through this holder.
     */
    public com.google.gson.internal.a_2 pagerHolder;
    public SnapScrollListener scrollListener;

    @Override public void a(RecyclerView recyclerView) {
        if (gravity == Gravity.START || gravity == Gravity.END) {
            int layoutDirFlag = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection();
            rtl = layoutDirFlag == View.LAYOUT_DIRECTION_RTL;
        }
        if (pagerHolder != null) {
            recyclerView.k(scrollListener);
        }
        super.a(recyclerView);
    }

    @Override public int[] b(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 uses the horizontal helper and index 1 the vertical one; an axis whose check,
        // f() or g(), is false stays 0.
        int[] out = new int[2];
        int gravityFlag = this.gravity;
        if (layoutManager.f()) {
            // START measures with distanceToEnd and every other gravity with distanceToStart; TOP
            // and the rest follow the same split on the vertical axis.
            if (gravityFlag == Gravity.START) {
                if (horizontalHelper == null) {
                    horizontalHelper = new v_2(layoutManager);
                }
                out[0] = distanceToEnd(targetView, horizontalHelper, false);
            } else {
                if (horizontalHelper == null) {
                    horizontalHelper = new v_2(layoutManager);
                }
                out[0] = distanceToStart(targetView, horizontalHelper, false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.g()) {
            if (gravityFlag == Gravity.TOP) {
                if (verticalHelper == null) {
                    verticalHelper = new w_2(layoutManager);
                }
                out[1] = distanceToEnd(targetView, verticalHelper, false);
            } else {
                if (verticalHelper == null) {
                    verticalHelper = new w_2(layoutManager);
                }
                out[1] = distanceToStart(targetView, verticalHelper, false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override public View d(RecyclerView.LayoutManager layoutManager) {
        // Any other manager, or a gravity that is none of TOP, BOTTOM, START and END, yields null.
        if (layoutManager instanceof LinearLayoutManager) {
            int gravityFlag = this.gravity;
            if (gravityFlag == Gravity.TOP) {
                if (verticalHelper == null) {
                    verticalHelper = new w_2(layoutManager);
                }
                return findEndView(layoutManager, verticalHelper);
            } else if (gravityFlag == Gravity.BOTTOM) {
                if (verticalHelper == null) {
                    verticalHelper = new w_2(layoutManager);
                }
                return findStartView(layoutManager, verticalHelper);
            } else if (gravityFlag == Gravity.START) {
                if (horizontalHelper == null) {
                    horizontalHelper = new v_2(layoutManager);
                }
                return findEndView(layoutManager, horizontalHelper);
            } else if (gravityFlag == Gravity.END) {
                if (horizontalHelper == null) {
                    horizontalHelper = new v_2(layoutManager);
                }
                return findStartView(layoutManager, horizontalHelper);
            }
        }
        return null;
    }

    public int distanceToStart(View targetView, OrientationHelper helper, boolean forceTop) {
        // With rtl set, the call hands over to distanceToEnd with the flag true, which stops it
        // from swapping back, so the two methods recurse at most one level.
        if (rtl && !forceTop) {
            return distanceToEnd(targetView, helper, true);
        } else {
            return helper.b(targetView) - helper.g();
        }
    }

    public int distanceToEnd(View targetView, OrientationHelper helper, boolean forceBottom) {
        if (rtl && !forceBottom) {
            return distanceToStart(targetView, helper, true);
        } else {
            return helper.e(targetView) - helper.k();
        }
    }

    public View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            // U0() returning NO_POSITION ends the search with null.
            int firstChild = ((LinearLayoutManager) layoutManager).U0();
            if (firstChild == RecyclerView.NO_POSITION) return null;

            View child = layoutManager.s(firstChild);
            float visibleSize, percent;
            // percent is the measured part over c(child); for example 60 over 100 gives 0.6, above
            // the 0.5 cut, so this child is kept, while 40 over 100 gives 0.4 and moves to the
            // neighbour.
            if (rtl) {
                visibleSize = helper.b(child);
                percent = visibleSize / helper.c(child);
            } else {
                visibleSize = helper.l() - helper.e(child);
                percent = visibleSize / helper.c(child);
            }

            View firstVisibleChild = ((LinearLayoutManager) layoutManager).W0(0, layoutManager.x(), true, false);
            // True when the view W0 returns over indices 0 to x() has M(...) of 0; then null is
            // returned whatever the percent.
            boolean beginningOfLayout = firstVisibleChild != null
                    && RecyclerView.LayoutManager.M(firstVisibleChild) == 0;

            if (percent > 0.5f && !beginningOfLayout) {
                return child;
            } else if (beginningOfLayout) {
                return null;
            } else { //Move to next start
                return layoutManager.s(firstChild - 1);
            }

        }
        return null;
    }

    public View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int lastChild = ((LinearLayoutManager) layoutManager).T0();
            if (lastChild == RecyclerView.NO_POSITION) return null;

            View child = layoutManager.s(lastChild);
            float visibleSize, percent;
            if (rtl) {
                visibleSize = helper.l() - helper.e(child);
                percent = visibleSize / helper.c(child);
            } else {
                visibleSize = helper.b(child);
                percent = visibleSize / helper.c(child);
            }

            View lastVisibleChild = ((LinearLayoutManager) layoutManager).W0(layoutManager.x() - 1, -1, true, false);
            // Compares M(...) of the view W0 finds going back from x() - 1 with H() - 1; when
            // equal, null is returned even if percent exceeds 0.5.
            boolean endOfLayout = lastVisibleChild != null
                    && RecyclerView.LayoutManager.M(lastVisibleChild) == layoutManager.H() - 1;

            if (percent > 0.5f && !endOfLayout) {
                return child;
            } else if (endOfLayout) {
                return null;
            } else { //Move to next end
                // Reached only when percent is at most 0.5 and endOfLayout is false.
                return layoutManager.s(lastChild + 1);
            }


        }
        return null;
    }

}
