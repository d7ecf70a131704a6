/*
 * Manages the condition rows shown inside one LinearLayout, keeping the layout's child views and
 * the ConditionView objects in conditionViews at matching positions. It adds rows up to three,
 * trims back to one row when the order mode changes, passes a chosen symbol to the first row, and
 * turns every row into a SymbolTriggerCondition. After each change in row count it reports the
 * mode and count to the host through updateConditionLayout, so the host must be a
 * CondiPlaceOrderDGWFragment.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

import java.util.ArrayList;

import adapter.ConditionAdapter;
import util.NumberFormatter;
import trade.conditional.SymbolTriggerCondition;
import app.session2.Session;

public class ConditionViewHolder {
    /**
     * Mode shared by all rows; setMode returns early when it is unchanged.
     */
    public int mode;

    @BindView(R.id.group_condition)
    LinearLayout groupCondition;

    public interface ConditionHost {
    }

    public final ConditionHost host;
    public final ConditionAdapter adapter;
    public final ArrayList<ConditionView> conditionViews;
    public final ConditionView.ConditionChangeListener listener;

    public ConditionViewHolder(View root, ConditionHost host, ConditionView.ConditionChangeListener listener) {
        this.host = host;
        this.listener = listener;
        mode = ConditionView.CONDITION;
        ButterKnife.bind(this, root);
        conditionViews = new ArrayList<>();
        adapter = new ConditionAdapter(LayoutInflater.from(root.getContext()), conditionViews);
        // One row is created at once, so code that reads the first row finds one.
        addCondition();

    }

    public final void addCondition() {
        ConditionAdapter a = adapter;
        int count = a.getCount();
        // Rows are added only while the adapter reports fewer than three; the host is still
        // notified when the limit is reached.
        if (count < 3) {
            View view = a.getView(-1, null, null);
            ConditionView cv = new ConditionView(view, count, this, listener);
            groupCondition.addView(view);
            conditionViews.add(cv);

            // Converts 16 dp to pixels, for example 32 px at density 2.0; the cast truncates the
            // result at fractional densities.
            int marginPx = (int) (16 * groupCondition.getContext()
                    .getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = marginPx;
            view.setLayoutParams(lp);
        }
        ((CondiPlaceOrderDGWFragment) host).updateConditionLayout(mode, adapter.getCount());
    }

    public final void setMode(int orderMode) {
        if (orderMode == mode) return;
        mode = orderMode;
        ArrayList<ConditionView> cvs = conditionViews;
        ConditionAdapter a = adapter;
        // Removes rows from the last down to index 1, so each removal leaves the positions still
        // to be removed unchanged; the first row is kept and reconfigured.
        for (int i = a.getCount() - 1; i > 0; --i) {
            groupCondition.removeViewAt(i);
            cvs.remove(i);
        }
        ConditionView cv = cvs.get(0);
        if (mode == ConditionView.CONDITION) {
            cv.mode = ConditionView.CONDITION;
            cv.imageDelete.setVisibility(View.GONE);
            cv.groupTriggerSymbol.setVisibility(View.VISIBLE);
            cv.textTitle.setVisibility(View.VISIBLE);
            cv.reset();
            cv.updateTitle(0);
        } else if (mode == ConditionView.CONDITIONAL) {
            cv.mode = ConditionView.CONDITIONAL;
            cv.imageDelete.setVisibility(View.GONE);
            cv.groupTriggerSymbol.setVisibility(View.GONE);
            cv.textTitle.setVisibility(View.GONE);
            cv.buySide = null;
            cv.textTriggerSymbol.setText("");
            cv.updateCondition();
            cv.updatePriceType();
        }
        ((CondiPlaceOrderDGWFragment) host).updateConditionLayout(mode, a.getCount());
    }

    public final ArrayList<SymbolTriggerCondition> buildParams() {
        ArrayList<SymbolTriggerCondition> result = new ArrayList<>();
        ArrayList<ConditionView> cvs = conditionViews;
        for (ConditionView cv : cvs) {
            // One entry per row, in display order.
            result.add(buildParamsEntry(cv));
        }

        return result;
    }


    private SymbolTriggerCondition buildParamsEntry(ConditionView cv) {
        SymbolTriggerCondition params = new SymbolTriggerCondition();

        params.setTriggerCond(NumberFormatter.conditionOf(cv.selectedCondition));
        params.setTriggerPriceType(NumberFormatter.conditionOf(cv.selectedPriceType));
        // An empty or non-numeric field, including the fixed "Prior" text, yields null rather than
        // an exception.
        params.setTriggerPrice(parseDouble(cv.textTriggerPrice.getText().toString()));
        // Only CONDITION rows carry a symbol; CONDITIONAL entries leave it unset.
        if (cv.mode == ConditionView.CONDITION) {
            params.setTriggerSymbol(cv.textTriggerSymbol.getText().toString().trim());
        }
        return params;
    }

    /**
     * Trims and strips commas before parsing, so "1,250.75" gives 1250.75; any parse failure
     * returns null.
     */
    private Double parseDouble(String value) {
        if (value == null) {
            return null;
        }
        String valueWithoutComma = value.trim().replaceAll(",", "");
        Double returnedValue = null;
        try {
            returnedValue = Double.valueOf(valueWithoutComma);
        } catch (Exception ex) {
        }
        return returnedValue;
    }


    public final void applySymbol(String symbol) {
        // CONDITIONAL rows hide the symbol, so the call is ignored. Otherwise only the first row
        // takes the symbol, and a null or empty symbol resets that row.
        if (mode == ConditionView.CONDITIONAL) {
            return;
        }
        ArrayList<ConditionView> cvs = conditionViews;
        if (cvs.size() <= 0) {
            return;
        }
        ConditionView cv = cvs.get(0);
        if (symbol == null || "".equalsIgnoreCase(symbol)) {
            cv.reset();
        } else {
            cv.setSymbol(symbol, Session.getInstance().catalog.containsStateKey(symbol));
        }
    }
}
