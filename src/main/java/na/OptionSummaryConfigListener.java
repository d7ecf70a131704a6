package na;

import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryConfigDialog;
import com.brabetix.streaming.moremenu.optioninfo.view.OptionSummaryFragment;

/**
 * The config dialog's callback: the option summary screen that opened it.
 */
public final class OptionSummaryConfigListener implements OptionSummaryConfigDialog.ConfigCallback {
    public final OptionSummaryFragment fragment;

    public OptionSummaryConfigListener(OptionSummaryFragment fragment) {
        this.fragment = fragment;
    }
}
