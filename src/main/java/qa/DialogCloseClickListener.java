package qa;

import android.view.View;

/** The logout row of the older page menu (kind 6): the tap goes to the listener. */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final PageMenuListener listener;
    public final int kind;

    public DialogCloseClickListener(PageMenuListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onLogoutClick();
        }
    }
}
