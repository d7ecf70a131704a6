package io.sentry.util;

import android.util.Pair;

import app.account4.AccountEquityInfo;
import app.buysell.BuySellEquityFragment;

import com.brabetix.streaming.view.WireFrameTab;

/**
 * The equity form's sell-type tab listener, under the shrunk name the form calls. A chosen tab is
 * saved for the account as Pair(accountNo, index) under "sellType", which loadSellType reads
 * back, and the held volume is fetched again for the new sell type.
 */
public final class p_2 implements WireFrameTab.OnTabSelectedListener {
    public final BuySellEquityFragment fragment;
    public final AccountEquityInfo account;

    public p_2(BuySellEquityFragment fragment, AccountEquityInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.sellTypePrefs.saveObject(new Pair<>(account.accountNo, position), "sellType");
        fragment.fetchSymbolInfo(true);
    }
}
