/*
 * Binds the account row's logo, broker name, username and container views into an AccountHolder,
 * resolving each id under the row view at construction so a missing or mistyped view fails
 * immediately. unbind clears the same four fields and the stored target; a second call finds the
 * target null and throws IllegalStateException.
 */
package com.brabetix.streaming.twofa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectAccountAdapter$AccountHolder_ViewBinding implements Unbinder {
  public SelectAccountAdapter.AccountHolder target;

  public SelectAccountAdapter$AccountHolder_ViewBinding(SelectAccountAdapter.AccountHolder target,
      View source) {
    this.target = target;

    target.brokerLogoImageView = Utils.findRequiredViewAsType(source, R.id.broker_logo_image_view, "field 'brokerLogoImageView'", ImageView.class);
    target.brokerNameTextView = Utils.findRequiredViewAsType(source, R.id.broker_name_text_view, "field 'brokerNameTextView'", TextView.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.username_text_view, "field 'usernameTextView'", TextView.class);
    // Bound as a plain View, since the adapter only changes its enabled state.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public final void unbind() {
    SelectAccountAdapter.AccountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brokerLogoImageView = null;
    target.brokerNameTextView = null;
    target.usernameTextView = null;
    target.container = null;
  }
}
