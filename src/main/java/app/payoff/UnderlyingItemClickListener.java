/*
 * Handles taps in the dialog's top-level category list. An entry with its more flag set is drilled
 * into by swapping the dialog's title and symbol list to that entry's children; any other entry is
 * selected at once through selectUnderlying.
 */
package app.payoff;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.CategoryAdapter;
import app.marketdata2.DataItem;
import app.ui.ActionClickListener3;

import java.util.ArrayList;

public final class UnderlyingItemClickListener implements AdapterView.OnItemClickListener {
    public final UnderlyingSelectDialog dialog;
    public final CategoryAdapter adapter;

    public UnderlyingItemClickListener(UnderlyingSelectDialog dialog, CategoryAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
        var dataItem = adapter.getItem(itemPosition);
        if (dataItem.more) {
            dialog.titleText.setText("TFEX");
            dialog.titleText.setOnClickListener(new ActionClickListener3(dialog, 5));

            ArrayList<DataItem> items = dataItem.buildChildren();
            // A fresh adapter is built per drill-in, and taps on it go through
            // DelegatingItemClickListener kind 0 straight to selectUnderlying.
            var itemAdapter = new CategoryAdapter(dialog.requireContext(), items);
            dialog.symbolList.setAdapter(itemAdapter);
            dialog.symbolList.setOnItemClickListener(
                    new DelegatingItemClickListener(0, dialog, itemAdapter));

            // This pair reverses the left-in, right-out animations set in onViewCreated, so moving
            // forward slides the other way.
            dialog.switcher.setInAnimation(dialog.slideInRight);
            dialog.switcher.setOutAnimation(dialog.slideOutLeft);
            dialog.switcher.showNext();
        } else {
            dialog.selectUnderlying(adapter.getItem(itemPosition));
        }
    }
}
