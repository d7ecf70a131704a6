package com.brabetix.streaming.moremenu.optioninfo.view;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.CategoryAdapter;
import app.marketdata2.DataItem;

/**
 * Taps on the underlying picker's category list. A row with children slides in its child list
 * (the title then leads back); any other row is the picked underlying.
 */
public final class UnderlyingItemClickListener implements AdapterView.OnItemClickListener {
    public final PayoffChartUnderlyingDialog dialog;
    public final CategoryAdapter adapter;

    public UnderlyingItemClickListener(PayoffChartUnderlyingDialog dialog, CategoryAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataItem item = adapter.getItem(position);
        if (item.more) {
            dialog.subCategoryTitle.setText("TFEX");
            dialog.subCategoryTitle.setOnClickListener(v -> PayoffChartUnderlyingDialog.goBack(dialog));
            CategoryAdapter children = new CategoryAdapter(dialog.requireContext(), item.buildChildren());
            dialog.subCategoryListview.setAdapter(children);
            dialog.subCategoryListview.setOnItemClickListener(
                    (p, v, childPosition, childId) -> dialog.selectCategory(children.getItem(childPosition)));
            dialog.viewSwitcher.setInAnimation(dialog.slideInRight);
            dialog.viewSwitcher.setOutAnimation(dialog.slideOutLeft);
            dialog.viewSwitcher.showNext();
        } else {
            dialog.selectCategory(item);
        }
    }
}
