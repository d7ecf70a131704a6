package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.LabelProvider;
import app.ui.MultiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick list: shows title and each item's display label. A tap goes through MultiCallback, which
 * hands the item to listener and then dismisses this dialog.
 */
public final class ItemPickerDialog extends DialogFragment {

    public OnItemPickedListener listener;
    public String title = "";
    public List items = new ArrayList();

    public interface OnItemPickedListener {
        void onResult(LabelProvider item);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final List picks = items;
        String[] labels = new String[picks.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((LabelProvider) picks.get(i)).getDisplayLabel();
        }
        final MultiCallback pickHandler = new MultiCallback(this, 0);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(labels, (dialog, which) -> pickHandler.onResult((LabelProvider) picks.get(which)))
                .create();
    }
}
