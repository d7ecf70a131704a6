package com.brabetix.streaming.mymenu.dca.util;

import android.view.View;

import com.brabetix.streaming.view.WireFrameTab;

/** Picking a frequency shows the period tabs. */
public class DCABackTestTabManager$1 implements WireFrameTab.OnTabSelectedListener {
    private final DCABackTestTabManager manager;

    public DCABackTestTabManager$1(DCABackTestTabManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTabSelected(int position) {
        manager.tabDate.setVisibility(View.VISIBLE);
    }
}
