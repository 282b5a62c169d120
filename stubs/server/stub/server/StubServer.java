/*
 * Stand-in backend for the 路途 app (com.lt.lutu), for tests and local runs.
 *
 * It replaces three servers that cannot be reached here:
 *  - the app's backend API at http://api.service.example/ (accounts, travel plans, comments,
 *    sign-ups, travel strategies, feedback, keywords, Qiniu upload tokens),
 *  - the app-version check (POST version/check, answered with code 2000),
 *  - Qiniu's form-upload server (multipart POST to "/"; files are kept in memory).
 * All three are served on one port of 127.0.0.1. All state lives in memory and is lost on stop.
 *
 * In tests:  StubServer s = StubServer.start(0, "1.0.1", "http://127.0.0.1/x.apk", "修复问题");
 *            then point the app at s.apiUrl() and Qiniu at s.uploadHost(); s.stop() at the end.
 * From a shell (see the README):
 *            mvn -q test-compile exec:java -Dserver.args="--port 8080 --version 1.0.0"
 *            (other options: --download-url URL, --desc TEXT)
 *
 * Every API answer is HTTP 200 with {"code":..,"msg":..,"data":..}; code 200 is success,
 * 400 bad input, 401 unknown token, 403 bad signature or not allowed, 404 not found.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * handle() routes every request on one HttpServer. Multipart POSTs to the root go to upload(), and
 * /download/ paths get fixed bytes. Every other path becomes a route for the synchronized api()
 * switch, which returns nested maps that Gson writes as the code/msg/data envelope.
 */
public final class StubServer {

    /** Qiniu key -> stored bytes, for tests to check uploads. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Feedback texts in the order received. */
    public final List<String> feedbacks = new CopyOnWriteArrayList<>();

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Source of login tokens and upload request ids.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String QINIU_ACCESS_KEY = "stubAccessKey";
    private static final String QINIU_SECRET_KEY = "stubSecretKey";
    /** Endpoints that need both a known token and a signature. */
    private static final Set<String> AUTH_SIGNED = new HashSet<>(Arrays.asList(
            "order/create", "order/list", "order/show", "order/delete", "follow", "partner", "comment",
            "comment/list", "strategies", "strategy", "collect", "my/strategies", "feedback"));

    private final HttpServer http;
    private final ExecutorService pool;
    private final String latestVersion, downloadUrl, versionDesc;
    /**
     * SimpleDateFormat is not thread-safe. It is only reached through date(), which is only called
     * from code under the synchronized api(), so one thread formats at a time. The constructor
     * fixes its zone to Asia/Shanghai.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // ---- state; guarded by "this" (api() is synchronized) except the concurrent maps ----
    private final Map<Integer, User> users = new HashMap<>();
    /**
     * Keyed by the trimmed account. cancel() removes the entry here but leaves the user in users,
     * so the remaining comments and sign-ups of that user still resolve a nickname.
     */
    private final Map<String, User> byAccount = new HashMap<>();
    /**
     * One user can hold many tokens, because each login adds one. reset() and cancel() drop all of
     * them by identity.
     */
    private final Map<String, User> tokens = new HashMap<>();
    /**
     * Ids only grow, so ascending key order is creation order, and descendingMap() gives newest
     * first. An edited plan keeps its id and therefore its position.
     */
    private final TreeMap<Integer, Order> orders = new TreeMap<>();
    /**
     * Global index of top-level comments and replies by id. topComment() and listComments() use
     * it, and dropComments() must remove from it when a plan goes away.
     */
    private final Map<Integer, Comment> comments = new HashMap<>();
    /**
     * Insertion order keeps the order of strategies.json, which is the order strategies are listed
     * in.
     */
    private final Map<Integer, Strategy> strategies = new LinkedHashMap<>();
    /**
     * Deadline in seconds since the epoch. It is concurrent because upload() reads it outside the
     * api() lock.
     */
    private final Map<String, Long> qiniuTokens = new ConcurrentHashMap<>(); // token -> deadline (s)
    /**
     * Counters start at 1, so 0 can mean "new plan" for an order id and "no parent" for a comment
     * pid. Ids are never reused after a delete.
     */
    private int nextUserId = 1, nextOrderId = 1, nextCommentId = 1, nextPartnerId = 1;

    /**
     * avatar is always empty and nickname is the account, so every user bean carries exactly these
     * values.
     */
    static final class User {
        final int id;
        final String account, email, nickname, avatar = "";
        String password;
        /**
         * collect() inserts at index 0, which keeps this list most recent first.
         */
        final List<Integer> collects = new ArrayList<>(); // strategy ids, most recent first

