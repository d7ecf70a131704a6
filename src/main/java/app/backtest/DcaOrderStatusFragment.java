/*
 * Shows the current account's DCA orders in a list and switches the screen between a plain list
 * mode and a selection mode for cancelling orders. onCreateView inflates the layout, checks that
 * every required child view exists, wires the three clickable controls and installs a
 * DcaStatusAdapter with an empty list. applyOrderStatus later fills that adapter from a
 * PolicyOverview. updateButtons flips the mode by reading the action button's current label, so
 * that label is the mode state it shares with showCompletion. The error callbacks and
 * showCompletion each dismiss the shared ProgressDialogHelper dialog before they report.
 */
package app.backtest;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ClickHandler;
import app.ui2.ProgressDialogHelper;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.dca.status.DcaStatusAdapter;
import app.listeners2.DialogButtonListener;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.tdx.account.BigChartDismissListener;
import network.JsonCallbackListener;
import trade.policy.AccountPolicyGroup;
import trade.policy.PolicyOrder;
import trade.policy.PolicyOverview;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.presenter.DcaPresenter;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;

/**
 * Tab fragment displaying the DCA (Dollar-Cost Averaging) order status list.
 *
 * <p>Supports bulk cancellation: user selects orders via checkbox. Implements
 * {@link DcaPresenter.DcaView} for presenter callbacks and
 * {@link JsonCallbackListener} for error handling.
 *
 * <p>UI elements: submit button, action button (cancel/back), select-all
 * checkbox, recycler view with {@link DcaStatusAdapter}.
 */
public class DcaOrderStatusFragment extends BaseFragment implements DcaPresenter.DcaView, JsonCallbackListener {

	/**
	 * onHttpError and onNetworkError cast its helper to RealtimeDispatcher to publish a connection
	 * error event.
	 */
	public final ResultHandler service = ResultHandler.instance;

	/** MVP presenter for the cancel-order workflow. */
	public DcaPresenter presenter;

	/** Submit button — shown in selection mode once {@link #stepIndex} is at least 1. */
	public StreamingTextView submitButton;

	/** Action button — toggles between "Cancel Order" and "Back" modes. */
	public StreamingTextView actionButton;

	/** Select-all checkbox — visible only in selection mode. */
	public CheckBox cancelAllCheckbox;

	public StreamingTopMenuLinearLayout headerLayout;

	/**
	 * Holds the number of orders in the matched group whose isCanCancel is true, as set by
	 * applyOrderStatus; it is zero when no group or policy list matches.
	 */
	public int selectedCount;

	/**
	 * Hidden in onCreateView; nothing in this class shows it again.
	 */
	public RelativeLayout loadingLayout;

	/** Step index: the submit button stays hidden while it is below 1. */
	public int stepIndex = 0;

	/**
	 * Created in onCreateView with selection off and an empty item list; updateButtons toggles its
	 * selectionMode and applyOrderStatus replaces its items.
	 */
	public DcaStatusAdapter statusAdapter;

	public RecyclerView statusList;

	/** Resets the UI to list mode and shows a completion dialog with the given message. */
	public final void showCompletion(String message) {
		// Setting the label to "Back" first makes the following updateButtons call take its
		// list-mode branch, so the checkbox hides, selection mode ends and the label becomes the
		// cancel_order text.
		actionButton.setText("Back");
		this.stepIndex = 0;
		cancelAllCheckbox.setChecked(false);
		updateButtons();

		// Closes the progress dialog that PinConfirmClickListener opens when it sends the cancel
		// request.
		ProgressDialogHelper.getInstance().dismiss();

		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(getResources()
				.getString(R.string.transaction_completed));
		alert.setMessage(message);
		alert.setPositiveButton(getResources()
						.getString(R.string.alert_ok),
				new BigChartDismissListener(6));
		alert.show();
	}

