package handler;

import android.view.View;

import summary.EditCallback;

/**
 * Clicks handed on to the object the listener was made with, chosen by kind. 12 is the option
 * summary table's edit button: the column picker opens.
 */
public final class DelegateClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DelegateClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 12) {
            ((EditCallback) target).showSelectColumnDialog();
        }
    }
}
