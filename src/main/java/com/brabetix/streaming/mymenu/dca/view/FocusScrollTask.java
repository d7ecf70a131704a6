package com.brabetix.streaming.mymenu.dca.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Places the suggested-amount bubble at the focused amount field once the layout is measured: below
 * the field for the first two rows, above it from the third on, with the matching arrow shown.
 * Rows are taken to share the field's height plus 8dp, starting 20dp below the symbol-and-amount
 * caption.
 */
public final class FocusScrollTask implements Runnable {
    public final DCAPlaceOrderFragment fragment;
    public final View anchor;
    public final int index;

    public FocusScrollTask(DCAPlaceOrderFragment fragment, View anchor, int index) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.index = index;
    }

    @Override
    public void run() {
        float density = fragment.getResources().getDisplayMetrics().density;
        int bubbleHeight = fragment.groupBubble.getHeight();
        int top = fragment.txtSelectSymbolandAmount.getHeight() + (int) (20 * density)
                + (anchor.getHeight() + (int) (8 * density)) * index;
        boolean above = index >= 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.groupBubble.getLayoutParams();
        params.topMargin = above ? top - bubbleHeight : top + anchor.getHeight();
        fragment.groupBubble.setLayoutParams(params);
        fragment.arrowBubbleTop.setVisibility(above ? View.GONE : View.VISIBLE);
        fragment.arrowBubbleBottom.setVisibility(above ? View.VISIBLE : View.GONE);
    }
}
