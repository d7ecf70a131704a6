/*
 * Shows the editable list of stock summary alert criteria and saves them. refreshScreen wires the
 * adapter once, using the alerts from the session's notification setting. On every call it also
 * rebuilds a sorted list of names from the session catalog. Saving either uploads the edited
 * criteria as JSON through the realtime dispatcher, with CriteriaSaveCallback completing the
 * navigation, or navigates straight away when nothing changed. Both save and back read the return
 * page and sub-page from CriteriaPositionStore. A symbol picked elsewhere comes back through
 * onActivityResult into the row at editingPosition.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.CriteriaPositionStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.adapter.NotiStockSummaryCriteriaAdapter;

import app.message.ResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.message.RealtimeDispatcher;

import app.analytics.AppSettings;
import app.analytics.StockSummaryAlert;

import app.session2.Session;
import app.session2.SubscriptionBook;

import app.account4.HostConfig;
import app.account4.AccountSelection;
import app.account4.StatusRecord;

import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.TextUtils2;

import events.ChartConfig;



import base.BaseFragment;

public class NotiStockSummaryCriteriaFragment extends BaseFragment implements NotiStockSummaryCriteriaAdapter.OnCriteriaChangeListener {

    public static final int UNSET_INDEX = 0;

    @BindView(R.id.txt_stock_summary_criteria_title)
    TextView txtStockSummaryCriteriaTitle;
    @BindView(R.id.recycler_stock_summary_criteria)
    RecyclerView recyclerStockSummaryCriteria;

    /**
     * Created in onCreate, so it exists before onCreateView and refreshScreen use it.
     */
    public NotiStockSummaryCriteriaAdapter adapter;
    public final ResultHandler s_apiContext = ResultHandler.instance;
    /**
     * Row index that onActivityResult writes the returned symbol into; it is checked against the
     * adapter's row count before use.
     */
    public int editingPosition;
    public boolean initialized;

    /**
     * Filled by refreshSymbolList from the session catalog, and cleared and rebuilt on each
     * refresh.
     */
    public final ArrayList<String> criteriaNames = new ArrayList();

    @Override
    public final String getScreenName() {
        return "NOTI_SETTING-STOCK_SUMMARY_NOTI_CRITERIA";
    }

    @Override
    public final void refreshScreen() {
        super.refreshScreen();
        // The flag is set even when no activity is attached, so this setup runs at most once per
        // fragment instance.
        if (!this.initialized) {
            if (getActivity() != null) {
                List<StockSummaryAlert> criteria = Session.getInstance().dataCache.getNotificationMobileSetting().getStockSummaryAlerts();
                // A null alert list becomes an empty list, so the adapter always receives a list.
                this.adapter.setCriteria(criteria == null ? new ArrayList<>() : criteria);
                this.adapter.listener = this;
                this.recyclerStockSummaryCriteria.setLayoutManager(new LinearLayoutManager(getActivity()));
                this.recyclerStockSummaryCriteria.setAdapter(this.adapter);
            }

            this.initialized = true;
        }

        this.refreshSymbolList();
    }

    private void refreshSymbolList() {
        final SubscriptionBook list = Session.getInstance().catalog;
        // Clearing first keeps repeated refreshes from duplicating names.
        this.criteriaNames.clear();

        // Labels from stateItems and keys from the active and inactive lists are merged, and a
        // name found in more than one source appears more than once.
        for (int i = 0; i < list.stateItems.size(); ++i) {
            this.criteriaNames.add(((AccountSelection) list.stateItems.get(i)).label);
        }

        for (int i = 0; i < list.activeList.size(); ++i) {
            this.criteriaNames.add(((StatusRecord) list.activeList.get(i)).key);
        }

        for (int i = 0; i < list.inactiveList.size(); ++i) {
            this.criteriaNames.add(((StatusRecord) list.inactiveList.get(i)).key);
        }

        // Natural String order is case-sensitive, so "Zed" sorts before "abc".
        Collections.sort(this.criteriaNames);
        this.adapter.notifyDataSetChanged();
        this.adapter.notifyChangeState();
    }

    @OnClick(R.id.noti_setting_save)
    public void save() {
        // peek must return a position here, because its page and subPage are read right away.
        final ChartConfig position = CriteriaPositionStore.getInstance().peek();
        if (this.adapter.hasChanges()) {
            this.uploadCriteria(position.page, position.subPage);
        } else {
            this.saveCriteriaAndReturn(position.page, position.subPage);
        }
    }

    public final void saveCriteriaAndReturn(final int group, final int position) {
        // Returns early when detached, because navigation needs the MainActivity host, and callers
        // such as CriteriaSaveCallback and the confirm dialog can arrive late.
        if (getActivity() == null) {
            return;
        }

        CriteriaPositionStore.getInstance().save(new ChartConfig(group, position));
        ((MainActivity)getActivity()).navigateToPage(group, position, false, true, true);
    }

    /**
     * Sends the criteria as a one-element JSON array in the jsonData parameter. Without server
     * info it returns silently with no dialog and no navigation; with no logged-in account it
     * reports it.
     */
    public final void uploadCriteria(final int group, final int position) {
        final Session session = Session.getInstance();
        if (session.streamHandler == null) {
            return;
        }

        // buildCriteria runs before the login check, so it is called even when the upload stops
        // there.
        ArrayList criteria = this.adapter.buildCriteria();
        AccountRequests apiConfig = ApiRequestFactory.tradingSessionHelper;
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            androidx.activity.UiText.showError("Pls login!", (RealtimeDispatcher) ResultHandler.instance.helper);
            return;
        }
        ApiRequest request = new ApiRequest();
        request.url = "https://" + Session.getInstance().streamHandler.getHost()
                + Session.getInstance().dataCache.getSettingEditUrl();
        String jsonData;
        try {
            JSONObject data = new JSONObject();
            JSONArray stockSummaryList = new JSONArray();
            // The array is attached before it is filled, and JSONObject keeps the array itself, so
            // entries added afterwards still appear in the output.
            data.put("arrayStockSummaryList", stockSummaryList);
            // With one enabled alert for symbol ABC, jsonData becomes
            // [{"service":"iOSNotificationAlertCriteria","data":{"arrayStockSummaryList":[{"enable":true,"symbol":"ABC"}]}}].
            for (StockSummaryAlert item : (ArrayList<StockSummaryAlert>) criteria) {
                JSONObject entry = new JSONObject();
                entry.put("enable", item.isEnable());
                entry.put("symbol", item.getSymbol());
                stockSummaryList.put(entry);
            }
            JSONObject service = new JSONObject();
            service.put("service", "iOSNotificationAlertCriteria");
            service.put("data", data);
            JSONArray services = new JSONArray();
            services.put(service);
            jsonData = services.toString();
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so it propagates to the caller
            // instead of showing an error dialog.
            throw new IllegalArgumentException(e);
        }
        request.params.put("jsonData", jsonData);
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("notiAlertCriteriaSetting."));
        HostConfig serverInfo = session.streamHandler;
        AppSettings accountSession = session.dataCache;
        request.url = "https://" + serverInfo.getHost() + accountSession.getSettingEditUrl();
        ProgressDialog dialog;
        try {
            // If the dialog cannot be shown, dialog stays null and the request is still sent;
            // CriteriaSaveCallback's dismiss wrapper catches the resulting error.
            dialog = ProgressDialog.show(getActivity(), "", "Please wait...", true);
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
        ((RealtimeDispatcher) this.s_apiContext.helper).send(request,
                new CriteriaSaveCallback(this, dialog, criteria, group, position));
    }

    @OnClick(R.id.button_back)
    public void back() {
        if (getActivity() == null) {
            return;
        }
        // Navigates to the stored position without checking for unsaved edits and without
        // uploading them.
        final ChartConfig position = CriteriaPositionStore.getInstance().peek();
        ((MainActivity)getActivity()).navigateTo(position.page, position.subPage, true);
    }

    @Override
    public final boolean hasUnsavedChanges() {
        // The adapter alone decides whether edits are pending, and this answer drives both save
        // and the host's save prompt.
        return this.adapter.hasChanges();
    }

    @Override
    public final void showSaveConfirmDialog(final int group, final int position) {
        // Yes uploads and navigates only once the server reports success. No navigates and leaves
        // the edits unsent. Cancel only closes the dialog, so the user stays on this screen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(this.getResources().getString(R.string.alert_confirm_title));
        builder.setMessage(this.getResources().getString(R.string.noti_alert_save_change));
        builder.setPositiveButton(this.getResources().getString(R.string.alert_yes), (dialog, which) -> uploadCriteria(group, position));
        builder.setNegativeButton(this.getResources().getString(R.string.alert_no), (dialog, which) -> saveCriteriaAndReturn(group, position));
        builder.setNeutralButton(this.getResources().getString(R.string.alert_cancel), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 15 with RESULT_OK (-1) and non-null data. When
        // TextUtils2.isNullOrEmpty reports the extra empty, an empty symbol is stored; otherwise it is
        // stored trimmed.
        if (requestCode == 15 && resultCode == -1 && data != null) {
            final String symbolData = data.getStringExtra("symbol");
            final String newSymbol = TextUtils2.isNullOrEmpty(symbolData) ? "" : symbolData.trim();
            final int position = this.editingPosition;
            // The bounds check skips a stale index, for example editingPosition 3 when the adapter
            // holds three rows.
            if (position >= 0 && position < this.adapter.editableCriteria.size()) {
                this.adapter.editableCriteria.get(position).symbol = newSymbol;
                this.adapter.notifyDataSetChanged();
                this.adapter.notifyChangeState();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new NotiStockSummaryCriteriaAdapter();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fm_mo_noti_stock_summary_criteria, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public final void updateTitle(final boolean modified) {
        // With modified true the title is the noti_alert_criteria string followed by "*"; with
        // false it is the plain string.
        String title = this.getString(R.string.noti_alert_criteria) + (modified ? "*" : "");
        this.txtStockSummaryCriteriaTitle.setText(title);
    }

}
