package table;

import app.table.ListItemText;

/**
 * One value shown in an option summary cell: the number, its text, colour and flash flag, held as
 * the table's ListItemText.
 */
public final class CellValue {
    public final Float value;
    public final String text;
    public final ListItemText item;

    public CellValue(Float value, String text, int color, int flag) {
        this(new ListItemText(value, text, color, flag));
    }

    public CellValue(ListItemText item) {
        this.item = item;
        this.value = item.value;
        this.text = item.text;
    }

    public static CellValue of(ListItemText item) {
        return item == null ? null : new CellValue(item);
    }

    /** The table cell of a primary value and an optional secondary one. */
    public static app.table.CellValue pair(CellValue left, CellValue right) {
        app.table.CellValue cell = new app.table.CellValue();
        cell.primary = left == null ? null : left.item;
        cell.secondary = right == null ? null : right.item;
        return cell;
    }
}
