/*
 * Connects the zoom viewer activity to its image view, close button and progress bar, and sends
 * close-button clicks to closeActivity. The close button's view is kept so that unbind can remove
 * its listener after the activity's fields are cleared. unbind works only once and throws on a
 * second call.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brabetix.streaming.R;

public class ImageViewZoomPanActivity_ViewBinding implements Unbinder {
  private ImageViewZoomPanActivity target;

  /**
   * Kept separately because target.closeBtn is nulled before the listener is removed.
   */
  private View closeBtnView;

  @UiThread
  public ImageViewZoomPanActivity_ViewBinding(final ImageViewZoomPanActivity target, View source) {
    this.target = target;

    View view;
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeActivity'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    // This debouncing listener collapses rapid repeated taps into one closeActivity call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeActivity();
      }
    });
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewZoomPanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItem = null;
    target.closeBtn = null;
    target.progressBar = null;

    // Removing the listener drops the listener's reference to the activity.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
