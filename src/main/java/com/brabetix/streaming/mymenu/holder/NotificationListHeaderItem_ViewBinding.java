/*
 * Binds the single header text view of a NotificationListHeaderItem from the source view into its
 * header field, and unbind clears that field again.
 */
package com.brabetix.streaming.mymenu.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotificationListHeaderItem_ViewBinding implements Unbinder {
    private NotificationListHeaderItem target;

    @UiThread
    public NotificationListHeaderItem_ViewBinding(NotificationListHeaderItem target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.noti_header_item, "field 'header'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationListHeaderItem target = this.target;
        // A second unbind throws instead of passing silently, because the first call already set
        // this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;

    }
}
