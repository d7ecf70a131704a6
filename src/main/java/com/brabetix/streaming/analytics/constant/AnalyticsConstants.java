package com.brabetix.streaming.analytics.constant;

import java.util.Collections;
import java.util.List;

/** Analytics tags shared by the My Menu entries. */
public final class AnalyticsConstants {

    /** The event tag of a page that comes from the broker's customize config. */
    public static final List<String> CUSTOMIZE_PAGE_TAGS = Collections.singletonList("CUSTOMIZE_PAGE");

    private AnalyticsConstants() {
    }
}
