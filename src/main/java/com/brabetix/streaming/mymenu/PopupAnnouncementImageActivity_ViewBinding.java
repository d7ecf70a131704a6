/*
 * Connects PopupAnnouncementImageActivity to its layout by filling the image, close-button and
 * progress-bar fields from the source view. The close button's click goes to closeActivity through
 * a debouncing listener. unbind clears those fields, removes the close listener and makes any
 * later unbind throw.
 */
package com.brabetix.streaming.mymenu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class PopupAnnouncementImageActivity_ViewBinding implements Unbinder {
  private PopupAnnouncementImageActivity target;

  /**
   * Kept only so that unbind can remove the close button's listener.
   */
  private View viewCloseBtn;

  @UiThread
  public PopupAnnouncementImageActivity_ViewBinding(final PopupAnnouncementImageActivity target, View source) {
    this.target = target;

    View view;
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
    // The close button is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeActivity'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupAnnouncementImageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItem = null;
    target.closeBtn = null;
    target.progressBar = null;

    // Removing the listener drops the handler that captures target.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
