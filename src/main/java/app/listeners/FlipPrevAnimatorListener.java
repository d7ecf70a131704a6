/*
 * When an animation ends, moves the header flipper to its previous child and rotates it back in
 * from -90 to 0 degrees over 200 ms, mirroring the forward flip.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.brabetix.streaming.template.TopMenuFragment;

public final class FlipPrevAnimatorListener extends AnimatorListenerAdapter {
    public final TopMenuFragment fragment;

    public FlipPrevAnimatorListener(TopMenuFragment topMenuFragment) {
        this.fragment = topMenuFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        TopMenuFragment topMenuFragment = this.fragment;
        topMenuFragment.headerFlipper.showPrevious();
        topMenuFragment.headerFlipper.setRotationX(-90.0f);
        topMenuFragment.headerFlipper.setVisibility(View.VISIBLE);
        // Clearing the listener stops this handler from running again when the rotate-in finishes.
        topMenuFragment.headerFlipper.animate().rotationX(0.0f).setDuration(200).setListener(null);
        // Child 0 is forced whatever showPrevious chose, so the header always ends on the first
        // child.
        topMenuFragment.headerFlipper.setDisplayedChild(0);
    }
}
