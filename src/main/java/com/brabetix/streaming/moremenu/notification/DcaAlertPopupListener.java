package com.brabetix.streaming.moremenu.notification;

import android.widget.CompoundButton;

/**
 * The popup choice recolours the DCA labels only while the DCA switch is on.
 */
public final class DcaAlertPopupListener implements CompoundButton.OnCheckedChangeListener {
    public final NotiSettingFragment fragment;

    public DcaAlertPopupListener(NotiSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (fragment.dcaAlertSwitch.isChecked()) {
            NotiSettingFragment.refreshDcaAlertText(fragment);
        }
    }
}
