/*
 * When an entry in the symbol dropdown is tapped, closes the inputs and validates the field's
 * text, trimmed and upper-cased. The tapped position and id are not read.
 */
package app.dalnetix;

import android.view.View;
import android.widget.AdapterView;

public final class SymbolItemClickListener implements AdapterView.OnItemClickListener {
    public final ConditionalOrderFragment fragment;

    public SymbolItemClickListener(ConditionalOrderFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ConditionalOrderFragment o = fragment;
        o.dismissInputs();
        String input = o.searchInput.getText().toString().trim().toUpperCase();
        o.validateSymbol(input);
    }
}
