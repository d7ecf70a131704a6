/*
 * Handles the OK button of the PIN dialog that cancels DCA orders. It checks the PIN field; if the
 * field has text, it builds a CancelOrderRequest holding the PIN and one CancelRequest per
 * selected policy, sends it as a PATCH through the presenter's detail service with a
 * DcaOrderResultCallback, closes the PIN dialog and shows a progress dialog. PinDialogShowListener
 * attaches it once the dialog is shown, which replaces the button's default handling, so the
 * dialog closes only through the explicit dismiss on the send path. An empty PIN shows an error
 * alert and leaves the PIN dialog open.
 */
package app.backtest;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.View;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.presenter.DcaOrderResultCallback;
import com.brabetix.streaming.moremenu.dca.presenter.DcaPresenter;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.CancelOrderPathParams;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.view.text.CustomEditText;

import app.account.AccountInfo;
import app.account4.AccountEquityInfo;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.session2.Session;
import app.tdx.account.IndexedDismissListener;
import app.ui2.ProgressDialogHelper;
import io.sentry.android.core.internal.debugmeta.a_2;
import order.cancel.CancelOrderRequest;
import order.cancel.CancelRequest;
import trade.policy.PolicyIdentity;

import java.util.AbstractMap;
import java.util.ArrayList;

/**
 * Submits the DCA cancel-order request after the user confirms their PIN.
 *
 * <p>Validates that the PIN field is non-empty, then:
 * <ol>
 *   <li>Builds an {@link AccountInfo} from the current account, the PIN and the selected orders.</li>
 *   <li>Sends a PATCH request to the DCA policy cancel endpoint.</li>
 *   <li>Dismisses the stored dialog.</li>
 *   <li>Shows a progress dialog.</li>
 * </ol>
 *
 * <p>If the PIN field is empty, shows an error alert instead.
 */
public final class PinConfirmClickListener implements View.OnClickListener {
	public final DcaOrderStatusFragment fragment;
	public final AlertDialog            dialog;
	public final a_2                    pinHolder;
	public final ArrayList              selectedOrders;

	public PinConfirmClickListener(
			DcaOrderStatusFragment fragment,
			AlertDialog dialog,
			a_2 pinHolder,
			ArrayList selectedOrders) {
		this.fragment       = fragment;
		this.dialog         = dialog;
		this.pinHolder      = pinHolder;
		this.selectedOrders = selectedOrders;
	}

	@Override
	public void onClick(View view) {
		Pair<Boolean, String> validation;

		// The check trims the text, so a PIN made only of spaces fails; the PIN stored on
		// accountInfo below is the untrimmed text.
		if (((CustomEditText) pinHolder.f).getText().toString().trim().isEmpty()) {
			validation = new Pair<>(false, "Please Enter your PIN.");
		} else {
			validation = new Pair<>(true, null);
		}

		if (validation.first) {
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.setAccountNumber(
					Session.getInstance().getDefaultInstrument().accountNo);
			accountInfo.setPin(((CustomEditText) pinHolder.f).getText().toString());
			accountInfo.setPolicies(selectedOrders);

			DcaPresenter presenter = fragment.presenter;
			Session session = Session.getInstance();
			// The URL's account number comes from this lookup, while accountInfo carries the
			// default instrument's accountNo read directly.
			AccountEquityInfo account = session.getFutureInfo(session.getDefaultInstrument().accountNo);
			// This returns before any request is built, so nothing is sent and the PIN dialog stays
			// open.
			if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
				return;
			}
			// Both placeholder keys are substituted into the path template when the URL is built
			// below.
			AbstractMap map = new CancelOrderPathParams();
			map.put("{brokerId}", SessionUtils.getUserName());
			map.put("{accountNo}", account.accountNo);
			ArrayList list = new ArrayList<>();
			// Each policy set on accountInfo becomes one CancelRequest that carries only its
			// policy id; an empty selection sends an empty list.
			for (PolicyIdentity policy : accountInfo.getPolicies()) {
				CancelRequest cancelItem = new CancelRequest();
				cancelItem.setPolicyNo(policy.getPolicyId());
				list.add(cancelItem);
			}
			CancelOrderRequest cancelOrder = new CancelOrderRequest();
			cancelOrder.setPin(accountInfo.getPin());
			cancelOrder.setCancelRequests(list);
			ApiRequest request = new ApiRequest();
			request.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl()
					+ SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies/cancel", map);
			request.method = HttpMethod.PATCH;
			request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.cancel.order."));
			request.setBody(new Gson().toJson(cancelOrder));
			((RealtimeDispatcher) presenter.detailService.helper).sendRequest(request,
					new DcaOrderResultCallback(presenter, presenter.fragment, presenter.view, accountInfo));
			// The PIN dialog is dismissed only after the request has been handed to the
			// dispatcher.
			dialog.dismiss();

			// The fragment's showCompletion, onTextResult, onHttpError and onNetworkError each
			// dismiss this progress dialog.
			ProgressDialogHelper.getInstance().show(fragment.getActivity(), "Cancel Order ");
		} else {
			String errorMessage = (String) validation.second;
			AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity());
			alert.setTitle(fragment.getResources().getString(R.string.alert_error));
			alert.setMessage(errorMessage);
			// The PIN dialog is not dismissed on this path, so the user can enter a PIN and press
			// OK again.
			alert.setPositiveButton(
					fragment.getResources().getString(R.string.alert_ok),
					new IndexedDismissListener(2));
			alert.show();
		}
	}
}
