/*
 * Uses the volume popup's behaviour but shows it above the field with its own background, and
 * notifies the listener's onShown each time it opens.
 */
package com.brabetix.streaming.buysell.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brabetix.streaming.R;

public class QuickVolumeDialogTop extends QuickVolumeDialog {

    public QuickVolumeDialogTop(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

    }

    @Override
    public final void show() {
        findViewById(R.id.quick_volume_frame).setBackgroundResource(R.drawable.quick_bg_down_left);
        setupSmartVol(null);
        setVisibility(VISIBLE);
        if (this.listener != null) {
            // Unlike the base show, this variant reports the opening to the listener.
            this.listener.onShown();
        }
    }

    // Places the dialog directly above the input field.
    @Override
    public final void alignToAnchor() {

        View editText = this.editText;
        String tag = this.viewTag;
        // The value set below reduces to (fieldY - anchorY) - H. For example, a field at 500, an
        // anchor at 100 and a 150-pixel-high popup give Y = 250.
        float dialogHeight = -(editText.getHeight() + getHeight());
        int[] location = new int[2];
        editText.getRootView().findViewWithTag(tag).getLocationOnScreen(location);
        float anchorYPosition = (float) location[1];
        location = new int[2];
        editText.getLocationOnScreen(location);
        setY((dialogHeight + ((float) editText.getHeight())) + ((float) (location[1] - ((int) anchorYPosition))));
    }
}
