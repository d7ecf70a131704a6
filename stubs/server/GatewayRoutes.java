/*
 * Stand-in broker server (not the broker's software): the API gateway's trading calls, answered
 * from State. Accounts, portfolios, account info, orders (place, change, cancel, list), trade and
 * deal summaries, fractional balance/portfolio, DCA plans (/api/dca/v3) and conditional orders
 * (/api/cond/v3, DGW stop/trailing). Replies carry the JSON keys of the app's DTOs
 * (trading/model/*, portfolio/model/*, account/data/TradingLimits, order/dto/*, dca2/DcaOrder,
 * order/OrderData, order/condition2/ConditionalOrder); where equity and derivatives DTOs differ,
 * one reply carries the keys of both.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GatewayRoutes implements StandInServer.Routes {

    private static final Pattern DCA = Pattern.compile("/api/dca/v3/[^/]+/(init-data|accounts/([^/]+)/(.+))");
    private static final Pattern COND = Pattern.compile("/api/(?:cond/v3/[^/]+|dgw/v3/[^/]+/cond)/accounts/([^/]+)/(orders|orders/cancel|stop-order|trailing-order)");
    private static final Pattern PAYOFF = Pattern.compile("/api/[a-z]+/v3/[^/]+/accounts/([^/]+)/payoff/(port-order|chart)");
    private static final Pattern FRAC = Pattern.compile("/api/frac/v1/[^/]+/(market/symbols|accounts/([^/]+)/(portfolio|balance))");
    // The front type may be empty: the app sends DGW accounts' calls to /api//v3/... (AccountApiImpl.frontTypeOf).
    private static final Pattern TRADING = Pattern.compile("/api/([a-z]*)/v[34]/[^/]+/accounts/([^/]+)(/.*)?");

    private final StandInServer server;
    private final State state;

    GatewayRoutes(StandInServer server) {
        this.server = server;
        this.state = server.state;
    }

    @Override
    public boolean handle(StandInServer.Call c) throws IOException {
        Matcher m;
        if (c.path.equals("/realtime/android/getSymbolDetail.jsp")) {
            // The DCA back test's symbol name (url_symbol_detail).
            State.Sym sym = state.symbols.get(String.valueOf(c.param("symbol")).toUpperCase());
            c.json(200, sym == null ? Map.of("errorMsg", "Symbol not found.") : Map.of("errorMsg", "", "stockName", sym.name));
        } else if (c.path.matches("/api/tdx/v1/[^/]+/streaming-mobile/me")) {
            // TDX status: the stand-in opens no TDX accounts or token subscriptions; a request once made is remembered.
            c.json(200, Map.of("isUserHaveSTDX", false, "isTokenSubscriptionOpen", false,
                    "isTDXOpenAccountRequestSubmitted", !server.currentUser(c).tdxRequests.isEmpty()));
        } else if (c.path.matches("/api/eform/v1/[^/]+/request-tdx-account/")) {
            server.currentUser(c).tdxRequests.add(str(c.json, "equityAccountNo"));
            c.json(200, Map.of("success", true));
        } else if ((m = PAYOFF.matcher(c.path)).matches()) {
            payoff(c, state.account(m.group(1)), m.group(2));
        } else if (c.path.equals("/realtime/streaming6/web-api/loadSimulatedPayoffList.jsp")) {
            c.json(200, Map.of("isSuccess", true, "result",
                    state.payoffStrategies.computeIfAbsent(server.currentUser(c).username, k -> new ArrayList<>())));
        } else if (c.path.equals("/realtime/streaming6/web-api/saveSimulatedPayoffList.jsp")) {
            List<Map<String, Object>> saved = state.payoffStrategies.computeIfAbsent(server.currentUser(c).username, k -> new ArrayList<>());
            String id = c.param("id") == null || c.param("id").isEmpty() ? state.nextId("S") : c.param("id");
            saved.removeIf(p -> id.equals(p.get("id")));
            Map<String, Object> strategy = new LinkedHashMap<>();
            strategy.put("id", id);
            strategy.put("name", c.param("name"));
            strategy.put("underlying", c.param("underlying"));
            strategy.put("simulatedList", com.google.gson.JsonParser.parseString(c.param("rowData")));
            saved.add(strategy);
            c.json(200, Map.of("isSuccess", true));
        } else if (c.path.matches("/api/streaming-settings/v1/[^/]+/all/order/derivatives-stop-order-sessions")) {
            c.json(200, state.broker.derivativesSessions);
        } else if ((m = DCA.matcher(c.path)).matches()) {
            dca(c, m.group(1).equals("init-data") ? null : state.account(m.group(2)), m.group(3));
        } else if ((m = COND.matcher(c.path)).matches()) {
            conditional(c, state.account(m.group(1)), m.group(2));
        } else if ((m = FRAC.matcher(c.path)).matches()) {
            if (m.group(2) == null) {
                c.json(200, Map.of("symbols", List.of()));
            } else if (m.group(3).equals("balance")) {
                State.Account a = state.account(m.group(2));
                c.json(200, Map.of("actualBalance", a.cash, "availableBalance", state.freeCash(a),
                        "creditLimit", a.creditLimit, "lineAvailable", state.freeCash(a)));
            } else {
                c.json(200, Map.of("portfolios", List.of(), "sumTotalCost", 0.0, "sumTotalMarketValue", 0.0,
                        "sumUnrealizedProfitAndLoss", 0.0, "sumUnrealizedProfitAndLossPercent", 0.0));
            }
        } else if (c.path.startsWith(LoginRoutes.PATH_LEGACY_ORDER)) {
            legacy(c, c.path.substring(LoginRoutes.PATH_LEGACY_ORDER.length()));
        } else if ((m = TRADING.matcher(c.path)).matches() && !m.group(1).equals("um")) {
            trading(c, state.account(m.group(2)), m.group(3) == null ? "" : m.group(3));
        } else {
            return false;
        }
        return true;
    }

    // ---- /api/{frontType}/v3/{brokerId}/accounts/{accountNo}/... ----

    private void trading(StandInServer.Call c, State.Account a, String rest) throws IOException {
        JsonObject body = c.json == null ? new JsonObject() : c.json;
        if (rest.isEmpty()) {
            c.json(200, accountInfo(a));
        } else if (rest.equals("/portfolios")) {
            c.json(200, portfolio(a));
        } else if (rest.equals("/account-info")) {
            c.json(200, accountInfo(a));
        } else if (rest.equals("/orders") && c.method.equals("GET")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Order o : state.orders.values()) {
                if (o.accountNo.equals(a.accountNo)) {
                    list.add(0, order(o));
                    if ("E".equals(a.market)) {
                        // the equity fronts' order list names the side in words (QueryResponse reads Buy/Sell)
                        list.get(0).put("side", "B".equals(o.side) ? "Buy" : "Sell");
                    } else {
                        // the derivatives list names it L/S (the Click ladder and the change list read L/Long, S/Short)
                        list.get(0).put("side", "B".equals(o.side) ? "L" : "S");
                    }
                }
            }
            c.json(200, list);
        } else if (rest.equals("/orders")) {
            State.Order o = state.place(a, str(body, "symbol"), str(body, "side"), str(body, "priceType"),
                    num(body, "price"), (long) num(body, "volume"), str(body, "validityType"), str(body, "pin"));
            o.stopCondition = str(body, "stopCondition");
            o.stopSymbol = str(body, "stopSymbol");
            o.stopPrice = num(body, "stopPrice");
            o.triggerSession = str(body, "triggerSession");
            o.validityDate = str(body, "validityDateCondition");
            o.position = positionCode(str(body, "position"), o.position);
            c.json(200, Map.of("success", true, "orderNo", o.orderNo, "status", o.status));
        } else if (rest.matches("/orders/[^/]+/change")) {
            State.Order o = owned(a, rest.split("/")[2]);
            state.change(o, num(body, "newPrice"), (long) num(body, "newVolume"), str(body, "pin"));
            c.json(200, Map.of("success", true, "orderNo", o.orderNo, "status", o.status));
        } else if (rest.equals("/cancel") || rest.equals("/orders/cancel") || rest.matches("/orders/[^/]+/cancel")) {
            List<String> ids = new ArrayList<>();
            if (rest.startsWith("/orders/") && !rest.equals("/orders/cancel")) {
                ids.add(rest.split("/")[2]);
            }
            if (body.has("orders")) {
                for (JsonElement e : body.getAsJsonArray("orders")) {
                    ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "orderNo") : e.getAsString());
                }
            }
            // The PIN: derivatives cancels send it as "pin", the equity multi-cancel (ApiRequestFactory.
            // buildCancelMultiOrderRequest) in the field it fills, "cancelReason".
            // A refused PIN is reported per order, in cancelResults' error entries (as the app reads a cancel's reply).
            State.Fail refused = null;
            try {
                state.checkPin(state.user(a.owner), str(body, body.has("pin") ? "pin" : "cancelReason"));
            } catch (State.Fail f) {
                refused = f;
                State.log("refused cancel of " + ids + ": " + f.code + " " + f.getMessage());
            }
            List<Map<String, Object>> results = new ArrayList<>();
            for (String id : ids) {
                if (refused != null) {
                    results.add(Map.of("name", id, "statusCode", refused.status,
                            "error", Map.of("code", refused.code, "message", refused.getMessage())));
                    continue;
                }
                state.cancel(owned(a, id));
                results.add(Map.of("name", id, "statusCode", 200));
            }
            c.json(200, Map.of("success", true, "orders", ids, "cancelResults", results));
        } else if (rest.equals("/trade-summaries")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Order o : state.orders.values()) {
                if (o.accountNo.equals(a.accountNo) && o.matched > 0) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("orderNo", o.orderNo);
                    t.put("tradeDate", day(o.tradeDate));
                    t.put("accountNo", o.accountNo);
                    t.put("symbol", o.symbol);
                    t.put("side", o.side);
                    t.put("qty", (double) o.matched);
                    t.put("px", o.matchPrice);
                    t.put("currency", "THB");
                    t.put("settlementDate", day(o.tradeDate));
                    t.put("openClose", "O");
                    for (String k : new String[] {"totalCommission", "totalFee", "totalVat", "totalWHTax", "totalChargeAmount"}) {
                        t.put(k, 0.0);
                    }
                    list.add(t);
                }
            }
            c.json(200, list);
        } else if (rest.startsWith("/deal-summary")) {
            // trading/DealSummaryRecord per trade date {date yyyy-MM-dd, totals, details: DealDetail
            // per symbol and side}; SEOS gets the list of dates, other fronts one record. No fees.
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            for (State.Order o : state.orders.values()) {
                if (o.accountNo.equals(a.accountNo) && o.matched > 0) {
                    String date = o.tradeDate.substring(0, 4) + "-" + o.tradeDate.substring(4, 6) + "-" + o.tradeDate.substring(6);
                    Map<String, Object> day = days.computeIfAbsent(date, k -> new LinkedHashMap<>(Map.of("date", k,
                            "netPaidReceived", 0.0, "feeAndVat", 0.0, "accountFee", 0.0, "details", new LinkedHashMap<>())));
                    @SuppressWarnings("unchecked")
                    Map<String, Map<String, Object>> details = (Map<String, Map<String, Object>>) day.get("details");
                    Map<String, Object> d = details.computeIfAbsent(o.symbol + o.side, k -> new LinkedHashMap<>(Map.of(
                            "stock", o.symbol, "side", "B".equals(o.side) ? "Buy" : "Sell", "volume", 0L, "grossAmount", 0.0)));
                    double amount = o.matched * o.matchPrice;
                    d.put("volume", (long) d.get("volume") + o.matched);
                    d.put("grossAmount", (double) d.get("grossAmount") + amount);
                    d.put("netAmount", d.get("grossAmount"));
                    d.put("avgPrice", (double) d.get("grossAmount") / (long) d.get("volume"));
                    day.put("netPaidReceived", (double) day.get("netPaidReceived") + ("B".equals(o.side) ? -amount : amount));
                }
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> day : days.values()) {
                day.put("details", new ArrayList<>(((Map<?, ?>) day.get("details")).values()));
                records.add(day);
            }
            if ("SEOS".equals(a.frontType)) {
                c.json(200, records);
            } else {
                c.json(200, records.isEmpty() ? Map.of("netPaidReceived", 0.0, "feeAndVat", 0.0, "accountFee", 0.0,
                        "details", List.of()) : records.get(0));
            }
        } else {
            throw new State.Fail(404, "G-404", "Not supported by the stand-in: " + rest);
        }
    }

    private State.Order owned(State.Account a, String orderNo) {
        State.Order o = state.order(orderNo);
        if (!o.accountNo.equals(a.accountNo)) {
            throw new State.Fail(404, "O-404", "Order " + orderNo + " not found");
        }
        return o;
    }

    private Map<String, Object> order(State.Order o) {
        long open = o.volume - o.matched - o.cancelled;
        String meaning = "O".equals(o.status) ? "Open" : "M".equals(o.status) ? "Matched" : "Cancelled";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("extOrderNo", o.orderNo); // the order number the change dialog shows and sends (no exchange number here)
        m.put("accountNo", o.accountNo);
        m.put("symbol", o.symbol);
        m.put("side", o.side);
        m.put("position", o.position);
        m.put("priceType", o.priceType);
        m.put("price", o.price);
        m.put("qty", o.volume);
        m.put("volume", o.volume);
        m.put("balanceQty", open);
        m.put("matchQty", o.matched);
        m.put("matchedVolume", o.matched);
        m.put("cancelQty", o.cancelled);
        m.put("matchedPrice", o.matchPrice);
        m.put("status", o.status);
        m.put("showStatus", o.status);
        m.put("statusMeaning", meaning);
        m.put("validity", o.validity);
        m.put("validTillDate", o.validityDate);
        if (o.stopCondition != null) {
            m.put("stopCondition", o.stopCondition);
            m.put("stopSymbol", o.stopSymbol);
            m.put("stopPrice", o.stopPrice);
            m.put("triggerSession", o.triggerSession);
        }
        // the order list parsers' forms: yyyy-MM-dd'T'HH:mm:ss times, a yyyy-MM-dd trade date
        m.put("entryTime", o.entryTime.replace(' ', 'T'));
        m.put("tradeDate", day(o.tradeDate));
        m.put("transactionTime", o.entryTime.replace(' ', 'T'));
        m.put("cancelTime", o.cancelTime == null ? null : o.cancelTime.replace(' ', 'T'));
        m.put("canCancel", open > 0 && "O".equals(o.status));
        m.put("canChange", open > 0 && "O".equals(o.status));
        m.put("priceDigit", 2);
        m.put("version", o.version);
        m.put("rejectCode", 0);
        m.put("terminalType", "ANDROID");
        return m;
    }

    private Map<String, Object> portfolio(State.Account a) {
        List<Map<String, Object>> items = new ArrayList<>();
        List<Map<String, Object>> positions = new ArrayList<>();
        double amount = 0, value = 0, realized = 0;
        for (State.Position p : a.positions) {
            double[] price = state.priceOf(p.symbol);
            double last = price[0], cost = p.avgPrice * p.volume * price[1], market = last * p.volume * price[1], pl = market - cost;
            amount += cost;
            value += market;
            realized += p.realized;
            long free = state.freeVolume(a, p.symbol);
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("symbol", p.symbol);
            i.put("positionType", "");
            i.put("volume", (double) p.volume);
            i.put("actualVolume", (double) p.volume);
            i.put("availableVolume", (double) free);
            i.put("averagePrice", p.avgPrice);
            i.put("marketPrice", last);
            i.put("amount", cost);
            i.put("marketValue", market);
            i.put("unrealizedPl", pl);
            i.put("unrealizedPlPercent", cost == 0 ? 0.0 : pl * 100 / cost);
            i.put("realizedPl", p.realized);
            i.put("cleared", p.volume == 0);
            // the same position under the keys of the other equity DTO (trading/PortfolioItem)
            i.put("startVolume", p.volume);
            i.put("currentVolume", p.volume);
            i.put("profit", pl);
            i.put("percentProfit", cost == 0 ? 0.0 : pl * 100 / cost);
            i.put("realizeProfit", p.realized);
            items.add(i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("accountNo", a.accountNo);
            d.put("brokerId", state.broker.id);
            d.put("symbol", p.symbol);
            d.put("underlying", p.symbol);
            d.put("securityType", "CS");
            d.put("currency", "THB");
            d.put("hasLongPosition", p.volume > 0);
            d.put("hasShortPosition", false);
            d.put("startLongPosition", (int) p.volume);
            d.put("actualLongPosition", (int) p.volume);
            d.put("availableLongPosition", (int) free);
            d.put("longAvgPrice", p.avgPrice);
            d.put("longAvgCost", p.avgPrice);
            d.put("marketPrice", last);
            d.put("longAmount", cost);
            d.put("longMarketValue", market);
            d.put("longUnrealizePL", pl);
            d.put("longPercentUnrealizePL", cost == 0 ? 0.0 : pl * 100 / cost);
            // the same figures on the cost basis (the page's Cost view; the stand-in keeps no settlement price)
            d.put("longAmountByCost", cost);
            d.put("longUnrealizePLByCost", pl);
            d.put("longPercentUnrealizePLByCost", cost == 0 ? 0.0 : pl * 100 / cost);
            d.put("realizedPLByCost", p.realized);
            d.put("realizedPL", p.realized);
            d.put("multiplier", price[1]);
            d.put("priceDigit", 2);
            // the time of the price the position is valued at (the app parses it unconditionally)
            d.put("asOfDateXRT", State.TIME.format(new Date()).replace(' ', 'T'));
            positions.add(d);
        }
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("amount", amount);
        total.put("amountByCost", amount);
        total.put("marketValue", value);
        total.put("unrealizePL", value - amount);
        total.put("unrealizePLByCost", value - amount);
        total.put("realizePL", realized);
        total.put("realizePLByCost", realized);
        total.put("percentUnrealizePL", amount == 0 ? 0.0 : (value - amount) * 100 / amount);
        total.put("percentUnrealizePLByCost", amount == 0 ? 0.0 : (value - amount) * 100 / amount);
        total.put("optionsValue", 0.0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("portfolios", items);
        m.put("portfolioList", positions);
        m.put("totalPortfolio", total);
        return m;
    }

    private Map<String, Object> accountInfo(State.Account a) {
        double value = 0, cost = 0;
        for (State.Position p : a.positions) {
            double[] price = state.priceOf(p.symbol);
            value += price[0] * p.volume * price[1];
            cost += p.avgPrice * p.volume * price[1];
        }
        double free = state.freeCash(a);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountNo", a.accountNo);
        m.put("frontType", a.frontType);
        m.put("cashBalance", a.cash);
        // the line available: what the account can still buy with (its cash less its open buys, as place() allows)
        m.put("creditLine", free);
        m.put("creditLimit", a.creditLimit);
        m.put("marketValue", value);
        m.put("stockValue", value);
        m.put("unrealizedProfit", value - cost);
        m.put("equity", a.cash + value);
        m.put("excessEquity", a.cash + value);
        m.put("liquidationValue", a.cash + value);
        double buy = 0, sell = 0;
        for (State.Order o : state.orders.values()) {
            if (o.accountNo.equals(a.accountNo) && o.matched > 0) {
                if (State.isBuy(o.side)) {
                    buy += o.matched * o.matchPrice;
                } else {
                    sell += o.matched * o.matchPrice;
                }
            }
        }
        m.put("buyValue", buy);
        m.put("sellValue", sell);
        for (String k : new String[] {"marginValue", "seosValue", "fisValue", "dgwValue", "otherValue", "totalMR", "totalMM",
                "callForceMargin", "depositWithdrawal", "callForceMarginMM", "initialMargin"}) {
            m.put(k, 0.0);
        }
        m.put(a.frontType.toLowerCase() + "Value", value);
        m.put("callForceFlag", "N");
        m.put("closingMethod", a.closingMethod);
        return m;
    }

    // ---- the older form posts (after-login fvOrderDataDerivativesURL, fvOrderDerivativesURL, ...) ----

    /**
     * The older derivatives calls, answered in their text form (com/brabetix/r2d2/message/TradeResponse.parseText):
     * "DerivativeResponse~operation~n~record~...", each record "0^Type^T^code^^payload..." with "|"-separated
     * payload rows; a refusal is "F|message". OrderDataDerivatives.jsp: Service=OrderInfo with OrderMode (a list of
     * AccountInfo, PortInfo, OrderInfo, DealSummary) for accountNo, as the JSON gateway computes them;
     * OrderDerivatives.jsp: Service=PlaceOrder places the order, mode=cancel cancels the orders (pin checked). The other
     * older calls are refused.
     */
    private void legacy(StandInServer.Call c, String call) throws IOException {
        String service = legacyParam(c, "Service");
        List<String> records = new ArrayList<>();
        String operation = "Pull";
        try {
            State.Account a = state.account(legacyParam(c, "accountNo"));
            if (call.equals("OrderDataDerivatives.jsp") && "OrderInfo".equals(service)) {
                for (String mode : String.valueOf(legacyParam(c, "OrderMode")).split(",")) {
                    records.add(legacyRecord(a, mode.trim()));
                }
            } else if (call.equals("OrderDerivatives.jsp") && "PlaceOrder".equals(service)) {
                operation = "placePro";
                State.Order o = state.place(a, legacyParam(c, "seriesId"), legacyParam(c, "side"), legacyParam(c, "priceType"),
                        Double.parseDouble(String.valueOf(legacyParam(c, "price")).replace(",", "")),
                        (long) Double.parseDouble(String.valueOf(legacyParam(c, "volume")).replace(",", "")),
                        legacyParam(c, "validityType"), legacyParam(c, "pin"));
                // the older post sends the position in words (Open, Close, Auto); the lists keep its letter
                o.position = positionCode(legacyParam(c, "position"), o.position);
                records.add("0^PlaceOrder^T^1^^" + o.status + "^" + o.orderNo);
            } else if (call.equals("OrderDerivatives.jsp") && "cancel".equals(legacyParam(c, "mode"))) {
                // the Click ladder's and the order list's cancel: the orders' numbers, comma-separated; the reply's
                // record is read as a PlaceOrder record, its message in field 5
                operation = "cancel";
                state.checkPin(state.user(a.owner), legacyParam(c, "pin"));
                for (String id : String.valueOf(legacyParam(c, "orderNo")).split(",")) {
                    state.cancel(owned(a, id.trim()));
                }
                records.add("0^PlaceOrder^T^1^^Order " + legacyParam(c, "orderNo") + " cancelled");
            } else {
                throw new State.Fail(404, "G-404", "Not supported by the stand-in: " + call + " " + service);
            }
        } catch (State.Fail f) {
            c.text("F|" + f.getMessage());
            return;
        }
        c.text("DerivativeResponse~" + operation + "~" + records.size() + "~" + String.join("~", records));
    }

    /** A form field, else (the derivatives form's port-info pull) a header of that name. */
    /** A derivatives order's position as sent, in words or as its code, kept as its letter (O, C, A). */
    private static String positionCode(String sent, String dflt) {
        return sent == null || sent.isEmpty() ? dflt : sent.substring(0, 1);
    }

    private static String legacyParam(StandInServer.Call c, String name) {
        return c.param(name) != null ? c.param(name) : c.header(name);
    }

    private String legacyRecord(State.Account a, String mode) {
        StringBuilder r = new StringBuilder("0^").append(mode).append("^T^0^");
        Map<String, Object> info = accountInfo(a);
        switch (mode) {
            case "AccountInfo":
                // creditLine|excessEquity|equity|-|totalMR|totalMM|callForceFlag|callForceMargin|note (AccountInfo.fromString)
                r.append("^").append(info.get("creditLine")).append('|').append(info.get("excessEquity")).append('|')
                        .append(info.get("equity")).append("|null|").append(info.get("totalMR")).append('|').append(info.get("totalMM"))
                        .append('|').append(info.get("callForceFlag")).append('|').append(info.get("callForceMargin")).append("|null");
                break;
            case "PortInfo":
                // one Long row per position, in the JSON reply's QuoteDetail order, then the _TOTAL row (QuoteDetail.parseQuoteDetail)
                double cost = 0, value = 0;
                for (State.Position p : a.positions) {
                    double[] price = state.priceOf(p.symbol);
                    double last = price[0], amount = p.avgPrice * p.volume * price[1], market = last * p.volume * price[1];
                    cost += amount;
                    value += market;
                    r.append('^').append(quoteRow(p.symbol, "Long", state.freeVolume(a, p.symbol), p.volume, p.avgPrice, last, amount,
                            market, market - amount, amount == 0 ? 0 : (market - amount) * 100 / amount, p.realized));
                }
                r.append('^').append(quoteRow("_TOTAL", "", 0, 0, 0, 0, cost, value, value - cost,
                        cost == 0 ? 0 : (value - cost) * 100 / cost, 0));
                break;
            case "OrderInfo":
                // InstrumentDetail.parseInstrumentDetail's order row (the JSON reply's mapping)
                for (State.Order o : state.orders.values()) {
                    if (o.accountNo.equals(a.accountNo)) {
                        long open = o.volume - o.matched - o.cancelled;
                        String day = o.tradeDate.substring(6) + "/" + o.tradeDate.substring(4, 6) + "/" + o.tradeDate.substring(0, 4);
                        r.append('^').append(String.join("|", o.orderNo, o.symbol, o.entryTime.substring(11), o.side,
                                State.isMarket(o.priceType) ? o.priceType : String.valueOf(o.price), String.valueOf(o.volume),
                                String.valueOf(o.matched), String.valueOf(open), String.valueOf(o.cancelled), o.validity, "null", o.status,
                                open > 0 && "O".equals(o.status) ? "Y" : "N", open > 0 && "O".equals(o.status) ? "Y" : "N", "O", "null",
                                a.accountNo, "null", "null", "2", o.orderNo, "null", day, "null", "null", String.valueOf(o.version), day,
                                o.orderNo, ""));
                    }
                }
                break;
            case "DealSummary":
                // derivatives orders stay open in the stand-in (no book), so the account has no deals
                r.append("^");
                break;
            default:
                throw new State.Fail(400, "G-400", "Unknown OrderMode " + mode);
        }
        return r.toString();
    }

    private static String quoteRow(String symbol, String side, long available, long actual, double avgPrice, double last, double amount,
                                   double marketValue, double pl, double plPercent, double realized) {
        return symbol + "|" + side + "|0|" + available + "|" + actual + "|" + avgPrice + "|" + last + "|" + amount + "|" + marketValue
                + "|" + pl + "|" + plPercent + "|" + realized + "|1.0|0.0|" + pl + "|" + plPercent + "|" + realized + "|" + avgPrice
                + "|" + amount + "|2|0";
    }

    // ---- DCA ----

    private void dca(StandInServer.Call c, State.Account a, String rest) throws IOException {
        JsonObject body = c.json == null ? new JsonObject() : c.json;
        if (a == null) {
            List<String> equity = new ArrayList<>();
            for (State.Account x : state.accountsOf(server.currentUser(c))) {
                if ("E".equals(x.market)) {
                    equity.add(x.accountNo);
                }
            }
            List<Map<String, Object>> stocks = new ArrayList<>();
            for (State.Sym s : state.symbols.values()) {
                String change = String.format("%.2f", (s.last - s.prevClose) * 100 / s.prevClose);
                stocks.add(Map.of("symbol", s.symbol, "capitalGain1Y", change, "dividend1Y", "0.00", "percentWin", "50.00",
                        "avg52w", String.format("%.2f", (s.high + s.low) / 2)));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("maximumPolicies", 10);
            m.put("maximumAmount", 100000);
            m.put("minimumAmount", 1000);
            m.put("unAuthorizedMessage", "");
            m.put("errorMsg", "");
            m.put("canUseEQAccountNumbers", equity);
            m.put("stocks", stocks);
            c.json(200, m);
            return;
        }
        List<Map<String, Object>> plans = state.dcaPlans.computeIfAbsent(a.accountNo, k -> new ArrayList<>());
        if (rest.equals("policies") && c.method.equals("POST")) {
            State.User u = state.user(a.owner);
            state.checkPin(u, str(body, "pin"));
            List<Map<String, Object>> results = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("symbolList")) {
                JsonObject item = e.getAsJsonObject();
                String symbol = state.sym(str(item, "symbol")).symbol;
                double amount = num(item, "amount");
                if (amount < 1000 || amount > 100000) {
                    results.add(Map.of("success", false, "symbol", symbol,
                            "errorResponse", Map.of("code", "D-001", "message", "Amount must be 1,000 to 100,000")));
                    continue;
                }
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("policyNo", state.nextId("P"));
                p.put("policyId", p.get("policyNo"));
                p.put("accountNo", a.accountNo);
                p.put("symbol", symbol);
                p.put("amount", (long) amount);
                p.put("session", str(body, "session"));
                p.put("recursion", str(body, "recursion"));
                p.put("dcaType", str(body, "recursion"));
                p.put("dayOfWeek", body.has("dayOfWeek") && !body.get("dayOfWeek").isJsonNull() ? body.get("dayOfWeek").getAsInt() : 0);
                p.put("dateOfMonth", body.has("dateOfMonth") && !body.get("dateOfMonth").isJsonNull() ? body.get("dateOfMonth").getAsInt() : 0);
                p.put("duration", body.has("duration") ? body.get("duration").getAsInt() : 0);
                p.put("nvdr", body.has("nvdr") && body.get("nvdr").getAsBoolean());
                p.put("isNVDR", p.get("nvdr"));
                p.put("status", "A");
                p.put("showStatus", "Activated");
                p.put("showStatusMeaning", "Active");
                p.put("meaning", "Active");
                p.put("canCancel", true);
                p.put("frontType", a.frontType);
                p.put("userref", String.valueOf(u.userRef));
                p.put("entryTime", State.TIME.format(new Date()).replace(' ', 'T')); // as DcaDetailCallback2 parses it
                p.put("entryDate", State.DATE.format(new Date()));
                p.put("startDate", State.DATE.format(new Date()));
                p.put("totalOrder", 0);
                p.put("currentOrder", 0);
                p.put("matchedVolume", 0L);
                p.put("matchedAvgPrice", 0.0);
                p.put("pendingTransactions", new ArrayList<>());
                p.put("activatedTransactions", new ArrayList<>());
                plans.add(p);
                state.note(u, "dca", "DCA plan " + p.get("policyNo") + " " + symbol + " " + (long) amount + " baht is active", null);
                results.add(Map.of("success", true, "symbol", symbol, "policyNo", p.get("policyNo")));
            }
            c.json(200, Map.of("orderResponses", results));
        } else if (rest.equals("policies")) {
            c.json(200, plans);
        } else if (rest.equals("policies/cancel")) {
            state.checkPin(state.user(a.owner), str(body, "pin"));
            List<Map<String, Object>> results = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray(body.has("policies") ? "policies" : "cancelRequests")) {
                String id = str(e.getAsJsonObject(), e.getAsJsonObject().has("policyId") ? "policyId" : "policyNo");
                Map<String, Object> p = plan(plans, id);
                results.add(Map.of("name", p.get("symbol"), "statusCode", 200));
                p.put("status", "C");
                p.put("showStatus", "Cancelled");
                p.put("showStatusMeaning", "Cancelled");
                p.put("meaning", "Cancelled");
                p.put("canCancel", false);
                p.put("cancelDate", State.DATE.format(new Date()));
                p.put("cancelTime", State.TIME.format(new Date()).replace(' ', 'T'));
            }
            c.json(200, Map.of("success", true, "cancelResults", results));
        } else if (rest.matches("policies/[^/]+/orders")) {
            c.json(200, planOrders(plan(plans, rest.split("/")[1])));
        } else if (rest.matches("policies/[^/]+")) {
            c.json(200, plan(plans, rest.split("/")[1]));
        } else if (rest.equals("backtest")) {
            c.json(200, backtest(c));
        } else if (rest.equals("count-transaction")) {
            // A new plan's transactions: one per month (dateOfMonth) or week (dayOfWeek, 1 = Monday) of its
            // duration, the first on the next such day (yyyy-MM-dd).
            java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
            boolean weekly = "Weekly".equalsIgnoreCase(c.param("recursion"));
            int wanted = Integer.parseInt(String.valueOf(weekly ? c.param("dayOfWeek") : c.param("dateOfMonth")));
            while (weekly ? day.getDayOfWeek().getValue() != wanted : day.getDayOfMonth() != Math.min(wanted, day.lengthOfMonth())) {
                day = day.plusDays(1);
            }
            c.json(200, Map.of("effectiveDate", day.toString(), "totalTransaction", Integer.parseInt(c.param("duration")), "errorMsg", ""));
        } else {
            throw new State.Fail(404, "D-404", "Not supported by the stand-in: " + rest);
        }
    }

    /**
     * A plan's orders as app.settrade.model.OrderInfo rows: its next order, waiting for the plan's next
     * trading day (Weekly: the plan's weekday 1-5 Mon-Fri, Monthly: its day of the month, else the next
     * weekday), while the plan is active; a cancelled plan has none.
     */
    private static List<Map<String, Object>> planOrders(Map<String, Object> p) {
        List<Map<String, Object>> orders = new ArrayList<>();
        if (!"A".equals(p.get("status"))) {
            return orders;
        }
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
        int dayOfWeek = ((Number) p.get("dayOfWeek")).intValue();
        int dateOfMonth = ((Number) p.get("dateOfMonth")).intValue();
        String recursion = String.valueOf(p.get("recursion"));
        while (day.getDayOfWeek().getValue() > 5
                || "Weekly".equalsIgnoreCase(recursion) && dayOfWeek > 0 && day.getDayOfWeek().getValue() != dayOfWeek
                || "Monthly".equalsIgnoreCase(recursion) && dateOfMonth > 0 && day.getDayOfMonth() != Math.min(dateOfMonth, day.lengthOfMonth())) {
            day = day.plusDays(1);
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("symbol", p.get("symbol"));
        o.put("orderNo", p.get("policyNo") + "-" + (((Number) p.get("totalOrder")).intValue() + 1));
        o.put("showStatus", "Waiting");
        o.put("effectiveDate", day.toString());
        o.put("activationTime", day + "T" + ("Afternoon".equalsIgnoreCase(String.valueOf(p.get("session"))) ? "14:30:00" : "10:00:00"));
        o.put("amount", p.get("amount"));
        o.put("session", p.get("session"));
        o.put("nvdr", p.get("nvdr"));
        orders.add(o);
        return orders;
    }

    /**
     * A DCA back test: amount baht bought in whole shares at each month-end close of the period (YTD: this
     * year's months; 1Y/3Y/5Y: up to 12/36/60 months of the seed's closes), once a month or four times a month
     * (Weekly), valued at the last price.
     */
    private Map<String, Object> backtest(StandInServer.Call c) {
        State.Sym sym = state.sym(String.valueOf(c.param("symbol")));
        double amount = Double.parseDouble(c.param("amount"));
        String duration = String.valueOf(c.param("duration"));
        int months = duration.equals("YTD") ? java.time.LocalDate.now().getMonthValue()
                : 12 * Integer.parseInt(duration.replace("Y", ""));
        double[] closes = sym.monthlyCloses;
        if (closes.length == 0) {
            throw new State.Fail(404, "D-404", "No price history for " + sym.symbol);
        }
        int from = Math.max(0, closes.length - months);
        int perMonth = "Weekly".equalsIgnoreCase(c.param("recursion")) ? 4 : 1;
        long volume = 0;
        double cost = 0;
        int wins = 0;
        List<Map<String, Object>> chart = new ArrayList<>();
        java.time.LocalDate month = java.time.LocalDate.now().withDayOfMonth(1).minusMonths(closes.length - from);
        for (int i = from; i < closes.length; i++) {
            month = month.plusMonths(1);
            for (int k = 0; k < perMonth; k++) {
                long shares = (long) Math.floor(amount / closes[i]);
                volume += shares;
                cost += shares * closes[i];
            }
            double pl = volume * closes[i] - cost;
            wins += pl > 0 ? 1 : 0;
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("date", month.toString());
            point.put("value", Math.round(pl * 100) / 100.0);
            point.put("dataType", "PL");
            point.put("isVline", false);
            point.put("timestamp", month.atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
            point.put("showLabel", i == from || i == closes.length - 1);
            chart.add(point);
        }
        int transactions = (closes.length - from) * perMonth;
        double value = volume * sym.last;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("investmentCost", Math.round(cost * 100) / 100.0);
        m.put("marketValue", Math.round(value * 100) / 100.0);
        m.put("profitLoss", Math.round((value - cost) * 100) / 100.0);
        m.put("percentProfitLoss", Math.round((value - cost) / cost * 10000) / 100.0);
        m.put("marketValueAsOfDate", java.time.LocalDate.now().toString());
        m.put("avgCost", Math.round(cost / volume * 100) / 100.0);
        m.put("prevClose", sym.prevClose);
        m.put("percentWin", Math.round(wins * 10000.0 / (closes.length - from)) / 100.0);
        m.put("numberOfTransaction", transactions);
        m.put("totalVolume", volume);
        m.put("dividendReceive", 0.0);
        m.put("avgPerProfitAndLoss", Math.round((value - cost) / transactions * 100) / 100.0);
        m.put("avgDividendReceived", 0.0);
        m.put("profitAndLossProbRates", new ArrayList<>());
        m.put("date", java.time.LocalDate.now().toString());
        m.put("period", chart.get(0).get("date") + " - " + chart.get(chart.size() - 1).get("date"));
        m.put("unrealizedProfitLossChart", chart);
        return m;
    }

    /**
     * The payoff screen: the account's positions on the underlying (port-order), and the profit or loss at
     * expiry of the given positions (chart): each option pays its intrinsic value less its price, a futures
     * contract the index less its price, times the volume and the series' multiplier (200 baht a point),
     * long positive and short negative, over the index 20% either side of its last value.
     */
    private void payoff(StandInServer.Call c, State.Account a, String what) throws IOException {
        JsonObject body = c.json == null ? new JsonObject() : c.json;
        String underlying = str(body, "filterUnderlying").replace(".", "");
        if (what.equals("port-order")) {
            List<Map<String, Object>> ports = new ArrayList<>();
            for (State.Position p : a.positions) {
                State.Option o = option(p.symbol);
                if (o != null && o.underlying.equals(underlying)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("symbol", p.symbol);
                    row.put("type", "Portfolio");
                    row.put("cost", String.format(java.util.Locale.US, "%.2f", p.avgPrice));
                    row.put("volume", String.valueOf(Math.abs(p.volume)));
                    row.put("side", p.volume < 0 ? "Sell" : "Buy");
                    row.put("position", "Open");
                    row.put("settle", String.format(java.util.Locale.US, "%.2f", p.avgPrice));
                    ports.add(row);
                }
            }
            c.json(200, Map.of("success", true, "portfolios", ports, "orders", new ArrayList<>()));
            return;
        }
        List<JsonObject> legs = new ArrayList<>();
        for (String list : new String[] {"portfolioAndOrder", "simulated"}) {
            for (JsonElement e : body.has(list) ? body.getAsJsonArray(list) : new com.google.gson.JsonArray()) {
                legs.add(e.getAsJsonObject());
            }
        }
        double spot = Math.round(state.indexLast(state.indexes.get(underlying)) * 100) / 100.0;
        List<Map<String, Object>> points = new ArrayList<>();
        double max = -Double.MAX_VALUE, min = Double.MAX_VALUE, cost = 0;
        List<String> breakEven = new ArrayList<>();
        Double previous = null;
        double previousIndex = 0;
        for (JsonObject leg : legs) {
            cost += (str(leg, "side").equals("S") ? -1 : 1) * num(leg, "selectedPrice") * num(leg, "volume") * 200;
        }
        for (int i = 0; i <= 80; i++) {
            double index = Math.round(spot * (0.8 + i * 0.005));
            double profit = 0;
            for (JsonObject leg : legs) {
                State.Option o = option(str(leg, "symbol"));
                double value = o == null ? index : o.call ? Math.max(index - o.strike, 0) : Math.max(o.strike - index, 0);
                profit += (str(leg, "side").equals("S") ? -1 : 1) * (value - num(leg, "selectedPrice")) * num(leg, "volume") * 200;
            }
            boolean crosses = previous != null && (previous < 0) != (profit < 0);
            if (crosses) {
                // where the line between the two grid points crosses zero
                breakEven.add(String.format(java.util.Locale.US, "%.2f", previousIndex + previous * (index - previousIndex) / (previous - profit)));
            }
            previous = profit;
            previousIndex = index;
            max = Math.max(max, profit);
            min = Math.min(min, profit);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("index", index);
            point.put("profit", profit);
            point.put("breakEven", crosses);
            points.add(point);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("payOffCoordinateList", points);
        m.put("lastIndex", spot);
        m.put("maxProfit", String.format(java.util.Locale.US, "%,.2f", max));
        m.put("maxLoss", String.format(java.util.Locale.US, "%,.2f", min));
        m.put("percentMaxProfit", cost == 0 ? "-" : String.format(java.util.Locale.US, "%.2f%%", max / Math.abs(cost) * 100));
        m.put("percentMaxLoss", cost == 0 ? "-" : String.format(java.util.Locale.US, "%.2f%%", min / Math.abs(cost) * 100));
        m.put("totalCost", String.format(java.util.Locale.US, "%,.2f", cost));
        m.put("totalMargin", "0.00");
        m.put("premiumToPay", String.format(java.util.Locale.US, "%,.2f", Math.max(cost, 0)));
        m.put("commission", "0.00");
        m.put("breakEven", breakEven.isEmpty() ? "-" : String.join(", ", breakEven));
        m.put("currentEE", String.format(java.util.Locale.US, "%,.2f", a.cash));
        m.put("requiredEE", String.format(java.util.Locale.US, "%,.2f", Math.max(cost, 0)));
        m.put("profitDigits", 2);
        m.put("indexDigits", 0);
        c.json(200, m);
    }

    private State.Option option(String symbol) {
        for (State.Option o : state.options) {
            if (o.symbol.equalsIgnoreCase(symbol)) {
                return o;
            }
        }
        return null;
    }

    private static Map<String, Object> plan(List<Map<String, Object>> plans, String id) {
        for (Map<String, Object> p : plans) {
            if (p.get("policyNo").equals(id)) {
                return p;
            }
        }
        throw new State.Fail(404, "D-404", "Plan " + id + " not found");
    }

    // ---- conditional orders ----

    private void conditional(StandInServer.Call c, State.Account a, String rest) throws IOException {
        JsonObject body = c.json == null ? new JsonObject() : c.json;
        List<Map<String, Object>> list = state.condOrders.computeIfAbsent(a.accountNo, k -> new ArrayList<>());
        if (rest.equals("orders") && c.method.equals("GET")) {
            c.json(200, list);
        } else if (rest.equals("orders/cancel")) {
            if (body.has("pin")) {
                state.checkPin(state.user(a.owner), str(body, "pin"));
            }
            List<String> ids = new ArrayList<>();
            // SEOS sends {pin, cancelRequests: [{accountNo, orderNo}]}; others a list of order numbers or orders.
            for (JsonElement e : body.has("orders") ? body.getAsJsonArray("orders")
                    : body.has("cancelRequests") ? body.getAsJsonArray("cancelRequests") : new com.google.gson.JsonArray()) {
                ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "orderNo") : e.getAsString());
            }
            for (Map<String, Object> o : list) {
                if (ids.contains(String.valueOf(o.get("orderNo")))) {
                    o.put("showStatus", "C");
                    o.put("showStatusMeaning", "Cancelled");
                    o.put("canCancel", false);
                    o.put("cancelTime", State.TIME.format(new Date()).replace(' ', 'T'));
                }
            }
            c.json(200, Map.of("success", true, "orders", ids));
        } else {
            State.User u = state.user(a.owner);
            state.checkPin(u, str(body, "pin"));
            String symbol = state.sym(str(body, body.has("symbol") ? "symbol" : "seriesId")).symbol;
            Map<String, Object> o = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("pin") && e.getValue().isJsonPrimitive()) {
                    o.put(e.getKey(), e.getValue().getAsString());
                }
            }
            if (body.has("conditions")) {
                o.put("conditions", body.get("conditions")); // a DGW order's trigger conditions, as sent
            }
            o.put("orderNo", state.nextId("C"));
            o.put("accountNo", a.accountNo);
            o.put("symbol", symbol);
            o.put("conditionOrderType", rest.equals("orders") ? str(body, "condition") : rest);
            o.put("px", num(body, "price"));
            o.put("qty", (long) num(body, "volume"));
            o.put("showStatus", "W");
            o.put("showStatusMeaning", "Waiting for condition");
            o.put("canCancel", true);
            o.put("frontType", a.frontType);
            o.put("nvdr", body.has("nvdr") && body.get("nvdr").getAsBoolean());
            o.put("entryTime", State.TIME.format(new Date()).replace(' ', 'T')); // as the order lists parse it
            list.add(0, o);
            state.note(u, "condition_order", "Conditional order " + o.get("orderNo") + " " + symbol + " is waiting", null);
            c.json(200, Map.of("success", true, "orderNo", o.get("orderNo")));
        }
    }

    /** A yyyyMMdd date in the gateway's yyyy-MM-dd form. */
    private static String day(String yyyyMMdd) {
        return yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(6);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        String v = str(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace(",", ""));
        } catch (NumberFormatException e) {
            throw new State.Fail(400, "G-400", "Invalid " + key + ": " + v);
        }
    }
}
