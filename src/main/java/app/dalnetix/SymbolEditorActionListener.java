/*
 * When the symbol field's keyboard action is Done, normalizes the typed symbol, takes the first
 * suggestion if there is one, closes the dropdown and inputs, and validates the result through the
 * fragment.
 */
package app.dalnetix;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SymbolEditorActionListener implements TextView.OnEditorActionListener {
    public final ConditionalOrderFragment fragment;

    public SymbolEditorActionListener(ConditionalOrderFragment owner) {
        fragment = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ConditionalOrderFragment view = fragment;
        // 6 is the Done IME action. Any other action is ignored.
        if (actionId == 6) {
            String text = view.searchInput.getText().toString().trim().toUpperCase();
            view.searchInput.setText(text);
            // If the suggestion adapter has any entries, its first entry replaces the typed text.
            // For example, "ab" with suggestions listed becomes the top suggestion.
            if (view.searchInput.getAdapter().getCount() > 0) {
                String symbol = (String) view.searchInput.getAdapter().getItem(0);
                view.searchInput.setText(symbol);
            }
            view.searchInput.dismissDropDown();
            // The text is read again because it may have just been replaced by a suggestion.
            final String input = view.searchInput.getText().toString().trim().toUpperCase();
            view.validateSymbol(input);
            view.dismissInputs();
        } else {
            view.getClass();
        }
        // Returning false leaves the event unconsumed, so default handling still runs.
        return false;
    }
}
