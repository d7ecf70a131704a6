package j9;

import java.io.Serializable;
import java.util.ArrayList;

/** The DCA plans of one account. */
public class OrderGroup implements Serializable {
    private String accountNo;
    private ArrayList<OrderItem> items;

    public OrderGroup(String accountNo, ArrayList<OrderItem> items) {
        this.accountNo = accountNo;
        this.items = items;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }
}
