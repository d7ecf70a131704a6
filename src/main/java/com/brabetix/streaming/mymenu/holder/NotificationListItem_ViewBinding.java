/*
 * Fills a NotificationListItem's time and detail fields from the source view by id, casting each
 * to TextView. unbind sets both fields back to null.
 */
package com.brabetix.streaming.mymenu.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotificationListItem_ViewBinding implements Unbinder {
    private NotificationListItem target;

    @UiThread
    public NotificationListItem_ViewBinding(NotificationListItem target, View source) {
        this.target = target;

        target.timeLabel = Utils.findRequiredViewAsType(source, R.id.tv_noti_time, "field 'timeLabel'", TextView.class);
        target.headlineLabel = Utils.findRequiredViewAsType(source, R.id.tv_noti_detail, "field 'headlineLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationListItem target = this.target;
        // Checking target makes unbind single-use: the first call clears this.target, so any later
        // call throws IllegalStateException and leaves the fields untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeLabel = null;
        target.headlineLabel = null;

    }
}
