/*
 * A ScrollView whose background color follows the page it shows, and which lets vertical
 * overscroll reach 100 dp. side chooses the theme color: 0 gives buyPageBg, 1 gives sellPageBg, 2
 * gives one of two sbl colors chosen by sblMode, and any other value gives buyPageBg. Each setter
 * stores its value and then recomputes the color. The color is resolved on the calling thread; a
 * GradientRunnable carrying this view, the color and a main-looper Handler is then queued on the
 * shared background executor.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.tabs.GradientRunnable;
import app.theme.ThemeManager;
import com.brabetix.streaming.util.BackgroundExecutor;

public class BounceScrollView extends ScrollView {
    public static final int DEFAULT_SIDE = 0;

    public int side = DEFAULT_SIDE;
    public int sblMode = 0;

    public final int bounceDistance;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float DENSITY = context.getResources().getDisplayMetrics().density;
        // Bounce distance in pixels is 100 dp, truncated to an int; for example, 300 px at density
        // 3.0.
        bounceDistance = (int) (DENSITY * 100.0f);
    }

    public final void updateBackground() {
        final int color;
        if(side == 0) {
            ThemeManager.UiColor wantedColor = ThemeManager.UiColor.buyPageBg;

            ThemeManager.getInstance().getClass();
            color = ThemeManager.getUiColor(wantedColor);
        }
        else if(side == 1) {
            ThemeManager.UiColor wantedColor = ThemeManager.UiColor.sellPageBg;

            ThemeManager.getInstance().getClass();
            color = ThemeManager.getUiColor(wantedColor);
        }
        else if(side == 2) {
            // sblMode 0 selects sblShortPageBg; any other value selects sblCoverPageBg.
            if(sblMode == 0) {

                ThemeManager.UiColor wantedColor = ThemeManager.UiColor.sblShortPageBg;

                ThemeManager.getInstance().getClass();
                color = ThemeManager.getUiColor(wantedColor);
            }
            else {
                ThemeManager.UiColor wantedColor = ThemeManager.UiColor.sblCoverPageBg;

                ThemeManager.getInstance().getClass();
                color = ThemeManager.getUiColor(wantedColor);
            }
        }
        else {
            ThemeManager.UiColor wantedColor = ThemeManager.UiColor.buyPageBg;

            ThemeManager.getInstance().getClass();
            color = ThemeManager.getUiColor(wantedColor);
        }

        // Each call creates a new main-looper Handler and gives it to the runnable.
        // ensureInitialized runs before the static executor field is read.
        final Handler handler = new Handler(Looper.getMainLooper());
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new GradientRunnable(this, color, handler));
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * The caller's maxOverScrollY is replaced by bounceDistance, while the horizontal limits pass
     * through unchanged.
     */
    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // vertical overscroll is always allowed up to the bounce distance
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, bounceDistance, isTouchEvent);
    }

    /**
     * Each setter queues a new background task, even when the value has not changed.
     */
    public void setSblMode(int sblMode) {
        this.sblMode = sblMode;
        updateBackground();
    }

    public void setSide(int side) {
        this.side = side;
        updateBackground();
    }
}
