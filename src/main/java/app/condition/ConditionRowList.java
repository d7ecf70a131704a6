/*
 * Keeps up to three ConditionRow objects. Each row is built from a view the adapter inflates and
 * is added both to the container and to the rows list. After each add and each mode change, the
 * fragment is told the mode and item count. setMode collapses the list to its first row,
 * collectConditions turns the rows into SymbolTriggerCondition objects, and applyInitialValue
 * fills the first row from a symbol.
 */
package app.condition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.settrade.adapter.ConditionListAdapter;
import app.binding.ItemCondiBinding;
import app.session2.Session;
import app.binding.CondiPlaceOrderBinding;
import order.condition.TriggerCondition;
import trade.conditional.SymbolTriggerCondition;

import java.util.ArrayList;
import java.util.Iterator;

    public final class ConditionRowList {
    public final ConditionPlaceOrderFragment fragment;
    public final ConditionPlaceOrderFragment host;
    public int mode;
    public final LinearLayout container;
    public final ArrayList<ConditionRow> rows;
    public final ConditionListAdapter adapter;

    /**
     * The first row is added at once, which setMode relies on when it reads rows.get(0).
     */
    public ConditionRowList(CondiPlaceOrderBinding binding, ConditionPlaceOrderFragment fragment, ConditionPlaceOrderFragment host) {
        this.fragment = fragment;
        this.host = host;
        this.mode = 0;
        this.container = binding.conditionGroup;
        this.rows = new ArrayList<>();
        this.adapter = new ConditionListAdapter(LayoutInflater.from(binding.root.getContext()), this.rows);
        this.addRow();
    }

    /**
     * A row is added only while the adapter holds fewer than three items. The new row's index is
     * the old count, so the labels run from Condition 1 to Condition 3. The layout update runs
     * even when nothing was added.
     */
    public final void addRow() {
        ConditionListAdapter listAdapter = this.adapter;
        int count = listAdapter.items.size();
        if (count < 3) {
            Object tag = listAdapter.getView(-1, (View)null, (ViewGroup)null).getTag();
            ConditionRow row = new ConditionRow((ItemCondiBinding) tag, count, this, this.host);
            LinearLayout layout = this.container;
            View rowView = row.rowLayout;
            layout.addView(rowView);
            this.rows.add(row);
            // 16 dp converted to pixels and truncated: at density 2.75 this is 44. The params are
            // read after addView, because LinearLayout gives an added child its own layout params.
            int margin = (int)(16.0F * layout.getContext().getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rowView.getLayoutParams();
            params.topMargin = margin;
            rowView.setLayoutParams(params);
        }

        int currentMode = this.mode;
        int size = listAdapter.items.size();
        this.fragment.updateLayoutForCount(currentMode, size);
    }

    /**
     * Does nothing if the mode is unchanged. Otherwise all rows but the first are removed from the
     * end backwards, so each remaining index stays valid; with three rows, index 2 goes and then
     * index 1. Mode 0 fully resets the first row, mode 1 hides its details and clears its value,
     * and any other mode leaves the row as it was.
     */
    public final void setMode(int newMode) {
        if (newMode != this.mode) {
            this.mode = newMode;
            ConditionListAdapter listAdapter = this.adapter;

            for(int index = listAdapter.items.size() - 1; index > 0; --index) {
                this.container.removeViewAt(index);
                this.rows.remove(index);
            }

            ConditionRow row = this.rows.get(0);
            int currentMode = this.mode;
            if (currentMode == 0) {
                row.rowMode = 0;
                row.removeButton.setVisibility(View.GONE);
                row.detailLayout.setVisibility(View.VISIBLE);
                row.conditionText.setVisibility(View.VISIBLE);
                row.reset();
                row.setIndex(0);
            } else if (currentMode == 1) {
                row.rowMode = 1;
                row.removeButton.setVisibility(View.GONE);
                row.detailLayout.setVisibility(View.GONE);
                row.conditionText.setVisibility(View.GONE);
                row.usePrior = null;
                row.valueEdit.setText("");
                row.refreshPriceLabel();
                row.refreshDateLabel();
            }

            int updatedMode = this.mode;
            int size = listAdapter.items.size();
            this.fragment.updateLayoutForCount(updatedMode, size);
        }
    }

    /**
     * Makes one condition per row, in row order, and each row's own rowMode decides whether its
     * valueEdit text is sent as the trigger symbol. "1,250.50" gives 1250.5, while empty or
     * non-numeric text leaves the trigger price null.
     */
    public final ArrayList<SymbolTriggerCondition> collectConditions() {
        ArrayList<SymbolTriggerCondition> conditions = new ArrayList<>();
        Iterator<ConditionRow> iterator = this.rows.iterator();

        while(iterator.hasNext()) {
            ConditionRow row = iterator.next();
            row.getClass();
            SymbolTriggerCondition condition = new SymbolTriggerCondition();
            TriggerCondition price = row.selectedPrice;
            Double value = null;
            condition.setTriggerCond(price == null ? null : price.key);
            TriggerCondition priceType = row.selectedDate;
            condition.setTriggerPriceType(priceType == null ? null : priceType.key);
            String text = row.valueInput.getText().toString().trim().replaceAll(",", "");
            if (text != null) {
                String cleaned = text.trim().replaceAll(",", "");
                try {
                    value = Double.valueOf(cleaned);
                } catch (Exception e) {
                    // an unparsable value leaves the trigger price empty
                }
            }

            condition.setTriggerPrice(value);
            if (row.rowMode == 0) {
                condition.setTriggerSymbol(row.valueEdit.getText().toString().trim());
            }

            conditions.add(condition);
        }

        return conditions;
    }

    /**
     * Has no effect in mode 1 or when there are no rows. A non-empty symbol goes into the first
     * row, with a prior flag taken from whether the session catalog holds it as a state key; a
     * null or empty symbol resets the row.
     */
    public final void applyInitialValue(String symbol) {
        if (this.mode != 1 && !this.rows.isEmpty()) {
            ConditionRow row = this.rows.get(0);
            if (symbol != null && !"".equalsIgnoreCase(symbol)) {
                boolean prior = Session.getInstance().catalog.containsStateKey(symbol);
                row.setValue(symbol, prior);
            } else {
                row.reset();
            }
        }

    }
}
