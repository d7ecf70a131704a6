/*
 * Stand-in broker server (not the broker's software): the stock screener host. The screener token
 * (a JWT whose payload carries exp, issued at fvGetTokenStockScreenerURL) and, with it as
 * "Authorization: Bearer", the pre-defined screeners, one screener's stocks (its seed criteria
 * applied to the seed symbols), the user's own screeners (none are seeded; added from a template's criteria,
 * edited and deleted) and following.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ScreenerRoutes implements StandInServer.Routes {

    static final String PATH_TOKEN = "/stockscreener/getToken.jsp";
    private static final long TOKEN_SECONDS = 3600;

    private final StandInServer server;
    private final State state;

    ScreenerRoutes(StandInServer server) {
        this.server = server;
        this.state = server.state;
    }

    @Override
    public boolean handle(StandInServer.Call c) throws IOException {
        if (c.path.equals(PATH_TOKEN)) {
            State.User u = server.currentUser(c);
            long exp = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
            Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
            String payload = "{\"iss\":\"screener\",\"user\":\"" + u.username + "\",\"broker\":\"" + state.broker.id + "\",\"exp\":" + exp + "}";
            String token = enc.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + enc.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + Long.toHexString(state.random.nextLong());
            state.screenerTokens.put(token, u.username);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", token);
            m.put("isSuccess", true);
            m.put("errorMessage", "");
            c.json(200, m);
            return true;
        }
        if (!c.path.startsWith("/screeners")) {
            return false;
        }
        String auth = c.header("Authorization");
        String user = auth == null || !auth.startsWith("Bearer ") ? null : state.screenerTokens.get(auth.substring(7));
        if (user == null) {
            c.json(401, Map.of("code", "SSS001", "message", "Invalid or expired token"));
            return true;
        }
        Set<String> followed = state.followedScreeners.computeIfAbsent(user, k -> new LinkedHashSet<>());
        List<State.Screener> mine = state.myScreeners.computeIfAbsent(user, k -> new ArrayList<>());
        String[] parts = c.path.substring(1).split("/");
        if (parts.length == 2 && parts[1].equals("pre-defined")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Screener s : state.screeners) {
                list.add(summary(s, followed));
            }
            c.json(200, Map.of("data", list));
        } else if (parts.length == 2 && parts[1].equals("myscreener") && "POST".equals(c.method)) {
            State.Screener s = own(c, new State.Screener());
            s.id = state.nextId("M");
            mine.add(s);
            State.log("my screener " + s.id + " \"" + s.title + "\" saved for " + user);
            c.json(200, Map.of("data", Map.of("id", s.id)));
        } else if (parts.length == 2 && parts[1].equals("myscreener")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Screener s : mine) {
                Map<String, Object> m = summary(s, followed);
                m.put("description", s.description);
                list.add(m);
            }
            c.json(200, Map.of("data", list, "errorMsg", ""));
        } else if (parts.length == 4 && parts[2].equals("template")) {
            // A screener's criteria to edit: a pre-defined one as the template of a new screener, or one of the user's own.
            State.Screener s = parts[1].equals("myscreener") ? mine(mine, parts[3]) : screener(parts[3]);
            List<Map<String, Object>> criteria = new ArrayList<>();
            for (Map<String, Object> crit : s.criteria) {
                Map<String, Object> m = new LinkedHashMap<>(crit);
                m.put("id", crit.get("short_name"));
                m.putIfAbsent("enable", true);
                criteria.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", s.title);
            d.put("description", s.description);
            d.put("criteria", criteria);
            c.json(200, Map.of("data", d));
        } else if (parts.length == 3 && parts[1].equals("myscreener") && "PUT".equals(c.method)) {
            State.Screener s = own(c, mine(mine, parts[2]));
            State.log("my screener " + s.id + " \"" + s.title + "\" updated for " + user);
            c.json(200, Map.of("data", Map.of("id", s.id)));
        } else if (parts.length == 3 && parts[1].equals("myscreener") && "DELETE".equals(c.method)) {
            mine.remove(mine(mine, parts[2]));
            State.log("my screener " + parts[2] + " deleted for " + user);
            c.json(200, Map.of("data", Map.of("id", parts[2])));
        } else if (parts.length == 3 && parts[1].equals("myscreener")) {
            c.json(200, Map.of("data", detail(mine(mine, parts[2]), followed)));
        } else if (parts.length == 3 && parts[1].equals("following") && "POST".equals(c.method)) {
            State.Screener s = screener(parts[2]);
            if (Boolean.parseBoolean(c.param("followed"))) {
                followed.add(s.id);
            } else {
                followed.remove(s.id);
            }
            c.json(200, Map.of("data", summary(s, followed)));
        } else if (parts.length == 2) {
            c.json(200, Map.of("data", detail(screener(parts[1]), followed)));
        } else {
            throw new State.Fail(404, "SSS404", "Screener not found");
        }
        return true;
    }

    /** A screener with its criteria, result columns and the seed symbols it finds. */
    private Map<String, Object> detail(State.Screener s, Set<String> followed) {
        Map<String, Object> d = summary(s, followed);
        d.put("description", s.description);
        d.put("criteria", s.criteria);
        List<Map<String, Object>> headers = new ArrayList<>();
        headers.add(header("last", "THB", 2));
        headers.add(header("chg_pct", "%", 2));
        headers.add(header("volume", "shares", 0));
        d.put("headers", headers);
        d.put("sort_by", s.sort_by);
        d.put("last_update", System.currentTimeMillis() / 1000);
        List<Map<String, String>> stocks = new ArrayList<>();
        for (State.Sym sym : matches(s)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("symbol", sym.symbol);
            row.put("last", String.valueOf(sym.last));
            row.put("chg_pct", String.format(java.util.Locale.US, "%.2f", field(sym, "chg_pct")));
            row.put("volume", String.valueOf(sym.volume));
            row.put("isNew", "false");
            stocks.add(row);
        }
        d.put("stocks", stocks);
        return d;
    }

    /** The user's own screener of this id. */
    private static State.Screener mine(List<State.Screener> mine, String id) {
        for (State.Screener s : mine) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw new State.Fail(404, "SSS404", "Screener not found");
    }

    /** Title, description and criteria of a screener the app sends (its criteria in camel or snake case). */
    private static State.Screener own(StandInServer.Call c, State.Screener s) {
        com.google.gson.JsonObject body = c.json == null ? new com.google.gson.JsonObject() : c.json;
        s.title = body.has("title") ? body.get("title").getAsString() : s.title;
        s.description = body.has("description") && !body.get("description").isJsonNull() ? body.get("description").getAsString() : "";
        s.criteria = new ArrayList<>();
        for (com.google.gson.JsonElement e : body.has("criteria") ? body.getAsJsonArray("criteria") : new com.google.gson.JsonArray()) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            Map<String, Object> crit = new LinkedHashMap<>();
            for (String[] key : new String[][] {{"short_name", "shortName"}, {"description", "description"}, {"operation", "operation"},
                    {"value1", "value1"}, {"value2", "value2"}, {"unit", "unit"}, {"data_type", "dataType"}, {"decimal_digit", "decimalDigit"},
                    {"enable", "enable"}}) {
                com.google.gson.JsonElement v = o.has(key[1]) ? o.get(key[1]) : o.get(key[0]);
                if (v != null && !v.isJsonNull()) {
                    // A number is kept in its shortest form, as a server holding numbers sends it back (1.0 as "1").
                    crit.put(key[0], v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() ? (Object) v.getAsBoolean()
                            : v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()
                            ? new java.math.BigDecimal(v.getAsString()).stripTrailingZeros().toPlainString() : v.getAsString());
                }
            }
            s.criteria.add(crit);
        }
        return s;
    }

    private State.Screener screener(String id) {
        for (State.Screener s : state.screeners) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        throw new State.Fail(404, "SSS404", "Screener not found");
    }

    private Map<String, Object> summary(State.Screener s, Set<String> followed) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("title", s.title);
        m.put("number_of_stocks", matches(s).size());
        m.put("tags", s.tags);
        m.put("img", s.img);
        m.put("followed", followed.contains(s.id));
        return m;
    }

    private static Map<String, Object> header(String name, String unit, int digits) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("short_name", name);
        m.put("data_type", "DECIMAL");
        m.put("unit", unit);
        m.put("decimal_digit", digits);
        return m;
    }

    /** The seed symbols that meet every criterion, in the screener's sort order. */
    private List<State.Sym> matches(State.Screener s) {
        List<State.Sym> out = new ArrayList<>();
        for (State.Sym sym : state.symbols.values()) {
            boolean all = true;
            for (Map<String, Object> crit : s.criteria) {
                String name = (String) crit.get("short_name");
                String op = (String) crit.get("operation");
                Object v = crit.get("value1");
                if (Boolean.FALSE.equals(crit.get("enable"))) {
                    continue;
                }
                if (name.startsWith("sector_")) {
                    // A sector criterion is a BOOLEAN of its sector (value 1 or 0: the app sends each value as a number).
                    all &= (Double.parseDouble(String.valueOf(v)) != 0) == sym.sector.equals(name.substring(7));
                } else {
                    double a = field(sym, name), b = Double.parseDouble(String.valueOf(v));
                    all &= switch (op) {
                        case ">", "GT" -> a > b;
                        case ">=", "GE" -> a >= b;
                        case "<", "LT" -> a < b;
                        case "<=", "LE" -> a <= b;
                        case "BT" -> a >= b && a <= Double.parseDouble(String.valueOf(crit.get("value2")));
                        default -> a == b;
                    };
                }
            }
            if (all) {
                out.add(sym);
            }
        }
        if (s.sort_by != null) {
            String key = s.sort_by.get("short_name");
            Comparator<State.Sym> by = Comparator.comparingDouble(sym -> field(sym, key));
            out.sort("desc".equals(s.sort_by.get("direction")) ? by.reversed() : by);
        }
        return out;
    }

    private static double field(State.Sym sym, String name) {
        return switch (name) {
            case "chg_pct" -> (sym.last - sym.prevClose) / sym.prevClose * 100;
            case "volume" -> sym.volume;
            default -> sym.last;
        };
    }
}
