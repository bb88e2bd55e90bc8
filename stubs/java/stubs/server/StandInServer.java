/*
 * Stand-in for the app's backend: a small HTTPS server on a free loopback port that answers the calls
 * the app's Ktor services, Retrofit interfaces and OkHttp web-service callers make to the Api, ApiSvc,
 * Identity, LogApi and Reader hosts. Every answer is computed from the request and from the state the
 * server holds (StandInState), which starts from stubs/server-data.json and changes as the app writes.
 * It uses only the JDK's com.sun.net.httpserver and Gson, which the app already has. Its certificate
 * (stubs/standin-server.p12, self-signed for IP 127.0.0.1) is made trusted in this JVM when it starts.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer {

    /** Relative place of the data file in the project; start() looks for it from the working directory upwards. */
    public static final String DATA_FILE = "stubs/server-data.json";
    /** The server's key and self-signed certificate for IP 127.0.0.1 (PKCS12), found the same way. */
    public static final String KEYSTORE_FILE = "stubs/standin-server.p12";
    private static final String KEYSTORE_PASSWORD = "standin";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpsServer http;
    private final ExecutorService executor;
    private final StandInState state;
    private final List<Route> routes = new ArrayList<>();
    private static volatile StandInServer running;

    private StandInServer(StandInState state, SSLContext ssl) throws IOException {
        this.state = state;
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        IdentityEndpoints.register(this, state);
        CatalogEndpoints.register(this, state);
        LibraryEndpoints.register(this, state);
        AccountEndpoints.register(this, state);
        CardEndpoints.register(this, state);
        MusicEndpoints.register(this, state);
        FormEndpoints.register(this, state);
        FirebaseEndpoints.register(this, state);
    }

    /** Starts the server with the project's data file, found from the working directory upwards. */
    public static StandInServer start() {
        String property = System.getProperty("standin.data");
        return start(property != null ? Paths.get(property) : findProjectFile(DATA_FILE));
    }

    public static StandInServer start(Path dataFile) {
        try {
            SSLContext ssl = trustInThisJvm();
            JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
            StandInServer server = new StandInServer(new StandInState(data), ssl);
            server.http.start();
            running = server;
            return server;
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("The stand-in server could not start", e);
        }
    }

    /**
     * Makes the server's certificate the trust store of this JVM: the javax.net.ssl.trustStore properties
     * (read by every TrustManagerFactory initialised without a key store, as OkHttp's is), the default
     * SSLContext and HttpsURLConnection's default socket factory. Call it before the first client is built;
     * start() calls it too. Returns the context the server serves with.
     */
    public static SSLContext trustInThisJvm() throws IOException, java.security.GeneralSecurityException {
        Path file = findProjectFile(KEYSTORE_FILE);
        System.setProperty("javax.net.ssl.trustStore", file.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEYSTORE_PASSWORD.toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        SSLContext.setDefault(ssl);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        return ssl;
    }

    /** The root every service is answered under, e.g. https://127.0.0.1:40123 (no trailing slash). */
    public String getBaseUrl() {
        return "https://127.0.0.1:" + getPort();
    }

    /** The root of the server started last and not stopped yet, or null: where Firebase's backend calls go under the tests. */
    public static String runningBaseUrl() {
        StandInServer server = running;
        return server == null ? null : server.getBaseUrl();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (running == this) {
            running = null;
        }
        // Interrupted first: a reply still being written to a client that no longer reads holds its connection's lock,
        // which closing the connections waits for; the interrupt closes that channel and ends the write.
        executor.shutdownNow();
        http.stop(0);
    }

    /** The secret of the OAuth client with this id (the data file's clients), which the client sends with its token requests. */
    public String clientSecret(String clientId) {
        synchronized (state) {
            return state.clients.get(clientId);
        }
    }

    /** Revokes the user's access and refresh tokens, as the identity server does when it ends the user's sessions elsewhere. */
    public void revokeTokens() {
        synchronized (state) {
            state.accessTokens.values().removeIf(id -> id == state.user.id);
            state.refreshTokens.values().removeIf(id -> id == state.user.id);
        }
    }

    /** Marks a fast order paid; its payment state answers paid from then on. False when no such order exists. */
    public boolean setOrderPaid(String orderNumber) {
        synchronized (state) {
            return state.setOrderPaid(orderNumber);
        }
    }

    /** Locks the user's cart, as the server does while it holds the cart for another order; the app's unlock call clears it. */
    public void lockCart() {
        synchronized (state) {
            state.cartLocked = true;
        }
    }

    public boolean isCartLocked() {
        synchronized (state) {
            return state.cartLocked;
        }
    }

    /** Makes the fast order demand a second factor, as the server does for a risky call; a code the app gets checked clears it. */
    public void demandTwoFactor() {
        synchronized (state) {
            state.twoFactorDemanded = true;
        }
    }

    public boolean isTwoFactorDemanded() {
        synchronized (state) {
            return state.twoFactorDemanded;
        }
    }

    /** Makes the fast order answer with the captcha demand (430) until the app's user types the digits of a captcha image. */
    public void demandCaptcha() {
        synchronized (state) {
            state.captchaDemanded = true;
        }
    }

    public boolean isCaptchaDemanded() {
        synchronized (state) {
            return state.captchaDemanded;
        }
    }

    /** The digits of the captcha image served last (null once answered), as the server knows them. */
    public String captchaAnswer() {
        synchronized (state) {
            return state.captchaText;
        }
    }

    /** Pays the user's premium subscription (premium music among it) until the day; it is unpaid until a test pays it. */
    public void payPremium(java.time.LocalDate until) {
        synchronized (state) {
            state.premiumUntil = until;
        }
    }

    /** Publishes Firebase Remote Config's template: the values the app's next fetch gets (a value as text, as the server sends it). */
    public void setRemoteConfig(Map<String, ?> values) {
        synchronized (state) {
            state.remoteConfig.clear();
            values.forEach((key, value) -> state.remoteConfig.put(key, String.valueOf(value)));
        }
    }

    /** Issues a voucher code for the product: the code (case ignored) is good once, from now on; no other code is. */
    public void issueVoucher(String code, int productId) {
        synchronized (state) {
            state.vouchers.put(code.toUpperCase(java.util.Locale.ROOT), productId);
        }
    }

    /** Makes the product's sale start at this time (epoch millis); until then the app offers a reminder. */
    public void setSaleStart(int productId, long startTime) {
        synchronized (state) {
            state.products.get(productId).startTime = startTime;
        }
    }

    /** The numbers of the fast orders made so far, oldest first. */
    public List<String> orderNumbers() {
        synchronized (state) {
            return new ArrayList<>(state.orders.keySet());
        }
    }

    public boolean isOrderPaid(String orderNumber) {
        synchronized (state) {
            StandInState.Order order = state.orders.get(orderNumber);
            return order != null && order.paid;
        }
    }

    /** The addresses the app asked the server to send the e-book with this id to (send to Kindle), oldest first. */
    public List<String> kindleMails(String bookId) {
        synchronized (state) {
            return state.kindleMails.stream().map(JsonElement::getAsJsonObject).filter(m -> bookId.equals(m.get("stringId").getAsString()))
                    .map(m -> m.get("email").getAsString()).toList();
        }
    }

    /** The watchdog the signed-in user set on the product (commodityId, email, isTrackingStock, price), or null. */
    public JsonObject watchdog(int productId) {
        synchronized (state) {
            return state.watchdogs.getOrDefault(state.user.id, Map.of()).get(productId);
        }
    }

    /** The products (id to count) on the signed-in user's shopping list of the name, or null when there is no such list. */
    public Map<Integer, Integer> shoppingList(String name) {
        synchronized (state) {
            return state.shoppingLists.values().stream().filter(l -> l.name.equals(name)).findFirst()
                    .map(l -> Map.copyOf(l.items)).orElse(null);
        }
    }

    /** The reviews written on the product, newest first (rating, description, positives, negatives, name). */
    public List<JsonObject> reviews(int productId) {
        synchronized (state) {
            return List.copyOf(state.reviews.getOrDefault(productId, List.of()));
        }
    }

    /** The discussion posts on the product, oldest first (id, text, user, userEmail, parentPostId). */
    public List<JsonObject> discussionPosts(int productId) {
        synchronized (state) {
            return List.copyOf(state.discussionPosts.getOrDefault(productId, List.of()));
        }
    }

    /** Whether the signed-in user owns the content of the product (bought, paid or activated by a voucher). */
    public boolean ownsProduct(int productId) {
        synchronized (state) {
            return state.owns(state.products.get(productId));
        }
    }

    /** Whether the music album is in the signed-in user's library. */
    public boolean inMusicLibrary(int albumId) {
        synchronized (state) {
            return state.albums.get(albumId).owned;
        }
    }

    /** The names of the signed-in user's saved payment cards, in the order they were saved. */
    public List<String> paymentCardNames() {
        synchronized (state) {
            return state.paymentCards.values().stream().map(c -> c.get("name").getAsString()).toList();
        }
    }

    /** The security codes of saved cards the app has sent to complete payments, decrypted, oldest first. */
    public List<String> receivedSecurityCodes() {
        synchronized (state) {
            return List.copyOf(state.securityCodes);
        }
    }

    /** The feedback forms the app has sent (each as its JSON text), oldest first. */
    public List<String> receivedFeedback() {
        synchronized (state) {
            return state.feedback.stream().map(JsonElement::toString).toList();
        }
    }

    /** The content of the file the app sent as attachment [id] (named so in its feedback), or null. */
    public byte[] receivedAttachment(String id) {
        synchronized (state) {
            return state.attachments.get(id);
        }
    }

    /** The event logs and activities the app has sent to the log service (each as its JSON text), oldest first. */
    public List<String> receivedLogs() {
        synchronized (state) {
            return state.eventLogs.stream().map(JsonElement::toString).toList();
        }
    }

    /** The values sent with the server-driven form [name] (each as its JSON text), oldest first. */
    public List<String> formAnswers(String name) {
        synchronized (state) {
            return state.formAnswers.getOrDefault(name, List.of()).stream().map(JsonElement::toString).toList();
        }
    }

    /** The id of the delivery country the app saved last (setCountry), or null before it saves one. */
    public Integer savedCountry() {
        synchronized (state) {
            return state.savedCountry;
        }
    }

    /** The SMS the server has sent: the last text to each phone number. */
    public Map<String, String> sentSms() {
        synchronized (state) {
            return Map.copyOf(state.sms);
        }
    }

    /** Whether an account was registered with [email] and [password]. */
    public boolean hasAccount(String email, String password) {
        synchronized (state) {
            StandInState.User account = state.accounts.get(email.toLowerCase());
            return account != null && account.password.equals(password);
        }
    }

    private static Path findProjectFile(String name) {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve(name);
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("No " + name + " above " + Paths.get("").toAbsolutePath());
    }

    // ---- routing -------------------------------------------------------------------------------

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    /** Adds a route; the path is a regular expression matched case-insensitively against the whole path. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path, Pattern.CASE_INSENSITIVE), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            reply = dispatch(call);
        } catch (RuntimeException e) {
            reply = Reply.error(400, "Bad request: " + e.getMessage());
        } catch (Exception e) {
            reply = Reply.error(500, "Stand-in server error: " + e);
        }
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    private Reply dispatch(Call call) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(call.path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            String method = call.method.equals("HEAD") ? "GET" : call.method;
            if (route.method.equals(method)) {
                call.matcher = matcher;
                synchronized (state) {
                    return route.handler.handle(call);
                }
            }
        }
        return pathKnown ? Reply.error(405, "Method " + call.method + " not allowed on " + call.path)
                : Reply.error(404, "The stand-in server does not answer " + call.path);
    }

    // ---- request and reply -----------------------------------------------------------------------

    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;
        final String base;
        Matcher matcher;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase();
            path = exchange.getRequestURI().getPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            // A body sent gzip-compressed (as Firebase's installations client sends it) is read unpacked.
            boolean gzip = "gzip".equalsIgnoreCase(headers.get("content-encoding"));
            try (InputStream in = gzip ? new java.util.zip.GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            // Links are built from the host the client used, so they work through any address.
            String host = headers.getOrDefault("host", "127.0.0.1:" + exchange.getLocalAddress().getPort());
            base = "https://" + host;
        }

        String group(int index) {
            return matcher.group(index);
        }

        int intGroup(int index) {
            return Integer.parseInt(matcher.group(index));
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty body gives an empty object. */
        JsonObject json() {
            String text = text().trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        Map<String, String> form() {
            return parseForm(text());
        }

        /** The parts of a multipart body, in order: each one's name, file name (null for a plain field) and content. */
        List<Part> parts() throws IOException {
            okhttp3.MediaType type = okhttp3.MediaType.parse(String.valueOf(header("content-type")));
            List<Part> parts = new ArrayList<>();
            if (type == null || !type.type().equals("multipart")) {
                return parts;
            }
            try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(okhttp3.ResponseBody.create(body, type))) {
                for (okhttp3.MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                    Matcher name = Pattern.compile("(?<!\\w)name=\"?([^\";]+)").matcher(disposition);
                    Matcher file = Pattern.compile("filename=\"?([^\";]+)").matcher(disposition);
                    parts.add(new Part(name.find() ? name.group(1) : null, file.find() ? file.group(1) : null, part.body().readByteArray()));
                }
            }
            return parts;
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        String bearer() {
            String value = header("authorization");
            return value != null && value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : null;
        }
    }

    record Part(String name, String fileName, byte[] content) {
        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonElement body) {
            return json(200, body);
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        /** An error as the app's ErrorMessageResponse reads it, also told in the web services' appError headers. */
        static Reply error(int status, String message) {
            Reply reply = json(status, obj("message", message, "err", status, "msg", message));
            reply.headers.put("appErrorCode", String.valueOf(status));
            reply.headers.put("appErrorMsg", Base64.getEncoder().encodeToString(message.getBytes(StandardCharsets.UTF_8)));
            return reply;
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply reply = new Reply(302, "text/plain", new byte[0]);
            reply.headers.put("Location", location);
            return reply;
        }

        static Reply file(String contentType, byte[] content) {
            return new Reply(200, contentType, content);
        }
    }

    // ---- JSON helpers --------------------------------------------------------------------------

    /** Builds a JSON object from name/value pairs; values may be JSON, strings, numbers, booleans, lists or null. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], toJson(pairs[i + 1]));
        }
        return object;
    }

    static JsonArray arr(Iterable<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(toJson(value));
        }
        return array;
    }

    static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement element) {
            return element;
        } else if (value instanceof String string) {
            return new JsonPrimitive(string);
        } else if (value instanceof Number number) {
            return new JsonPrimitive(number);
        } else if (value instanceof Boolean bool) {
            return new JsonPrimitive(bool);
        } else if (value instanceof Iterable<?> iterable) {
            return arr(iterable);
        } else if (value instanceof Map<?, ?> map) {
            JsonObject object = new JsonObject();
            map.forEach((k, v) -> object.add(String.valueOf(k), toJson(v)));
            return object;
        }
        throw new IllegalArgumentException("No JSON for " + value.getClass());
    }

    /** An AppAction (appLink, href and a GET form on the same address), the app's link to a screen. */
    static JsonObject action(String appLink, String href, String name) {
        return obj("appLink", appLink, "href", href, "name", name,
                "form", obj("meta", obj("href", href, "method", "GET", "rel", List.of())));
    }

    /** The app's BaseResponse fields, filled for the signed-in user when there is one. */
    static JsonObject base(StandInState state, Call call) {
        StandInState.User user = state.userFor(call.bearer());
        return obj("err", 0, "msg", null, "user_id", user == null ? 0 : user.id,
                "user_name", user == null ? null : user.name, "serverTime", System.currentTimeMillis() / 1000);
    }

    static String price(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f K\u010d", value);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
