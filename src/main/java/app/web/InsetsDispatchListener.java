package app.web;

import android.view.View;
import android.view.WindowInsets;

/**
 * Platform insets listener installed below API 30 ahead of the compat listener: it lets the view
 * apply the insets as it normally would.
 */
public final class InsetsDispatchListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
