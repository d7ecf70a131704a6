/*
 * Turns trading-server replies into lists of TradeResponse objects. parseResponse sends text
 * replies to parseText, which handles "F|" failures and "~"-separated DerivativeResponse batches.
 * JSON replies go through Gson into model classes chosen by the requested type, and each model is
 * copied field by field into AccountInfo, DealSummaryMessage, InstrumentDetail, QuoteDetail or
 * OrderReply. A JSON reply that does not parse becomes one response with success false and a
 * generic system-error message. The ResponseType and Operation enums give the names that text
 * replies must match.
 */
package com.brabetix.r2d2.message;

import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import app.trading.NetworkMode;
import order.OrderReply;
import trading.PlaceOrderResponse;
import trading.model.AccountSummary;
import trading.model.OrderDetail;
import trading.model.PortfolioPosition;
import trading.model.PortfolioResponse;
import trading.model.PortfolioTotal;
import trading.model.TradeRecord;
import util.AppUtils;

public final class TradeResponse {
   /**
    * Error text, set on failed or pending responses and left null on success.
    */
   public String message;
   /**
    * Only parseText sets this, for status "W"; a pending response also has success false.
    */
   public boolean pending;
   /**
    * Each of these lists is filled only for its own response type and stays null otherwise.
    */
   public ArrayList dealItems;
   public ArrayList orderItems;
   public ArrayList portItems;
   public AccountInfo accountInfo;
   public OrderReply placeResult;
   public boolean success;
   /**
    * Set from requestType on the JSON path and from the reply's own type field on the text path; a
    * text "F|" failure leaves it null.
    */
   public TradeResponse.ResponseType type;

