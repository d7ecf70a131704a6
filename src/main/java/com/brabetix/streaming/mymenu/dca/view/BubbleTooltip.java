package com.brabetix.streaming.mymenu.dca.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A tooltip bubble (target, inside a RelativeLayout) placed against the views stacked above it.
 * With gravity 1 it sits below them and the anchor (the info icon), bottomOffset lower; with
 * gravity 0 its bottom edge sits at their end, topOffset lower. Offsets are given in dp.
 */
public class BubbleTooltip {
    public final Context context;
    public View anchorView;
    public int gravity = 1;
    private View target;
    private View[] affectedViews = new View[0];
    private int topOffset;
    private int bottomOffset;

    public BubbleTooltip(Context context) {
        this.context = context;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void setAffectedViews(View[] views) {
        this.affectedViews = views;
    }

    public void setPosition(int topDp, int bottomDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.topOffset = (int) (topDp * density);
        this.bottomOffset = (int) (bottomDp * density);
    }

    /** Shows the bubble and places it once the layout has measured it. */
    public void show() {
        target.setVisibility(View.VISIBLE);
        target.post(() -> {
            int margin = 0;
            for (View view : affectedViews) {
                margin += view.getHeight();
            }
            if (gravity == 0) {
                margin += topOffset - target.getHeight();
            } else {
                margin += bottomOffset + (anchorView != null ? anchorView.getHeight() : 0);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
            params.topMargin = margin;
            target.setLayoutParams(params);
        });
    }

    public void hide() {
        if (target != null) {
            target.setVisibility(View.GONE);
        }
    }
}
