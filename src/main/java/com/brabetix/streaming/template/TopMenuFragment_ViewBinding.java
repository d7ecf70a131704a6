/*
 * Wires the top menu fragment's views to its fields and gestures once its layout exists, and
 * undoes that wiring on teardown. The constructor looks up each view by id and stores it in the
 * fragment. It adds a long-press handler to the push/pull mode icon, and tap and long-press
 * handlers to the logo, each forwarding to a fragment method. Those two views are also kept here
 * so unbind can detach their listeners; unbind may run once, and a second call throws.
 */
package com.brabetix.streaming.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class TopMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  public TopMenuFragment target;

  public View pushPullModeView;

  public View logoView;

  public TopMenuFragment_ViewBinding(final TopMenuFragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and listeners, so one lookup serves the cast
    // and the handler setup.
    View view;
    target.mainIndexCurrentIndex = Utils
        .findRequiredViewAsType(source, R.id.mainIndexCurrentIndex, "field 'mainIndexCurrentIndex'", TextView.class);
    target.mainIndexCurrentTradeValue = Utils
        .findRequiredViewAsType(source, R.id.mainIndexCurrentTradeValue, "field 'mainIndexCurrentTradeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.std_modePushPull, "field 'pushPullMode' and method 'changePushPull'");
    target.pushPullMode = Utils.castView(view, R.id.std_modePushPull, "field 'pushPullMode'", ImageView.class);
    pushPullModeView = view;
    // The fragment's boolean is returned unchanged, so the fragment decides whether the long press
    // counts as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.changePushPull();
      }
    });
    target.dispatcherTier = Utils.findRequiredViewAsType(source, R.id.dispatcher_tier, "field 'dispatcherTier'", TextView.class);
    target.lastLogin = Utils
        .findRequiredViewAsType(source, R.id.lastLogin, "field 'lastLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo', method 'showTrackerDetail', and method 'showCurrentUserId'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    // Taps go through a debouncing listener, which filters rapid repeated taps so one burst does
    // not run showTrackerDetail several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTrackerDetail();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.showCurrentUserId();
      }
    });
    target.notify = Utils
        .findRequiredViewAsType(source, R.id.notifyIcon, "field 'notify'", ImageView.class);
    target.ic_notification_alert_header = Utils
            .findRequiredViewAsType(source, R.id.ic_notification_alert_header, "field 'ic_notification_alert_header'", ImageView.class);

    target.notification_alert_textview = Utils
            .findRequiredViewAsType(source, R.id.notification_alert_textview, "field 'notification_alert_textview'", TextView.class);

    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_head, "field 'flipper'", ViewFlipper.class);
  }

  @Override
  public final void unbind() {
    // this.target is nulled before the fragment's fields are cleared, so any later call hits the
    // check and throws instead of clearing twice.
    TopMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIndexCurrentIndex = null;
    target.mainIndexCurrentTradeValue = null;
    target.pushPullMode = null;
    target.dispatcherTier = null;
    target.lastLogin = null;
    target.logo = null;
    target.notify = null;
    target.ic_notification_alert_header = null;
    target.notification_alert_textview = null;
    target.flipper = null;



    // The anonymous listeners capture the fragment, so they are removed from the saved views to
    // drop those references after release.
    pushPullModeView.setOnLongClickListener(null);
    pushPullModeView = null;
    logoView.setOnClickListener(null);
    logoView.setOnLongClickListener(null);
    logoView = null;
  }
}
