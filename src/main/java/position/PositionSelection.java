package position;

import java.util.ArrayList;
import java.util.List;

import app.common.PayoffItem;
import app.marketdata.OrderFormMapper;
import app.model.PositionOrder;

import payoffmodel.PayoffSymbolItem;

/**
 * The payoff chart's rows as last drawn, shared between the chart list and the drawn chart: id is
 * the underlying and positions holds every row with its type and whether it is chosen.
 */
public final class PositionSelection {
    public static PositionSelection instance;

    public String id;

    public List<PayoffSymbolItem> positions = new ArrayList<>();

    /** mask is the decompiled default-arguments mask; every field takes its default. */
    public PositionSelection(int mask) {
    }

    /** The chosen rows as orders for the payoff request, in list order. */
    public final List<PositionOrder> filterSelected(List<PayoffSymbolItem> rows) {
        ArrayList<PayoffSymbolItem> chosen = new ArrayList<>();
        for (PayoffSymbolItem row : rows) {
            if (row.selected) {
                chosen.add(row);
            }
        }
        return toOrders(chosen);
    }

    /** Rows of the given kind ("Sim" or not), chosen or not, as orders. */
    public final List<PositionOrder> filterType(List<PayoffSymbolItem> rows, boolean simulated) {
        ArrayList<PayoffSymbolItem> matching = new ArrayList<>();
        for (PayoffSymbolItem row : rows) {
            if ("Sim".equals(row.type) == simulated) {
                matching.add(row);
            }
        }
        return toOrders(matching);
    }

    /** Converts through the shared payoff order mapper, so the fields read as in the app's chart. */
    private static List<PositionOrder> toOrders(List<PayoffSymbolItem> rows) {
        ArrayList<PayoffItem> items = new ArrayList<>();
        for (PayoffSymbolItem row : rows) {
            PayoffItem item = new PayoffItem();
            item.symbol = row.symbol;
            item.side = row.side;
            item.position = row.position;
            item.volume = row.volume;
            item.cost = row.costPrice;
            item.settle = row.settlePrice;
            item.checked = row.selected;
            item.kind = row.type;
            items.add(item);
        }
        return OrderFormMapper.getInstance().convertOrders(items);
    }
}
