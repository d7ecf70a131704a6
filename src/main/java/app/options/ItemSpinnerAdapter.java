/*
 * Spinner adapter whose drop-down rows are a single auto-fitting text view showing each item's
 * label. A new row's binding is stored in the view's tag so recycled rows skip inflating.
 */
package app.options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brabetix.streaming.R;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.List;

import app.binding.TwoValueRowBinding;
import spinner.SpinnerItem;

public final class ItemSpinnerAdapter extends ArrayAdapter {

    public ItemSpinnerAdapter(Context context, int resource,
	    List objects) {
	super(context, resource, objects);
    }

    @Override
    public final View getDropDownView(int position,
	    View convertView, ViewGroup parent) {
	TwoValueRowBinding binding;
	if (convertView == null) {
	    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
	    // The layout's root must itself be an AutofitTextView, or the cast below throws.
	    View row = inflater.inflate(R.layout.item_spinner, parent, false);
        if (row == null) {
            throw new NullPointerException("rootView");
        } else {
            AutofitTextView autofitTextView = (AutofitTextView) row;
            convertView = autofitTextView;
            // Both binding slots point at the same text view, so setting valueB writes the one
            // visible label.
            binding = new TwoValueRowBinding(autofitTextView, autofitTextView);
            convertView.setTag(binding);
        }
	} else {
	    binding = (TwoValueRowBinding) convertView.getTag();
	}
	// Every element must be an SpinnerItem, or this cast throws ClassCastException.
	SpinnerItem item = (SpinnerItem)super.getItem(position);
	binding.valueB.setText(item.label);
	return convertView;
    }

    /**
     * Casts each element, so any element that is not a SpinnerItem throws ClassCastException here.
     */
    @Override
    public final Object getItem(int position) {
	return (SpinnerItem) super.getItem(position);
    }

    @Override
    public final int getPosition(Object object) {
	// A non-SpinnerItem argument throws ClassCastException instead of giving -1.
	return super.getPosition((SpinnerItem) object);
    }
}
