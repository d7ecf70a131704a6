/*
 * Orders symbol-selector rows for a header-click sort, by symbol text or by one numeric detail,
 * ascending when the direction is 1 and descending otherwise.
 */
package app.dca.status;

import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;

import java.util.Comparator;

public final class ColumnComparator implements Comparator {
    public final int subtabIndex;
    public final int index;

    /**
     * The first argument is stored as the column (subtabIndex), the second as the direction
     * (index).
     */
    public ColumnComparator(int index, int subtabIndex) {
        this.subtabIndex = index;
        this.index= subtabIndex;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        DCASymbolSelectorActivity.SymbolItem loanA = (DCASymbolSelectorActivity.SymbolItem) obj;
        DCASymbolSelectorActivity.SymbolItem loanB = (DCASymbolSelectorActivity.SymbolItem) obj2;


        // column -1 is the symbol column
        if (subtabIndex == -1) {
            String a = loanA.symbol;
            String b = loanB.symbol;
            if (index == 1) {
                return a.compareTo(b);
            }
            return b.compareTo(a);
        }
        double a = Double.valueOf((String) loanA.details.get(subtabIndex)).doubleValue();
        double b = Double.valueOf((String) loanB.details.get(subtabIndex)).doubleValue();
        if (index == 1) {
            // Scaling by 1000 before the int cast keeps small gaps: 1.25 versus 1.2 gives 50,
            // while gaps under 0.001 give 0 and tie.
            return (int) ((a - b) * 1000.0d);
        }
        return (int) ((b - a) * 1000.0d);
    }
}
