/*
 * Focus listener for three owners chosen by mode: OptionSummaryConfigDialog's underlying input
 * (0), RealtimeBigChartActivity's symbol input (1), and a QuickPriceDialog (any other mode).
 */
package app.payoff;

import android.view.View;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

import app.theme.ThemeManager;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int mode;
    public final Object target;

    public FocusChangeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                // Runs on both gaining and losing focus, formatting the input with argument 2.
                OptionSummaryConfigDialog.formatInput(((OptionSummaryConfigDialog) target).underlyingInput, 2);
                return;
            case 1:
                RealtimeBigChartActivity activity = (RealtimeBigChartActivity) target;
                // Gaining focus restores the default quote text colour; losing it closes the
                // suggestions and hides the keyboard.
                if (hasFocus) {
                    activity.symbolInput.setTextColor(ThemeManager.getQuoteColor(ThemeManager.QuoteColor.defaultText));
                    return;
                }
                activity.symbolInput.dismissDropDown();
                activity.hideKeyboard(activity.symbolInput);
                return;
            default:
                QuickPriceDialog dialog = (QuickPriceDialog) target;
                int i = QuickPriceDialog.NO_VALUE;
                // The price pad hides when its input loses focus; gaining focus changes nothing.
                if (!hasFocus) {
                    dialog.hide();
                } else {
                    dialog.getClass();
                }
                return;
        }
    }
}
