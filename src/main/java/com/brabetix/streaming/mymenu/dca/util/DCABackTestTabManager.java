package com.brabetix.streaming.mymenu.dca.util;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

/** The back test's tabs: the frequency (tabType) and the period tested (tabDate). */
public class DCABackTestTabManager {
    @BindView(R.id.tab_dca_type)
    public WireFrameTab tabType;
    @BindView(R.id.tab_dca_date)
    public WireFrameTab tabDate;

    public DCABackTestTabManager(View view) {
        ButterKnife.bind(this, view);
    }
}
