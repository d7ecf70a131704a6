/*
 * Animation listener that hides the given StreamingTopMenuLinearLayout when the animation ends;
 * start and repeat events are ignored.
 */
package view.animation;

import android.view.View;
import android.view.animation.Animation;

import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {

    public final View view;

    public HideOnAnimationEndListener(StreamingTopMenuLinearLayout streamingTopMenuLinearLayout) {
        this.view = streamingTopMenuLinearLayout;
    }

    @Override 
    public final void onAnimationStart(Animation animation) {
    }

    @Override 
    public final void onAnimationEnd(Animation animation) {
        // GONE also removes the view from layout, not just from sight.
        this.view.setVisibility(View.GONE);
    }

    @Override 
    public final void onAnimationRepeat(Animation animation) {
    }
}
