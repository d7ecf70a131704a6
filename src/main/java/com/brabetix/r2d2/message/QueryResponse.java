/*
 * Turns the raw JSON body of a trading query into a list of QueryResponse objects, choosing the
 * decoder by query type. Each handled type yields exactly one response, whose success flag and
 * error message show whether decoding worked and whose payload sits in the field matching that
 * type; an unhandled type yields an empty list. Decoding failures are caught and turned into a
 * failed response rather than thrown. The two private fromSource overloads map decoded deal
 * details and order-status items into the DealSummary and PriceOrder rows that the lists hold.
 */
package com.brabetix.r2d2.message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.message.ScreenerRequestHandler;
import trading.DealDetail;
import trading.DealSummaryRecord;
import trading.OrderStatusItem;
import trading.PlaceOrderResponse;
import trading.PortfolioItem;
import trading.PortfolioResponse;
import util.AppUtils;

public final class QueryResponse
{
    /**
     * Set true only when the body decoded; when false, errorMessage holds a generic retry message
     * and the payload fields stay null.
     */
    public boolean success;

    public String errorMessage;
    public AccountSummary accountSummary;
    /**
     * Raw lists whose element types are given in the trailing comments; each is filled only for
     * its own query type and stays null for the others.
     */
    public ArrayList portfolioItems; // List<PortfolioPosition>
    public ArrayList dealDetails; // List<DealSummary>
    public ArrayList dealSummaries; // List<DealSummaryTotal>
    public ScreenerRequestHandler orderReference;
    public ArrayList orderStatusRows; // List<PriceOrder>

    /**
     * parse sets this on every response it builds, to the query type that produced it.
     */
    public QueryType type;

