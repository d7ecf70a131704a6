package com.brabetix.streaming.util;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;
import java.util.WeakHashMap;

public final class AutoScrollManager {

    public Map<ViewPager,Handler> handlers;
    public static AutoScrollManager instance;

    /**
     * Moves to the next page every 6000 ms, and each run schedules the next. A single-page adapter
     * gets nothing scheduled and null is returned, and so does one with no pages.
     */
    public static Handler startAutoScroll(ViewPager viewPager){
        // One page or none in the view pager: nothing to scroll
        if(viewPager.getAdapter().getCount() <= 1) return null;
        if (instance == null) {
            instance = new AutoScrollManager();
            instance.handlers = new WeakHashMap<ViewPager,Handler>();
        }
        Handler autoScrollHandler = instance.handlers.get(viewPager);

        if(autoScrollHandler == null){
            autoScrollHandler = new Handler();
            instance.handlers.put(viewPager, autoScrollHandler);
        }

        autoScrollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int realCount = viewPager.getAdapter().getCount();
                // Wraps past the last page. With 3 pages, item 2 moves to item 0.
                int position = (viewPager.getCurrentItem() + 1) % realCount;
                viewPager.setCurrentItem(position, true);
                startAutoScroll(viewPager);
            }
        }, 6000);
        return autoScrollHandler;
    }
}
