package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.condidgw.view.ConditionView;

import java.util.ArrayList;

/**
 * Counts the condition rows of the derivatives conditional order form and inflates a new row from
 * item_condi. A recycled view is returned as it is.
 */
public class ConditionAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList<ConditionView> conditionViews;

    public ConditionAdapter(LayoutInflater inflater, ArrayList<ConditionView> conditionViews) {
        this.inflater = inflater;
        this.conditionViews = conditionViews;
    }

    @Override
    public int getCount() {
        return conditionViews.size();
    }

    @Override
    public Object getItem(int position) {
        return conditionViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            return convertView;
        }
        return inflater.inflate(R.layout.item_condi, parent, false);
    }
}
