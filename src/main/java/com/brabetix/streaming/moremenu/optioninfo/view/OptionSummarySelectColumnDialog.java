/*
 * Dialog for choosing and ordering the option summary table's columns. onViewCreated fills the
 * adapter with a header, the visible columns, a second header and the hidden columns, and enables
 * drag reordering. The done button is the only way out, since cancel and outside touches are
 * disabled. On done, the dialog logs the chosen columns and, when they differ from the fragment's
 * current fields, saves them per user and broker and rebuilds and reloads the fragment's table.
 * onClickDone depends on eventLogger, which onViewCreated sets.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.optioninfo.adapter.OptionSummarySelectColumnAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import analytics.Analytics;
import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import analytics.EventSubscriber;
import dragdrop.ColumnMoveCallback;
import app.analytics2.ApiEvent;
import app.common.FieldSelectionEvent;
import app.common.OptionSummaryField;
import optionsummary.OptionSummaryColumnCallback;
import optionsummary.OptionSummaryTableListener;
import optionsummary.SelectColumnListener;
import optionutil.OptionUtils;
import com.brabetix.streaming.storage.StoragePrefs;
import app.session2.Session;
import app.account4.UserLoginInfo;
import app.table.SelectionAdapter;
import app.table.SelectionList;
import app.sense.action.ActionClient;

public class OptionSummarySelectColumnDialog extends DialogFragment implements EventSubscriber {

    /**
     * Owns the list shown to the user; onClickDone reads the final selection and order back from
     * it through getSymbols.
     */
    public final OptionSummarySelectColumnAdapter columnAdapter = new OptionSummarySelectColumnAdapter();
    /**
     * Both lists must be set before onViewCreated runs; if either one is null, the adapter starts
     * with no items.
     */
    public List<OptionSummaryField> visibleColumns;
    public List<OptionSummaryField> hiddenColumns;

    public ActionClient eventLogger;
    public AlertStatFactory settingsSource;

    @BindView(R.id.select_column_recycler_view) RecyclerView selectColumnRecyclerView;

    public interface ColumnSelectionHost {

    }

    /**
     * Only used in onClickDone, and it must be an OptionSummaryColumnCallback, because it is cast
     * to that type to reach the fragment.
     */
    public ColumnSelectionHost host;

    @Override
    public final String getScreenName() {
        return "OPTIONS_INFORMATION-EDIT_COLUMNS";
    }

    @Override
    public final List<String> getSymbols() {
        // The analytics subscription reports no symbols and no extras for this screen.
        return null;
    }

    @Override
    public final Map<String, String> getExtras() {
        return null;
    }

    /**
     * Dismisses first, then does all the work only when a host is set; with no host, done just
     * closes the dialog.
     */
    @OnClick(R.id.done_text_view) public void onClickDone() {
        this.dismiss();
        if (host != null) {
            ArrayList<OptionSummaryField> select = columnAdapter.getSymbols();
            Map<String, String> extras = new HashMap<>();
            StringBuilder selectColumn = new StringBuilder();
            // Joins display names with commas and no trailing comma, e.g. Bid, Ask, Last gives
            // "Bid,Ask,Last"; an empty selection gives an empty string.
            for (int index = 0; index < select.size(); index++) {
                selectColumn.append(select.get(index).getDisplay());
                if (index != select.size() - 1) {
                    selectColumn.append(",");
                }
            }
            extras.put("visibleColumn", selectColumn.toString());
            ApiEvent event = StatBuilderFactory.buildSenseApi("OPTIONS_INFO_EDIT_COLUMN", getScreenName(), extras, new ArrayList<>());
            eventLogger.recordEvent(event);

            // Save the new column selection for the user and rebuild the summary table
            OptionSummaryFragment fragment = ((OptionSummaryColumnCallback) host).fragment;
            // List equality depends on order, so reordering alone, e.g. [A,B] becoming [B,A],
            // counts as a change and triggers the save and rebuild; a null fields list always
            // counts as changed.
            if (!Objects.equals(fragment.fields, select)) {
                android.content.Context context = fragment.requireContext();
                UserLoginInfo user = Session.getInstance().connection;
                List<String> columnNames = OptionSummaryField.toStringList(select);
                String userId = user.username;
                // The key combines the user id and broker id, so each login keeps its own column
                // layout, stored as a JSON array of column names.
                SharedPreferences.Editor editor = context.getSharedPreferences("PREF_OPTION_SUMMARY_COLUMN", android.content.Context.MODE_PRIVATE).edit();
                editor.putString(StoragePrefs.buildOptionKey(StoragePrefs.toPrefKey(userId), user.brokerId, "option_summary_column"), new Gson().toJson(columnNames));
                // commit writes synchronously, so the saved layout is on disk before the table is
                // rebuilt.
                editor.commit();
                // A separate list, so fragment.fields does not share the object returned by
                // getSymbols.
                ArrayList<OptionSummaryField> columns = new ArrayList<>();
                columns.addAll(select);
                fragment.fields = columns;
                // Both sides of the table get the same headers, because at this point
                // fragment.fields and columns are the same list; the center section starts empty.
                SelectionList putColumns = new SelectionList("Put", OptionUtils.toColumnHeaders(columns), new ArrayList<>());
                SelectionList callColumns = new SelectionList("Call", OptionUtils.toColumnHeaders(fragment.fields), new ArrayList<>());
                SelectionAdapter centerColumns = new SelectionAdapter(new ArrayList<>());
                fragment.tableOptionSummaryView.updateModels(callColumns, centerColumns, putColumns, new OptionSummaryTableListener(fragment));
                // The table is refreshed after its models are replaced and then reloaded, so rows
                // are fetched for the new columns.
                fragment.refreshTable();
                fragment.reload();
            }
        }
    }

    @Override
    public final int getTheme() {
        return R.style.TransparentDialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Turning off both cancel paths forces the user through the done button, which is where
        // the selection is saved.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View parent = inflater.inflate(R.layout.dialog_option_summary_select_column, container);
        ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventLogger = ActionClient.getInstance();
        settingsSource = ActionClient.getInstance().connector;

        ArrayList<FieldSelectionEvent> items = new ArrayList<>();
        // Items are laid out as header, visible..., header, hidden...; e.g. visible [X,Y] and
        // hidden [Z] give five rows. The Failed entries carry only the section labels.
        if (visibleColumns != null && hiddenColumns != null) {
            items.add(new FieldSelectionEvent.Failed("Visible Columns"));
            for (OptionSummaryField column : visibleColumns) {
                items.add(new FieldSelectionEvent.Added(column));
            }
            items.add(new FieldSelectionEvent.Failed("Hidden Columns"));
            for (OptionSummaryField column : hiddenColumns) {
                items.add(new FieldSelectionEvent.Removed(column));
            }
        }

        OptionSummarySelectColumnAdapter adapter = columnAdapter;
        adapter.items = items;
        selectColumnRecyclerView.setAdapter(adapter);
        // The move callback edits the same adapter that the recycler shows, so a drag changes the
        // order that onClickDone later reads.
        ColumnMoveCallback callback = new ColumnMoveCallback();
        callback.adapter = adapter;
        ItemTouchHelper mIth = new ItemTouchHelper(callback);
        mIth.attachToRecyclerView(selectColumnRecyclerView);
        adapter.listener = new SelectColumnListener(this);

        // Start to subscribe event.
        Analytics.getInstance().register(this, true);
    }
}
