/*
 * Base fragment that reports itself to SensePageTracker each time it resumes and always has
 * tracking on. Subclasses supply only the label, while screen names and extra properties are
 * fixed.
 */
package com.brabetix.streaming.share.favorite;

import android.app.Fragment;

import com.brabetix.streaming.analytics.AnalyticsTrackable;
import com.brabetix.streaming.analytics.SensePageTracker;
import com.brabetix.streaming.analytics.constant.AnalyticsConstants;

import java.util.List;
import java.util.Map;

public abstract class QRBaseFragment extends Fragment implements AnalyticsTrackable {
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume on every resume, so returning to the fragment tracks it again.
        SensePageTracker.getInstance().track(this, true);
    }

    public boolean isSenseTrackingEnabled() {
        return true;
    }

    public abstract String getSenseLabel();

    @Override
    public final List<String> getSenseScreenNames() {
        return AnalyticsConstants.senseScreenNames;
    }

    @Override
    public final Map<String, String> getSenseExtraProperties() {
        // Final and always null, so subclasses cannot add extra properties.
        return null;
    }
}
