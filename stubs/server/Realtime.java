/*
 * Stand-in broker server (not the broker's software): the realtime data provider in pull mode.
 * GEN_KEY and USER_CHECK control replies (USER_CHECK "T|F": session valid, no push dispatcher, so
 * the app stays in pull), the string provider (service 12 lists, TextMessage format) and the binary
 * provider: one frame per symbol and service, each written field by field in the order that
 * app/message/MessageUtils.parseMessage and the com/brabetix/r2d2/message parsers read them, via
 * app/binary/BinaryUtil. Every frame sets all its width flags, so compact ints, longs and string
 * lengths are always the wide forms (int, long, short).
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Realtime implements StandInServer.Routes {

    static final String PATH_GEN_KEY = "/realtime/iphone/genKey.jsp";
    static final String PATH_USER_CHECK = "/realtime/iphone/userCheck.jsp";
    static final String PATH_BINARY = "/realtime/iphone/dataProviderBin.jsp";
    static final String PATH_STRING = "/realtime/iphone/dataProviderStr.jsp";
    static final String PATH_ORDER_PUSH = "/realtime/iphone/orderPushRegister.jsp";

    private final StandInServer server;
    private final State state;

    Realtime(StandInServer server) {
        this.server = server;
        this.state = server.state;
    }

    @Override
    public boolean handle(StandInServer.Call c) throws IOException {
        switch (c.path) {
            case PATH_GEN_KEY:
                // LoginResult.parse: F|message. The stand-in has no push dispatcher to hand out (a socket to its own
                // HTTPS port only drops the handshake), so the app goes to pull after its one wait.
                c.text("F|No push dispatcher");
                return true;
            case PATH_USER_CHECK:
                c.text("T|F");
                return true;
            case PATH_ORDER_PUSH:
                c.text("T|");
                return true;
            case PATH_STRING:
                if ("OptionsAllUnderlyingExpireDate".equals(c.param("service"))) {
                    c.json(200, expiries());
                    return true;
                }
                c.text(lists(c));
                return true;
            case PATH_BINARY:
                c.send(200, "application/octet-stream", frames(c));
                return true;
            default:
                return false;
        }
    }

    // ---- string provider: service 12 ----

    /** TextMessage.parse: T|x|account|status|detail|y|field^field|v^v|v^v. */
    private String lists(StandInServer.Call c) {
        String name = c.param("mainListName");
        Map<String, List<String>> fields = new LinkedHashMap<>();
        // The indexes go by their realtime names (".SET50", as the Sum rows and the big chart name them), the
        // rankings by theirs (".Top Gainer"); any other dotted name (the login's ".a equity index") asks for the
        // catalogue.
        String bare = name != null && name.startsWith(".") ? name.substring(1) : name;
        List<String> ranked = ranking(name);
        if (ranked != null) {
            fields.put("symbol", ranked);
        } else if (name == null || name.startsWith(".") && !state.indexes.containsKey(bare)) {
            List<String> equity = new ArrayList<>(state.symbols.keySet());
            List<String> index = new ArrayList<>();
            for (String i : state.indexes.keySet()) {
                index.add("." + i);
            }
            List<String> sector = new ArrayList<>();
            List<String> industry = new ArrayList<>();
            for (State.Sym s : state.symbols.values()) {
                if (!sector.contains(s.sector)) {
                    sector.add(s.sector);
                }
                if (!industry.contains(s.industry)) {
                    industry.add(s.industry);
                }
            }
            fields.put("equity", equity);
            fields.put("index", index);
            fields.put("industry", industry);
            fields.put("sector", sector);
            // Derivatives series as "series~underlying" (Session.loadInstruments).
            List<String> futures = new ArrayList<>();
            for (State.Future f : state.futures) {
                futures.add(f.symbol + "~" + f.underlying);
            }
            List<String> options = new ArrayList<>();
            for (State.Option o : state.options) {
                options.add(o.symbol + "~" + o.underlying);
            }
            fields.put("futuresAndUnderlying", futures);
            fields.put("optionsAndUnderlying", options);
        } else {
            List<String> symbols = new ArrayList<>();
            State.Index idx = state.indexes.get(bare);
            for (State.Sym s : state.symbols.values()) {
                if (idx != null ? idx.members.contains(s.symbol)
                        : name.equals(s.sector) || name.equals(s.industry) || name.equals(s.market)) {
                    symbols.add(s.symbol);
                }
            }
            if (symbols.isEmpty()) {
                return "F|List " + name + " not found";
            }
            fields.put("symbol", symbols);
        }
        StringBuilder b = new StringBuilder("T|12||T|" + name + "|").append(fields.size()).append('|');
        b.append(String.join("^", fields.keySet()));
        for (List<String> values : fields.values()) {
            b.append('|').append(String.join("^", values));
        }
        return b.toString();
    }

    /**
     * The SET tab's ranking lists, by their names: the seed's stocks by percent change (gainers rising only, losers
     * falling only), by traded value and volume, and by the day's high-low range against the previous close,
     * first the highest; null for any other name.
     */
    private List<String> ranking(String name) {
        java.util.function.ToDoubleFunction<State.Sym> key;
        switch (String.valueOf(name)) {
            case ".Top Gainer": key = s -> (s.last - s.prevClose) / s.prevClose; break;
            case ".Top Loser": key = s -> (s.prevClose - s.last) / s.prevClose; break;
            case ".Most Active Value": key = s -> s.value; break;
            case ".Most Active Volume": key = s -> s.volume; break;
            case ".Top Swing": key = s -> (s.high - s.low) / s.prevClose; break;
            default: return null;
        }
        boolean moved = name.equals(".Top Gainer") || name.equals(".Top Loser");
        Map<String, Double> figures = new LinkedHashMap<>();
        for (State.Sym s : state.symbols.values()) {
            double figure = key.applyAsDouble(s);
            if (!moved || figure > 0) {
                figures.put(s.symbol, figure);
            }
        }
        List<String> ranked = new ArrayList<>(figures.keySet());
        ranked.sort((a, b) -> Double.compare(figures.get(b), figures.get(a)));
        return ranked;
    }

    // ---- binary provider ----

    private byte[] frames(StandInServer.Call c) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String services = c.param("service");
        for (String id : services == null || services.isEmpty() ? new String[0] : services.split(",")) {
            switch (Integer.parseInt(id.trim())) {
                case 1:
                    for (State.Sym s : syms(c.param("newInstInfo"))) {
                        out.write(session(s));
                    }
                    break;
                case 2:
                    for (State.Sym s : syms(c.param("newInstSs"))) {
                        out.write(response(s));
                    }
                    break;
                case 3:
                    List<String> seqs = LoginRoutes.split(c.param("sequenceId"));
                    List<String> names = LoginRoutes.split(c.param("newInstTicker"));
                    for (int i = 0; i < names.size(); i++) {
                        State.Sym s = state.symbols.get(names.get(i));
                        long after = i < seqs.size() && !seqs.get(i).isEmpty() ? Long.parseLong(seqs.get(i)) : 0;
                        for (State.Trade t : s == null ? List.<State.Trade>of() : s.trades) {
                            if (t.seq > after) {
                                out.write(trade(3, t));
                            }
                        }
                    }
                    break;
                case 4:
                    long after = 0;
                    for (String seq : LoginRoutes.split(c.param("sequenceId2"))) {
                        after = Math.max(after, seq.isEmpty() ? 0 : Long.parseLong(seq));
                    }
                    for (State.Sym s : state.symbols.values()) {
                        for (State.Trade t : s.trades) {
                            if (t.seq > after) {
                                out.write(trade(4, t));
                            }
                        }
                    }
                    break;
                case 10:
                    for (State.Sym s : syms(c.param("volInstrument"))) {
                        out.write(snapshot(s));
                    }
                    break;
                case 11:
                    for (State.Sym s : syms(c.param("volDetailsInstrument"))) {
                        out.write(volumeByPrice(s));
                    }
                    break;
                case 16:
                    // The Sum page's rows (SectionSubscription): each symbol's intraday chart in the chart type asked (3 an
                    // index row, 0 a futures row), then, once each, the symbol a row is drawn with (its underlying)
                    List<String> types = LoginRoutes.split(c.param("chartType"));
                    List<String> charted = new ArrayList<>(LoginRoutes.split(c.param("instChart1")));
                    charted.addAll(LoginRoutes.split(c.param("instChart2")));
                    Set<String> sent = new HashSet<>();
                    for (int i = 0; i < charted.size() && !types.isEmpty(); i++) {
                        if (!sent.add(charted.get(i))) {
                            continue;
                        }
                        for (State.Sym s : syms(charted.get(i))) {
                            out.write(intraday(s, Integer.parseInt(types.get(i % types.size()))));
                        }
                    }
                    break;
                case 32:
                    for (State.Sym s : syms(c.param("instChart1"))) {
                        out.write(intraday(s, 0));
                    }
                    break;
                case 18:
                    for (State.Sym s : syms(c.param("instHistoricalChart"))) {
                        out.write(history(s));
                    }
                    break;
                case 21:
                    for (State.Sym s : syms(c.param("instHistoricalByDate"))) {
                        out.write(byDate(s));
                    }
                    break;
                case 25:
                    List<String> expiries = LoginRoutes.split(c.param("greekExpireDate"));
                    List<String> underlyings = LoginRoutes.split(c.param("underlying"));
                    for (int i = 0; i < underlyings.size() && i < expiries.size(); i++) {
                        out.write(chain(underlyings.get(i), expiries.get(i)));
                    }
                    break;
                case 33:
                    out.write(market());
                    break;
                default:
                    State.log("service " + id + " has no data in the stand-in; empty reply part");
            }
        }
        // The orders placed, changed, cancelled or filled since the last pull: an equity order's status (type 35),
        // a derivatives order's (type 24)
        for (State.Order o : state.takeOrderUpdates()) {
            out.write("D".equals(state.account(o.accountNo).market) ? derivOrderStatus(o) : orderStatus(o));
        }
        return out.toByteArray();
    }

    /**
     * Type 35 (MessageUtils, ConfigMessage), read as the Click ladder and the order lists read it: the volume, the
     * order number twice (the row it replaces, the row's reference), symbol, an unread string, remark, the order date
     * (dd/MM/yyyy), entry time, client id, status in words (as the order list's statusMeaning), price in hundredths,
     * price type (low nibble: 0 limit, 1 MP, 2 ATO, 3 ATC, 4 MP-MKT, 5 MP-MTL) and side (high nibble: 0 B, 1 S),
     * open volume, an unread int, matched and cancelled volumes, a timestamp (seconds of the day), flags (bit 0 still
     * cancellable, bit 3 cancelled) and the order number.
     */
    private static byte[] orderStatus(State.Order o) throws IOException {
        long open = o.volume - o.matched - o.cancelled;
        String meaning = "O".equals(o.status) ? "Open" : "M".equals(o.status) ? "Matched" : "Cancelled";
        int type = List.of("Limit", "MP", "ATO", "ATC", "MP-MKT", "MP-MTL").indexOf(o.priceType);
        int h = Integer.parseInt(o.entryTime.substring(11, 13));
        int m = Integer.parseInt(o.entryTime.substring(14, 16));
        int sec = Integer.parseInt(o.entryTime.substring(17, 19));
        return new Frame(35).b(0x03).s((int) o.volume).str(o.orderNo).str(o.orderNo).str(o.symbol).str("").str("")
                .str(o.tradeDate.substring(6) + "/" + o.tradeDate.substring(4, 6) + "/" + o.tradeDate.substring(0, 4))
                .b(h).b(m).b(sec).str("").str(meaning).i((int) Math.round(o.price * 100))
                .b(Math.max(type, 0) | (State.isBuy(o.side) ? 0 : 1) << 4)
                .i((int) open).i(0).i((int) o.matched).i((int) o.cancelled).i(h * 3600 + m * 60 + sec)
                .b((open > 0 && "O".equals(o.status) ? 1 : 0) | ("X".equals(o.status) ? 8 : 0))
                .str(o.orderNo).bytes();
    }

    /**
     * Type 24 (MessageUtils, SecurityInfoMessage), read as the Click ladder and the order lists read a derivatives
     * order (BuySellFragment2, PortfolioOrderFragment: the fields of the order list's rows): price digits, order
     * number, the number again as a long, the number sent back on change/cancel, account, an unread string, trade and
     * entry dates (dd/MM/yyyy), entry time (8), series, side (L/S) and position (1), price in hundredths, price type,
     * volume, open, matched and cancelled volumes, validity and its date, flags (bit 0 cancellable, bit 1
     * changeable), an unread boolean, status and version.
     */
    private static byte[] derivOrderStatus(State.Order o) throws IOException {
        long open = o.volume - o.matched - o.cancelled;
        boolean working = open > 0 && "O".equals(o.status);
        String d = o.tradeDate.replaceAll("^(\\d{4})(\\d\\d)(\\d\\d)$", "$3/$2/$1");
        String v = o.validityDate == null ? "" : o.validityDate.replaceAll("^(\\d{4})-(\\d\\d)-(\\d\\d)$", "$3/$2/$1");
        return new Frame(24).b(0x07).b(2).str(o.orderNo).l(Long.parseLong(o.orderNo)).str(o.orderNo).str(o.accountNo)
                .str("").str(d).str(d).fixed(o.entryTime.substring(11), 8).str(o.symbol)
                .fixed(State.isBuy(o.side) ? "L" : "S", 1).fixed(o.position, 1).i((int) Math.round(o.price * 100))
                .str(o.priceType).i((int) o.volume).i((int) open).i((int) o.matched).i((int) o.cancelled)
                .str(o.validity).str(v).b(working ? 3 : 0).bool(false).str(o.status).l(o.version).bytes();
    }

    // ---- options: the JSON provider's underlying/expiry list and the pull's type-25 chain ----

    /** ApiResult: data maps each ".index" underlying to its expiries (SeriesDate), the nearest one default. */
    private Map<String, Object> expiries() {
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
        for (State.Option o : state.options) {
            List<Map<String, Object>> dates = data.computeIfAbsent("." + o.underlying, k -> new ArrayList<>());
            boolean known = false;
            for (Map<String, Object> d : dates) {
                known |= o.expiry.equals(d.get("date"));
            }
            if (!known) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("date", o.expiry);
                d.put("isDefault", dates.isEmpty());
                d.put("underlyingSeries", o.series);
                d.put("lastTradingDate", o.lastTradingDate);
                dates.add(d);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", "T");
        m.put("service", "OptionsAllUnderlyingExpireDate");
        m.put("data", data);
        return m;
    }

    /**
     * Type 25 as MessageUtils and SessionInfo.parse read it: the underlying's price (x100) as count,
     * then the series of that underlying and expiry with their previous settlement and last price
     * from the seed; the stand-in computes no greeks (Integer.MIN_VALUE: none).
     */
    private byte[] chain(String underlying, String expiry) throws IOException {
        String name = underlying.startsWith(".") ? underlying.substring(1) : underlying;
        State.Index index = state.indexes.get(name);
        State.Sym sym = state.symbols.get(name);
        double spot = index != null ? state.indexLast(index) : sym != null ? sym.last : 0;
        List<State.Option> series = new ArrayList<>();
        for (State.Option o : state.options) {
            if (o.underlying.equals(name) && o.expiry.equals(expiry)) {
                series.add(o);
            }
        }
        Frame f = new Frame(25).b(0x03).b(1).b(0).str(name).i(p(spot)).i(0).i(0).i(0).i(0).s(series.size());
        int none = Integer.MIN_VALUE;
        for (State.Option o : series) {
            f.str(o.symbol).bool(o.call).i(p(o.strike)).i(p(o.prevClose)).i(none).i(0).b(0).b(0).i(0).i(0).i(0).i(0).i(0)
                    .i(none).i(none);
            for (int g = 0; g < 8; g++) {
                f.i(none);
            }
            f.i(none).i(0).i(none).i(p(o.last)).str(o.symbol);
        }
        return f.bytes();
    }

    /** The symbols of a "~" list that the state knows, indexes as their own pseudo-symbol. */
    private List<State.Sym> syms(String list) {
        List<State.Sym> result = new ArrayList<>();
        for (String name : LoginRoutes.split(list)) {
            State.Sym s = state.symbols.get(name);
            State.Index i = state.indexes.get(name.startsWith(".") ? name.substring(1) : name);
            if (s == null && i != null) {
                s = new State.Sym();
                s.symbol = name;
                s.name = i.name;
                s.market = "SET";
                s.prevClose = i.prevClose;
                s.last = state.indexLast(i);
                s.high = Math.max(s.last, s.prevClose);
                s.low = Math.min(s.last, s.prevClose);
                s.history = i.history;
                // The day's chart as a stock's starts: the previous close at the open, the index now.
                s.chart.add(new double[] {600, s.prevClose});
                s.chart.add(new double[] {State.minuteOfDay(new java.util.Date()), s.last});
                for (String m : i.members) {
                    State.Sym member = state.symbols.get(m);
                    s.volume += member == null ? 0 : member.volume;
                    s.value += member == null ? 0 : member.value;
                }
            }
            State.Series d = s == null && i == null ? series(name) : null;
            if (d != null) {
                s = new State.Sym();
                s.symbol = d.symbol;
                s.name = d.symbol;
                s.market = "TFEX";
                s.prevClose = d.prevClose;
                s.last = d.last;
                s.high = d.high;
                s.low = d.low;
                s.volume = d.volume;
                s.bids = d.bids;
                s.offers = d.offers;
                s.derivative = d;
                // The day's chart as a stock's starts: the previous settlement at the open, the series now.
                s.chart.add(new double[] {600, s.prevClose});
                s.chart.add(new double[] {State.minuteOfDay(new java.util.Date()), s.last});
            }
            if (s != null) {
                result.add(s);
            }
        }
        return result;
    }

    /** The seed's futures or option series of that name, else null. */
    private State.Series series(String name) {
        List<State.Series> all = new ArrayList<>(state.futures);
        all.addAll(state.options);
        for (State.Series d : all) {
            if (d.symbol.equals(name)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Type 33, the market-wide figures (OrderRecord with its ExchangeInfo section): the first seed index as the main
     * index (last, change, its members' trade value in millions), every index as an entry, the market status (EQSM).
     */
    private byte[] market() throws IOException {
        State.Index main = state.indexes.values().iterator().next();
        Frame f = new Frame(33).b(3).b(2);
        double last = state.indexLast(main);
        f.i(p(last)).i(0).i(0).i(p(last - main.prevClose)).i(0).i(0).i(p(tradeValue(main) / 1e6)).l(System.currentTimeMillis())
                .i(0).i(0).i(0).b(state.indexes.size());
        for (State.Index i : state.indexes.values()) {
            int[] moves = new int[3];
            for (String m : i.members) {
                State.Sym s = state.symbols.get(m);
                moves[s.last > s.prevClose ? 0 : s.last < s.prevClose ? 1 : 2]++;
            }
            double index = state.indexLast(i);
            f.str(i.symbol).i(p(index)).i(p(index)).i(p(index)).i(p(index - i.prevClose)).i(0).i(0).i(p(tradeValue(i) / 1e6))
                    .i(moves[0]).i(moves[1]).i(moves[2]);
        }
        int minute = java.time.LocalTime.now().getHour() * 60 + java.time.LocalTime.now().getMinute();
        return f.b(1).str("EQSM").str(minute < 600 ? "Pre-Open" : minute < 990 ? "Open" : "Closed").bytes();
    }

    private double tradeValue(State.Index i) {
        double value = 0;
        for (String m : i.members) {
            value += state.symbols.get(m).value;
        }
        return value;
    }

    /** A derivatives series' price step (TFEX's), as its frames carry it and the static data's spread tells it. */
    static final double SERIES_TICK = 0.1;

    /** Prices travel as ints with two decimals. */
    private static int p(double price) {
        return (int) Math.round(price * 100);
    }

    /** A price as an int with the given decimals (the derivatives formats carry their own). */
    private static int p(double price, int decimals) {
        return (int) Math.round(price * Math.pow(10, decimals));
    }

    private static int depthPrice(double[][] side, int i) {
        return i < side.length ? p(side[i][0]) : 0;
    }

    /** A series' book level: an empty one is none (Integer.MIN_VALUE), as the derivatives readers keep a 0 price as a level. */
    private static int depthPrice(double[][] side, int i, int decimals) {
        return i < side.length ? p(side[i][0], decimals) : Integer.MIN_VALUE;
    }

    private static long depthVolume(double[][] side, int i) {
        return i < side.length ? (long) side[i][1] : 0;
    }

    /** Type 1, SessionMessage.parseSession with status 0, reason 0 and every section. */
    private byte[] session(State.Sym s) throws IOException {
        if (s.derivative != null) {
            return seriesSession(s);
        }
        Frame f = new Frame(1).b(0x07).str(s.symbol).b(0).b(0).b(0).b(0x3F);
        // ScaledPrices.read, as QuoteTextFormatter shows it: reference (previous close), high, low, ceiling, floor
        f.i(p(s.prevClose)).i(p(s.high)).i(p(s.low)).i(p(s.prevClose * 1.3)).i(p(s.prevClose * 0.7));
        // SecurityDetail.read (status 0)
        f.str(s.name).i((int) depthVolume(s.bids, 0)).i((int) depthVolume(s.offers, 0)).i(0)
                .fixed(s.market, 10).fixed("", 10).i(0).i(0).i(0).str(s.sector).i(0);
        // extra section: one int
        f.i(0);
        // TradeRecord2.read (status 0): last price first; change and percent change (times 100) after the value;
        // the trading flag shown after the symbol ("SP", "HALT") is empty: the seed's stocks trade normally
        f.i(p(s.last)).i(p(s.high)).i(p(s.low)).l(s.volume)
                .i(s.trades.size()).str("").str(s.market).b(0).b(0).b(0).b(0)
                .i((int) depthVolume(s.bids, 0)).i((int) depthVolume(s.offers, 0)).i(0).l((long) s.value)
                .i(p(s.last - s.prevClose)).i(p((s.last - s.prevClose) / s.prevClose * 100)).i(0).i(0);
        // MarketDepth.read: order-type byte (0: limit prices on both sides, no ATO/ATC/MP), 10 bid and 10 offer prices, then volumes
        f.b(0);
        for (int i = 0; i < 10; i++) {
            f.i(depthPrice(s.bids, i));
        }
        for (int i = 0; i < 10; i++) {
            f.i(depthPrice(s.offers, i));
        }
        for (int i = 0; i < 10; i++) {
            f.l(depthVolume(s.bids, i));
        }
        for (int i = 0; i < 10; i++) {
            f.l(depthVolume(s.offers, i));
        }
        // OrderStatus.read (status 0): qty, price, count, kind, refNo, totalQty
        long last = s.trades.isEmpty() ? 0 : s.trades.get(s.trades.size() - 1).volume;
        return f.i((int) last).i(p(s.last)).i(s.trades.size()).b(0).l(s.trades.size()).i((int) last).bytes();
    }

    /**
     * Type 1 of a derivatives series, SessionMessage.parseSession with status 1 (futures) or 2 (options): the
     * version byte gives the price decimals (one, TFEX's 0.1 tick), every section but the extra one in the reads
     * of that status; figures the stand-in does not keep are 0 or Integer.MIN_VALUE (none).
     */
    private byte[] seriesSession(State.Sym s) throws IOException {
        State.Option o = s.derivative instanceof State.Option ? (State.Option) s.derivative : null;
        int d = 1;
        Frame f = new Frame(1).b(0x07).str(s.symbol).b(o != null ? 2 : 1).b(d).b(0).b(0x37);
        // ScaledPrices.read: reference (previous settlement), high, low, ceiling, floor as for a stock, then the
        // tick (minLot) and the reference again (maxLot, which the derivatives screens compare prices with)
        f.i(p(s.prevClose, d)).i(p(s.high, d)).i(p(s.low, d)).i(p(s.prevClose * 1.3, d)).i(p(s.prevClose * 0.7, d))
                .i(p(SERIES_TICK, d)).i(p(s.prevClose, d));
        // SecurityDetail.read: name, two ints, two fixed strings, an int, the expiry (dd/MM/yyyy, 10 chars),
        // underlying, a string, two ints; options add a flag and an int
        String expiry = s.derivative.expiry;
        f.str(s.name).i(0).i(0).fixed(s.market, 10).fixed("", 10).i(0)
                .fixed(expiry.substring(6) + "/" + expiry.substring(4, 6) + "/" + expiry.substring(0, 4), 10)
                .str(s.derivative.underlying).str("").i(0).i(0);
        if (o != null) {
            f.bool(o.call).i(0);
        }
        // TradeRecord2.read: last, high, low, volume, trade count, symbol, market, four bytes, then the
        // underlying's last (shortQty), an int, the last trading day, two ints; options add IV and two ints
        State.Index index = state.indexes.get(s.derivative.underlying);
        State.Sym stock = state.symbols.get(s.derivative.underlying);
        double underlying = index != null ? state.indexLast(index) : stock != null ? stock.last : 0;
        f.i(p(s.last, d)).i(p(s.high, d)).i(p(s.low, d)).l(s.volume).i(0).str(s.symbol).str(s.market).b(0).b(0).b(0).b(0)
                .i(p(underlying, d)).i(0).str(o != null ? o.lastTradingDate : expiry).i(0).i(0);
        if (o != null) {
            f.i(Integer.MIN_VALUE).i(0).i(0);
        }
        // MarketDepth.read as for a stock (order-type byte 0: limit prices on both sides)
        f.b(0);
        for (int i = 0; i < 10; i++) {
            f.i(depthPrice(s.bids, i, d));
        }
        for (int i = 0; i < 10; i++) {
            f.i(depthPrice(s.offers, i, d));
        }
        for (int i = 0; i < 10; i++) {
            f.l(depthVolume(s.bids, i));
        }
        for (int i = 0; i < 10; i++) {
            f.l(depthVolume(s.offers, i));
        }
        // OrderStatus.read (status 1/2): qty, price, count, kind, best bid and offer volumes, total qty
        return f.i(0).i(p(s.last, d)).i(0).b(0).i((int) depthVolume(s.bids, 0)).i((int) depthVolume(s.offers, 0)).i(0).bytes();
    }

    /**
     * Type 2, ResponseMessage.parse with quote, statistics, levels and summary: status 0 (a stock, as its type-1
     * record says) for the seed's symbols, status 1 for the indexes (two price decimals) and futures, 2 for option
     * series, the series with one price decimal (TFEX's 0.1 tick).
     */
    private byte[] response(State.Sym s) throws IOException {
        boolean stock = state.symbols.containsKey(s.symbol);
        State.Option option = s.derivative instanceof State.Option ? (State.Option) s.derivative : null;
        int d = s.derivative != null ? 1 : 2;
        Frame f = new Frame(2).b(0x07).str(s.symbol).b(stock ? 0 : option != null ? 2 : 1);
        f = stock ? f.b(0).b(0x0F) : f.b(d).b(0).b(0x0F);
        // QuoteRecord.read: high, low, no server levels, then (format 0) a skipped long and the previous close,
        // or (format 1) previous, volume, symbol, market, flags, status
        f.i(p(s.high, d)).i(p(s.low, d)).b(0);
        if (stock) {
            f.l(0).i(p(s.prevClose));
        } else {
            f.i(p(s.prevClose, d)).i((int) Math.min(Integer.MAX_VALUE, s.volume))
                    .str(s.symbol).fixed(s.market, 10).b(0).fixed("", 5).fixed("", 10);
        }
        if (option != null) {
            // (format 2) the call flag and the strike at the price decimal (OptionSummaryFragment's break-even reads)
            f.bool(option.call).s(p(option.strike, d));
        }
        // MarketStatistics.read: last, change, percent change (times 100), volume, trading flag (none; "SP"/"HALT"
        // show beside the symbol), then (format 0) the value or (format 1) bid qty, skipped, ask qty
        // (QuoteFieldBinder shows its "bid" as the last, its "ask" as the change); a series' "bid qty" is its
        // settlement price, which the portfolio pages value positions at before the last: none during the day;
        // (format 2) two more ints
        f.i(p(s.last, d)).i(p(s.last - s.prevClose, d)).i(p((s.last - s.prevClose) / s.prevClose * 100)).l(s.volume).str("");
        if (stock) {
            f.l((long) s.value);
        } else {
            f.i(s.derivative != null ? Integer.MIN_VALUE : (int) depthVolume(s.bids, 0)).i(0).i((int) depthVolume(s.offers, 0));
        }
        if (option != null) {
            f.i(0).i(0);
        }
        // QuoteLevels.parse: price-type byte (bids low 4 bits, offers high 4 bits: 0 limit price, 1 MP, 2 ATO, 3 ATC
        // as QuoteFieldBinder.bindPrice shows them), best bid/offer
        f.b(0);
        f = s.derivative != null ? f.i(depthPrice(s.bids, 0, d)).i(depthPrice(s.offers, 0, d)) : f.i(depthPrice(s.bids, 0)).i(depthPrice(s.offers, 0));
        f.l(depthVolume(s.bids, 0)).l(depthVolume(s.offers, 0));
        // SummaryRecord.read: four ints (third is the trade count), then (format 1) one more
        f.i(0).i(0).i(s.trades.size()).i(0);
        return (stock ? f : f.i(0)).bytes();
    }

    /** Type 3 (ticker of a symbol) or 4 (market ticker): AbstractMessage.parse, mode 0, one trade. */
    private static byte[] trade(int type, State.Trade t) throws IOException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(t.time);
        int side = State.isBuy(t.side) ? 0 : 1;
        // flags: wide string lengths (1), wide ints (2), wide codes (8); mode 0; skipped byte; side|status bits
        Frame f = new Frame(type).b(0x0B).b(0).b(0).b(side).str(t.symbol);
        if (type == 4) {
            f.i(p(t.price)).i(p(t.price * t.volume));
        } else {
            f.b(cal.get(Calendar.HOUR_OF_DAY)).b(cal.get(Calendar.MINUTE)).b(cal.get(Calendar.SECOND))
                    .i(p(t.price)).i(p(t.price * t.volume)).i(0);
        }
        return f.i((int) t.seq).s(1).i((int) t.volume).bytes();
    }

    /** Type 10, MarketDataSnapshot.parse with subMode 1: buy and sell volume for %Buy/%Sell. */
    private static byte[] snapshot(State.Sym s) throws IOException {
        Frame f = new Frame(10).b(0x01).str(s.symbol).b(1).b(0).str("").str(s.market).i(0)
                .l(s.buyVolume).l(s.sellVolume).l(0).l(0).b(s.bids.length).b(s.offers.length).b(0).b(0)
                .l(p(s.last)).l(p(s.high)).l(p(s.low)).l(0).b(0).b(0).b(0).b(0)
                .l(s.volume).l((long) s.value).l(s.volume == 0 ? 0 : p(s.value / s.volume)).l(0).b(0).b(0).b(0).b(0);
        return f.bytes();
    }

    /** Type 11, OrderBookMessage3.parse with mode 0: traded volume by price. */
    private static byte[] volumeByPrice(State.Sym s) throws IOException {
        Map<Integer, long[]> byPrice = new LinkedHashMap<>();
        for (State.Trade t : s.trades) {
            long[] v = byPrice.computeIfAbsent(p(t.price), k -> new long[2]);
            v[State.isBuy(t.side) ? 0 : 1] += t.volume;
        }
        Frame f = new Frame(11).b(0x07).str(s.symbol).b(0).i(p(s.last)).l(s.volume).l(s.buyVolume).l(s.sellVolume).l(0)
                .b(0).b(0).b(0).b(0).i(0).s(byPrice.size());
        for (Map.Entry<Integer, long[]> e : byPrice.entrySet()) {
            long[] v = e.getValue();
            // PriceLevel.parse: price, quantity, order count, order volume, skipped, hidden, short, four ints
            f.i(e.getKey()).l(v[0] + v[1]).l(v[0]).l(v[1]).l(0).l(0).s(0).i(0).i(0).i(0).i(0);
        }
        return f.bytes();
    }

    /**
     * Type 32, IntradayChart: one point per chart entry, a price in chart type 0, a price and the volume traded since
     * the point before in chart type 3 (the seed gives the day's volume, not its spread: all of it at the last point).
     */
    private static byte[] intraday(State.Sym s, int chartType) throws IOException {
        Calendar now = Calendar.getInstance();
        Frame f = new Frame(32).b(0x07).str(s.symbol).b(chartType).b(2).i(p(s.prevClose)).i(p(s.last)).i(p(s.high)).i(p(s.low))
                .l(0).l(s.volume).i(1).b(now.get(Calendar.HOUR_OF_DAY)).b(now.get(Calendar.MINUTE)).b(now.get(Calendar.SECOND))
                .s(s.chart.size());
        for (int i = 0; i < s.chart.size(); i++) {
            int minute = (int) s.chart.get(i)[0];
            // IntradayChartPoint.read: type (1 a traded point: the charts draw and scale those), hour, minute, price
            // (chart type 0; 3 adds the volume), label flag, vertical line flag
            f.b(1).b(minute / 60).b(minute % 60).i(p(s.chart.get(i)[1]));
            if (chartType == 3) {
                f.l(i == s.chart.size() - 1 ? s.volume : 0);
            }
            f.bool(minute % 60 == 0).bool(false);
        }
        return f.bytes();
    }

    /**
     * Type 18, OrderBookMessage2 as the big chart reads it: market type 0 (a stock, whose entries carry the value),
     * two price decimals, then one entry per seed history day: day, month, year, close, high, low, volume, value.
     */
    private static byte[] history(State.Sym s) throws IOException {
        Frame f = new Frame(18).b(0x07).str(s.symbol).b(0).b(2).i(0).s(s.history.length);
        for (double[] day : s.history) {
            java.time.LocalDate date = java.time.LocalDate.now().minusDays((long) day[0]);
            f.b(date.getDayOfMonth()).b(date.getMonthValue()).s(date.getYear()).i(p(day[1])).i(p(day[2])).i(p(day[3]))
                    .l((long) day[4]).l((long) (day[4] * day[1]));
        }
        return f.bytes();
    }

    /** Type 21, StreamHeaderMessage with chart type 0: today's close and volume as one entry. */
    private static byte[] byDate(State.Sym s) throws IOException {
        Frame f = new Frame(21).b(0x07).str(s.symbol).b(0).b(21).b(0).b(0).s(1);
        // TradeRecord.parseTradeRecord: side, position, unit, skipped, price, quantity, short, two ints, amount, int (type 0)
        return f.b(0).b(0).s(1).i(0).i(p(s.last)).i((int) Math.min(Integer.MAX_VALUE, s.volume)).s(0).i(0).i(0)
                .l((long) s.value).i(0).bytes();
    }

    /** One frame: [u16 body length][type][body], strings with a short length and default charset bytes. */
    static final class Frame {
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(buf);

        Frame(int type) throws IOException {
            out.writeByte(type);
        }

        Frame b(int v) throws IOException {
            out.writeByte(v);
            return this;
        }

        Frame bool(boolean v) throws IOException {
            out.writeBoolean(v);
            return this;
        }

        Frame s(int v) throws IOException {
            out.writeShort(v);
            return this;
        }

        Frame i(int v) throws IOException {
            out.writeInt(v);
            return this;
        }

        Frame l(long v) throws IOException {
            out.writeLong(v);
            return this;
        }

        Frame str(String v) throws IOException {
            byte[] b = (v == null ? "" : v).getBytes(StandardCharsets.US_ASCII);
            out.writeShort(b.length);
            out.write(b);
            return this;
        }

        /** A fixed-width field (BinaryUtil.readString(in, n)), space padded. */
        Frame fixed(String v, int n) throws IOException {
            byte[] b = String.format("%-" + n + "." + n + "s", v == null ? "" : v).getBytes(StandardCharsets.US_ASCII);
            out.write(b);
            return this;
        }

        byte[] bytes() throws IOException {
            out.flush();
            byte[] body = buf.toByteArray();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(frame);
            d.writeShort(body.length);
            d.write(body);
            return frame.toByteArray();
        }
    }
}
