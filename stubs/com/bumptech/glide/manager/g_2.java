// Stand-in for a helper that the code calls under this library package but that the served Glide does not have:
// j(view, id) finds a child view by id (what the view-binding classes use it for); null when there is none.
package com.bumptech.glide.manager;

import android.view.View;
import android.view.ViewGroup;

public final class g_2 {
    private g_2() {}

    public static View j(View view, int id) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child.getId() == id ? child : j(child, id);
            if (found != null) return found;
        }
        return null;
    }
}
