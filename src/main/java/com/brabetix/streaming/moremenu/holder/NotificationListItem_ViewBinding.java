/*
 * The constructor looks up the time TextView, which throws if the id is missing or has another
 * type, and then always throws. unbind always throws too.
 */
package com.brabetix.streaming.moremenu.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotificationListItem_ViewBinding implements Unbinder {

  public NotificationListItem_ViewBinding(NotificationListItem target, View source) {
    TextView timeLabel = Utils.findRequiredViewAsType(source, R.id.tv_noti_time, "field 'timeLabel'", TextView.class);
    // The item has no field to hold the bound view
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
