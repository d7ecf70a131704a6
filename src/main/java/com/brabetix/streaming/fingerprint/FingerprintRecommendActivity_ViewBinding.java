/*
 * Wires the later and enable buttons of a FingerprintRecommendActivity to click listeners that
 * call back into the activity. Only click handlers are bound here, no fields. The two button views
 * are kept so that unbind can remove their listeners.
 */
package com.brabetix.streaming.fingerprint;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class FingerprintRecommendActivity_ViewBinding implements Unbinder {
  public FingerprintRecommendActivity target;

  public View laterView;

  public View enableView;

  public FingerprintRecommendActivity_ViewBinding(final FingerprintRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_later, "method 'onClickLaterButton'");
    laterView = view;
    view.setOnClickListener(new LaterClickListener(target));
    view = Utils.findRequiredView(source, R.id.bt_enable, "method 'onClickEnableButton'");
    enableView = view;
    view.setOnClickListener(new EnableClickListener(target));
  }

  @Override
  public final void unbind() {
    // Target is cleared before the listeners, so a second call throws instead of touching the
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    laterView.setOnClickListener(null);
    laterView = null;
    enableView.setOnClickListener(null);
    enableView = null;
  }
}
