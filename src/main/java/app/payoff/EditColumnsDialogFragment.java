/*
 * Shows a non-cancelable dialog where summary columns can be reordered under "Visible Columns" and
 * "Hidden Columns" headers. onCreateView inflates the layout, checks the required views and wires
 * the Done tap. onViewCreated builds the adapter rows from visibleColumns and hiddenColumns,
 * attaches drag reordering, and records a view event through StatData. Callers must set both
 * column lists before the view is created, or the list shows no rows.
 */
package app.payoff;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;

import analytics.AlertStatFactory;
import analytics.StatData;
import analytics.StatTracker;
import app.common.FieldSelectionEvent;
import app.common.OptionSummaryField;
import app.options.SelectColumnAdapter;
import app.sense.action.ActionClient;
import app.ui.ActionClickListener4;
import list.reorder.ReorderCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditColumnsDialogFragment extends DialogFragment implements StatData {
    public RecyclerView columnRecycler;
    public ActionClient repository;
    public AlertStatFactory config;
    public com.google.gson.internal.OptionSummaryHolder gson;
    public ArrayList<OptionSummaryField> visibleColumns;
    public List<OptionSummaryField> hiddenColumns;
    /**
     * The constructor gives the adapter an empty list, so the adapter holds a list before
     * onViewCreated replaces it.
     */
    public final SelectColumnAdapter columnAdapter = new SelectColumnAdapter();

    public EditColumnsDialogFragment() {
        columnAdapter.items = new ArrayList();
    }

    @Override
    public int getTheme() {
        return R.style.TransparentDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog cannot be dismissed by back or an outside tap, so closing goes through the
        // Done view.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_option_summary_select_column, container, false);
        // id is reassigned before each lookup so that the error at the end names the first view
        // that was missing.
        int id = R.id.done_text_view;
        TextView doneTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (doneTextView != null) {
            id = R.id.remark_text_view;
            TextView remarkTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (remarkTextView != null) {
                id = R.id.select_column_recycler_view;
                RecyclerView columnRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (columnRecyclerView != null) {
                    EdgeToEdgeUtil.setupInsetsListener((LinearLayout) view, null);
                    this.columnRecycler = columnRecyclerView;
                    // The Done tap is handled by an ActionClickListener4 built with this fragment
                    // and code 1.
                    doneTextView.setOnClickListener(new ActionClickListener4(this, 1));
                    return (LinearLayout) view;
                }
            }
        }
        // This is reached only when a required view is missing; the exception names it by its full
        // resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.repository = ActionClient.getInstance();
        this.config = ActionClient.getInstance().connector;

        ArrayList<FieldSelectionEvent> list = new ArrayList();
        // If either list is null, the adapter gets an empty list and no headers are shown.
        if (this.visibleColumns != null && this.hiddenColumns != null) {
            // Failed rows act as section headers; visible columns become Added rows and hidden
            // ones Removed rows. For example, two visible and one hidden column give five rows:
            // header, two rows, header, one row.
            list.add(new FieldSelectionEvent.Failed("Visible Columns"));
            for (OptionSummaryField c : this.visibleColumns) {
                list.add(new FieldSelectionEvent.Added(c));
            }
            list.add(new FieldSelectionEvent.Failed("Hidden Columns"));
            for (OptionSummaryField c : this.hiddenColumns) {
                list.add(new FieldSelectionEvent.Removed(c));
            }
        }

        this.columnAdapter.items = list;
        this.columnRecycler.setAdapter(this.columnAdapter);
        // The callback forwards drag moves to the adapter, so reordering changes the adapter's
        // items directly.
        ReorderCallback callback = new ReorderCallback();
        callback.reorderList = this.columnAdapter;
        new ItemTouchHelper(callback).attachToRecyclerView(this.columnRecycler);
        // The adapter gets a holder pointing back at this dialog.
        this.columnAdapter.summary = new ColumnSelectHolder(this);
        // This fragment is tracked as StatData; getType supplies the event type, and no symbols or
        // attributes are reported.
        StatTracker.getInstance().track(this, true);

    }


    @Override
    public List<String> getSymbols() {
        return null;
    }

    @Override
    public String getType() {
        return "OPTIONS_INFORMATION-EDIT_COLUMNS";
    }

    @Override
    public Map<String, String> getAttributes() {
        return null;
    }

}