    /**
     * Returns a new list, never null. market selects the SEOS handling of deal summaries and order
     * times and the column masking in AccountSummary, and it must be non-null for DealSummary
     * because market.equals is called on it.
     */
    public static ArrayList parse(QueryType queryType, String market, byte[] contentBytes)
    {
        ArrayList responseList = new ArrayList();

        if (queryType == QueryType.Portfolio)
        {
            QueryResponse response = new QueryResponse();
            response.type = QueryType.Portfolio;

            // decode returns null on any parse error, which routes to the failure branch.
            PortfolioResponse content = (PortfolioResponse) decode(PortfolioResponse.class, contentBytes);
            if (content != null)
            {
                response.success = true;

                List<PortfolioItem> contentPortfolioList = content.getItems();
                response.portfolioItems = new ArrayList();

                // A null item list and null items are both skipped, so portfolioItems may be empty
                // on success.
                if (contentPortfolioList != null)
                {
                    for (PortfolioItem item : contentPortfolioList)
                    {
                        if (item != null)
                        {
                            response.portfolioItems.add(PortfolioPosition.fromSource(item));
                        }
                    }
                }
                PortfolioItem contentAllPortfolio = content.getAllPortfolio();

                if (contentAllPortfolio != null)
                    PortfolioPosition.fromSource(contentAllPortfolio);

            }
            else
            {
                response.success = false;
                response.errorMessage = "System error, Please try again";
            }

            responseList.add(response);
        }
        else if (queryType == QueryType.DealSummary )
        {
            // Outside SEOS the body is one DealSummaryRecord; for SEOS it is a JSON array of them,
            // each with its own date, handled below.
            if (!market.equals("SEOS"))
            {
                QueryResponse response = new QueryResponse();
                response.type = QueryType.DealSummary;

                DealSummaryRecord contentRecord = (DealSummaryRecord) decode(DealSummaryRecord.class, contentBytes);
                if (contentRecord != null)
                {
                    response.success = true;
                    response.dealDetails = new ArrayList();
                    response.dealSummaries = new ArrayList();

                    ArrayList contentDealSummaryList = new ArrayList();
                    DealSummaryTotal totalDealSummaryElement = new DealSummaryTotal();

                    // dealSummaries ends up with two rows holding the same amounts: the All total
                    // at index 0, inserted last, then a row with an empty account number.
                    DealSummaryTotal dealSummaryElement = new DealSummaryTotal();
                    dealSummaryElement.accountNo = "";
                    dealSummaryElement.netPaidReceived = contentRecord.getNetPaidReceived();
                    dealSummaryElement.feeAndVat = contentRecord.getFeeAndVat();
                    dealSummaryElement.accountFee = contentRecord.getAccountFee();
                    contentDealSummaryList.add(dealSummaryElement);

                    totalDealSummaryElement.accountNo = "All";
                    totalDealSummaryElement.netPaidReceived = contentRecord.getNetPaidReceived();
                    totalDealSummaryElement.feeAndVat = contentRecord.getFeeAndVat();
                    totalDealSummaryElement.accountFee = contentRecord.getAccountFee();
                    contentDealSummaryList.add(0, totalDealSummaryElement);
                    response.dealSummaries = contentDealSummaryList;

                    List<DealDetail> contentDealDetailList = contentRecord.getDetails();
                    if (contentDealDetailList != null)
                    {
                        for (DealDetail detail : contentDealDetailList)
                        {
                            if (detail != null)
                            {
                                // The record's date is passed as-is into each detail's account
                                // field, without the reformatting that the SEOS branch applies.
                                response.dealDetails.add(fromSource(contentRecord.getDate(), detail));
                            }
                        }
                    }

                }
                else
                {
                    response.success = false;
                    response.errorMessage = "System error, Please try again";
                }

                responseList.add(response);
            }
            else
            {
                QueryResponse response = new QueryResponse();
                response.type = QueryType.DealSummary;

                // TypeToken keeps the List element type that erasure would drop, so Gson builds
                // DealSummaryRecord objects instead of maps.
                final Type listType = new TypeToken<List<DealSummaryRecord>>() {}.getType();
                List<DealSummaryRecord> contentList = null;
                // A parse error leaves contentList null, which is reported as a failed response.
                try { contentList = new Gson().fromJson(new String(contentBytes), listType); }
                catch (Exception ignored) { }

                if (contentList != null)
                {
                    response.success = true;
                    response.dealDetails = new ArrayList();
                    response.dealSummaries = new ArrayList();

                    ArrayList contentDealSummaryList = new ArrayList();
                    DealSummaryTotal totalDealSummaryElement = new DealSummaryTotal();
                    totalDealSummaryElement.accountNo = "All";

                    // One pass both sums the All totals and adds a row per record, labelled with
                    // its date turned from yyyy-MM-dd into dd/MM/yyyy. If the totals start at
                    // zero, net amounts of 100 and -40 give an All row of 60 ahead of the two rows
                    // in input order.
                    for (DealSummaryRecord record  : contentList)
                    {
                        totalDealSummaryElement.netPaidReceived = totalDealSummaryElement.netPaidReceived + record.getNetPaidReceived();
                        totalDealSummaryElement.feeAndVat = totalDealSummaryElement.feeAndVat + record.getFeeAndVat();
                        totalDealSummaryElement.accountFee = totalDealSummaryElement.accountFee + record.getAccountFee();

                        DealSummaryTotal dealSummaryElement = new DealSummaryTotal();
                        dealSummaryElement.accountNo = AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", record.getDate());
                        dealSummaryElement.netPaidReceived = record.getNetPaidReceived();
                        dealSummaryElement.feeAndVat = record.getFeeAndVat();
                        dealSummaryElement.accountFee = record.getAccountFee();
                        contentDealSummaryList.add(dealSummaryElement);
                    }
                    // Inserting at index 0 after the loop puts the total first without disturbing
                    // the per-record order.
                    contentDealSummaryList.add(0, totalDealSummaryElement);
                    response.dealSummaries = contentDealSummaryList;

                    // Details are gathered in a second pass, each tagged with its record's
                    // reformatted date, skipping null lists and null details.
                    for (DealSummaryRecord record  : contentList)
                    {
                        List<DealDetail> contentDealDetailList = record.getDetails();
                        if (contentDealDetailList != null)
                        {
                            for (DealDetail detail : contentDealDetailList)
                            {
                                if (detail != null)
                                {
                                    response.dealDetails.add(fromSource(
                                            AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", record.getDate()), detail));
                                }
                            }
                        }
                    }
                }
                else
                {
                    response.success = false;
                    response.errorMessage = "System error, Please try again";
                }

                responseList.add(response);
            }
        }
        else if (queryType == QueryType.AccountInfo)
        {
            QueryResponse response = null;

            // Any exception from AccountSummary.parse, such as malformed JSON, replaces the partly
            // built response with a fresh failed one.
            try
            {
                response = new QueryResponse();
                response.success = true;
                response.type = QueryType.AccountInfo;
                response.accountSummary = AccountSummary.parse(market, new String(contentBytes));
            }
            catch (Exception e)
            {
                response = new QueryResponse();
                response.success = false;
                response.type = QueryType.AccountInfo;
                response.errorMessage = "System error, Please try again";
            }
            responseList.add(response);
        }
        else if (queryType == QueryType.OrderStatus)
        {
            QueryResponse response = new QueryResponse();
            response.type = QueryType.OrderStatus;

            final Type listType = new TypeToken<List<OrderStatusItem>>() {}.getType();
            List<OrderStatusItem> contentList = null;
            try { contentList = new Gson().fromJson(new String(contentBytes), listType); }
            catch (Exception ignored) { }

            if (contentList != null)
            {
                response.success = true;
                response.orderStatusRows = new ArrayList();

                // Null items are skipped, so orderStatusRows can be shorter than the JSON array.
                for (OrderStatusItem item : contentList)
                {
                    if (item != null)
                    {
                        response.orderStatusRows.add(fromSource(item, market));
                    }
                }
            }
            else
            {
                response.success = false;
                response.errorMessage = "System error, Please try again";
            }
            responseList.add(response);
        }
        else if (queryType == QueryType.PlaceOrder)
        {
            QueryResponse response = new QueryResponse();
            response.type = QueryType.PlaceOrder;

            PlaceOrderResponse content = (PlaceOrderResponse) decode(PlaceOrderResponse.class, contentBytes);
            if (content != null)
            {
                response.success = true;
                response.orderReference = new ScreenerRequestHandler();
                // The decoded order number is kept in the handler's owner field.
                response.orderReference.owner = content.getOrderNo();
            }
            else
            {
                response.success = false;
                response.errorMessage = "System error, Please try again";
            }

            responseList.add(response);
        }
        return responseList;
    }

    /**
     * Decodes the bytes with the platform default charset and Gson into klass, returning null on
     * any exception so that callers test for null instead of catching.
     */
    public static Object decode(Class klass, byte[] data)
    {
        try {
            return new Gson().fromJson(new String(data), klass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both callers pass a deal date string as accountNo. Sides map Buy to Buy, Sell to Sell,
     * Cover-Buy to C, Short-Sell to H, and anything else, null included, to an empty string.
     */
    private static DealSummary fromSource(String accountNo, DealDetail record)
    {
        DealSummary data = new DealSummary();

        data.account = accountNo;
        data.stock = record.getStock();
        String side = record.getSide();
        data.side =
                "Buy".equals(side) ? "Buy" :
                        ("Sell".equals(side) ? "Sell" :
                                ("Cover-Buy".equals(side) ? "C" :
                                        ((("Short-Sell".equals(side))) ? "H" : "")));
        data.volume = record.getVolume();
        data.avgPrice = record.getAvgPrice();
        data.grossAmount = record.getGrossAmount();
        // The total fee is the sum of the brokerage, trading and clearing fees; VAT is kept
        // separate in vatAmount.
        data.totalFeeAmount = record.getBrokerageFee() + record.getTradingFee() + record.getClearingFee();
        data.vatAmount = record.getVatAmount();
        data.netAmount = record.getNetAmount();

        return data;
    }

    /**
     * Maps one order-status item to a PriceOrder, replacing null strings with empty ones.
     * accountNo receives the order date as dd/MM/yyyy and brokerCode the order time. Sides map to
     * the one-letter codes B, S, C and H, or to an empty string for anything else.
     */
    private static PriceOrder fromSource(OrderStatusItem element, String market)
    {
        PriceOrder data = new PriceOrder();

        data.reference = element.getReference() == null ? "" : element.getReference();
        data.clientId = element.getClientId() == null ? "" : element.getClientId();
        data.symbol = element.getSymbol() == null ? "" : element.getSymbol();
        String orderDate = AppUtils.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", element.getOrderDate());
        data.accountNo = orderDate == null ? "" : orderDate;

        String orderTime;
        // SEOS sends a full yyyy-MM-dd'T'HH:mm:ss timestamp, of which only the HH:mm:ss part is
        // kept; other markets' times are used as they are. If parseDate yields null, brokerCode
        // ends up empty.
        if ("SEOS".equals(market))
        {
            Date orderDateTime = AppUtils.parseDate(element.getOrderTime(), "yyyy-MM-dd'T'HH:mm:ss");
            orderTime = orderDateTime != null ? AppUtils.formatDate(orderDateTime, "HH:mm:ss") : null;
        }
        else
        {
            orderTime = element.getOrderTime();
        }

        data.brokerCode = orderTime == null ? "" : orderTime;
        String side = element.getSide();
        data.side =
                "Buy".equals(side) ? "B" :
                        ("Sell".equals(side) ? "S" :
                                ("Cover-Buy".equals(side) ? "C" :
                                        ((("Short-Sell".equals(side))) ? "H" : "")));

        // Only ATO, ATC, MP-MKT and MP-MTL are kept; Limit, any other value and null all become an
        // empty validity, which the price rule below depends on.
        String validity = element.getValidity();
        if (validity != null)
        {
            switch (validity)
            {
                case "ATO" :
                case "ATC" :
                case "MP-MKT" :
                case "MP-MTL" :
                    data.validity = validity;
                    break;
                case "Limit" :
                default :
                    data.validity = "";
            }
        }
        else
        {
            data.validity = "";
        }

        // A price applies only to orders without a special validity
        data.price = data.validity.isEmpty() ? element.getPrice() : 0;

        data.openVolume = element.getOpenVolume();
        data.matchedVolume = element.getMatchedVolume();
        data.cancelledVolume = element.getCancelledVolume();
        data.timestamp = element.getTimestamp();
        data.orderType = element.getOrderType() == null ? "" : element.getOrderType();
        data.isAmend = element.isAmend();
        // isMarket is set false for every row, whatever the item holds.
        data.isMarket = false;
        data.remark = element.getRemark() == null ? "" : element.getRemark();
        data.priority = element.getPriority();
        data.exchange = element.getExchange() == null ? "" : element.getExchange();
        data.orderNo = element.getOrderNo() == null ? "" : element.getOrderNo();
        data.cancelled = element.isCancelled();
        data.volume = element.getVolume();
        data.note = element.getNote() == null ? "" : element.getNote();

        return data;
    }

    /**
     * OrderStatusByOrderNo has no branch in parse, so parsing with it returns an empty list.
     */
    public enum QueryType
    {
        AccountInfo,
        Portfolio,
        OrderStatus,
        OrderStatusByOrderNo,
        DealSummary,
        PlaceOrder,
    }
}
