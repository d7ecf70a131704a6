/*
 * Shows the active account's orders in one of two lists, equity or derivatives, keeps them current
 * from streaming order frames, and sends cancel and change requests over HTTP. On resume the
 * account type chooses the list. The fragment subscribes the "portfolio.order" topic for that
 * account and pulls a snapshot; streamed and locally placed orders are then added or replaced by
 * order number. The dealData label has two jobs, switched by cancelMode: open a detail web page
 * for the selected row, or submit a cancel of the checked rows after a PIN step. Network callbacks
 * post back to the main looper before touching list views, and each request's tag sits in
 * pendingRequestIds while it is in flight.
 */
package com.brabetix.streaming.portfolio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.StreamingListener;
import com.brabetix.r2d2.TopicListener;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.r2d2.message.DerivOrderUpdate;
import com.brabetix.r2d2.message.OrderStatusUpdate;
import com.brabetix.r2d2.message.OrderUpdate;
import com.brabetix.r2d2.message.StreamingDv;
import com.brabetix.r2d2.message.StreamingDvOrderInfo;
import com.brabetix.r2d2.message.StreamingSeos;
import com.brabetix.r2d2.message.StreamingSeosOrderStatus;
import app.api.EventParams;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import com.brabetix.streaming.analytics.SensePageTracker;
import com.brabetix.streaming.event.AccountChangedEvent;
import com.brabetix.streaming.event.DerivOrderPlacedEvent;
import com.brabetix.streaming.event.EquityOrderPlacedEvent;
import app.event.ErrorMessage;
import com.brabetix.streaming.event.PermissionChangedEvent;
import com.brabetix.streaming.enumerator.PriceTypeEnum;
import com.brabetix.streaming.enumerator.PriceTypeEnumDeriv;
import com.brabetix.streaming.popupactivity.AddOnWebViewActivity;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import adapter.OrderDVAdapter;
import adapters.OrderEQAdapter;
import com.brabetix.streaming.portfolio.holder.OrderDVList;
import com.brabetix.streaming.portfolio.holder.OrderEQList;
import com.brabetix.streaming.portfolio.value.CheckPINDialogFragment;
import com.brabetix.streaming.portfolio.value.OrderCancelListeners;
import com.brabetix.streaming.portfolio.value.OrderChangeListeners;
import com.brabetix.streaming.request.value.DerivOrderRequest;
import com.brabetix.streaming.request.value.EquityOrderRequest;
import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.user.SettingManager;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.WatchListManager;
import com.brabetix.streaming.user.value.AccountDerivativesInfo;
import com.brabetix.streaming.user.value.AccountEquityInfo;
import com.brabetix.streaming.user.value.AccountInfo;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.JsonStringReader;
import com.brabetix.streaming.util.RequestFactory;
import com.brabetix.streaming.util.ServerClock;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives topic and streaming callbacks, PIN results, and cancel and change confirmations.
 * onCreateView stores this instance in the static OrderCancelListeners and OrderChangeListeners
 * fields, so dialogs created elsewhere call back into whichever OrderFragment was created last.
 */
