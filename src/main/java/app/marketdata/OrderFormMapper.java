/*
 * Converts PayoffItem entries into PositionOrder objects through a lazily created shared instance,
 * whose useAltPrice flag chooses between the settle and cost strings as the order price. Side,
 * position and kind words are turned into order codes or labels, and unknown sides and kinds pass
 * through unchanged.
 */
package app.marketdata;

import app.common.PayoffItem;
import app.model.PositionOrder;

import java.util.ArrayList;
import java.util.List;

public final class OrderFormMapper {
  public static OrderFormMapper instance;

  public String name;

  public ArrayList rows;

  public ArrayList list;

  public ArrayList items;

  public boolean useAltPrice;

  /**
   * Creates the instance on the first call with useAltPrice false; later getInstance calls return
   * that same object, so a flag change made through it is seen by them.
   */
  public static OrderFormMapper getInstance() {
    if (instance == null) {
      OrderFormMapper orderFormMapper = new OrderFormMapper();
      orderFormMapper.useAltPrice = false;
      instance = orderFormMapper;
    }
    return instance;
  }

  public final ArrayList<PositionOrder> convertOrders(List<PayoffItem> payoffItems) {
    ArrayList<PositionOrder> orders = new ArrayList<>();

    for (PayoffItem payoffItem : payoffItems) {
      final var positionOrder = new PositionOrder();

      // Map Symbol
      positionOrder.symbol = payoffItem.symbol;

      // Map Price
      if (useAltPrice) {
        // Commas are stripped before parsing, so "1,234.5" becomes 1234.5. A non-numeric price or
        // volume string throws NumberFormatException and aborts the whole conversion.
        positionOrder.selectedPrice = Double.parseDouble(payoffItem.settle.replace(",", ""));
      } else {
        positionOrder.selectedPrice = Double.parseDouble(payoffItem.cost.replace(",", ""));
      }

      // Map Side
      if (payoffItem.side.equals("Buy")) {
        positionOrder.side = "B";
      } else if (payoffItem.side.equals("Sell")) {
        positionOrder.side = "S";
      } else {
        positionOrder.side = payoffItem.side;
      }

      // Map Position
      switch (payoffItem.position) {
        // Any other position leaves positionOrder.position as PositionOrder sets it by default; a
        // null position throws NullPointerException from the string switch.
        case "Auto": {
          positionOrder.position = "A";
          break;
        }
        case "Open": {
          positionOrder.position = "O";
          break;
        }
        case "Close": {
          positionOrder.position = "C";
          break;
        }
      }

      // Map Account Type
      if (payoffItem.kind.equals("Port")) {
        positionOrder.type = "Portfolio";
      } else if (payoffItem.kind.equals("Sim")) {
        positionOrder.type = "Simulated";
      } else {
        positionOrder.type = payoffItem.kind;
      }

      // Map Volume
      positionOrder.volume = Integer.parseInt(payoffItem.volume);

      orders.add(positionOrder);
    }

    return orders;
  }
}
