package com.brabetix.streaming.mymenu.holder;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Section header row of the notification list; its binding sets header.
 */
public class NotificationListHeaderItem extends FrameLayout {
    public TextView header;

    public NotificationListHeaderItem(Context context) {
        super(context);
    }
}
