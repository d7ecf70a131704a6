/*
 * Shows deal summaries in a three-page flipper: page 0 for equity accounts, page 1 for derivative
 * accounts, page 2 for a list across all accounts. onVisible registers with the result bus and
 * calls refreshData, which picks a mode from the default instrument and goes through showMode to
 * switchMode. switchMode or summaryMode sends requests through the realtime dispatcher and records
 * each tag in pendingRequests, so cancelPendingRequests can drop them when the mode changes or the
 * fragment hides. Results come back through callback objects built with this fragment. mode,
 * selectedCode and the item lists are static, so all instances share them. onCreateView must run
 * first, because it stores the list holders as view tags that later methods cast and use.
 */
package com.brabetix.streaming.portfolio;

import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import app.account4.AccountEquityInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.message.ResultHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.portfolio.holder.DealsumACSumList;
import com.brabetix.streaming.portfolio.holder.DealsumDVList;
import com.brabetix.streaming.portfolio.holder.DealsumEQList;
import com.brabetix.streaming.view.listview.RefreshListView;

import app.message.RealtimeDispatcher;

import app.pin.ViewFormats;
import app.pin.StatementFormats;
import app.pin.DealSummaryHolder;

import com.brabetix.r2d2.message.DvDealSummary;
import com.brabetix.r2d2.message.DealSummaryTotal;

import dealsumtask.DerivativeSummaryCallback;
import dealsumtask.EquityRetryTask;
import dealsumtask.EquitySummaryCallback;
import dealsumtask.OrderForm;
import dealsumtask.SummaryRefreshTask;

import com.brabetix.streaming.util.ApiRequestFactory;

import app.event.PlaceholderEventP;

import events.AccountRefreshEvent;
import app.event.SharedState;


import app.tabs.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import adapter.CategoryAdapter;
import adapter.SummaryAdapter;

import e6.ActivityCallback;
import app.i18n.OrderStateListener;




import com.brabetix.streaming.util.ApiRequest;

import app.session2.Session;

public class DealSumFragment extends BaseFragment implements ActivityCallback, OrderStateListener {
	/**
	 * Each of the three containers gets its list holder as its tag in onCreateView, and later code
	 * reads that tag back with a cast.
	 */
	@BindView(R.id.eq_list) View equityList;	
	@BindView(R.id.dv_list) View derivativeList;	
	@BindView(R.id.ac_list) View accountList;
	@BindView(R.id.settlement_date) TextView settlementDate;
	@BindView(R.id.back_label) TextView backLabel;
	@BindView(R.id.summary_label) TextView summaryLabel;
	@BindView(R.id.flipper_dealsum) ViewFlipper flipper;

	public RefreshListView equityListView;
	public RefreshListView derivativeListView;
	public RefreshListView accountListView;
	/**
	 * Set in onVisible and cleared at the end of refreshData, so the first refresh after becoming
	 * visible skips the showLoading call.
	 */
	public boolean loading;
	/**
	 * Set by a click in the account summary list; the next switchMode consumes it and redraws the
	 * previous mode's list with a loading indicator.
	 */
	public boolean needsRefresh;
	/**
	 * Decides whether pull-to-refresh reloads the summary page or the current single-account mode.
	 */
	public boolean inSummary;
	/**
	 * Number of per-account requests summaryMode sends: equity accounts plus derivative accounts.
	 */
	public int pendingCount;
	public String lastSymbol;
	// 0: equity, 1: derivative
	public static int mode;
	public Unbinder unbinder;
	public final ArrayList<RefreshListView> listViews = new ArrayList<>();

	/**
	 * Account code of the current selection; while it is empty, switchMode falls back to the first
	 * account in the matching list.
	 */
	public static String selectedCode = "";
	public static ArrayList equityItems;
	public static StatementFormats totalSummary;
	public static ArrayList derivativeItems;

	public final Session portfolio = Session.getInstance();
	public final ResultHandler eventBus = ResultHandler.instance;

	/**
	 * Tags of requests sent but not yet cancelled.
	 */
	public final HashSet pendingRequests = new HashSet(); 
	/**
	 * Runs the delayed retry tasks on the main thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	@Override public final boolean isRefreshable() {
		return true;
	}

	@Override public final String textUnselectedColors() {
		return "PORTFOLIO-DEALSUM";
	}

	@Override public final String getScreenName() {
		return "PORTFOLIO_DEAL_SUMMARY";
	}

	/**
	 * loading is set before refreshData so the first refresh leaves the loading indicator alone.
	 */
	@Override public final void onVisible() {
		System.currentTimeMillis();
		super.onVisible();
		eventBus.addDelivery(this);
		loading = true;
		((RealtimeDispatcher) eventBus.helper).publishEvent(new PlaceholderEventP());
		refreshData();		
	}

