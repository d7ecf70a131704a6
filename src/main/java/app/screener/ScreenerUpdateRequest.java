package app.screener;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the no-permission panel that CondiSeosTabFragment binds by hand: its root and the
 * layout that is shown when the account may not use the screen (the same view in that layout).
 */
public final class ScreenerUpdateRequest implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout noPermissionLayout;

    public ScreenerUpdateRequest(RelativeLayout rootView, RelativeLayout noPermissionLayout) {
        this.rootView = rootView;
        this.noPermissionLayout = noPermissionLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
