/*
 * Lists conditional order statuses in a RecyclerView and lets the user select and cancel them. The
 * presenter loads data and reports back through the CondiSeosOrderListener methods: orders,
 * alerts, errors and the refresh dialog. The adapter holds the shared screen state: the statuses,
 * cancelMode, selectCount (the number of orders that can be cancelled) and the selection of each
 * item. The text_refresh button refreshes in view mode and submits a cancel in cancel mode, taking
 * the PIN from saved settings or asking for it in a dialog. Resuming registers events and
 * refreshes; leaving unregisters them.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.RefreshListener;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.PermissionListener;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.analytics.SensePageTracker;
import com.brabetix.streaming.analytics.params.AnalyticsParams;
import com.brabetix.streaming.event.AccountChangedEvent;
import app.event.ErrorMessage;
import com.brabetix.streaming.mymenu.condiseos.presenter.CondiSeosOrderPresenter;
import com.brabetix.streaming.mymenu.condiseos.adapter.CondiSeosOrderStatusAdapter;
import com.brabetix.streaming.mymenu.condiseos.model.CondiSeosOrderStatus;
import com.brabetix.streaming.mymenu.stockscreener.utils.DeferredTaskUtils;
import com.brabetix.streaming.portfolio.value.CheckPINDialogFragment;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.view.StreamingSubTabFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the presenter's listener and the adapter's item listener, so both call back into this
 * fragment.
 */
