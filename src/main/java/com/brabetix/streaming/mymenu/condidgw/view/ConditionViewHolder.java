package com.brabetix.streaming.mymenu.condidgw.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.condidgw.model.Condition;
import com.brabetix.streaming.user.UserSession;

import java.util.ArrayList;

/**
 * Owns the older form's condition rows and keeps the layout's children and views in the same
 * order: at least one row, at most three for a stop order and one for a trailing stop. Every change
 * of the rows is reported to the listener with the condition type and the row count.
 */
public class ConditionViewHolder {

    public interface Listener {
        void updateConditionCount(int type, int count);
    }

    /** Makes the rows' views; its count is the number of rows. */
    public static final class RowAdapter extends BaseAdapter {
        final LayoutInflater inflater;
        final ArrayList<ConditionView> views;

        RowAdapter(LayoutInflater inflater, ArrayList<ConditionView> views) {
            this.inflater = inflater;
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object getItem(int position) {
            return views.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView != null ? convertView : inflater.inflate(R.layout.item_condi, parent, false);
        }
    }

    public final Listener listener;
    public final ConditionView.Listener viewListener;
    public final ArrayList<ConditionView> views = new ArrayList<>();
    public final RowAdapter adapter;
    public int conditionType;
    final LinearLayout groupCondition;

    public ConditionViewHolder(View root, Listener listener, ConditionView.Listener viewListener) {
        this.listener = listener;
        this.viewListener = viewListener;
        groupCondition = (LinearLayout) root.findViewById(R.id.group_condition);
        adapter = new RowAdapter(LayoutInflater.from(root.getContext()), views);
        // There is always at least one row.
        addCondition();
    }

    public final ConditionView getView(int index) {
        return views.get(index);
    }

    public final void addCondition() {
        int count = adapter.getCount();
        if (count < (conditionType == 0 ? 3 : 1)) {
            View view = adapter.getView(-1, null, groupCondition);
            ConditionView cv = new ConditionView(view, count, this, viewListener);
            cv.setType(conditionType);
            groupCondition.addView(view);
            views.add(cv);
            // 16dp apart: at density 2.0 this is 32px.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = (int) (16 * view.getResources().getDisplayMetrics().density);
            view.setLayoutParams(lp);
        }
        listener.updateConditionCount(conditionType, adapter.getCount());
    }

    /** Keeps at least one row; the rows after it are renumbered. */
    public final void removeCondition(int index) {
        viewListener.hideKeyboardAndQuickDialogs();
        if (adapter.getCount() > 1 && index < adapter.getCount()) {
            groupCondition.removeViewAt(index);
            views.remove(index);
            int position = 0;
            for (ConditionView cv : views) {
                cv.updateTitle(position++);
            }
            listener.updateConditionCount(conditionType, adapter.getCount());
        }
    }

    /** Leaves only the first row; the caller resets it for the current type. */
    public final void clearAll() {
        for (int i = views.size() - 1; i > 0; --i) {
            groupCondition.removeViewAt(i);
            views.remove(i);
        }
    }

    public final void setConditionType(int type) {
        // An unchanged type does nothing, so the rows are kept.
        if (type == conditionType) return;
        conditionType = type;
        clearAll();
        if (type == 0) {
            showStopOrderMode();
        } else {
            showTrailingStopMode();
        }
        listener.updateConditionCount(conditionType, adapter.getCount());
    }

    /** Rows get the stop order's symbol, title and default trigger again. */
    public final void showStopOrderMode() {
        for (ConditionView cv : views) {
            cv.setType(0);
            cv.clearTriggerCondition();
            cv.updatePriceType();
        }
    }

    /** The trailing stop's defaults depend on the order side, so the row is set up again. */
    public final void showTrailingStopMode() {
        for (ConditionView cv : views) {
            cv.setTrailingMode();
        }
    }

    /** Only the first row follows the order's symbol; an empty symbol resets it. */
    public final void setSymbol(String symbol) {
        if (conditionType != 0 || views.isEmpty()) {
            return;
        }
        ConditionView cv = views.get(0);
        if (symbol == null || symbol.isEmpty()) {
            cv.reset();
        } else {
            cv.setTriggerSymbol(UserSession.getInstance().dataClient.containsStock(symbol), symbol);
        }
    }

    public final ArrayList<ConditionView.Model> getConditions() {
        ArrayList<ConditionView.Model> models = new ArrayList<>();
        for (ConditionView cv : views) {
            models.add(cv.getModel());
        }
        return models;
    }

    public final ArrayList<Condition> getConditionModels() {
        ArrayList<Condition> conditions = new ArrayList<>();
        for (ConditionView cv : views) {
            conditions.add(cv.getCondition());
        }
        return conditions;
    }
}
