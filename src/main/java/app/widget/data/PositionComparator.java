package app.widget.data;

import com.brabetix.r2d2.message.PortfolioPosition;

import java.util.Comparator;

/**
 * Orders positions by symbol, then by nvdrFlag. A null position or null symbol on the left sorts
 * first.
 */
public final class PositionComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        PortfolioPosition a = (PortfolioPosition) lhs;
        PortfolioPosition b = (PortfolioPosition) rhs;
        int ret = (a == null || a.symbol == null) ? -1 : a.symbol.compareTo(b.symbol);
        return ret == 0 ? (a != null && a.nvdrFlag != null ? a.nvdrFlag.compareTo(b.nvdrFlag) : -1) : ret;
    }
}
