package app.symbol;

import android.view.View;
import android.widget.AdapterView;

import app.backtest.DcaBacktestFragment;

import java.util.ArrayList;

/**
 * A pick from the symbol suggestions of the DCA back test commits the typed symbol, as the Done key
 * does: the symbol is searched in the given list. mode 1 is the back-test symbol input, the only
 * one that uses it.
 */
public final class SymbolItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final Object target;
    public final ArrayList<String> symbols;

    public SymbolItemClickListener(int mode, Object target, ArrayList<String> symbols) {
        this.mode = mode;
        this.target = target;
        this.symbols = symbols;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DcaBacktestFragment fragment = (DcaBacktestFragment) target;
        fragment.searchSymbol(fragment.symbolInput, symbols);
    }
}
