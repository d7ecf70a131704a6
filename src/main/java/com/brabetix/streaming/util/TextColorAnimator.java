/*
 * Flashes quote TextViews. Callers queue views into four lists, and startAnimation hands that
 * batch to a new ColorAnimationListener and runs a one-second ValueAnimator from 0 to 1000. At
 * start, blink views get a highlight background and the others their gainer, loser or match text
 * color, and each highlight is counted per view in maps shared by every run. Blink backgrounds
 * clear once the value passes 150 and text colors at the end, but only when the view's counter
 * reaches zero, so overlapping runs keep the highlight until the last one finishes.
 */
package com.brabetix.streaming.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import app.theme.ThemeManager;
import app.theme.ThemeManager.QuoteColor;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

////// <---------- Text Color Animator ----------> //////
public final class TextColorAnimator {

    /**
     * Queues for the next startAnimation call. The add methods append and startAnimation empties
     * them. A view added twice is counted twice in that run.
     */
    public final ArrayList<TextView> blinkViews;
    public final ArrayList<TextView> gainerViews;
    public final ArrayList<TextView> loserViews;
    public final ArrayList<TextView> matchViews;

    /**
     * Per-view count of runs still holding that highlight. An entry is created on a view's first
     * use, and colors reset only when it reaches zero.
     */
    public final ConcurrentHashMap<TextView, AtomicInteger> blinkCounters;
    public final ConcurrentHashMap<TextView, AtomicInteger> gainerCounters;
    public final ConcurrentHashMap<TextView, AtomicInteger> loserCounters;
    public final ConcurrentHashMap<TextView, AtomicInteger> matchCounters;

    public TextColorAnimator() {
        blinkViews = new ArrayList<>();
        gainerViews = new ArrayList<>();
        loserViews = new ArrayList<>();
        matchViews = new ArrayList<>();

        blinkCounters = new ConcurrentHashMap<>();
        gainerCounters = new ConcurrentHashMap<>();
        loserCounters = new ConcurrentHashMap<>();
        matchCounters = new ConcurrentHashMap<>();
    }

    public final void addBlinkView(TextView tv) {
        blinkViews.add(tv);
    }

    public final void addGainerView(TextView tv) {
        gainerViews.add(tv);
    }

    public final void addLoserView(TextView tv) {
        loserViews.add(tv);
    }

    public final void addMatchView(TextView tv) {
        matchViews.add(tv);
    }

    /**
     * Must run on a thread with a Looper, as ValueAnimator.start requires.
     */
    public final void startAnimation() {
        // Init animator
        ValueAnimator animator = ValueAnimator.ofInt(0, 1000);
        animator.setDuration(1000);

        // Get data views for each handlers
        ColorAnimationListener listener = new ColorAnimationListener();
        listener.blinkViews.addAll(blinkViews);
        listener.gainerViews.addAll(gainerViews);
        listener.loserViews.addAll(loserViews);
        listener.matchViews.addAll(matchViews);
        // Add listeners
        animator.addListener(listener);
        animator.addUpdateListener(listener);
        // Clear base views
        blinkViews.clear();
        gainerViews.clear();
        loserViews.clear();
        matchViews.clear();
        // Start animation
        animator.start();
    }

    ////// <---------- Color Animation Listener ----------> //////
    public final class ColorAnimationListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        /**
         * This run's views, fixed when startAnimation copies them and cleared in onAnimationEnd.
         */
        public final ArrayList<TextView> blinkViews;
        public final ArrayList<TextView> gainerViews;
        public final ArrayList<TextView> loserViews;
        public final ArrayList<TextView> matchViews;
        /**
         * Set once this run has released its blink backgrounds, so onAnimationUpdate and
         * onAnimationEnd never both decrement blink counters.
         */
        public boolean animating;
        public final ThemeManager colorizer;

        public ColorAnimationListener() {
            blinkViews = new ArrayList<>();
            gainerViews = new ArrayList<>();
            loserViews = new ArrayList<>();
            matchViews = new ArrayList<>();
            colorizer = ThemeManager.getInstance();
            animating = false;
        }

        public final void applyTextColor(TextView tv, QuoteColor change) {
            tv.setTextColor(colorizer.getQuoteColor(change));
        }