public class CondiSeosOrderStatusFragment extends StreamingSubTabFragment implements RefreshListener, PermissionListener,
        CondiSeosOrderPresenter.CondiSeosOrderListener, CondiSeosOrderStatusAdapter.OrderItemListener
{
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

    /** คุมการแสดงคำสั่ง */
    CondiSeosOrderPresenter presenter;

    /** {@link RecyclerView} support adapter */
    CondiSeosOrderStatusAdapter adapter;

    private MainActivity mainActivity;

    /**
     * The subtab index is always 1 for this page.
     */
    public static CondiSeosOrderStatusFragment newInstance(int tabIndex) {
        CondiSeosOrderStatusFragment fragment = new CondiSeosOrderStatusFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        bundle.putInt("subtabIndex", 1);
        fragment.setArguments(bundle);

        return fragment;
    }

    /** Subscribe api */
    private R2d2Client apiClient = EventDispatcher.getClient();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Presenter and adapter are created in onCreate rather than with the view, so their state,
        // including cancelMode, lasts when the view is re-created.
        presenter = new CondiSeosOrderPresenter(getActivity(), this, apiClient);
        adapter = new CondiSeosOrderStatusAdapter();
        adapter.orderItemListener = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.condi_seos_order_status, container, false);

        mainActivity = (MainActivity) getActivity();

        ButterKnife.bind(this, view);

        recyclerOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerOrder.setAdapter(adapter);

        // Sets the label from the adapter's current mode, which may already be cancel mode if the
        // view is being re-created.
        textCancelOrder.setText(adapter.cancelMode ? R.string.back : R.string.cancel_cond_order);

        return view;
    }

    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();
        // Unregisters first to avoid registering the same subscriber twice on a repeated resume.
        unregisterEvents();

        // Register some evemts
        try { EventBus.getDefault().register(this); } catch (Exception ignored) { }
        try {
            apiClient.registerRefreshListener(this);
            apiClient.registerPermissionListener(this);

        } catch (EventBusException ignored) { }

        // Reloads the order list on every resume.
        presenter.refresh();
    }

    @Override
    public final void doLeaveFragment() {
        super.doLeaveFragment();
        unregisterEvents();
    }

    private void unregisterEvents() {
        // Unregister some evemts
        try { EventBus.getDefault().unregister(this); } catch (Exception ignored) { }
        try {
            apiClient.unregisterRefreshListener(this);
            apiClient.unregisterPermissionListener(this);
        } catch (EventBusException ignored) { }
    }

    /**
     * Reloads the orders for the new account and records the page view again.
     */
    public void onEventMainThread(AccountChangedEvent  e) {
        presenter.refresh();
        // Track page
        SensePageTracker.getInstance().track(this, true);
    }

    @Override
    public final String getPageName() {
        return CondiSeosOrderStatusFragment.class.getSimpleName();
    }

    // region CondiSeosOrderListener
    // --------------------------------------------------------------------------------------------
    /** Set order list */
    @Override
    public final void onOrdersLoaded(List<CondiSeosOrderStatus> orders) {
        // orders must be non-null, because the loop below iterates it directly.
        CondiSeosOrderStatusAdapter adapter = this.adapter;
        int selectCount = 0;
        // Freshly loaded orders always put the screen back into view mode.
        adapter.cancelMode = false;
        adapter.statuses = orders;
        // Counts the cancellable orders. For example, 5 orders of which 3 can be cancelled give
        // selectCount 3, which decides whether select-all is shown and when it counts as fully
        // checked.
        for (CondiSeosOrderStatus status : adapter.statuses) {
            if (status.isCanCancel()) {
                selectCount++;
            }
        }
        adapter.selectCount = selectCount;
        updateCancelButton();
        updateSubmitState();
    }

    @Override
    public final void showAlert(String message) {
        // Presenter callbacks can arrive after the fragment has detached; without an activity
        // there is nothing to show the alert on.
        if (getActivity() == null) {
            return;
        }
        DeferredTaskUtils.showAlertDialog(getActivity(), getString(R.string.alert), message, null);
    }

    @Override
    public final void onNetworkError() {
        if (getActivity() == null) {
            return;
        }
        // A network error and an unreachable server show the same message.
        showErrorMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onServerUnreachable() {
        if (getActivity() == null) {
            return;
        }
        showErrorMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void showErrorMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        // Closes any refresh dialog before the error goes out, so the dialog does not stay open.
        // The ErrorMessage is posted on the client's bus for another subscriber to display.
        dismissRefreshDialog();
        apiClient.getInstance().post(new ErrorMessage(message));
    }
    // --------------------------------------------------------------------------------------------
    // endregion

    // region Button Events
    // --------------------------------------------------------------------------------------------
    /** Toggle cancel mode */
    @OnClick(R.id.text_cancel_order)
    public void clickCancelOrder() {
        // Entering or leaving cancel mode collapses every item and clears every selection.
        for (CondiSeosOrderStatus t : adapter.statuses)
            t.setViewExpand(false);

        adapter.setAllSelected(false);
        checkboxAll.setChecked(false);
        // The checkbox itself takes no clicks; group_checkbox_all toggles it in checkChangeAll.
        checkboxAll.setEnabled(false);
        checkboxAll.setClickable(false);

        adapter.cancelMode = !adapter.cancelMode;

        updateCancelButton();
        updateSubmitState();
    }

    private void updateCancelButton() {
        textCancelOrder.setText(adapter.cancelMode ? R.string.back : R.string.cancel_cond_order);
        // Select-all is visible only in cancel mode and when at least one order can be cancelled.
        checkboxAll.setVisibility(adapter.cancelMode && adapter.selectCount > 0 ? View.VISIBLE
                : View.GONE);
        // The select-all row responds only in cancel mode.
        groupCheckAll.setClickable(adapter.cancelMode);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.group_checkbox_all)
    public void checkChangeAll() {
        // Inverts the checkbox by hand, because its own clicks are disabled, and applies the
        // result to every item.
        boolean isChecked = !checkboxAll.isChecked();
        checkboxAll.setChecked(isChecked);
        adapter.setAllSelected(isChecked);
        adapter.notifyDataSetChanged();
        updateSubmitState();
    }

    /** สั่งดูสถานะ หรือ ยกเลิก คำสั่ง */
    @OnClick(R.id.text_refresh)
    public void clickRefresh() {
        if (!adapter.cancelMode) {
            // โหมดดูสถานะคำสั่ง -> สั่งดูสถานะ
            presenter.refresh();

        } else {
            // โหมดยกเลิกคำสั่ง -> สั่งยกเลิก

            // โหลดรหัส PIN
            // Get PIN from setting menu
            SettingManager s = UserSession.getInstance().settingManager;
            // A stored PIN is used only while saving the PIN is turned on; otherwise PIN stays
            // null and the dialog below asks for it.
            String PIN = (s.isSavePin) ? s.savePINOption.pin : null;

            if (PIN != null) {
                presenter.submitCancel(PIN, adapter.statuses);

            } else {
                // ยังไม่ได้ PIN => เรียกถาม PIN
                // Show No PIN dialog.
                CheckPINDialogFragment frg = new CheckPINDialogFragment();
                // Cancelling the PIN dialog does nothing, so cancel mode and the selection stay as
                // they were.
                frg.setListener(new CheckPINDialogFragment.PinCheckListener() {
                    @Override
                    public void onPinSubmitted(DialogFragment dialog, String pin) {
                        presenter.submitCancel(pin, adapter.statuses);
                    }

                    @Override
                    public void onPinCancelled() {
                    }
                });
                // Uses the activity's framework fragment manager, because CheckPINDialogFragment
                // is an android.app.DialogFragment.
                frg.show(mainActivity.getFragmentManager(), "CheckPINDialogFragment");
            }
        }
    }

    @Override
    public final void updateSubmitState() {
        if (!adapter.cancelMode) {
            textRefresh.setText(R.string.ui_refresh);

        } else {
            int selectedCount = adapter.getSelectedCount();
            if (selectedCount > 0) {
                // One selection gives "Submit to cancel 1 order" and three give "Submit to cancel
                // 3 orders". Locale.US keeps the digits ASCII.
                String text = String.format(Locale.US, "Submit to cancel %d order%s", selectedCount,
                        (selectedCount > 1 ? "s" : ""));
                textRefresh.setText(text);

            } else {
                // With nothing selected the submit button shows no text.
                textRefresh.setText("");
            }

            // Update check all
            checkboxAll.setChecked(selectedCount == adapter.selectCount);
        }
    }
    // --------------------------------------------------------------------------------------------
    // endregion

    // region Refresh Dialog
    // ---------------------------------------------------------------------------------------------
    private AlertDialog refreshDialog;

    @Override
    public final void showRefreshDialog() {
        // Closes any earlier dialog so only one is ever open.
        dismissRefreshDialog();

        // Any failure while building or showing is swallowed, so the dialog simply does not
        // appear.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.refresh_order);
            builder.setMessage(R.string.processing);
            refreshDialog = builder.create();
            refreshDialog.show();
            // Looked up after show(), when the dialog's content view is in place.
            TextView message = refreshDialog.findViewById(android.R.id.message);
            message.setGravity(Gravity.CENTER);

            // Not dismissable by the user
            refreshDialog.setCanceledOnTouchOutside(false);
            // Together with the line above, neither the back key nor a touch outside closes it, so
            // it stays open until dismissRefreshDialog.
            refreshDialog.setCancelable(false);

        } catch (Exception e) {
        }
    }

    @Override
    public final void dismissRefreshDialog() {
        try {
            // Does nothing when no dialog exists or it is already closed.
            if (refreshDialog != null && refreshDialog.isShowing()) {
                refreshDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
    // ---------------------------------------------------------------------------------------------
    // endregion

    // region Tracking
    // ---------------------------------------------------------------------------------------------
    @Override
    public final Map<String, String> getAnalyticsParams() {
        // The tracking parameters carry whether the active account has the permission.
        return AnalyticsParams.create(UserSession.getInstance().getActiveAccount().hasCondiSeosPermission());
    }

    @Override
    public final String getAnalyticsType() {
        return "COND_ORDER_STD-ORDER_STATUS";
    }
    // ---------------------------------------------------------------------------------------------
    // endregion
}