        User(int id, String account, String email, String password) {
            this.id = id; this.account = account; this.email = email; this.password = password; this.nickname = account;
        }
    }

    /**
     * Fields are mutable so createOrder() can overwrite an existing plan in place on edit.
     */
    static final class Order {
        int id, userId, people;
        long createdAt;
        String photos, startAddress, endAddress, startTime, endTime, budget, costWay, guide;
        /**
         * A set, so following twice counts once; insertion order is kept.
         */
        final Set<Integer> followers = new LinkedHashSet<>();
        final List<Partner> partners = new ArrayList<>();
        /**
         * Replies are not here; each lives in the replys list of its top-level comment.
         */
        final List<Comment> comments = new ArrayList<>(); // top-level, oldest first
    }

    static final class Partner {
        final int id, orderId, userId;
        /**
         * Set when the sign-up is constructed; showOrder() reports it as both created_at and
         * updated_at.
         */
        final long createdAt = System.currentTimeMillis();
        final String userName, phone, reason;

        Partner(int id, int orderId, int userId, String userName, String phone, String reason) {
            this.id = id; this.orderId = orderId; this.userId = userId;
            this.userName = userName; this.phone = phone; this.reason = reason;
        }
    }

    static final class Comment {
        final int id, orderId, userId, pid; // pid: 0, or the top-level comment this replies to
        final long createdAt = System.currentTimeMillis();
        final String content;
        /**
         * Replies to replies are filed here too (see topComment()), so nesting is never more than
         * one level deep.
         */
        final List<Comment> replys = new ArrayList<>(); // oldest first

        Comment(int id, int orderId, int userId, int pid, String content) {
            this.id = id; this.orderId = orderId; this.userId = userId; this.pid = pid; this.content = content;
        }
    }

    /**
     * view is raised by one on every strategy request.
     */
    static final class Strategy { // filled by Gson from strategies.json
        int id, view;
        String title, thumb, content;
    }

    /** An answer with a non-200 code; thrown by the handlers, turned into the JSON envelope. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Strategies are loaded before the socket is bound, so a missing resource fails before any
     * port is opened. Port 0 lets the system pick a free port; port() reads it back.
     */
    private StubServer(int port, String latestVersion, String downloadUrl, String versionDesc) throws IOException {
        this.latestVersion = latestVersion;
        this.downloadUrl = downloadUrl;
        this.versionDesc = versionDesc;
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        loadStrategies();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Worker threads are daemons so they do not keep the JVM alive; see main() for the
        // dispatcher thread.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // A single context on "/" matches every path; handle() does all routing.
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * The server is already accepting requests when this returns.
     */
    public static StubServer start(int port, String latestVersion, String downloadUrl, String versionDesc)
            throws IOException {
        return new StubServer(port, latestVersion, downloadUrl, versionDesc);
    }

    /**
     * The port actually bound, e.g. the free port picked when started with 0.
     */
    public int port() { return http.getAddress().getPort(); }

    public String apiUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /**
     * Host and port only, with no scheme or trailing slash, as an upload host setting expects.
     */
    public String uploadHost() { return "127.0.0.1:" + port(); }

    /**
     * stop(0) does not wait for exchanges in progress, and shutdownNow() interrupts busy workers.
     * All in-memory state is lost.
     */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String version = "1.0.0", url = null, desc = "修复了一些已知问题，体验更流畅";
        // Arguments are read in pairs. The bound i + 1 < length leaves a dangling last option to
        // the check below. For example, "--port 80 --desc" parses the port, then fails there. An
        // unknown option fails first.
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--version": version = args[i + 1]; break;
                case "--download-url": url = args[i + 1]; break;
                case "--desc": desc = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (args.length % 2 != 0) throw new IllegalArgumentException("option without value: " + args[args.length - 1]);
        // The default download URL points back at this server's /download/ path, which handle()
        // answers.
        if (url == null) url = "http://127.0.0.1:" + port + "/download/lutu.apk";
        StubServer s = start(port, version, url, desc);
        System.out.println("API:         " + s.apiUrl());
        System.out.println("Upload host: " + s.uploadHost());
        // the HTTP dispatcher thread is not a daemon: the JVM runs until killed
    }

