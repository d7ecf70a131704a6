package app.message;

import android.widget.RelativeLayout;

/**
 * Binding of the "no permission" panel (no_permission_view) of the conditional-order screen: holds
 * its root, which the screen shows when the account may not place conditional orders.
 */
public final class NoPermissionHolder {
    public final RelativeLayout root;

    public NoPermissionHolder(RelativeLayout root) {
        this.root = root;
    }
}
