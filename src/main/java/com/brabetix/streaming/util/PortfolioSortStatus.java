/*
 * Keeps portfolio sort state as string entries for column and order, plus flags for showing cost,
 * and renders it as a label. reset sets column "Symbol", order "asc" and showCost true. toString
 * reads the session's active account, so UserSession must hold one.
 */
package com.brabetix.streaming.util;

import com.brabetix.streaming.user.UserSession;

import java.io.Serializable;
import java.util.HashMap;

public class PortfolioSortStatus implements Serializable, Cloneable {
  public boolean settleFlag;
  public boolean showCost;

  private HashMap<String, String> values = new HashMap<String, String>();

  public PortfolioSortStatus() {
    reset();
  }

  public final void reset() {
    this.settleFlag = false;
    this.showCost = true;
    putValue("order", "asc");
    putValue("column", "Symbol");
  }

  public final String getValue(String key) {
    return values.get(key);
  }

  public final void putValue(String key, String value) {
    values.put(key, value);
  }

  @Override
  public String toString() {
    StringBuilder tmp = new StringBuilder();
    String column = values.get("column");
    tmp.append("Sort by ");
    tmp.append(column);
    // Any order other than "asc" shows the down triangle, so "Symbol" with "asc" reads "Sort by
    // Symbol ▲".
    tmp.append(" " + (getValue("order").equals("asc") ? "\u25B2" : "\u25BC"));

    if ("D".equals(UserSession.getInstance().getActiveAccount().market)) {
      tmp.append(" | ");
      tmp.append(this.showCost ? "Cost" : "Settle");
    }

    return tmp.toString();
  }

  /**
   * Replaces the fresh instance's map with a shallow copy of this one, so later putValue calls on
   * either object leave the other unchanged.
   */
  public Object clone() throws CloneNotSupportedException {
    PortfolioSortStatus sortStatus = new PortfolioSortStatus();
    sortStatus.values = (HashMap<String, String>) values.clone();
    sortStatus.settleFlag = this.settleFlag;
    sortStatus.showCost = this.showCost;

    return sortStatus;
  }
}