    private void loadStrategies() throws IOException {
        // Resolved relative to the class's package, i.e. stub/server/strategies.json on the
        // classpath.
        InputStream in = StubServer.class.getResourceAsStream("strategies.json");
        if (in == null) throw new IOException("stub/server/strategies.json not found on the classpath");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<Strategy> list = GSON.fromJson(r, new TypeToken<List<Strategy>>() {}.getType());
            // A duplicate id replaces the earlier strategy but keeps the earlier entry's position
            // in the map.
            for (Strategy s : list) strategies.put(s.id, s);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // The body is read in full before routing, because both the multipart parser and the
            // form parser need all of it.
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            // Only multipart bodies posted to exactly "/" count as uploads. Any other request to
            // "/" becomes route "" and gets the 404 envelope from api().
            if (path.equals("/") && ctype != null && ctype.toLowerCase().startsWith("multipart/form-data")) {
                upload(ex, body, ctype);
                return;
            }
            if (path.startsWith("/download/")) { // placeholder for the default download URL
                send(ex, 200, "application/vnd.android.package-archive", "LUTU-STUB-APK".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Leading and trailing slashes are stripped, e.g. "/order/list/" becomes "order/list",
            // so routes are matched without slashes.
            String route = path.replaceAll("^/+|/+$", "");
            Object answer;
            try {
                // getFirst gives null for a missing header; auth() and checkSign() turn that into
                // 401 and 403.
                answer = api(route, parseForm(body), ex.getRequestHeaders().getFirst("Authorization"),
                        ex.getRequestHeaders().getFirst("signature"));
            } catch (ApiError e) {
                // parseForm() runs inside this try, so a malformed form also ends here as a 400
                // envelope.
                answer = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = envelope(500, "服务器内部错误", null);
            }
            sendJson(ex, 200, answer);
        } finally {
            // Closing in finally ends the exchange even when upload() or sending throws.
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read() returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String ctype, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", ctype);
        // In HttpServer a length of 0 means a chunked body, while -1 means no body, so an empty
        // answer must pass -1.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** application/x-www-form-urlencoded, UTF-8; a key without '=' gets the empty value. */
    static Map<String, String> parseForm(byte[] body) {
        // Insertion order is kept; a repeated key keeps its last value.
        Map<String, String> form = new LinkedHashMap<>();
        // Empty pairs, as in "a=1&&b=2" or an empty body, are skipped.
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                // Decoding works per pair: "a=b%20c" gives a="b c", "x" alone gives x="", and '+'
                // decodes to a space.
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                // IllegalArgumentException comes from bad escapes such as "%zz". The IOException
                // branch covers the checked UnsupportedEncodingException, which UTF-8 does not
                // trigger.
                throw new ApiError(400, "请求格式错误");
            }
        }
        return form;
    }

    /**
     * Arguments alternate key and value, and keys must be Strings. The LinkedHashMap keeps the
     * JSON key order as written.
     */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return envelope(200, msg, data);
    }

    // ---------------------------------------------------------------- signature, auth, fields

