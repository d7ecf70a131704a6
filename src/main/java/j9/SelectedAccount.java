package j9;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import order.condition2.ConditionalOrder;

/**
 * The user's DCA plans, one group per account, with the symbols that already have an active plan
 * on the current and on the other accounts.
 */
public class SelectedAccount implements Serializable {
    private ArrayList<OrderGroup> groups;
    private ArrayList<String> currentAccActivePolicies;
    private ArrayList<String> otherAccActivePolicies;

    /**
     * Fills this from the gateway's list of one account's plans: one group for that account, and
     * the symbols of its cancellable plans as the current account's active ones.
     */
    public void fill(String accountNo, List<ConditionalOrder> orders) {
        ArrayList<OrderItem> items = new ArrayList<>();
        currentAccActivePolicies = new ArrayList<>();
        otherAccActivePolicies = new ArrayList<>();
        for (ConditionalOrder order : orders) {
            items.add(new OrderItem(order));
            if (order.isCanCancel()) {
                currentAccActivePolicies.add(order.getSymbol());
            }
        }
        groups = new ArrayList<>();
        groups.add(new OrderGroup(accountNo, items));
    }

    public ArrayList<OrderGroup> getGroups() {
        return groups;
    }

    public ArrayList<String> getCurrentAccActivePolicies() {
        return currentAccActivePolicies;
    }

    public ArrayList<String> getOtherAccActivePolicies() {
        return otherAccActivePolicies;
    }
}
