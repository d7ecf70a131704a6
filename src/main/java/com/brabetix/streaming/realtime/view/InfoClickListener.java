package com.brabetix.streaming.realtime.view;

import android.view.View;

/**
 * The chart info button of SumIndexExpandView: shows or hides the chart's last-update text, keeping its space.
 */
final class InfoClickListener implements View.OnClickListener {
    private final SumIndexExpandView view;

    InfoClickListener(SumIndexExpandView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.mInfoTxt.setVisibility(view.mInfoTxt.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
    }
}
