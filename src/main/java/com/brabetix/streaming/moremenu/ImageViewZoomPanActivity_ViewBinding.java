/*
 * Binds the zoom-pan activity's image view, close button and progress bar, and wires the close
 * button to the activity's closeActivity through a debounced listener. The close button view is
 * also kept here, so unbind can detach that listener after clearing the activity's fields.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brabetix.streaming.R;

public class ImageViewZoomPanActivity_ViewBinding implements Unbinder {
    public ImageViewZoomPanActivity target;

    public View closeBtnView;

    public ImageViewZoomPanActivity_ViewBinding(ImageViewZoomPanActivity target, View targetView) {
        this.target = target;

        View view;
        target.zoomImageView = Utils.findRequiredViewAsType(targetView, R.id.image_item, "field 'imageItem'", SubsamplingScaleImageView.class);
        // Fetched as a plain view first because the close button serves both as a field and as the
        // click target. castView then checks that it is an ImageView.
        view = Utils.findRequiredView(targetView, R.id.close_btn, "field 'closeBtn' and method 'closeActivity'");
        target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        closeBtnView = view;
        view.setOnClickListener(new CloseClickListener(target));
        target.progressBar = Utils.findRequiredViewAsType(targetView, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        ImageViewZoomPanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zoomImageView = null;
        target.closeBtn = null;
        target.progressBar = null;

        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
