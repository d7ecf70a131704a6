package listener;

import app.data.DialogUtils;
import com.brabetix.streaming.moremenu.condidgw.view.CondiPlaceOrderDGWFragment;
import dalnetix.ValidationResult;

/**
 * OK on a form check's error scrolls to the field that failed it.
 */
public final class ErrorClickListener extends DialogUtils.DialogCallback {
    public final CondiPlaceOrderDGWFragment fragment;
    public final ValidationResult result;

    public ErrorClickListener(CondiPlaceOrderDGWFragment fragment, ValidationResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onConfirm() {
        fragment.scrollToView(result.target);
    }
}
