package order;

import j9.SelectedAccount;

/** The DCA plans of the user's accounts as the DCA screen receives them. */
public class DcaOrderData extends SelectedAccount {
}
