/*
 * Binds the device row's child views to a DeviceHolder and releases them again. The constructor
 * resolves each id under the row view, so a missing id or wrong widget type fails when the holder
 * is built rather than on first use. unbind nulls the same six fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.brabetix.streaming.twofa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class AddDeviceAdapter$DeviceHolder_ViewBinding implements Unbinder {
  public AddDeviceAdapter.DeviceHolder target;

  public AddDeviceAdapter$DeviceHolder_ViewBinding(AddDeviceAdapter.DeviceHolder target,
      View source) {
    this.target = target;

    // Kept as a plain View because the adapter only toggles its enabled state.
    target.viewContainer = Utils.findRequiredView(source, R.id.container, "field 'viewContainer'");
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textModel = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'textModel'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'textDate'", TextView.class);
    target.textApp = Utils.findRequiredViewAsType(source, R.id.txt_app, "field 'textApp'", TextView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
  }

  @Override
  public final void unbind() {
    AddDeviceAdapter.DeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.imageIcon = null;
    target.textModel = null;
    target.textDate = null;
    target.textApp = null;
    target.imageDelete = null;
  }
}
