/*
 * Maps carousel keyline geometry onto the vertical axis: rects span the full width and are trimmed
 * or shifted only along y, children move with offsetTopAndBottom, and the start and top edges are
 * both 0. The constructor passes 1 to CarouselOrientation.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalOrientationHelper extends CarouselOrientation {
    public final CarouselLayoutManager layoutManager;

    public VerticalOrientationHelper(CarouselLayoutManager carouselLayoutManager) {
        super(1);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final RectF createKeylineRect(float height, float width, float verticalInset, float horizontalInset) {
        // Only verticalInset trims the rect, at top and bottom; height 400 and inset 30 give top
        // 30, bottom 370.
        return new RectF(0.0f, verticalInset, width, height - verticalInset);
    }

    @Override
    public final void offsetChild(View view, Rect rect, float offset, float position) {
        // Moves the view by position minus its current shifted top edge; rect.top 10, offset 5 and
        // position 50 shift it 35 pixels down.
        view.offsetTopAndBottom((int) (position - (rect.top + offset)));
    }

    @Override
    public final int getContainerBottom() {
        return this.layoutManager.o;
    }

    @Override
    public final int getContainerLeft() {
        return this.layoutManager.J();
    }

    @Override
    public final int getContainerRight() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        return manager.n - manager.K();
    }

    @Override
    public final void layoutChild(View view, int start, int end) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        int left = carouselLayoutManager.J();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Left is fixed at J(), right is that plus both horizontal margins and E(view); only the
        // vertical span comes from the caller.
        RecyclerView.LayoutManager.T(view, left, start, left + layoutParams.leftMargin + layoutParams.rightMargin + RecyclerView.LayoutManager.E(view), end);
    }

    @Override
    public final void adjustKeylinesForOverlap(RectF target, RectF rect, RectF bounds) {
        float rectTop = rect.top;
        float boundsTop = bounds.top;
        // The top edge is clipped first because the bottom check below reads the updated rect.top;
        // a rect from 0 to 50 under a bound at 10 moves both tops by 10.
        if (rectTop < boundsTop && rect.bottom > boundsTop) {
            float diff = boundsTop - rectTop;
            target.top += diff;
            rect.top += diff;
        }
        float rectBottom = rect.bottom;
        float boundsBottom = bounds.bottom;
        if (rectBottom > boundsBottom && rect.top < boundsBottom) {
            float diff = rectBottom - boundsBottom;
            // Bottoms are pulled in but never above their tops, so heights cannot turn negative.
            target.bottom = Math.max(target.bottom - diff, target.top);
            rect.bottom = Math.max(rect.bottom - diff, rect.top);
        }
    }

    @Override
    public final void adjustForEdgeKeylines(RectF target, RectF rect, RectF bounds) {
        if (rect.bottom <= bounds.top) {
            target.bottom = ((float) Math.floor(target.bottom)) - 1.0f;
            target.top = Math.min(target.top, target.bottom);
        }
        // A rect wholly past the bounds gets a target starting one pixel beyond its ceiled top
        // edge; target.top 7.2 becomes 9.
        if (rect.top >= bounds.bottom) {
            target.top = ((float) Math.ceil(target.top)) + 1.0f;
            target.bottom = Math.max(target.top, target.bottom);
        }
    }

    @Override
    public final int getContainerStart() {
        return 0;
    }

    @Override
    public final int getContainerTop() {
        return 0;
    }
}
