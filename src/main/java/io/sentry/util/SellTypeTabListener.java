package io.sentry.util;

import android.util.Pair;

import app.account4.AccountEquityInfo;
import app.buysell.BuySellEquityFragment;

import com.brabetix.streaming.view.WireFrameTab;

/**
 * The equity form's sell-type tab listener. A chosen tab is
 * saved for the account as Pair(accountNo, index) under "sellType", which loadSellType reads
 * back, and the held volume is fetched again for the new sell type.
 */
public final class SellTypeTabListener implements WireFrameTab.OnTabSelectedListener {
    public final BuySellEquityFragment fragment;
    public final AccountEquityInfo account;

    public SellTypeTabListener(BuySellEquityFragment fragment, AccountEquityInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.sellTypePrefs.saveObject(new Pair<>(account.accountNo, position), "sellType");
        fragment.fetchSymbolInfo(true);
    }
}
