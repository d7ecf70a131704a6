package app.savedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.dialog.ItemPickerDialog;
import app.model.SimulationItem;
import app.ui.LabelProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the name to save the payoff strategy under, listing the saved ones (tapping one puts its
 * name in the field). Save hands the listener the saved item of that name, or a new item that has
 * only the name; the listener tells the two apart by the saved item's simulatedList.
 */
public final class SaveItemDialog<T extends LabelProvider> extends DialogFragment {
    public ItemPickerDialog.OnItemPickedListener listener;
    public String title = "";
    public List<T> items = new ArrayList<>();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<T> saved = items;
        final List<String> labels = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (T item : saved) {
            labels.add(item.getDisplayLabel());
            names.add(item instanceof SimulationItem ? ((SimulationItem) item).name : item.getDisplayLabel());
        }
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText nameInput = new EditText(requireContext());
        nameInput.setSingleLine(true);
        layout.addView(nameInput);
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> nameInput.setText(names.get(position)));
        layout.addView(list);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = nameInput.getText().toString().trim();
                    // A blank name saves nothing.
                    if (name.isEmpty() || listener == null) {
                        return;
                    }
                    int index = names.indexOf(name);
                    if (index >= 0) {
                        listener.onResult(saved.get(index));
                    } else {
                        SimulationItem item = new SimulationItem();
                        item.name = name;
                        listener.onResult(item);
                    }
                })
                .create();
    }
}
