/*
 * Publishes an error message for a derivative account response, then ends the derivative list's
 * loading state. For accounts that isJsonApiAccount accepts, the body is parsed as an
 * ErrorResponse and its message is published, with a fixed invalid-response text when parsing
 * yields null. Any other account gets a fixed cannot-get-derivative-info text.
 */
package app.portfolio3;

import android.view.View;

import com.brabetix.streaming.R;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.orderview.SelectablePositionsPanel;

import errors.ErrorResponse;

public final class DerivInfoTask implements Runnable {
	public final SelectablePositionsPanel adapter;
    public final DerivativeInfoCallback2 callback;
    public final DerivativesAccountInfo order;
    public final byte[] responseBody;

    public DerivInfoTask(DerivativeInfoCallback2 derivativeInfoCallback2, DerivativesAccountInfo derivativesAccountInfo, byte[] responseBody, SelectablePositionsPanel selectablePositionsPanel) {
        this.callback = derivativeInfoCallback2;
        this.order = derivativesAccountInfo;
        this.responseBody = responseBody;
        this.adapter = selectablePositionsPanel;
    }

     @Override
    public final void run() {
    	 PortfolioOrderFragment portfolioOrderFragment = this.callback.fragment;
         ResultHandler resultHandler = portfolioOrderFragment.hub;
         if (com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(this.order)) {
             ErrorResponse responseError = ErrorResponse.parse(this.responseBody);
             ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(responseError != null ? responseError.getMessage() : portfolioOrderFragment.getString(R.string.msg_invalid_response)));
         } else {
             ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(portfolioOrderFragment.getString(R.string.msg_cannot_get_deriv_info)));
         }
         // These steps follow both branches, so the list never stays in its refreshing state after
         // the error is published.
         SelectablePositionsPanel emptyViewHelper = this.adapter;
        emptyViewHelper.emptyLayout.setVisibility(View.GONE);
         emptyViewHelper.adapter.notifyDataSetChanged();
         portfolioOrderFragment.dvListView.onRefreshComplete();
    }
}
