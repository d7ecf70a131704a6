/*
 * Binds DCABackTestTabManager's two WireFrameTab fields by id when ButterKnife binds that manager,
 * and nulls both on unbind.
 */
package com.brabetix.streaming.moremenu.dca.util;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

public class DCABackTestTabManager_ViewBinding implements Unbinder {
  public DCABackTestTabManager target;

  public DCABackTestTabManager_ViewBinding(DCABackTestTabManager target, View source) {
    this.target = target;

    // Throws if either id is missing or names a view that is not a WireFrameTab.
    target.tabType = Utils.findRequiredViewAsType(source, R.id.tab_dca_type, "field 'tabType'", WireFrameTab.class);
    target.tabDate = Utils.findRequiredViewAsType(source, R.id.tab_dca_date, "field 'tabDate'", WireFrameTab.class);
  }

  @Override
  public final void unbind() {
    DCABackTestTabManager target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabType = null;
    target.tabDate = null;
  }
}
