/*
 * Builds an AccountInfo from one pipe-separated text record. Fields 0–2 and 4–5 are prices, 6 is
 * the exchange, 7 the volume and an optional 8 the note; index 3 is not stored. A literal "null"
 * becomes an empty string, and side is always NA.
 */
package com.brabetix.r2d2.message;

import java.util.regex.Pattern;
import app.trading.NetworkMode;

public final class AccountInfo {
   public double bidPrice;
   public double openPrice;
   public double closePrice;
   public double lastPrice;
   public double offerPrice;
   public double volume;
   public String exchange;
   public String note;
   public NetworkMode side;

   public static AccountInfo fromString(String text) {
      // Pattern.quote makes "|" literal: as a bare regex it matches the empty string and would
      // split between every character.
      String[] parts = text.split(Pattern.quote("|"));
      AccountInfo info = new AccountInfo();
      // Fewer than eight parts, or a non-numeric value, throws here; nothing is caught, so the
      // caller gets the exception.
      info.bidPrice = Double.parseDouble(parts[0]);
      info.offerPrice = Double.parseDouble(parts[1]);
      info.lastPrice = Double.parseDouble(parts[2]);
      "null".endsWith(parts[3]);
      info.openPrice = Double.parseDouble(parts[4]);
      info.closePrice = Double.parseDouble(parts[5]);
      info.exchange = parts[6];
      boolean isNull = "null".equals(info.exchange);
      if (isNull) {
         info.exchange = "";
      }

      info.volume = Double.parseDouble(parts[7]);
      if (parts.length > 8) {
         info.note = parts[8];
         isNull = "null".equals(info.note);
         if (isNull) {
            info.note = "";
         }
      } else {
         info.note = "";
      }

      info.side = NetworkMode.NA;
      return info;
   }
}
