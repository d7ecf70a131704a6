/*
 * Moves a bubble layout up or down by rewriting its RelativeLayout top margin, and switches which
 * of two menu views is shown. attach must run first: it stores the bubble and both menus and
 * caches the bubble's layout params. arrowImage is never assigned in this class, and
 * showAndPosition does nothing until both it and the bubble are set. showAndPosition makes the
 * bubble visible and posts PositionUpdater to the bubble's queue, so heights are read on a later
 * UI-thread pass rather than right away. The updater adds up the heights of the stacked sub views
 * plus an offset, and picks the margin formula and the visible menu from mode.
 */
package app.backtest;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.ui.ClickRouter;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;

import java.util.ArrayList;

public final class BubblePositioner {

    // ========== Dependencies ==========
    public final Context context;

    // ========== Bubble state ==========
    public final ArrayList<View> subViews;
    /**
     * Set by attach. Its layout params are cached in layoutParams, changed in place, and then
     * re-applied.
     */
    public LinearLayout bubbleLayout;
    /**
     * Read only here. Its height seeds the margin in mode 1, and showAndPosition is a no-op while
     * it is null.
     */
    public ImageView arrowImage;
    public StreamingTopMenuLinearLayout collapsedMenu;
    public StreamingTopMenuLinearLayout expandedMenu;

    // ========== Mode ==========
    // 0: bubble placed above the stacked sub views, 1: below them
    public int mode;

    /**
     * Added to the margin in mode 0. Starts at 0.
     */
    public int topOffset;
    /**
     * Added to the margin in mode 1. Starts at 0.
     */
    public int bottomOffset;
    /**
     * The cast in attach means the bubble's parent must be a RelativeLayout, otherwise
     * ClassCastException is thrown.
     */
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * One runnable instance is reused for every post, so it always reads the current mode and
     * offsets.
     */
    public final PositionUpdater positionUpdater;

    public BubblePositioner(FragmentActivity context) {
        this.topOffset = 0;
        this.bottomOffset = 0;
        this.positionUpdater = new PositionUpdater();
        this.context = context;
        this.subViews = new ArrayList<>();
        // Defaults to placing the bubble below the sub views.
        this.mode = 1;
    }

    // ========== Public API ==========
    public final void attach(LinearLayout layout, StreamingTopMenuLinearLayout collapsed, StreamingTopMenuLinearLayout expanded) {
        this.bubbleLayout = layout;
        this.collapsedMenu = collapsed;
        this.expandedMenu = expanded;
        this.layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layout.setOnClickListener(new ClickRouter(this, 15));
    }

    public final void showAndPosition() {
        // Both views are needed by PositionUpdater, so nothing is shown or posted until they
        // exist.
        if (this.bubbleLayout != null && this.arrowImage != null) {
            this.bubbleLayout.setVisibility(View.VISIBLE);
            this.bubbleLayout.post(this.positionUpdater);
        }

    }

    final class PositionUpdater implements Runnable {
        PositionUpdater() {
        }

        @Override
        public final void run() {
            ArrayList<View> subViews = BubblePositioner.this.subViews;
            int margin;
            int index;
            if (BubblePositioner.this.mode == 0) {
                // Aligns the bubble's bottom with the bottom of the stack. Example: bubble height
                // 40, topOffset 10, sub views 30 and 20 gives -40+10+30+20 = 20.
                margin = -BubblePositioner.this.bubbleLayout.getHeight() + BubblePositioner.this.topOffset;

                for (View sub1 : subViews) {
                    margin += sub1.getHeight();
                }

                BubblePositioner.this.layoutParams.topMargin = margin;
                // Re-setting the params is what makes the changed margin take effect in layout.
                BubblePositioner.this.bubbleLayout.setLayoutParams(BubblePositioner.this.layoutParams);
                BubblePositioner.this.collapsedMenu.setVisibility(View.GONE);
                BubblePositioner.this.expandedMenu.setVisibility(View.VISIBLE);
            } else if (BubblePositioner.this.mode == 1) {
                // Places the bubble under the stack, past the arrow. Example: arrow 12,
                // bottomOffset 0, sub views 30 and 20 gives a top margin of 62. Any mode other
                // than 0 or 1 leaves the bubble and menus unchanged.
                index = BubblePositioner.this.arrowImage.getHeight() + BubblePositioner.this.bottomOffset;

                for (View sub2 : subViews) {
                    index += sub2.getHeight();
                }

                BubblePositioner.this.layoutParams.topMargin = index;
                BubblePositioner.this.bubbleLayout.setLayoutParams(BubblePositioner.this.layoutParams);
                BubblePositioner.this.collapsedMenu.setVisibility(View.VISIBLE);
                BubblePositioner.this.expandedMenu.setVisibility(View.GONE);
            }

        }
    }
}