   /**
    * requestType only matters for JSON. It picks the model class and branch, and the returned list
    * holds one response, or none for types without a JSON branch.
    */
   public static ArrayList parseResponse(boolean isJson, TradeResponse.ResponseType requestType, byte[] data) {
      // On the text path requestType is ignored; each response's type comes from the reply text.
      if (!isJson) {
         return parseText(data);
      } else {
         ArrayList results = new ArrayList();
         TradeResponse response;
         if (requestType == TradeResponse.ResponseType.AccountInfo) {
            response = new TradeResponse();
            response.type = TradeResponse.ResponseType.AccountInfo;
            // parseJson yields null for malformed or empty JSON, which turns into the system-error
            // response below.
            AccountSummary accountResponse = (AccountSummary)parseJson(AccountSummary.class, data);
            if (accountResponse != null) {
               response.success = true;
               AccountInfo info = new AccountInfo();
               // The summary figures land in AccountInfo's price-named fields. The credit line
               // goes to bidPrice, excess equity to offerPrice, equity to lastPrice, total MR to
               // openPrice and total MM to closePrice. The call-force flag goes to exchange and
               // the call-force margin to volume.
               info.bidPrice = accountResponse.getCreditLine();
               info.offerPrice = accountResponse.getExcessEquity();
               info.lastPrice = accountResponse.getEquity();
               info.openPrice = accountResponse.getTotalMR();
               info.closePrice = accountResponse.getTotalMM();
               info.exchange = accountResponse.getCallForceFlag();
               info.volume = accountResponse.getCallForceMargin();
               info.note = "";
               // Unlike the text path, which always sets NA, side here follows the account's
               // closing method.
               info.side = NetworkMode.fromStringValue(accountResponse.getClosingMethod());
               response.accountInfo = info;
            } else {
               response.success = false;
               response.message = "System error, Please try again";
            }

            results.add(response);
            return results;
         } else if (requestType != TradeResponse.ResponseType.PortInfo) {
            if (requestType == TradeResponse.ResponseType.DealSummary) {
               response = new TradeResponse();
               response.type = TradeResponse.ResponseType.DealSummary;
               // The token carries the element type. A raw List would make Gson build maps, and
               // the cast to TradeRecord below would fail.
               Type listType = (new ItemListTypeToken()).getType();

               Object parsed = null;
               try {
                  Gson gson = new Gson();
                  String json = new String(data);
                  parsed = gson.fromJson(json, listType);
               } catch (Exception e) {
                  // unparsable JSON is reported below as a system error
               }

               // parsed stays null when Gson threw or the body was empty, and that case becomes
               // the failure response below.
               List deals = (List)parsed;
               if (deals != null) {
                  response.success = true;
                  response.dealItems = new ArrayList();
                  Iterator dealIterator = deals.iterator();

                  ArrayList items;
                  while(dealIterator.hasNext()) {
                     // The cast relies on the token's element type. Null elements in the JSON
                     // array are skipped, here and in both loops below.
                     TradeRecord deal = (TradeRecord)dealIterator.next();
                     if (deal != null) {
                        items = response.dealItems;
                        DealSummaryMessage item = new DealSummaryMessage();
                        // DealSummaryMessage fields are reused. Side goes to nameEn and open/close
                        // to nameTh; commission, VAT, withholding tax and charges go to buyValue,
                        // sellValue, netValue and closePrice. The settlement date goes to
                        // accountName in dd/MM/yy form.
                        item.code = deal.getSymbol();
                        item.nameEn = deal.getSide();
                        item.nameTh = deal.getOpenClose();
                        item.lotSize = deal.getQty();
                        item.openPrice = deal.getPx();
                        item.buyValue = deal.getTotalCommission();
                        item.sellValue = deal.getTotalVat();
                        item.netValue = deal.getTotalWHTax();
                        item.closePrice = deal.getTotalChargeAmount();
                        // dealCount is fixed at 2 for every row, total rows included.
                        item.dealCount = 2;
                        AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yy", deal.getTradeDate());
                        item.accountName = AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yy", deal.getSettlementDate());
                        item.currency = deal.getCurrency();
                        items.add(item);
                     }
                  }

                  items = response.dealItems;
                  // at most two distinct settlement dates get a total row
                  ArrayList settlementDates = new ArrayList();
                  Iterator dateIterator = deals.iterator();

                  while(dateIterator.hasNext()) {
                     TradeRecord deal = (TradeRecord)dateIterator.next();
                     // Collects settlement dates in first-seen order. With deals settling on A, A,
                     // B, C, totals are built for A and B only, so C's deals get item rows but no
                     // total row.
                     String settlementDate = deal != null ? deal.getSettlementDate() : null;
                     if (settlementDate != null && !settlementDates.contains(settlementDate)) {
                        settlementDates.add(settlementDate);
                     }

                     if (settlementDates.size() >= 2) {
                        break;
                     }
                  }

                  ArrayList totals = new ArrayList();
                  Iterator settlementIterator = settlementDates.iterator();

                  while(settlementIterator.hasNext()) {
                     String settlementDate = (String)settlementIterator.next();
                     // Total rows are marked by the code "_TOTAL" and start from zero before the
                     // sums below.
                     DealSummaryMessage total = new DealSummaryMessage();
                     total.code = "_TOTAL";
                     total.nameEn = "";
                     total.nameTh = "";
                     total.lotSize = 0;
                     total.openPrice = 0.0D;
                     total.buyValue = 0.0D;
                     total.sellValue = 0.0D;
                     total.netValue = 0.0D;
                     total.closePrice = 0.0D;
                     total.dealCount = 2;
                     // The reformatted date is the key that each deal's settlement date is matched
                     // against below.
                     total.accountName = AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yy", settlementDate);
                     totals.add(total);
                  }

                  Iterator totalIterator = totals.iterator();

                  while(totalIterator.hasNext()) {
                     DealSummaryMessage total = (DealSummaryMessage)totalIterator.next();
                     // This rescans every deal once per total, so the work is the number of totals
                     // times the number of deals.
                     Iterator itemIterator = deals.iterator();

                     while(itemIterator.hasNext()) {
                        TradeRecord deal = (TradeRecord)itemIterator.next();
                        if (deal == null) {
                           continue;
                        }
                        String settlementDate = AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yy", deal.getSettlementDate());
                        AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yy", deal.getTradeDate());
                        // Both sides of the match go through the same yyyy-MM-dd to dd/MM/yy
                        // conversion, so keys and deal dates compare in the same form.
                        if (total.accountName.equals(settlementDate)) {
                           // Quantity and the four money amounts are summed; openPrice stays 0,
                           // and currency ends up as the last matching deal's.
                           total.lotSize += deal.getQty();
                           total.buyValue += deal.getTotalCommission();
                           total.sellValue += deal.getTotalVat();
                           total.netValue += deal.getTotalWHTax();
                           total.closePrice += deal.getTotalChargeAmount();
                           total.currency = deal.getCurrency();
                        }
                     }
                  }

                  // Total rows come after all deal rows, in first-seen settlement-date order.
                  items.addAll(totals);
               } else {
                  response.success = false;
                  response.message = "System error, Please try again";
               }

               results.add(response);
               return results;
            } else if (requestType == TradeResponse.ResponseType.OrderInfo) {
               response = new TradeResponse();
               response.type = TradeResponse.ResponseType.OrderInfo;
               // Same typed-token rule as for deal summaries, with OrderDetail elements.
               Type listType = (new RecordListTypeToken()).getType();

               Object parsed = null;
               try {
                  Gson gson = new Gson();
                  String json = new String(data);
                  parsed = gson.fromJson(json, listType);
               } catch (Exception e) {
                  // unparsable JSON is reported below as a system error
               }

               // As with deals, a null here means Gson failed or the body was empty.
               List orders = (List)parsed;
               if (orders != null) {
                  response.success = true;
                  response.orderItems = new ArrayList();
                  Iterator orderIterator = orders.iterator();

                  while(orderIterator.hasNext()) {
                     OrderDetail orderItem = (OrderDetail)orderIterator.next();
                     if (orderItem != null) {
                        ArrayList items = response.orderItems;
                        InstrumentDetail detail = new InstrumentDetail();
                        // InstrumentDetail fields are reused for order data. The order number goes
                        // to both symbol and industryCode, the order's symbol to board and the
                        // side to industry. Null strings are replaced with "".
                        detail.symbol = orderItem.getOrderNo();
                        detail.board = orderItem.getSymbol() != null ? orderItem.getSymbol() : "";
                        // Keeps only the time of the entry timestamp, so a time part of 09:30:15
                        // gives "09:30:15". A null from reformatDate becomes "".
                        detail.sector = AppUtils.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "HH:mm:ss", orderItem.getEntryTime()) != null ? AppUtils.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "HH:mm:ss", orderItem.getEntryTime()) : "";
                        detail.industry = orderItem.getSide() != null ? orderItem.getSide() : "";
                        detail.priceType = orderItem.getPriceType();
                        detail.price = orderItem.getPrice();
                        detail.volume = orderItem.getQty();
                        detail.lotSize = orderItem.getMatchQty();
                        detail.totalValue = orderItem.getBalanceQty();
                        // Matched, balance and cancelled quantities go to lotSize, totalValue and
                        // trades.
                        detail.trades = orderItem.getCancelQty();
                        detail.tradeTime = orderItem.getValidity();
                        // The valid-to date is stored in status as dd/MM/yyyy, or "" when it
                        // cannot be reformatted.
                        detail.status = AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", orderItem.getValidToDate()) != null ? AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", orderItem.getValidToDate()) : "";
                        detail.currency = orderItem.getShowStatus() != null ? orderItem.getShowStatus() : "";
                        // canCancel and canChange go to isMarginable and isShortable, while
                        // isSuspended is always false.
                        detail.isMarginable = orderItem.getCanCancel();
                        detail.isShortable = orderItem.getCanChange();
                        detail.isSuspended = false;
                        detail.tickSize = orderItem.getPosition() != null ? orderItem.getPosition() : "";
                        detail.listingDate = orderItem.getAccountNo() != null ? orderItem.getAccountNo() : "";
                        detail.issuedShares = orderItem.getPriceDigit();
                        detail.parValue = orderItem.getTfxOrderNo() != null ? orderItem.getTfxOrderNo() : "";
                        // The date part of the same entry timestamp goes here, complementing the
                        // time stored in sector.
                        detail.listingMarket = AppUtils.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", orderItem.getEntryTime()) != null ? AppUtils.reformatDate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", orderItem.getEntryTime()) : "";
                        detail.isin = orderItem.getStopOrderNotActivate() != null ? orderItem.getStopOrderNotActivate() : "";
                        detail.listedDateMillis = orderItem.getVersion();
                        detail.sectorCode = AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", orderItem.getTradeDate()) != null ? AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", orderItem.getTradeDate()) : "";
                        detail.industryCode = orderItem.getOrderNo();
                        detail.subSectorCode = "";
                        // The trigger condition, symbol, price and session go to remark1, remark2,
                        // tickValue and boardName.
                        detail.remark1 = orderItem.getTriggerCondition();
                        detail.remark2 = orderItem.getTriggerSymbol();
                        detail.tickValue = orderItem.getTriggerPrice();
                        detail.boardName = orderItem.getTriggerSession();
                        items.add(detail);
                     }
                  }
               } else {
                  response.success = false;
                  response.message = "System error, Please try again";
               }

               results.add(response);
               return results;
            } else if (requestType == TradeResponse.ResponseType.PlaceOrder) {
               response = new TradeResponse();
               response.type = ResponseType.PlaceOrder;
               PlaceOrderResponse placeResponse = (PlaceOrderResponse) parseJson(PlaceOrderResponse.class, data);
               if (placeResponse != null) {
                  response.success = true;
                  OrderReply reply = new OrderReply();
                  // Only the order number is kept from the place-order reply.
                  reply.orderReference = placeResponse.getOrderNo();
                  response.placeResult = reply;
               } else {
                  response.success = false;
                  response.message = "System error, Please try again";
               }

               results.add(response);
            }

            // OrderByOrderNo, DealSummarySeries and DealSummaryPrice have no JSON branch and reach
            // this point with an empty list.
            return results;
         } else {
            response = new TradeResponse();
            response.type = TradeResponse.ResponseType.PortInfo;
            PortfolioResponse portInfo = (PortfolioResponse)parseJson(PortfolioResponse.class, data);

            if (portInfo != null) {
               response.success = true;
               // A missing portfolio list still gives a successful response with an empty
               // portItems.
               List positions = portInfo.getPortfolioList();
               response.portItems = new ArrayList();
               if (positions != null) {
                  Iterator positionIterator = positions.iterator();

                  while(positionIterator.hasNext()) {
                     PortfolioPosition position = (PortfolioPosition)positionIterator.next();
                     if (position != null) {
                        ArrayList details = new ArrayList();
                        QuoteDetail detail;
                        // Each position yields up to two rows, a "Long" row then a "Short" row. A
                        // position holding neither side adds nothing.
                        if (position.getHasLongPosition()) {
                           detail = new QuoteDetail();
                           detail.symbol = position.getSymbol();
                           detail.name = "Long";
                           // QuoteDetail fields are reused. Available position goes to timeStamp,
                           // actual position to volume, average price to open and market price to
                           // high. Amount goes to low, market value to close, and unrealized P/L
                           // and its percentage go to change and changePercent.
                           detail.timeStamp = position.getAvailableLongPosition();
                           detail.volume = position.getActualLongPosition();
                           detail.open = position.getLongAvgPrice();
                           detail.high = position.getMarketPrice();
                           detail.low = position.getLongAmount();
                           detail.close = position.getLongMarketValue();
                           detail.change = position.getLongUnrealizePL();
                           detail.changePercent = position.getLongPercentUnrealizePL();
                           detail.bid = position.getRealizedPL();
                           detail.bidVolume = position.getMultiplier();
                           detail.ask = position.getLongOptionsValue();
                           detail.askVolume = position.getLongUnrealizePLByCost();
                           detail.last = position.getLongPercentUnrealizePLByCost();
                           detail.lastVolume = position.getRealizedPLByCost();
                           detail.totalValue = position.getLongAvgCost();
                           detail.averagePrice = position.getLongAmountByCost();
                           detail.reference = position.getReference();
                           Date asOfDate = AppUtils.parseDate(position.getAsOfDateXRT(), "yyyy-MM-dd'T'HH:mm:ss");
                           AppUtils.formatDate(asOfDate, "dd/MM/yyyy");
                           AppUtils.formatDate(asOfDate, "HH:mm:ss");
                           detail.tradeCount = position.getPriceDigit();
                           detail.currency = position.getCurrency();
                           // The current exchange rate and the side's starting and average-cost
                           // rates go to fxRate, fxBuy and fxSell.
                           detail.fxRate = position.getCurrentXRT();
                           detail.fxBuy = position.getStartXRTLong();
                           detail.fxSell = position.getAvgXRTLongCost();
                           detail.ceiling = position.getLongAmountCurrency();
                           detail.floor = position.getLongMarketValueCurrency();
                           detail.high52Week = position.getRealizedPLCurrency();
                           detail.low52Week = position.getLongUnrealizedPLByCostCurrency();
                           detail.avgVolume = position.getRealizedPLByCostCurrency();
                           detail.avgValue = position.getLongAmountByCostCurrency();
                           details.add(detail);
                        }

                        if (position.getHasShortPosition()) {
                           detail = new QuoteDetail();
                           detail.symbol = position.getSymbol();
                           detail.name = "Short";
                           detail.timeStamp = position.getAvailableShortPosition();
                           detail.volume = position.getActualShortPosition();
                           detail.open = position.getShortAvgPrice();
                           detail.high = position.getMarketPrice();
                           detail.low = position.getShortAmount();
                           detail.close = position.getShortMarketValue();
                           detail.change = position.getShortUnrealizePL();
                           detail.changePercent = position.getShortPercentUnrealizePL();
                           // realized figures are only counted once when both sides are held
                           detail.bid = position.getHasLongPosition() ? 0.0D : position.getRealizedPL();
                           detail.bidVolume = position.getMultiplier();
                           detail.ask = position.getShortOptionsValue();
                           detail.askVolume = position.getShortUnrealizePLByCost();
                           detail.last = position.getShortPercentUnrealizePLByCost();
                           // The same rule applies to each realized field on the short row. For a
                           // position with both sides, the long row carries the realized P/L and
                           // the short row shows 0.
                           detail.lastVolume = position.getHasLongPosition() ? 0.0D : position.getRealizedPLByCost();
                           detail.totalValue = position.getShortAvgCost();
                           detail.averagePrice = position.getShortAmountByCost();
                           detail.reference = position.getReference();
                           Date asOfDate = AppUtils.parseDate(position.getAsOfDateXRT(), "yyyy-MM-dd'T'HH:mm:ss");
                           AppUtils.formatDate(asOfDate, "dd/MM/yyyy");
                           AppUtils.formatDate(asOfDate, "HH:mm:ss");
                           detail.tradeCount = position.getPriceDigit();
                           detail.currency = position.getCurrency();
                           detail.fxRate = position.getCurrentXRT();
                           detail.fxBuy = position.getStartXRTShort();
                           detail.fxSell = position.getAvgXRTShortCost();
                           detail.ceiling = position.getShortAmountCurrency();
                           detail.floor = position.getShortMarketValueCurrency();
                           detail.high52Week = position.getHasLongPosition() ? 0.0D : position.getRealizedPLCurrency();
                           detail.low52Week = position.getShortUnrealizedPLByCostCurrency();
                           detail.avgVolume = position.getHasLongPosition() ? 0.0D : position.getRealizedPLByCostCurrency();
                           detail.avgValue = position.getShortAmountByCostCurrency();
                           details.add(detail);
                        }

                        // Rows are appended in position order, long before short for each
                        // position.
                        response.portItems.addAll(details);
                     }
                  }
               }

               if (portInfo.getTotalPortfolio() != null) {
                  PortfolioTotal totalPortfolio = portInfo.getTotalPortfolio();
               }
            } else {
               response.success = false;
               response.message = "System error, Please try again";
            }

            results.add(response);
            return results;
         }
      }
   }

   /**
    * Gson reads the given class from the bytes, decoded with the platform default charset. Any
    * exception, such as malformed JSON or a type mismatch, gives null, and so does an empty body.
    */
   public static Object parseJson(Class type, byte[] data) {
      try {
         Gson gson = new Gson();
         String json = new String(data);
         return gson.fromJson(json, TypeToken.get(type));
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * The text is trimmed first. A reply starting "F|" gives one failure, a "DerivativeResponse~"
    * batch gives one response per section, and anything else gives one "Invalid Data" response.
    * Any exception while parsing is logged and returns null instead of a list.
    */
   public static ArrayList parseText(byte[] data) {
      String text = (new String(data)).trim();

      try {
         if (text.startsWith("F|")) {
            // "F|Session expired" gives one failure with message "Session expired". A bare "F|"
            // splits to a single part, so parts[1] throws and the result is null.
            String[] parts = text.split(Pattern.quote("|"));
            if ("F".equals(parts[0])) {
               TradeResponse failure = new TradeResponse();
               failure.success = false;
               failure.message = parts[1];
               ArrayList results = new ArrayList();
               results.add(failure);
               return results;
            }
         } else {
            // The batch layout is header~operation~count~section…, and each section is
            // '^'-separated with the type name in field 1, the status in field 2 and the result
            // code in field 3.
            if (text.startsWith("DerivativeResponse~")) {
               ArrayList results = new ArrayList();
               String[] sections = text.split(Pattern.quote("~"));
               String header = sections[0];
               String operationName = sections[1];
               // The count drives the loop. Fewer sections than the count throws and nulls the
               // whole reply, while extra sections are ignored.
               int responseCount = Integer.parseInt(sections[2]);

               for(int index = 3; index < responseCount + 3; ++index) {
                  TradeResponse response = new TradeResponse();
                  String[] fields = sections[index].split(Pattern.quote("^"));
                  String typeName = fields[1];
                  String status = fields[2];
                  String resultCode = fields[3];

                  // An operation name other than Pull, placePro or cancel makes valueOf throw, and
                  // the whole reply becomes null.
                  TradeResponse.Operation.valueOf(operationName);
                  // Status "T" means success and "W" means pending. Any other status is a plain
                  // failure.
                  response.success = "T".equals(status);
                  response.pending = "W".equals(status);
                  // valueOf needs an exact, case-sensitive enum name; an unknown type name nulls
                  // the whole reply.
                  response.type = TradeResponse.ResponseType.valueOf(typeName);
                  if (response.success) {
                     if (TradeResponse.ResponseType.PlaceOrder == response.type) {
                        String orderField = fields[5];
                        // The order number is read from field 6 only when the result code is "1";
                        // otherwise the reference is "0".
                        String orderNo = "1".equals(resultCode) ? fields[6] : "0";
                        OrderReply reply = new OrderReply();
                        reply.orderReference = orderNo;
                        response.placeResult = reply;
                     } else if (TradeResponse.ResponseType.AccountInfo == response.type) {
                        response.accountInfo = AccountInfo.fromString(fields[5]);
                     } else {
                        int fieldIndex;
                        if (TradeResponse.ResponseType.PortInfo == response.type) {
                           response.portItems = new ArrayList();

                           // Position rows run from field 5 up to the next-to-last field, and the
                           // last field is the total. With 8 fields, rows come from fields 5 and 6
                           // and the total from field 7.
                           for(fieldIndex = 5; fieldIndex < fields.length - 1; ++fieldIndex) {
                              response.portItems.add(QuoteDetail.parseQuoteDetail(fields[fieldIndex]));
                           }

                           // the last field must be the portfolio total
                           QuoteDetail total = QuoteDetail.parseQuoteDetail(fields[fields.length - 1]);
                           // The total row is checked but not stored. A wrong last symbol throws,
                           // which the outer catch turns into null for the whole reply.
                           if (!"_TOTAL".equals(total.symbol)) {
                              throw new IllegalArgumentException("Invalid Symbol: " + total.symbol);
                           }
                        } else if (TradeResponse.ResponseType.OrderInfo == response.type || TradeResponse.ResponseType.OrderByOrderNo == response.type) {
                           response.orderItems = new ArrayList();

                           // Order rows start at field 5, while deal rows below start at field 6.
                           for(fieldIndex = 5; fieldIndex < fields.length; ++fieldIndex) {
                              response.orderItems.add(InstrumentDetail.parseInstrumentDetail(fields[fieldIndex]));
                           }
                        } else if (TradeResponse.ResponseType.DealSummary == response.type || TradeResponse.ResponseType.DealSummarySeries == response.type || TradeResponse.ResponseType.DealSummaryPrice == response.type) {
                           response.dealItems = new ArrayList();

                           for(fieldIndex = 6; fieldIndex < fields.length; ++fieldIndex) {
                              response.dealItems.add(DealSummaryMessage.parseDealSummary(fields[fieldIndex]));
                           }
                        }
                     }
                  } else {
                     // Failed and pending responses take their message from field 3, the same
                     // field read as the result code.
                     response.message = fields[3];
                  }

                  results.add(response);
               }

               return results;
            }

            TradeResponse invalid = new TradeResponse();
            invalid.success = false;
            invalid.message = "Invalid Data: " + text;
            ArrayList results = new ArrayList();
            results.add(invalid);
            return results;
         }
      } catch (Exception e) {
         // The full reply text goes into the log under tag "h1".
         Log.e("h1", "Invalid data " + text, e);
         return null;
      }

      return null;
   }

   /**
    * Names must match the operation field of a text batch exactly, including case.
    */
   public static enum Operation {
      Pull,
      placePro,
      cancel;
   }

   /**
    * Names must match the type field of a text batch exactly. On the JSON path, the requested
    * value chooses the branch in parseResponse.
    */
   public static enum ResponseType {
      PlaceOrder,
      AccountInfo,
      PortInfo,
      OrderInfo,
      OrderByOrderNo,
      DealSummary,
      DealSummarySeries,
      DealSummaryPrice;
   }
}
