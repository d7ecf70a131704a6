package util;

import analytics.StatTracker;
import base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks a page view of a fragment under its screen name, with its tracking parameters.
 */
public final class FragmentTracker {
    public static FragmentTracker instance;

    public static FragmentTracker getInstance() {
        if (instance == null) {
            instance = new FragmentTracker();
        }
        return instance;
    }

    public final void refresh(BaseFragment fragment, boolean enableFilter) {
        Map<String, String> params = fragment.getTrackingParams();
        StatTracker.getInstance().track(new StatTracker.Snapshot(fragment.getScreenName(), null,
                params == null ? null : new HashMap<>(params)), enableFilter);
    }
}
