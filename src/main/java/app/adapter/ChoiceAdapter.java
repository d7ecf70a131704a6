/*
 * Spinner adapter over Choice objects. It shows each choice's label in the drop-down list and in
 * the closed spinner, and dims the closed spinner when enabled is false. Views are reused by
 * storing their binding in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.binding.SpinnerItemBinding;
import app.binding.SpinnerShowBinding;

import java.util.List;

public final class ChoiceAdapter extends ArrayAdapter {

    /**
     * Read only by getView, so it affects the closed spinner and not the drop-down rows. A change
     * appears the next time the spinner redraws.
     */
    public boolean enabled;

    public final Choice getChoice(int position) {
        return (Choice) super.getItem(position);
    }

    @Override
    public final View getDropDownView(int position, View child, ViewGroup parent) {
        SpinnerItemBinding views;
        // A new view keeps its binding in its tag, so a recycled view gets it back without
        // searching for its children again.
        if (child == null) {
            views = SpinnerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            child = views.root;
            child.setTag(views);
        } else {
            views = (SpinnerItemBinding) child.getTag();
        }
        Choice item = getChoice(position);
        if (item != null) {
            views.label.setText(item.label);
        }
        return child;
    }

    @Override
    public final Object getItem(int position) {
        return getChoice(position);
    }

    @Override
    public final int getPosition(Object item) {
        // The cast means any item that is not a Choice, including one of another type, throws
        // ClassCastException before the lookup. A null item passes the cast.
        return super.getPosition((Choice) item);
    }

    @Override
    public final View getView(int position, View child, ViewGroup parent) {
        SpinnerShowBinding views;
        if (child == null) {
            views = SpinnerShowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            child = views.root;
            child.setTag(views);
        } else {
            views = (SpinnerShowBinding) child.getTag();
        }
        Choice item = getChoice(position);
        if (item != null) {
            views.valueText.setText(item.label);
        }
        // When disabled, both the value text and the picker button drop to a third of full
        // opacity, and they return to full opacity when enabled.
        if (enabled) {
            views.valueText.setAlpha(1f);
            views.pickerButton.setAlpha(1f);
        } else {
            views.valueText.setAlpha(.33f);
            views.pickerButton.setAlpha(.33f);
        }
        return child;
    }

    public ChoiceAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }
}
