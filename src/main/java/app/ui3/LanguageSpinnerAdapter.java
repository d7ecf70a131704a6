/*
 * Spinner adapter over ValueLabel items that shows each item's value text in two layouts:
 * SpinnerShowBinding for the closed spinner, dimmed when enabled is false, and SpinnerItemBinding
 * for dropdown rows. Each inflated root keeps its binding as its tag, so a recycled view is
 * rebound without new view lookups.
 */
package app.ui3;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;

import app.binding.SpinnerItemBinding;
import app.binding.SpinnerShowBinding;

import app.order.form.ValueLabel;

public final class LanguageSpinnerAdapter extends ArrayAdapter {
    public final Context context;
    public boolean enabled;

    public LanguageSpinnerAdapter(FragmentActivity activity, ValueLabel[] items) {
        // The layout id goes to ArrayAdapter, but both overridden view methods inflate their own
        // bindings instead.
        super(activity, R.layout.bs_spinner_item, items);
        this.context = activity;
        this.enabled = true;
    }

    @Override
    public final Object getItem(int position) {
        return (ValueLabel) super.getItem(position);
    }

    @Override
    public final int getPosition(Object item) {
        // A non-ValueLabel argument fails the cast with ClassCastException instead of returning
        // -1.
        return super.getPosition((ValueLabel) item);
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        SpinnerItemBinding spinnerItemBinding;
        View itemView;
        // A view passed back for reuse must be one this method inflated, since its tag is cast to
        // SpinnerItemBinding.
        if (view == null) {
            SpinnerItemBinding inflate = SpinnerItemBinding.inflate(LayoutInflater.from(this.context), parent);
            View root = inflate.root;
            root.setTag(inflate);
            itemView = root;
            spinnerItemBinding = inflate;
        } else {
            SpinnerItemBinding tagged = (SpinnerItemBinding) view.getTag();
            spinnerItemBinding = tagged;
            itemView = view;
        }
        ValueLabel valueLabel = (ValueLabel) super.getItem(position);
        // A null item leaves a reused row showing the text it held before.
        if (valueLabel != null) {
            spinnerItemBinding.label.setText(valueLabel.value);
        }
        super.getCount();
        // The last entry is centered, the others start-aligned.
        if (position == super.getCount() - 1) {
            spinnerItemBinding.label.setGravity(Gravity.CENTER);
        } else {
            spinnerItemBinding.label.setGravity(Gravity.START);
        }
        return itemView;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        SpinnerShowBinding spinnerShowBinding;
        View itemView;
        if (view == null) {
            SpinnerShowBinding inflate = SpinnerShowBinding.inflate(LayoutInflater.from(this.context), parent);
            View root = inflate.root;
            root.setTag(inflate);
            itemView = root;
            spinnerShowBinding = inflate;
        } else {
            SpinnerShowBinding tagged = (SpinnerShowBinding) view.getTag();
            spinnerShowBinding = tagged;
            itemView = view;
        }
        ValueLabel valueLabel = (ValueLabel) super.getItem(position);
        if (valueLabel != null) {
            spinnerShowBinding.valueText.setText(valueLabel.value);
        }
        // Changing enabled takes effect the next time getView runs for this view.
        if (this.enabled) {
            spinnerShowBinding.valueText.setAlpha(1.0f);
            spinnerShowBinding.pickerButton.setAlpha(1.0f);
        } else {
            // The disabled state dims both the value text and the picker button to about a third
            // of full opacity.
            spinnerShowBinding.valueText.setAlpha(0.33f);
            spinnerShowBinding.pickerButton.setAlpha(0.33f);
        }
        return itemView;
    }
}
