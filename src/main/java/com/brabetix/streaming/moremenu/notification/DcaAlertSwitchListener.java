package com.brabetix.streaming.moremenu.notification;

import android.widget.CompoundButton;

/**
 * The DCA popup checkbox is usable only while the DCA switch is on; the label colours follow.
 * It also runs when loadSettings sets the switch.
 */
public final class DcaAlertSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotiSettingFragment fragment;

    public DcaAlertSwitchListener(NotiSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.dcaAlertPopup.setEnabled(isChecked);
        NotiSettingFragment.refreshDcaAlertText(fragment);
    }
}
