/*
 * List adapter for condition rows whose row count is the size of the list it was handed; the list
 * is kept by reference, not copied. Each new row view is inflated from item_condi, and every
 * required child view is checked in turn. If all are present, a binding object holding them is
 * stored as the row's tag. If any is absent, an exception names it.
 */
package app.settrade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import app.binding.ItemCondiBinding;
import app.condition.ConditionRow;

import java.util.ArrayList;

public final class ConditionListAdapter extends BaseAdapter {
    public final ArrayList<ConditionRow> items;
    public final LayoutInflater inflater;

    public ConditionListAdapter(LayoutInflater inflater, ArrayList<ConditionRow> items) {
        this.inflater = inflater;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * No item object is exposed for a position; getItem always returns null.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so ids can't tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Only a null convertView leads to inflation; a view handed back for reuse is returned as
        // is.
        if (v == null) {
            // With a null parent, the root's layout params aren't resolved against the list's
            // ViewGroup.
            final View root = inflater.inflate(
                    R.layout.item_condi, null, false);
            // id always holds the id looked up last, so a failed lookup reports exactly that view.
            // It starts at the first id so the first check is covered too.
            int id = R.id.group_trigger_symbol;
            // Each failed lookup breaks out of this labeled block to the exception below; reaching
            // its end returns the finished row.
            missing:
            {
                LinearLayout groupTriggerSymbol = ViewBindings.findChildViewById(root,
                        R.id.group_trigger_symbol);
                if (groupTriggerSymbol == null) {
                    break missing;
                }
                id = R.id.img_close;
                ImageView imgClose = ViewBindings.findChildViewById(root, id);
                if (imgClose == null) {
                    break missing;
                }
                id = R.id.text_title;
                StreamingTextView textTitle = ViewBindings.findChildViewById(root, id);
                if (textTitle == null) {
                    break missing;
                }
                id = R.id.text_trigger_condition;
                AutofitTextView textTriggerCondition = ViewBindings.findChildViewById(root, id);
                if (textTriggerCondition == null) {
                    break missing;
                }
                id = R.id.text_trigger_price;
                CustomEditText textTriggerPrice = ViewBindings.findChildViewById(root, id);
                if (textTriggerPrice == null) {
                    break missing;
                }
                id = R.id.text_trigger_price_type;
                StreamingTextView textTriggerPriceType = ViewBindings.findChildViewById(root, id);
                if (textTriggerPriceType == null) {
                    break missing;
                }
                id = R.id.text_trigger_symbol;
                ClearableEditTextView textTriggerSymbol = ViewBindings.findChildViewById(root, id);
                if (textTriggerSymbol == null) {
                    break missing;
                }
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                final LinearLayout rootLayout = (LinearLayout) root;
                ItemCondiBinding vh = new ItemCondiBinding(
                        rootLayout,
                        groupTriggerSymbol,
                        imgClose,
                        textTitle,
                        textTriggerCondition,
                        textTriggerPrice,
                        textTriggerPriceType,
                        textTriggerSymbol
                );
                // The binding lives in the tag, so the child views can be reached from the row
                // without searching again.
                rootLayout.setTag(vh);
                v = rootLayout;
                return v;
            }
            // A required child view is missing from the inflated layout.
            final String missingName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }
        return v;
    }
}
