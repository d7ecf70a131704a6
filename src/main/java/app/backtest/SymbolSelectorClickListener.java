/*
 * Opens the symbol selector from the fragment's host activity and passes the list held here as an
 * extra under SYMBOL_LIST_KEY.
 */
package app.backtest;

import android.content.Intent;
import android.view.View;

import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;

import java.util.ArrayList;

public final class SymbolSelectorClickListener implements View.OnClickListener {
    public final DcaBacktestFragment fragment;
    public final ArrayList symbols;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), SymbolSelectorActivity.class);
        // With single-top set, a selector already at the top of the task receives this intent
        // instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("SYMBOL_LIST_KEY", this.symbols);
        fragment.getActivity().startActivity(intent);
    }

    public SymbolSelectorClickListener(DcaBacktestFragment fragment, ArrayList symbols) {
        this.fragment = fragment;
        this.symbols = symbols;
    }
}
