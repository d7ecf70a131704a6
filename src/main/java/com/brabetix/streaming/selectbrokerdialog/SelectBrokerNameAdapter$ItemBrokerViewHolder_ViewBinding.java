/*
 * Binds a broker row's name text, logo image and check icon into ItemBrokerViewHolder by ID. It
 * fails with an error naming the field if a view is missing or has the wrong type, and unbind
 * clears all three fields.
 */
package com.brabetix.streaming.selectbrokerdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class SelectBrokerNameAdapter$ItemBrokerViewHolder_ViewBinding implements Unbinder {
  public SelectBrokerNameAdapter.ItemBrokerViewHolder target;

  public SelectBrokerNameAdapter$ItemBrokerViewHolder_ViewBinding(
      SelectBrokerNameAdapter.ItemBrokerViewHolder target, View source) {
    this.target = target;

    target.tvBrokerName = Utils.findRequiredViewAsType(source, R.id.text_broker_name, "field 'tvBrokerName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'ivLogo'", ImageView.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'checkIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectBrokerNameAdapter.ItemBrokerViewHolder target = this.target;
    // Clearing this.target first makes a repeated unbind throw instead of touching the holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrokerName = null;
    target.ivLogo = null;
    target.checkIcon = null;
  }
}
