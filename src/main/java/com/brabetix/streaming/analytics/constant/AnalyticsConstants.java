package com.brabetix.streaming.analytics.constant;

import features.FeatureNames;

import java.util.Collections;
import java.util.List;

/** Analytics tags shared by the My Menu entries. */
public final class AnalyticsConstants {

    /** The event tag of a page that comes from the broker's customize config. */
    public static final List<String> CUSTOMIZE_PAGE_TAGS = Collections.singletonList("CUSTOMIZE_PAGE");

    /** The tags of the My Menu taps, pins and tooltip (the menu's feature list). */
    public static final List<String> EVENT_SECTIONS = FeatureNames.moreMenu;

    /** The tags of a page opened from a broker's plug-in menu group. */
    public static final List<String> PAGE_SECTIONS = FeatureNames.pluginCustomized;

    /** The tags of the favourite-sharing screens (QR scan and import). */
    public static final List<String> SCREEN_CATEGORY = FeatureNames.share;

    public static final List<String> senseScreenNames = FeatureNames.share;

    /** The tags of the community share of a technical chart (CustomizeJSInterface). */
    public static final List<String> DEFAULT_SOURCE = FeatureNames.share;

    /** The tags of the stock screener's follow and unfollow events. */
    public static final List<String> TRACKABLE = FeatureNames.stockScreener;

    /** The tags of the biometric sign-in switch's events. */
    public static final List<String> SCREEN_TYPE = FeatureNames.biometric;

    private AnalyticsConstants() {
    }
}
