package dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose content shows one request: DialogClickListener (kind 1) rebuilds the content and
 * starts the current request again.
 */
public abstract class RequestDialogFragment extends DialogFragment {
    public Object currentRequest;

    public abstract View createContentView(boolean loading);

    public abstract void startRequest(Object request);
}
