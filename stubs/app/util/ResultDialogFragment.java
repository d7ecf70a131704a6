// Stand-in for the Facebook SDK's dialog fragment (facebook-common is not served): the fragment that hosts a
// result dialog and passes its result on to the activity.
package app.util;

import androidx.fragment.app.DialogFragment;

public class ResultDialogFragment extends DialogFragment {
}
