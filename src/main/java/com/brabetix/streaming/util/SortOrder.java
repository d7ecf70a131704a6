/*
 * Serializable, cloneable sort setting stored as a string map with the keys "order" and "column".
 * It also holds a showCost flag, which shows in its label only when the default instrument's
 * market is "D".
 */
package com.brabetix.streaming.util;

import java.io.Serializable;
import java.util.HashMap;

import app.session2.Session;

public final class SortOrder implements Serializable, Cloneable {

   public HashMap<String, String> sortValues;
   public boolean showCost = true;

   /**
    * New instances start as ascending by "Symbol", with showCost true.
    */
   public SortOrder() {
      this.sortValues = new HashMap<String, String>();
      
      this.setSortValue("order", "asc");
      this.setSortValue("column", "Symbol");
   }

   public final String getSortValue(String key) {
      return this.sortValues.get(key);
   }

   public final void setSortValue(String key, String value) {
      this.sortValues.put(key, value);
   }

   /**
    * Builds a fresh instance instead of calling super.clone, then swaps in a shallow copy of the
    * map, so later puts on the clone do not reach this one.
    */
   public final Object clone() throws CloneNotSupportedException {
      SortOrder sort = new SortOrder();
      sort.sortValues = (HashMap<String, String>) this.sortValues.clone();
      sort.showCost = this.showCost;
      return sort;
   }

   public final String toString() {
      String column = (String)this.sortValues.get("column");
      // Example: column Symbol, order "asc", market "D" and showCost true give "Sort by Symbol ▲ |
      // Cost". Any order other than "asc" shows ▼, and a missing "order" key throws
      // NullPointerException.
      return "Sort by " + column + " " + (this.getSortValue("order").equals("asc")?"▲":"▼") + ("D".equals(Session.getInstance().getDefaultInstrument().market)?" | " + (this.showCost?"Cost":"Settle"):"");
   }
}
