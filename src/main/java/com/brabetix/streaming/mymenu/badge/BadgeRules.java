package com.brabetix.streaming.mymenu.badge;

import android.content.Context;

import com.brabetix.streaming.mymenu.value.MyMenuViewValue;

/**
 * A menu flagged new shows its "new" badge until the user opens it once.
 */
public final class BadgeRules {
    private static final String PREFS = "MYMENU_BADGE";

    private BadgeRules() {
    }

    public static boolean isNew(Context context, MyMenuViewValue item) {
        return item.newBadge && !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(item.menuName, false);
    }

    public static void markVisited(Context context, MyMenuViewValue item) {
        if (item.newBadge) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(item.menuName, true).apply();
        }
    }
}
