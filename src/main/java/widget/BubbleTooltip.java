package widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A tooltip bubble (inside a RelativeLayout) placed against the containers stacked above it. With
 * position 1 it sits below them and the anchor (the info icon), offsetY lower; with position 0 its
 * bottom edge sits at their end, offsetX lower. Offsets are in pixels.
 */
public class BubbleTooltip {
    public final Context context;
    public View anchor;
    public View bubble;
    public int offsetX;
    public int offsetY;
    public int position = 1;
    private final ArrayList<View> containers = new ArrayList<>();

    public BubbleTooltip(Context context) {
        this.context = context;
    }

    public void setBubble(View bubble) {
        this.bubble = bubble;
    }

    public void addContainers(View... views) {
        Collections.addAll(containers, views);
    }

    /** Shows the bubble and places it once the layout has measured it. */
    public void show() {
        bubble.setVisibility(View.VISIBLE);
        bubble.post(() -> {
            int margin = 0;
            for (View view : containers) {
                margin += view.getHeight();
            }
            if (position == 0) {
                margin += offsetX - bubble.getHeight();
            } else {
                margin += offsetY + (anchor != null ? anchor.getHeight() : 0);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
            params.topMargin = margin;
            bubble.setLayoutParams(params);
        });
    }
}
