/*
 * Smooth scroller for a carousel that takes both its heading and its per-view scroll distance from
 * the CarouselLayoutManager instead of the base LinearSmoothScroller geometry.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // The scroller uses this vector to head toward targetPosition before the target view is
        // laid out; the layout manager's a supplies it unchanged.
        return this.layoutManager.a(targetPosition);
    }

    /**
     * calculateDxToMakeVisible and calculateDyToMakeVisible mirror each other. The first yields an offset
     * only while V0() is true, the second only while it is false, so at most one is non-zero. Both return 0
     * while u is null.
     */
    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        if (carouselLayoutManager.u == null || !carouselLayoutManager.V0()) {
            return 0;
        }
        // The distance is the layout manager's p minus S0 evaluated at the value M returns for the
        // view and at R0 of that value; the int cast truncates toward zero, so a 12.7 gap scrolls
        // 12 pixels.
        int childCenterPosition = RecyclerView.LayoutManager.M(view);
        return (int) (carouselLayoutManager.p - carouselLayoutManager.S0(childCenterPosition, carouselLayoutManager.R0(childCenterPosition)));
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        if (carouselLayoutManager.u == null || carouselLayoutManager.V0()) {
            return 0;
        }
        int childCenterPosition = RecyclerView.LayoutManager.M(view);
        return (int) (carouselLayoutManager.p - carouselLayoutManager.S0(childCenterPosition, carouselLayoutManager.R0(childCenterPosition)));
    }
}
