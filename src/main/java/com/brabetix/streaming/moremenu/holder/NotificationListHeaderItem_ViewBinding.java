/*
 * The constructor looks up the header TextView, which throws if the id is missing or has another
 * type, and then always throws. unbind always throws as well.
 */
package com.brabetix.streaming.moremenu.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotificationListHeaderItem_ViewBinding implements Unbinder {

  public NotificationListHeaderItem_ViewBinding(NotificationListHeaderItem target, View source) {
    TextView header = Utils.findRequiredViewAsType(source, R.id.noti_header_item, "field 'header'", TextView.class);
    // The item has no field to hold the bound view
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
