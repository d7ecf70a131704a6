/*
 * ButterKnife binding for PopupAnnouncementImageActivity. The constructor looks up the image,
 * close button and progress bar in the given view tree and assigns them to the activity's fields,
 * and it wires the close button to a CloseClickListener. unbind() nulls those fields and detaches
 * the click listener held in closeView, and a second call throws.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PopupAnnouncementImageActivity_ViewBinding implements Unbinder {
    public PopupAnnouncementImageActivity target;

    public View closeView;

    public PopupAnnouncementImageActivity_ViewBinding(final PopupAnnouncementImageActivity target, View source) {
        this.target = target;

        View view;
        target.popupImageView = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeActivity'");
        target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        // Kept separately because unbind() nulls target.closeBtn but still has to remove the click
        // listener from this view.
        closeView = view;
        view.setOnClickListener(new CloseClickListener(target));
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        PopupAnnouncementImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupImageView = null;
        target.closeBtn = null;
        target.progressBar = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
