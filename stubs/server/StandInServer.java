/*
 * Stand-in for the broker's servers (initial data, login system, 2FA, API gateway, realtime pull),
 * not the broker's software: one small HTTPS server on localhost for local runs and Robolectric
 * tests, working from its own state (State, seeded from stubs/server/seed.json). Every host it
 * hands out is NAME:PORT, NAME localhost unless -Dstandin.host names it otherwise (the tests call it
 * stand-in.localhost, see pom.xml). Start: java -cp <classes>:<gson.jar> server.StandInServer PORT
 * [KEYSTORE [SEED]]; tests call StandInServer.start(...). The certificate comes from the build
 * (keytool, target/.../server-keystore.jks). See README "Stand-ins".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    public static final String KEYSTORE_PASSWORD = "standin";

    /** One request and its reply. */
    static final class Call {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> query, form;
        final String body;
        JsonObject json;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            query = parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String type = header("Content-Type");
            form = type != null && type.contains("application/x-www-form-urlencoded") ? parse(body) : new LinkedHashMap<>();
            if (body.trim().startsWith("{")) {
                json = JsonParser.parseString(body).getAsJsonObject();
            } else if (body.trim().startsWith("[")) {
                // a bare list (e.g. order ids to cancel) is read as {"orders": [...]}
                json = new JsonObject();
                json.add("orders", JsonParser.parseString(body));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A form field, else a query parameter, else a JSON body field. */
        String param(String name) {
            String v = form.get(name);
            if (v == null) {
                v = query.get(name);
            }
            if (v == null && json != null && json.has(name) && json.get(name).isJsonPrimitive()) {
                v = json.get(name).getAsString();
            }
            return v;
        }

        String cookie(String name) {
            String all = header("Cookie");
            if (all != null) {
                for (String c : all.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
            return null;
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }

        void text(String text) throws IOException {
            send(200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        void json(int status, Object value) throws IOException {
            send(status, "application/json; charset=UTF-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        /** The gateway envelope {success, result}. */
        void ok(Object result) throws IOException {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("result", result);
            json(200, m);
        }

        static Map<String, String> parse(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw != null && !raw.isEmpty()) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            return m;
        }
    }

    /** One area of calls; answers and returns true when the path is its own. */
    interface Routes {
        boolean handle(Call c) throws IOException;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpsServer http;
    final State state;
    final String host;
    private final Routes[] routes;

    private StandInServer(HttpsServer http, State state) {
        this.http = http;
        this.state = state;
        this.host = System.getProperty("standin.host", "localhost") + ":" + http.getAddress().getPort();
        this.routes = new Routes[] {new LoginRoutes(this), new GatewayRoutes(this), new Realtime(this), new ScreenerRoutes(this), new PopupRoutes(this)};
    }

    /**
     * Starts on localhost:port (0 picks a free port), with the key in the given keystore
     * (password KEYSTORE_PASSWORD) and the state read from the seed file.
     */
    public static StandInServer start(int port, String keystore, String seed) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = java.nio.file.Files.newInputStream(Paths.get(keystore))) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StandInServer server = new StandInServer(http, new State(Path.of(seed)));
        http.createContext("/", server::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        State.log("listening on https://" + server.host);
        return server;
    }

    /** For tests: the certificate they trust (javax.net.ssl.trustStore) and the seed next to this class. */
    public static StandInServer start(int port) throws IOException, GeneralSecurityException {
        return start(port, System.getProperty("javax.net.ssl.trustStore", "target/server-keystore.jks"), "stubs/server/seed.json");
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** "NAME:PORT" (localhost:PORT unless -Dstandin.host), the value for OPTION_MAIN_SERVER and OPTION_API_GW_SERVER. */
    public String host() {
        return host;
    }

    /** The last OTP sent to the user (what the SMS would carry), for a test that plays the user. */
    public String lastOtp(String username) {
        synchronized (state) {
            String otp = null;
            for (State.TwoFa t : state.twoFa.values()) {
                if (t.username.equalsIgnoreCase(username) && t.otp != null) {
                    otp = t.otp;
                }
            }
            return otp;
        }
    }

    /** Whether the user has a login session open here (login-2fa opens one, auth/logout ends it). */
    public boolean loggedIn(String username) {
        synchronized (state) {
            return state.sessions.containsValue(username.toLowerCase(java.util.Locale.US));
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Call c = null;
        try {
            c = new Call(ex);
            State.log(c.method + " " + c.path);
            for (Routes r : routes) {
                synchronized (state) {
                    if (r.handle(c)) {
                        return;
                    }
                }
            }
            State.log("no route for " + c.method + " " + c.path);
            error(c, new State.Fail(404, "G-404", "Not found: " + c.path));
        } catch (State.Fail f) {
            error(c, f);
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(c, new State.Fail(500, "G-500", "System error. Please try again."));
        } finally {
            ex.close();
        }
    }

    /** The gateway error envelope {success:false, error:{code, message, detail}}. */
    static void error(Call c, State.Fail f) throws IOException {
        if (c == null) {
            return;
        }
        State.log("refused " + c.path + ": " + f.code + " " + f.getMessage());
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("code", f.detail == null ? f.code : f.detail);
        detail.put("message", f.getMessage());
        detail.put("value", null);
        detail.put("description", f.getMessage());
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", f.code);
        err.put("message", f.getMessage());
        err.put("detail", detail);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("code", f.code);
        m.put("message", f.getMessage());
        m.put("error", err);
        c.json(f.status, m);
    }

    /** The logged-in user: session cookie, else the 2FA session header, else the last login. */
    State.User currentUser(Call c) {
        String user = null;
        String token = c.cookie("STANDIN_SESSION");
        if (token != null) {
            user = state.sessions.get(token);
        }
        String sid = c.header("X-2FA-Session-Id");
        if (user == null && sid != null && state.twoFa.containsKey(sid)) {
            user = state.twoFa.get(sid).username;
        }
        if (user == null) {
            user = state.lastUser;
        }
        if (user == null) {
            throw new State.Fail(401, "U-401", "Please log in");
        }
        return state.user(user);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        String keystore = args.length > 1 ? args[1] : "target/server-keystore.jks";
        String seed = args.length > 2 ? args[2] : "stubs/server/seed.json";
        start(port, keystore, seed);
    }
}
