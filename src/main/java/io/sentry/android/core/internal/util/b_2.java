package io.sentry.android.core.internal.util;

import android.content.Context;

import app.model2.NewsItem;

import com.google.protobuf.TwoFaRequests;

/**
 * The older page menu's name for the badge check: true when the item carries a badge stamp this
 * user has not seen yet (see TwoFaRequests.hasUnseenBadge).
 */
public final class b_2 {
    private b_2() {
    }

    public static boolean w(Context context, NewsItem item) {
        return TwoFaRequests.hasUnseenBadge(context, item);
    }
}
