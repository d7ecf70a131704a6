package app.settings;

import android.view.View;
import android.widget.ToggleButton;

/**
 * The order-entry confirmation-popup switch: its state goes into the working copy, then the title
 * shows whether edits are pending.
 */
public final class ConfirmPopUpClickListener implements View.OnClickListener {
    public final OrderEntryFragment fragment;
    public final int kind;

    public ConfirmPopUpClickListener(OrderEntryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.savedSetting.isConfirmationPopup = ((ToggleButton) view).isChecked();
        fragment.refreshTitleState();
    }
}
