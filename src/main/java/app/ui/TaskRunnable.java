package app.ui;

import android.view.View;

/**
 * A job posted to run once the views have been laid out again. Kind 0: the screener detail's
 * criteria bubble, measured with its new text, is placed under the criteria text that was tapped,
 * centred on it and kept inside its parent's width.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /** Kind 6: the main screen's account-info request could not reach the server. */
    public TaskRunnable(io.sentry.MainAccountInfoListener callback, app.http.HttpCall call, java.io.IOException error) {
        this(6, callback, call);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                View bubble = ((ScreenerDetailFragment) target).criteriaBubble;
                View anchor = (View) arg;
                View parent = (View) bubble.getParent();
                int[] at = new int[2];
                int[] origin = new int[2];
                anchor.getLocationInWindow(at);
                parent.getLocationInWindow(origin);
                float x = at[0] - origin[0] + (anchor.getWidth() - bubble.getWidth()) / 2f;
                bubble.setX(Math.max(0f, Math.min(x, parent.getWidth() - bubble.getWidth())));
                bubble.setY(at[1] - origin[1] + anchor.getHeight());
                return;
            }
            case 6: {
                // The account summary goes back to its disconnected state: error message, default
                // labels, hidden summary and an empty portfolio.
                com.brabetix.streaming.MainActivity activity = (com.brabetix.streaming.MainActivity) ((io.sentry.MainAccountInfoListener) target).activity;
                ((io.sentry.MainAccountInfoListener) target).showError("Cannot connect to server. Please check your internet connection.");
                activity.tvAccountLineLabel.setText(activity.getString(com.brabetix.streaming.R.string.main_acc_info_line_ava));
                activity.tvCashBalanceLabel.setText(activity.getString(com.brabetix.streaming.R.string.main_acc_info_cash_bal));
                activity.accountSummaryView.setVisibility(View.GONE);
                activity.setPortfolioItems(new java.util.ArrayList<>());
                activity.setDisconnected(true);
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
