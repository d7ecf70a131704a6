/*
 * Stand-in broker server (not the broker's software): its whole state. Loaded from seed.json and
 * then changed only by the app's calls: logins and 2FA sessions, orders (a limit order at or
 * through the last price fills at once and moves cash, positions and the price), DCA plans,
 * conditional orders and the notifications these events raise.
 */
package server;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class State {

    /** A refused call: the HTTP status, the error code and the text the app shows. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final String detail;

        Fail(int status, String code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, String code, String message, String detail) {
            super(message);
            this.status = status;
            this.code = code;
            this.detail = detail;
        }
    }

    static final class Broker {
        String id, name, email, phone, url;
        List<String> systems = new ArrayList<>();
        boolean twoFa, twoFaRequired;
        /** Whether the broker collects the app's page views (after-login fvSenseAnalyticsConfig). */
        boolean senseTracking;
        /** The services the broker offers: each turns on its after-login flag (fvIsShowDCA: "DCA", fvCanChangePIN: "ChangePIN"). */
        List<String> services = new ArrayList<>();
        /** The login screen's notices (initial data's VersionInfo): an announcement and what is new in this version. */
        String loginAnnouncement = "";
        List<String> whatsNew = new ArrayList<>();
        /** A force update the login screen shows before its notices (VersionInfo forceUpdate): message, type ("APP": the store). */
        Map<String, String> forceUpdate;
        /** The announcement shown after the login: message, link, imageUrl. */
        Map<String, String> announcement;
        /** Post-login landing pages (PopupPresenter's items): apiName (the path asked whether it shows), param, landingPath. */
        List<Map<String, String>> announcementItems = new ArrayList<>();
        /** The colour of the broker's logo (a plain square in the logo bundle), #RRGGBB. */
        String logoColor = "#1E5AA8";
        /** The bottom tabs' order in the broker's menu string (MainMenu): appLink~realtime~buySell~portfolio~-~logout~more. */
        String tabOrder;
        /** The derivatives trading sessions a stop order may wait for (value, display), as the order form's spinners list them. */
        List<Map<String, String>> derivativesSessions = new ArrayList<>();
        /** Apps whose links are taken (getIntentWhitelist.jsp): the broker's own and partners' {intent, allowBrokerId}. */
        List<String> brokerWhitelist = new ArrayList<>();
        List<Map<String, Object>> thirdPartyWhitelist = new ArrayList<>();
        /** The broker's own watch list (after-login "Broker Favourite", not editable): its symbols. */
        List<String> favourite = new ArrayList<>();
    }

    static final class User {
        String username, password, pin, telNo;
        /** A PIN the broker issued that the user must replace at her next login (login-2fa answers 242). */
        String issuedPin;
        /** The broker wants the password changed before the next login goes on (FORCE_CHANGE_PWD). */
        boolean mustChangePassword;
        /** Whether the user has seen the announcement (seenPopup.jsp); then no post-login popup is offered. */
        boolean announcementSeen;
        /** Whether the user has opened Sense (after-login fvIsEnableSense). */
        boolean senseOpened;
        long userRef;
        /** The after-login fvSystemMarket when the seed gives one (A: a user of both markets); else her first account's. */
        String systemMarket;
        Map<String, List<String>> favourites = new LinkedHashMap<>();
        List<String> disclaimers = new ArrayList<>();
        transient boolean pdpaAccepted;
        transient String pendingTelNo, lastFavourite;
        /** Notifications waiting for the user's first pull (type, alert, param as the pull reply gives them). */
        List<Map<String, Object>> notifications = new ArrayList<>();
        /** What the user saved through setting.jsp / settingEdit.jsp: each service's data. */
        transient Map<String, com.google.gson.JsonObject> settings = new LinkedHashMap<>();
        /** Alert criteria lists saved from the criteria pages, under their after-login keys. */
        transient Map<String, Object> alertCriteria = new LinkedHashMap<>();
        transient List<Device> devices = new ArrayList<>();
        /** The equity accounts for which the user asked the broker to open a TDX account (request-tdx-account). */
        transient List<String> tdxRequests = new ArrayList<>();
    }

    static final class Device {
        String deviceId, description, token;
        long registeredTime;
    }

    static final class Position {
        String symbol;
        long volume;
        double avgPrice;
        double realized;
    }

    static final class Account {
        String accountNo, owner, frontType, market, accountType;
        /** A derivatives account's closing method as the account summary names it ("Auto Net", "Manual"), else "". */
        String closingMethod = "";
        double cash, creditLimit;
        List<Position> positions = new ArrayList<>();
    }

    static final class Index {
        String symbol, name;
        double prevClose;
        List<String> members = new ArrayList<>();
        /** Daily history before today, as a symbol's (the big chart's 1M-1Y). */
        double[][] history = new double[0][];
    }

    static final class Sym {
        String symbol, name, market, sector, industry;
        double prevClose, last, high, low;
        long volume;
        /** Month-end closes of the last months, oldest first (the DCA back test buys at them). */
        double[] monthlyCloses = new double[0];
        /** Daily history before today, oldest first (the big chart's 1M-1Y): days ago, close, high, low, volume. */
        double[][] history = new double[0][];
        double[][] bids = new double[0][], offers = new double[0][];
        /** The day's last trades before the stand-in starts (the market ticker shows them): side, price, volume. */
        List<Tick> ticks = new ArrayList<>();
        transient double value;
        transient long buyVolume, sellVolume;
        transient List<Trade> trades = new ArrayList<>();
        transient List<double[]> chart = new ArrayList<>(); // {minuteOfDay, price}
        /** The derivatives series a realtime frame's figures come from, else null. */
        transient Series derivative;
    }

    /**
     * A derivatives series: its underlying (an index of the seed, or a stock), expiry (yyyyMMdd) and market figures
     * (previous settlement, last, high, low, contracts traded, book) that the realtime frames carry.
     */
    static class Series {
        String symbol, underlying, expiry;
        double prevClose, last, high, low;
        long volume;
        double[][] bids = new double[0][], offers = new double[0][];
    }

    static final class Tick {
        String side;
        double price;
        long volume;
    }

    /** One futures series and its contract multiplier. */
    static final class Future extends Series {
        double multiplier = 1;
    }

    /** One option series (type-25 chain entry): its futures month, last trading day, side and strike. */
    static final class Option extends Series {
        String series, lastTradingDate;
        boolean call;
        double strike;
    }

    static final class Trade {
        long seq;
        String symbol, side;
        double price;
        long volume;
        Date time;
    }

    static final class Order {
        String orderNo, accountNo, symbol, side, priceType, validity, status = "O", entryTime, cancelTime, tradeDate;
        String validityDate; // a Date validity's day (yyyy-MM-dd)
        String stopCondition, stopSymbol, triggerSession; // a derivatives stop order's trigger (condition, instrument, price or session)
        String position = "O"; // a derivatives order's position as sent (open, close, auto)
        double price, matchPrice, stopPrice;
        long volume, matched, cancelled;
        int version = 1;
    }

    static final class TwoFa {
        String sid, username, refCode, otp, sessionRef;
        List<String> remaining = new ArrayList<>();
        long expiredTime, nonce;
    }

    /** One news item (list row and detail story); attachment is a path on this server or empty. */
    static final class News {
        String id, type, source, instrumentID, language, date, time, title, story, attachment;
    }

    static final class Seed {
        Broker broker;
        List<User> users;
        List<Account> accounts;
        List<Index> indexes;
        List<Sym> symbols;
        List<Option> options = new ArrayList<>();
        List<Future> futures = new ArrayList<>();
        List<Map<String, String>> newsSources = new ArrayList<>();
        List<News> news = new ArrayList<>();
        List<Screener> screeners = new ArrayList<>();
    }

    /** A pre-defined screener: its criteria pick the seed symbols it lists (field op value1). */
    static final class Screener {
        String id, title, description, img;
        List<String> tags = new ArrayList<>();
        List<Map<String, Object>> criteria = new ArrayList<>();
        Map<String, String> sort_by;
    }

    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final SimpleDateFormat DATE = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /** A pulled notification's time: Notification2.fromJson drops its last two digits, the inbox reads yyyyMMddHHmm. */
    static final SimpleDateFormat NOTE_TIME = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    final Broker broker;
    final List<Map<String, String>> newsSources;
    final List<News> news;
    final List<Screener> screeners;
    /** Screener tokens handed out (token -> username) and the screener ids each user follows. */
    final Map<String, String> screenerTokens = new LinkedHashMap<>();
    final Map<String, Set<String>> followedScreeners = new LinkedHashMap<>();
    /** Each user's saved payoff strategies (saveSimulatedPayoffList.jsp), as the app sent them. */
    final Map<String, List<Map<String, Object>>> payoffStrategies = new LinkedHashMap<>();
    /** Each user's own screeners ("My Screener"), built from a template's criteria. */
    final Map<String, List<Screener>> myScreeners = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Sym> symbols = new LinkedHashMap<>();
    final Map<String, Index> indexes = new LinkedHashMap<>();
    final List<Option> options;
    final List<Future> futures;
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** Orders placed, changed, cancelled or filled since the last binary pull, whose status the realtime provider sends next. */
    final Set<Order> orderUpdates = new LinkedHashSet<>();
    final Map<String, TwoFa> twoFa = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> dcaPlans = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> condOrders = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> newNotes = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> shownNotes = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    String lastUser;
    long seq, counter = 1000;

    State(Path seedFile) throws IOException {
        Seed seed;
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        broker = seed.broker;
        newsSources = seed.newsSources;
        news = seed.news;
        screeners = seed.screeners;
        options = seed.options;
        futures = seed.futures;
        for (User u : seed.users) {
            u.devices = new ArrayList<>();
            users.put(u.username.toLowerCase(Locale.US), u);
            for (Map<String, Object> n : u.notifications) {
                Map<String, Object> note = new LinkedHashMap<>();
                note.put("id", String.valueOf(++counter));
                note.putAll(n);
                note.put("time", NOTE_TIME.format(new Date()));
                note.put("isLiked", false);
                newNotes.computeIfAbsent(u.username, k -> new ArrayList<>()).add(note);
            }
        }
        for (Account a : seed.accounts) {
            accounts.put(a.accountNo, a);
        }
        for (Index i : seed.indexes) {
            indexes.put(i.symbol, i);
        }
        for (Sym s : seed.symbols) {
            s.trades = new ArrayList<>();
            s.chart = new ArrayList<>();
            s.value = s.volume * s.last;
            s.chart.add(new double[] {600, s.prevClose});
            s.chart.add(new double[] {minuteOfDay(new Date()), s.last});
            for (Tick k : s.ticks) {
                Trade t = new Trade();
                t.seq = ++seq;
                t.symbol = s.symbol;
                t.side = k.side;
                t.price = k.price;
                t.volume = k.volume;
                t.time = new Date();
                s.trades.add(t);
            }
            symbols.put(s.symbol, s);
        }
    }

    // ---- look-ups ----

    User user(String username) {
        User u = username == null ? null : users.get(username.trim().toLowerCase(Locale.US));
        if (u == null) {
            throw new Fail(403, "U-102", "Invalid username or password");
        }
        return u;
    }

    User userByRef(String ref) {
        for (User u : users.values()) {
            if (String.valueOf(u.userRef).equals(ref) || u.username.equalsIgnoreCase(ref)) {
                return u;
            }
        }
        return null;
    }

    Account account(String accountNo) {
        Account a = accounts.get(accountNo);
        if (a == null) {
            throw new Fail(404, "A-404", "Account " + accountNo + " not found");
        }
        return a;
    }

    List<Account> accountsOf(User u) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.owner.equalsIgnoreCase(u.username)) {
                list.add(a);
            }
        }
        return list;
    }

    Sym sym(String symbol) {
        Sym s = symbol == null ? null : symbols.get(symbol.trim().toUpperCase(Locale.US));
        if (s == null) {
            throw new Fail(400, "O-404", "Symbol " + symbol + " not found");
        }
        return s;
    }

    /**
     * A held position's price and contract multiplier: a futures series' previous settlement price (the back office
     * marks futures to it; the realtime quotes bring the last) and multiplier, an option's the same with its futures month's
     * multiplier, else a stock's last (1).
     */
    double[] priceOf(String symbol) {
        for (Future f : futures) {
            if (f.symbol.equalsIgnoreCase(symbol)) {
                return new double[] {f.prevClose, f.multiplier};
            }
        }
        for (Option o : options) {
            if (o.symbol.equalsIgnoreCase(symbol)) {
                return new double[] {o.prevClose, priceOf(o.series)[1]}; // its futures month's multiplier
            }
        }
        return new double[] {sym(symbol).last, 1};
    }

    /** An index moves with the average change of its members. */
    double indexLast(Index i) {
        double sum = 0;
        int n = 0;
        for (String m : i.members) {
            Sym s = symbols.get(m);
            if (s != null && s.prevClose > 0) {
                sum += s.last / s.prevClose;
                n++;
            }
        }
        return n == 0 ? i.prevClose : Math.round(i.prevClose * sum / n * 100) / 100.0;
    }

    Position position(Account a, String symbol) {
        for (Position p : a.positions) {
            if (p.symbol.equals(symbol)) {
                return p;
            }
        }
        return null;
    }

    synchronized String nextId(String prefix) {
        return prefix + (++counter);
    }

    void checkPin(User u, String pin) {
        if (pin == null || !pin.equals(u.pin)) {
            throw new Fail(403, "U-105", "Invalid PIN");
        }
    }

    // ---- orders ----

    static boolean isBuy(String side) {
        String s = side == null ? "" : side.toUpperCase(Locale.US);
        return s.startsWith("B") || s.startsWith("C") || s.equals("LONG");
    }

    static boolean isMarket(String priceType) {
        String t = priceType == null ? "" : priceType.toUpperCase(Locale.US);
        return t.startsWith("MP") || t.equals("MKT") || t.equals("ATO") || t.equals("ATC");
    }

    /** Cash still free after the open buy orders of the account. */
    double freeCash(Account a) {
        double reserved = 0;
        for (Order o : orders.values()) {
            if (o.accountNo.equals(a.accountNo) && "O".equals(o.status) && isBuy(o.side)) {
                reserved += (o.volume - o.matched - o.cancelled) * o.price;
            }
        }
        return a.cash - reserved;
    }

    long freeVolume(Account a, String symbol) {
        Position p = position(a, symbol);
        long free = p == null ? 0 : p.volume;
        for (Order o : orders.values()) {
            if (o.accountNo.equals(a.accountNo) && o.symbol.equals(symbol) && "O".equals(o.status) && !isBuy(o.side)) {
                free -= o.volume - o.matched - o.cancelled;
            }
        }
        return free;
    }

    synchronized Order place(Account a, String symbol, String side, String priceType, double price, long volume,
                             String validity, String pin) {
        User u = user(a.owner);
        checkPin(u, pin);
        boolean deriv = "D".equals(a.market);
        Sym s = deriv ? series(symbol) : sym(symbol);
        if (volume <= 0) {
            throw new Fail(400, "O-001", "Invalid volume");
        }
        if (isMarket(priceType)) {
            price = s.last;
        } else if (price <= 0) {
            throw new Fail(400, "O-002", "Invalid price");
        }
        if (isBuy(side) && price * volume > freeCash(a) + 1e-6) {
            throw new Fail(400, "O-003", "Insufficient cash balance");
        }
        if (!isBuy(side) && !deriv && volume > freeVolume(a, s.symbol)) {
            throw new Fail(400, "O-004", "Insufficient volume to sell");
        }
        Order o = new Order();
        o.orderNo = nextId("");
        o.accountNo = a.accountNo;
        o.symbol = s.symbol;
        o.side = isBuy(side) ? "B" : "S";
        o.priceType = priceType == null ? "Limit" : priceType;
        o.price = price;
        o.volume = volume;
        o.validity = validity == null ? "Day" : validity;
        o.entryTime = TIME.format(new Date());
        o.tradeDate = DATE.format(new Date());
        orders.put(o.orderNo, o);
        log("order " + o.orderNo + " " + o.side + " " + volume + " " + s.symbol + " @ " + price + " (" + a.accountNo + ")");
        note(u, "order", "Order " + o.orderNo + " " + (isBuy(side) ? "Buy " : "Sell ") + s.symbol + " " + volume + " @ " + price + " is placed", o);
        orderUpdates.add(o);
        if (!deriv) {
            matchAll(s);
        }
        return o;
    }

    /** A series of the seed's option chain or futures as a derivatives order's instrument; it has no book, so its orders stay open. */
    Sym series(String symbol) {
        for (Option op : options) {
            if (op.symbol.equalsIgnoreCase(symbol == null ? "" : symbol.trim())) {
                Sym s = new Sym();
                s.symbol = op.symbol;
                s.market = "D";
                return s;
            }
        }
        for (Future f : futures) {
            if (f.symbol.equalsIgnoreCase(symbol == null ? "" : symbol.trim())) {
                Sym s = new Sym();
                s.symbol = f.symbol;
                s.market = "D";
                return s;
            }
        }
        throw new Fail(400, "O-404", "Series " + symbol + " not found");
    }

    synchronized Order change(Order o, double newPrice, long newVolume, String pin) {
        Account a = account(o.accountNo);
        checkPin(user(a.owner), pin);
        if (!"O".equals(o.status)) {
            throw new Fail(400, "O-010", "Order " + o.orderNo + " cannot be changed");
        }
        if (newVolume > 0 && newVolume <= o.matched) {
            throw new Fail(400, "O-001", "Invalid volume");
        }
        if (newPrice > 0) {
            o.price = newPrice;
        }
        if (newVolume > 0) {
            o.volume = newVolume;
        }
        o.version++;
        orderUpdates.add(o);
        if (!"D".equals(a.market)) {
            matchAll(sym(o.symbol));
        }
        return o;
    }

    synchronized Order cancel(Order o) {
        if (!"O".equals(o.status)) {
            throw new Fail(400, "O-011", "Order " + o.orderNo + " cannot be cancelled");
        }
        o.cancelled = o.volume - o.matched;
        o.status = "X";
        o.cancelTime = TIME.format(new Date());
        orderUpdates.add(o);
        note(user(account(o.accountNo).owner), "order", "Order " + o.orderNo + " " + o.symbol + " is cancelled", o);
        return o;
    }

    /** The orders changed since the last call, each once. */
    synchronized List<Order> takeOrderUpdates() {
        List<Order> taken = new ArrayList<>(orderUpdates);
        orderUpdates.clear();
        return taken;
    }

    Order order(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            throw new Fail(404, "O-404", "Order " + orderNo + " not found");
        }
        return o;
    }

    /** Fills every open order of the symbol whose limit is at or through the last price. */
    private void matchAll(Sym s) {
        boolean filled = true;
        while (filled) {
            filled = false;
            for (Order o : orders.values()) {
                if ("O".equals(o.status) && o.symbol.equals(s.symbol)
                        && (isMarket(o.priceType) || (isBuy(o.side) ? o.price >= s.last : o.price <= s.last))) {
                    fill(o, s);
                    filled = true;
                    break;
                }
            }
        }
    }

    private void fill(Order o, Sym s) {
        Account a = account(o.accountNo);
        orderUpdates.add(o);
        long vol = o.volume - o.matched - o.cancelled;
        double px = s.last; // the order's limit is at or through it
        Position p = position(a, s.symbol);
        if (p == null) {
            p = new Position();
            p.symbol = s.symbol;
            a.positions.add(p);
        }
        if (isBuy(o.side)) {
            p.avgPrice = (p.avgPrice * p.volume + px * vol) / (p.volume + vol);
            p.volume += vol;
            a.cash -= px * vol;
            s.buyVolume += vol;
        } else {
            p.realized += (px - p.avgPrice) * vol;
            p.volume -= vol;
            a.cash += px * vol;
            s.sellVolume += vol;
        }
        if (p.volume == 0) {
            p.avgPrice = 0;
        }
        o.matched += vol;
        o.matchPrice = px;
        o.status = "M";
        s.last = px;
        s.high = Math.max(s.high, px);
        s.low = s.low <= 0 ? px : Math.min(s.low, px);
        s.volume += vol;
        s.value += px * vol;
        Trade t = new Trade();
        t.seq = ++seq;
        t.symbol = s.symbol;
        t.side = o.side;
        t.price = px;
        t.volume = vol;
        t.time = new Date();
        s.trades.add(t);
        s.chart.add(new double[] {minuteOfDay(t.time), px});
        log("order " + o.orderNo + " matched " + vol + " " + s.symbol + " @ " + px);
        note(user(a.owner), "order", "Order " + o.orderNo + " " + s.symbol + " matched " + vol + " @ " + px, o);
    }

    static double minuteOfDay(Date d) {
        @SuppressWarnings("deprecation")
        int m = d.getHours() * 60 + d.getMinutes();
        return m;
    }

    // ---- notifications ----

    synchronized void note(User u, String type, String text, Order o) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("brokerId", broker.id);
        param.put("userref", String.valueOf(u.userRef));
        if (o != null) {
            param.put("symbol", o.symbol);
            param.put("price", String.valueOf(o.price));
            param.put("oid", o.orderNo);
            param.put("account", o.accountNo);
            param.put("dt", o.tradeDate);
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", String.valueOf(++counter));
        n.put("type", type);
        n.put("alert", text);
        n.put("time", NOTE_TIME.format(new Date()));
        n.put("isLiked", false);
        n.put("param", param);
        newNotes.computeIfAbsent(u.username, k -> new ArrayList<>()).add(n);
    }

    // ---- 2FA ----

    synchronized TwoFa newTwoFa(User u, boolean passwordChecked) {
        TwoFa t = new TwoFa();
        t.sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        t.username = u.username;
        t.expiredTime = System.currentTimeMillis() + 15 * 60 * 1000L;
        if (!passwordChecked) {
            t.remaining.add("PASSWORD");
        }
        if (!u.pdpaAccepted) {
            t.remaining.add("PDPA");
        }
        t.remaining.add("DEVICE");
        twoFa.put(t.sid, t);
        return t;
    }

    TwoFa twoFa(String sid) {
        TwoFa t = sid == null ? null : twoFa.get(sid);
        if (t == null || t.expiredTime < System.currentTimeMillis()) {
            throw new Fail(403, "U-501", "Your session has expired. Please log in again.");
        }
        return t;
    }

    /** Makes an OTP, prints it as the SMS and returns its reference code. */
    synchronized String sendOtp(TwoFa t, User u) {
        t.refCode = Long.toString(Math.abs(random.nextLong()) % 1679616 + 1679616, 36).toUpperCase(Locale.US);
        t.otp = String.format("%06d", random.nextInt(1000000));
        log("SMS to " + u.telNo + ": OTP " + t.otp + " (ref " + t.refCode + ") for " + u.username);
        return t.refCode;
    }

    synchronized String newSession(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.username);
        lastUser = u.username;
        return token;
    }

    static void log(String text) {
        System.out.println("[stand-in] " + text);
    }
}
