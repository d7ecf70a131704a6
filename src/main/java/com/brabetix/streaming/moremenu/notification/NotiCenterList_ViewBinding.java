/*
 * Looks up the seven widgets of the notification list page and stores them in NotiCenterList's
 * fields; each lookup throws if the id is missing or the widget has another type. Unlike the other
 * bindings here, it installs no click listeners, because NotiCenterList sets its own in its
 * constructor. unbind nulls the fields once and throws if it is called again.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotiCenterList_ViewBinding implements Unbinder {
  public NotiCenterList target;

  public NotiCenterList_ViewBinding(NotiCenterList target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.setting_fm_title, "field 'headerTitle'", TextView.class);
    target.gotoSettingBtn = Utils.findRequiredViewAsType(source, R.id.noti_goto_setting, "field 'gotoSettingBtn'", Button.class);
    target.backToMore = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'backToMore'", ImageView.class);
    target.notiDataView = Utils.findRequiredViewAsType(source, R.id.noti_data_view, "field 'notiDataView'", RelativeLayout.class);
    // This list view is the one NotiCenterList hands to the adapter and to the shared ListState.
    target.notificationListView = Utils.findRequiredViewAsType(source, R.id.notificationListView, "field 'notificationListView'", ListView.class);
    target.emptyString = Utils.findRequiredViewAsType(source, R.id.noti_list_empty, "field 'emptyString'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.notiListViewProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    NotiCenterList target = this.target;
    // target is cleared before the fields, so a repeat call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.gotoSettingBtn = null;
    target.backToMore = null;
    target.notiDataView = null;
    target.notificationListView = null;
    target.emptyString = null;
    target.progressBar = null;
  }
}
