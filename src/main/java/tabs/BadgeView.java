package tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count bubble laid over a target view. The caller wraps the target in a FrameLayout and adds
 * the badge to it; badgePosition picks the corner (1 top-left, 2 top-right, 3 bottom-left,
 * 4 bottom-right, 5 centre). A count of 0 or less hides the badge.
 */
public class BadgeView extends TextView {
    public static final int DEFAULT_COLOR = Color.RED;
    public static Animation fadeIn;
    public static Animation fadeOut;

    public Context context;
    public View target;
    public int tabIndex;
    public int badgePosition;
    public int marginHorizontal;
    public int marginVertical;
    public int badgeColor;
    public boolean shown;

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        badgeColor = DEFAULT_COLOR;
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyLayout();
    }

    public void setCount(int count) {
        setText(String.valueOf(count));
        if (count > 0) {
            show();
        } else {
            hide();
        }
    }

    public void show() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100f);
        background.setColor(badgeColor);
        setBackground(background);
        applyLayout();
        if (!shown && fadeIn != null) {
            startAnimation(fadeIn);
        }
        setVisibility(View.VISIBLE);
        shown = true;
    }

    public void hide() {
        if (shown && fadeOut != null) {
            startAnimation(fadeOut);
        }
        setVisibility(View.GONE);
        shown = false;
    }

    private void applyLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case 1:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case 3:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case 4:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case 5:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        params.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
        setLayoutParams(params);
    }
}
