package v9;

import android.view.View;

import com.brabetix.streaming.moremenu.dialog.ChangePasswordDialogFragment;

/** A tap on the older change-password dialog's content hides the keyboard and clears the focus. */
public final class ContentClickListener implements View.OnClickListener {
    public final ChangePasswordDialogFragment fragment;

    public ContentClickListener(ChangePasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
    }
}
