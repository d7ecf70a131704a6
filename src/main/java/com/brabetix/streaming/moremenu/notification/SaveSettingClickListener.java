/*
 * Debounced click handler for the save button; each accepted tap calls the fragment's
 * clickSaveNotificationSetting method and does nothing else itself.
 */
package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveSettingClickListener extends DebouncingOnClickListener {
  public final NotiSettingFragment fragment;

  public SaveSettingClickListener(NotiSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.clickSaveNotificationSetting();
  }
}
