/*
 * Binds the list view inside the given view and attaches a new PortfolioAdapter, which is kept in
 * the public adapter field.
 */
package app.orderview;

import android.view.View;
import android.widget.ListView;

import adapters.PortfolioAdapter;
import app.binding.PortfolioConsolidateBinding;

public final class OrderFragment {
    public final PortfolioAdapter adapter;

    public OrderFragment(View view) {
        ListView listView = PortfolioConsolidateBinding.bind(view).listView;
        adapter = new PortfolioAdapter();
        listView.setAdapter(adapter);
    }
}
