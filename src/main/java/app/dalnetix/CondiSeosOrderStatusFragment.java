/*
 * Shows the list of conditional order statuses, loads it through a presenter and lets the user
 * select orders to cancel. onCreate builds the presenter and the adapter, and onCreateView binds
 * the views and click handlers to them. onVisible and onInvisible subscribe to and unsubscribe
 * from the default EventBus and the shared ResultHandler, and each visit fetches the list again.
 * refreshButtonState and updateCancelButton redraw the buttons from the adapter's selectionMode,
 * items and lastPosition. Errors and text results close the progress dialog and show the message.
 */
package app.dalnetix;

import androidx.activity.UiText;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener6;
import app.payoff.ClickActionHandler;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.StatTracker;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order3.OrderStatusAdapter;
import app.order4.ItemModel;
import app.session2.Session;
import app.event.PlaceholderEventA;
import app.tabs.BaseFragment;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import network.JsonCallbackListener;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.SenseTrackingHelper;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.condiseos.presenter.CondiseosOrderPresenter;
import com.brabetix.streaming.view.StreamingTextView;

import java.util.ArrayList;
import java.util.Map;

public class CondiSeosOrderStatusFragment extends BaseFragment
        implements LocalizedNameProvider, OrderStateListener, JsonCallbackListener {

    @Override
    public final String getType() {
        // The constant string identifying this screen's report is returned as its type.
        return REPORT_TYPE;
    }

    public OrderStatusAdapter adapter;
    public CheckBox allCheckBox;
    public StreamingTextView cancelText;
    public StreamingTextView refreshText;
    public LinearLayout checkAll;
    public RecyclerView recyclerView;
    public AlertDialog progressDialog;
    private final static String REPORT_TYPE = "COND_ORDER_STD-ORDER_STATUS";
    public CondiseosOrderPresenter presenter;
    public MainActivity mainActivity;

    @Override
    public final String getDisplayName() {
        return CondiSeosOrderStatusFragment.class.getSimpleName();
    }

    /**
     * Shared ResultHandler singleton. Its helper is cast to RealtimeDispatcher when an error
     * message is shown.
     */
    public final ResultHandler eventBus = ResultHandler.instance;

    @Override
    public final void onVisible() {
        super.onVisible();
        // Unregistering first means a repeated onVisible without an onInvisible in between does
        // not leave a second subscription behind.
        unregisterEventBus();
        registerEventBus();
        // The list is fetched again on every visit, not only on the first one.
        presenter.fetchOrderStatus();
    }

    @Override
    public final void onInvisible() {
        getId();
        unregisterEventBus();
    }

    /**
     * Each bus has its own try, so an EventBus failure does not skip ResultHandler. Errors are
     * swallowed.
     */
    private void unregisterEventBus() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }
        try {
            eventBus.emitEntries(this);
            eventBus.removeDelivery(this);
        } catch (EventBusException ignored) {
        }
    }

    private void registerEventBus() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }
        try {
            eventBus.addRecord(this);
            eventBus.addDelivery(this);
        } catch (EventBusException ignored) {
        }
    }

    /**
     * Every PlaceholderEventA fetches the list again and records a tracking call with the flag
     * true.
     */
    public void onEventMainThread(PlaceholderEventA msg) {
        presenter.fetchOrderStatus();
        StatTracker.getInstance().track(this, true);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter and adapter are created here. onVisible, the event handler and
        // onCreateView all depend on onCreate having run.
        presenter = new CondiseosOrderPresenter(getActivity(), this, eventBus);
        // The adapter starts with an empty list, selection mode off and lastPosition 0, and
        // reports back to this fragment through callback.
        adapter = new OrderStatusAdapter();
        adapter.items = new ArrayList<>();
        adapter.selectionMode = false;
        adapter.lastPosition = 0;
        adapter.callback = this;
    }

    // Binds the layout's views by hand and reports the first one that is missing.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.condi_seos_order_status, parent, false);
        // missingId holds ids looked up on the root view, and missingChildId holds ids looked up
        // inside the list container. Each is set before its lookup, so the exception names the
        // first view that was not found.
        int missingId = R.id.order_status_list_container;
        View listContainer = ViewBindings.findChildViewById(view, R.id.order_status_list_container);
        if (listContainer != null) {
            int missingChildId = R.id.checkbox_all;
            CheckBox checkBox = ViewBindings.findChildViewById(listContainer, R.id.checkbox_all);
            if (checkBox != null) {
                missingChildId = R.id.group_checkbox_all;
                LinearLayout checkAllGroup = ViewBindings.findChildViewById(listContainer, R.id.group_checkbox_all);
                if (checkAllGroup != null) {
                    missingChildId = R.id.order_status_header;
                    if (ViewBindings.findChildViewById(listContainer, R.id.order_status_header) != null) {
                        missingChildId = R.id.progress_bar_dca_order_loading;
                        if (ViewBindings.findChildViewById(listContainer, R.id.progress_bar_dca_order_loading) != null) {
                            missingChildId = R.id.recycler_order;
                            RecyclerView recycler = ViewBindings.findChildViewById(listContainer, R.id.recycler_order);
                            if (recycler != null) {
                                // The cancel and refresh texts sit on the root view, so tracking
                                // moves back to missingId.
                                missingId = R.id.text_cancel_order;
                                StreamingTextView cancel = ViewBindings.findChildViewById(view, R.id.text_cancel_order);
                                if (cancel != null) {
                                    missingId = R.id.text_refresh;
                                    StreamingTextView refresh = ViewBindings.findChildViewById(view, R.id.text_refresh);
                                    if (refresh != null) {
                                        recyclerView = recycler;
                                        cancelText = cancel;
                                        refreshText = refresh;
                                        allCheckBox = checkBox;
                                        checkAll = checkAllGroup;

                                        cancelText.setOnClickListener(new ActionClickListener6(this, 14));
                                        checkAll.setOnClickListener(new ClickActionHandler(this, 11));
                                        refreshText.setOnClickListener(new ActionClickListener(this, 14));

                                        mainActivity = (MainActivity) getActivity();
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        recyclerView.setAdapter(adapter);

                                        // selectionMode is false straight after onCreate, so the
                                        // label normally starts as the cancel text.
                                        cancelText.setText(adapter.selectionMode ? R.string.back : R.string.cancel_cond_order);

                                        return view;
                                    }
                                }
                                // Reached when the cancel or refresh text is missing. missingId
                                // names whichever lookup failed.
                                String resourceName = view.getResources().getResourceName(missingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
            // Reached when a child of the list container is missing. The name is resolved through
            // the container's resources.
            String resourceName = listContainer.getResources().getResourceName(missingChildId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only when the list container itself is missing, so missingId still holds the
        // container's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * In selection mode, counts items that are both checked and cancellable. Three gives "Submit
     * to cancel 3 orders", one gives "Submit to cancel 1 order", and zero gives empty text.
     * Outside selection mode the refresh label is shown.
     */
    public final void refreshButtonState() {
        if (this.adapter.selectionMode) {
            int counter = 0;

            // The cast requires adapter.items to hold only ItemModel entries.
            for (ItemModel model : (ArrayList<ItemModel>) this.adapter.items) {
                if (model.checked && model.canCancel) {
                    counter++;
                }
            }

            if (counter > 0) {
                String title = "Submit to cancel " + counter + " order" + (counter > 1 ? "s" : "");
                this.refreshText.setText(title);
            } else {
                this.refreshText.setText("");
            }

            // The select-all box is ticked only when the count equals lastPosition. For example, a
            // lastPosition of 4 with 4 cancellable checked items ticks it, and 3 leaves it
            // unticked.
            this.allCheckBox.setChecked(counter == this.adapter.lastPosition);
        } else {
            this.refreshText.setText(R.string.ui_refresh);
        }
    }

    /**
     * Toggles the label between back and cancel. The select-all box shows only in selection mode
     * with lastPosition above zero, and the group is clickable only in selection mode. The final
     * notify redraws every row.
     */
    public final void updateCancelButton() {
        this.cancelText.setText(this.adapter.selectionMode ? R.string.back : R.string.cancel_cond_order);
        this.allCheckBox.setVisibility(this.adapter.selectionMode && this.adapter.lastPosition > 0 ? View.VISIBLE : View.GONE);
        this.checkAll.setClickable(this.adapter.selectionMode);
        this.adapter.notifyDataSetChanged();
    }
    
    public final void showProgressDialog() {
        // Any earlier dialog is closed before the field is overwritten, so an older dialog is not
        // left showing without a reference.
        dismissProgressDialog();
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.getActivity());
            alertBuilder.setTitle(R.string.refresh_order);
            alertBuilder.setMessage(R.string.processing);
            this.progressDialog = alertBuilder.create();
            this.progressDialog.show();
            ((TextView) this.progressDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            this.progressDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled by the user, so only dismissProgressDialog closes it.
            // Any exception while building it is swallowed and no dialog appears.
            this.progressDialog.setCancelable(false);
        } catch (Exception ignored) {
        }
        
    }

    public final void dismissProgressDialog() {
        try {
            // A null dialog or one that is not showing is left alone.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onHttpError() {
        // HTTP errors and network errors both end in onTextResult with the same cannot-connect
        // message.
        this.onTextResult(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onNetworkError() {
        this.onTextResult(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onTextResult(String responseText) {
        // A fragment with no activity shows nothing and leaves the dialog as it is.
        if (getActivity() == null) {
            return;
        }

        this.dismissProgressDialog();

        // The message is shown through UiText, using the ResultHandler's helper as the dispatcher.
        UiText.showError(responseText, (RealtimeDispatcher) eventBus.helper);
    }

    @Override
    public final Map<String, String> getAttributes() {
        // The tracking attributes depend only on whether the current session is authorized.
        return SenseTrackingHelper.buildAuthorizedAccountInfo(Session.getInstance().isAuthorized());
    }

}
