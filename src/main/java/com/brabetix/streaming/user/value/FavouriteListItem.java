/*
 * Keeps a named watch list of symbols. The constructor and setSymbolList store the given list
 * without copying it, so anyone holding that list sees later additions. addSymbol rejects
 * duplicates through List.contains, which uses String.equals. "ptt" and "PTT" therefore count as
 * different symbols.
 */
package com.brabetix.streaming.user.value;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavouriteListItem implements Serializable {
  public String listName;
  public List<String> symbols;

  public FavouriteListItem(String listName, List<String> symbols) {
    this.listName = listName;
    this.symbols = symbols;
  }

  public final List<String> getSymbolList() {
    StringBuilder tempStr = new StringBuilder();
    tempStr.append("getSymbolList");
    tempStr.append(" listName[");
    tempStr.append(this.listName);
    tempStr.append("][");
    tempStr.append(this.symbols.size());
    tempStr.append("]");

    return this.symbols;
  }

  /**
   * A null source becomes an empty list, so later addSymbol and containsSymbol calls need no null
   * check.
   */
  public final void setSymbolList(List<String> src) {
    if (src != null) {
      this.symbols = src;
    } else {
      this.symbols = new ArrayList<>();
    }

    StringBuilder tempStr = new StringBuilder();
    tempStr.append("setSymbolList");
    tempStr.append(" listName[");
    tempStr.append(this.listName);
    tempStr.append("][");
    tempStr.append(this.symbols.size());
    tempStr.append("]");
  }

  public final void addSymbol(String symbol) throws IllegalArgumentException {
    if (containsSymbol(symbol)) {
      throw new IllegalArgumentException("Duplicate symbol");
    }
    this.symbols.add(symbol);
  }

  public final boolean containsSymbol(String symbol) {
    return this.symbols.contains(symbol);
  }
}
