/*
 * Submits the symbol field's current text whenever any item of the attached adapter view is
 * clicked. The clicked position and id are ignored.
 */
package app.buysell;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final BuySellEquityFragment fragment;

    public ItemClickListener(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onSymbolSubmitted(fragment.symbolInput);
    }
}
