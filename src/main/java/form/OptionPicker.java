package form;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a list of options in a dialog and hands the tapped one to the listener. Dismissing the
 * dialog without a choice calls nothing.
 */
public class OptionPicker {

    public interface OnOptionSelectedListener {
        void onOptionSelected(Option option);
    }

    public final void showOptions(Context context, String title, final ArrayList<? extends Option> options,
                                  final OnOptionSelectedListener listener) {
        CharSequence[] labels = new CharSequence[options == null ? 0 : options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).label;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setItems(labels, (dialog, which) -> listener.onOptionSelected(options.get(which)));
        builder.show();
    }
}
