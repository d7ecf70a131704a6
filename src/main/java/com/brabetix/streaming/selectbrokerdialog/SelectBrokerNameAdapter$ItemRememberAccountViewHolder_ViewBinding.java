/*
 * Binds a remembered-account row's broker name, username, logo and check icon into
 * ItemRememberAccountViewHolder by ID. It fails if any of them is missing or has the wrong type,
 * and unbind clears all four fields.
 */
package com.brabetix.streaming.selectbrokerdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectBrokerNameAdapter$ItemRememberAccountViewHolder_ViewBinding implements Unbinder {
  public SelectBrokerNameAdapter.ItemRememberAccountViewHolder target;

  public SelectBrokerNameAdapter$ItemRememberAccountViewHolder_ViewBinding(
      SelectBrokerNameAdapter.ItemRememberAccountViewHolder target, View source) {
    this.target = target;

    // Shares the text_broker_name, image_logo and icon_check IDs with the broker row and adds
    // text_username.
    target.tvBrokerName = Utils.findRequiredViewAsType(source, R.id.text_broker_name, "field 'tvBrokerName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'tvUsername'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'ivLogo'", ImageView.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'checkIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectBrokerNameAdapter.ItemRememberAccountViewHolder target = this.target;
    // Clearing this.target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrokerName = null;
    target.tvUsername = null;
    target.ivLogo = null;
    target.checkIcon = null;
  }
}
