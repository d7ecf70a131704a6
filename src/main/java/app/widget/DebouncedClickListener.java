package app.widget;

import android.view.View;

/**
 * An implementation of {@link View.OnClickListener}
 * that prevents subsequent clicks from being detected
 * within 250ms.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0L;

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        // Only clicks more than 250 ms after the last accepted one pass. The first click always
        // passes, since lastClickTime starts at 0.
        if (interval > 250) {
            lastClickTime = currentTime;
            onDebouncedClick();
        }
    }

    public abstract void onDebouncedClick();
}
