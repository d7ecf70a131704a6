/*
 * Pull-to-refresh listener for the portfolio ports fragment. On each pull it flags the fragment,
 * disables the list and reloads data that matches the current view mode and product filter.
 * Account info is looked up in the session by the default instrument's account number. If that
 * lookup returns null, nothing is loaded; instead, a task holding the list view is posted after
 * 200 ms.
 */
package app.portfolio3;

import android.os.Handler;

import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import androidx.core.content.ContextCompat;
import app.session2.Session;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.brabetix.streaming.view.listview.RefreshListView.RefreshListener;

public final class PullToRefreshHandler
    implements RefreshListener
{
    public final PortfolioPortsFragment fragment;
    public final RefreshListView listView;
    public final Session repository;

    public PullToRefreshHandler(PortfolioPortsFragment paramPortfolioPortsFragment, RefreshListView paramRefreshListView, Session paramSession)
    {
        fragment = paramPortfolioPortsFragment;
        listView = paramRefreshListView;
        repository = paramSession;
    }

    @Override
    public final void onRefresh(RefreshListView paramRefreshListView)
    {
        PortfolioPortsFragment fragment = this.fragment;
        Handler handler = fragment.mainHandler;
        fragment.skipReloadRequested = true;
        // The list is disabled before any branch runs. In the failed-lookup branches, the list
        // view is handed to the delayed task posted below.
        listView.setEnabled(false);

        // Summary mode reloads without looking up an account.
        if (fragment.currentMode == PortfolioPortsFragment.ViewMode.SUMMARY)
        {
            fragment.loadSummaryData();
        }
        else
        {
            // getDefaultInstrument must return a non-null account, because its accountNo is read
            // without a check.
            AccountInfo accountInfo = repository.getDefaultInstrument();
            // The EQ filter uses getFutureInfo and loads holdings. Every other filter uses
            // getSymbolInfo and loads ports.
            if (fragment.productFilter == PortfolioPortsFragment.ProductFilter.EQ)
            {
                AccountEquityInfo accountEquityInfo = repository.getFutureInfo(accountInfo.accountNo);
                if (accountEquityInfo == null)
                {
                    handler.postDelayed(new com.google.android.material.timepicker.e_2(listView, 7), 200L);
                }
                else
                {
                    fragment.loadPortfolioHoldings(accountEquityInfo);
                }
            }
            else
            {
                DerivativesAccountInfo derivativesAccountInfo = repository.getSymbolInfo(accountInfo.accountNo);
                if (derivativesAccountInfo == null)
                {
                    handler.postDelayed(new com.google.android.material.timepicker.e_2(listView, 7), 200L);
                }
                else
                {
                    fragment.loadPortfolioPorts(derivativesAccountInfo);
                }

            }
        }

        // The expand icon is reset on every refresh, whichever branch ran.
        fragment.detailExpand.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_expand));
    }

}
