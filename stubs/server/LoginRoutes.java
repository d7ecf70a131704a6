/*
 * Stand-in broker server (not the broker's software): the calls before and around login. Initial
 * data (BrokerConfig's keys, no "cp" pins: the stand-in cannot answer the RSA signature), login
 * system (LoginResponse), the 2FA steps under /api/um/v1 (VerifyResponse, StatusResponse,
 * OtpResponse, ErrorCodeResponse), user services, disclaimer status, after-login settings
 * (AppSettings' fv* keys), the instrument catalog (SymbolCatalog), theme menu, time sync,
 * whitelists, notifications, settings edit and news (list, detail XML). Paths of R.string values are the PATH_* constants.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LoginRoutes implements StandInServer.Routes {

    // R.string values (res/values/strings.xml must hold the same paths).
    static final String PATH_INITIAL_DATA = "/realtime/android/getInitialData.jsp";      // url_initial_data
    static final String PATH_LOGIN_SYSTEM = "/realtime/android/getLoginSystem.jsp";         // url_login_system
    static final String PATH_AFTER_LOGIN = "/realtime/android/afterLogin2014.jsp";       // url_after_login_2014
    static final String PATH_CUSTOMIZE = "/realtime/android/getCustomize.jsp";           // url_get_customize
    static final String PATH_PULL_NOTI = "/realtime/notification/pullNotification.jsp";       // url_pullNoti
    static final String PATH_ACCEPT_DISCLAIMER = "/realtime/android/acceptDisclaimer.jsp"; // url_accept_disclaimer
    static final String PATH_BADGE = "/realtime/android/getBadgeMoreMenu.jsp";              // url_badge_moremenu
    static final String PATH_BROKER_LOGO = "/realtime/android/getBrokerLogo.jsp";           // url_broker_logo
    // Paths the code names itself, and the after-login fv*URL paths this server hands out.
    static final String PATH_WHITELIST = "/realtime/android/getIntentWhitelist.jsp";
    static final String PATH_SYNC_TIME = "/realtime/iphone/synctime.jsp";
    static final String PATH_INSTRUMENT_GROUP = "/realtime/iphone/getInstrumentGroup.jsp";
    static final String PATH_SETTING = "/realtime/iphone/setting.jsp";
    static final String PATH_SETTING_EDIT = "/realtime/iphone/settingEdit.jsp";
    static final String PATH_STATIC_DATA = "/realtime/iphone/getNewStaticData.jsp";
    static final String PATH_PUSH_TOKEN = "/realtime/iphone/registerNotification.jsp";
    static final String PATH_EQUITY_ACCOUNTS = "/realtime/iphone/getEquityAccountInfo.jsp";
    static final String PATH_URL_WHITELIST = "/realtime/iphone/getWhiteList.jsp";
    static final String PATH_LOGOUT = "/realtime/iphone/logout.jsp";
    static final String PATH_SENSE_TRACK = "/sense/analytics";
    // Sense (fvSenseConfig's score / track / noti paths, fvSenseActionAPIURL) and the older trading form posts.
    static final String PATH_SENSE = "/sense/";
    static final String PATH_SENSE_DETAIL = "/realtime/sense/getSenseDetail.jsp";            // url_sense_detail
    static final String PATH_LEGACY_ORDER = "/realtime/iphone/legacy/";
    static final String PATH_ACCOUNT_DETAIL = "/realtime/iphone/getAccountDetail.jsp";
    // fvGetNewsURL (service 13 list) and the detail files its rows name (NewsItem.filePath)
    static final String PATH_NEWS = "/realtime/iphone/news.jsp";
    static final String PATH_NEWS_DETAIL = "/realtime/iphone/newsDetail/";

    private static final Pattern UM = Pattern.compile("/api/um/v1/([^/]+)/(.+)");
    private static final Pattern STEP = Pattern.compile("2fa/([^/]+)/(PASSWORD|PDPA|DEVICE|OTP|generate-session-ref)");
    private static final Pattern DISCLAIMER = Pattern.compile("/api/disclaimer/v1/([^/]+)/([^/]+)/(status|accept)");
    // The disclaimer page the app opens for a service (DisclaimerRequester: ...disclaimer/accept?brokerId=&type=).
    private static final Pattern DISCLAIMER_PAGE = Pattern.compile("(/.*)?/disclaimer/accept");

    private final StandInServer server;
    private final State state;

    LoginRoutes(StandInServer server) {
        this.server = server;
        this.state = server.state;
    }

    @Override
    public boolean handle(StandInServer.Call c) throws IOException {
        String p = c.path;
        Matcher m;
        if (p.equals(PATH_INITIAL_DATA)) {
            c.json(200, initialData());
        } else if (p.equals(PATH_LOGIN_SYSTEM)) {
            loginSystem(c);
        } else if ((m = UM.matcher(p)).matches()) {
            um(c, m.group(1), m.group(2));
        } else if ((m = DISCLAIMER.matcher(p)).matches()) {
            State.User u = server.currentUser(c);
            if (m.group(3).equals("accept") && !u.disclaimers.contains(m.group(2).toLowerCase())) {
                u.disclaimers.add(m.group(2).toLowerCase());
            }
            c.json(200, Map.of("isAcceptDisclaimer", u.disclaimers.contains(m.group(2).toLowerCase())));
        } else if (DISCLAIMER_PAGE.matcher(p).matches()) {
            disclaimerPage(c);
        } else if (p.equals(PATH_BROKER_LOGO)) {
            c.send(200, "application/zip", logoBundle());
        } else if (p.equals(PATH_SENSE_TRACK)) {
            // Sense analytics (protobuf page views): only counted.
            State.log("analytics: " + c.body.length() + " bytes from " + server.currentUser(c).username);
            c.send(200, "application/x-protobuf", new byte[0]);
        } else if (p.equals(PATH_SENSE_DETAIL)) {
            senseDetail(c);
        } else if (p.startsWith(PATH_SENSE)) {
            sense(c, p.substring(PATH_SENSE.length()));
        } else if (p.equals(PATH_ACCEPT_DISCLAIMER)) {
            State.User u = server.currentUser(c);
            String service = String.valueOf(c.param("service")).toLowerCase();
            if (!u.disclaimers.contains(service)) {
                u.disclaimers.add(service);
            }
            c.text("T|");
        } else if (p.equals(PATH_AFTER_LOGIN)) {
            c.json(200, afterLogin(server.currentUser(c)));
        } else if (p.equals(PATH_INSTRUMENT_GROUP)) {
            c.json(200, catalog());
        } else if (p.equals(PATH_CUSTOMIZE)) {
            // T|pageType|tabOrder|pageConfig||title|: MainMenu reads [0..5]; the closing field keeps
            // the empty title (no theme zip to download) from being dropped by String.split.
            c.text("T|0|" + state.broker.tabOrder + "||||-");
        } else if (p.equals(PATH_SYNC_TIME)) {
            c.text("T|" + System.currentTimeMillis() + "|");
        } else if (p.equals(PATH_WHITELIST)) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("result", "T");
            w.put("brokerWhitelist", state.broker.brokerWhitelist);
            w.put("thirdPartyWhitelist", state.broker.thirdPartyWhitelist);
            c.json(200, w);
        } else if (p.equals(PATH_URL_WHITELIST)) {
            c.text("T^" + server.host.substring(0, server.host.lastIndexOf(':')));
        } else if (p.equals(PATH_EQUITY_ACCOUNTS)) {
            c.json(200, equityAccounts(server.currentUser(c)));
        } else if (p.equals(PATH_ACCOUNT_DETAIL)) {
            c.text(accountDetail(server.currentUser(c)));
        } else if (p.equals(PATH_PULL_NOTI)) {
            pullNotifications(c);
        } else if (p.equals(PATH_SETTING_EDIT)) {
            settingEdit(c);
        } else if (p.equals(PATH_STATIC_DATA)) {
            // T|market|symbol|spread: a derivatives series' tick (market D) as a one-row tick table (from 0: the tick;
            // the derivatives form's first quote frame resets a plain spread, not the table), else the price step of
            // the seed symbol at its last price (SET steps).
            boolean series = "D".equals(c.param("market"));
            State.Sym sym = series ? state.series(String.valueOf(c.param("symbol"))) : state.symbols.get(String.valueOf(c.param("symbol")));
            double[][] steps = {{2, 0.01}, {5, 0.02}, {10, 0.05}, {25, 0.1}, {100, 0.25}, {200, 0.5}, {400, 1}, {Double.MAX_VALUE, 2}};
            int i = 0;
            while (sym != null && sym.last >= steps[i][0]) {
                i++;
            }
            c.text(sym == null ? "F|" + c.param("market") + "|" + c.param("symbol") + "|" : "T|" + c.param("market") + "|" + sym.symbol + "|" + (series ? "0:" + Realtime.SERIES_TICK : steps[i][1]) + "|");
        } else if (p.equals(PATH_SETTING)) {
            settingEdit(c);
        } else if (p.equals(PATH_PUSH_TOKEN) || p.equals(PATH_BADGE)) {
            c.json(200, Map.of("isSuccess", true, "result", "T", "badge", 0));
        } else if (p.equals(PATH_LOGOUT)) {
            c.text("T|");
        } else if (p.equals(PATH_NEWS)) {
            newsList(c);
        } else if (p.startsWith(PATH_NEWS_DETAIL)) {
            newsDetail(c, p.substring(PATH_NEWS_DETAIL.length()).replace(".xml", ""));
        } else if (p.equals("/community/share.jsp")) {
            // A shared technical chart: id is the app's URL-safe Base64 of kind|user|symbol|time|interval.
            String[] f = new String(java.util.Base64.getUrlDecoder().decode(String.valueOf(c.param("id"))),
                    java.nio.charset.StandardCharsets.UTF_8).split("\\|", -1);
            State.Sym sym = state.sym(f[2]);
            c.send(200, "text/html; charset=UTF-8", ("<html><body><h3>" + f[0] + " " + sym.symbol + " " + f[4] + "</h3><p>"
                    + sym.name + " " + sym.last + ", shared by " + state.user(f[1]).username + "</p></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } else if (p.startsWith("/page/") || p.startsWith("/openaccount/")) {
            c.send(200, "text/html; charset=UTF-8", ("<html><body><h3>" + p.substring(p.indexOf('/', 1) + 1)
                    + "</h3><p>Stand-in page.</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    // ---- news ----

    /** The items of one type and language (and symbol, unless _ALL), as NewsItem reads them; TIS-620 text. */
    private void newsList(StandInServer.Call c) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!"13".equals(c.param("service"))) {
            reply.put("result", "F");
            reply.put("strMsg", "Unknown service");
        } else {
            String symbol = c.param("newsSymbol");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.News n : state.news) {
                if (n.type.equals(c.param("newsType")) && n.language.equalsIgnoreCase(String.valueOf(c.param("newsLanguage")))
                        && (symbol == null || "_ALL".equals(symbol) || symbol.equals(n.instrumentID))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("date", n.date);
                    row.put("filePath", PATH_NEWS_DETAIL + n.id + ".xml");
                    row.put("hasAttach", !n.attachment.isEmpty());
                    row.put("id", n.id);
                    row.put("instrumentID", n.instrumentID);
                    row.put("language", n.language);
                    row.put("link", "");
                    row.put("source", n.source);
                    row.put("time", n.time);
                    row.put("title", n.title);
                    row.put("type", n.type);
                    rows.add(row);
                }
            }
            reply.put("result", "T");
            reply.put("data", rows);
        }
        c.send(200, "application/json; charset=TIS-620", StandInServer.GSON.toJson(reply).getBytes("TIS-620"));
    }

    /** One item as the news XML NewsDetailHolder.showNews reads; 404 for an unknown id. */
    private void newsDetail(StandInServer.Call c, String id) throws IOException {
        for (State.News n : state.news) {
            if (n.id.equals(id)) {
                String xml = "<?xml version=\"1.0\" encoding=\"TIS-620\"?><News><NewsType>" + xml(n.type) + "</NewsType><NewsDate>"
                        + xml(n.date + " " + n.time) + "</NewsDate><Headline>" + xml(n.title) + "</Headline><Story>" + xml(n.story)
                        + "</Story>" + (n.attachment.isEmpty() ? "" : "<Attachments><Attachment><LinkPath>https://" + server.host
                        + n.attachment + "</LinkPath></Attachment></Attachments>") + "</News>";
                c.send(200, "text/xml; charset=TIS-620", xml.getBytes("TIS-620"));
                return;
            }
        }
        c.send(404, "text/plain", "No such news".getBytes("TIS-620"));
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- disclaimer page, broker logo, Sense ----

    /**
     * GET: the service's disclaimer (type) with an Accept button that posts the page back; POST: records the
     * acceptance (the status call then answers accepted) and hands the page on to the app's bridge
     * (NativeAndroid.disclaimerConfirmed).
     */
    private void disclaimerPage(StandInServer.Call c) throws IOException {
        String type = String.valueOf(c.param("type"));
        String html;
        if (c.method.equals("POST")) {
            State.User u = server.currentUser(c);
            if (!u.disclaimers.contains(type.toLowerCase())) {
                u.disclaimers.add(type.toLowerCase());
            }
            State.log(u.username + " accepted the " + type + " disclaimer");
            html = "<html><body><p>Accepted.</p><script>NativeAndroid.disclaimerConfirmed();</script></body></html>";
        } else if ("true".equals(c.param("viewOnly"))) {
            // The terms as the menu shows them again: no Accept form, whether this user accepted them.
            html = "<html><body><h3>" + xml(state.broker.name) + ": " + xml(type) + " terms of service</h3><p>"
                    + (server.currentUser(c).disclaimers.contains(type.toLowerCase()) ? "Accepted by " : "Not yet accepted by ")
                    + xml(server.currentUser(c).username) + ".</p></body></html>";
        } else {
            html = "<html><body><h3>" + xml(state.broker.name) + ": " + xml(type) + " terms of service</h3><p>By using this service you"
                    + " accept the broker's terms.</p><form method=\"post\" action=\"" + xml(c.path) + "?brokerId="
                    + xml(String.valueOf(c.param("brokerId"))) + "&amp;type=" + xml(type) + "\"><button type=\"submit\">Accept</button>"
                    + "</form><button onclick=\"NativeAndroid.disclaimerClose()\">Close</button></body></html>";
        }
        c.send(200, "text/html; charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The broker logo bundle (getBrokerLogo.jsp): a zip of logo-{brokerId}.png, a plain square in the seed's colour. */
    private byte[] logoBundle() throws IOException {
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("logo-" + state.broker.id + ".png");
            entry.setTime(0L); // the same bytes, and so the same MD5, on every call
            out.putNextEntry(entry);
            out.write(png(96, Integer.parseInt(state.broker.logoColor.substring(1), 16)));
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    /** A size x size PNG of one RGB colour. */
    static byte[] png(int size, int rgb) throws IOException {
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // no filter
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        java.io.ByteArrayOutputStream deflated = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(deflated)) {
            d.write(raw.toByteArray());
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
        chunk(png, "IHDR", header.put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The logo bundle's MD5 (initial data brokerLogoZipFileMD5): the app downloads the bundle when it changes. */
    private String logoMd5() {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(logoBundle())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sense (fvSenseConfig): score posts name the user's accounts (accountlist / accountPortfolios), which
     * must be the logged-in user's; an action call's "delete" items take those notifications out of the
     * user's inbox, its "like" and "unlike" items mark them liked or not (isLiked of the next pull); track,
     * noti and other actions are only logged. Replies carry nothing the app keeps.
     */
    private void sense(StandInServer.Call c, String call) throws IOException {
        State.User u = server.currentUser(c);
        if (call.equals("action") && c.json != null && c.json.has("data")) {
            for (JsonElement e : c.json.getAsJsonArray("data")) {
                String id = str(e.getAsJsonObject(), "id");
                String action = str(e.getAsJsonObject(), "action");
                if ("delete".equals(action)) {
                    for (Map<String, List<Map<String, Object>>> box : List.of(state.newNotes, state.shownNotes)) {
                        box.getOrDefault(u.username, new ArrayList<>()).removeIf(n -> String.valueOf(n.get("id")).equals(id));
                    }
                    State.log("notification " + id + " deleted for " + u.username);
                } else if ("like".equals(action) || "unlike".equals(action)) {
                    for (Map<String, List<Map<String, Object>>> box : List.of(state.newNotes, state.shownNotes)) {
                        box.getOrDefault(u.username, new ArrayList<>()).stream().filter(n -> String.valueOf(n.get("id")).equals(id))
                                .forEach(n -> n.put("isLiked", "like".equals(action)));
                    }
                    State.log("notification " + id + " " + action + "d by " + u.username);
                }
            }
        }
        int accounts = 0;
        if (call.equals("score") && c.json != null) {
            for (String key : new String[] {"accountlist", "accountPortfolios"}) {
                if (c.json.has(key)) {
                    for (JsonElement e : c.json.getAsJsonArray(key)) {
                        state.account(str(e.getAsJsonObject(), "accountNo"));
                        accounts++;
                    }
                }
            }
        }
        State.log("sense " + call + " for " + u.username + (accounts > 0 ? " (" + accounts + " accounts)" : ""));
        c.json(200, Map.of("success", true, "userref", String.valueOf(u.userRef), "accounts", accounts));
    }

    /**
     * A Sense item's Read more (getSenseDetail.jsp): the user's notification whose content_id is the asked contentID,
     * as a page in the app's colours (defaultText, mainBg); 404 when she holds none.
     */
    private void senseDetail(StandInServer.Call c) throws IOException {
        State.User u = server.currentUser(c);
        for (Map<String, List<Map<String, Object>>> box : List.of(state.newNotes, state.shownNotes)) {
            for (Map<String, Object> n : box.getOrDefault(u.username, new ArrayList<>())) {
                Object param = n.get("param");
                if (param instanceof Map && String.valueOf(((Map<?, ?>) param).get("content_id")).equals(c.param("contentID"))) {
                    Map<?, ?> f = (Map<?, ?>) param;
                    String html = "<html><body style=\"color:" + xml(String.valueOf(c.param("defaultText"))) + ";background:"
                            + xml(String.valueOf(c.param("mainBg"))) + "\"><h3>" + xml(String.valueOf(f.get("symbol"))) + " "
                            + xml(String.valueOf(f.get("sense_subtype"))) + "</h3><p>" + xml(String.valueOf(n.get("alert")))
                            + "</p><p>" + xml(String.valueOf(f.get("detail"))) + "</p></body></html>";
                    c.send(200, "text/html; charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        c.send(404, "text/plain", ("No Sense item " + c.param("contentID")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- before login ----

    private Map<String, Object> initialData() {
        State.Broker b = state.broker;
        Map<String, Object> broker = new LinkedHashMap<>();
        broker.put("BrokerID", b.id);
        broker.put("BrokerName", b.name);
        broker.put("BrokerEmail", b.email);
        broker.put("BrokerPhoneNo", b.phone);
        broker.put("BrokerUrl", b.url);
        broker.put("systems", b.systems);
        broker.put("BrokerConfigs", Map.of("twoFaEditPhoneNo",
                Map.of("message", "Please contact " + b.name + " at " + b.phone, "url", page("editPhoneNo"))));
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("Announcement", b.loginAnnouncement);
        version.put("ReponsiveOpenAccount", "register");
        version.put("WhatsNew", b.whatsNew);
        if (b.forceUpdate != null) {
            version.put("forceUpdate", b.forceUpdate);
        }
        List<String> twoFaBrokers = b.twoFa ? List.of(b.id) : List.of();
        Map<String, Object> th = Map.of("countryCode", "TH", "callingCode", "66");
        Map<String, Object> twoFa = new LinkedHashMap<>();
        twoFa.put("enabledBrokers", twoFaBrokers);
        twoFa.put("requiredBrokers", b.twoFaRequired ? twoFaBrokers : List.of());
        twoFa.put("canEditPhoneNumberBrokers", twoFaBrokers);
        twoFa.put("countries", Map.of("defaultCountry", th, "multiCountries", List.of(th), "multiCountryBrokers", List.of()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brokerLogoZipFileMD5", logoMd5());
        m.put("BrokerList", List.of(broker));
        m.put("VersionInfo", version);
        m.put("isEnableStreaming", "T");
        m.put("streamingDisableMessage", "");
        m.put("isMultiHostLoginSystem", "false");
        m.put("eOpenAccount", Map.of("enable", false, "url", page("openAccount")));
        m.put("forgotPasswordUrl", "/page/forgotPassword");
        m.put("twoFa", twoFa);
        return m;
    }

    private void loginSystem(StandInServer.Call c) throws IOException {
        String brokerId = c.param("txtBrokerId");
        State.User u = state.users.get(String.valueOf(c.param("txtUserName")).trim().toLowerCase());
        Map<String, Object> m = new LinkedHashMap<>();
        if (!state.broker.id.equals(brokerId) || u == null) {
            m.put("success", false);
            m.put("code", "LS-404");
            m.put("message", "Invalid username or broker");
        } else {
            List<String> hosts = List.of(server.host);
            m.put("success", true);
            m.put("code", "");
            m.put("message", "");
            for (String key : new String[] {"itpServer", "derivServer", "mmServer", "rnServer", "apiGWServer", "appServer"}) {
                m.put(key, hosts);
            }
            // The web host is a URL prefix: the app appends "disclaimer/accept?..." to it.
            m.put("appServer", List.of("https://" + server.host + "/"));
            m.put("password", server.host);
        }
        c.json(200, m);
    }

    // ---- /api/um/v1/{brokerId}/... ----

    private void um(StandInServer.Call c, String brokerId, String rest) throws IOException {
        JsonObject body = c.json == null ? new JsonObject() : c.json;
        Matcher m;
        if (rest.equals("2fa")) {
            String username = str(body, "username");
            State.User u = state.user(username);
            String password = null;
            if (body.has("verifyParameters") && body.getAsJsonArray("verifyParameters").size() > 0) {
                JsonObject params = body.getAsJsonArray("verifyParameters").get(0).getAsJsonObject().getAsJsonObject("parameters");
                password = params == null ? null : str(params, "password");
            }
            if (password != null) {
                checkPassword(u, password);
                checkPasswordAge(u);
            }
            session(c, state.newTwoFa(u, password != null));
        } else if (rest.equals("2fa/find-by-session-ref")) {
            // A phone approves a PC login: the ref the PC shows must be a pending login of this username;
            // the approval stands for that login's DEVICE step.
            String ref = c.param("sessionRef");
            for (State.TwoFa t : state.twoFa.values()) {
                if (ref != null && ref.equals(t.sessionRef) && t.username.equalsIgnoreCase(String.valueOf(c.param("username")))) {
                    t.remaining.remove("DEVICE");
                    State.log("PC login " + ref + " of " + t.username + " approved");
                    session(c, t);
                    return;
                }
            }
            throw new State.Fail(403, "U-501", "Session not found");
        } else if ((m = STEP.matcher(rest)).matches()) {
            step(c, body, m.group(1), m.group(2));
        } else if (rest.equals("auth/login-2fa")) {
            login2fa(c, body);
        } else if (rest.equals("auth/logout")) {
            String token = c.cookie("STANDIN_SESSION");
            if (token != null && state.sessions.containsKey(token)) {
                State.log(state.sessions.remove(token) + " logged out");
            }
            c.ok(null);
        } else if (rest.equals("auth/verify-password")) {
            checkPassword(state.user(str(body, "loginUsername")), str(body, "password"));
            c.ok(null);
        } else if (rest.equals("auth/verify-pin")) {
            State.User u = body.has("username") ? state.user(str(body, "username")) : server.currentUser(c);
            state.checkPin(u, str(body, "PIN"));
            c.ok(null);
        } else if (rest.equals("user/change-password") || rest.equals("user/force-change-password")) {
            // A forced change comes before any session: the body names the user.
            State.User u = body.has("username") ? state.user(str(body, "username")) : server.currentUser(c);
            checkPassword(u, str(body, "oldPassword"));
            u.password = str(body, "newPassword");
            u.mustChangePassword = false;
            State.log("password of " + u.username + " changed");
            c.ok(null);
        } else if (rest.equals("user/change-pin")) {
            State.User u = server.currentUser(c);
            if (u.issuedPin == null || !u.issuedPin.equals(str(body, "oldPIN"))) {
                state.checkPin(u, str(body, "oldPIN"));
            }
            u.issuedPin = null;
            u.pin = str(body, "newPIN");
            State.log("PIN of " + u.username + " changed");
            c.ok(null);
        } else if (rest.startsWith("password-policy/")) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("enabled", true);
            for (String k : new String[] {"uppercase", "lowercase", "number", "symbol"}) {
                p.put(k, false);
            }
            p.put("minLength", 4);
            p.put("maxLength", 20);
            // The change-password dialogs read the policy as result.complexity.
            c.ok(Map.of("complexity", p));
        } else if (rest.equals("user/tel-no")) {
            State.User u = server.currentUser(c);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("telNo", u.telNo);
            info.put("telNoStatus", Map.of("enumType", "TelNoStatus",
                    "meaning", u.pendingTelNo == null ? "Approved" : "Waiting", "value", u.pendingTelNo == null ? "A" : "W"));
            info.put("waitForApprovalTelNo", u.pendingTelNo);
            c.ok(info);
        } else if (rest.equals("user/change-tel-no")) {
            server.currentUser(c).pendingTelNo = str(body, "newTelNo");
            c.ok(null);
        } else if (rest.equals("user/confirm-tel-no")) {
            State.User u = server.currentUser(c);
            String tel = str(body, "confirmTelNo");
            if (tel == null || !tel.equals(u.pendingTelNo)) {
                throw new State.Fail(400, "U-120", "Phone numbers do not match");
            }
            u.telNo = tel;
            u.pendingTelNo = null;
            c.ok(null);
        } else if (rest.equals("user/devices/streaming")) {
            // Before login the app names its 2FA session in a header; the serverTime it gets is the DEVICE_OTP nonce.
            String sid = c.header("X-2FA-Session-Id");
            State.TwoFa t = sid == null ? null : state.twoFa(sid);
            State.User u = t == null ? server.currentUser(c) : state.user(t.username);
            long serverTime = System.currentTimeMillis();
            if (t != null) {
                t.nonce = serverTime;
            }
            List<Map<String, Object>> devices = new ArrayList<>();
            for (State.Device d : u.devices) {
                devices.add(Map.of("deviceId", d.deviceId, "deviceDescription", String.valueOf(d.description),
                        "registeredTime", d.registeredTime));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("maxDevices", 3);
            info.put("registeredDevices", devices);
            info.put("serverTime", serverTime);
            c.ok(Map.of("info", info));
        } else if (rest.equals("user/accounts/lookup")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Account a : state.accountsOf(server.currentUser(c))) {
                list.add(Map.of("systemId", a.frontType, "accountNo", a.accountNo, "frontType", Map.of("value", a.frontType)));
            }
            c.ok(list);
        } else if (rest.equals("attribute/role/lookup")) {
            c.ok(List.of());
        } else {
            throw new State.Fail(404, "U-404", "Not supported by the stand-in: " + rest);
        }
    }

    private void step(StandInServer.Call c, JsonObject body, String sid, String method) throws IOException {
        State.TwoFa t = state.twoFa.get(sid);
        if (t == null && method.equals("OTP")) {
            // OTP for a phone-number change or PC login: a fresh verification for the current user.
            t = state.newTwoFa(server.currentUser(c), true);
            state.twoFa.remove(t.sid);
            t.sid = sid;
            state.twoFa.put(sid, t);
        }
        t = state.twoFa(t == null ? null : t.sid);
        State.User u = state.user(t.username);
        if (method.equals("DEVICE") && ("OTP".equals(c.header("methodType")) || "OTP".equals(str(body, "methodType")))) {
            // methodType OTP registers this device by SMS: the OTP goes out (GET) and is checked (POST)
            // as in the OTP step.
            method = "OTP";
        }
        switch (method) {
            case "PASSWORD":
                checkPassword(u, str(body, "password"));
                checkPasswordAge(u);
                t.remaining.remove("PASSWORD");
                session(c, t);
                break;
            case "PDPA":
                u.pdpaAccepted = true;
                t.remaining.remove("PDPA");
                session(c, t);
                break;
            case "DEVICE":
                if ("DEVICE_OTP".equals(str(body, "methodType"))) {
                    // the app's otp: hex HMAC-SHA256 of the nonce (the device list's serverTime) under its device token
                    for (State.Device d : u.devices) {
                        if (d.deviceId.equals(str(body, "deviceId")) && hmacHex(d.token, String.valueOf(t.nonce)).equals(str(body, "otp"))) {
                            t.remaining.remove("DEVICE");
                            session(c, t);
                            return;
                        }
                    }
                    throw new State.Fail(403, "U-614", "Invalid OTP. Please try again.", "INVALID_OTP");
                }
                String token = body.has("deviceToken") ? str(body, "deviceToken") : c.header("X-Device-Token");
                for (State.Device d : u.devices) {
                    if (d.token.equals(token)) {
                        t.remaining.remove("DEVICE");
                        session(c, t);
                        return;
                    }
                }
                if (c.method.equals("POST")) {
                    throw new State.Fail(403, "U-613", "This device is not registered", "DEVICE_NOT_FOUND");
                }
                // A user with a registered device may answer with that device's OTP instead of an SMS.
                List<String> methods = u.devices.isEmpty() ? List.of("OTP") : List.of("OTP", "DEVICE_OTP");
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("info", Map.of("availableMethodTypes", String.join(",", methods)));
                status.put("challenge", Map.of("methods", methods));
                c.ok(status);
                break;
            case "OTP":
                if (c.method.equals("GET")) {
                    String ref = state.sendOtp(t, u);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("refCode", ref);
                    info.put("telNo", "xxx-xxx-" + u.telNo.substring(u.telNo.length() - 4));
                    info.put("resendableTime", System.currentTimeMillis() + 60_000L);
                    info.put("ttl", "300");
                    c.ok(Map.of("info", info, "requiredArgs", List.of("refCode", "otp")));
                } else {
                    String otp = body.has("otp") ? str(body, "otp") : c.param("otp");
                    if (t.otp == null || !t.otp.equals(otp)) {
                        throw new State.Fail(403, "U-614", "Invalid OTP. Please try again.", "INVALID_OTP");
                    }
                    t.otp = null;
                    t.remaining.remove("DEVICE");
                    session(c, t);
                }
                break;
            default: // generate-session-ref
                // six digits: the PC shows it as the token typed on the phone (and in its QR code)
                t.sessionRef = String.format("%06d", state.random.nextInt(1_000_000));
                c.ok(Map.of("sessionRef", t.sessionRef));
        }
    }

    private void session(StandInServer.Call c, State.TwoFa t) throws IOException {
        State.User u = state.user(t.username);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("twoFASessionId", t.sid);
        s.put("remainedVerificationMethods", new ArrayList<>(t.remaining));
        s.put("expiredTime", t.expiredTime);
        s.put("userref", u.userRef);
        s.put("username", u.username);
        s.put("brokerId", state.broker.id);
        c.ok(s);
    }

    private void login2fa(StandInServer.Call c, JsonObject body) throws IOException {
        State.TwoFa t = state.twoFa(c.header("X-2FA-Session-Id"));
        if (!t.remaining.isEmpty()) {
            throw new State.Fail(403, "U-106", "Verification is not complete: " + t.remaining);
        }
        State.User u = state.user(t.username);
        String remove = str(body, "removeDeviceId");
        u.devices.removeIf(d -> d.deviceId.equals(remove));
        Map<String, Object> tokenInfo = null;
        boolean remember = body.has("isRememberDevice") && body.get("isRememberDevice").getAsBoolean();
        if (remember) {
            State.Device d = new State.Device();
            d.deviceId = str(body, "deviceId");
            d.description = str(body, "deviceDescription");
            d.token = Long.toHexString(state.random.nextLong()) + Long.toHexString(state.random.nextLong());
            d.registeredTime = System.currentTimeMillis();
            u.devices.removeIf(x -> x.deviceId != null && x.deviceId.equals(d.deviceId));
            u.devices.add(d);
            tokenInfo = new LinkedHashMap<>();
            tokenInfo.put("deviceToken", d.token);
            tokenInfo.put("oldPin", u.issuedPin);
            tokenInfo.put("rememberDeviceSuccess", true);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("twoFaSessionId", t.sid);
        result.put("expiredTime", t.expiredTime);
        result.put("username", u.username);
        result.put("deviceTokenInfo", tokenInfo);
        c.ex.getResponseHeaders().add("Set-Cookie", "STANDIN_SESSION=" + state.newSession(u) + "; Path=/; Secure; HttpOnly");
        State.log(u.username + " logged in (2FA session " + t.sid + ")");
        // 242: the device registered, its user must replace the PIN the broker issued (deviceTokenInfo.oldPin).
        c.json(remember && u.issuedPin != null ? 242 : 200, Map.of("success", true, "result", result));
    }

    /** A right password the broker wants changed before the login goes on. */
    private static void checkPasswordAge(State.User u) {
        if (u.mustChangePassword) {
            throw new State.Fail(403, "U-613", "Please change your password", "FORCE_CHANGE_PWD");
        }
    }

    private static void checkPassword(State.User u, String password) {
        if (password == null || !password.equals(u.password)) {
            throw new State.Fail(403, "U-613", "Invalid username or password", "INVALID_PASSWORD");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private String page(String name) {
        return "https://" + server.host + "/page/" + name;
    }

    // ---- after login ----

    private Map<String, Object> afterLogin(State.User u) {
        List<State.Account> accounts = state.accountsOf(u);
        State.Account first = accounts.isEmpty() ? null : accounts.get(0);
        String h = server.host;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", true);
        m.put("errorMessage", "");
        for (String key : new String[] {"fvPrimaryHost", "fvSecondaryHost", "fvFracGWHost", "fvStockScreenerHost"}) {
            m.put(key, h);
        }
        // Hosts the app puts in front of a path as they are: with the scheme.
        for (String key : new String[] {"fvCDNHostURL", "fvAppHostURL", "fvOpenAPIHostURL"}) {
            m.put(key, "https://" + h);
        }
        m.put("fvGenerateKeyURL", Realtime.PATH_GEN_KEY);
        m.put("fvGetNewStaticDataURL", PATH_STATIC_DATA);
        m.put("fvNewUserCheckURL", Realtime.PATH_USER_CHECK);
        m.put("fvUserCheckURL", Realtime.PATH_USER_CHECK);
        m.put("fvDataProviderBinURL", Realtime.PATH_BINARY);
        m.put("fvDataProviderStrURL", Realtime.PATH_STRING);
        m.put("fvDataProviderJsonURL", Realtime.PATH_STRING);
        m.put("fvOrderPushRegisterURL", Realtime.PATH_ORDER_PUSH);
        m.put("fvSyncTimeURL", PATH_SYNC_TIME);
        m.put("fvSettingURL", PATH_SETTING);
        m.put("fvSettingEditURL", PATH_SETTING_EDIT);
        m.put("fvNotificationURL", PATH_PUSH_TOKEN);
        m.put("fvLogoutURL", PATH_LOGOUT);
        m.put("fvGetEquityAccountInfoURL", PATH_EQUITY_ACCOUNTS);
        m.put("fvGetAccountDetailURL", PATH_ACCOUNT_DETAIL);
        // The older form-post trading calls: derivatives order data (OrderInfo, PortInfo, DealSummary, AccountInfo),
        // derivatives place / change / detail and the equity order form, all answered by legacyOrders().
        for (String key : new String[] {"fvOrderDataDerivativesURL", "fvOrderDerivativesURL", "fvOrderDerivativesAjaxChangeURL",
                "fvOrderDetailDerivURL", "fvStopOrderDetailDerivativesURL", "fvOrderEquityURL", "fvOrderDetailEquityURL"}) {
            m.put(key, PATH_LEGACY_ORDER + key.substring(2, key.length() - 3) + ".jsp");
        }
        m.put("fvSenseActionAPIURL", PATH_SENSE + "action");
        Map<String, Object> sense = new LinkedHashMap<>();
        sense.put("enableTrack", state.broker.services.contains("Sense"));
        sense.put("senseHost", "https://" + h);
        sense.put("trackPath", PATH_SENSE + "track");
        sense.put("scorePath", PATH_SENSE + "score");
        sense.put("notiPath", PATH_SENSE + "noti");
        sense.put("token", Long.toHexString(u.userRef));
        sense.put("enableGetInitPort", state.broker.services.contains("Sense"));
        sense.put("dispatchInterval", "300");
        m.put("fvSenseConfig", sense);
        m.put("fvWhiteListURL", PATH_URL_WHITELIST);
        m.put("fvGetNewsURL", PATH_NEWS);
        m.put("fvGetTokenStockScreenerURL", ScreenerRoutes.PATH_TOKEN);
        m.put("fvNewsSource", state.newsSources);
        // Sense analytics (TrackingConfig): where the app would post its page views; the seed's broker
        // decides whether it collects them.
        Map<String, Object> tracking = new LinkedHashMap<>();
        tracking.put("host", "https://" + h);
        tracking.put("path", PATH_SENSE_TRACK);
        tracking.put("token", Long.toHexString(u.userRef));
        tracking.put("enableTrack", state.broker.senseTracking);
        tracking.put("enableEventTrack", state.broker.senseTracking);
        tracking.put("dispatchInterval", "300");
        tracking.put("additionalProperties", Map.of("brokerId", state.broker.id));
        m.put("fvSenseAnalyticsConfig", tracking);
        for (String page : new String[] {"fvForgotPINURL", "fvChangePINWebViewURL", "fvChangePasswordWebViewURL",
                "fvDevicesManagementURL", "fvSurveillanceURL", "fvShortSellPolicyURL", "fvNonIntermissionURL", "fvOddLotURL",
                "fvBigLotURL", "fvMarginContractURL", "fvOpenTFEXAccountURL", "fvOptionsWizardURL", "fvStandardTechChartURL", "fvFractionalDRURL",
                "fvTenderURL", "fvROURL", "fvBondConnectURL", "fvEPaymentURL", "fvOpenAPIKeyManagementURL", "fvDeleteUserURL",
                "fvAutoPositionDisclaimerURL", "fvConditionOrderURL", "fvSTDXURL", "fvSTDXGTokenSubscriptionURL"}) {
            m.put(page, "/page/" + page.substring(2));
        }
        // The forgot-PIN, technical chart and bond pages are loaded as given, so they are whole URLs.
        m.put("fvForgotPINURL", page("ForgotPINURL"));
        m.put("fvStandardTechChartURL", page("StandardTechChartURL"));
        m.put("fvBondConnectURL", page("BondConnectURL"));
        m.put("fvConsolidateHelpPagePath", "page/ConsolidateHelp");
        m.put("fvLastLoginTime", State.TIME.format(new Date()));
        m.put("fvSystemMarket", u.systemMarket != null ? u.systemMarket : first != null && "D".equals(first.market) ? "D" : "E");
        m.put("fvGoldOnly", false);
        m.put("fvSubBroker", false);
        m.put("fvIsEnableWSSDispatcher", false);
        m.put("fvAutoPositionSetting", Map.of("enable", state.broker.services.contains("AutoPosition"), "defaultPosition",
                setting(u, "AutoPosition", "defaultPosition", ""), "showAutoPositionDisclaimer", "T"));
        m.put("fvAutoPositionType", "NORMAL");
        m.put("fvIsAcceptedStreamingDisclaimer", u.disclaimers.contains("streaming"));
        m.put("fvIsAcceptedStockScreenerDisclaimer", u.disclaimers.contains("stockscreener"));
        // Each service flag is on when the seed's broker offers the service named after its prefix
        // (fvIsShowDCA: "DCA", fvCanChangePIN: "ChangePIN", fvIsEnableBuySellCal: "BuySellCal").
        for (String flag : new String[] {"fvIsShowDCA", "fvIsShowConditionOrder", "fvIsShowConditionalOrderDGW", "fvCanChangePIN",
                "fvCanChangePassword", "fvCanUseNotification", "fvIsBrokerEnableNotificationAPI", "fvIsShowDevicesManagement",
                "fvIsShowOddLot", "fvIsShowMarginContractMenu", "fvIsShowStandardTechChart", "fvIsShowStockScreener",
                "fvIsShowOptionsInformation", "fvIsShowOptionsWizard", "fvIsShowOptionsStarter", "fvIsShowLoginPC", "fvIsShowBigLot",
                "fvIsShowOpenTFEXAccount", "fvIsShowOpenAPIKeyManagement", "fvIsShowSurveillanceMenu", "fvIsShowShortSellPolicy",
                "fvIsShowNonIntermissionMenu", "fvIsShowConsolidatePort", "fvIsShowBondConnect", "fvIsShowEPayment", "fvIsShowRO",
                "fvIsShowTenderMenu", "fvIsShowSTDX", "fvIsShowFractionalDR", "fvIsShowDeleteUserMenu", "fvCanForgotPIN",
                "fvCanShowThaiNews", "fvIsEnableBuySellCal", "fvIsEnableTechChart", "fvIsEnableConditionOrderNoti", "fvIsSupportSBL",
                "fvIsSupportSellType", "fvIsEnableSense", "fvIsEnableSeosdApi"}) {
            m.put(flag, state.broker.services.contains(flag.replaceFirst("^fv(IsShow|Can|IsEnable|IsSupport|IsBrokerEnable)", "")));
        }
        // Sense is also on for a user who opened it (then the post-login Sense suggestion is not offered).
        m.put("fvIsEnableSense", state.broker.services.contains("Sense") || u.senseOpened);
        m.put("fvSBLNoPermissionMessage", "Please contact " + state.broker.name + " at " + state.broker.phone + " to borrow and lend securities.");
        // The rest of the after-login flags the app reads unboxed: off unless set above.
        for (String flag : new String[] {"fvIsChangePINWebView", "fvIsChangePasswordWebView", "fvAutoAddNotification",
                "fvOrderPushStatusDGW", "fvOrderPushStatusFIS"}) {
            m.putIfAbsent(flag, false);
        }
        // Polling intervals (seconds): the realtime pull's and the fractional feeds'.
        m.put("fvInstrumentInterval", 180);
        m.put("fvFracMarketFeedInterval", 5);
        m.put("fvFracChartFeedInterval", 60);
        m.put("fvNotificationErrorMessage", "");
        // The seed's announcement, shown once after the login.
        m.put("fvAnnouncementText", state.broker.announcement == null ? "" : state.broker.announcement.get("message"));
        // Futures and options underlyings by group, from the seed's series (see catalog()), and the
        // most active series of each group.
        Map<String, Object> catalog = catalog();
        for (String[] k : new String[][] {{"fvSET50FuturesUnderlying", "set50FuturesUnderlying"}, {"fvStockFuturesUnderlying",
                "stockFuturesUnderlying"}, {"fvSectorFuturesUnderlying", "sectorFuturesUnderlying"}, {"fvMetalFuturesUnderlying",
                "metalFuturesUnderlying"}, {"fvEnergyFuturesUnderlying", "energyFuturesUnderlying"}, {"fvCurrencyFuturesUnderlying",
                "currencyFuturesUnderlying"}, {"fvInterestRateFuturesUnderlying", "interestRateFuturesUnderlying"},
                {"fvAgriculturalFuturesUnderlying", "agriculturalFuturesUnderlying"}, {"fvDeferredContractFuturesUnderlying",
                "deferredContractFuturesUnderlying"}, {"fvMostActivesSeriesList", "mostActivesSeriesList"}}) {
            m.put(k[0], catalog.get(k[1]));
        }
        // The older after-login reader's options slot holds every option underlying.
        List<Object> optionUnderlyings = new ArrayList<>((List<?>) catalog.get("setOptionsUnderlying"));
        optionUnderlyings.addAll((List<?>) catalog.get("optionsUnderlying"));
        m.put("fvOptionsUnderlying", optionUnderlyings);
        // The user's alert settings: each alert kind as the notification settings page saved it
        // (setting service iOSNotification, under the key the page sends), else off; criteria as saved.
        Map<String, Object> alerts = new LinkedHashMap<>();
        String[][] flags = {{"isOrderAlertPopup", "orderAlertPopup"}, {"isOrderShowInNotification", "orderShowInNotification"},
                {"isPriceVolumeAlertPopup", "priceVolAlert"}, {"isPriceVolumeShowInNotification", "priceVolumeShowInNotification"},
                {"isSense", "sense"}, {"isConditionOrderAlertPopup", "conditionOrderAlertPopup"},
                {"isConditionOrderShowInNotification", "conditionOrderShowInNotification"}, {"isInvestorTypeAlert", "investorTypeAlert"},
                {"isMostActiveValueAlert", "mostActiveValueAlert"}, {"isMostActiveVolumeAlert", "mostActiveVolumeAlert"},
                {"isNotification", "notification"}, {"isMarketSummaryAlert", "marketSummaryAlert"}, {"isBrokerAnnouncement", "annoucement"},
                {"isBrokerAPINotification", "brokerAPINotification"}, {"isDCAOrderAlertPopup", "dcaOrderAlertPopup"},
                {"isDCAOrderShowInNotification", "dcaOrderShowInNotification"}, {"isSoundAlert", "soundAlert"},
                {"isStockSummaryAlert", "stockSummaryAlert"}};
        for (String[] flag : flags) {
            alerts.put(flag[0], Boolean.parseBoolean(setting(u, "iOSNotification", flag[1], "false")));
        }
        alerts.put("priceVolConditionList", new ArrayList<>());
        alerts.put("newsList", new ArrayList<>());
        alerts.put("stockSummaryAlertList", new ArrayList<>());
        alerts.putAll(u.alertCriteria);
        m.put("fvNotificationMobileSetting", alerts);
        m.put("fvDefaultEquityAccountNumber", first == null ? "" : first.accountNo);
        // fvAttributeMap: default account, order entry, the user's favourite lists and the broker's.
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : u.favourites.entrySet()) {
            lists.add(Map.of("listName", e.getKey(), "symbolList", e.getValue()));
        }
        // The user's saved settings (setting.jsp: DefaultMarket, OrderEntry, iOSSetting, saveLastSymbol), else the first account.
        Map<String, Object> defaults = new LinkedHashMap<>();
        defaults.put("defaultAccount", setting(u, "DefaultMarket", "defaultAccount", first == null ? "" : first.accountNo));
        defaults.put("defaultMarket", setting(u, "DefaultMarket", "defaultMarket", first == null ? "E" : first.market));
        defaults.put("isEnableDefaultAccount", Boolean.parseBoolean(setting(u, "DefaultMarket", "isEnableDefaultAccount",
                String.valueOf(first != null))));
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("defaultMarket", defaults);
        attributes.put("orderEntry", Map.of("nvdr", Boolean.parseBoolean(setting(u, "OrderEntry", "nvdr", "false"))));
        // Then the broker's own list, which the user cannot edit (the watch picker's Favourite tab lists it).
        attributes.put("favouriteList2015", List.of(Map.of("sectionName", "Favourite", "isEditable", true, "detail", lists),
                Map.of("sectionName", "Broker", "isEditable", false, "detail",
                        List.of(Map.of("listName", "Broker Favourite", "symbolList", state.broker.favourite)))));
        m.put("fvAttributeMap", attributes);
        String favourite = u.lastFavourite != null ? u.lastFavourite
                : u.favourites.isEmpty() ? "" : u.favourites.keySet().iterator().next();
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("lastSelectedFavoriteName", favourite);
        last.put("lastSelectedAccountNo", setting(u, "iOSSetting", "lastSelectedAccountNo", first == null ? "" : first.accountNo));
        last.put("lastSelectedAccountMarket", setting(u, "iOSSetting", "lastSelectedAccountMarket", first == null ? "E" : first.market));
        last.put("lastSelectedSymbol", setting(u, "saveLastSymbol", "lastSelectedSymbol", state.symbols.keySet().iterator().next()));
        m.put("fvIOSSettings", last);
        return m;
    }

    /** One value the user saved through setting.jsp (service, key), else the given default. */
    private static String setting(State.User u, String service, String key, String otherwise) {
        JsonObject d = u.settings.get(service);
        return d == null || !d.has(key) || d.get(key).isJsonNull() ? otherwise : d.get(key).getAsString();
    }

    private Map<String, Object> catalog() {
        Map<String, List<String>> sectors = new LinkedHashMap<>();
        Map<String, List<String>> industries = new LinkedHashMap<>();
        List<String> markets = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (State.Sym s : state.symbols.values()) {
            sectors.computeIfAbsent(s.sector, k -> new ArrayList<>()).add(s.symbol);
            industries.computeIfAbsent(s.industry, k -> new ArrayList<>()).add(s.symbol);
            if (!markets.contains(s.market)) {
                markets.add(s.market);
            }
        }
        for (State.Index i : state.indexes.values()) {
            all.add(Map.of("boardType", "Index", "mainListName", i.symbol));
        }
        for (String sector : sectors.keySet()) {
            all.add(Map.of("boardType", "Sector", "mainListName", sector));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("allSymbolList", all);
        m.put("marketList", markets);
        m.put("activeList", List.of(Map.of("boardType", "Active", "mainListName", "Most Active Value")));
        m.put("sectorList", Map.of("name", "Sector", "data", new ArrayList<>(sectors.keySet())));
        m.put("industryList", Map.of("name", "Industry", "data", new ArrayList<>(industries.keySet())));
        m.put("securityTypeList", List.of("CS"));
        // Futures underlyings from the seed's series: the index futures (the app's SET50 group) apart from
        // single-stock futures; the seed has no sector, metal, energy, currency, rate or agricultural futures.
        List<String> indexFutures = new ArrayList<>();
        List<String> stockFutures = new ArrayList<>();
        List<String> indexSeries = new ArrayList<>();
        List<String> stockSeries = new ArrayList<>();
        List<State.Future> byExpiry = new ArrayList<>(state.futures);
        byExpiry.sort(java.util.Comparator.comparing(f -> f.expiry));
        for (State.Future f : byExpiry) {
            boolean index = state.indexes.containsKey(f.underlying);
            List<String> to = index ? indexFutures : stockFutures;
            if (!to.contains(f.underlying)) {
                to.add(f.underlying);
            }
            (index ? indexSeries : stockSeries).add(f.symbol);
        }
        m.put("set50FuturesUnderlying", indexFutures);
        m.put("stockFuturesUnderlying", stockFutures);
        for (String k : new String[] {"sectorFuturesUnderlying", "metalFuturesUnderlying", "energyFuturesUnderlying",
                "currencyFuturesUnderlying", "interestRateFuturesUnderlying", "agriculturalFuturesUnderlying",
                "deferredContractFuturesUnderlying", "currencyOptionsUnderlying"}) {
            m.put(k, List.of());
        }
        // Option underlyings from the seed's series: indexes (shown with a dot) apart from stocks.
        List<String> indexUnderlyings = new ArrayList<>();
        List<String> stockUnderlyings = new ArrayList<>();
        for (State.Option o : state.options) {
            List<String> to = state.indexes.containsKey(o.underlying) ? indexUnderlyings : stockUnderlyings;
            if (!to.contains(o.underlying)) {
                to.add(o.underlying);
            }
        }
        m.put("setOptionsUnderlying", indexUnderlyings);
        m.put("optionsUnderlying", stockUnderlyings);
        // The series each market-summary slot starts on (Session.loadInstruments reads 21 slots): the nearest
        // index future (0), the two nearest stock futures (2, 15) and the first index option (5); "" lets the
        // app take its group's first series.
        List<String> slots = new ArrayList<>(java.util.Collections.nCopies(21, ""));
        slots.set(0, indexSeries.isEmpty() ? "" : indexSeries.get(0));
        slots.set(2, stockSeries.isEmpty() ? "" : stockSeries.get(0));
        slots.set(15, stockSeries.size() < 2 ? "" : stockSeries.get(1));
        for (State.Option o : state.options) {
            if (slots.get(5).isEmpty() && state.indexes.containsKey(o.underlying)) {
                slots.set(5, o.symbol);
            }
        }
        m.put("mostActivesSeriesList", slots);
        // TFEX's active series by group (the underlying pickers' Futures list): the seed's futures.
        List<Map<String, Object>> tfex = new ArrayList<>();
        if (!indexSeries.isEmpty()) {
            tfex.add(Map.of("name", "SET50 Index Futures", "data", indexSeries));
        }
        if (!stockSeries.isEmpty()) {
            tfex.add(Map.of("name", "Single Stock Futures", "data", stockSeries));
        }
        m.put("tfexActiveList", tfex);
        m.put("optionsUnderlyingList", List.of());
        m.put("optionsActiveList", List.of());
        return m;
    }

    /**
     * The user's trade accounts as app.response2.TradeResponse reads them: T|equity|derivatives|default,
     * each list "~"-separated entries "accountNo,name,frontType,canTrade"; the last field (the first
     * account of each market, "~"-joined) also keeps an empty derivatives list from being dropped by split.
     */
    private String accountDetail(State.User u) {
        StringBuilder equity = new StringBuilder(), derivatives = new StringBuilder();
        String firstEquity = "", firstDerivatives = "";
        for (State.Account a : state.accountsOf(u)) {
            boolean deriv = "D".equals(a.market);
            StringBuilder to = deriv ? derivatives : equity;
            to.append(to.length() == 0 ? "" : "~").append(a.accountNo).append(',').append(u.username).append(',')
                    .append(a.frontType).append(",true");
            if (deriv && firstDerivatives.isEmpty()) {
                firstDerivatives = a.accountNo;
            } else if (!deriv && firstEquity.isEmpty()) {
                firstEquity = a.accountNo;
            }
        }
        return "T|" + equity + "|" + derivatives + "|" + firstEquity + "~" + firstDerivatives;
    }

    private Map<String, Object> equityAccounts(State.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Account a : state.accountsOf(u)) {
            if (!"E".equals(a.market)) {
                continue;
            }
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("accountNo", a.accountNo);
            i.put("tradeType", a.accountType);
            i.put("orderType", "N");
            i.put("fullAccountType", a.accountType);
            i.put("clientType", "I");
            i.put("canTrade", true);
            i.put("canUseBasket", false);
            i.put("sblFlag", "N");
            i.put("canTradeSBL", false);
            i.put("canTradeSellDeposit", false);
            i.put("canTradeSellCollateral", false);
            list.add(i);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", "T");
        m.put("errorMSG", "");
        m.put("tradeNo", "");
        m.put("accountInfoList", list);
        m.put("turnoverList", List.of());
        return m;
    }

    // ---- notifications and settings ----

    private void pullNotifications(StandInServer.Call c) throws IOException {
        State.User u = server.currentUser(c);
        List<Map<String, Object>> fresh = state.newNotes.computeIfAbsent(u.username, k -> new ArrayList<>());
        List<Map<String, Object>> shown = state.shownNotes.computeIfAbsent(u.username, k -> new ArrayList<>());
        // A seed notice's url_link may name a stand-in page by its path: given whole, on this host.
        for (Map<String, Object> n : fresh) {
            Object param = n.get("param");
            if (param instanceof Map && String.valueOf(((Map<?, ?>) param).get("url_link")).startsWith("/")) {
                @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) param;
                p.put("url_link", "https://" + server.host + p.get("url_link"));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultFlag", true);
        m.put("shownNotiMessage", new ArrayList<>(shown));
        m.put("newNotiMessage", new ArrayList<>(fresh));
        // Pulled once, a notification counts as read.
        shown.addAll(0, fresh);
        fresh.clear();
        c.json(200, m);
    }

    private void settingEdit(StandInServer.Call c) throws IOException {
        State.User u = server.currentUser(c);
        // setting.jsp takes the list as "setting" or "jsonData", settingEdit.jsp as "jsonData".
        String data = c.param("jsonData") != null ? c.param("jsonData") : c.param("setting");
        JsonArray list = data == null ? new JsonArray() : JsonParser.parseString(data).getAsJsonArray();
        String reply = null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String service = str(o, "service");
            JsonObject d = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : new JsonObject();
            // Every service's data is kept (later values over earlier ones); the after-login reply gives it back.
            JsonObject kept = u.settings.computeIfAbsent(String.valueOf(service), k -> new JsonObject());
            d.entrySet().forEach(kv -> kept.add(kv.getKey(), kv.getValue()));
            if ("saveLastFavorite".equals(service)) {
                u.lastFavourite = str(d, "lastSelectedFavoriteName");
            } else if ("iOSNotificationAlertCriteria".equals(service)) {
                // Each list the page sends replaces the user's saved one; the criteria pages read a
                // '|' reply whose fourth field starts with T.
                String[][] lists = {{"arrayPriceVolCondition", "priceVolConditionList"}, {"arrayNewsList", "newsList"},
                        {"arrayStockSummaryList", "stockSummaryAlertList"}};
                for (String[] l : lists) {
                    if (d.has(l[0]) && d.get(l[0]).isJsonArray()) {
                        u.alertCriteria.put(l[1], d.getAsJsonArray(l[0]));
                    }
                }
                reply = "T|" + service + "|" + u.username + "|T^";
            } else if (d.has("listName") && d.has("symbolList")) {
                List<String> symbols = new ArrayList<>();
                d.getAsJsonArray("symbolList").forEach(s -> symbols.add(s.getAsString()));
                u.favourites.put(str(d, "listName"), symbols);
            }
            State.log("setting " + service + " saved for " + u.username);
        }
        if (reply != null) {
            c.text(reply);
            return;
        }
        c.json(200, Map.of("isSuccess", true, "result", "T", "settings", u.settings));
    }

    static List<String> split(String value) {
        return value == null || value.isEmpty() ? List.of() : Arrays.asList(value.split("~", -1));
    }

    static String hmacHex(String key, String message) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
