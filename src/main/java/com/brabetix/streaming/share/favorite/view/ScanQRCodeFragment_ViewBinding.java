/*
 * ButterKnife binding for the scan fragment: it finds the preview, flash and browse views by id,
 * assigns them to the fragment's fields, and attaches debounced click listeners that call
 * toggleFlash and browseImage. unbind clears the fields and listeners and may run only once.
 */
package com.brabetix.streaming.share.favorite.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ScanQRCodeFragment_ViewBinding implements Unbinder {
  private ScanQRCodeFragment target;

  private View imageFlashView;

  private View imageBrowseView;

  @UiThread
  public ScanQRCodeFragment_ViewBinding(final ScanQRCodeFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or the view has another type.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.image_flash, "field 'imageFlash' and method 'toggleFlash'");
    target.imageFlash = Utils.castView(view, R.id.image_flash, "field 'imageFlash'", ImageView.class);
    imageFlashView = view;
    // The debouncing listener drops rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_browse, "field 'imageBrowse' and method 'browseImage'");
    target.imageBrowse = Utils.castView(view, R.id.image_browse, "field 'imageBrowse'", ImageView.class);
    imageBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.browseImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.imageFlash = null;
    target.imageBrowse = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    imageFlashView.setOnClickListener(null);
    imageFlashView = null;
    imageBrowseView.setOnClickListener(null);
    imageBrowseView = null;
  }
}