	/**
	 * Filter order status list for the current account and populate the adapter.
	 *
	 * @param overview policy overview containing all accounts' policy groups
	 */
	public final void applyOrderStatus(PolicyOverview overview) {
		// Only the group whose account number equals the session's default instrument account is
		// used; the loop stops at the first match, so a later entry for the same account is
		// ignored.
		String accountNo = Session.getInstance().getDefaultInstrument().accountNo;
		AccountPolicyGroup matched = null;
		if (overview != null && overview.getUserPolicies() != null) {
			for (AccountPolicyGroup group : overview.getUserPolicies()) {
				if (group.getAccountNumber().equals(accountNo)) {
					matched = group;
					break;
				}
			}
		}
		// This path empties the list, resets selectedCount and calls refresh() before returning.
		if (matched == null || matched.getPolicies() == null) {
			statusAdapter.items = new ArrayList<>();
			selectedCount = 0;
			statusAdapter.refresh();
			return;
		}
		// Example: a matched group of three orders where two report isCanCancel true puts all
		// three in the adapter and sets selectedCount to 2.
		statusAdapter.items = matched.getPolicies();
		// Count how many orders can be cancelled
		int count = 0;
		for (PolicyOrder order : matched.getPolicies()) {
			if (order.isCanCancel()) {
				count++;
			}
		}
		selectedCount = count;
		statusAdapter.refresh();
	}

	@Override
	public final void onHttpError() {
		// Same steps as onNetworkError: close the progress dialog, then publish a connection-error
		// message through the dispatcher instead of showing a dialog here.
		ProgressDialogHelper.getInstance().dismiss();
		ErrorMessage errorMessage = new ErrorMessage(
				getString(R.string.msg_connection_error_try_again));
		((RealtimeDispatcher) service.helper).publishEvent(errorMessage);
	}

	/** Shows the given error text in a dialog. */
	@Override
	public final void onTextResult(String errorText) {
		// Unlike the connection errors, a text result is shown directly in an alert built on the
		// host activity.
		ProgressDialogHelper.getInstance().dismiss();
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(getResources().getString(R.string.alert_error));
		alert.setMessage(errorText);
		alert.setPositiveButton(getResources()
						.getString(R.string.alert_ok),
				new DialogButtonListener(1));
		alert.show();
	}

	@Override
	public final void onNetworkError() {
		ProgressDialogHelper.getInstance().dismiss();
		ErrorMessage errorMessage = new ErrorMessage(
				getString(R.string.msg_connection_error_try_again));
		((RealtimeDispatcher) service.helper).publishEvent(errorMessage);
	}

