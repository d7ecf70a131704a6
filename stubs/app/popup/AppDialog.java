package app.popup;

import androidx.fragment.app.DialogFragment;

/** Stand-in: the dialog that app.ui.ActionClickListener5 (case 2) closes; nothing in the app creates one. */
public class AppDialog extends DialogFragment {
}
