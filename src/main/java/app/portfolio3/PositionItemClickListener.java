/*
 * Reacts to a tap on a row of the deal-summary list by selecting that row's account in the shared
 * session and publishing an AccountSelectedEvent. Header and total rows are ignored. An active row
 * selects the account with type "E" and a pending row with type "D". The row's code may also carry
 * a settlement value in parentheses.
 */
package app.portfolio3;

import android.view.View;
import android.widget.AdapterView;

import app.account4.AccountInfo;
import app.event.AccountSelectedEvent;
import app.event.SharedState;
import app.message.RealtimeDispatcher;
import app.orderview.PortfolioListViewHolder;
import app.pin.DealSummaryHolder;

public final class PositionItemClickListener implements AdapterView.OnItemClickListener {
    public final DealSumFragment holder;
    public final PortfolioListViewHolder adapter;

    public PositionItemClickListener(DealSumFragment fragment, PortfolioListViewHolder portfolioListViewHolder) {
        this.holder = fragment;
        this.adapter = portfolioListViewHolder;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        DealSummaryHolder dealSummaryHolder = (DealSummaryHolder) this.adapter.adapter.items.get(i);
        DealSumFragment dealSumFragment = this.holder;
        // Set before the header/total check, so taps on those rows also mark the fragment as
        // having pending data.
        dealSumFragment.hasPendingData = true;
        if (dealSummaryHolder.header || dealSummaryHolder.total) {
            return;
        }
        // selectedAccount is static and is overwritten even for rows that are neither active nor
        // pending; such rows then publish nothing.
        DealSumFragment.selectedAccount = dealSummaryHolder.dealSummary.getCode();
        if (dealSummaryHolder.active) {
            // A code with a space is split into account and settlement, so "A1 (X)" gives account
            // "A1" and settlement "X"; only the first two parts are used, and both date labels
            // lose their drawables.
            if (DealSumFragment.selectedAccount.contains(" ")) {
                String[] split = DealSumFragment.selectedAccount.split(" ");
                DealSumFragment.selectedAccount = split[0].trim();
                dealSumFragment.selectedSettlement = split[1].replace("(", "").replace(")", "").trim();
                dealSumFragment.equityDateLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                dealSumFragment.derivDateLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // "E" is used for active rows; the pending branch below repeats the same steps with
            // "D".
            AccountInfo accountInfo = new AccountInfo(DealSumFragment.selectedAccount, "E");
            SharedState.session.setSelected(accountInfo);
            ((RealtimeDispatcher) SharedState.environment.helper).publishEvent(new AccountSelectedEvent());
        } else if (dealSummaryHolder.pending) {
            if (DealSumFragment.selectedAccount.contains(" ")) {
                String[] split2 = DealSumFragment.selectedAccount.split(" ");
                DealSumFragment.selectedAccount = split2[0].trim();
                dealSumFragment.selectedSettlement = split2[1].replace("(", "").replace(")", "").trim();
                dealSumFragment.equityDateLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                dealSumFragment.derivDateLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            AccountInfo accountInfo2 = new AccountInfo(DealSumFragment.selectedAccount, "D");
            SharedState.session.setSelected(accountInfo2);
            ((RealtimeDispatcher) SharedState.environment.helper).publishEvent(new AccountSelectedEvent());
        }
    }
}
