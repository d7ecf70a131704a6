/*
 * Butter Knife binder that looks up three views in a source view and assigns them to fields of
 * NotificationReadMoreFragment, failing through Utils when any one is missing or of the wrong
 * type; unbind reverses this.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotificationReadMoreFragment_ViewBinding implements Unbinder {
  public NotificationReadMoreFragment target;

  public NotificationReadMoreFragment_ViewBinding(NotificationReadMoreFragment target,
      View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.btn_std_mo_webview_back, "field 'backButton'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_std_mo_webview_title, "field 'title'", TextView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detail_textView, "field 'detailTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    NotificationReadMoreFragment target = this.target;
    // A second unbind throws, because the first one nulls this.target before it clears the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.detailTextView = null;
  }
}