    /** Lowercase MD5 hex of all fields sorted by key (String.compareTo), joined as k=v with '&'. */
    public static String sign(Map<String, String> fields) {
        // Example: {b=2, a=1} gives the string "a=1&b=2", which is then hashed. Values are the
        // decoded form values, and an empty form signs the empty string.
        StringBuilder sb = new StringBuilder();
        // String.compareTo orders by char code, so uppercase keys sort before lowercase ones, e.g.
        // "Z" before "a".
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        // hex() gives lowercase digits, so a client must send the lowercase form.
        return hex(digest("MD5", sb.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static void checkSign(Map<String, String> f, String signature) {
        // The header is trimmed but compared case-sensitively, so uppercase hex does not match.
        if (signature == null || !sign(f).equals(signature.trim())) throw new ApiError(403, "签名错误");
    }

    private static String bearer(String authorization) {
        String t = authorization == null ? "" : authorization.trim();
        // Both "Bearer abc" and "bearer abc" give "abc", and a bare token is used as is. A missing
        // header gives "", which matches no token, since tokens are 40 hex digits.
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    private User auth(String authorization) {
        User u = tokens.get(bearer(authorization));
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
        return u;
    }

    /**
     * Only absence fails here; an empty value is accepted.
     */
    private static String str(Map<String, String> f, String name) {
        String v = f.get(name);
        if (v == null) throw new ApiError(400, "缺少参数：" + name);
        return v;
    }

    /**
     * A blank or whitespace-only value fails, but the untrimmed value is returned; callers trim
     * where they need to.
     */
    private static String required(Map<String, String> f, String name, String msg) {
        String v = str(f, name);
        if (v.trim().isEmpty()) throw new ApiError(400, msg);
        return v;
    }

    private static int num(Map<String, String> f, String name) {
        try {
            // The value is trimmed, so " 3 " gives 3. Values like "3.5", "", or anything out of
            // int range give 400.
            return Integer.parseInt(str(f, name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数格式错误：" + name);
        }
    }

    /** The 1-based page of a list, from the "page" and "size" fields. */
    private static <T> List<T> page(List<T> all, Map<String, String> f) {
        // Example: page 2, size 10 over 25 items returns items 10 to 19. Page 3 returns 20 to 24,
        // and page 4 is empty. The long keeps (page - 1) * size from overflowing. The result is a
        // copy, not a view of the source list.
        int page = num(f, "page"), size = num(f, "size");
        if (page < 1 || size < 1) throw new ApiError(400, "分页参数错误");
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- API dispatch

    private synchronized Object api(String route, Map<String, String> f, String authorization, String signature) {
        switch (route) {
            // Needs neither token nor signature. It answers with code 2000 rather than 200.
            case "version/check":
                return envelope(2000, "ok", obj("versionName", latestVersion, "downloadUrl", downloadUrl,
                        "versionDesc", versionDesc));
            // The three account routes are signed but need no token.
            case "register": checkSign(f, signature); return register(f);
            case "login/account": checkSign(f, signature); return login(f);
            case "reset": checkSign(f, signature); return reset(f);
            // Only the token presented is removed; the same user's other logins stay valid.
            case "logout": auth(authorization); tokens.remove(bearer(authorization)); return ok("已退出登录", null);
            // These four routes need a token but no signature.
            case "cancel": return cancel(auth(authorization));
            case "my": return my(auth(authorization));
            case "keyword": auth(authorization); return keywords();
            case "qiniu/token": auth(authorization); return ok("success", qiniuToken());
            default: break;
        }
        // The token is checked before the signature, so a request with both wrong reports 401.
        if (!AUTH_SIGNED.contains(route)) throw new ApiError(404, "接口不存在");
        User u = auth(authorization);
        checkSign(f, signature);
        switch (route) {
            case "order/create": return createOrder(u, f);
            case "order/list": return listOrders(u, f);
            case "order/show": return showOrder(u, f);
            case "order/delete": return deleteOrder(u, f);
            // Adding to a set makes a repeated follow harmless; no route removes a follow.
            case "follow": order(num(f, "order_id")).followers.add(u.id); return ok("关注成功", null);
            case "partner": return partner(u, f);
            case "comment": return comment(u, f);
            case "comment/list": return listComments(f);
            case "strategies": return listStrategies(f);
            case "strategy": return showStrategy(u, f);
            case "collect": return collect(u, f);
            case "my/strategies": return myStrategies(u, f);
            // Only "feedback" reaches here, as it is the one AUTH_SIGNED route not matched above.
            default: return feedback(f); // "feedback"
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object register(Map<String, String> f) {
        // Missing or blank fields fail first, then a taken account, then a password mismatch. The
        // account is trimmed, but the password is kept exactly as sent.
        String account = required(f, "account", "帐号不能为空").trim();
        String email = str(f, "email").trim();
        String password = required(f, "password", "密码不能为空");
        String confirmation = str(f, "password_confirmation");
        // Only byAccount is checked, so an account freed by cancel() can register again and gets a
        // new id.
        if (byAccount.containsKey(account)) throw new ApiError(400, "该帐号已被注册");
        if (!password.equals(confirmation)) throw new ApiError(400, "两次输入的密码不一致");
        User u = new User(nextUserId++, account, email, password);
        users.put(u.id, u);
        byAccount.put(account, u);
        return ok("注册成功", null);
    }

    private Object login(Map<String, String> f) {
        User u = byAccount.get(str(f, "account").trim());
        if (u == null || !u.password.equals(str(f, "password"))) throw new ApiError(400, "帐号或密码错误");
        // 20 random bytes give 40 hex characters. Each login adds a token without removing earlier
        // ones.
        String token = randomHex(20);
        tokens.put(token, u);
        return ok("登录成功", obj("api_token", token, "id", u.id, "nickname", u.nickname, "avatar", u.avatar));
    }

    private Object reset(Map<String, String> f) {
        User u = byAccount.get(str(f, "account").trim());
        // The email is trimmed and compared ignoring case.
        if (u == null || !u.email.equalsIgnoreCase(str(f, "email").trim())) throw new ApiError(400, "帐号与邮箱不匹配");
        String password = required(f, "password", "密码不能为空");
        if (!password.equals(str(f, "password_confirmation"))) throw new ApiError(400, "两次输入的密码不一致");
        u.password = password;
        // All of this user's tokens are dropped, so every session must log in again with the new
        // password.
        tokens.values().removeIf(t -> t == u);
        return ok("密码重置成功", null);
    }

    /** The account goes away with its tokens, collections, plans and follows; its comments and sign-ups stay. */
    private Object cancel(User u) {
        // The user stays in users, so userInfo() still finds its nickname for surviving comments
        // and sign-ups on other plans.
        byAccount.remove(u.account);
        tokens.values().removeIf(t -> t == u);
        u.collects.clear();
        for (Iterator<Order> it = orders.values().iterator(); it.hasNext(); ) {
            Order o = it.next();
            // The user's own plans are removed together with their comment index entries.
            if (o.userId == u.id) {
                it.remove();
                dropComments(o);
            } else {
                // Follows are removed only from other users' plans; the user's own plans are
                // already gone.
                o.followers.remove(u.id);
            }
        }
        return ok("帐号已注销", null);
    }

    private Object my(User u) {
        // follow_count adds up the followers of the user's own plans, not the plans the user
        // follows. For example, plans with 3 and 1 followers give 4.
        int orderCount = 0, followCount = 0;
        for (Order o : orders.values()) {
            if (o.userId == u.id) {
                orderCount++;
                followCount += o.followers.size();
            }
        }
        return ok("success", obj("userInfo", obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar,
                "order_count", orderCount, "collect_count", u.collects.size(), "follow_count", followCount)));
    }

    private Object feedback(Map<String, String> f) {
        feedbacks.add(required(f, "content", "反馈内容不能为空"));
        return ok("感谢您的反馈", null);
    }

    /** Up to 10 most frequent plan destinations; ties keep the order of first appearance. */
    private Object keywords() {
        final Map<String, Integer> counts = new LinkedHashMap<>();
        for (Order o : orders.values()) {
            // Destinations are trimmed, and blank ones are not counted.
            String k = o.endAddress.trim();
            if (!k.isEmpty()) counts.put(k, counts.containsKey(k) ? counts.get(k) + 1 : 1);
        }
        List<String> words = new ArrayList<>(counts.keySet());
        // Collections.sort is stable and the plans are read oldest first, so ties keep the order
        // of the oldest plan. For example, plans 1 "A", 2 "B", 3 "A" give [A, B].
        Collections.sort(words, (a, b) -> counts.get(b) - counts.get(a)); // stable sort
        // subList is a view, which Gson serializes before the lock is released.
        return ok("success", words.subList(0, Math.min(10, words.size())));
    }

    // ---------------------------------------------------------------- travel plans

    private Order order(int id) {
        Order o = orders.get(id);
        if (o == null) throw new ApiError(404, "计划不存在");
        return o;
    }

    private Object createOrder(User u, Map<String, String> f) {
        // Id 0 creates a plan; any other id edits that existing plan. A count of 0 people is
        // accepted.
        int id = num(f, "id"), people = num(f, "people");
        String start = required(f, "start_address", "请填写出发地"), end = required(f, "end_address", "请填写目的地");
        if (people < 0) throw new ApiError(400, "人数不正确");
        // Every remaining field must be present before anything is written, so a missing field
        // leaves an existing plan untouched.
        for (String k : new String[] {"photos", "start_time", "end_time", "budget", "cost_way", "guide"}) str(f, k);
        Order o;
        if (id == 0) {
            o = new Order();
            o.id = nextOrderId++;
            o.userId = u.id;
            o.createdAt = System.currentTimeMillis();
        } else {
            o = order(id);
            // Only the plan's owner may edit it.
            if (o.userId != u.id) throw new ApiError(403, "只能修改自己的计划");
        }
        o.photos = str(f, "photos");
        o.startAddress = start;
        o.endAddress = end;
        o.startTime = str(f, "start_time");
        o.endTime = str(f, "end_time");
        o.people = people;
        o.budget = str(f, "budget");
        o.costWay = str(f, "cost_way");
        o.guide = str(f, "guide");
        // For an edit this stores the same object again; for a new plan it is the insert.
        orders.put(o.id, o);
        return ok(id == 0 ? "发布成功" : "修改成功", obj("id", o.id));
    }

    private Object listOrders(User u, Map<String, String> f) {
        // Type 1 lists all plans, and type 2 lists only the caller's plans.
        int type = num(f, "type");
        if (type != 1 && type != 2) throw new ApiError(400, "参数格式错误：type");
        // The keyword is optional and matched as a case-sensitive substring of the start,
        // destination or guide.
        String keyword = f.containsKey("keyword") ? f.get("keyword").trim() : "";
        List<Order> found = new ArrayList<>();
        for (Order o : orders.descendingMap().values()) { // newest first
            if (type == 2 && o.userId != u.id) continue;
            if (!keyword.isEmpty() && !o.startAddress.contains(keyword) && !o.endAddress.contains(keyword)
                    && !o.guide.contains(keyword)) continue;
            found.add(o);
        }
        List<Object> lists = new ArrayList<>();
        // Paging applies after filtering, so page numbers count matching plans only.
        for (Order o : page(found, f)) lists.add(orderBean(o, u));
        return ok("success", obj("lists", lists));
    }

    /**
     * is_follow depends on the viewer, so the same plan can show 1 to one user and 0 to another.
     */
    private Map<String, Object> orderBean(Order o, User viewer) {
        return obj("id", o.id, "user_id", o.userId, "guide", o.guide, "start_time", o.startTime,
                "end_time", o.endTime, "start_address", o.startAddress, "end_address", o.endAddress,
                "created_at", date(o.createdAt), "photos", o.photos, "follow_count", o.followers.size(),
                "is_follow", o.followers.contains(viewer.id) ? 1 : 0, "user_info", userInfo(o.userId));
    }

    private Map<String, Object> userInfo(int userId) {
        User u = users.get(userId);
        // An id that is not in users gives empty nickname and avatar instead of failing.
        return obj("id", userId, "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : u.avatar);
    }

    private Object showOrder(User u, Map<String, String> f) {
        Order o = order(num(f, "id"));
        Map<String, Object> info = orderBean(o, u);
        boolean isPartner = false;
        List<Object> partners = new ArrayList<>();
        for (Partner p : o.partners) {
            // Set when any sign-up on the plan belongs to the viewer.
            isPartner |= p.userId == u.id;
            partners.add(obj("id", p.id, "order_id", p.orderId, "user_id", p.userId, "user_name", p.userName,
                    "phone", p.phone, "reason", p.reason, "created_at", date(p.createdAt),
                    "updated_at", date(p.createdAt), "avatar", userInfo(p.userId).get("avatar")));
        }
        int commentCount = 0;
        List<Object> commentList = new ArrayList<>();
        for (Comment c : o.comments) {
            // comment_count includes every reply, but each entry shows only its oldest five. For
            // example, comments with 7 and 0 replies give a count of 9 and reply lists of 5 and 0;
            // comment/list pages through the rest.
            commentCount += 1 + c.replys.size();
            List<Object> replys = new ArrayList<>();
            for (Comment r : c.replys.subList(0, Math.min(5, c.replys.size()))) replys.add(replyBean(r));
            commentList.add(obj("id", c.id, "user_id", c.userId, "user_info", userInfo(c.userId),
                    "content", c.content, "created_at", date(c.createdAt), "replys", replys));
        }
        info.put("budget", o.budget);
        info.put("people", o.people);
        info.put("cost_way", o.costWay);
        // Status is always 0.
        info.put("status", 0);
        info.put("comment_count", commentCount);
        info.put("is_partner", isPartner ? 1 : 0);
        info.put("partners", partners);
        info.put("comments", commentList);
        return ok("success", obj("info", info));
    }

    private Map<String, Object> replyBean(Comment r) {
        return obj("id", r.id, "user_id", r.userId, "content", r.content, "created_at", date(r.createdAt),
                "user_info", userInfo(r.userId));
    }

    private Object deleteOrder(User u, Map<String, String> f) {
        Order o = order(num(f, "id"));
        if (o.userId != u.id) throw new ApiError(403, "只能删除自己的计划");
        orders.remove(o.id);
        // Removing the plan's comments from the global index makes later comment/list calls with
        // those ids answer 404.
        dropComments(o);
        return ok("删除成功", null);
    }

    private void dropComments(Order o) {
        // Two loops reach every comment, because replies are never nested deeper than one level.
        for (Comment c : o.comments) {
            comments.remove(c.id);
            for (Comment r : c.replys) comments.remove(r.id);
        }
    }

    private Object partner(User u, Map<String, String> f) {
        Order o = order(num(f, "order_id"));
        String name = required(f, "user_name", "请填写姓名"), phone = required(f, "phone", "请填写手机号");
        // One sign-up per user per plan. The reason field must be present but may be empty.
        for (Partner p : o.partners) if (p.userId == u.id) throw new ApiError(400, "您已报名过该计划");
        o.partners.add(new Partner(nextPartnerId++, o.id, u.id, name, phone, str(f, "reason")));
        return ok("报名成功", null);
    }

    /** pid 0: a comment on the plan; else a reply, filed under the top-level comment it belongs to. */
    private Object comment(User u, Map<String, String> f) {
        Order o = order(num(f, "order_id"));
        int pid = num(f, "pid");
        String content = required(f, "content", "评论内容不能为空");
        // A nonzero pid is flattened to its top-level comment. For example, with top-level comment
        // 5 and reply 8, a reply to pid 8 is stored with pid 5 in comment 5's replys.
        Comment parent = pid == 0 ? null : topComment(o, pid);
        Comment c = new Comment(nextCommentId++, o.id, u.id, parent == null ? 0 : parent.id, content);
        comments.put(c.id, c);
        (parent == null ? o.comments : parent.replys).add(c);
        return ok("评论成功", obj("id", c.id));
    }

    private Comment topComment(Order o, int id) {
        Comment c = comments.get(id);
        if (c == null || c.orderId != o.id) throw new ApiError(404, "评论不存在");
        // This relies on the pid of every reply being a top-level id, which comment() guarantees.
        return c.pid == 0 ? c : comments.get(c.pid);
    }

    /** Replies of comment pid (pid 0: the plan's top-level comments), oldest first. */
    private Object listComments(Map<String, String> f) {
        Order o = order(num(f, "order_id"));
        int pid = num(f, "pid");
        List<Comment> all;
        if (pid == 0) {
            all = o.comments;
        } else {
            Comment c = comments.get(pid);
            if (c == null || c.orderId != o.id) throw new ApiError(404, "评论不存在");
            all = c.replys;
        }
        List<Object> list = new ArrayList<>();
        for (Comment r : page(all, f)) list.add(replyBean(r));
        return ok("success", obj("list", list));
    }

    // ---------------------------------------------------------------- strategies

    private Strategy strategy(int id) {
        Strategy s = strategies.get(id);
        if (s == null) throw new ApiError(404, "攻略不存在");
        return s;
    }

    private static Map<String, Object> strategyBean(Strategy s) {
        return obj("id", s.id, "title", s.title, "thumb", s.thumb == null ? "" : s.thumb, "view", s.view);
    }

    private Object listStrategies(Map<String, String> f) {
        List<Object> lists = new ArrayList<>();
        // Paging runs over a copy of the strategies in file order.
        for (Strategy s : page(new ArrayList<>(strategies.values()), f)) lists.add(strategyBean(s));
        return ok("success", obj("lists", lists));
    }

    private Object showStrategy(User u, Map<String, String> f) {
        Strategy s = strategy(num(f, "id"));
        // The count is raised before the bean is built, so the answer includes this visit. Every
        // request counts, even repeated ones by the same user.
        s.view++;
        Map<String, Object> info = strategyBean(s);
        info.put("content", s.content);
        info.put("is_collect", u.collects.contains(s.id) ? 1 : 0);
        return ok("success", obj("info", info));
    }

    private Object collect(User u, Map<String, String> f) {
        Strategy s = strategy(num(f, "s_id"));
        // The cast selects remove(Object) rather than remove(int index). The call toggles, so a
        // second collect undoes the first.
        if (u.collects.remove((Integer) s.id)) return ok("已取消收藏", obj("is_collect", 0));
        // Inserting at the front keeps my/strategies most recent first.
        u.collects.add(0, s.id);
        return ok("收藏成功", obj("is_collect", 1));
    }

    private Object myStrategies(User u, Map<String, String> f) {
        List<Object> lists = new ArrayList<>();
        for (Integer id : page(u.collects, f)) lists.add(obj("s_id", id, "strategy", strategyBean(strategies.get(id))));
        return ok("success", obj("lists", lists));
    }

    // ---------------------------------------------------------------- Qiniu

    /** accessKey:urlsafe-b64(hmac-sha1(policy)):urlsafe-b64({"scope":"lutu","deadline":now+3600}) */
    private String qiniuToken() {
        // The deadline is in seconds, one hour from now; upload() compares it against the current
        // second.
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "lutu");
        policy.addProperty("deadline", deadline);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        // Uses URL-safe Base64 with padding; the HMAC is computed over this encoded text, not the
        // raw JSON.
        String encoded = b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        String token;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QINIU_SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            token = QINIU_ACCESS_KEY + ":" + b64.encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)))
                    + ":" + encoded;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Recording the token lets upload() accept only tokens issued by this server, and only
        // until their deadline.
        qiniuTokens.put(token, deadline);
        return token;
    }

    private void upload(HttpExchange ex, byte[] body, String ctype) throws IOException {
        // A random 16-hex-digit request id is set before any answer, including the error answers.
        ex.getResponseHeaders().set("X-Reqid", randomHex(8));
        // A missing boundary parameter gives null here, which is answered with 400.
        Map<String, byte[]> parts = parseMultipart(body, param(ctype, "boundary"));
        if (parts == null) {
            sendJson(ex, 400, obj("error", "invalid multipart form"));
            return;
        }
        String token = text(parts.get("token"));
        Long deadline = token == null ? null : qiniuTokens.get(token);
        // A token stays valid through its deadline second and fails from the next one on.
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            sendJson(ex, 401, obj("error", "bad token"));
            return;
        }
        byte[] file = parts.get("file");
        if (file == null) {
            sendJson(ex, 400, obj("error", "file is required"));
            return;
        }
        String hash = hex(digest("SHA-1", file));
        String key = text(parts.get("key"));
        // Without a key, the SHA-1 hex of the content is used, so identical uploads land on the
        // same entry.
        if (key == null || key.isEmpty()) key = hash;
        // A later upload under the same key replaces the stored bytes.
        uploads.put(key, file);
        sendJson(ex, 200, obj("key", key, "hash", hash));
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    /** A parameter of a header value, e.g. boundary of a Content-Type or name of a Content-Disposition. */
    static String param(String header, String name) {
        // The (?:^|;) anchor stops "name" from matching inside "filename". For example, form-data;
        // name="file"; filename="a.jpg" gives "file". The value may be quoted or bare, and name is
        // inserted into the pattern unescaped.
        Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + name + "\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]+))").matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    /** Part name -> content bytes; null when the body is not a well-formed multipart body. */
    static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        if (boundary == null || boundary.isEmpty()) return null;
        // ISO-8859-1 maps each char to one byte, so the boundary bytes line up with the raw body.
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The CRLF before each later delimiter belongs to the delimiter, so part contents end
        // before it.
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = {'\r', '\n'}, blankLine = {'\r', '\n', '\r', '\n'};
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) return null;
        pos += delimiter.length;
        while (true) {
            // "--" straight after a delimiter marks the closing delimiter; the parts gathered so
            // far are returned.
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') return parts; // closing delimiter
            // The rest of the delimiter line, such as padding, is skipped up to its CRLF.
            int lineEnd = indexOf(body, crlf, pos);
            if (lineEnd < 0) return null;
            int headersStart = lineEnd + 2, contentStart;
            String headers;
            // A blank line right away means no headers; such a part has no name and is dropped
            // below.
            if (startsWith(body, crlf, headersStart)) { // a part without headers
                headers = "";
                contentStart = headersStart + 2;
            } else {
                int headersEnd = indexOf(body, blankLine, headersStart);
                if (headersEnd < 0) return null;
                headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                contentStart = headersEnd + 4;
            }
            // A missing next delimiter makes the body malformed, so the whole parse gives null.
            int end = indexOf(body, nextDelimiter, contentStart);
            if (end < 0) return null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Disposition")) {
                    String name = param(line.substring(colon + 1), "name");
                    // A part without a name is ignored, and a repeated name keeps the last part.
                    if (name != null) parts.put(name, Arrays.copyOfRange(body, contentStart, end));
                }
            }
            // This moves just past the delimiter, onto either "--" or the CRLF of the next part.
            pos = end + nextDelimiter.length;
        }
    }

    private static boolean startsWith(byte[] data, byte[] prefix, int from) {
        // A prefix that would run past the end never matches.
        if (from + prefix.length > data.length) return false;
        for (int i = 0; i < prefix.length; i++) if (data[from + i] != prefix[i]) return false;
        return true;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        // A plain scan trying each start position; a negative from starts at 0.
        for (int i = Math.max(0, from); i + pattern.length <= data.length; i++) {
            if (startsWith(data, pattern, i)) return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- small helpers

    private String date(long millis) {
        // Reached only from code under the api() lock (see dateFormat).
        return dateFormat.format(new Date(millis));
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            // MD5 and SHA-1 are required on every Java platform, so this is not expected in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // The high nibble comes first, and masking keeps negative bytes to two digits. For
        // example, 0xAB gives "ab", and forDigit yields lowercase.
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return sb.toString();
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }
}
