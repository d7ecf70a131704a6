package com.brabetix.streaming.tooltip;

import android.widget.PopupMenu;

/**
 * The one remove tooltip that a sense card shows at a time. The list dismisses it once the choice
 * made in it has been handled.
 */
public final class TooltipManager {
    private static PopupMenu shown;

    private TooltipManager() {
    }

    /** Shows menu in place of any tooltip still open. */
    public static void show(PopupMenu menu) {
        dismiss();
        shown = menu;
        menu.show();
    }

    public static void dismiss() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
    }
}
