/*
 * Item-click listener for two lists, chosen by kind: the symbol dropdown of the condition order
 * form, and the list of a SymbolListController.
 */
package app.condition;

import android.view.View;
import android.widget.AdapterView;

import adapters.PortfolioAdapter2;
import app.analytics.RecentQuoteSymbols;
import app.orderview.SymbolListController;
import app.pin.OrderRow;

import java.util.ArrayList;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ItemClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch(this.kind) {
            case 0:
                ConditionPlaceOrderFragment fragment = (ConditionPlaceOrderFragment)this.owner;
                fragment.hideKeyboardAndDropdown();
                // The symbol is read back from the field, trimmed and upper-cased, rather than
                // from the clicked item.
                fragment.onSymbolSelected(fragment.editSymbol.getText().toString().trim().toUpperCase());
                break;
            default:
                SymbolListController controller = (SymbolListController)this.owner;
                PortfolioAdapter2 adapter = controller.adapter;
                ArrayList items = adapter.items;
                // Bounds checks make a position outside the items fall through without toggling or
                // selecting.
                if (position >= 0 && position < items.size()) {
                    OrderRow row = (OrderRow)items.get(position);
                    row.highlighted ^= true;
                }

                // Both ends of the visible range are shifted down by one, and the child index is
                // position minus first. With first visible 5 and a click at position 7, first is
                // 4, so child 3 is rebound to show the toggled highlight.
                int first = controller.listView.getFirstVisiblePosition() - 1;
                int last = controller.listView.getLastVisiblePosition() - 1;
                if (position >= first && position <= last) {
                    adapter.getView(position, controller.listView.getChildAt(position - first), controller.listView);
                }

                if (position >= 0 && position < items.size()) {
                    RecentQuoteSymbols.getInstance().selectSymbol(((OrderRow)adapter.items.get(position)).order.symbol, false);
                }
        }

    }
}
