package chart;

import android.view.View;

import app.session2.Session;

import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

/**
 * The big chart's intraday button: switches back to the intraday charts, highlights the button
 * and keeps the tab in the session, as the period buttons do for theirs.
 */
public final class IntradayClickListener implements View.OnClickListener {
    public final RealtimeBigChartActivity activity;
    public final Session session;

    public IntradayClickListener(RealtimeBigChartActivity activity, Session session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
        activity.viewIndex = RealtimeBigChartActivity.INTRADAY_TAB;
        activity.showIntradayView();
        activity.selectPeriodButton(RealtimeBigChartActivity.INTRADAY_TAB);
        session.sessionIndex = activity.viewIndex;
    }
}
