package options;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lets a condition row pick one of its trigger options from a dialog.
 */
public class OptionPicker {

    public interface OptionSelectListener {
        void onSelect(ConditionOption value);
    }

    public final void openOptionPicker(Context context, String title, ArrayList<ConditionOption> options,
                                       final OptionSelectListener listener) {
        new form.OptionPicker().showOptions(context, title, options,
                option -> listener.onSelect((ConditionOption) option));
    }
}
