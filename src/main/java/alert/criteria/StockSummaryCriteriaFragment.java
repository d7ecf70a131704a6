/*
 * Lets the user edit stock summary alert criteria, each a symbol with an enable flag, and save
 * them to the server. The first onVisible loads the saved alerts from the session's notification
 * setting into a CriteriaAdapter, and every onVisible rebuilds the sorted names list from the
 * session catalog. A symbol picked in another activity comes back through onActivityResult into
 * the row at pendingPosition. saveCriteria posts the whole list as JSON, its SettingListener sends
 * the outcome to runnables on the UI thread, and goBack switches MainActivity to the requested
 * tab.
 */
package alert.criteria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.util.ApiRequest;
import app.account4.AccountSelection;
import app.account4.StatusRecord;
import app.adapter2.CriteriaAdapter;
import app.alert.DeferredAction;
import app.analytics.AppSettings;
import app.analytics.StockSummaryAlert;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.payoff.ActionClickListener;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.tabs.BaseFragment;
import app.task.DispatchRunnable;
import app.ui.ClickHandler3;

import errors.InvalidResponseException;
import events.ChartConfig;
import com.brabetix.streaming.util.AmountFormatter;
import app.core.AppContext;
import ki.d0_2;
import ki.d_2;
import ki.e_2;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.TextUtils2;
import com.brabetix.streaming.view.StreamingTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockSummaryCriteriaFragment extends BaseFragment {
    public StreamingTextView titleText;

    /**
     * Row index in adapter.items that the next symbol result is written to; indexes outside the
     * list are ignored.
     */
    public int pendingPosition;
    /**
     * Rebuilt on every onVisible call from the subscription book, then sorted.
     */
    public final ArrayList<String> names = new ArrayList();
    public CriteriaAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Captured once when the fragment object is created; saveCriteria posts through its helper.
     */
    public final ResultHandler client = ResultHandler.instance;
    /**
     * Set after the first onVisible call so the saved alerts are loaded into the adapter
     * only once.
     */
    public boolean itemsLoaded;

    @Override
    public final String getType() {
        // Fixed type key of this screen.
        return "NOTI_SETTING-STOCK_SUMMARY_NOTI_CRITERIA";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 15 with RESULT_OK (-1) and a non-null Intent is handled.
        if (requestCode == 15 && resultCode == -1 && data != null) {
            String symbol = data.getStringExtra("symbol");
            // Example: " ABC " is stored as "ABC"; a null or blank extra sets the row's symbol to
            // "".
            if (!TextUtils2.isBlank(symbol)) {
                symbol = symbol.trim();}
            else symbol = "";
            CriteriaAdapter adapter = this.adapter;
            int position = this.pendingPosition;
            ArrayList items = adapter.items;
            if (position >= 0 && position < items.size()) {
                ((CriteriaAdapter.CriteriaItem) items.get(position)).symbol = symbol;
                adapter.notifyDataSetChanged();
                // The title is refreshed after the symbol change, as well as the rows.
                adapter.updateTitle();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than per view, so edited rows outlive a
        // recreated view.
        adapter = new CriteriaAdapter();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_mo_noti_stock_summary_criteria, container, false);
        // id tracks the view being looked up, so the exception below names the first missing one.
        int id;

        id = R.id.button_back;
        View button_back = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_back);
        if (button_back != null) {

            id = R.id.noti_setting_save;
            View noti_setting_save = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.noti_setting_save);
            if (noti_setting_save != null) {

                id = R.id.recycler_stock_summary_criteria;
                View recycler_stock_summary_criteria = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recycler_stock_summary_criteria);
                if (recycler_stock_summary_criteria != null) {

                    id = R.id.txt_stock_summary_criteria_title;
                    View txt_stock_summary_criteria_title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_stock_summary_criteria_title);
                    if (txt_stock_summary_criteria_title != null) {
                        LinearLayout view = (LinearLayout) rootView;

                            this.titleText = (StreamingTextView) txt_stock_summary_criteria_title;

                            this.recyclerView = (RecyclerView) recycler_stock_summary_criteria;

                            button_back.setOnClickListener(new ActionClickListener(this, 20));

                            noti_setting_save.setOnClickListener(new ClickHandler3(this, 23));

                            return view;
                        }
                    }

            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        if (!this.itemsLoaded) {
            if (getActivity() != null) {
                List<StockSummaryAlert> alerts = Session.getInstance().dataCache.getNotificationMobileSetting().getStockSummaryAlerts();
                // A null alert list from the setting is replaced by an empty one, so the adapter
                // always receives a list.
                this.adapter.setItems(alerts == null ? new ArrayList<>() : alerts);
                this.adapter.fragment = this;
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                this.recyclerView.setAdapter(this.adapter);
            }

            this.itemsLoaded = true;
        }

        // Names are gathered from three catalog lists: the labels of stateItems, then the keys of
        // activeList and inactiveList. Duplicates are kept.
        SubscriptionBook book = Session.getInstance().catalog;
        this.names.clear();

        int i;
        for(i = 0; i < book.stateItems.size(); ++i) {
            this.names.add(((AccountSelection)book.stateItems.get(i)).label);
        }

        for(i = 0; i < book.activeList.size(); ++i) {
            this.names.add(((StatusRecord)book.activeList.get(i)).key);
        }

        for(i = 0; i < book.inactiveList.size(); ++i) {
            this.names.add(((StatusRecord)book.inactiveList.get(i)).key);
        }

        // Natural String order is case-sensitive, so for example "ABC" sorts before "abc".
        Collections.sort(this.names);
        this.adapter.notifyDataSetChanged();
        this.adapter.updateTitle();
    }

    @Override
    public final boolean isKeepAlive() {
        // The fragment is kept alive while the adapter reports unsaved changes.
        return this.adapter.hasChanges();
    }

    @Override
    public final void onLayoutChanged(int added, int index) {

        // Asks whether to save the changes using three buttons. The yes and no listeners both
        // receive added and index; the neutral one is a DismissDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.alert_confirm_title));
        builder.setMessage(getResources().getString(R.string.noti_alert_save_change));
        builder.setPositiveButton(getResources().getString(R.string.alert_yes), new DialogCancelListener(this, added, index, 1));
        builder.setNegativeButton(getResources().getString(R.string.alert_no), new ConfirmDialogListener2(this, added, index, 1));
        builder.setNeutralButton(getResources().getString(R.string.alert_cancel), new DismissDialogListener(1));
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Sends the full criteria list, not just changed rows. It returns silently when there is no
     * stream handler, and reports it when not logged in.
     */
    public final void saveCriteria(final int added, final int index) {

        Session session = Session.getInstance();
        if (session.streamHandler == null) {
            return;}


        ArrayList object = this.adapter.buildCriteriaList();
        AccountRequests requests = ApiRequestFactory.tradingSessionHelper;
        String jsonString;
        // A null firmware on the shared dispatcher is treated as not logged in: the error is shown
        // and nothing is sent.
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            androidx.activity.UiText.showError("Pls login!", (RealtimeDispatcher) ResultHandler.instance.helper);
            return;}
        else {
            ApiRequest request = new ClientInfoParams();

            // Setting service URL
            request.url = "https://" + Session.getInstance().streamHandler.getHost() + Session.getInstance().dataCache.getSettingEditUrl();

            try {
                JSONObject crits = new JSONObject();
                JSONArray arrayCriteria = new JSONArray();
                // Example body for one enabled row:
                // [{"service":"iOSNotificationAlertCriteria","data":{"arrayStockSummaryList":[{"enable":true,"symbol":"ABC"}]}}].
                // An empty list still sends an empty array.
                crits.put("arrayStockSummaryList", arrayCriteria);

                Iterator iterator = object.iterator();

                while(iterator.hasNext()) {
                    StockSummaryAlert record = (StockSummaryAlert)iterator.next();
                    JSONObject item = new JSONObject();

                    item.put("enable", record.isEnable());
                    item.put("symbol", record.getSymbol());
                    arrayCriteria.put(item);
                }

                JSONObject macro = new JSONObject();

                macro.put("service", "iOSNotificationAlertCriteria");
                macro.put("data", crits);
                JSONArray jResult = new JSONArray();
                jResult.put(macro);
                jsonString = jResult.toString();
            } catch (JSONException jex) {
                // JSONException becomes an unchecked IllegalArgumentException, and nothing is
                // posted.
                throw new IllegalArgumentException(jex);
            }

            request.params.put("jsonData", jsonString);
            request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("notiAlertCriteriaSetting."));

            AppSettings settings;
            settings = session.dataCache;
            request.url = "https://" + session.streamHandler.getHost() + settings.getSettingEditUrl();

            ProgressDialog pd = null;

            try {
                // If the dialog cannot be shown, the error is printed and pd stays null, so the
                // listener is given a null dialog.
                pd = ProgressDialog.show(getActivity(), "", "Please wait...", true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            final ProgressDialog finalPd = pd;
            ((RealtimeDispatcher) this.client.helper).postAsync(request, new SettingListener(this, finalPd, object, added, index) {
                @Override
                public void onFailure(d_2 call, IOException e) {
                    // Once the fragment is detached there is no activity to post to, so the result
                    // is dropped.
                    if (StockSummaryCriteriaFragment.this.getActivity() == null) {
                        return;}

                    StockSummaryCriteriaFragment.this.getActivity().runOnUiThread(new DeferredAction(this, 7));
                }

                @Override
                public void onResponse(d_2 call, d0_2 response) {
                    if (StockSummaryCriteriaFragment.this.getActivity() == null) {
                        return;}

                    try {
                        // Success needs response.x to be true and a body that isSuccessResponse
                        // accepts. Every other outcome, including a malformed body, posts the same
                        // DeferredAction of kind 7 used by onFailure.
                        if (response.x && isSuccessResponse(response.o.l())) {
                            StockSummaryCriteriaFragment.this.getActivity().runOnUiThread(new DispatchRunnable(this, 8));
                        } else {
                            StockSummaryCriteriaFragment.this.getActivity().runOnUiThread(new DeferredAction(this, 7));
                        }
                    } catch (InvalidResponseException irex) {
                        StockSummaryCriteriaFragment.this.getActivity().runOnUiThread(new DeferredAction(this, 7));
                    }
                }

                // Splits the body on a literal "|" and the fourth field on a literal "^";
                // Pattern.quote is needed because both are regex metacharacters. Example:
                // "T|a|b|T^done" gives true, "T|a|b|F^err" gives false, a blank body gives false,
                // and "T|a" throws InvalidResponseException because there is no fourth field.
                public static boolean isSuccessResponse(String resp) throws InvalidResponseException {
                    if (TextUtils2.isBlank(resp)) {
                        return false;}
                    else {
                        try {
                            String[] tokenMain = resp.split(Pattern.quote("|"));
                            String[] tokenInfo = tokenMain[3].split(Pattern.quote("^"));
                            return "T".equals(tokenInfo[0]);
                        } catch (IndexOutOfBoundsException npe) {
                            throw new InvalidResponseException(
                                AmountFormatter.concat("Invalid response : ", resp), npe);
                        }
                    }
                }

            });
        }

    }

    public final void goBack(int added, int index) {

        // Does nothing once the fragment is detached.
        if (getActivity() == null) {
            return;}

        // The ChartConfig event is posted before the tab switch and carries the same added and
        // index.
        AppContext.getInstance().post(new ChartConfig(added, index));
        ((MainActivity)getActivity()).switchTab(added, index, false, true, true);
    }

    /**
     * Callback of one save. The result runnables read from it the fragment, the progress dialog to
     * close, the list that was sent (stored on success) and the tab to go to.
     */
    public abstract static class SettingListener implements e_2 {
        public final StockSummaryCriteriaFragment owner;
        public final Dialog dialog;
        public final List<StockSummaryAlert> items;
        /**
         * from and to hold the added and index values passed to saveCriteria.
         */
        public final int from;
        public final int to;

        public SettingListener(StockSummaryCriteriaFragment owner, Dialog dialog, List<StockSummaryAlert> items, int from, int to) {
            this.owner = owner;
            this.dialog = dialog;
            this.items = items;
            this.from = from;
            this.to = to;
        }
    }

}
