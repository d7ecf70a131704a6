package dialog;

import androidx.fragment.app.FragmentActivity;

import presenter.OrderPresenter;

/** The DCA order confirmation's context: the activity it shows on and the presenter told the order's result. */
public final class ConfirmationDialog {
    public final FragmentActivity activity;
    public final OrderPresenter presenter;

    public ConfirmationDialog(FragmentActivity activity, OrderPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
