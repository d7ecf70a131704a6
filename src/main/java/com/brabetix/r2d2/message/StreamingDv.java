/*
 * Turns one raw derivatives streaming reply into a list of StreamingDv results, one for each
 * response item. parse decodes the bytes with the platform default charset, trims them, and
 * branches on the prefix. A failure reply gives one unsuccessful result. A DerivativeResponse is
 * split into caret-separated items, and each item's service type decides which payload fields are
 * read and which of the DvAccountInfo, DvPortItem, StreamingDvOrderInfo or DvDealSummary parsers
 * receives them. Any other text gives one result with an "Invalid Data" message. Any exception
 * discards the whole reply, and parse returns null.
 */
package com.brabetix.r2d2.message;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StreamingDv {

    private static final Logger log = LoggerFactory.getLogger(StreamingDv.class);

    /**
     * parse maps caret field 1 to these names with valueOf, so the match must be exact, including
     * case; an unknown name throws and parse returns null for the whole reply.
     */
    public enum ServiceType {
        PlaceOrder,
        AccountInfo,
        PortInfo,
        OrderInfo,
        OrderByOrderNo,
        DealSummary,
        DealSummarySeries,
        DealSummaryPrice,
    }

    /**
     * Mode is matched with valueOf against the field after the prefix, for example "Pull", and
     * every item in one reply gets that same mode.
     */
    public enum Mode {
        Pull,
        placePro,
        cancel,
    }

    public ServiceType serviceType;
    public Mode mode;
    /**
     * success is true only for status flag "T", and waiting only for "W"; any other flag leaves
     * both false. Failure and invalid-data results leave serviceType and mode null.
     */
    public boolean success;
    public String errorMessage;
    public boolean waiting;

    /** Order Place Data */
    public DvPlaceOrderResult placeOrder;

    /** Account Info */
    public DvAccountInfo accountInfo;

    /** Asset Info - Portfolio info */
    public List<DvPortItem> portItems;
    public DvPortTotal portTotal;

    /** Order Info */
    public List<StreamingDvOrderInfo> orderInfos;

    /** Deal Summary/Series/Price */
    public List<DvDealSummary> dealSummaries;

    public static List<StreamingDv> parse(byte[] data) {
        String txt = new String(data).trim();
        try {
            log.info("CheckStreamingDV: " + String.valueOf(txt));
            if (txt.startsWith("F|")) {
                // Failure reply: F|<message>
                String[] buffers = txt.split(Pattern.quote("|"));
                String type = buffers[0];

                if ("F".equals(type)) {
                    StreamingDv message = new StreamingDv();
                    message.success = false;
                    message.errorMessage = buffers[1];
                    List<StreamingDv> messages = new ArrayList<>();
                    messages.add(message);
                    return messages;
                }
            } else if (txt.startsWith("DerivativeResponse~")) {
                // DerivativeResponse~<mode>~<count>~<item>~<item>...
                List<StreamingDv> messages = new ArrayList<>();
                // Worked example: "DerivativeResponse~Pull~2~A~B" splits into five parts, so
                // itemCount is 2 and i takes the values 3 and 4. A count of 0 gives an empty list,
                // a count larger than the items present throws and parse returns null, and items
                // beyond the count are ignored.
                String[] buffers = txt.split(Pattern.quote("~"));
                String modeText = buffers[1];
                int itemCount = Integer.parseInt(buffers[2]);
                for (int i = 3; i < itemCount + 3; i++) {
                    StreamingDv message = new StreamingDv();
                    // Caret fields of an item: 1 is the service type, 2 the status flag, 3 the
                    // last-message flag, and 5 onward the payload; fields 0 and 4 are not read.
                    String[] items = buffers[i].split(Pattern.quote("^"));
                    String serviceType = items[1];
                    String statusFlag = items[2];
                    String lastMessageFlag = items[3];
                    message.mode = Mode.valueOf(modeText);
                    message.success = "T".equals(statusFlag);
                    message.waiting = "W".equals(statusFlag);
                    message.serviceType = ServiceType.valueOf(serviceType);
                    if (message.success) {
                        if (ServiceType.PlaceOrder == message.serviceType) {
                            String orderId = items[5];
                            // items[6] is read only when the last-message flag is "1"; otherwise
                            // orderNo is "0", and the item needs only the order id in field 5.
                            String orderNo = ("1".equals(lastMessageFlag)) ? items[6] : "0";
                            DvPlaceOrderResult placeOrder = new DvPlaceOrderResult();
                            placeOrder.orderId = orderId;
                            placeOrder.orderNo = orderNo;
                            message.placeOrder = placeOrder;
                        } else if (ServiceType.AccountInfo == message.serviceType) {
                            // The account payload is one caret field split on pipes. Fields 0 to 7
                            // are required, fields 3 and 6 go through DvAccountInfo.parseText, and
                            // the rest are doubles; a ninth field is optional and becomes "" when
                            // absent.
                            String[] params = items[5].split(Pattern.quote("|"));
                            DvAccountInfo accountInfo = new DvAccountInfo();
                            accountInfo.tradingLimit = Double.parseDouble(params[0]);
                            accountInfo.paa = Double.parseDouble(params[1]);
                            accountInfo.realizedProfitLoss = Double.parseDouble(params[2]);
                            accountInfo.reserved = DvAccountInfo.parseText(params[3]);
                            accountInfo.commissionRate = Double.parseDouble(params[4]);
                            accountInfo.cashBalance = Double.parseDouble(params[5]);
                            accountInfo.vat = DvAccountInfo.parseText(params[6]);
                            accountInfo.marginCall = Double.parseDouble(params[7]);
                            if (params.length > 8) {
                                accountInfo.unrealizedProfitLoss = DvAccountInfo.parseText(params[8]);
                            } else {
                                accountInfo.unrealizedProfitLoss = "";
                            }
                            message.accountInfo = accountInfo;
                        } else if (ServiceType.PortInfo == message.serviceType) {
                            // Port items followed by a closing "_TOTAL" row
                            message.portItems = new ArrayList<>();
                            // The loop stops before the last item, so rows run from 5 to length-2.
                            // For example, 8 items give rows 5 and 6, and item 7 is the total. A
                            // single payload item gives an empty list, and that item must be the
                            // total.
                            for (int j = 5; j < items.length - 1; j++) {
                                message.portItems.add(DvPortItem.parse(items[j]));
                            }
                            DvPortItem portTotal = DvPortItem.parse(items[items.length - 1]);
                            // A last row that is not "_TOTAL" throws, which drops the whole reply
                            // to null, not only this item.
                            if (!"_TOTAL".equals(portTotal.symbol)) {
                                throw new IllegalArgumentException("Invalid Symbol: " + portTotal.symbol);
                            }
                            // Only the values listed below are copied from the parsed total row;
                            // its other DvPortItem values are dropped.
                            DvPortTotal portTotalMessage = new DvPortTotal();
                            portTotalMessage.sellQty = portTotal.sellQty;
                            portTotalMessage.buyValue = portTotal.buyValue;
                            portTotalMessage.sellValue = portTotal.sellValue;
                            portTotalMessage.openPrice = portTotal.openPrice;
                            portTotalMessage.closePrice = portTotal.closePrice;
                            portTotalMessage.totalBuyValue = portTotal.totalBuyValue;
                            portTotalMessage.gain = portTotal.gain;
                            portTotalMessage.netGainLoss = portTotal.netGainLoss;
                            portTotalMessage.netGainLossPerContract = portTotal.netGainLossPerContract;
                            message.portTotal = portTotalMessage;
                        } else if (ServiceType.OrderInfo == message.serviceType
                                || ServiceType.OrderByOrderNo == message.serviceType) {
                            message.orderInfos = new ArrayList<>();
                            // Each caret field from 5 to the end is one order record; when there
                            // are none, the list is empty.
                            for (int j = 5; j < items.length; j++) {
                                message.orderInfos.add(StreamingDvOrderInfo.parse(items[j]));
                            }
                        } else if (ServiceType.DealSummary == message.serviceType
                                || ServiceType.DealSummarySeries == message.serviceType
                                || ServiceType.DealSummaryPrice == message.serviceType) {
                            message.dealSummaries = new ArrayList<>();
                            // Deal rows start at field 6, one later than the other services, so
                            // field 5 is skipped here.
                            for (int j = 6; j < items.length; j++) {
                                message.dealSummaries.add(DvDealSummary.parse(items[j]));
                            }
                        }
                    } else {
                        // For a "W" or any other non-"T" flag, caret field 3 becomes the error
                        // text and no payload is read.
                        message.errorMessage = items[3];
                    }
                    messages.add(message);
                }
                return messages;
            } else {
                // An unknown prefix yields a failure result instead of null, so the caller sees
                // the raw text in errorMessage.
                StreamingDv message = new StreamingDv();
                message.success = false;
                message.errorMessage = "Invalid Data: " + String.valueOf(txt);
                List<StreamingDv> messages = new ArrayList<>();
                messages.add(message);
                return messages;
            }
        } catch (Exception e) {
            // A bad number, a missing field or an unknown enum name lands here; results already
            // built are discarded and null is returned.
            log.error("Invalid data {}", txt, e);
        }
        return null;
    }
}