	/**
	 * Requests are cancelled before the fragment leaves the bus.
	 */
	@Override public final void onInvisible() {
		System.currentTimeMillis();
		getId();
		cancelPendingRequests();
		eventBus.removeDelivery(this);
	}

	/**
	 * The tags are copied and the set cleared at once, so the background task cancels only this
	 * snapshot. Tags added after this call stay pending.
	 */
	public final void cancelPendingRequests() {
		final Set ids = new HashSet();
		ids.addAll(pendingRequests);
		pendingRequests.clear();
		// cancel pending requests off the UI thread
		AsyncTask<Void,Void,Void> task = new AsyncTask<Void,Void,Void>() {
			public Void doInBackground(Void... v) {
				((RealtimeDispatcher) eventBus.helper).cancelTags(ids);
				return null;
			}					
		};
		// Runs on the shared thread pool so cancelling does not block the UI thread.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		((RealtimeDispatcher) eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
	}

	/**
	 * Reached when a row click in the account summary posts an AccountRefreshEvent.
	 */
	public void onEventMainThread(AccountRefreshEvent e) {
		refreshData();
	}

	/**
	 * An equity account leads to mode 0 and a derivative account to mode 1. Any other account only
	 * hides all three loading indicators.
	 */
	public final void refreshData() {
		AccountInfo info = portfolio.getDefaultInstrument();
		selectedCode = info.accountNo;
		if (info.isEquityMarket()) { // Equity
			if(!loading) {
				((DealsumEQList) equityList.getTag()).showLoading();
			}

			showMode(0);
		} else if (info.isDerivativeMarket()) {
			if (!loading) {
				((DealsumDVList) derivativeList.getTag()).showLoading();
			}
			showMode(1);
		} else {
			refreshEquityList();
			refreshDerivativeList();
			refreshAccountSummary();
		}
		loading = false;
	}

	/**
	 * Choices for the settlement-date dialog. The dialog opens only when this list holds two or
	 * more entries.
	 */
	public ArrayList settleDates = new ArrayList<>();
	public String settleDate = "";

	/**
	 * Resets the static lists on every inflate. totalSummary is marked loaded with an empty
	 * DealSummaryTotal, so updateEquityView can read its fee fields before any result arrives.
	 */
	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
      System.currentTimeMillis();
      View view = inflater.inflate(R.layout.fm_pf_dealsum, container, false);
      this.unbinder = ButterKnife.bind(this, view);
      equityItems = new ArrayList();
      totalSummary = new StatementFormats();
      totalSummary.loaded = true;
      totalSummary.reportData = new DealSummaryTotal();
      derivativeItems = new ArrayList();

      DealsumEQList dealsumeqlist = new DealsumEQList(this.getActivity(), this.equityList);
      equityList.setTag(dealsumeqlist);
      DealsumDVList dealsumdvlist = new DealsumDVList(this.getActivity(), this.derivativeList);
      derivativeList.setTag(dealsumdvlist);
      this.settleDates = new ArrayList();
      DealsumACSumList dealsumacsumlist = new DealsumACSumList(this.accountList);
      accountList.setTag(dealsumacsumlist);
      this.equityListView = equityList.findViewById(R.id.listView);
      this.listViews.add(this.equityListView);
      this.derivativeListView = derivativeList.findViewById(R.id.listView);
      this.listViews.add(this.derivativeListView);
      this.accountListView = accountList.findViewById(R.id.listView);
      this.listViews.add(this.accountListView);
      // Each listener captures its own list view, disables it while refreshing, and reloads
      // whichever page inSummary selects.
      Iterator iterator = this.listViews.iterator();

