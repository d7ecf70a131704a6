/*
 * Binds the app icon pane and the outer layout of the community share screen into the activity,
 * and nulls both again on unbind.
 */
package com.brabetix.streaming.popupactivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class CommunityShareActivity_ViewBinding implements Unbinder {
  public CommunityShareActivity target;

  public CommunityShareActivity_ViewBinding(CommunityShareActivity target, View source) {
    this.target = target;

    target.appIconPane = Utils.findRequiredViewAsType(source, R.id.app_icon_pane, "field 'appIconPane'", LinearLayout.class);
    // The view is declared as a plain ViewGroup, so any ViewGroup subclass at this id passes the
    // type check.
    target.outer_layout = Utils.findRequiredViewAsType(source, R.id.outer_layout, "field 'outer_layout'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    CommunityShareActivity target = this.target;
    // A repeat unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIconPane = null;
    target.outer_layout = null;
  }
}
