/*
 * Debounced click handler that hides the keyboard and clears focus from all three fields of its
 * owning password dialog.
 */
package app.dialog3;

import app.widget.DebouncedClickListener;

public final class HideKeyboardAction extends DebouncedClickListener {
    public final ChangePasswordDialog dialogOwner;

    public HideKeyboardAction(ChangePasswordDialog dialog) {
        dialogOwner = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialogOwner.clearAllFocus();
    }
}
