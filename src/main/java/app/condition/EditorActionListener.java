/*
 * Editor-action listener that serves the order form's symbol field or a SmartPricePopup, as chosen
 * by kind.
 */
package app.condition;

import android.view.KeyEvent;
import android.widget.TextView;

import alert.criteria.SmartPricePopup;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch(this.kind) {
            case 0:
                ConditionPlaceOrderFragment fragment = (ConditionPlaceOrderFragment)this.target;
                // On action id 6, the typed symbol is trimmed and upper-cased, then replaced by
                // the dropdown's first suggestion if there is one. So " abc " becomes "ABC" unless
                // a suggestion exists. The result is then selected and the keyboard is hidden.
                if (actionId == 6) {
                    String symbol = fragment.editSymbol.getText().toString().trim().toUpperCase();
                    fragment.editSymbol.setText(symbol);
                    if (fragment.editSymbol.getAdapter().getCount() > 0) {
                        symbol = (String)fragment.editSymbol.getAdapter().getItem(0);
                        fragment.editSymbol.setText(symbol);
                    }

                    fragment.editSymbol.dismissDropDown();
                    fragment.onSymbolSelected(fragment.editSymbol.getText().toString().trim().toUpperCase());
                    fragment.hideKeyboardAndDropdown();
                } else {
                    fragment.getClass();
                }
                // Returning false leaves the event unconsumed, so the default handling for the
                // action still runs.
                return false;
            default:
                return SmartPricePopup.isNextAction((SmartPricePopup)this.target, actionId);
        }
    }
}
