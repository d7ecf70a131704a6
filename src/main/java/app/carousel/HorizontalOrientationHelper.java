/*
 * Maps carousel keyline geometry onto the horizontal axis: rects span the full height and are
 * trimmed or shifted only along x, and children move with offsetLeftAndRight. The constructor
 * passes 0 to CarouselOrientation; the vertical helper passes 1.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HorizontalOrientationHelper extends CarouselOrientation {
    public final CarouselLayoutManager layoutManager;

    public HorizontalOrientationHelper(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final RectF createKeylineRect(float height, float width, float verticalInset, float horizontalInset) {
        // Only horizontalInset trims the rect, from both sides; width 300 and inset 20 give left
        // 20, right 280.
        return new RectF(horizontalInset, 0.0f, width - horizontalInset, height);
    }

    @Override
    public final void offsetChild(View view, Rect rect, float offset, float position) {
        // Moves the view by position minus its current shifted left edge; rect.left 10, offset 5
        // and position 50 shift it 35 pixels right, truncated to whole pixels.
        view.offsetLeftAndRight((int) (position - (rect.left + offset)));
    }

    @Override
    public final int getContainerLeft() {
        return 0;
    }

    @Override
    public final int getContainerRight() {
        return this.layoutManager.n;
    }

    @Override
    public final int getContainerBottom() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        return manager.o - manager.I();
    }

    @Override
    public final void layoutChild(View view, int start, int end) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        int top = carouselLayoutManager.L();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Top is fixed at L(), bottom is that plus both vertical margins and D(view); only the
        // horizontal span comes from the caller.
        RecyclerView.LayoutManager.T(view, start, top, end, top + layoutParams.topMargin + layoutParams.bottomMargin + RecyclerView.LayoutManager.D(view));
    }

    @Override
    public final void adjustKeylinesForOverlap(RectF target, RectF rect, RectF bounds) {
        float rectLeft = rect.left;
        float boundsLeft = bounds.left;
        // The left edge is clipped first because the right check below reads the updated
        // rect.left; a rect from 0 to 50 with bounds starting at 10 moves both left edges by 10.
        if (rectLeft < boundsLeft && rect.right > boundsLeft) {
            float diff = boundsLeft - rectLeft;
            target.left += diff;
            rect.left += diff;
        }
        float rectRight = rect.right;
        float boundsRight = bounds.right;
        if (rectRight > boundsRight && rect.left < boundsRight) {
            float diff = rectRight - boundsRight;
            // Right edges are pulled in but never past their left edges, so widths cannot turn
            // negative.
            target.right = Math.max(target.right - diff, target.left);
            rect.right = Math.max(rect.right - diff, rect.left);
        }
    }

    @Override
    public final void adjustForEdgeKeylines(RectF target, RectF rect, RectF bounds) {
        // A rect wholly before the bounds gets a target ending one pixel below its floored right
        // edge; target.right 12.4 becomes 11.
        if (rect.right <= bounds.left) {
            target.right = ((float) Math.floor(target.right)) - 1.0f;
            target.left = Math.min(target.left, target.right);
        }
        if (rect.left >= bounds.right) {
            target.left = ((float) Math.ceil(target.left)) + 1.0f;
            target.right = Math.max(target.left, target.right);
        }
    }

    @Override
    public final int getContainerStart() {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        if (carouselLayoutManager.W0()) {
            return carouselLayoutManager.n;
        }
        return 0;
    }

    @Override
    public final int getContainerTop() {
        return this.layoutManager.L();
    }
}
