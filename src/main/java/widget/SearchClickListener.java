package widget;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.view.DCABackTestFragment;

import java.util.ArrayList;

/** The back test's search button: submits the symbol typed in the symbol field. */
public final class SearchClickListener implements View.OnClickListener {
    private final DCABackTestFragment fragment;
    private final ArrayList<String> symbols;

    public SearchClickListener(DCABackTestFragment fragment, ArrayList<String> symbols) {
        this.fragment = fragment;
        this.symbols = symbols;
    }

    @Override
    public void onClick(View view) {
        AutoCompleteTextView symbolField = fragment.getView().findViewById(R.id.txt_symbol);
        fragment.onSymbolSubmitted(symbolField, symbols);
    }
}
