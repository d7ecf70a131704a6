/*
 * Click listener for the condition order form. Kind 0 hides the keyboard and adds a condition row,
 * which addRow caps at three; any other kind submits the symbol field and then hides the keyboard.
 */
package app.condition;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final ConditionPlaceOrderFragment owner;

    public SearchClickListener(ConditionPlaceOrderFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ConditionPlaceOrderFragment fragment;
        switch(this.kind) {
            case 0:
                fragment = this.owner;
                fragment.hideKeyboardAndDropdown();
                fragment.conditionRows.addRow();
                break;
            default:
                fragment = this.owner;
                String symbol = fragment.editSymbol.getText().toString().trim();
                // Only non-empty text in a focused field is submitted, trimmed but not
                // upper-cased.
                if (!symbol.isEmpty() && fragment.editSymbol.hasFocus()) {
                    fragment.onSymbolSelected(symbol);
                }

                fragment.hideKeyboardAndDropdown();
        }

    }
}