        /**
         * Only a StreamingTextView gets the color name recorded; other TextViews are left
         * unchanged.
         */
        public static void applyCurrentColor(TextView tv, QuoteColor change) {
            if (tv instanceof StreamingTextView){
                ((StreamingTextView) tv).setCurrentColor(change.toString());
            }
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            ConcurrentHashMap<TextView, AtomicInteger> blinkCounters = TextColorAnimator.this.blinkCounters;
            ConcurrentHashMap<TextView, AtomicInteger> gainerCounters = TextColorAnimator.this.gainerCounters;
            ConcurrentHashMap<TextView, AtomicInteger> loserCounters = TextColorAnimator.this.loserCounters;
            ConcurrentHashMap<TextView, AtomicInteger> matchCounters = TextColorAnimator.this.matchCounters;
            for (TextView tv : blinkViews) {
                tv.setBackgroundColor(colorizer.getQuoteColor(QuoteColor.blink));
                // Counts overlapping runs: a view in two runs reaches 2, the first run's release
                // drops it to 1 and keeps the highlight, and the second run's release drops it to
                // 0 and clears it.
                blinkCounters.putIfAbsent(tv, new AtomicInteger(0));
                blinkCounters.get(tv).incrementAndGet();
            }
            for (TextView tv : gainerViews) {
                applyTextColor(tv, QuoteColor.gainer);
                applyCurrentColor(tv, QuoteColor.gainer);
                gainerCounters.putIfAbsent(tv, new AtomicInteger(0));
                gainerCounters.get(tv).incrementAndGet();
            }
            for (TextView tv : loserViews) {
                applyTextColor(tv, QuoteColor.loser);
                applyCurrentColor(tv, QuoteColor.loser);
                loserCounters.putIfAbsent(tv, new AtomicInteger(0));
                loserCounters.get(tv).incrementAndGet();
            }
            for (TextView tv : matchViews) {
                applyTextColor(tv, QuoteColor.match);
                applyCurrentColor(tv, QuoteColor.match);
                matchCounters.putIfAbsent(tv, new AtomicInteger(0));
                matchCounters.get(tv).incrementAndGet();
            }
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // Taken when no update passed 150, as in a run cancelled early; cancel also ends the
            // animator, so blink backgrounds are still released here. Every counter lookup finds
            // an entry because onAnimationStart created one for each view in these lists.
            if (!animating) {
                animating = true;
                for (TextView tv : blinkViews) {
                    AtomicInteger cc = blinkCounters.get(tv);
                    if (cc.decrementAndGet() == 0) {
                        tv.setBackgroundColor(tv.getResources().getColor(R.color.transparent));
                    }
                }
            }
            // Text colors return to unchange only at the run's end, and only for views that no
            // later run still holds.
            for (TextView tv : gainerViews) {
                AtomicInteger cc = gainerCounters.get(tv);
                if (cc.decrementAndGet() == 0) {
                    applyTextColor(tv, QuoteColor.unchange);
                    applyCurrentColor(tv, QuoteColor.unchange);
                }
            }
            for (TextView tv : loserViews) {
                AtomicInteger cc = loserCounters.get(tv);
                if (cc.decrementAndGet() == 0) {
                    applyTextColor(tv, QuoteColor.unchange);
                    applyCurrentColor(tv, QuoteColor.unchange);
                }
            }
            for (TextView tv : matchViews) {
                AtomicInteger cc = matchCounters.get(tv);
                if (cc.decrementAndGet() == 0) {
                    applyTextColor(tv, QuoteColor.unchange);
                    applyCurrentColor(tv, QuoteColor.unchange);
                }
            }
            blinkViews.clear();
            gainerViews.clear();
            loserViews.clear();
            matchViews.clear();
            // With emptied lists and a reset flag, later callbacks for this run find nothing to
            // change.
            animating = false;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            ConcurrentHashMap<TextView, AtomicInteger> blinkCounters = TextColorAnimator.this.blinkCounters;
            if (animation != null) {
                try {
                    int value = (int) animation.getAnimatedValue();
                    // The animated value is compared, not elapsed time; 150 of 1000 is where blink
                    // backgrounds are released.
                    if (!animating && value > 150) {

                        if (blinkViews != null) {
                            animating = true;
                            for (TextView tv : blinkViews) {
                                // Views without a counter are skipped rather than throwing.
                                if (tv != null && blinkCounters.get(tv) != null) {
                                    AtomicInteger cc = blinkCounters.get(tv);
                                    if (cc.decrementAndGet() == 0) {
                                        tv.setBackgroundColor(tv.getResources().getColor(R.color.transparent));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    } // ---------- End of Color Animation ---------- \\
}
