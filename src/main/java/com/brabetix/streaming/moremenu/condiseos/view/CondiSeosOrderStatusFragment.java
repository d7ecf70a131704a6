/*
 * Lists the user's conditional orders and lets them pick orders to cancel. An OrderPresenter loads
 * and cancels orders and reports back through the OrderView callbacks. A
 * CondiSeosOrderStatusAdapter holds the items, their checked, expanded and canCancel flags, and
 * the selectionMode switch. The cancel text toggles selection mode, and the refresh text either
 * reloads or submits the selection, asking for a PIN when none is saved. On becoming visible the
 * fragment re-registers for events and reloads the orders.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.condiseos.adapter.CondiSeosOrderStatusAdapter;

import app.message.ResultHandler;

import app.pin.CheckPinDialog;

import events.AccountRefreshEvent;

import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;

import app.order4.ItemModel;

import app.message.RealtimeDispatcher;

import pin.PinCallback;

import presenter.OrderPresenter;

import app.session2.SettingManager;
import app.session2.Session;

import util.FragmentTracker;
import com.brabetix.r2d2.message.SenseTrackingHelper;

import java.util.Locale;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class CondiSeosOrderStatusFragment extends BaseFragment implements LocalizedNameProvider, OrderStateListener, OrderPresenter.OrderView, CondiSeosOrderStatusAdapter.OrderStatusListener {

    /**
     * Shared singleton; the same instance is handed to the presenter in onCreate, and the fragment
     * registers with it only while visible.
     */
    public final ResultHandler eventHub = ResultHandler.instance;

    @BindView(R.id.recycler_order)
    RecyclerView recyclerOrder;

    @BindView(R.id.text_cancel_order)
    TextView textCancelOrder;

    @BindView(R.id.text_refresh)
    TextView textRefresh;

    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;

    @BindView(R.id.group_checkbox_all)
    View groupCheckAll;

    /**
     * Presenter and adapter are created in onCreate, not with the view, so the order list and
     * selection mode survive view re-creation.
     */
    public OrderPresenter orderPresenter;
    public CondiSeosOrderStatusAdapter adapter;
    /**
     * Kept so dismissProgressDialog can close the dialog that showProgressDialog opened.
     */
    public AlertDialog progressDialog;

    public MainActivity activity;

    /**
     * The new state is the inverse of the checkbox's current state and is written to every item,
     * including items with canCancel false; updateSelectionUi then counts only the cancellable
     * ones.
     */
    @OnClick(R.id.group_checkbox_all)
    public void checkChangeAll() {
        boolean isChecked = !checkboxAll.isChecked();
        checkboxAll.setChecked(isChecked);
        for (ItemModel item : adapter.items) {
            item.checked = isChecked;
        }
        adapter.notifyDataSetChanged();
        updateSelectionUi();
    }

    /**
     * Entering and leaving selection mode both clear every item's checked and expanded flags, so
     * no earlier selection carries over. The checkbox itself is made non-interactive, so
     * select-all changes come only through the group row.
     */
    @OnClick(R.id.text_cancel_order)
    public void clickCancelOrder() {
        for (ItemModel item : adapter.items) {
            item.expanded = false;
        }
        for (ItemModel item : adapter.items) {
            item.checked = false;
        }
        checkboxAll.setChecked(false);
        checkboxAll.setEnabled(false);
        checkboxAll.setClickable(false);
        adapter.selectionMode = !adapter.selectionMode;
        updateCancelButton();
        updateSelectionUi();
    }

    /**
     * In selection mode the whole item list goes to the presenter along with the PIN token. The
     * token comes from the saved PIN option when savePin is set; if savePin is off or its label is
     * null, a CheckPinDialog asks for the PIN and reports through a PinCallback on this fragment.
     */
    @OnClick(R.id.text_refresh)
    public void clickRefresh() {
        // REFRESH
        if (!adapter.selectionMode) {
            orderPresenter.loadOrders();
        }
        // CANCEL ORDER
        else {
            String token = null;
            SettingManager accountState = Session.getInstance().settings;
            if (accountState.savePin) {
                token = accountState.savePinOption.label;
            }
            if (token != null) {
                orderPresenter.cancelOrders(token, adapter.items);
            } else {
                CheckPinDialog fragment = new CheckPinDialog();
                fragment.callback = new PinCallback(this);
                // Uses the activity stored in onCreateView, so this path assumes the view has been
                // created.
                fragment.show(activity.getFragmentManager(), "CheckPINDialogFragment");
            }
        }
    }

    @Override
    public final String getScreenName() {
        return "COND_ORDER_STD-ORDER_STATUS";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderPresenter = new OrderPresenter(getActivity(), this, eventHub);
        adapter = new CondiSeosOrderStatusAdapter();
        adapter.listener = this;
    }

    /**
     * Uses the same re-registration steps as the tab host, then reloads the order list every time
     * the fragment becomes visible.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        ResultHandler eventHub = this.eventHub;
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            // ignored
        }
        try {
            eventHub.emitEntries(this);
            eventHub.removeDelivery(this);
        } catch (EventBusException e) {
            // ignored
        }
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // ignored
        }
        try {
            eventHub.addRecord(this);
            eventHub.addDelivery(this);
        } catch (EventBusException e) {
            // ignored
        }
        orderPresenter.loadOrders();
    }

    /**
     * Reloads the orders for the refreshed account and asks FragmentTracker to refresh this
     * fragment.
     */
    public void onEventMainThread(AccountRefreshEvent event) {
        orderPresenter.loadOrders();
        FragmentTracker.getInstance().refresh(this, true);
    }

    /**
     * Removes this fragment from both the EventBus and the ResultHandler, so events are not
     * delivered while it is hidden.
     */
    @Override
    public final void onInvisible() {
        getId();
        ResultHandler eventHub = this.eventHub;
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            // ignored
        }
        try {
            eventHub.emitEntries(this);
            eventHub.removeDelivery(this);
        } catch (EventBusException e) {
            // ignored
        }
    }

    @Override
    public final String getDisplayName() {
        return CondiSeosOrderStatusFragment.class.getSimpleName();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.condi_seos_order_status, container, false);
        this.activity = (MainActivity) getActivity();
        ButterKnife.bind(this, view);
        recyclerOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerOrder.setAdapter(adapter);
        // The adapter can outlive the view, so the label is restored from its current mode rather
        // than assumed to be the default.
        textCancelOrder.setText(adapter.selectionMode ? R.string.back : R.string.cancel_cond_order);
        return view;
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it closes any open progress dialog
     * before showing the error, so the error is not hidden behind it.
     */
    @Override
    public final void showErrorMessage(String errorMessage) {
        if (getActivity() == null) {
            return;
        }
        dismissProgressDialog();
        androidx.activity.UiText.showError(errorMessage, (RealtimeDispatcher) eventHub.helper);
    }

    /**
     * Connection failures and socket errors are shown with the same cannot-connect string.
     */
    @Override
    public final void showConnectionError() {
        if (getActivity() == null) {
            return;
        }
        showErrorMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onSocketError() {
        if (getActivity() == null) {
            return;
        }
        showErrorMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final Map<String, String> getTrackingParams() {
        return SenseTrackingHelper.buildAuthorizedAccountInfo(Session.getInstance().isAuthorized());
    }

    /**
     * Any earlier dialog is dismissed first, so at most one is tracked. The message view is looked
     * up after show(), once the dialog content has been created, to center it. The dialog cannot
     * be closed by the user, so it stays until dismissProgressDialog runs. Any failure, for
     * example with no activity, leaves no dialog shown.
     */
    public final void showProgressDialog() {
        dismissProgressDialog();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.refresh_order);
            builder.setMessage(R.string.processing);
            progressDialog = builder.create();
            progressDialog.show();
            ((TextView) progressDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        } catch (Exception ignore) {
        }
    }

    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Only items that are both checked and cancellable are counted. For example, three checked
     * items of which two can be cancelled give "Submit to cancel 2 orders", one gives "order" with
     * no s, and zero clears the text. Locale.US fixes the number format. Select-all shows as
     * checked when the count equals adapter.selectedIndex.
     */
    public final void updateSelectionUi() {
        if (adapter.selectionMode) {
            int selectCount = 0;
            for (ItemModel orderItem : adapter.items) {
                if (orderItem.checked && orderItem.canCancel) {
                    selectCount++;
                }
            }
            if (selectCount > 0) {
                String text = String.format(Locale.US, "Submit to cancel %d order%s", selectCount, selectCount > 1 ? "s" : "");
                textRefresh.setText(text);
            } else {
                textRefresh.setText("");
            }
            checkboxAll.setChecked(selectCount == adapter.selectedIndex);
            return;
        }
        textRefresh.setText(R.string.ui_refresh);
    }

    /**
     * The select-all checkbox is shown only in selection mode and only when adapter.selectedIndex
     * is above zero. The group row accepts clicks only in selection mode. The list is redrawn so
     * rows pick up the new mode.
     */
    public final void updateCancelButton() {
        textCancelOrder.setText(adapter.selectionMode ? R.string.back : R.string.cancel_cond_order);
        checkboxAll.setVisibility(adapter.selectionMode && adapter.selectedIndex > 0 ? View.VISIBLE : View.GONE);
        groupCheckAll.setClickable(adapter.selectionMode);
        adapter.notifyDataSetChanged();
    }
}
