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
import analytics.AnalyticsContext;
import analytics.AnalyticsEventFactory;
import analytics.EventSubscriber;
import dragdrop.ColumnMoveCallback;
import event.Event;
import optionmodel.ColumnItem;
import optionmodel.OptionColumn;
import optionsummary.OptionSummaryColumnCallback;
import optionsummary.OptionSummaryTableListener;
import optionsummary.SelectColumnListener;
import optionutil.OptionUtils;
import prefkeys.PrefKeys;
import app.session2.Session;
import sessiondata.UserInfo;
import tablemodel.CenterColumns;
import tablemodel.SideColumns;
import tracking.AnalyticsTracker;

/**
 * Lets the user reorder, show and hide the summary table columns. On Done it logs the choice and,
 * only if the choice changed, saves it and rebuilds the table.
 */
public class OptionSummarySelectColumnDialog extends DialogFragment implements EventSubscriber {

    public final OptionSummarySelectColumnAdapter columnAdapter = new OptionSummarySelectColumnAdapter();
    public List<OptionColumn> visibleColumns;
    public List<OptionColumn> hiddenColumns;

    public AnalyticsTracker eventLogger;
    public AnalyticsContext settingsSource;

    @BindView(R.id.select_column_recycler_view) RecyclerView selectColumnRecyclerView;

    public interface ColumnSelectionHost {

    }

    public ColumnSelectionHost host;

    @Override
    public final String getScreenName() {
        return "OPTIONS_INFORMATION-EDIT_COLUMNS";
    }

    @Override
    public final List<String> getExcludedKeys() {
        return null;
    }

    @Override
    public final Map<String, String> getTrackingParams() {
        return null;
    }

    @OnClick(R.id.done_text_view) public void onClickDone() {
        // Dismissed before the host check, so Done always closes the dialog even when no host is
        // set.
        this.dismiss();
        if (host != null) {
            ArrayList<OptionColumn> select = columnAdapter.getSymbols();
            Map<String, String> extras = new HashMap<>();
            StringBuilder selectColumn = new StringBuilder();
            // Joins display names with commas and no trailing comma, so three columns give
            // "A,B,C". An empty selection gives an empty string.
            for (int index = 0; index < select.size(); index++) {
                selectColumn.append(select.get(index).getDisplay());
                if (index != select.size() - 1) {
                    selectColumn.append(",");
                }
            }
            extras.put("visibleColumn", selectColumn.toString());
            Event event = AnalyticsEventFactory.create("OPTIONS_INFO_EDIT_COLUMN", getScreenName(), extras, new ArrayList<>());
            eventLogger.track(event);

            // Save the new column selection for the user and rebuild the summary table
            OptionSummaryFragment fragment = ((OptionSummaryColumnCallback) host).fragment;
            // A selection with the same items in the same order skips both the save and the
            // rebuild.
            if (!Objects.equals(fragment.columns, select)) {
                OptionSummaryPresenter presenter = fragment.presenter;
                UserInfo user = Session.getInstance().user;
                List<String> columnNames = OptionColumn.toStringList(select);
                String userId = user.userId;
                SharedPreferences.Editor editor = presenter.context.getSharedPreferences("PREF_OPTION_SUMMARY_COLUMN", 0).edit();
                // The key is built per user and broker, so each login keeps its own column list.
                // The value is a JSON array of column names.
                editor.putString(PrefKeys.join(PrefKeys.encode(userId), user.brokerId, "option_summary_column"), new Gson().toJson(columnNames));
                // commit writes synchronously, so the choice is stored before the table is rebuilt
                // and reloaded.
                editor.commit();
                // Copied so that later changes to the adapter's list leave the fragment's columns
                // untouched.
                ArrayList<OptionColumn> columns = new ArrayList<>();
                columns.addAll(select);
                fragment.columns = columns;
                // Put and Call sides get the same headers. setupColumns takes call first, then
                // center, then put.
                SideColumns putColumns = new SideColumns("Put", OptionUtils.toColumnHeaders(columns), new ArrayList<>());
                SideColumns callColumns = new SideColumns("Call", OptionUtils.toColumnHeaders(fragment.columns), new ArrayList<>());
                CenterColumns centerColumns = new CenterColumns(new ArrayList<>());
                fragment.tableOptionSummaryView.setupColumns(callColumns, centerColumns, putColumns, new OptionSummaryTableListener(fragment));
                fragment.refreshTable();
                fragment.reloadData();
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
        // Back and outside touches do not close it, so Done is the only way out and the selection
        // is always processed.
        dialog.setCancelable(false);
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

        eventLogger = AnalyticsTracker.getInstance();
        settingsSource = AnalyticsTracker.getInstance().context;

        ArrayList<ColumnItem> items = new ArrayList<>();
        // Items are built only when both lists were set before the view was created; otherwise the
        // list stays empty. Each header comes before its own group.
        if (visibleColumns != null && hiddenColumns != null) {
            items.add(new ColumnItem.HeaderItem("Visible Columns"));
            for (OptionColumn column : visibleColumns) {
                items.add(new ColumnItem.DeleteItem(column));
            }
            items.add(new ColumnItem.HeaderItem("Hidden Columns"));
            for (OptionColumn column : hiddenColumns) {
                items.add(new ColumnItem.AddItem(column));
            }
        }

        OptionSummarySelectColumnAdapter adapter = columnAdapter;
        adapter.items = items;
        selectColumnRecyclerView.setAdapter(adapter);
        ColumnMoveCallback callback = new ColumnMoveCallback();
        callback.adapter = adapter;
        // Drag-to-reorder acts on the same adapter that supplies the selection read on Done.
        ItemTouchHelper mIth = new ItemTouchHelper(callback);
        mIth.attachToRecyclerView(selectColumnRecyclerView);
        adapter.listener = new SelectColumnListener(this);

        // Start to subscribe event.
        Analytics.getInstance().register(this, true);
    }
}
