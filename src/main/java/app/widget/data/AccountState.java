/*
 * Holds the widget's last loaded account data in one shared, lazily created instance: login
 * record, selected account and sub-account, summaries, holdings or positions, favorites, market
 * mode and a profit percentage. WidgetDataLoader clears and refills these public fields on each
 * refresh.
 */
package app.widget.data;

import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import com.brabetix.r2d2.message.AccountSummary;
import com.brabetix.r2d2.message.OrderRecord;

import java.util.ArrayList;

public final class AccountState {
    public com.brabetix.r2d2.message.AccountInfo accountDetail;
    public AccountSummary accountInfo;
    public OrderRecord loginInfo;
    public int maxRetries;
    public ArrayList holdings;
    public ArrayList<FavoriteItem> items;
    public ArrayList favoriteResult;
    public String marketMode;
    public AccountEquityInfo selectedSubAccount;
    public AccountInfo selectedAccount;
    public double profitPercent;
    public ArrayList positions;
    public static AccountState instance;

    /**
     * The first call creates the instance with profitPercent 0.0 and maxRetries 1. Later calls
     * return that same object.
     */
    public static AccountState getInstance() {
        if (instance == null) {
            AccountState state = new AccountState();
            state.profitPercent = 0.0;
            state.maxRetries = 1;
            instance = state;
        }
        return instance;
    }
}