      while (iterator.hasNext()) {
         final RefreshListView listView = (RefreshListView) iterator.next();
         listView.setRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshListView refreshlistview) {
               listView.setEnabled(false);
               if (inSummary) {
                  summaryMode();
               } else {
                  mainMode();
               }
            }
         });
      }

      return view;
   }

	@Override public final void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * setItems needs an array, so the dates are copied into one. A pick stores the date and reruns
	 * switchMode for the current mode with that date.
	 */
	@OnClick(R.id.settlement_date)
	public void settleDateChooser() {
		int size = settleDates.size();
		if(size <= 1)
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final String[] dates = new String[size];
		Iterator<String> iterator = settleDates.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			dates[i++] = iterator.next();
		}
		builder.setCancelable(true);
		builder.setPositiveButton(getString(R.string.cancel), null);
		builder.setTitle(getString(R.string.settlement_date));
		builder.setItems(dates, new DialogInterface.OnClickListener() {
			public final void onClick(DialogInterface dialog, int pos) {
				settleDate = dates[pos];
				if (mode == 0) {
					switchMode(0, settleDate);				
				} else if (mode == 1) {
					switchMode(1, settleDate);
				}				
			}
		});
		builder.show().setCanceledOnTouchOutside(true);
	}

	/**
	 * Only equity mode turns an empty date into "All"; derivative mode passes the date through as
	 * it is.
	 */
	public final void showMode(int i) {
		if (i == 0 && settleDate.isEmpty())
			settleDate = "All";
		switchMode(i, settleDate);
	}

	/**
	 * The needsRefresh block still sees the previous mode, because mode is assigned after it. For
	 * example, with mode 0 and a call with i = 1, the equity list is redrawn with an empty date
	 * and shows loading.
	 */
	public final void switchMode(final int i, final String settlementDate) {
		inSummary = false;
		if (needsRefresh) {
			needsRefresh = false;

			if (mode == 1) {
				updateDerivativeView("", derivativeItems);
				((DealsumDVList) derivativeList.getTag()).showLoading();
			} else if (mode == 0) {
				updateEquityView(equityItems,totalSummary,"");
				((DealsumEQList) equityList.getTag()).showLoading();
			}
		}

		mode = i;
		summaryLabel.setVisibility(View.VISIBLE);
		backLabel.setVisibility(View.INVISIBLE);
		if (i == 1) {
			DerivativesAccountInfo deriv = null;
			if (!selectedCode.equals(""))
				deriv = portfolio.getSymbolInfo(selectedCode);
			flipper.setDisplayedChild(1);
			// With no default account number yet, no request is sent; a task built on this
			// fragment is posted 200 ms later instead.
			if (portfolio.getDefaultInstrument().accountNo.equals("")) {
				handler.postDelayed(new OrderForm(this), 200);
			} else {
				// fetch derivative deal sum
				if (deriv == null && portfolio.indexList.size() != 0)
					deriv = portfolio.indexList.get(0);
				// If selectedCode matched no account, the first one in the list is used. With an
				// empty list, nothing is requested.
				if (deriv != null) {
					// Earlier requests are cancelled first, so a late reply for another account is
					// dropped.
					cancelPendingRequests();
					((RealtimeDispatcher) eventBus.helper).publishEvent(new com.bumptech.glide.manager.f_2());

					final DerivativesAccountInfo finalDeriv = deriv;
					ApiRequest derivRequest = ApiRequestFactory.selectEndpoints(finalDeriv).dealSummaryRequest(finalDeriv);

					// The tag is recorded before dispatch, so a cancel right afterwards also
					// covers this request.
					pendingRequests.add(derivRequest.tag);

					((RealtimeDispatcher) eventBus.helper).dispatchAsync(derivRequest, new DerivativeDealCallback(this, derivRequest, finalDeriv, settlementDate));
				}
			}
		} else if (i == 0) {
			AccountEquityInfo equity = null;
			if (!selectedCode.equals(""))
				equity = portfolio.getFutureInfo(selectedCode);
			flipper.setDisplayedChild(0);
			if (portfolio.getDefaultInstrument().accountNo.equals("")) {

				handler.postDelayed(new EquityRetryTask(this), 200);
			} else {
				// fetch equity deal sum
				if (equity == null && portfolio.futureList.size() != 0)
					equity = portfolio.futureList.get(0);
				// Same fallback as the derivative branch: first equity account, or no request at
				// all.
				if (equity != null) {

					cancelPendingRequests();
					((RealtimeDispatcher) eventBus.helper).publishEvent(new com.bumptech.glide.manager.f_2());

					final AccountEquityInfo finalEquity = equity;
					ApiRequest dealRequest = ApiRequestFactory.buildDealSummaryRequest(finalEquity);

					pendingRequests.add(dealRequest.tag);

					((RealtimeDispatcher) eventBus.helper).dispatchAsync(dealRequest, new EquityDealCallback(this, dealRequest, finalEquity, settlementDate));
				}
			}			
		}
	}

	/**
	 * Fee and net amounts get a leading "+" only when positive. For 12.5 the text is "+" followed
	 * by PRICE_FORMAT's rendering; zero and negative values get no added sign.
	 */
	public final void updateEquityView(List<StatementFormats> items, StatementFormats total, final String settleDate) {
		settlementDate.setText(settleDate);
		DealsumEQList holder = (DealsumEQList) equityList.getTag();
		SummaryAdapter adapter = holder.adapter;
		adapter.setItems(items);
		if (total.loaded) {
			double feeAmt = total.reportData.accountFee;
			String feeAmtText = (feeAmt > 0 ? "+" : "") + StatementFormats.PRICE_FORMAT.format(feeAmt);
			holder.accountFeeView.setText(feeAmtText);

			double netPaid = total.reportData.netPaidReceived;
			String netPaidText = (netPaid > 0 ? "+" : "") + StatementFormats.PRICE_FORMAT.format(netPaid);
			holder.netPaidReceivedView.setText(netPaidText);
		}
		adapter.notifyDataSetChanged();
		equityListView.onRefreshComplete();
		// Hides the equity loading indicator once the list is filled.
		refreshEquityList();
	}

	/**
	 * The adapter's own list is cleared and refilled, so the adapter keeps the same list object.
	 * The footer shows the sum of closePrice; for example, 1.5 and 2.0 give 3.5.
	 */
	public final void updateDerivativeView(String settleDate, List<ViewFormats> items) {
		settlementDate.setText(settleDate);
		DealsumDVList holder = (DealsumDVList) derivativeList.getTag();
		CategoryAdapter adapter = holder.adapter;
		List currentItems = adapter.items;
		currentItems.clear();
		currentItems.addAll(items);
		double totalAmount = 0;
		for (ViewFormats s : items) {
			totalAmount += s.orderInfo.closePrice;
		}
		((TextView) holder.totalFooter.findViewById(R.id.total_dv)).setText(ViewFormats.PRICE_FORMAT.format(totalAmount));
		adapter.notifyDataSetChanged();
		derivativeListView.onRefreshComplete();
		refreshDerivativeList();
	}

	/**
	 * Errors are swallowed, so a missing or wrong tag leaves the indicator as it is instead of
	 * throwing.
	 */
	public final void refreshEquityList() {
		try {
			((DealsumEQList) equityList.getTag()).hideLoading();
		} catch (Exception e) {}
	}

	public final void refreshDerivativeList() {
		try {
			((DealsumDVList) derivativeList.getTag()).hideLoading();
		} catch (Exception e) {}
	}

	public final void refreshAccountSummary() {
		try {
			((DealsumACSumList) accountList.getTag()).hideLoading();
		} catch (Exception e) {}
	}

	/**
	 * Used by the back label and by pull-to-refresh outside the summary; it reloads the current
	 * mode.
	 */
	@OnClick(R.id.back_label)
	public final void mainMode() {
		showMode(mode);
	}

	/**
	 * inSummary keeps pull-to-refresh on this page until switchMode clears it.
	 */
	@OnClick(R.id.summary_label)
	public final void summaryMode() {
		inSummary = true;
		summaryLabel.setVisibility(View.INVISIBLE);
		backLabel.setVisibility(View.VISIBLE);
		flipper.setDisplayedChild(2);

		// fetch all accounts
		cancelPendingRequests();
		((RealtimeDispatcher) eventBus.helper).publishEvent(new com.bumptech.glide.manager.f_2());

		// For example, 2 equity accounts and 1 derivative account give 3.
		pendingCount = portfolio.futureList.size() + portfolio.indexList.size();
		equitySummaries.clear();
		derivativeSummaries.clear();
		// With no accounts, the list is built at once with only header and total rows, and a
		// follow-up task is posted 200 ms later.
		if (pendingCount == 0) {
			buildAccountSummary();
			handler.postDelayed(new SummaryRefreshTask(this), 200);
		} else {
			// Fetch equity dealsum
			if (portfolio.futureList.size() != 0) {
				for (final AccountEquityInfo equity : portfolio.futureList) {
					final ApiRequest dealRequest = ApiRequestFactory.buildDealSummaryRequest(equity);
					pendingRequests.add(dealRequest.tag);
					((RealtimeDispatcher) eventBus.helper).dispatchAsync(dealRequest, new EquitySummaryCallback(this, dealRequest, equity));
				}
			}
			// Fetch derivative dealsum
			if (portfolio.indexList.size() != 0) {
				for (final DerivativesAccountInfo deriv : portfolio.indexList) {
					final ApiRequest derivRequest = ApiRequestFactory.selectEndpoints(deriv).dealSummaryRequest(deriv);
					pendingRequests.add(derivRequest.tag);
					((RealtimeDispatcher) eventBus.helper).dispatchAsync(derivRequest, new DerivativeSummaryCallback(this, derivRequest, deriv));
				}	
			}
		}
	}


	/**
	 * Per-account rows, cleared by summaryMode before its requests go out.
	 */
	public final ArrayList equitySummaries = new ArrayList<>();
	public final ArrayList derivativeSummaries = new ArrayList<>();

	/**
	 * Row order is HEADER, equity rows, equity subtotal, the TOTAL marker, derivative rows, then
	 * derivative subtotal.
	 */
	public final void buildAccountSummary() {
		ArrayList accountSummaries = new ArrayList<>();
		accountSummaries.add(DealSummaryHolder.HEADER);
		accountSummaries.addAll(equitySummaries);
		DealSummaryHolder tracker = new DealSummaryHolder();
		DealSummaryTotal mutualFundSubTotal = new DealSummaryTotal();
		mutualFundSubTotal.name = "_TOTAL";
		double amount = Double.NaN;
		// The equity subtotal stays NaN when there are no equity rows; otherwise it is the sum of
		// getBid, so bids of 100 and -40 give 60. The derivative subtotal is always NaN.
		if (equitySummaries != null && equitySummaries.size() != 0) {
			amount = 0.0;
			for (DealSummaryHolder summary : (ArrayList<DealSummaryHolder>) equitySummaries) {
				amount += summary.dealSummary.getBid();
			}
		}
		mutualFundSubTotal.netPaidReceived = amount;
		tracker.total = true;
		tracker.active = true;
		tracker.dealSummary = mutualFundSubTotal;
		accountSummaries.add(tracker);
		accountSummaries.add(DealSummaryHolder.TOTAL);
		// add Deriv
		accountSummaries.addAll(derivativeSummaries);

		DealSummaryHolder derivSubTotal = new DealSummaryHolder();
		DvDealSummary accDerivRecord = new DvDealSummary();
		accDerivRecord.seriesId = "_TOTAL";
		accDerivRecord.amount = Double.NaN;
		derivSubTotal.total = true;
		derivSubTotal.pending = true;
		derivSubTotal.dealSummary = accDerivRecord;
		accountSummaries.add(derivSubTotal);

		final DealsumACSumList holder = (DealsumACSumList) accountList.getTag();
		SummaryAdapter adapter = holder.adapter;
		adapter.setItems(accountSummaries);

		adapter.notifyDataSetChanged();
		// needsRefresh is set even for header and total rows, which are then ignored. active rows
		// open as equity ("E") and pending rows as derivative ("D").
		holder.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DealSummaryHolder tracker = (DealSummaryHolder) holder.adapter.items.get(position);
				needsRefresh = true;
				if (tracker.header || tracker.total) {
					return;
				}
				selectedCode = tracker.dealSummary.getCode();
				if(tracker.active) { // Equity
					// A code such as "CODE (D1)" splits into selectedCode "CODE" and settleDate
					// "D1".
					if (selectedCode.contains(" ")) {
						String cp[] = selectedCode.split(" ");
						selectedCode = cp[0].trim();
						settleDate = cp[1].replace("(", "").replace(")", "").trim();
						settlementDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					final AccountInfo accInfo = new AccountInfo(selectedCode, "E");
					// The posted AccountRefreshEvent is answered by onEventMainThread with
					// refreshData.
					SharedState.session.setSelected(accInfo);
					((RealtimeDispatcher) SharedState.environment.helper).post(new AccountRefreshEvent());
				} else if(tracker.pending) { // Derivatives
					if (selectedCode.contains(" ")) {
						String cp[] = selectedCode.split(" ");
						selectedCode = cp[0].trim();
						settleDate = cp[1].replace("(", "").replace(")", "").trim();
						settlementDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					final AccountInfo accInfo = new AccountInfo(selectedCode, "D");
					SharedState.session.setSelected(accInfo);
					((RealtimeDispatcher) SharedState.environment.helper).post(new AccountRefreshEvent());
				}
			}
		});
		refreshAccountSummary();
		accountListView.onRefreshComplete();
		// Requests still pending are cancelled once the list is built.
		cancelPendingRequests();
		((RealtimeDispatcher) eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
	}
}
