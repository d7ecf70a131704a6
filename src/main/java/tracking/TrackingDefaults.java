package tracking;

import features.FeatureNames;

import java.util.List;

/** The tags of the stock screener's analytics events. */
public final class TrackingDefaults {
    public static final List<String> defaultKeys = FeatureNames.stockScreener;

    private TrackingDefaults() {
    }
}
