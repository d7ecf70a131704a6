/*
 * Fills NotificationButton's seven view fields from a root view and clears them on unbind. Each id
 * is looked up with ButterKnife's required-view helpers, which throw when a view is missing, and
 * unbind may run only once per binding.
 */
package com.brabetix.streaming.moremenu.notification.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class NotificationButton_ViewBinding implements Unbinder {

    public NotificationButton target;

    /**
     * The quoted field names are only used in the error raised when an id is missing or, for the
     * four buttons, the view is not a TextView.
     */
    public NotificationButton_ViewBinding(NotificationButton target, View source) {
        this.target = target;
        target.dynamicButton1 =
                Utils.findRequiredViewAsType(
                        source, R.id.dynamicButton1, "field 'dynamicButton1'", TextView.class);
        target.dynamicButton2 =
                Utils.findRequiredViewAsType(
                        source, R.id.dynamicButton2, "field 'dynamicButton2'", TextView.class);
        target.dynamicButton3 =
                Utils.findRequiredViewAsType(
                        source, R.id.dynamicButton3, "field 'dynamicButton3'", TextView.class);
        target.dynamicButton4 =
                Utils.findRequiredViewAsType(
                        source, R.id.dynamicButton4, "field 'dynamicButton4'", TextView.class);
        target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
        target.viewLine3 = Utils.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
        target.viewLine4 = Utils.findRequiredView(source, R.id.viewLine4, "field 'viewLine4'");
    }

    @Override
    public final void unbind() {
        NotificationButton target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second unbind throw at the check above; the
        // nulling below drops the button's references to the views.
        this.target = null;

        target.dynamicButton1 = null;
        target.dynamicButton2 = null;
        target.dynamicButton3 = null;
        target.dynamicButton4 = null;
        target.viewLine2 = null;
        target.viewLine3 = null;
        target.viewLine4 = null;
    }
}
