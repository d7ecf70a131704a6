/*
 * Inflates a spinner display layout, finds its picker button and value text by id, and returns
 * them in one holder whose root is the inflated LinearLayout. The lookups run in order, and the
 * first absent child stops construction with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.text.AutofitTextView;
import androidx.viewbinding.ViewBinding;

public final class SpinnerShowBinding implements ViewBinding {
    /**
     * The inflated view itself, returned by getRoot for the caller to attach.
     */
    public final LinearLayout root;

    public final StreamingImageView pickerButton;
    public final AutofitTextView valueText;

    public SpinnerShowBinding(@NonNull LinearLayout root,
            @NonNull StreamingImageView pickerButton, @NonNull AutofitTextView valueText) {
        this.root = root;
        this.pickerButton = pickerButton;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SpinnerShowBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // Inflated without attaching. If parent is null, the root gets no parent-derived layout
        // parameters.
        View rootView = inflater.inflate(R.layout.bs_spinner_show, parent, false);
        int id;
        // The labeled block sends every failed lookup to one shared error path. id is updated
        // before each lookup so that path knows which view was missing.
        missingId: {
            id = R.id.btn_picker;
            StreamingImageView pickerButton = ViewBindings.findChildViewById(rootView, id);
            if (pickerButton == null) {
                break missingId;
            }

            id = R.id.picker_show_val;
            AutofitTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root is cast only after both children are found. A root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new SpinnerShowBinding((LinearLayout) rootView, pickerButton, valueText);
        }
        // Converts the failing id to its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