	@Override
	public final boolean createAdapter() {
		return false;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fm_mo_dca_order_status, container, false);
		// missingId and missingChildId are updated just before each lookup, so when a lookup
		// returns null the exception names that exact view; for example, if the header is absent,
		// missingChildId still holds order_status_header when the inner throw runs.
		int missingId = R.id.line_at_bottom;
		checkViews:
		{
			// Lookups on the root view use missingId and reach the throw at the bottom; lookups
			// inside the list container use missingChildId and throw from inside this block.
			if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.line_at_bottom) != null) {
				missingId = R.id.order_status_list_container;
				View listContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.order_status_list_container);
				if (listContainer != null) {
					int missingChildId = R.id.icon_cancelled_all_checkbox;
					CheckBox checkbox = androidx.viewbinding.ViewBindings.findChildViewById(listContainer,
							R.id.icon_cancelled_all_checkbox);
					if (checkbox != null) {
						missingChildId = R.id.order_status_header;
						StreamingTopMenuLinearLayout header = androidx.viewbinding.ViewBindings.findChildViewById(listContainer,
								R.id.order_status_header);
						if (header != null) {
							missingChildId = R.id.progress_bar_dca_order_loading;
							RelativeLayout loading = androidx.viewbinding.ViewBindings.findChildViewById(listContainer,
									R.id.progress_bar_dca_order_loading);
							if (loading != null) {
								missingChildId = R.id.recyclerViewDcaStatus;
								RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(listContainer,
										R.id.recyclerViewDcaStatus);
								if (list != null) {
									missingChildId = R.id.text_view_dca_order_amount;
									if ((AutofitTextView) androidx.viewbinding.ViewBindings.findChildViewById(listContainer,
											R.id.text_view_dca_order_amount) != null) {
										missingChildId = R.id.text_view_dca_order_period;
										if ((AutofitTextView) androidx.viewbinding.ViewBindings.findChildViewById(listContainer,
												R.id.text_view_dca_order_period) != null) {
											missingChildId = R.id.text_view_dca_order_status;
											if ((AutofitTextView) androidx.viewbinding.ViewBindings.findChildViewById(listContainer,
													R.id.text_view_dca_order_status) != null) {
												missingChildId = R.id.text_view_dca_order_symbol;
												if ((AutofitTextView) androidx.viewbinding.ViewBindings.findChildViewById(listContainer,
														R.id.text_view_dca_order_symbol) != null) {
													LinearLayout linearLayout = (LinearLayout) listContainer;
													// From here the lookups are on the root view again,
													// so a missing cancel or submit view breaks out of
													// checkViews to the root-level throw, which uses
													// missingId.
													missingId = R.id.text_view_cancel_order_dca;
													StreamingTextView cancelOrder = androidx.viewbinding.ViewBindings.findChildViewById(view,
															R.id.text_view_cancel_order_dca);
													if (cancelOrder != null) {
														missingId = R.id.text_view_submit_cancel_dca;
														StreamingTextView submitCancel = androidx.viewbinding.ViewBindings.findChildViewById(view,
																R.id.text_view_submit_cancel_dca);
														if (submitCancel != null) {
															LinearLayout output = (LinearLayout) view;
															this.actionButton = cancelOrder;
															this.cancelAllCheckbox = checkbox;
															this.loadingLayout = loading;
															this.headerLayout = header;
															this.submitButton = submitCancel;
															this.statusList = list;
															// The action button and the checkbox both use code
															// 11 and the submit button uses code 12; the
															// listener classes decide what each code does.
															cancelOrder.setOnClickListener(new ActionClickListener(this, 11));
															cancelAllCheckbox.setOnClickListener(new ActionClickListener2(this, 11));
															submitButton.setOnClickListener(new ClickHandler(this, 12));
															// Starts in list mode with the checkbox hidden and
															// adapter selection off; the submit button keeps its
															// layout visibility until updateButtons first runs.
															cancelAllCheckbox.setVisibility(View.GONE);
															loadingLayout.setVisibility(View.GONE);
															headerLayout.setVisibility(View.VISIBLE);
															statusList.setVisibility(View.VISIBLE);
															getContext();
															statusAdapter = new DcaStatusAdapter();
															statusAdapter.selectionMode = false;
															statusAdapter.selectAll = false;
															LinearLayoutManager layout =
																	new LinearLayoutManager(getActivity());
															statusList.setLayoutManager(layout);
															// The adapter starts with an empty list so it can be
															// bound before applyOrderStatus supplies data.
															statusAdapter.items = new ArrayList<>();
															statusAdapter.fragment = this;
															statusList.setAdapter(statusAdapter);
															return output;
														}
													}
													break checkViews;
												}
											}
										}
									}
								}
							}
						}
					}
					// Reached when a view inside the list container is missing; the resource name
					// of missingChildId goes into the message.
					String missingChild = listContainer.getResources().getResourceName(missingChildId);
					throw new NullPointerException("Missing required view with ID: ".concat(missingChild));
				}
			}
		}
		String missingView = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}

	/**
	 * Toggle between list mode and selection mode.
	 *
	 * <p>Selection mode: shows the checkbox, actionButton says "Back"; the submit
	 * button shows once stepIndex is at least 1.
	 * List mode: hides checkbox + submit, actionButton says "Cancel Order".
	 */
	public final void updateButtons() {
		// Submit visibility follows stepIndex first, but the list-mode branch below hides it
		// again, so it can be visible only in selection mode with stepIndex of 1 or more.
		if (stepIndex < 1) {
			submitButton.setVisibility(View.GONE);
		} else {
			submitButton.setVisibility(View.VISIBLE);
		}
		String currentLabel = (String) actionButton.getText();
		// The mode is read from the label: "Back" means selection mode is active and is switched
		// off here, and any other text switches selection mode on.
		if ("Back".equals(currentLabel)) {
			actionButton.setText(R.string.cancel_order);
			cancelAllCheckbox.setVisibility(View.GONE);
			cancelAllCheckbox.setClickable(false);
			statusAdapter.selectionMode = false;
			submitButton.setVisibility(View.GONE);
		} else {
			cancelAllCheckbox.setClickable(true);
			actionButton.setText(R.string.back);
			cancelAllCheckbox.setVisibility(View.VISIBLE);
			statusAdapter.selectionMode = true;
		}
		// Runs in both branches, after selectionMode has been changed.
		statusAdapter.refresh();
	}
}
