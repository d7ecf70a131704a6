/*
 * Supplies the three DCA tabs of a view pager and remembers the live fragments on the first two
 * tabs so other code can reach them. createFragment builds each tab with the session's
 * morePosition value and its own position as arguments, instantiateItem captures the fragment the
 * pager actually shows, and destroyItem drops that reference again. addSymbol works only while the
 * first tab's fragment is held: it checks a typed symbol against the tradable stock list, the
 * policy limit and existing symbols before appending a new row.
 */
package app.dca.status;

import android.view.ViewGroup;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.backtest.DcaBacktestFragment;
import app.backtest.DcaOrderFragment2;
import app.backtest.DcaOrderStatusFragment;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import app.tabs.TabPagerAdapter;

import com.brabetix.streaming.moremenu.dca.presenter.DcaOrdersHolder;
import com.brabetix.streaming.moremenu.model.PagedState;

import java.util.ArrayList;
import java.util.Iterator;

import account.data.StockSummary;
import trade.policy.PolicyOverview;

public final class DcaTabAdapter extends TabPagerAdapter {
    /**
     * Its length is the page count, so it must be set before the pager asks for pages; positions
     * beyond 2 get no fragment from createFragment.
     */
    public String[] tabTitles;
    public DcaOrderFragment2 symbolFragment;
    public DcaOrderStatusFragment orderFragment;

    @Override
    public final void destroyItem(ViewGroup viewPager, int i, Object obj) {
        super.destroyItem(viewPager, i, obj);
        // Only positions 0 and 1 keep a reference, so any other position needs no clean-up.
        if (i != 0) {
            if (i != 1) {
                return;
            }
            this.orderFragment= null;
            return;
        }
        this.symbolFragment= null;
    }

    @Override
    public final int getCount() {
        return this.tabTitles.length;
    }

    @Override
    public final String getPageTitle(int i) {
        return this.tabTitles[i];
    }

    public DcaTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int i) {
        // The base call may hand back a fragment the manager already had, so the reference is
        // taken here rather than in createFragment; it is kept only when type and position agree.
        Fragment tableAdapter = (Fragment) super.instantiateItem(viewPager, i);
        if (tableAdapter instanceof DcaOrderFragment2 && i == 0) {
            symbolFragment= (DcaOrderFragment2) tableAdapter;
            return tableAdapter;
        }
        if (tableAdapter instanceof DcaOrderStatusFragment && i == 1) {
            orderFragment= (DcaOrderStatusFragment) tableAdapter;
        }
        return tableAdapter;
    }

    @Override
    public final Fragment createFragment(int i) {
        if (i == 0) {
            // Every tab gets the same tabIndex, read when the fragment is created, and a
            // subtabIndex equal to its pager position.
            int orderTabIndex = Session.getInstance().searchHistory.menuConfig.morePosition;
            Fragment fragment = new DcaOrderFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", orderTabIndex);
            bundle.putInt("subtabIndex", 0);
            fragment.setArguments(bundle);
            return fragment;
        } else if (i == 1) {
            int tabIndex = Session.getInstance().searchHistory.menuConfig.morePosition;
            Fragment fragment = new DcaOrderStatusFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", tabIndex);
            bundle.putInt("subtabIndex", 1);
            fragment.setArguments(bundle);
            return fragment;
        } else if (i != 2) {
            return null;
        } else {
            int tabIndex = Session.getInstance().searchHistory.menuConfig.morePosition;
            Fragment fragment = new DcaBacktestFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", tabIndex);
            bundle.putInt("subtabIndex", 2);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public final void addSymbol(String str) {
        DcaOrderFragment2 fragment = this.symbolFragment;
        if (fragment != null) {
            final ResultHandler dcaOrdersHandler = fragment.store;
            final PolicyOverview pendingRequest = fragment.pendingRequest;
            // Nothing happens if the fragment has no pending request or either policy list is
            // missing.
            if (pendingRequest != null && pendingRequest.getCurrentAccActivePolicies() != null && pendingRequest.getOtherAccActivePolicies() != null) {
                // Collects every symbol already in use: active policies on the current and other
                // accounts plus rows already in the fragment's list; each entry is read as a
                // String in the duplicate check below.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(pendingRequest.getCurrentAccActivePolicies());
                arrayList.addAll(pendingRequest.getOtherAccActivePolicies());
                Iterator it = fragment.symbols.iterator();
                while (it.hasNext()) {
                    arrayList.add(((com.brabetix.streaming.moremenu.model.PagedState) it.next()).getSymbol());
                }
                Iterator navigator2 = fragment.navigator.getStocks().iterator();
                StockSummary stockSummary = null;
                while (true) {
                    if (!navigator2.hasNext()) {
                        break;
                    }
                    StockSummary stockSummary2 = (StockSummary) navigator2.next();
                    // The tradable lookup is an exact, case-sensitive match, while the duplicate
                    // check below ignores case.
                    if (str.equals(stockSummary2.getSymbol())) {
                        stockSummary = stockSummary2;

                        break;
                    }
                }

                // Checks run in this order, so an untradable symbol reports that error even when
                // the limit is also reached.
                if (stockSummary == null) {
                    androidx.activity.UiText.showError("This symbol is not allowed to trade.", (RealtimeDispatcher) dcaOrdersHandler.helper);
                    return;
                } else if (arrayList.size() >= fragment.navigator.getMaximumPolicies()) {
                    androidx.activity.UiText.showError("DCA order(s) reach limit number of symbol.", (RealtimeDispatcher) dcaOrdersHandler.helper);
                    return;
                } else {
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        if (str.equalsIgnoreCase((String) it3.next())) {
                            androidx.activity.UiText.showError("The symbol has been in the list or DCA order(s).", (RealtimeDispatcher) dcaOrdersHandler.helper);
                            return;
                        }
                    }
                    DcaOrdersHolder orderPresenter = fragment.orderPresenter;
                    ArrayList arrayList2 = fragment.symbols;
                    // The new row copies five fields from the tradable stock entry, and the whole
                    // list is handed back for rendering.
                    StockSummary stockSummary3 = new PagedState();
                    stockSummary3.setCapitalGain1Y(stockSummary.getCapitalGain1Y());
                    stockSummary3.setAvg52w(stockSummary.getAvg52w());
                    stockSummary3.setSymbol(stockSummary.getSymbol());
                    stockSummary3.setDividend1Y(stockSummary.getDividend1Y());
                    stockSummary3.setPercentWin(stockSummary.getPercentWin());
                    arrayList2.add(stockSummary3);
                    orderPresenter.view.renderSymbolRows(arrayList2);
                    return;
                }
            }
        }
    }
}
