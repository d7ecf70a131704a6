/*
 * Serializable pair of an equity holding and an untyped item list, both stored as given without
 * copying.
 */
package app.portfolio3;

import app.account4.AccountEquityInfo;

import java.io.Serializable;
import java.util.ArrayList;

public final class HoldingsSnapshot implements Serializable {
    private static final long serialVersionUID = 5924102252263285586L;
    public final AccountEquityInfo holding;
    public final ArrayList items;

    public HoldingsSnapshot(AccountEquityInfo holdingInfo, ArrayList arrayList) {
        this.holding = holdingInfo;
        this.items = arrayList;
    }
}
