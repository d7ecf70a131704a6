package shared;

import com.brabetix.streaming.moremenu.condiseos.view.CondiSeosPlaceOrderFragment;

/**
 * Marks the trailing-stop tooltip of the equity conditional order form as shown for target, the
 * form; the holder reads the target to pick the text for the order's side.
 */
public final class MoreInfoDataListener implements CondiSeosPlaceOrderFragment.TrailingStopTooltipListener {
    public final Object target;
    public final int kind;

    public MoreInfoDataListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
