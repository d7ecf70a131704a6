/*
 * Runs on the main thread to turn a derivative order-info body into list rows. It parses the bytes
 * as OrderInfo responses, in JSON form when AppHelpers.isJsonApiAccount accepts the account. It
 * also gathers every non-empty message into one pop-up. Whatever the outcome, it ends by hiding
 * the empty layout, refreshing the adapter and stopping the pull-to-refresh list.
 */
package app.portfolio3;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.orderview.SelectablePositionsPanel;
import com.bumptech.glide.manager.AppHelpers;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.R;

import android.view.View;

import java.util.ArrayList;

public final class DerivativeInfoTask implements Runnable {

	public final DerivativeInfoCallback2 owner;
	public final DerivativesAccountInfo request;
	public final byte[] responseBody;
	public final SelectablePositionsPanel holder;

	public DerivativeInfoTask(DerivativeInfoCallback2 owner, DerivativesAccountInfo request, byte[] responseBody, SelectablePositionsPanel holder) {
		this.owner = owner;
		this.request = request;
		this.responseBody = responseBody;
		this.holder = holder;
	}

	@Override
	public void run() {
		DerivativesAccountInfo request = DerivativeInfoTask.this.request;
		byte[] responseBody = DerivativeInfoTask.this.responseBody;
		SelectablePositionsPanel holder = DerivativeInfoTask.this.holder;
		PortfolioOrderFragment owner = DerivativeInfoTask.this.owner.fragment;

		ResultHandler helper = owner.hub;
		try {
			ArrayList<TradeResponse> result = TradeResponse.parseResponse(
					AppHelpers.isJsonApiAccount(request), TradeResponse.ResponseType.OrderInfo,
					responseBody);
			// Messages are joined with no separator, so "A" and "B" show as "AB".
			StringBuilder sb = new StringBuilder();
			if (result != null) {
				for (TradeResponse resp : result) {
					// Append message
					if (resp.message != null && !resp.message.isEmpty()) {
						sb.append(resp.message);
					}

					// Successful order info response
					if (resp.success
							&& TradeResponse.ResponseType.OrderInfo == resp.type) {
						{
							// Collect positions, skipping _TOTAL rows
							ArrayList<InstrumentDetail> posList = new ArrayList<InstrumentDetail>();

							InstrumentDetail item;
							for (Object o : resp.orderItems) {
								item = (InstrumentDetail) o;
								// Rows whose board ends in "_TOTAL" are dropped. For example, a
								// board of "X_TOTAL" is skipped, while a null board is kept.
								if (item.board != null && item.board.endsWith("_TOTAL")) {
									continue;
								}
								posList.add(item);
							}

							// Set adapter
							SelectablePositionsPanel adapter = (SelectablePositionsPanel) owner.dvContainer
									.getTag();
							// The adapter comes from the tag on dvContainer, not from the holder
							// argument. Each successful OrderInfo response replaces its items, so
							// when there are two, the last one wins.
							adapter.setItems(posList);
						}
					}
				}

				// Display pop-up message
				if (sb.length() > 0) {
					((RealtimeDispatcher) helper.helper).publishEvent(new ErrorMessage(sb.toString()));
				} 
			} else {
				((RealtimeDispatcher) helper.helper).publishEvent(new ErrorMessage(owner.getString(
								R.string.msg_cannot_get_deriv_info)));
				// In the null-result branch the panel is reset here, and the same three steps run
				// again after the try.
				holder.emptyLayout.setVisibility(View.GONE);
				holder.adapter.notifyDataSetChanged();
				owner.dvListView.onRefreshComplete();
			}
		} catch (Exception e1) {
			// Any failure in parsing or in the casts ends up here and shows the same "cannot get"
			// message as a null result.
			e1.printStackTrace();
			// Notify error
			((RealtimeDispatcher) helper.helper).publishEvent(new ErrorMessage(owner.getString(
							R.string.msg_cannot_get_deriv_info)));
		}
		// Reached after success, a null result and an exception alike, so the refresh indicator
		// always stops.
		holder.emptyLayout.setVisibility(View.GONE);
		holder.adapter.notifyDataSetChanged();
		owner.dvListView.onRefreshComplete();

	}

}
