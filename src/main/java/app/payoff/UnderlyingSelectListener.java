/*
 * Applies a selected underlying: the symbol at the chosen position becomes the owner's request
 * root and label, and that symbol's list in symbolsByGroup, when present, rebuilds the month
 * spinner.
 */
package app.payoff;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UnderlyingSelectListener implements AdapterView.OnItemSelectedListener {
    public final OptionSummaryFragment owner;
    public final ArrayList symbols;
    public final Map symbolsByGroup;

    public UnderlyingSelectListener(OptionSummaryFragment owner, ArrayList symbols, Map symbolsByGroup) {
        this.owner = owner;
        this.symbols = symbols;
        this.symbolsByGroup = symbolsByGroup;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        var symbol = (String) this.symbols.get(position);
        this.owner.request.root = symbol;
        this.owner.underlyingText.setText(symbol);

        var list = (List) this.symbolsByGroup.get(symbol);
        // A symbol with no entry or an empty list keeps the month spinner as it was.
        if (list != null && !list.isEmpty()) {
            this.owner.setupMonthSpinner(list);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
