/*
 * Routes focus changes from several screens through one listener. The constructor stores a target
 * and an integer kind, and onFocusChange casts target to the screen type that kind expects and
 * runs its handling, usually split on whether the view gained or lost focus. Any kind outside 0–4
 * falls to the iceberg input branch.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.buysell.BuySellEquityFragment;
import app.dalnetix.ConditionalOrderFragment;
import app.payoff.OptionSummaryConfigDialog;

import com.brabetix.streaming.LoginActivity;

/**
 * Shared focus listener; {@code kind} selects which screen handles the focus change.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * Fixed per instance, and a target that does not match it throws ClassCastException on the
     * first focus change.
     */
    public final int kind;
    public final Object target;

    public FocusChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
    switch (kind) {
        case 0:
            CriteriaEditFragment self = (CriteriaEditFragment) target;
            // Only EditText views are handled; on focus the text is trimmed and its commas removed
            // for editing, so "1,234 " becomes "1234".
            if (view instanceof EditText) {
                EditText et = (EditText) view;
                if (focused) {
                    CriteriaEditFragment.setTextKeepingWatcher(et, et.getText().toString().trim().replace(",", ""));
                } else {
                    String text = et.getText().toString();
                    // On focus loss the raw text is passed back through
                    // criteriaHelper.formatNumber before it is shown.
                    CriteriaEditFragment.setTextKeepingWatcher(et, self.criteriaHelper.formatNumber(text));
                }
            }
            break;
        case 1:
            OptionSummaryConfigDialog dialog = (OptionSummaryConfigDialog) target;
            // Runs on both gain and loss of focus, always formatting the dividend input with the
            // argument 2.
            OptionSummaryConfigDialog.formatInput(dialog.dividendInput, 2);
            break;
        case 2:
            LoginActivity activity = (LoginActivity) target;
            // The first focus event only arms the flag; later ones are handled.
            if (activity.fingerprintPrompted) {
                if (focused) {
                    activity.startFingerprintLogin();
                }
            } else {
                activity.fingerprintPrompted = true;
            }
            break;
        case 3:
            ConditionalOrderFragment fragment = (ConditionalOrderFragment) target;
            if (!focused) {
                // On focus loss the search text is trimmed and upper-cased, so " abc " is
                // validated as "ABC", and blank text is skipped.
                String text = fragment.searchInput.getText().toString().trim().toUpperCase();
                if (!text.isEmpty()) {
                    fragment.validateSymbol(text);
                }
            }
            break;
        case 4:
            BuySellDerivFragment buySell = (BuySellDerivFragment) target;
            if (focused) {
                // On gain the keyboard is shown for this view, and on loss it is hidden by its
                // window token; getActivity must be non-null here.
                InputMethodManager imm = (InputMethodManager) buySell.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
            } else {
                InputMethodManager imm = (InputMethodManager) buySell.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            break;
        default: 
            BuySellEquityFragment equityFrag = (BuySellEquityFragment) target;
            // The iceberg input drops the keyboard only on focus loss, not while the user is still
            // typing.
            if (!focused) {
                equityFrag.hideKeyboard(equityFrag.icebergInput);
            }
            break;
    }
    }
}
