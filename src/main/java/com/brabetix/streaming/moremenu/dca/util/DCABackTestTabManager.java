/*
 * Sets up two tab strips and reads back their current selections. One strip chooses Monthly or
 * Weekly, the other a period of YTD, 1Y, 3Y or 5Y. initTabs must run after the constructor's
 * ButterKnife.bind and before the getters, since the strips receive their tabs only there.
 */
package com.brabetix.streaming.moremenu.dca.util;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.WireFrameTab;

public class DCABackTestTabManager {

    @BindView(R.id.tab_dca_type)
    WireFrameTab tabType;

    @BindView(R.id.tab_dca_date)
    WireFrameTab tabDate;

    public DCABackTestTabManager(View view) {
        ButterKnife.bind(this, view);
    }

    public final String getDateValue() {
        return tabDate.getSelectedValue();
    }

    public final String getTypeValue() {
        return tabType.getSelectedValue();
    }

    public final void initTabs() {
        tabType.addTab("Monthly", "MONTHLY");
        tabType.addTab("Weekly", "WEEKLY");
        // The type strip starts on its first tab, Monthly. The date strip gets no setSelected call
        // here, so it starts with whatever selection WireFrameTab gives by default.
        tabType.setSelected(0);
        tabType.setWireFrameTabListener(new BackTestTabListener(this));
        tabType.layoutTabs();

        tabDate.addTab("YTD", "YTD");
        tabDate.addTab("1Y", "1Y");
        tabDate.addTab("3Y", "3Y");
        tabDate.addTab("5Y", "5Y");
        tabDate.layoutTabs();
        tabDate.setVisibility(View.VISIBLE);
    }
}
