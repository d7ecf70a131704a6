/*
 * Lists portfolio consolidation categories, each pairing an English display label with a color
 * resource id, e.g. FUND shows "Funds" in consolidate_fund.
 */
package portfolio.consolidate;

import com.brabetix.streaming.R;

public enum ConsolidateType {
    CASH_BALANCE("Cash Balance", R.color.consolidate_cash),
    EQUITY("Equity", R.color.consolidate_equity),
    DERIVATIVE("Derivatives", R.color.consolidate_derivative),
    FUND("Funds", R.color.consolidate_fund),
    DRX("DRx", R.color.consolidate_drx);

    public  String display;
    public int color;

    ConsolidateType(String display, int color) {
        this.display = display;
        this.color = color;
    }
}
