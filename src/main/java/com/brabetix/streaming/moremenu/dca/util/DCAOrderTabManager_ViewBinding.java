/*
 * Looks up DCAOrderTabManager's seven views by id when ButterKnife binds that manager: six
 * WireFrameTab strips and the custom-date TextView. unbind nulls all seven fields and the target
 * reference. After that, getCustomDateText returns null because of its own null check.
 */
package com.brabetix.streaming.moremenu.dca.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

public class DCAOrderTabManager_ViewBinding implements Unbinder {
  public DCAOrderTabManager target;

  public DCAOrderTabManager_ViewBinding(DCAOrderTabManager target, View source) {
    this.target = target;

    target.tabFrequency = Utils.findRequiredViewAsType(source, R.id.tab_frequency, "field 'tabFrequency'", WireFrameTab.class);
    target.tabDateMonthly = Utils.findRequiredViewAsType(source, R.id.tab_date_monthly, "field 'tabDateMonthly'", WireFrameTab.class);
    target.tabDateWeekly = Utils.findRequiredViewAsType(source, R.id.tab_date_weekly, "field 'tabDateWeekly'", WireFrameTab.class);
    // tabDateCustom is the only field bound as a plain TextView. findRequiredViewAsType throws if
    // the view behind an id here is of another type or the id is missing.
    target.tabDateCustom = Utils.findRequiredViewAsType(source, R.id.tab_date_custom, "field 'tabDateCustom'", TextView.class);
    target.tabTime = Utils.findRequiredViewAsType(source, R.id.tab_time, "field 'tabTime'", WireFrameTab.class);
    target.tabDurationMonthly = Utils.findRequiredViewAsType(source, R.id.tab_duration_monthly, "field 'tabDurationMonthly'", WireFrameTab.class);
    target.tabDurationWeekly = Utils.findRequiredViewAsType(source, R.id.tab_duration_weekly, "field 'tabDurationWeekly'", WireFrameTab.class);
  }

  @Override
  public final void unbind() {
    DCAOrderTabManager target = this.target;
    // Only the first unbind succeeds; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFrequency = null;
    target.tabDateMonthly = null;
    target.tabDateWeekly = null;
    target.tabDateCustom = null;
    target.tabTime = null;
    target.tabDurationMonthly = null;
    target.tabDurationWeekly = null;
  }
}
