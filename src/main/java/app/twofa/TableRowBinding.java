/*
 * View binding for a TableLayout row with four AutofitTextView children. The fields are typed
 * Object so the second constructor can store a LoginPcVerifyPinFragment and four strings in the
 * same slots.
 */
package app.twofa;

import android.view.View;
import android.widget.TableLayout;

import com.brabetix.streaming.view.text.AutofitTextView;

import androidx.viewbinding.ViewBinding;

public final class TableRowBinding implements ViewBinding {
    public final Object root;

    public final Object labelView;

    public final Object valueView;

    public final Object hintView;

    public final Object detailView;

    public TableRowBinding(TableLayout rootView, AutofitTextView labelView,
                                    AutofitTextView valueView, AutofitTextView hintView,
                                    AutofitTextView detailView) {
        this.root = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.detailView = detailView;
    }

    /**
     * Arguments land in fields other than their names: the fragment goes to detailView, then the
     * four strings go to root, labelView, valueView and hintView in that order.
     */
    public TableRowBinding(LoginPcVerifyPinFragment detailView, String labelView, String valueView, String hintView, String rootView) {
        this.detailView = detailView;
        this.root = labelView;
        this.labelView = valueView;
        this.valueView = hintView;
        this.hintView = rootView;
    }

    @Override
    public View getRoot() {
        // The cast holds only when root was set by the first constructor.
        return (TableLayout) root;
    }
}
