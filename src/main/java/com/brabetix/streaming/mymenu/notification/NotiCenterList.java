package com.brabetix.streaming.mymenu.notification;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.NotiCenterFragment;

import wa.ListState;

/**
 * The More-menu inbox list under the My-Menu name, with its fragment under the name the My-Menu
 * list adapter reads.
 */
public class NotiCenterList extends com.brabetix.streaming.moremenu.notification.NotiCenterList {
    public final NotiCenterFragment notiCenterFragment;

    public NotiCenterList(View view, NotiCenterFragment fragment, ListState refreshState) {
        super(view, fragment, refreshState);
        this.notiCenterFragment = fragment;
    }
}
