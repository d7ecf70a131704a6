/*
 * Handles the asynchronous result of a portfolio query for one account. On a usable response it
 * parses the bytes for the request's account number, keeps the first Portfolio-type entry in the
 * shared PortfolioCache under key, and passes it to the listener. Every outcome, including
 * failures, is delivered through activity.runOnUiThread, so the listener runs on the UI thread.
 */
package app.order6;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.account4.AccountEquityInfo;
import app.alert.TaskDispatcher;
import app.alert.TaskRunnable;
import app.alert.TaskRunnable2;
import app.buysell.BuySellEquityFragment;

import com.brabetix.r2d2.message.QueryResponse;

import java.io.IOException;
import java.util.Iterator;

import ki.d0_2;
import ki.d_2;
import ki.e_2;

public final class PortfolioCallback implements e_2 {
	public final PortfolioCache cache;
	public final Activity activity;
	public final BuySellEquityFragment.PortfolioQueryListener callback;
	public final AccountEquityInfo request;
	public final String key;

	public PortfolioCallback(PortfolioCache cache, FragmentActivity activity, BuySellEquityFragment.PortfolioQueryListener portfolioListener, AccountEquityInfo accountEquityInfo, String key) {
		this.cache = cache;
		this.activity = activity;
		this.callback = portfolioListener;
		this.request = accountEquityInfo;
		this.key = key;
	}

	@Override
	public final void onFailure(d_2 httpCall, IOException iOException) {
		activity.runOnUiThread(new TaskRunnable(callback, httpCall, iOException));
	}

	@Override
	public final void onResponse(d_2 httpCall, d0_2 httpResponse) {
		Activity activity = this.activity;
		PortfolioCache cache = this.cache;
		BuySellEquityFragment.PortfolioQueryListener listener = this.callback;
		try {
			// Reading the bytes sits inside the try, so a failure here, like a parse failure, is
			// reported through TaskRunnable2.
			byte[] bytes = httpResponse.o.f();
			if (httpResponse.x) {
				QueryResponse queryResponse = null;
				String accountNo = this.request.accountNo;
				QueryResponse.QueryType queryType = QueryResponse.QueryType.Portfolio;
				Iterator it = QueryResponse.parse(queryType, accountNo, bytes).iterator();
				while (it.hasNext()) {
					QueryResponse queryResponse2 = (QueryResponse) it.next();
					// Only the first entry of the Portfolio type is kept; later ones are ignored.
					if (queryType == queryResponse2.type) {
						queryResponse = queryResponse2;
						break;
					}
				}
				if (queryResponse != null) {
					// An earlier entry under the same key is replaced, and the cache is written
					// before the listener is scheduled.
					cache.entries.put(key, queryResponse);
					activity.runOnUiThread(new TaskDispatcher(6, listener, queryResponse));
				} else {
					activity.runOnUiThread(new TaskRunnable(5, listener, httpResponse));
				}
			} else {
				activity.runOnUiThread(new TaskRunnable(5, listener, httpResponse));
			}
		} catch (Exception e) {
			activity.runOnUiThread(new TaskRunnable2(4, listener, httpResponse));
		}
	}
}
