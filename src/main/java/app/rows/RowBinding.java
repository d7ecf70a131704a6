package app.rows;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.brabetix.streaming.R;

/**
 * The blank detail panel (rt_quote_blank_detail) that a quote detail holder shows for kinds with
 * no panel of their own.
 */
public final class RowBinding implements ViewBinding {
    public final View root;

    public RowBinding(View root) {
        this.root = root;
    }

    /** Inflated without a parent, so the root gets its layout params when it is attached. */
    public static RowBinding inflate(LayoutInflater inflater) {
        return new RowBinding(inflater.inflate(R.layout.rt_quote_blank_detail, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
