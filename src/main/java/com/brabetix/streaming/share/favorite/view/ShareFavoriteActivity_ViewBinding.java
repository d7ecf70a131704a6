/*
 * Fills the activity's back button, title and progress bar fields and sends back and close taps to
 * goBack and close. On unbind it clears the fields and removes both click listeners. The close
 * button has no field, so its view is kept here only so that its listener can be removed later.
 */
package com.brabetix.streaming.share.favorite.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class ShareFavoriteActivity_ViewBinding implements Unbinder {
  private ShareFavoriteActivity target;

  private View backView;
  private View closeView;

  @UiThread
  public ShareFavoriteActivity_ViewBinding(final ShareFavoriteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'backButton' and method 'goBack'");
    target.backButton = view;
    // The same view is kept in backView so that unbind can detach its listener after the field is
    // cleared.
    backView = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // quick double tap does not pop two steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // Bound only for its click; the activity holds no field for the close button.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFavoriteActivity target = this.target;
    // Binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.progressBar = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
