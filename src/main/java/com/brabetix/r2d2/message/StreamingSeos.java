/*
 * Turns one raw equity streaming reply into a list of StreamingSeos results, one for each response
 * item. parse decodes the bytes with the platform default charset, trims them, and branches on the
 * prefix. A failure reply yields one unsuccessful result. A StreamingResponse is split into
 * caret-separated items, and each item's service type selects which payload fields are read. Any
 * other prefix throws. Payload rows go to the StreamingSeosPortfolio, StreamingSeosOrderStatus and
 * DealSummary parsers, and account values go to SeosAccountInfo helpers. Every exception is logged
 * with the text and turns the whole reply into null, never a partial list.
 */
package com.brabetix.r2d2.message;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamingSeos {

    private static final Logger log = LoggerFactory.getLogger(StreamingSeos.class);

    /**
     * Each name is matched exactly against caret field 1 with valueOf; an unknown name makes parse
     * return null.
     */
    public enum ServiceType {
        AccountInfo,
        Portfolio,
        OrderStatus,
        OrderStatusByOrderNo,
        DealSummary,
        PlaceOrder
    }

    public ServiceType serviceType;
    /**
     * success is true only for status "T", and waiting only for "W"; failure results leave
     * serviceType null.
     */
    public boolean success;
    public String errorMessage;
    public boolean waiting;

    public SeosPlaceOrderResult placeOrder;

    /** Account Info */
    public SeosAccountInfo accountInfo;

    /** Portfolio Info */
    public List<StreamingSeosPortfolio> portfolios;
    /**
     * This total is taken from the closing "_TOTAL" row, not summed from portfolios.
     */
    public SeosPortfolioTotal portfolioTotal;

    /** Order Status */
    public List<StreamingSeosOrderStatus> orderStatuses;

    /** Deal Summary */
    public List<DealSummary> dealSummaries;
    /**
     * dealSummary holds the closing summary row, and dealSummaries holds the deal rows before it.
     */
    public SeosDealSummary dealSummary;

    public static List<StreamingSeos> parse(byte[] data) {
        String txt = new String(data).trim();
        try {
            if (txt.startsWith("F|")) {
                // Failure reply: F|<message>
                String[] buffers = txt.split(Pattern.quote("|"));
                String type = buffers[0];
                if ("F".equals(type)) {
                    StreamingSeos message = new StreamingSeos();
                    message.success = false;
                    message.errorMessage = buffers[1];
                    List<StreamingSeos> messages = new ArrayList<>();
                    messages.add(message);
                    return messages;
                }
            } else if (txt.startsWith("StreamingResponse~")) {
                // StreamingResponse~<count>~<item>~<item>...
                List<StreamingSeos> messages = new ArrayList<>();
                // Worked example: "StreamingResponse~2~A~B" splits into four parts, so the count
                // is 2 and i takes the values 2 and 3. With no mode field, items start one index
                // earlier than in the derivatives reply. A count of 0 gives an empty list; a count
                // larger than the items present gives null.
                String[] buffers = txt.split(Pattern.quote("~"));
                int itemCount = Integer.parseInt(buffers[1]);
                for (int i = 2; i < itemCount + 2; i++) {
                    StreamingSeos message = new StreamingSeos();
                    // Caret fields of an item: 1 is the service type, 2 the status flag, 3 a
                    // status value (read only for DealSummary), and 5 onward the payload.
                    String[] items = buffers[i].split(Pattern.quote("^"));
                    String serviceType = items[1];
                    String statusFlag = items[2];
                    message.success = "T".equals(statusFlag);
                    message.waiting = "W".equals(statusFlag);
                    message.serviceType = ServiceType.valueOf(serviceType);
                    if (message.success) {
                        if (ServiceType.PlaceOrder == message.serviceType) {
                            // The transaction id and the order number are both always read, so a
                            // PlaceOrder item with fewer than seven caret fields throws.
                            String transactionId = items[5];
                            String orderNo = items[6];
                            SeosPlaceOrderResult placeOrder = new SeosPlaceOrderResult();
                            placeOrder.transactionId = transactionId;
                            placeOrder.orderNo = orderNo;
                            message.placeOrder = placeOrder;
                        } else if (ServiceType.AccountInfo == message.serviceType) {
                            // The account payload is pipe-separated. "N/A" in column 1 gives 0
                            // with hasBuyPowerCreditBal false, so a missing value can be told from
                            // a real zero; "N/A" in column 4 gives 0 with no such flag.
                            String[] params = items[5].split(Pattern.quote("|"));
                            SeosAccountInfo accountInfo = new SeosAccountInfo();
                            accountInfo.buyPowerCashBal = Double.parseDouble(params[0]);
                            if ("N/A".equals(params[1])) {
                                accountInfo.buyPowerCreditBal = 0;
                                accountInfo.hasBuyPowerCreditBal = false;
                            } else {
                                accountInfo.buyPowerCreditBal = Double.parseDouble(params[1]);
                                accountInfo.hasBuyPowerCreditBal = true;
                            }
                            accountInfo.realizeProLoss = Double.parseDouble(params[2]);
                            accountInfo.rawBuyPowerCashBal = SeosAccountInfo.parseRawValue(params[3]);
                            if ("N/A".equals(params[4])) {
                                accountInfo.unrealProLoss = 0;
                            } else {
                                accountInfo.unrealProLoss = Double.parseDouble(params[4]);
                            }
                            accountInfo.rawBuyPowerCreditBal = SeosAccountInfo.parseRawValue(params[5]);
                            accountInfo.paa = SeosAccountInfo.parseValue(params[6]);
                            // Any eighth column means columns 7 to 13 are all required. A shorter
                            // payload sets the seven after-values to NaN rather than 0; NaN never
                            // equals itself, so test it with Double.isNaN.
                            if (params.length > 7) {
                                accountInfo.buyPowerCashBalAfPower = SeosAccountInfo.parseValue(params[7]);
                                accountInfo.buyPowerCreditBalAfPower = SeosAccountInfo.parseValue(params[8]);
                                accountInfo.buyPowerCashBalAfCond = SeosAccountInfo.parseValue(params[9]);
                                accountInfo.buyPowerCreditBalAfCond = SeosAccountInfo.parseValue(params[10]);
                                accountInfo.buyPowerCashBalAfHoldSI = SeosAccountInfo.parseValue(params[11]);
                                accountInfo.buyPowerCreditBalAfHoldSI = SeosAccountInfo.parseValue(params[12]);
                                accountInfo.buyPowerCashBalAfHoldFUT = SeosAccountInfo.parseValue(params[13]);
                            } else {
                                accountInfo.buyPowerCashBalAfPower = Double.NaN;
                                accountInfo.buyPowerCreditBalAfPower = Double.NaN;
                                accountInfo.buyPowerCashBalAfCond = Double.NaN;
                                accountInfo.buyPowerCreditBalAfCond = Double.NaN;
                                accountInfo.buyPowerCashBalAfHoldSI = Double.NaN;
                                accountInfo.buyPowerCreditBalAfHoldSI = Double.NaN;
                                accountInfo.buyPowerCashBalAfHoldFUT = Double.NaN;
                            }
                            message.accountInfo = accountInfo;
                        } else if (ServiceType.Portfolio == message.serviceType) {
                            // Portfolio rows followed by a closing "_TOTAL" row
                            message.portfolios = new ArrayList<>();
                            // Rows run from 5 to length-2. For example, 9 items give rows 5, 6 and
                            // 7, and item 8 is the total.
                            for (int j = 5; j < items.length - 1; j++) {
                                message.portfolios.add(StreamingSeosPortfolio.parse(items[j]));
                            }
                            StreamingSeosPortfolio portfolio = StreamingSeosPortfolio.parse(items[items.length - 1]);
                            // A last row that is not "_TOTAL" throws, and the whole reply becomes
                            // null.
                            if (!"_TOTAL".equals(portfolio.symbol)) {
                                throw new IllegalArgumentException("Invalid Symbol: " + portfolio.symbol);
                            }
                            // Only these five values are copied; the total row's volumes, prices
                            // and flags are dropped.
                            SeosPortfolioTotal portfolioTotal = new SeosPortfolioTotal();
                            portfolioTotal.marketValue = portfolio.marketValue;
                            portfolioTotal.amount = portfolio.amount;
                            portfolioTotal.profit = portfolio.profit;
                            portfolioTotal.percentProfit = portfolio.percentProfit;
                            portfolioTotal.realizeProfit = portfolio.realizeProfit;
                            message.portfolioTotal = portfolioTotal;
                        } else if (ServiceType.OrderStatus == message.serviceType
                                || ServiceType.OrderStatusByOrderNo == message.serviceType) {
                            message.orderStatuses = new ArrayList<>();
                            // Each caret field from 5 on is one order status record.
                            for (int j = 5; j < items.length; j++) {
                                message.orderStatuses.add(StreamingSeosOrderStatus.parse(items[j]));
                            }
                        } else if (ServiceType.DealSummary == message.serviceType) {
                            // The last item holds the summary; items from index 6 up to it are deals
                            message.dealSummaries = new ArrayList<>();
                            // The summary row must have at least seven pipe columns: symbol,
                            // quantity, value, bid size, best bid, best offer and offer size.
                            String[] dealArray = items[items.length - 1].split(Pattern.quote("|"));
                            SeosDealSummary dealSummary = new SeosDealSummary();
                            dealSummary.symbol = dealArray[0];
                            String quantity = dealArray[1];
                            // A single space gives 0, "2M" gives 2000000, and other text is parsed
                            // as a plain long; any other form throws.
                            dealSummary.quantity = (" ".equals(quantity))
                                    ? 0
                                    : (quantity.endsWith("M"))
                                            ? Long.parseLong(quantity.substring(0, quantity.length() - 1)) * 1000000L
                                            : Long.parseLong(quantity);
                            dealSummary.value = Double.parseDouble(dealArray[2]);
                            dealSummary.bidSize = Double.parseDouble(dealArray[3]);
                            dealSummary.bestBid = Double.parseDouble(dealArray[4]);
                            dealSummary.bestOffer = Double.parseDouble(dealArray[5]);
                            dealSummary.offerSize = Double.parseDouble(dealArray[6]);
                            message.dealSummary = dealSummary;
                            // The status value comes from caret field 3 as a double; non-numeric
                            // text there makes the whole reply null.
                            message.dealSummary.statusValue = Double.valueOf(items[3]);
                            // Deal rows start at 6 and stop before the summary item. With 9 items,
                            // rows 6 and 7 are deals and item 8 is the summary; field 5 is not
                            // read.
                            for (int j = 6; j < items.length - 1; j++) {
                                DealSummary.parse(items[j]);
                                message.dealSummaries.add(DealSummary.parse(items[j]));
                            }
                        }
                    } else {
                        // For a non-"T" flag, the error text comes from caret field 5, so such an
                        // item needs at least six fields.
                        message.errorMessage = items[5];
                    }
                    messages.add(message);
                }
                return messages;
            } else {
                // An unknown prefix throws here; the catch below logs it and returns null.
                throw new IllegalArgumentException("Invalid input: " + String.valueOf(txt));
            }
        } catch (Exception e) {
            log.error("Invalid data {}", txt, e);
        }
        return null;
    }
}
