/*
 * Shows the current account's DCA orders in a list and runs the flow for cancelling some of them.
 * applyOrderStatus picks the order group for the session's account and hands its items to the
 * adapter; the cancel label then toggles a checkbox mode in which the adapter reports selection
 * counts back through updateCancelSelection, kept in selectedCount and selectableCount.
 * submitCancelDca turns the selected items into cancel requests shown in a confirmation dialog,
 * and the outcome comes back through showTransactionCompleted, showError or the connection
 * callbacks. onCreateView must run before any of these, since they all use the adapter or bound
 * views.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.adapter.DCAStatusAdapter;
import com.brabetix.streaming.moremenu.dca.holder.CancelHolder;
import com.brabetix.streaming.moremenu.dca.holder.RowDCADialogSymbolHolder;

import app.message.ResultHandler;

import j9.CancelRequest;
import j9.OrderGroup;
import j9.OrderItem;
import j9.SelectedAccount;

import java.util.ArrayList;

import app.message.RealtimeDispatcher;

import app.session2.Session;
import app.session2.SettingManager;

import q9.CancelPresenter;
import q9.ConfirmPresenter;

import util.TextUtils2;

import s9.LoadingManager;

import app.tabs.BaseFragment;

import u9.ConfirmDialogListener;

import order.DcaOrderData;
import tabs.TabPageFragment;

import app.event.ErrorMessage;

public class DCAOrderStatusFragment extends BaseFragment
        implements DCAStatusAdapter.StatusCallback,
        CancelPresenter.View,
        ConfirmPresenter.View, TabPageFragment {

    public static final int initialValue  = 0;
    @BindView(R.id.text_view_cancel_order_dca)
    TextView textViewCancelOrderDca;
    @BindView(R.id.order_status_list_container)
    View orderStatusListContainer;
    @BindView(R.id.line_at_bottom)
    ImageView lineAtBottom;
    @BindView(R.id.icon_cancelled_all_checkbox)
    CheckBox iconCancelledAllCheckbox;
    @BindView(R.id.progress_bar_dca_order_loading)
    View progressBarDcaOrderLoading;
    @BindView(R.id.order_status_header)
    LinearLayout orderStatusHeader;
    @BindView(R.id.text_view_submit_cancel_dca)
    TextView textViewSubmitCancelDca;
    @BindView(R.id.recyclerViewDcaStatus)
    RecyclerView recyclerViewDcaStatus;

    public View rootView;
    /**
     * Shared singleton; its helper is used as the dispatcher for connection error messages.
     */
    public final ResultHandler presenter = ResultHandler.instance;
    public DCAStatusAdapter statusAdapter;
    public CancelPresenter cancelTask;
    /**
     * Both counts are set by updateCancelSelection from the adapter and compared in
     * selectAllCancelDca to choose between select-all and clear-all; applyOrderStatus also
     * recounts selectableCount.
     */
    public int selectedCount = 0;
    public int selectableCount;

    /**
     * Each failure callback hides the loading overlay first; this one then shows a modal alert
     * whose OK button only dismisses it.
     */
    @Override
    public final void showError(String error) {
        LoadingManager.getInstance().hide();
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(this.getResources().getString(R.string.alert_error));
        alert.setMessage(error);
        alert.setPositiveButton(this.getResources().getString(R.string.alert_ok), new ErrorDismissListener());
        alert.show();
    }

    @Override
    public final void showConnectionError() {
        // Connection failures are posted as an ErrorMessage on the shared dispatcher instead of a
        // local alert; the cast throws if helper is not a RealtimeDispatcher.
        LoadingManager.getInstance().hide();
        ((RealtimeDispatcher) presenter.helper).post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final void onConnectionFailed() {
        // Same path and message as showConnectionError.
        LoadingManager.getInstance().hide();
        ((RealtimeDispatcher) presenter.helper).post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final boolean isSelectionLocked() {
        // Always false: this fragment never asks for selection to be locked.
        return false;
    }

    /**
     * Toggles cancel mode, reading the current mode from the label itself: text equal to "Back"
     * means cancel mode is on and this call leaves it, any other text enters it. Example: with 2
     * items already selected, entering cancel mode shows the submit label at once; leaving hides
     * it whatever the count.
     */
    @OnClick({R.id.text_view_cancel_order_dca})
    public void cancelOrderDca() {
        if (selectedCount < 1) textViewSubmitCancelDca.setVisibility(View.GONE);
        else textViewSubmitCancelDca.setVisibility(View.VISIBLE);
        if ("Back".equals((String) textViewCancelOrderDca.getText())) {
            textViewCancelOrderDca.setText(R.string.cancel_order);
            iconCancelledAllCheckbox.setVisibility(View.GONE);
            iconCancelledAllCheckbox.setClickable(false);
            statusAdapter.checkboxMode = false;
            textViewSubmitCancelDca.setVisibility(View.GONE);
        } else {
            iconCancelledAllCheckbox.setClickable(true);
            textViewCancelOrderDca.setText(R.string.back);
            iconCancelledAllCheckbox.setVisibility(View.VISIBLE);
            statusAdapter.checkboxMode = true;
        }
        // The adapter is refreshed in both branches so rows redraw with or without checkboxes.
        statusAdapter.refresh();
    }

    @OnClick({R.id.icon_cancelled_all_checkbox})
    public void selectAllCancelDca() {
        // When not everything is selected the box is ticked and allSelected is forced false so the
        // flip below makes it true, selecting every cancellable item; for example 1 of 3 selected
        // becomes 3 of 3. When all are already selected the box is cleared and allSelected is just
        // inverted, so items are cleared only if it was true.
        if (selectableCount != selectedCount) {
            iconCancelledAllCheckbox.setChecked(true);
            statusAdapter.allSelected = false;
        } else iconCancelledAllCheckbox.setChecked(false);
        statusAdapter.allSelected = !statusAdapter.allSelected;
        for (OrderItem orderItem : statusAdapter.items) {
            // Items that are not cancellable keep their selection flag unchanged.
            if (orderItem.isCancellable()) {
                orderItem.setSelected(statusAdapter.allSelected);
            }
        }
        statusAdapter.refresh();
        statusAdapter.updateSelectionSummary();
    }

    /**
     * Builds the confirmation dialog for the selected orders: one row per selected item and one
     * CancelRequest per row, in list order. A new CancelPresenter is made on each submit.
     */
    @OnClick(R.id.text_view_submit_cancel_dca)
    public void submitCancelDca() {
        cancelTask = new CancelPresenter(this, getActivity());
        final ArrayList<OrderItem> orderItems = statusAdapter.items;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.dialog_more_dca_cancel_order_comfirmation, null);
        TextView title = new TextView(getActivity());
        title.setText(getResources().getString(R.string.dca_cancel_order_title));
        title.setTextColor(getResources().getColor(R.color.txt_alert_title));
        title.setTextSize(20);
        title.setPadding(20, 40, 20, 40);
        title.setGravity(Gravity.CENTER);
        builder.setCustomTitle(title);
        final CancelHolder confirmDcaHolder = new CancelHolder();
        ButterKnife.bind(confirmDcaHolder, dialogLayout);

        // PIN
        SettingManager pinState = Session.getInstance().settings;
        // With a saved PIN the field is prefilled with the saved option's label and locked;
        // otherwise it starts empty and editable.
        boolean pinMode = pinState.savePin;
        confirmDcaHolder.pinDcaCancel.setText(pinMode ? pinState.savePinOption.label : "");
        confirmDcaHolder.pinDcaCancel.setEnabled(!pinMode);

        // Any children the layout itself defines are removed so the container holds only the rows
        // added below.
        confirmDcaHolder.linearLayoutContainerCancelDialog.removeAllViews();
        ArrayList<CancelRequest> cancelRequests = new ArrayList<>();
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).isSelected()) {
                CancelRequest cancelItem = new CancelRequest();
                View row = inflater.inflate(R.layout.row_dca_symbol_in_dialog_confirm,
                                            confirmDcaHolder.linearLayoutContainerCancelDialog, false);
                RowDCADialogSymbolHolder rowDcaSymbolInDialogConfirmHolder =
                        new RowDCADialogSymbolHolder();
                ButterKnife.bind(rowDcaSymbolInDialogConfirmHolder, row);
                String symbolTitle = orderItems.get(i).getSymbol();
                // Reverse orders get "-R" only in the shown title; the request keeps the plain
                // symbol, so a reverse item ABC shows as ABC-R but is sent as ABC.
                if (orderItems.get(i).isReverse()) {
                    symbolTitle = androidx.activity.UiText.concat(symbolTitle, "-R");
                }
                rowDcaSymbolInDialogConfirmHolder.textViewSymbolDialog.setText(symbolTitle);
                rowDcaSymbolInDialogConfirmHolder.textViewAmountDialog.setText(TextUtils2.formatAmount(orderItems.get(i).getAmount()));
                rowDcaSymbolInDialogConfirmHolder.textViewOccurrence.setVisibility(View.GONE);
                confirmDcaHolder.linearLayoutContainerCancelDialog.addView(row);
                cancelItem.setOrderId(orderItems.get(i).getOrderId());
                cancelItem.setSymbol(orderItems.get(i).getSymbol());
                cancelRequests.add(cancelItem);
            }
        }
        builder.setView(dialogLayout);
        // Both buttons get no listener here; ConfirmDialogListener receives the dialog, its holder
        // and the requests once the dialog is shown.
        builder.setPositiveButton(getString(R.string.alert_confirm), null);
        builder.setNegativeButton(getString(R.string.alert_cancel), null);
        final AlertDialog confirmDcaDialog = builder.create();
        confirmDcaDialog.setOnShowListener(new ConfirmDialogListener(this, confirmDcaDialog, confirmDcaHolder,
                                                                     cancelRequests));
        confirmDcaDialog.show();
    }

    /**
     * Leaves cancel mode before reporting success, so the list is back in plain mode behind the
     * alert.
     */
    public final void showTransactionCompleted(String msg) {
        resetCancelMode();
        LoadingManager.getInstance().hide();
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(this.getResources().getString(R.string.transaction_completed));
        alert.setMessage(msg);
        alert.setPositiveButton(this.getResources().getString(R.string.alert_ok), new TransactionDismissListener());
        alert.show();
    }

    /**
     * Looks up the group whose account number equals the session's current account; the first
     * match wins. Example: 5 items of which 2 are cancellable set selectableCount to 2. With no
     * matching group, a null group list or null items, the adapter gets an empty list without a
     * refresh and selectableCount keeps its old value.
     */
    public final void applyOrderStatus(SelectedAccount selectedAccount) {
        String selectedAccountNo = Session.getInstance().getAccount().accountNo;
        OrderGroup selectedOrderGroup = null;
        if (selectedAccount != null && selectedAccount.getGroups() != null) {
            for (OrderGroup orderGroup : selectedAccount.getGroups()) {
                if (orderGroup.getAccountNo().equals(selectedAccountNo)) {
                    selectedOrderGroup = orderGroup;
                    break;
                }
            }
        }

        if (selectedOrderGroup != null && selectedOrderGroup.getItems() != null) {
            statusAdapter.items = selectedOrderGroup.getItems();
            ArrayList<OrderItem> groupItems = selectedOrderGroup.getItems();
            int cancellableCount = 0;
            for (OrderItem orderItem : groupItems) {
                if (orderItem.isCancellable()) {
                    cancellableCount++;
                }
            }
            selectableCount = cancellableCount;
            statusAdapter.refresh();
        } else statusAdapter.items = new ArrayList<>();
    }

    /**
     * Takes the adapter's counts. The label formats the selected count and appends "s" above one,
     * so 3 gives the string for 3 plus "s". The select-all box is ticked when the counts match,
     * which includes 0 of 0.
     */
    public final void updateCancelSelection(int selected, int selectable) {
        selectableCount = selectable;
        selectedCount = selected;
        if (selected > 0) {
            textViewSubmitCancelDca.setVisibility(View.VISIBLE);
            textViewSubmitCancelDca.setText(getResources().getString(R.string.submit_to_cancel_d_order,
                                                                     selected) + (selected > 1 ? "s" : ""));
        } else textViewSubmitCancelDca.setVisibility(View.GONE);
        iconCancelledAllCheckbox.setChecked(selectable == selected);
    }

    public final void resetCancelMode() {
        // Setting the label to "Back" forces cancelOrderDca into its leave branch, so this ends
        // with cancel mode off and the submit label hidden.
        textViewCancelOrderDca.setText("Back");
        selectedCount = 0;
        iconCancelledAllCheckbox.setChecked(false);
        cancelOrderDca();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_mo_dca_order_status, container, false);
        ButterKnife.bind(this, rootView);

        // The select-all box and loading bar start hidden; the box appears only in cancel mode.
        iconCancelledAllCheckbox.setVisibility(View.GONE);
        progressBarDcaOrderLoading.setVisibility(View.GONE);
        orderStatusHeader.setVisibility(View.VISIBLE);

        recyclerViewDcaStatus.setVisibility(View.VISIBLE);
        statusAdapter = new DCAStatusAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(),
                                                          LinearLayoutManager.VERTICAL, false);
        recyclerViewDcaStatus.setLayoutManager(llm);
        // Items start as an empty list so the adapter has data before applyOrderStatus runs.
        statusAdapter.items = new ArrayList<>();
        statusAdapter.statusCallback = this;
        recyclerViewDcaStatus.setAdapter(statusAdapter);

        return rootView;
    }

    /** The plans the DCA screen handed over; refreshList() shows them. */
    public DcaOrderData orderData;

    /**
     * Only stores the data; nothing is shown until refreshList runs.
     */
    public final void setOrderData(DcaOrderData orderData) {
        this.orderData = orderData;
    }

    /** Shows the plans last handed over, with cancel mode left. */
    public final void refreshList() {
        // Data is applied before the reset, so the refresh done by cancelOrderDca redraws the new
        // items.
        applyOrderStatus(orderData);
        resetCancelMode();
    }
}
