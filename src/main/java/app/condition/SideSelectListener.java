/*
 * Click listener for the condition order form: kind 0 navigates back, and any other kind switches
 * the order to the sell side.
 */
package app.condition;

import android.view.View;

import com.brabetix.streaming.R;

import java.util.Iterator;

import app.session2.Session;

public final class SideSelectListener implements View.OnClickListener {
   public final int kind;
    public final ConditionPlaceOrderFragment owner;

    public SideSelectListener(ConditionPlaceOrderFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch(this.kind) {
            case 0:
                // Back: the More tab's menu page.
                this.owner.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
                break;
            default:
                ConditionPlaceOrderFragment fragment = this.owner;
                fragment.hideKeyboardAndDropdown();
                // The sell tab is disabled and the buy tab enabled, so only the other side can be
                // tapped. The side is set to 'S' before updateOrderType or clearAllRows runs, and
                // refreshPriceLabel reads that side when a row looks up its price condition.
                fragment.textSubmit.setBackgroundResource(R.drawable.bs_sell_button);
                fragment.tabBuy.setEnabled(true);
                fragment.tabSell.setEnabled(false);
                fragment.orderState.side = 'S';
                fragment.priceDialog.setCurrentSide(1);
                // Condition type 0 keeps the rows and updates the order type; any other type
                // clears all rows.
                if (fragment.orderState.conditionType == 0) {
                    fragment.updateOrderType();
                    Iterator<ConditionRow> iterator = fragment.conditionRows.rows.iterator();

                    while(iterator.hasNext()) {
                        ConditionRow row = iterator.next();
                        row.getClass();
                    }
                } else {
                    fragment.clearAllRows();
                }
        }

    }
}
