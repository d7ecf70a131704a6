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
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
