/*
 * Shows a payoff screen listing portfolio, open-order and simulated rows in two RecyclerViews kept
 * in vertical step, with controls to edit, save, add and draw simulated strategies. onCreateView
 * binds every required view and fails fast if one is missing. onViewCreated then builds the
 * SimulatedPayoffController, wires the listeners, and hides the content when no default
 * derivatives account exists. onVisible asks the controller for the saved payoff list until a
 * port-order reply has arrived. applyStrategy and showStrategy feed a chosen strategy into the
 * symbol adapter, requestPayoffChart posts the port-order request, and PayoffResponseHandler fills
 * both adapters from the reply.
 */
package app.payoff;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.SessionHashMap;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.ApiRequest;
import app.account4.DerivativesAccountInfo;
import app.account4.StatusRecord;
import app.common.PackageNameProvider;
import app.common.PayoffItem;
import app.http.HttpMethod;
import app.i18n.LocalizedNameProvider;
import app.marketdata.MarketDataTableBuilder;
import app.message.RealtimeDispatcher;
import app.message.ReferrerCallback;
import app.message.ResultHandler;
import app.model.PortfolioRequest;
import model.SimulatedPayoff;
import app.model.SimulatedOrder;
import app.model.SimulationItem;
import app.sense.action.ActionClient;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.tabs.BaseFragment;
import analytics.AlertStatFactory;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener6;
import app.ui.ClickActionHandler;
import app.ui.ClickHandler;
import app.ui.ClickRouter;
import app.ui.DispatchClickListener;
import app.ui.SecondaryClickListener;
import network.JsonCallbackListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PayoffChartFragment extends BaseFragment implements LocalizedNameProvider, JsonCallbackListener {

    /**
     * Shared ResultHandler singleton. onTextResult casts its helper to RealtimeDispatcher to show
     * messages, and onViewCreated passes it to the controller.
     */
    public final ResultHandler connection = ResultHandler.instance;

    public ActionClient manager;
    public AlertStatFactory settings;
    /**
     * Created in onViewCreated, so requestPayoffChart, saveStrategy, onVisible and applyStrategy
     * all need the view to have been created first, or they dereference null.
     */
    public SimulatedPayoffController presenter;
    /**
     * Current underlying. Its contextProvider is read as a String, and the truncated form from
     * MarketDataTableBuilder.truncateName serves as both the request filter and the adapter cache
     * key. It starts at a fixed default and is replaced only by showStrategy when the strategy
     * names an underlying.
     */
    public PackageNameProvider underlying = new PackageNameProvider(".SET50 Index");

    /**
     * All view fields below are assigned only in onCreateView, and only after every required view
     * has been found.
     */
    public RelativeLayout strategyLayout;
    public TextView strategyText;
    public TextView underlyingText;
    public RelativeLayout underlyingLayout;
    public ImageView refreshImage;
    public TextView lastUpdateText;
    public RecyclerView symbolRecycler;
    public RecyclerView valueRecycler;
    public CheckBox checkAllBox;
    public TextView costSettleView;
    public TextView doneView;
    public ImageView editImage;
    public Button saveButton;
    public Button addButton;
    public Button drawButton;
    public TextView noPermissionView;
    public ConstraintLayout rootLayout;

    /**
     * Set only when the host activity is a MainActivity, and cleared in onDetach, so it can be
     * null.
     */
    public MainActivity mainActivity;
    /**
     * The strategy most recently shown by showStrategy or saved by saveStrategy.
     */
    public SimulationItem strategy;
    public List<SimulationItem> strategies;
    /**
     * Becomes true only after a successful port-order response. Until then, onVisible
     * reloads the payoff list every time it runs.
     */
    public boolean dataLoaded3 = false;

    /**
     * PayoffResponseHandler replaces this adapter's items and then hands the same list to
     * valueAdapter, so row N of the symbol list and row N of the value list describe the same
     * item.
     */
    public final SymbolAdapter simulateAdapter;
    public final SimulatePositionAdapter valueAdapter;

    // Keeps the value list scrolled in step with the symbol list.
    public final RecyclerView.OnScrollListener symbolScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            PayoffChartFragment activity = PayoffChartFragment.this;
            RecyclerView.OnScrollListener listener = activity.valueScrollListener;
            // Detaching the partner's listener before scrollBy stops the mirrored scroll from
            // echoing back and scrolling this list again in an endless loop. Only dy is copied, so
            // horizontal movement stays independent.
            activity.valueRecycler.removeOnScrollListener(listener);
            activity.valueRecycler.scrollBy(0, dy);
            activity.valueRecycler.addOnScrollListener(listener);
        }
    };
    // Keeps the symbol list scrolled in step with the value list.
    public final RecyclerView.OnScrollListener valueScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            PayoffChartFragment activity = PayoffChartFragment.this;
            RecyclerView.OnScrollListener listener = activity.symbolScrollListener;
            // Mirror of symbolScrollListener: the same detach, scroll and re-attach order, for the
            // same reason.
            activity.symbolRecycler.removeOnScrollListener(listener);
            activity.symbolRecycler.scrollBy(0, dy);
            activity.symbolRecycler.addOnScrollListener(listener);
        }
    };

    /**
     * Both adapters are built here, before any view exists, so listeners and PayoffResponseHandler
     * can use them at any time. The symbol adapter starts outside sim mode with empty lists and an
     * empty cache, and the value adapter starts with settlement shown.
     */
    public PayoffChartFragment() {
        SymbolAdapter adapter = new SymbolAdapter();
        adapter.showSimMode = false;
        adapter.allChecked = false;
        adapter.portItems = new ArrayList<>();
        adapter.items  = new ArrayList<>();
        adapter.cache = new HashMap<>();
        this.simulateAdapter = adapter;

        SimulatePositionAdapter valueAdapter = new SimulatePositionAdapter();
        valueAdapter.items = new ArrayList<>();
        valueAdapter.showSettlement = true;
        this.valueAdapter = valueAdapter;
    }

    @Override
    public final String getDisplayName() {
        return "fragment.payoff_chart";
    }

    /**
     * Does nothing when there is no default derivatives account. The account check comes before
     * the login check, so a logged-out user with no account gets no message. Asks for both
     * portfolio and orders, and PayoffResponseHandler handles the reply.
     */
    public final void requestPayoffChart() {
        SimulatedPayoffController presenter = this.presenter;
        // The same truncated symbol is the cache key PayoffResponseHandler uses, so the filter
        // here and the rows merged there refer to one underlying.
        String str = MarketDataTableBuilder.truncateName((String) this.underlying.contextProvider);
        DerivativesAccountInfo account = Session.getInstance().getDefaultIndex();
        if (account != null) {
            PortfolioRequest portfolioRequest = new PortfolioRequest();
            portfolioRequest.filterUnderlying = str;
            portfolioRequest.requestOrder = true;
            portfolioRequest.requestPortfolio = true;
            // The dispatcher comes from the controller's store, not from the shared connection
            // field used by onTextResult.
            RealtimeDispatcher dispatcher = (RealtimeDispatcher) presenter.store.helper;
            AccountApiImpl accountApi = presenter.helper;
            // With an account present but no login, this reports it rather than sending the request.
            if (!AccountApiImpl.isLoggedIn()) {
                onTextResult("Pls login!");
            } else {
                // SessionUtils.replacePlaceholders fills the template from this map. With account
                // number A1, for example, the path ends in "/accounts/A1/payoff/port-order", and
                // the front-type and broker segments come from the account and the session user
                // name.
                AbstractMap map = new SessionHashMap();
                map.put("{frontType}", AccountApiImpl.frontTypeOf(accountApi, account));
                map.put("{brokerId}", SessionUtils.getUserName());
                map.put("{accountNo}", account.accountNo);
                ApiRequest request = new ClientInfoParams();
                request.url = AccountApiImpl.baseUrl() + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/payoff/port-order", map);
                request.method = HttpMethod.POST;
                // The PortfolioRequest built above is sent as the JSON body via Gson, carrying the
                // filter symbol and both request flags.
                request.setBody(new Gson().toJson(portfolioRequest));
                request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("payoff.port-order.dv."));
                // The reply arrives asynchronously. PayoffResponseHandler gets the controller's
                // activity and host, and it updates the screen and sets dataLoaded3 on success.
                dispatcher.dispatchAsync(request, new PayoffResponseHandler(presenter, presenter.activity, presenter.host));
            }
        }
    }

    /**
     * Stores data as the current strategy and builds a SimulatedPayoff from it. The underlying
     * comes from the text on screen rather than from the underlying field, and the rows are the
     * adapter's sim copies. The controller performs the save.
     */
    public final void saveStrategy(SimulationItem data) {
        this.strategy = data;
        SimulatedPayoff request = new SimulatedPayoff();
        request.id = data.id;
        request.name = data.name;
        request.underlying = this.underlyingText.getText().toString();
        request.rowData = this.simulateAdapter.getSimCopies();
        this.presenter.savePayoffList(request);
    }

    public final void toggleEditMode() {
        SymbolAdapter adapter = this.simulateAdapter;
        // XOR with true flips sim mode. notifyDataSetChanged then redraws every row in the new
        // mode before the header controls are switched.
        adapter.showSimMode ^= true;
        adapter.notifyDataSetChanged();
        if (adapter.showSimMode) {
            this.doneView.setVisibility(View.VISIBLE);
            this.editImage.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the check box's space, so the header does not shift
            // while editing.
            this.checkAllBox.setVisibility(View.INVISIBLE);
        } else {
            this.doneView.setVisibility(View.GONE);
            this.editImage.setVisibility(View.VISIBLE);
            this.checkAllBox.setVisibility(View.VISIBLE);
        }
        // Every other control is disabled while editing, so no refresh, save, add, draw or
        // strategy change can run on a half-edited list. All of them come back when the mode is
        // toggled off.
        this.refreshImage.setEnabled(!adapter.showSimMode);
        this.addButton.setEnabled(!adapter.showSimMode);
        this.saveButton.setEnabled(!adapter.showSimMode);
        this.strategyLayout.setEnabled(!adapter.showSimMode);
        this.underlyingText.setEnabled(!adapter.showSimMode);
        this.drawButton.setEnabled(!adapter.showSimMode);
        this.underlyingLayout.setEnabled(!adapter.showSimMode);
    }

    /**
     * Applies a strategy's underlying and label to the screen, then warns about any simulated
     * order whose symbol the session catalog no longer lists. It does not load rows; applyStrategy
     * does that.
     */
    public final void showStrategy(SimulationItem data) {
        String str;
        String symbol = data.underlying;

        // A strategy without an underlying keeps the previous underlying and its text.
        if (symbol != null) {
            this.underlying = new PackageNameProvider(symbol);
            this.underlyingText.setText( symbol);
        }
        this.strategy = data;
        this.strategyText.setText(data.getDisplayLabel());

        Session session = Session.getInstance();
        SubscriptionBook book = session.catalog;
        ArrayList arrayList = new ArrayList();
        String symbol2 = data.underlying;
        // Known symbols are the keys in both the active and inactive catalog groups for the
        // truncated underlying. When the strategy has no underlying, this list stays empty, so
        // every simulated symbol is reported below.
        if (symbol2 != null) {
            String str2 = MarketDataTableBuilder.truncateName(symbol2);
            List<StatusRecord> records = book.activeGroups.get(str2);
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    arrayList.add(records.get(i).key);
                }
            }
            List<StatusRecord> records2 = book.inactiveGroups.get(str2);
            if (records2 != null) {
                for (int i = 0; i < records2.size(); i++) {
                    arrayList.add(records2.get(i).key);
                }
            }
        }
        ArrayList arrayList2 = new ArrayList();
        List<SimulatedOrder> list = data.simulatedList;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SimulatedOrder order = (SimulatedOrder) it.next();
                // Each order is checked on its own, so a symbol used by two orders appears twice
                // in the warning.
                if (!arrayList.contains(order.symbol)) {
                    arrayList2.add(order.symbol);
                }
            }
        }
        // When every symbol is known, the method ends with no dialog and no further action.
        if (!arrayList2.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle("Warning");
            StringBuilder sb = new StringBuilder("Symbol: ");
            if (arrayList2.size() <= 0) {
                str = "";
            } else {
                StringBuilder sb2 = new StringBuilder();
                // Joins with ", " except after the last entry. For orders on S1, S2 and S3 where
                // only S2 is known, the message reads "Symbol: S1, S3 is(are) removed from TFEX".
                for (int i = 0; i < arrayList2.size(); i++) {
                    sb2.append((String) arrayList2.get(i));
                    if (i != arrayList2.size() - 1) {
                        sb2.append(", ");
                    }
                }
                str = sb2.toString();
            }
            sb.append(str);
            sb.append(" is(are) removed from TFEX");
            builder.setMessage(sb.toString());
            // The OK button gets the strategy and the list of missing symbols through
            // SaveColumnsClickListener.
            builder.setPositiveButton("OK", new SaveColumnsClickListener(this, data, arrayList2));
            builder.show();
        }
    }

    @Override
    public final void onHttpError() {
        // HTTP and network failures both show the same cannot-connect string through onTextResult.
        onTextResult(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onTextResult(String str) {
        // Every text message of this fragment, including the login prompt and server errors, goes
        // through UiText.showError with the shared dispatcher.
        androidx.activity.UiText.showError(str, (RealtimeDispatcher) connection.helper);
    }

    @Override
    public final void onNetworkError() {
        onTextResult(getString(R.string.cannot_connectserver));
    }

    @Override
    public final String getType() {
        return "OPTIONS_INFORMATION-PAY_OFF_CHART";
    }

    @Override
    public final void onInvisible() {
        getId();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // Any other host leaves mainActivity null.
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the parent, because the fragment framework attaches the
        // returned view itself.
        View viewFromBinding = layoutInflater.inflate(R.layout.fm_mo_payoff_chart, viewGroup, false);
        // id2 is updated before each lookup, so when a lookup returns null the exception below
        // names exactly the first missing view. Some views, such as the headers and the position,
        // side and volume labels, are only checked for presence and never stored.
        int id2 = R.id.btn_add;
        Button addBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.btn_add);
        if (addBtn != null) {
            id2 = R.id.btn_draw;
            Button drawBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.btn_draw);
            if (drawBtn != null) {
                id2 = R.id.btn_edit;
                ImageView editBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.btn_edit);
                if (editBtn != null) {
                    id2 = R.id.btn_refresh;
                    ImageView refreshBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.btn_refresh);
                    if (refreshBtn != null) {
                        id2 = R.id.btn_save;
                        Button saveBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.btn_save);
                        if (saveBtn != null) {
                            id2 = R.id.btn_strategy;
                            RelativeLayout strategyBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.btn_strategy);
                            if (strategyBtn != null) {
                                id2 = R.id.btn_underlying;
                                RelativeLayout underlyingBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.btn_underlying);
                                if (underlyingBtn != null) {
                                    id2 = R.id.cb_check_all;
                                    CheckBox checkAll = ViewBindings.findChildViewById(viewFromBinding, R.id.cb_check_all);
                                    if (checkAll != null) {
                                        id2 = R.id.layout_load_save;
                                        LinearLayout loadSave = ViewBindings.findChildViewById(viewFromBinding, R.id.layout_load_save);
                                        if (loadSave != null) {
                                            id2 = R.id.layout_simulate;
                                            ConstraintLayout simulateBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.layout_simulate);
                                            if (simulateBtn != null) {
                                                id2 = R.id.layout_simulate_header;
                                                LinearLayout simulateHeader = ViewBindings.findChildViewById(viewFromBinding, R.id.layout_simulate_header);
                                                if (simulateHeader != null) {
                                                    id2 = R.id.layout_symbol;
                                                    LinearLayout symbolBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.layout_symbol);
                                                    if (symbolBtn != null) {
                                                        id2 = R.id.layout_value;
                                                        HorizontalScrollView valueBtn = ViewBindings.findChildViewById(viewFromBinding, R.id.layout_value);
                                                        if (valueBtn != null) {
                                                            id2 = R.id.linearLayout5;
                                                            LinearLayout linearLayout5 = ViewBindings.findChildViewById(viewFromBinding, R.id.linearLayout5);
                                                            if (linearLayout5 != null) {
                                                                // The layout root is cast directly, so the layout
                                                                // must keep a NestedScrollView at its root or this
                                                                // throws ClassCastException.
                                                                NestedScrollView nestedScrollView = (NestedScrollView) viewFromBinding;
                                                                id2 = R.id.root_view;
                                                                ConstraintLayout rootView = ViewBindings.findChildViewById(viewFromBinding, R.id.root_view);
                                                                if (rootView != null) {
                                                                    id2 = R.id.rv_simulate_symbol;
                                                                    RecyclerView rvSimulateSymbol = ViewBindings.findChildViewById(viewFromBinding, R.id.rv_simulate_symbol);
                                                                    if (rvSimulateSymbol != null) {
                                                                        id2 = R.id.rv_simulate_value;
                                                                        RecyclerView rvSimulateValue = ViewBindings.findChildViewById(viewFromBinding, R.id.rv_simulate_value);
                                                                        if (rvSimulateValue != null) {
                                                                            id2 = R.id.side_event_view;
                                                                            View sideEventView = ViewBindings.findChildViewById(viewFromBinding, R.id.side_event_view);
                                                                            if (sideEventView != null) {
                                                                                id2 = R.id.tv_cost_settle;
                                                                                TextView costSettle = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_cost_settle);
                                                                                if (costSettle != null) {
                                                                                    id2 = R.id.tv_done;
                                                                                    TextView done = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_done);
                                                                                    if (done != null) {
                                                                                        id2 = R.id.tv_last_update;
                                                                                        TextView lastUpdate = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_last_update);
                                                                                        if (lastUpdate != null) {
                                                                                            id2 = R.id.tv_no_permission;
                                                                                            TextView noPermission = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_no_permission);
                                                                                            if (noPermission != null) {
                                                                                                id2 = R.id.tv_position;
                                                                                                TextView position = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_position);
                                                                                                if (position != null) {
                                                                                                    id2 = R.id.tv_side;
                                                                                                    TextView side2 = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_side);
                                                                                                    if (side2 != null) {
                                                                                                        id2 = R.id.tv_simulation;
                                                                                                        TextView tvSimulation = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_simulation);
                                                                                                        if (tvSimulation != null) {
                                                                                                            id2 = R.id.tv_strategy;
                                                                                                            TextView tvStrategy = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_strategy);
                                                                                                            if (tvStrategy != null) {
                                                                                                                id2 = R.id.tv_strategy_label;
                                                                                                                TextView tvStrategyLabel = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_strategy_label);
                                                                                                                if (tvStrategyLabel != null) {
                                                                                                                    id2 = R.id.tv_symbol;
                                                                                                                    TextView tvSymbol = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_symbol);
                                                                                                                    if (tvSymbol != null) {
                                                                                                                        id2 = R.id.tv_type;
                                                                                                                        TextView type = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_type);
                                                                                                                        if (type != null) {
                                                                                                                            id2 = R.id.tv_underlying;
                                                                                                                            TextView underlying = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_underlying);
                                                                                                                            if (underlying != null) {
                                                                                                                                id2 = R.id.tv_underlying_label;
                                                                                                                                TextView tvUnderlyingLabel = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_underlying_label);
                                                                                                                                if (tvUnderlyingLabel != null) {
                                                                                                                                    id2 = R.id.tv_volume;
                                                                                                                                    TextView volume = ViewBindings.findChildViewById(viewFromBinding, R.id.tv_volume);
                                                                                                                                    if (volume != null) {
                                                                                                                                        // Fields are assigned only after every lookup
                                                                                                                                        // succeeds, so a failed binding leaves them unset
                                                                                                                                        // rather than partly set.
                                                                                                                                        this.underlyingLayout = underlyingBtn;
                                                                                                                                        this.underlyingText = underlying;
                                                                                                                                        this.lastUpdateText = lastUpdate;
                                                                                                                                        this.strategyLayout = strategyBtn;
                                                                                                                                        this.strategyText = tvStrategy;
                                                                                                                                        this.symbolRecycler = rvSimulateSymbol;
                                                                                                                                        this.valueRecycler = rvSimulateValue;
                                                                                                                                        this.saveButton = saveBtn;
                                                                                                                                        this.addButton = addBtn;
                                                                                                                                        this.drawButton = drawBtn;
                                                                                                                                        this.editImage = editBtn;
                                                                                                                                        this.costSettleView = costSettle;
                                                                                                                                        this.doneView = done;
                                                                                                                                        this.checkAllBox = checkAll;
                                                                                                                                        this.refreshImage = refreshBtn;
                                                                                                                                        this.rootLayout = rootView;
                                                                                                                                        this.noPermissionView = noPermission;
                                                                                                                                        return nestedScrollView;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns id2 into its full
        // resource name, which makes the missing view identifiable in the crash message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewFromBinding.getResources().getResourceName(id2)));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the activity reference so the detached fragment no longer holds it.
        this.mainActivity = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The controller needs the activity, this fragment and the shared connection. It must
        // exist before any request or list load runs.
        this.presenter = new SimulatedPayoffController(getActivity(), this, connection);
        this.manager = ActionClient.getInstance();
        this.settings = ActionClient.getInstance().connector;
        
        ReferrerCallback listener = new ReferrerCallback(this);
        SymbolAdapter adapter = this.simulateAdapter;
        // The callback is set before the adapter is attached, so the first bound rows already
        // report back to this fragment.
        adapter.listener = listener;
        
        this.symbolRecycler.setAdapter(adapter);
        this.valueRecycler.setAdapter(this.valueAdapter);

        // Each listener receives this fragment and a mode number that selects its action inside
        // the listener class.
        this.saveButton.setOnClickListener(new DispatchClickListener(this, 1));
        this.addButton.setOnClickListener(new ActionClickListener6(this, 2));
        this.costSettleView.setOnClickListener(new ClickActionHandler(this, 0));
        this.editImage.setOnClickListener(new ActionClickListener(this, 1));
        this.doneView.setOnClickListener(new ActionClickListener2(this, 2));
        this.checkAllBox.setOnClickListener(new ClickHandler(this, 2));
        this.underlyingText.setOnClickListener(new SecondaryClickListener(this, 4));
        this.refreshImage.setOnClickListener(new ActionClickListener3(this, 4));
        this.drawButton.setOnClickListener(new ClickActionHandler(this, 4));
        
        // Scroll syncing starts only after both adapters are attached.
        this.symbolRecycler.addOnScrollListener(this.symbolScrollListener);
        this.valueRecycler.addOnScrollListener(this.valueScrollListener);
        this.underlyingLayout.setOnClickListener(new ClickRouter(this, 2));

        SimulatedPayoffController presenter = this.presenter;
        DerivativesAccountInfo account = Session.getInstance().getDefaultIndex();
        
        // Without a default derivatives account, the controller's host hides the content and shows
        // the no-permission text. The listeners stay attached, and requestPayoffChart also returns
        // early in this case.
        if (account == null) {
            PayoffChartFragment fragment = presenter.host;
            fragment.rootLayout.setVisibility(View.GONE);
            fragment.noPermissionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // Until a port-order reply succeeds, each time the fragment becomes visible it resets the
        // underlying text and reloads the payoff list. After that, becoming visible triggers no
        // reload here.
        if (!this.dataLoaded3) {
            this.underlyingText.setText((String) this.underlying.contextProvider);
            this.presenter.loadPayoffList();
        }
    }

    /**
     * Converts a strategy's simulated orders into rows and requests fresh portfolio data, which
     * PayoffResponseHandler merges with those rows.
     */
    public final void applyStrategy(SimulationItem data) {
        if(data.simulatedList != null) {
            String str = data.getUnderlyingSymbol();
            ArrayList<PayoffItem> payoffItems = new ArrayList<>();
            List<SimulatedOrder> orders = data.simulatedList;
            if (orders != null) {
                // Each order becomes a "Sim" item that keeps its own checked flag.
                for (SimulatedOrder order : orders) {
                    PayoffItem item = new PayoffItem();
                    item.position = order.position;
                    item.settle = order.settle;
                    item.side = order.side;
                    item.cost = order.cost;
                    item.volume = order.volume;
                    item.symbol = order.symbol;
                    item.checked = order.checked;
                    item.kind = "Sim";
                    payoffItems.add(item);
                }
            }

            SymbolAdapter adapter = this.simulateAdapter;
            // The label records which underlying these sim rows belong to. PayoffResponseHandler
            // adds portItems only when the label equals the current truncated underlying.
            adapter.label = str;
            adapter.portItems = payoffItems;
        }
        // The request runs even when the strategy has no simulated list. In that case the previous
        // label and portItems stay in place and can be merged again.
        requestPayoffChart();
    }

}