public class OrderFragment extends StreamingSubTabFragment implements TopicListener,
		StreamingListener, CheckPINDialogFragment.PinCheckListener,
		OrderCancelListeners.EquityCancelListener,
		OrderCancelListeners.DerivCancelListener,
		OrderChangeListeners.EquityChangeListener,
		OrderChangeListeners.DerivChangeListener {

	private static Logger LOG = LoggerFactory.getLogger(OrderFragment.class);

	/**
	 * Used as the title of the cancel progress and result dialogs, and as the multicancel label
	 * outside cancel mode.
	 */
	private final String cancelOrderTitle = "Cancel Order";

	/**
	 * Body text of the cancel progress dialog while a cancel request is in flight.
	 */
	private final String processingText = "Processing...";
	
	/**
	 * Posted as the error for cancel failures: no connection, a non-2xx reply, or a reply that
	 * cannot be parsed.
	 */
	private final String connectionErrorText = "Cannot connect to server";
	
	private final String viewDealText = "View Deal";

	/**
	 * Toggles cancel mode; its text reads "Back" while cancel mode is on and cancelOrderTitle
	 * otherwise.
	 */
	@BindView(R.id.pf_order_tv_multicancel)
	TextView multicancel;

	/**
	 * The action label under the list: "View Detail" outside cancel mode and a submit-count prompt
	 * inside it. It is also handed to both list holders as their submitLabel.
	 */
	@BindView(R.id.pf_order_tv_dealdata)
	TextView dealData;
	
	/**
	 * Child 0 holds the equity list and child 1 the derivatives list; the resume and refresh paths
	 * pick the child by account type.
	 */
	@BindView(R.id.flipper_dealsum)
	ViewFlipper flipper;
	
	/**
	 * Only one of the two headers is visible at a time: loadEquityOrders shows this one and
	 * loadDerivOrders hides it.
	 */
	@BindView(R.id.order_eq_header)
	LinearLayout equityHeader;
	
	@BindView(R.id.order_dv_header)
	LinearLayout derivHeader;

	/**
	 * The view's tag holds the OrderEQList set in onCreateView; every later access casts getTag(),
	 * so the tag must be set before any event or click arrives.
	 */
	@BindView(R.id.eq_list)
	View equityList;

	/**
	 * Tag holds the OrderDVList holder, used the same way as equityList's tag.
	 */
	@BindView(R.id.dv_list)
	View derivativeList;
	
	/**
	 * Set in onCreateView from getActivity(); used as the context for every dialog and for the
	 * fragment manager of the PIN dialog.
	 */
	MainActivity activity;


	/**
	 * True between doResumeFragment and doLeaveFragment; AccountChangedEvent is acted on only
	 * while this is true.
	 */
	boolean resumed;
	/**
	 * Index of the tapped row in the current list, or -1 when nothing is selected; reset to -1 on
	 * create and at the end of each resume.
	 */
	int selectedIndex;
	/**
	 * Chooses which list cancel mode, selection counts and the detail page work on. It is set from
	 * the account type in doResumeFragment and refreshOrders, and doLeaveFragment reads it to pick
	 * its requestData calls.
	 */
	boolean equityMode;
	/**
	 * When true, taps check rows for a batch cancel and dealData submits them instead of opening a
	 * detail page.
	 */
	boolean cancelMode;
	View contentView;

	private R2d2Client streamingClient = EventDispatcher.getInstance();
	private RefreshListView equityRefreshList;
	private RefreshListView derivRefreshList;
	/**
	 * Synchronized because tags are added on the main thread but removed inside OkHttp callbacks,
	 * which run on a network thread.
	 */
	private Set<String> pendingRequestIds = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Factory that stores both tab indices in the fragment's arguments under "tabIndex" and
	 * "subtabIndex".
	 */
	public static OrderFragment newInstance(int tabIndex, int subtabIndex) {

		OrderFragment fragment = new OrderFragment();
		Bundle arg = new Bundle();
		arg.putInt("tabIndex", tabIndex);
		arg.putInt("subtabIndex", subtabIndex);
		fragment.setArguments(arg);
		return fragment;
	}

	/**
	 * Holds both pull-to-refresh lists so that one loop in onCreateView can attach the same
	 * refresh handler to each.
	 */
	private ArrayList<RefreshListView> refreshListViews = new ArrayList<>();
	
	/**
	 * Inflates the layout, binds views, wraps each list container in its holder, wires click,
	 * long-press and refresh handlers, and registers this fragment as the static cancel and change
	 * listener. ButterKnife.bind must run first because every later step uses the bound fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.pf_order, container, false);
		ButterKnife.bind(this, contentView);

		// The holder wraps the container view and is stored as its tag, so that handlers and
		// stream events can reach the same holder later.
		final OrderEQList eqList = new OrderEQList(equityList);
		eqList.submitLabel = this.dealData;
		equityList.setTag(eqList);

		AdapterView.OnItemClickListener equityItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is marked before selectOrder runs. At this point selectedIndex still
				// holds the previous row, so both the new row and the old one are redrawn, and
				// then selectOrder stores the new index.
				eqList.adapter.setSelected(position);
				eqList.refreshItem(position);
				eqList.refreshItem(selectedIndex);
				selectOrder(position);
			}
		};
		AdapterView.OnItemLongClickListener equityLongClickListener = new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				OrderEQAdapter adapter = eqList.adapter;
				// Long press subtracts one from the list position to get the adapter index. It
				// then opens the buy/sell popup for that order's symbol and updates the symbol's
				// watch-list entry; returning true consumes the press.
				int index = position - 1;
				openBuySellPopup(adapter.getOrderAt(index).symbol);
				updateEquityWatch(eqList.adapter, index);
				return true;
			}
		};

		eqList.setOnItemClickListener(equityItemClickListener);
		eqList.listView.setOnItemLongClickListener(equityLongClickListener);

		final OrderDVList dvList = new OrderDVList(derivativeList);
		dvList.submitLabel = this.dealData;
		derivativeList.setTag(dvList);

		// Same selection flow as the equity list: mark the row, redraw the new row and the
		// previous row, then store the index.
		AdapterView.OnItemClickListener derivItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dvList.adapter.setSelected(position);
				dvList.refreshItem(position);
				dvList.refreshItem(selectedIndex);
				selectOrder(position);
			}
		};
		AdapterView.OnItemLongClickListener derivLongClickListener = new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				OrderDVAdapter adapter = dvList.adapter;
				// Same position-minus-one conversion as the equity long press, keyed on the
				// order's seriesId instead of a symbol.
				int index = position - 1;
				openBuySellPopup(adapter.getOrderAt(index).seriesId);
				updateDerivWatch(dvList.adapter, index);
				return true;
			}
		};

		dvList.setOnItemClickListener(derivItemClickListener);
		dvList.listView.setOnItemLongClickListener(derivLongClickListener);

		// Both containers hold a RefreshListView under the same id, so each lookup is scoped to
		// its own container.
		derivRefreshList = (RefreshListView) derivativeList.findViewById(R.id.listView);
		refreshListViews.add(derivRefreshList);
		equityRefreshList = (RefreshListView) equityList.findViewById(R.id.listView);
		refreshListViews.add(equityRefreshList);

		// Each refresh disables the pulled list and then reloads the current account. The load
		// methods end the spinner through finishRefresh on every outcome.
		for (final RefreshListView v : refreshListViews) {
			v.setRefreshListener(new RefreshListView.RefreshListener() {
					@Override
					public void onRefresh(RefreshListView listView) {
						v.setEnabled(false);
						refreshOrders();
					}
				});
		}

		activity = (MainActivity) getActivity();
		selectedIndex = -1;

		// In cancel mode a tap submits the checked rows; outside it, a tap opens the detail page
		// of the selected row. Nothing happens in cancel mode when no row is checked, or outside
		// it when selectedIndex is -1.
		dealData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (cancelMode) {
					int selectedCount = equityMode ?
							((OrderEQList) equityList.getTag()).getSelectedCount() :
							((OrderDVList) derivativeList.getTag()).getSelectedCount();
					if (selectedCount > 0) {
						UserSession session = UserSession.getInstance();
						SettingManager manager = session.settingManager;
						// With a saved PIN the cancel goes out at once. Otherwise
						// CheckPINDialogFragment is shown, and its onPinSubmitted callback reaches
						// cancelSelectedOrders with the entered PIN.
						if (manager.isSavePin) {
							cancelSelectedOrders(manager.savePINOption.pin);
						} else {
							DialogFragment d = new CheckPINDialogFragment();
							((CheckPINDialogFragment)d).setListener(OrderFragment.this);
							d.show(activity.getFragmentManager(), "CheckPINDialogFragment");
						}
					}
					return;
				}

				UserSession session = UserSession.getInstance();
				if (selectedIndex >=0) {
					if (equityMode) {
						AccountEquityInfo acc = session.getEquityAccount(session.getActiveAccount().accountNo);
						OrderEQList eqList = (OrderEQList)equityList.getTag();
						// The list may have shrunk since the row was tapped, so a stale index is
						// ignored instead of being read.
						if (selectedIndex < eqList.adapter.getCount()) {
							StreamingSeosOrderStatus order = eqList.getOrderItem(selectedIndex);

							// The equity detail page takes orderNo, marketCode as extOrderNo, and
							// orderRef as tradeDate.
							String orderNo = order.orderNo;
							String extOrderNo = order.marketCode;
							String tradeDate = order.orderRef;
							String accountNo = acc.accountNo;

							// Without a login token, no URL is built and the click reports it.
							if (EventDispatcher.getInstance().connection.getToken() == null) {
								streamingClient.getConnection().post(new ErrorMessage("Pls login!"));
								return;
							}

							// The ApiRequest is not sent here; it only assembles the URL and query
							// parameters through buildUrl. The resulting string goes to
							// AddOnWebViewActivity as "detailPageURL", together with analytics
							// data for the detail screen.
							ApiRequest req = new ApiRequest();
							req.url = "https://" +
									UserSession.getInstance().systemServer.name +
									UserSession.getInstance().afterLoginMessage.getFvOrderDetailEquityURL();
							req.params.put("orderNo", orderNo);
							req.params.put("extOrderNo", extOrderNo);
							req.params.put("txtAccountNo", accountNo);
							req.params.put("tradeDate", tradeDate);
							// The timestamp suffix makes each tag distinct, for example
							// "orderDetailEquity.1700000000000".
							req.tag = "orderDetailEquity." + System.currentTimeMillis();
							Intent intent = new Intent(getActivity(), AddOnWebViewActivity.class);
							SensePageTracker.Data analyticsData = new SensePageTracker.Data("PORTFOLIO-ORDER_DETAIL", null, getAnalyticsParams());
							intent.putExtra("EXTRA_SENSE_ANALYTICS_LOG", analyticsData);
							intent.putExtra("detailPageURL", req.buildUrl());
							getActivity().startActivity(intent);
						}
					} else {
						// The derivatives detail follows the same path but builds the host from
						// systemServer.code instead of name. It maps note2 to orderNo, note3 to
						// extOrderNo and note1 to sendDate.
						AccountDerivativesInfo acc = session.getDerivativesAccount(session.getActiveAccount().accountNo);
						OrderDVList dvList = (OrderDVList)derivativeList.getTag();
						if (selectedIndex < dvList.adapter.getCount()) {
							StreamingDvOrderInfo order = dvList.getItem(selectedIndex);
							String orderNo = order.note2;
							String extOrderNo = order.note3;
							String sendDate = order.note1;
							String accountNo = acc.accountNo;

							if (EventDispatcher.getInstance().connection.getToken() == null) {
								streamingClient.getConnection().post(new ErrorMessage("Pls login!"));
								return;
							}

							ApiRequest req = new ApiRequest();
							req.url = "https://" +
									UserSession.getInstance().systemServer.code +
									UserSession.getInstance().afterLoginMessage.getOrderDetailDerivUrl();
							req.params.put("orderNo", orderNo);
							req.params.put("extOrderNo", extOrderNo);
							req.params.put("sendDate", sendDate);
							req.params.put("accountNo", accountNo);
							req.tag = "orderDetailDeriv." + System.currentTimeMillis();

							Intent intent = new Intent(getActivity(), AddOnWebViewActivity.class);
							SensePageTracker.Data analyticsData = new SensePageTracker.Data("PORTFOLIO-ORDER_DETAIL", null, getAnalyticsParams());
							intent.putExtra("EXTRA_SENSE_ANALYTICS_LOG", analyticsData);
							intent.putExtra("detailPageURL", req.buildUrl());
							getActivity().startActivity(intent);
						}
					}
				}

				return;
			}
		});
		
		// Flips cancel mode and clears any checked rows (clearSelectedOrder true), then relabels
		// both controls for the new mode.
		multicancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCancelMode(!cancelMode, true);
				if (cancelMode) {
					multicancel.setText("Back");
					
					int selectedCount = equityMode ? 
							((OrderEQList)equityList.getTag()).getSelectedCount() : 
							((OrderDVList)derivativeList.getTag()).getSelectedCount();
					// The prompt shows the number of checked rows; for example, with 2 rows
					// checked it reads "Submit to cancel 2 order". It is blank when no row is
					// checked.
					if (selectedCount <= 0) {
						dealData.setText("");
					} else {
						dealData.setText("Submit to cancel " + selectedCount + " order");
					}
					
					StreamingTextView.applyCurrentColor(dealData, ThemeColorManager.COLOR_COMPONENT.buttonText.toString());
					
				} else {
					
					multicancel.setText(cancelOrderTitle);
					dealData.setText("View Detail");
					
					// Leaving cancel mode, dealData is coloured as enabled only if the selected
					// row qualifies: an equity order needs remainingVolume > 0, a derivatives
					// order needs matchedVolume > 0. An out-of-range index returns early and
					// leaves the current colour unchanged.
					if (selectedIndex >=0) {
						boolean available = false;
						if (equityMode) {
							OrderEQList eqList = (OrderEQList)equityList.getTag();
							if (selectedIndex >= eqList.adapter.getCount()) {
								return;
							}
							StreamingSeosOrderStatus order = eqList.getOrderItem(selectedIndex);
							available = order.remainingVolume > 0;
						} else {
							OrderDVList dvList = (OrderDVList)derivativeList.getTag();
							if (selectedIndex >= dvList.adapter.getCount()) {
								return;
							}
							StreamingDvOrderInfo order = dvList.getItem(selectedIndex);
							available = order.matchedVolume > 0;
						}

						if (available) {
							StreamingTextView.applyCurrentColor(dealData, ThemeColorManager.COLOR_COMPONENT.buttonText.toString());
						} else {
							StreamingTextView.applyCurrentColor(dealData, ThemeColorManager.COLOR_COMPONENT.buttonTextDisable.toString());
						}
					} else {
						StreamingTextView.applyCurrentColor(dealData, ThemeColorManager.COLOR_COMPONENT.buttonTextDisable.toString());
					}
				}
			}
		});

		// These static fields route confirmations from the cancel and change dialogs to this
		// instance; creating another OrderFragment overwrites them.
		OrderCancelListeners.equityListener = this;
		OrderCancelListeners.derivListener = this;

		OrderChangeListeners.equityListener = this;
		OrderChangeListeners.derivListener = this;

		return contentView;
	}
	
	/**
	 * Starts listening for topic and streaming callbacks and posts a PermissionChangedEvent. If
	 * the active account has a non-empty number, it subscribes to that account's order topic and
	 * loads a fresh snapshot for the account type. With no usable account, nothing is loaded but
	 * the listeners stay registered.
	 */
	@Override
	public final void doResumeFragment() {
		super.doResumeFragment();

		resumed = true;

		streamingClient.addListener((TopicListener)this);
		streamingClient.addListener((StreamingListener)this);
		streamingClient.getConnection().post(new PermissionChangedEvent());

		UserSession session = UserSession.getInstance();
		AccountInfo activeAccount = session.getActiveAccount();
		
		if (activeAccount != null && activeAccount.accountNo != null && activeAccount.accountNo.length() > 0) {
			if (activeAccount.isEquity()) {
				AccountEquityInfo acc = session.getEquityAccount(activeAccount.accountNo);
				equityMode = true;
				this.flipper.setDisplayedChild(0);

				subscribeOrderTopic(activeAccount.accountNo, "E");
				OrderEQList eqList = (OrderEQList)equityList.getTag();
				// reload is called only when the list is empty, so rows already on screen stay
				// visible while the new snapshot is fetched.
				if (eqList.adapter.getCount() <= 0) {
					eqList.reload();
				}
				loadEquityOrders(acc);
			} else if (activeAccount.isDerivative()) {
				AccountDerivativesInfo acc = session.getDerivativesAccount(activeAccount.accountNo);
				equityMode = false;
				this.flipper.setDisplayedChild(1);
				
				subscribeOrderTopic(activeAccount.accountNo, "D");
				OrderDVList dvList = (OrderDVList)derivativeList.getTag();
				if (dvList.adapter.getCount() <= 0) {
					dvList.reload();
				}
				loadDerivOrders(acc);
			}
		}
		
		// The selection is cleared after the load starts, so no stale row drives the detail or
		// cancel actions.
		selectedIndex = -1;
	}

	/**
	 * Leaves cancel mode with checks cleared, restores the default labels and the disabled colour,
	 * and sends requestData calls on the order topic. It then stops both listener roles, so stream
	 * callbacks no longer reach this fragment.
	 */
	@Override
	public final void doLeaveFragment() {
		super.doLeaveFragment();
		
		setCancelMode(false, true);
		multicancel.setText(cancelOrderTitle);
		dealData.setText("View Detail");
		StreamingTextView.applyCurrentColor(dealData, ThemeColorManager.COLOR_COMPONENT.buttonTextDisable.toString());
		
		// The requestData codes depend on equityMode, which still holds the mode from the last
		// load: two calls in equity mode, one in derivatives mode.
		if (equityMode) {
			streamingClient.getConnection().requestData("portfolio.order", (byte)6);
			streamingClient.getConnection().requestData("portfolio.order", (byte)35);
		} else {
			streamingClient.getConnection().requestData("portfolio.order", (byte)24);
		}
		
		streamingClient.removeListener((TopicListener)this);
		streamingClient.removeListener((StreamingListener)this);

		resumed = false;
	}
	
	/**
	 * Fetches the equity order snapshot for acc and replaces the list contents with it. A null acc
	 * only stops the spinner. Failure, HTTP error and parse error each post a message; every
	 * outcome ends by hiding the loading state, notifying the adapter and stopping the spinner on
	 * the main thread.
	 */
	private void loadEquityOrders(AccountEquityInfo acc) {

		equityHeader.setVisibility(View.VISIBLE);
		derivHeader.setVisibility(View.GONE);
		
		if (acc == null) {
			equityRefreshList.finishRefresh();
			return;
		}

		final OrderEQList eqList = (OrderEQList)equityList.getTag();
		final ApiRequest request;

		UserSession session = UserSession.getInstance();
		request = new ApiRequest();
		// The URL is the https prefix string, the server name and the equity order path from the
		// after-login message, queried with Service=OrderStatus for this account.
		request.url = getString(R.string.url_https) + session.systemServer.name
				+ session.afterLoginMessage.getFvOrderEquityURL();
		request.params.put("Service", "OrderStatus");
		request.params.put("txtAccountNo", acc.accountNo);

		pendingRequestIds.add(request.tag);
		streamingClient.getConnection().send(request, new Callback() {

			@Override
			public void onFailure(Request failedRequest, IOException e) {
				pendingRequestIds.remove(request.tag);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						eqList.hideLoading();
						eqList.adapter.notifyDataSetChanged();
						equityRefreshList.finishRefresh();
						streamingClient.getConnection().post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				pendingRequestIds.remove(request.tag);
				if (!response.isSuccessful()) {
					// Closing the body of a failed reply releases the OkHttp connection before the
					// function returns.
					response.body().close();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							eqList.hideLoading();
							eqList.adapter.notifyDataSetChanged();
							equityRefreshList.finishRefresh();
							streamingClient.getConnection().post(new ErrorMessage(getString(R.string.msg_cannot_get_equity_info)));
						}
					});
					return;
				}
				// The body is read on the callback thread; parsing and list updates are posted to
				// the main looper because they touch views.
				final byte[] bytes = response.body().bytes();

				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {

						try {

							List<StreamingSeos> list = StreamingSeos.parse(bytes);
							// Error texts from all entries are joined without a separator and
							// posted once. For example, entries carrying "A" and "B" produce "AB".
							String errorMessage = "";
							for (StreamingSeos seos : list) {
								if (seos.errorMessage != null && seos.errorMessage.length() > 0) {
									errorMessage += seos.errorMessage;
								}
								// Only successful OrderStatus entries replace the list. If several
								// arrive, each calls setOrders, so the last one wins.
								if (seos.success) {
									if (StreamingSeos.ServiceType.OrderStatus == seos.serviceType) {
										ArrayList<StreamingSeosOrderStatus> orderList = new ArrayList<>();
										for (StreamingSeosOrderStatus o : seos.orderStatuses) {
											// Rows whose symbol ends in "_TOTAL" are left out, so
											// only individual orders reach the list.
											if (!o.symbol.endsWith("_TOTAL")) {
												orderList.add(o);
											}
										}
										((OrderEQList) equityList.getTag()).setOrders(orderList);
									}
								}
							}
							if (errorMessage.length() > 0) {
								streamingClient.getConnection().post(new ErrorMessage(errorMessage));
							}

						} catch (Exception e) {
							e.printStackTrace();
							streamingClient.getConnection().post(new ErrorMessage(getString(R.string.msg_cannot_get_equity_info)));
						}

						// Runs after both success and caught failure, so the loading state and
						// spinner end in every case.
						eqList.hideLoading();
						eqList.adapter.notifyDataSetChanged();
						equityRefreshList.finishRefresh();
					}
				});
			}
		});
	}

	/**
	 * Derivatives counterpart of loadEquityOrders. It uses the server code as host and Service and
	 * OrderMode OrderInfo with NewMode Pull; rows are keyed by seriesId, and seriesIds ending in
	 * "_TOTAL" are dropped.
	 */
	private void loadDerivOrders(AccountDerivativesInfo acc) {
		equityHeader.setVisibility(View.GONE);
		derivHeader.setVisibility(View.VISIBLE);

		if (acc == null) {
			derivRefreshList.finishRefresh();
			return;
		}

		final OrderDVList dvList = (OrderDVList)derivativeList.getTag();
		final ApiRequest request;

		UserSession session = UserSession.getInstance();
		request = new ApiRequest();
		request.url = getString(R.string.url_https) + UserSession.getInstance()
				.systemServer.code
				+ session.afterLoginMessage.getOrderDataDerivativesUrl();
		request.params.put("Service", "OrderInfo");
		request.params.put("OrderMode", "OrderInfo");
		request.params.put("accountNo", acc.accountNo);
		request.params.put("NewMode", "Pull");

		pendingRequestIds.add(request.tag);
		streamingClient.getConnection().send(request, new Callback() {

			@Override
			public void onFailure(Request failedRequest, IOException e) {
				pendingRequestIds.remove(request.tag);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						streamingClient.getConnection().post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));

						dvList.hideLoading();
						dvList.adapter.notifyDataSetChanged();
						derivRefreshList.finishRefresh();
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				pendingRequestIds.remove(request.tag);
				if (!response.isSuccessful()) {
					response.body().close();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							streamingClient.getConnection().post(new ErrorMessage(getString(R.string.msg_cannot_get_deriv_info)));

							dvList.hideLoading();
							dvList.adapter.notifyDataSetChanged();
							derivRefreshList.finishRefresh();
						}
					});
					return;
				}
				final byte[] bytes = response.body().bytes();

				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {

						try {
							List<StreamingDv> list = StreamingDv.parse(bytes);
							String errorMessage = "";
							// A null parse result posts the derivatives error and cleans up here;
							// the common cleanup after the try still runs afterwards.
							if (list == null) {
								// cannot parse response
								streamingClient.getConnection().post(new ErrorMessage(getString(R.string.msg_cannot_get_deriv_info)));

								dvList.hideLoading();
								dvList.adapter.notifyDataSetChanged();
								derivRefreshList.finishRefresh();

							} else {
								for (StreamingDv dv : list) {
									if (dv.errorMessage != null && dv.errorMessage.length() > 0) {
										errorMessage += dv.errorMessage;
									}
									// As with equity, only successful OrderInfo entries call
									// setOrders, and the last such entry decides the list
									// contents.
									if (dv.success) {
										if (StreamingDv.ServiceType.OrderInfo == dv.serviceType) {
											ArrayList<StreamingDvOrderInfo> orderList = new ArrayList<>();
											for (StreamingDvOrderInfo o : dv.orderInfos) {
												if (!o.seriesId.endsWith("_TOTAL")) {
													orderList.add(o);
												}
											}
											((OrderDVList) derivativeList.getTag()).setOrders(orderList);
										}
									}
								}
								if (errorMessage.length() > 0) {
									streamingClient.getConnection().post(new ErrorMessage(errorMessage));
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
							streamingClient.getConnection().post(new ErrorMessage(getString(R.string.msg_cannot_get_deriv_info)));
						}

						dvList.hideLoading();
						dvList.adapter.notifyDataSetChanged();
						derivRefreshList.finishRefresh();
					}
				});
			}
		});
	}

	/**
	 * Reloads the current account's orders and re-subscribes its topic, without touching rows
	 * already shown. It is called by pull-to-refresh and AccountChangedEvent. For an account that
	 * is neither equity nor derivatives, both spinners are stopped after 200 ms instead.
	 */
	public final void refreshOrders() {

		UserSession session = UserSession.getInstance();
		AccountInfo activeAccount = session.getActiveAccount();

		if (activeAccount.isEquity()) {
			AccountEquityInfo acc = session.getEquityAccount(activeAccount.accountNo);
			equityMode = true;
			this.flipper.setDisplayedChild(0);

			subscribeOrderTopic(activeAccount.accountNo, "E");
			loadEquityOrders(acc);

		} else if (activeAccount.isDerivative()) {
			AccountDerivativesInfo acc = session.getDerivativesAccount(activeAccount.accountNo);
			equityMode = false;
			this.flipper.setDisplayedChild(1);

			subscribeOrderTopic(activeAccount.accountNo, "D");
			loadDerivOrders(acc);
		} else {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					equityRefreshList.finishRefresh();
					derivRefreshList.finishRefresh();
				}
			}, 200);
		}
	}

	/**
	 * Acts only while resumed. It empties the view of the list for the new account's type, greys
	 * out dealData, and loads the new account's orders.
	 */
	public void onEventMainThread(AccountChangedEvent event) {
		if (resumed) {
			AccountInfo accountInfo = UserSession.getInstance().getActiveAccount();
			if (accountInfo.isEquity()) {
				((OrderEQList)equityList.getTag()).reload();

			} else if (accountInfo.isDerivative()) {
				((OrderDVList)derivativeList.getTag()).reload();
			}
			StreamingTextView.applyCurrentColor(dealData, ThemeColorManager.COLOR_COMPONENT.buttonTextDisable.toString());

			refreshOrders();
		}
	}

	/**
	 * Merges a streamed equity order into the list: the row whose orderNo text equals the update's
	 * number is replaced, otherwise a new row is added. Unlike OrderStatusUpdate, there is no
	 * sequence check, so every update of this kind is applied.
	 */
	public void onEventMainThread(OrderUpdate update) {
		// The number is compared as text, and that text also becomes the row's orderNo. This lets
		// a row added by EquityOrderPlacedEvent under the same number be replaced here.
		String orderNoStr = "" + update.orderNo;
		if (orderNoStr != null && orderNoStr.length() != 0) {

			OrderEQList eqList = (OrderEQList) equityList.getTag();

			int existingOrderIndex = -1;
			for (int i = 0; i < eqList.adapter.getCount(); i++) {
				StreamingSeosOrderStatus seosOrderStatus = eqList.getOrderItem(i);
				if (orderNoStr.equals(seosOrderStatus.orderNo)) {
					existingOrderIndex = i;
					break;
				}
			}

			// The numeric price type code is mapped to a label and stored in the row's
			// cancelReason field: 1 MP, 2 ATO, 3 ATC, 4 MKT, 5 MTL. Code 0 and any other code
			// leave it empty.
			String priceType = "";
			if (update.priceTypeCode == 0) {
				priceType = "";
			} else if (update.priceTypeCode == 1) {
				priceType = "MP";
			} else if (update.priceTypeCode == 2) {
				priceType = "ATO";
			} else if (update.priceTypeCode == 3) {
				priceType = "ATC";
			} else if (update.priceTypeCode == 4) {
				priceType = "MKT";
			} else if (update.priceTypeCode == 5) {
				priceType = "MTL";
			}

			String side = "";
			// Side codes map 0 to B, 1 to S, 2 to H and 3 to C; any other code leaves the side
			// empty.
			if (update.sideCode == 0) {
				side = "B";
			} else if (update.sideCode == 1) {
				side = "S";
			} else if (update.sideCode == 2) {
				side = "H";
			} else if (update.sideCode == 3) {
				side = "C";
			}

			StreamingSeosOrderStatus s = new StreamingSeosOrderStatus();
			s.symbol = update.symbol;
			s.accountNo = update.accountNo;
			// The raw price is in hundredths; for example, 1250 becomes 12.5.
			s.price = update.priceRaw / 100.0;
			s.side = side;

			s.cancelReason = priceType;
			// The row's exchange field receives the update time as zero-padded HH:mm:ss; for
			// example, 9, 5, 3 becomes "09:05:03".
			s.exchange = String.format("%02d", update.hour) + ":" + String.format("%02d", update.minute) + ":" + String.format("%02d", update.second);
			s.volume = update.volume;
			s.remainingVolume = update.remainingVolume;
			s.cancelledVolume = update.cancelledVolume;
			s.tradedVolume = update.tradedVolume;
			s.priceType = update.priceType;
			s.isAmended = update.isAmended;
			s.isClosed = update.isClosed;
			s.orderRef = update.orderRef;
			s.exchangeRef = update.exchangeRef;
			s.rejectReason = "" + update.rejectReason;
			s.marketCode = "" + update.marketCode;
			s.orderNo = String.valueOf(orderNoStr);
			s.isPending = update.isPending;

			if (existingOrderIndex < 0) {
				eqList.addOrder(s);
			} else {
				eqList.replaceOrder(existingOrderIndex, s);
			}

			eqList.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Merges an equity status update, matched by comparing its orderId with the rows' orderNo. An
	 * update whose seqNo is not newer than the matched row's is dropped. For example, with a
	 * stored seqNo of 7, an update with 7 is ignored and one with 8 replaces the row.
	 */
	public void onEventMainThread(OrderStatusUpdate update) {
		String orderIdStr = update.orderId;
		if (orderIdStr != null && orderIdStr.length() != 0) {

			OrderEQList eqList = (OrderEQList) equityList.getTag();

			int existingOrderIndex = -1;
			for (int i = 0; i < eqList.adapter.getCount(); i++) {
				StreamingSeosOrderStatus seosOrderStatus = eqList.getOrderItem(i);
				if (orderIdStr.equals(seosOrderStatus.orderNo)) {
					existingOrderIndex = i;
					break;
				}
			}

			if (existingOrderIndex >= 0) {
				try {
					// If the stored row cannot be read, the exception is ignored and the update is
					// applied as though it were newer.
					StreamingSeosOrderStatus existingOrder = eqList.adapter.getOrderAt(existingOrderIndex);
					if (update.seqNo <= existingOrder.seqNo) {
						return;
					}
				} catch (Exception e) {
					// NA
				}
			}

			String priceType = "";
			if (update.priceTypeCode == 0) {
				priceType = "";
			} else if (update.priceTypeCode == 1) {
				priceType = "MP";
			} else if (update.priceTypeCode == 2) {
				priceType = "ATO";
			} else if (update.priceTypeCode == 3) {
				priceType = "ATC";
			} else if (update.priceTypeCode == 4) {
				priceType = "MKT";
			} else if (update.priceTypeCode == 5) {
				priceType = "MTL";
			}

			String side = "";
			if (update.sideCode == 0) {
				side = "B";
			} else if (update.sideCode == 1) {
				side = "S";
			} else if (update.sideCode == 2) {
				side = "H";
			} else if (update.sideCode == 3) {
				side = "C";
			}

			// seqNo is stored on the new row so that the next update of this kind can be compared
			// against it.
			StreamingSeosOrderStatus s = new StreamingSeosOrderStatus();
			s.seqNo = update.seqNo;
			s.symbol = update.symbol;
			s.accountNo = update.accountNo;
			s.price = update.priceRaw / 100.0;
			s.side = side;

			s.cancelReason = priceType;
			s.exchange = String.format("%02d", update.hour) + ":" + String.format("%02d", update.minute) + ":" + String.format("%02d", update.second);
			s.volume = update.volume;
			s.matchedVolume = update.matchedVolume;
			s.remainingVolume = update.remainingVolume;
			s.cancelledVolume = update.cancelledVolume;
			s.tradedVolume = update.tradedVolume;
			s.priceType = update.priceType;
			s.isAmended = update.isAmended;
			s.isClosed = update.isClosed;
			s.orderRef = update.orderRef;
			s.exchangeRef = update.exchangeRef;
			s.marketCode= update.marketCode;
			// The row keeps orderId in rejectReason and marketCode as given. cancelEquityOrders
			// and changeEquityOrder prefer a non-empty rejectReason as the order number and
			// marketCode as the external number.
			s.rejectReason = update.orderId;
			s.orderNo = update.orderNo;
			s.isPending = update.isPending;

			if (existingOrderIndex < 0) {
				eqList.addOrder(s);
			} else {
				eqList.replaceOrder(existingOrderIndex, s);
			}

			eqList.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Merges a streamed derivatives order, matched by comparing note2 with the rows' orderId. Only
	 * an update with a strictly lower updateSeq is dropped, so an equal sequence replaces the row.
	 */
	public void onEventMainThread(DerivOrderUpdate update) {

		String orderNoStr = "" + update.note2;
		if (orderNoStr != null && orderNoStr.length() != 0) {

			int existingOrderIndex = -1;
			OrderDVList dvList = (OrderDVList) derivativeList.getTag();

			for (int i = 0; i < dvList.adapter.getCount(); i++) {
				StreamingDvOrderInfo order = dvList.getItem(i);
				if (("" + update.note2).equals(order.orderId)) {
					existingOrderIndex = i;
					break;
				}
			}

			if (existingOrderIndex >= 0) {
				try {
					StreamingDvOrderInfo existingOrder = dvList.adapter.getOrderAt(existingOrderIndex);
					if (update.updateSeq < existingOrder.updateSeq) {
						return;
					}
				} catch (Exception e) {
					// NA
				}
			}

			StreamingDvOrderInfo s = new StreamingDvOrderInfo();
			// The new row's orderId is set from orderNo, while matching uses note2, so a later
			// update finds this row only when the row's orderId equals that update's note2.
			s.orderId = "" + update.orderNo;
			s.note2 = "" + update.note2;
			s.note3 = "" + update.note3;
			s.exchangeRef = update.exchangeRef;
			s.portfolioNo = update.portfolioNo;
			s.note1 = update.note1;
			s.securityType = update.securityType;
			s.side = update.side;
			s.seriesId = update.seriesId;
			s.orderType = update.orderType;
			s.orderRef = update.orderRef;

			// The price is scaled by 10 to the power priceScale; for example, raw 123450 with
			// scale 2 gives 1234.5, and scale 0 keeps the raw value.
			if (update.priceScale == 0) {
				s.price = update.priceRaw;
			} else {
				s.price = update.priceRaw / Math.pow(10, update.priceScale);
			}

			s.priceType = update.priceType;
			s.volume = update.volume;
			s.remainingVolume = update.remainingVolume;
			s.matchedVolume = update.matchedVolume;
			s.orderSeq = update.orderSeq;
			s.expiry = update.expiry;
			s.entryTime = update.entryTime;
			s.isAmended = update.isAmended;
			s.isClosed = update.isClosed;
			// Boolean flags are stored as "Y" or "N" in the row's text fields.
			s.remark = update.remarkFlag ? "Y" : "N";
			s.rejectReason = update.rejectFlag ? "Y" : "N";
			s.channel = update.channel;
			s.errorCode = update.priceScale;
			s.settleCode = update.settleFlag ? "Y" : "N";
			s.clientRef = update.clientRefFlag ? "Y" : "N";
			s.updateSeq = update.updateSeq;

			if (existingOrderIndex < 0) {
				dvList.addOrder(s);
			} else {
				// The replacement is written straight into the adapter's backing list, so that row
				// is redrawn before the whole adapter is notified.
				dvList.adapter.orders.set(existingOrderIndex, s);
				dvList.refreshItem(existingOrderIndex);
			}

			dvList.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adds a provisional row for an equity order the user just placed, marked "Pending(S)". If the
	 * stream already delivered a row with this number, nothing is added; a later stream update
	 * with the same number replaces the provisional row.
	 */
	public void onEventMainThread(EquityOrderPlacedEvent event) {
		String newOrderNo = event.orderNo;
		if (newOrderNo != null && newOrderNo.length() != 0) {

			OrderEQList eqList = (OrderEQList) equityList.getTag();

			for (int i = 0; i < eqList.adapter.getCount(); i++) {
				StreamingSeosOrderStatus seosOrderStatus = eqList.getOrderItem(i);
				if (newOrderNo.equals(seosOrderStatus.orderNo)) {
					return;
				}
			}

			EquityOrderRequest request = event.request;

			String priceTypeText = "";
			String newPriceText = "0.0";
			// Market-style types get a label and a price of 0.0; every other type keeps the label
			// empty and uses the price entered on the request.
			PriceTypeEnum priceType = request.order.priceType;
			if (priceType == PriceTypeEnum.MP) {
				priceTypeText = "MP";
			} else if (priceType == PriceTypeEnum.MP_MKT) {
				priceTypeText = "MP-MKT";
			} else if (priceType == PriceTypeEnum.MP_MTL) {
				priceTypeText = "MP-MTL";
			} else if (priceType == PriceTypeEnum.ATO_ATC) {
				// The combined ATO_ATC type is shown as ATC when the session tag is "Call" and as
				// ATO otherwise.
				if ("Call".equals(UserSession.getInstance().sessionTag)) {
					priceTypeText = "ATC";
				} else {
					priceTypeText = "ATO";
				}
			} else {
				newPriceText = request.order.price;
			}


			// The time comes from the server clock, not the device clock, formatted HH:mm:ss into
			// the exchange field like streamed rows.
			Date date = ServerClock.instance.getServerCalendar().getTime();
			String hms = new SimpleDateFormat("HH:mm:ss").format(date);

			StreamingSeosOrderStatus s = new StreamingSeosOrderStatus();
			s.orderNo = newOrderNo;
			s.symbol = request.order.symbol;
			// The accountNo field holds "-R" for a reverse order and is empty otherwise.
			s.accountNo = request.order.isReverse ? "-R" : "";
			s.exchange = hms;
			s.side = request.order.side;
			// A volume that does not parse is logged and leaves the row's volume at its default.
			try {
				s.volume = Long.parseLong(request.order.volume);
			} catch (Exception e) {
				e.printStackTrace();
			}

			s.price = Double.parseDouble(newPriceText);
			s.cancelReason = priceTypeText;
			s.priceType = "Pending(S)";

			eqList.addOrder(s);

			eqList.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adds a provisional "Pending(S)" row for a derivatives order the user just placed, unless a
	 * row with this orderId already exists. DerivOrderUpdate later replaces it when that update's
	 * note2 equals this orderId.
	 */
	public void onEventMainThread(DerivOrderPlacedEvent event) {
		String newOrderNo = event.orderNo;
		if (newOrderNo != null && newOrderNo.length() != 0) {

			OrderDVList dvList = (OrderDVList) derivativeList.getTag();

			for (int i = 0; i < dvList.adapter.getCount(); i++) {
				StreamingDvOrderInfo order = dvList.getItem(i);
				if (newOrderNo.equals(order.orderId)) {
					return;
				}
			}

			DerivOrderRequest request = event.request;

			String priceTypeText = "";
			String newPriceText = "0.0";

			PriceTypeEnumDeriv priceType = request.order.priceType;
			if (priceType == PriceTypeEnumDeriv.MP) {
				priceTypeText = "MP";
			} else if (priceType == PriceTypeEnumDeriv.MP_MKT) {
				priceTypeText = "MP-MKT";
			} else if (priceType == PriceTypeEnumDeriv.MP_MTL) {
				priceTypeText = "MP-MTL";
			} else if (priceType == PriceTypeEnumDeriv.ATO) {
				priceTypeText = "ATO";
			} else {
				newPriceText = request.order.price;
			}


			Date date = ServerClock.instance.getServerCalendar().getTime();
			String hms = new SimpleDateFormat("HH:mm:ss").format(date);

			StreamingDvOrderInfo s = new StreamingDvOrderInfo();
			s.orderId = newOrderNo;
			s.seriesId = request.order.symbol;
			// The submission time is stored in the row's side field, and the request side is
			// turned into orderType: B gives "Long", S gives "Short", and anything else is kept as
			// given.
			s.side = hms;

			if ("B".equals(request.order.side)) {
				s.orderType = "Long";
			} else if ("S".equals(request.order.side)){
				s.orderType = "Short";
			} else {
				s.orderType = request.order.side;
			}
			s.price = Double.parseDouble(newPriceText);
			s.priceType = priceTypeText;
			s.channel = "Pending(S)";
			s.orderRef = request.order.orderRef;

			dvList.addOrder(s);

			dvList.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends one cancel request for all given equity orders on the active account, then shows the
	 * server's result and reloads the list. Order numbers, external numbers and symbols are each
	 * joined with commas in the same order as the input list.
	 */
	private void cancelEquityOrders(ArrayList<StreamingSeosOrderStatus> orders, String pin) {

		final UserSession session = UserSession.getInstance();
		AccountInfo activeAccount = session.getActiveAccount();

		final AccountEquityInfo equityInfo = session.getEquityAccount(activeAccount.accountNo);

		String orderNoPre = "";
		String symbol = "";
		ArrayList<String> orderNoList = new ArrayList<String>();
		ArrayList<String> marketCodeList = new ArrayList<String>();
		for (StreamingSeosOrderStatus o : orders) {
			// Symbols are trimmed and joined; for example, orders for " PTT" and "AOT " give
			// "PTT,AOT".
			if (symbol.length() > 0) {
				symbol = symbol.trim() + "," + o.symbol.trim();
			} else {
				symbol = o.symbol.trim();
			}

			// For Dgw accounts each entry is "orderNo|errorCode|orderRef" and no market codes are
			// collected, so extOrderNo is sent empty.
			if (equityInfo.isDgw()) {
				String formattedOrder = o.orderNo + "|" + o.errorCode + "|" + o.orderRef;
				orderNoList.add(formattedOrder);

			} else {
				// Otherwise a non-empty rejectReason takes the place of orderNo, and a missing
				// marketCode falls back to orderNo. For example, order A with rejectReason "X1"
				// and marketCode "M1", plus order B with orderNo "22" and neither field set, give
				// "X1,22" and "M1,22".
				if (o.rejectReason != null && o.rejectReason.length() != 0) {
					orderNoList.add(o.rejectReason);
				} else {
					orderNoList.add(o.orderNo);
				}

				if (o.marketCode != null && o.marketCode.length() != 0) {
					marketCodeList.add(o.marketCode);
				} else {
					marketCodeList.add(o.orderNo);
				}
			}
		}

		if (orderNoList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < orderNoList.size(); i++) {
				sb.append(orderNoList.get(i));
				if (i != orderNoList.size() - 1) {
					sb.append(",");
				}
			}
			orderNoPre = sb.toString();
		}

		String marketCodePre = "";
		if (marketCodeList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < marketCodeList.size(); i++) {
				sb.append(marketCodeList.get(i));
				if (i != marketCodeList.size() - 1) {
					sb.append(",");
				}
			}
			marketCodePre = sb.toString();
		}

		final String orderNo = orderNoPre;
		final String extOrderPre = marketCodePre;
		final String symbolThis = symbol;
		final String txtPinThis = pin;
		try {
			final ApiRequest request = new ApiRequest();
			request.url = getString(R.string.url_https) + session.systemServer.name
					+ session.afterLoginMessage.getFvOrderEquityURL();
			request.params.put("txtAccountNo", equityInfo.accountNo);
			request.params.put("Service", "PlaceOrder");
			request.params.put("type", "cancel");
			request.params.put("txtOrderNo", orderNo);
			request.params.put("extOrderNo", extOrderPre);
			request.params.put("txtPIN_new", txtPinThis);
			request.params.put("apiService", "Android");
			request.params.put("txtCancelSymbol", symbolThis);
			request.params.put("txtTerminalType", "android");
			

			// The progress dialog ignores taps outside it and stays up until the callback
			// dismisses it.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(cancelOrderTitle);
			builder.setMessage(processingText);
			final AlertDialog d = builder.show();
			TextView messageView = (TextView) d.findViewById(android.R.id.message);
			messageView.setGravity(Gravity.CENTER);
			d.setCanceledOnTouchOutside(false);
			d.show();
			
			pendingRequestIds.add(request.tag);
			streamingClient.getConnection().send(request, new Callback() {

				@Override
				public void onFailure(Request failedRequest, IOException e) {
					pendingRequestIds.remove(request.tag);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							d.dismiss();
							streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
						}
					});
				}

				@Override
				public void onResponse(Response response) throws IOException {
					pendingRequestIds.remove(request.tag);
					d.dismiss();
					if (!response.isSuccessful()) {
						response.body().close();
						streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
						return;
					}
					final byte[] bytes = response.body().bytes();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								// The reply is a "~"-separated record: "StreamingResponse", then
								// an entry count, then that many entries. Each entry is split on
								// "^" into the service name at [1], the "T" success flag at [2]
								// and the message at [5]. Entries that begin with a space are
								// skipped.
								String message = new String(bytes);
								if (message.length() > 0) {
									String[] resultSplitLine1 = message.split(Pattern.quote("~"));
									String streamingResponse = resultSplitLine1[0];
									if ("StreamingResponse".equals(streamingResponse)) {
										String servicePosition = resultSplitLine1[1];
										int pos = Integer.parseInt(servicePosition);
										for (int i = 0; i < pos; i++) {
											String res = resultSplitLine1[2 + i];
											if (res.charAt(0) == ' ') {
												// pass
											} else {
												String[] msg = res.split(Pattern.quote("^"));
												if ("PlaceOrder".equals(msg[1])) {
													if ("T".equals(msg[2])) {

														// success
														setCancelMode(false, false);

														// update view
														OrderEQList eqList = (OrderEQList)equityList.getTag();
														eqList.adapter.clear();
														multicancel.setText(cancelOrderTitle);
														dealData.setText("View Detail");


														AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
														alertbox.setTitle(cancelOrderTitle);
														alertbox.setMessage(msg[5]);
														alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface arg0, int arg1) { }
														});

														final AlertDialog a = alertbox.show();
														TextView messageView = (TextView) a.findViewById(android.R.id.message);
														messageView.setGravity(Gravity.CENTER);
														a.show();

														eqList.reload();
													} else {
														// On failure the server message at [5] is posted if
														// present; otherwise the connection error with "[2]"
														// appended is posted.
														if (msg.length >= 6 && msg[5] != null && msg[5].length() > 0) {
															streamingClient.getConnection().post(new ErrorMessage(msg[5]));
														} else {
															streamingClient.getConnection().post(new ErrorMessage(connectionErrorText + "[2]"));
														}
													}
												}
											}
										}
									}
								} else {
									streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
								}
							} catch (Exception e) {
								e.printStackTrace();
								streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
							}
							
							// Whatever the parse result, the snapshot reloads and permissions are
							// re-announced, so the list reflects the server state after an
							// attempted cancel.
							try {
								loadEquityOrders(equityInfo);
								streamingClient.getConnection().post(new PermissionChangedEvent());
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					});
				}
			});
		} catch (Exception e2) {
			e2.printStackTrace();
			streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
		}
	}

	/**
	 * Sends one derivatives cancel for the given orders. It joins note2, seriesId, note1 and note3
	 * into four comma lists in input order, so position i in each parameter refers to the same
	 * order; for example, two orders give "o1,o2" and "s1,s2".
	 */
	private void cancelDerivOrders(ArrayList<StreamingDvOrderInfo> orders, String pin) {

		final UserSession session = UserSession.getInstance();
		AccountInfo activeAccount = session.getActiveAccount();

		final AccountDerivativesInfo derivInfo = session.getDerivativesAccount(activeAccount.accountNo);

		ArrayList<String> orderNoList = new ArrayList<>();
		ArrayList<String> seriesIdList = new ArrayList<>();
		ArrayList<String> sendDateList = new ArrayList<>();
		ArrayList<String> marketCodeList = new ArrayList<>();
		for (StreamingDvOrderInfo o : orders) {
			orderNoList.add(o.note2);
			seriesIdList.add(o.seriesId);
			sendDateList.add(o.note1);
			marketCodeList.add(o.note3);
		}

		String orderNoPre = "";
		if (orderNoList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < orderNoList.size(); i++) {
				sb.append(orderNoList.get(i));
				if (i != orderNoList.size() - 1) {
					sb.append(",");
				}
			}
			orderNoPre = sb.toString();
		}

		String seriesIdPre = "";
		if (seriesIdList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < seriesIdList.size(); i++) {
				sb.append(seriesIdList.get(i));
				if (i != seriesIdList.size() - 1) {
					sb.append(",");
				}
			}
			seriesIdPre = sb.toString();
		}

		String sendDatePre = "";
		if (sendDateList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < sendDateList.size(); i++) {
				sb.append(sendDateList.get(i));
				if (i != sendDateList.size() - 1) {
					sb.append(",");
				}
			}
			sendDatePre = sb.toString();
		}

		String marketCodePre = "";
		if (marketCodeList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < marketCodeList.size(); i++) {
				sb.append(marketCodeList.get(i));
				if (i != marketCodeList.size() - 1) {
					sb.append(",");
				}
			}
			marketCodePre = sb.toString();
		}

		final String orderNo = orderNoPre;
		final String seriesId = seriesIdPre;
		final String sendDate = sendDatePre;
		final String txtPinThis = pin;
		final String extOrderPre = marketCodePre;
		try {
			final ApiRequest request = new ApiRequest();
			request.url = getString(R.string.url_https) + UserSession.getInstance().systemServer.code
					+ session.afterLoginMessage.getOrderDerivativesUrl();
			request.params.put("apiService", "Android");
			request.params.put("accountNo", derivInfo.accountNo);
			request.params.put("mode", "cancel");
			request.params.put("pin", txtPinThis);
			request.params.put("seriesId", seriesId);
			request.params.put("orderNo", orderNo);
			request.params.put("sendDate", sendDate);
			request.params.put("extOrderNo", extOrderPre);
			request.params.put("txtTerminalType", "android");

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(cancelOrderTitle);
			builder.setMessage(processingText);
			final AlertDialog d = builder.show();
			TextView messageView = (TextView) d.findViewById(android.R.id.message);
			messageView.setGravity(Gravity.CENTER);
			d.setCanceledOnTouchOutside(false);
			d.show();
			
			pendingRequestIds.add(request.tag);
			streamingClient.getConnection().send(request, new Callback() {

				@Override
				public void onFailure(Request failedRequest, IOException e) {
					pendingRequestIds.remove(request.tag);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							d.dismiss();
							streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
						}
					});
				}

				@Override
				public void onResponse(Response response) throws IOException {
					pendingRequestIds.remove(request.tag);
					d.dismiss();
					if (!response.isSuccessful()) {
						response.body().close();
						streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
						return;
					}
					final byte[] bytes = response.body().bytes();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								String message = new String(bytes);
								if (message.length() > 0) {
									String[] resultSplitLine1 = message.split(Pattern.quote("~"));
									String streamingResponse = resultSplitLine1[0];
									if ("DerivativeResponse".equals(streamingResponse)) {

										// In a "DerivativeResponse" the entry count sits at index
										// 2 and the entries start at index 3.
										String servicePosition = resultSplitLine1[2];
										int pos = Integer.parseInt(servicePosition);
										for (int i = 0; i < pos; i++) {
											String res = resultSplitLine1[3 + i];
											if (res.charAt(0) == ' ') {
												// pass
											} else {
												String[] msg = res.split(Pattern.quote("^"));
												// Any PlaceOrder entry, whether successful or not,
												// leaves cancel mode, empties and reloads the list,
												// and shows a dialog. The dialog shows the message
												// at [5] on "T" and the text at [3] otherwise.
												if ("PlaceOrder".equals(msg[1])) {
													
													setCancelMode(false, false);
													
													// update view
													OrderDVList dvList = (OrderDVList)derivativeList.getTag();
													dvList.adapter.clear();
													multicancel.setText(cancelOrderTitle);
													dealData.setText("View Detail");
													
													AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
													alertbox.setTitle(cancelOrderTitle);

													if ("T".equals(msg[2])) {
														alertbox.setMessage(msg[5]);
													} else {
														alertbox.setMessage(msg[3]);
													}
													
													alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface arg0, int arg1) {
														}
													});

													final AlertDialog a = alertbox.show();
													TextView messageView = (TextView) a.findViewById(android.R.id.message);
													messageView.setGravity(Gravity.CENTER);
													a.show();
													
													dvList.reload();
												}
											}
										}
									}
								} else {
									streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
								}
							} catch (Exception e2) {
								e2.printStackTrace();
								streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
							}
							
							try {
								loadDerivOrders(derivInfo);
								streamingClient.getConnection().post(new PermissionChangedEvent());
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					});
				}
			});
		} catch (Exception e2) {
			e2.printStackTrace();
			streamingClient.getConnection().post(new ErrorMessage(connectionErrorText));
		}
	}

	/**
	 * Called by CheckPINDialogFragment after the user enters a PIN for a batch cancel.
	 */
	@Override
	public final void onPinSubmitted(DialogFragment dialog, String pin) {
		cancelSelectedOrders(pin);
	}

	/**
	 * Sends a price and/or volume change for one equity order; it does nothing unless the active
	 * account is equity, and an empty PIN only posts a prompt. The JSON reply has "message" and
	 * "result". A result of "w" (any case) shows a warning whose Confirm button re-enters this
	 * method through confirmChangeWarning with confirmedWarn true. Any other result shows the
	 * message with an OK button.
	 */
	private void changeEquityOrder(final String pin, final StreamingSeosOrderStatus order, final String newPrice, final String newVolume, boolean confirmedWarn) {

		UserSession session = UserSession.getInstance();

		AccountInfo activeAccount = session.getActiveAccount();
		if (activeAccount.isEquity()) {
			String txtPinPre = pin;
			if (txtPinPre.length() > 0) {
				final AccountEquityInfo acc = session.getEquityAccount(activeAccount.accountNo);
				// The same number rule as cancelEquityOrders applies: rejectReason or marketCode
				// when non-empty, else orderNo.
				final String orderNoPre = order.rejectReason != null && order.rejectReason.length() != 0 ? order.rejectReason : order.orderNo;
				final String extOrderNopre = order.marketCode != null && order.marketCode.length() != 0 ? order.marketCode : order.orderNo;

				try {

					final ApiRequest request = ApiRequestFactory
							.createEquityChange(getActivity(), txtPinPre, orderNoPre, extOrderNopre, order.orderRef, newPrice, newVolume, acc.accountNo, confirmedWarn);

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(R.string.title_change_order);
					builder.setMessage(R.string.processing);
					final AlertDialog progressDialog = builder.show();
					TextView messageView = (TextView) progressDialog.findViewById(android.R.id.message);
					messageView.setGravity(Gravity.CENTER);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
					
					pendingRequestIds.add(request.tag);
					streamingClient.getConnection().send(request, new Callback() {

						@Override
						public void onFailure(Request failedRequest, IOException e) {
							new StringBuilder("failed: ").append(e.getMessage());
							pendingRequestIds.remove(request.tag);
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									progressDialog.dismiss();
									streamingClient.getConnection().post(new ErrorMessage(getActivity().getString(R.string.msg_cannot_connect_server)));
								}
							});
						}

						@Override
						public void onResponse(Response response) throws IOException {
							new StringBuilder("response: ").append(response.toString());
							pendingRequestIds.remove(request.tag);
							progressDialog.dismiss();
							if (!response.isSuccessful()) {
								response.body().close();
								streamingClient.getConnection().post(new ErrorMessage(getActivity().getString(R.string.msg_cannot_connect_server)));
								return;
							}
							final String body = response.body().string();

							try {
								final JSONObject jsonObject = new JSONObject(body);

								final String msgThis = JsonStringReader.readString(jsonObject, "message");
								final String resultThis = JsonStringReader.readString(jsonObject, "result");

								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										try {

											boolean warn = "w".equalsIgnoreCase(resultThis);
											AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
											alertbox.setTitle(R.string.title_change_order);
											alertbox.setMessage(msgThis);
											alertbox.setPositiveButton(R.string.alert_ok, null);

											if (warn) {
												alertbox.setTitle(R.string.title_change_order_warning);
												alertbox.setPositiveButton(R.string.alert_confirm, new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														// The retry goes through the static listener, which
														// points at the last-created OrderFragment, not
														// necessarily this one.
														OrderChangeListeners.equityListener.confirmChangeWarning(order, newPrice, newVolume, pin);
													}
												});
												alertbox.setNegativeButton(R.string.cancel, null);
											}

											final AlertDialog a = alertbox.show();
											TextView messageView = (TextView) a.findViewById(android.R.id.message);
											messageView.setGravity(Gravity.CENTER);
											a.show();

										} catch (Exception e2) {
											e2.printStackTrace();
											streamingClient.getConnection().post(new ErrorMessage(getActivity().getString(R.string.msg_cannot_connect_server)));
										}

										// After the dialog, the snapshot always reloads, whether
										// the change succeeded, warned or failed.
										try {
											loadEquityOrders(acc);
											streamingClient.getConnection().post(new PermissionChangedEvent());
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
								});
							} catch (JSONException e) {
								e.printStackTrace();
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										streamingClient.getConnection().post(new ErrorMessage(getActivity().getString(R.string.msg_cannot_connect_server)));
										loadEquityOrders(acc);
									}
								});
							}
						}
					});
				} catch (Exception e2) {
					e2.printStackTrace();
					streamingClient.getConnection().post(new ErrorMessage(getActivity().getString(R.string.msg_cannot_connect_server)));
				}

			} else {
				streamingClient.getConnection().post(new ErrorMessage("Please enter PIN."));
			}
		}
	}

	/**
	 * Derivatives counterpart of changeEquityOrder. It requires a login token and sends the new
	 * price and volume, formatted through RequestFactory.formatNumber, alongside the order's
	 * current price and volume as old_price and old_volume. confirmedWarn is sent as "YES" or
	 * "NO".
	 */
	private void changeDerivOrder(final String pin, final StreamingDvOrderInfo order, final String newPrice, final String newVolume, boolean confirmedWarn) {

		UserSession session = UserSession.getInstance();

		AccountInfo activeAccount = session.getActiveAccount();
		if (activeAccount.isDerivative()) {
			String txtPinPre = pin;
			if (txtPinPre.length() > 0) {
				final AccountDerivativesInfo acc = session.getDerivativesAccount(activeAccount.accountNo);

				Context context = getActivity();
				// The order is identified the same way as on the detail page: note2 as orderNo,
				// note3 as extOrderNo, note1 as sendDate.
				String orderNo = order.note2;
				String extOrderNo = order.note3;
				String sendDate = order.note1;
				String accountNo = acc.accountNo;

				// Without a login token, no request is built and it is reported.
				if (EventDispatcher.getInstance().connection.getToken() == null) {
					streamingClient.getConnection().post(new ErrorMessage(context.getString(R.string.warning_please_login)));
					return;
				}

				String confirmedWarnStr = confirmedWarn ? "YES" : "NO";
				String newPriceStr = RequestFactory.formatNumber(newPrice);
				String newVolumeStr = RequestFactory.formatNumber(newVolume);

				final ApiRequest req = new ApiRequest();
				req.url = context.getString(R.string.url_https) +
						UserSession.getInstance().systemServer.code +
						UserSession.getInstance().afterLoginMessage.getOrderDerivativesAjaxChangeUrl();
				req.params.put("txtPIN", txtPinPre);
				req.params.put("accountNo", accountNo);
				req.params.put("txtTerminalType", "Android");

				req.params.put("orderNo", orderNo);
				req.params.put("extOrderNo", extOrderNo);
				req.params.put("sendDate", sendDate);
				req.params.put("confirmedWarn", confirmedWarnStr);
				req.params.put("price", newPriceStr);
				req.params.put("old_price", "" + order.price);
				req.params.put("volume", newVolumeStr);
				req.params.put("old_volume", "" + order.volume);
				// The timestamp makes each change tag distinct, for example
				// "orderChangeDV.1700000000000".
				req.tag = "orderChangeDV." + System.currentTimeMillis();

				new StringBuilder("REQUEST: ").append(req.toString());

				pendingRequestIds.add(req.tag);

				try {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(R.string.title_change_order);
					builder.setMessage(R.string.processing);
					final AlertDialog progressDialog = builder.show();
					TextView messageView = (TextView) progressDialog.findViewById(android.R.id.message);
					messageView.setGravity(Gravity.CENTER);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();

					streamingClient.getConnection().send(req, new Callback() {

						@Override
						public void onFailure(Request failedRequest, IOException e) {
							pendingRequestIds.remove(req.tag);
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									progressDialog.dismiss();
									streamingClient.getConnection().post(new ErrorMessage(getString(R.string.cannot_connectserver)));
								}
							});
						}

						@Override
						public void onResponse(Response response) throws IOException {
							pendingRequestIds.remove(req.tag);
							progressDialog.dismiss();
							if (!response.isSuccessful()) {
								response.body().close();
								streamingClient.getConnection().post(new ErrorMessage(getString(R.string.cannot_connectserver)));
								return;
							}
							final String body = response.body().string();

							try {
								final JSONObject jsonObject = new JSONObject(body);

								final String msgThis = JsonStringReader.readString(jsonObject, "message");
								final String resultThis = JsonStringReader.readString(jsonObject, "result");

								// The reply is handled as in changeEquityOrder: a "w" result
								// offers a confirmed retry through derivListener, and the list
								// then reloads.
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										try {

											boolean warn = "w".equalsIgnoreCase(resultThis);
											AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
											alertbox.setTitle(R.string.title_change_order);
											alertbox.setMessage(msgThis);
											alertbox.setPositiveButton(R.string.alert_ok, null);

											if (warn) {
												alertbox.setTitle(R.string.title_change_order_warning);
												alertbox.setPositiveButton(R.string.alert_confirm, new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														OrderChangeListeners.derivListener.confirmChangeWarning(order, newPrice, newVolume, pin);
													}
												});
												alertbox.setNegativeButton(R.string.cancel, null);
											}

											final AlertDialog a = alertbox.show();
											TextView messageView = (TextView) a.findViewById(android.R.id.message);
											messageView.setGravity(Gravity.CENTER);
											a.show();

										} catch (Exception e2) {
											e2.printStackTrace();
											streamingClient.getConnection().post(new ErrorMessage(getString(R.string.cannot_connectserver)));
										}

										try {
											loadDerivOrders(acc);
											streamingClient.getConnection().post(new PermissionChangedEvent());
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
								});
							} catch (JSONException e) {
								e.printStackTrace();
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										streamingClient.getConnection().post(new ErrorMessage(getString(R.string.cannot_connectserver)));
										loadDerivOrders(acc);
									}
								});
							}
						}
					});
				} catch (Exception e2) {
					e2.printStackTrace();
					streamingClient.getConnection().post(new ErrorMessage(getString(R.string.cannot_connectserver)));
				}

			} else {
				streamingClient.getConnection().post(new ErrorMessage("Please enter PIN."));
			}
		}
	}
	
	/**
	 * Collects the checked rows of the current account's list and sends them as one cancel.
	 * Positions that cannot be read are logged and skipped. Having no rows or an empty PIN posts
	 * the same "Please enter PIN." message.
	 */
	public final void cancelSelectedOrders(String pin) {

		UserSession session = UserSession.getInstance();
		AccountInfo activeAccount = session.getActiveAccount();

		String txtPinPre = pin;
		if (activeAccount.isEquity()) {
		
			ArrayList<StreamingSeosOrderStatus> orderList = new ArrayList<>();
			
			OrderEQList eqList = (OrderEQList)equityList.getTag();
			
			ArrayList<Integer> selectedPositions = eqList.adapter.selectedPositions;
			for (int i=0; i<selectedPositions.size(); i++) {
				try {
					StreamingSeosOrderStatus order = eqList.getOrderItem(selectedPositions.get(i));
					orderList.add(order);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (orderList.size() > 0 && txtPinPre.length() > 0) {

				cancelEquityOrders(orderList, txtPinPre);

			} else {
				streamingClient.getConnection().post(new ErrorMessage("Please enter PIN."));
			}
		} else if (activeAccount.isDerivative()) {
			
			ArrayList<StreamingDvOrderInfo> orderList = new ArrayList<>();
			
			OrderDVList dvList = (OrderDVList)derivativeList.getTag();
			
			ArrayList<Integer> selectedPositions = dvList.adapter.selectedPositions;
			for (int i=0; i<selectedPositions.size(); i++) {
				try {
					StreamingDvOrderInfo order = dvList.getItem(selectedPositions.get(i));
					orderList.add(order);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (orderList.size() > 0 && txtPinPre.length() > 0) {
				cancelDerivOrders(orderList, txtPinPre);
			} else {
				streamingClient.getConnection().post(new ErrorMessage("Please enter PIN."));
			}
		}
	}
	
	/**
	 * Stores a non-negative position as the selection. In cancel mode it only refreshes the
	 * submit-count prompt; otherwise it colours dealData as enabled for "View Detail".
	 */
	public final void selectOrder(int position) {
		if (position >= 0) {
			
			selectedIndex = position;
			
			if (cancelMode) {
				int selectedCount = 0;
				if (equityMode) {
					selectedCount = ((OrderEQList)equityList.getTag()).getSelectedCount();
				} else {
					selectedCount = ((OrderDVList)derivativeList.getTag()).getSelectedCount();
				}
				if (selectedCount <= 0) {
					dealData.setText("");
				} else {
					dealData.setText("Submit to cancel " + selectedCount + " order");
				}
				
				return;
			}

			StreamingTextView.applyCurrentColor(dealData, ThemeColorManager.COLOR_COMPONENT.buttonText.toString());
		}
	}
	
	/**
	 * Sets the flag and switches the selection mode of the list for the current mode only; the
	 * other list keeps its state.
	 */
	public final void setCancelMode(boolean enable, boolean clearSelectedOrder) {
		cancelMode = enable;
		if (equityMode) {
			((OrderEQList)equityList.getTag()).setSelectMode(enable, clearSelectedOrder);
		} else {
			((OrderDVList)derivativeList.getTag()).setSelectionMode(enable, clearSelectedOrder);
		}
	}
	
	/**
	 * Subscribes the order topic for one account, with type "E" for equity or "D" for derivatives.
	 */
	private void subscribeOrderTopic(String accountNo, String type) {
		EventParams topicRequest = EventParams.of(
				new String[]{accountNo}, new String[]{type});
		streamingClient.getConnection().subscribe("portfolio.order", topicRequest);
	}

	/**
	 * Opens the buy/sell popup for a symbol after resolving it through the data client. An unknown
	 * symbol shows an alert and returns false, and a null or empty symbol returns false without
	 * any UI. On success the popup starts with "fromPage" 1 and request code 0.
	 */
	final boolean openBuySellPopup(String symbol) {
		if (symbol != null && symbol.length() > 0) {
			String foundedSymbol = UserSession.getInstance().dataClient.findCode(symbol);
			if (foundedSymbol == null) {
				AlertDialogHelper.show(getActivity(), "Symbol not found!", null, true);

				return false;
			} else {
				Intent i = new Intent(getActivity(), PopupBuySellActivity.class);
				i.putExtra("Symbol", foundedSymbol);
				i.putExtra("fromPage", 1);
				getActivity().startActivityForResult(i, 0);

				return true;
			}
		} else {

			return false;
		}
	}

	/**
	 * Cancels a single equity order from the per-order dialog. It runs only while the active
	 * account is equity, and an empty PIN posts a prompt instead.
	 */
	@Override
	public final void confirmCancel(Dialog dialog, StreamingSeosOrderStatus order, String pin) {

		dialog.dismiss();

		UserSession session = UserSession.getInstance();
		AccountInfo activeAccount = session.getActiveAccount();

		String txtPinPre = pin;
		ArrayList<StreamingSeosOrderStatus> orders = new ArrayList<>();
		orders.add(order);

		if (activeAccount.isEquity()) {
			if (orders.size() > 0 && txtPinPre.length() > 0) {

				cancelEquityOrders(orders, txtPinPre);

			} else {
				streamingClient.getConnection().post(new ErrorMessage("Please enter PIN."));
			}
		}
	}

	/**
	 * Single-order derivatives cancel; it runs only while the active account is a derivatives
	 * account.
	 */
	@Override
	public final void confirmCancel(Dialog dialog, StreamingDvOrderInfo order, String pin) {

		dialog.dismiss();

		UserSession session = UserSession.getInstance();
		AccountInfo activeAccount = session.getActiveAccount();

		String txtPinPre = pin;
		ArrayList<StreamingDvOrderInfo> orders = new ArrayList<>();
		orders.add(order);

		if (activeAccount.isDerivative()) {
			if (orders.size() > 0 && txtPinPre.length() > 0) {

				cancelDerivOrders(orders, txtPinPre);

			} else {
				streamingClient.getConnection().post(new ErrorMessage("Please enter PIN."));
			}
		}
	}

	@Override
	public final void dismissEquityCancel(Dialog dialog) {
		dialog.cancel();
	}

	/**
	 * The first attempt at a change is sent with confirmedWarn false; a warning reply leads to
	 * confirmChangeWarning.
	 */
	@Override
	public final void confirmChange(Dialog dialog, StreamingDvOrderInfo order, String newPrice, String newVolume, String pin) {
		dialog.dismiss();
		changeDerivOrder(pin, order, newPrice, newVolume, false);
	}

	/**
	 * Retry after the user confirms a server warning. No dialog is dismissed here because the
	 * warning dialog dismisses itself.
	 */
	@Override
	public final void confirmChangeWarning(StreamingDvOrderInfo order, String newPrice, String newVolume, String pin) {
		changeDerivOrder(pin, order, newPrice, newVolume, true);
	}

	@Override
	public final void confirmChange(Dialog dialog, StreamingSeosOrderStatus order, String newPrice, String newVolume, String pin) {
		dialog.dismiss();
		changeEquityOrder(pin, order, newPrice, newVolume, false);
	}

	@Override
	public final void confirmChangeWarning(StreamingSeosOrderStatus order, String newPrice, String newVolume, String pin) {
		changeEquityOrder(pin, order, newPrice, newVolume, true);
	}

	@Override
	public final void dismissDerivCancel(Dialog dialog) {
		dialog.cancel();
	}

	/**
	 * Refreshes the watch-list entry for the order at an adapter index, passing false to
	 * updateSymbol.
	 */
	static void updateEquityWatch(OrderEQAdapter adapter, int position) {
		WatchListManager.getInstance().updateSymbol(adapter.getOrderAt(position).symbol, false);
	}

	static void updateDerivWatch(OrderDVAdapter adapter, int position) {
		WatchListManager.getInstance().updateSymbol(adapter.getOrderAt(position).seriesId, false);
	}
	
	/**
	 * Matches the topic used in subscribeOrderTopic and in the requestData calls in
	 * doLeaveFragment.
	 */
	@Override
	public final String getTopic() {
		return "portfolio.order";
	}

	@Override
	public final boolean shouldTrackAnalytics() {
		return true;
	}

	@Override
	public final String getAnalyticsScreenName() {
		return "PORTFOLIO_ORDER";
	}

	@Override
	public final String getAnalyticsType() {
		return "PORTFOLIO-ORDER";
	}

	@Override
	public final void onStreamingReady() {}

	/**
	 * Cancelling the PIN dialog changes nothing: cancel mode and the checked rows stay as they
	 * were.
	 */
	@Override
	public final void onPinCancelled() {
	}

	// The realtime client posts the order frames it pulls under their frame names; each is read
	// here under this screen's names.
	public void onEventMainThread(com.brabetix.r2d2.message.SessionProfile frame) {
		// Wraps the frame as an OrderUpdate so it goes through the same merge as a directly posted
		// one.
		onEventMainThread(new OrderUpdate(frame));
	}

	public void onEventMainThread(com.brabetix.r2d2.message.ConfigMessage frame) {
		// Handled as an OrderStatusUpdate, so the seqNo check applies.
		onEventMainThread(new OrderStatusUpdate(frame));
	}

	public void onEventMainThread(com.brabetix.r2d2.message.SecurityInfoMessage frame) {
		// Handled as a DerivOrderUpdate, so the updateSeq check applies.
		onEventMainThread(new DerivOrderUpdate(frame));
	}
}
