/*
 * Stand-in for the app's backend server (the hosts *.app.example that api/ApiService names). A small
 * local HTTP server that answers every endpoint the app calls with JSON shaped like the app's model
 * classes, from an in-memory store seeded from seed.json beside this file (classpath
 * /backend/seed.json). It also serves a plain placeholder PNG under /img/ and plain HTML pages under
 * /page/, which the seed's image and page URLs point at ({base} in the seed is this server's URL); a
 * message's page, opened with its messageId and a userAccount, marks that message read for the account.
 * Tests: BackendServer.start(0) starts it on a free port and sets the system property mft.api.base,
 * through which the app's client sends every request here. Command line:
 * java -cp <classes and gson> backend.BackendServer PORT
 * There is no SMS or mail: every verification code it "sends" is SMS_CODE, every captcha CAPTCHA_CODE.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    public static final String SMS_CODE = "123456";
    public static final String CAPTCHA_CODE = "8888";
    /** roleId / userType of a lawyer account; other accounts are ordinary users (1). */
    static final int LAWYER = 2;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Map<String, Function<Req, JsonObject>> ROUTES = new HashMap<>();
    private static final Map<String, JsonArray> db = new HashMap<>();
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static ServerSocket server;
    private static String base;
    private static byte[] png;
    private static int nextId = 9000;

    private BackendServer() {
    }

    /** Starts the stand-in on the port (0 = a free one) and points the app at it; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + server.getLocalPort();
        load();
        ServerSocket listening = server;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    Thread worker = new Thread(() -> handle(socket), "backend-request");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "backend-stand-in");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("mft.api.base", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
            System.clearProperty("mft.api.base");
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        System.out.println("backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        Thread.currentThread().join();
    }

    private static void load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            String text = new String(in.readAllBytes(), UTF_8).replace("{base}", base);
            db.clear();
            sentCodes.clear();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                db.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 120; y++) image.setRGB(x, y, 0x90A4AE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
    }

    /** Answers one HTTP/1.1 request on the connection, then closes it. */
    private static void handle(Socket socket) {
        try (Socket s = socket; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) return;
                head.write(c);
            }
            String[] lines = head.toString("ISO-8859-1").split("\r\n");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
            }
            // A body is read only when Content-Length gives its size. A chunked body, which
            // HTTP/1.1 requires servers to accept, is read here as empty, so its form fields never
            // reach the route.
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            for (int read = 0; read < body.length; ) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) break;
                read += n;
            }
            String target = lines[0].split(" ")[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String type = "application/json; charset=utf-8";
            byte[] answer;
            if (path.startsWith("/img/")) {
                answer = png;
                type = "image/png";
            } else if (path.startsWith("/page/")) {
                Req r = new Req(q < 0 ? null : target.substring(q + 1), body, "");
                if (!r.s("messageId").isEmpty() && !r.s("userAccount").isEmpty()) readMessage(r);
                answer = page(path.substring(6).replace(".html", "")).getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                answer = GSON.toJson(api(path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('!')) + 1),
                        new Req(q < 0 ? null : target.substring(q + 1), body, headers.getOrDefault("content-type", "")))).getBytes(UTF_8);
            }
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + answer.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
            out.write(answer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static JsonObject api(String name, Req req) {
        Function<Req, JsonObject> route = ROUTES.get(name);
        try {
            synchronized (db) {
                return route == null ? fail(404, "接口不存在") : route.apply(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fail(500, "服务器错误");
        }
    }

    private static String page(String name) {
        JsonObject page = find("pages", "name", name);
        String title = page == null ? name : str(page, "title");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2><p>" + (page == null ? "" : str(page, "text")) + "</p></body></html>";
    }

    /** One request's parameters: query, url-encoded form fields, and the name of each multipart part that has content. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<String> parts = new ArrayList<>();

        Req(String query, byte[] body, String contentType) throws IOException {
            parse(query);
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(new String(body, UTF_8));
            if (contentType.startsWith("multipart/")) {
                for (String part : new String(body, ISO_8859_1).split("\r\n--")) {
                    Matcher m = Pattern.compile("name=\"([^\"]+)\"[^\n]*\n(?:[^\r\n]+\r\n)*\r\n").matcher(part);
                    if (m.find() && part.length() > m.end()) parts.add(m.group(1));
                }
            }
        }

        private void parse(String query) throws IOException {
            if (query == null) return;
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JsonObject user() {
            return findUser(s("userAccount"));
        }
    }

    // ---- answers ----

    static JsonObject ok(Object data) {
        JsonObject o = fail(200, "成功");
        o.addProperty("flag", true);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject done() {
        return ok("成功");
    }

    /** One page of the items (page from 1, pageSize; none given = all), with total. */
    static JsonObject page(List<JsonObject> items, Req r) {
        int size = r.i("pageSize"), n = items.size();
        int from = size <= 0 ? 0 : Math.min(n, (Math.max(1, r.i("page")) - 1) * size);
        JsonObject o = ok(items.subList(from, size <= 0 ? n : Math.min(n, from + size)));
        o.addProperty("total", n);
        return o;
    }

    /** The answer without a message. */
    static JsonObject untold(JsonObject o) {
        o.remove("msg");
        return o;
    }

    /** An item or, when missing, a failure. */
    static JsonObject one(JsonObject item) {
        return item == null ? fail(300, "内容不存在") : ok(item);
    }

    // ---- store ----

    static JsonArray t(String table) {
        return db.computeIfAbsent(table, k -> new JsonArray());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : t(table)) list.add(e.getAsJsonObject());
        return list;
    }

    static List<JsonObject> all(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = all(table);
        list.removeIf(test.negate());
        return list;
    }

    /**
     * Items of a table filtered by request parameters: each filter is "param" or "param=field"; an
     * empty parameter, or an item without that field, matches.
     */
    static List<JsonObject> where(String table, Req r, String... filters) {
        return all(table, o -> {
            for (String f : filters) {
                String[] pf = f.split("=");
                String v = r.s(pf[0]), field = pf[pf.length - 1];
                if (!v.isEmpty() && o.has(field) && !str(o, field).equals(v)) return false;
            }
            return true;
        });
    }

    static JsonObject find(String table, String field, String value) {
        for (JsonObject o : all(table)) if (str(o, field).equals(value)) return o;
        return null;
    }

    static JsonObject findUser(String id) {
        if (id.isEmpty()) return null;
        for (JsonObject u : all("users")) {
            if (id.equals(str(u, "userAccount")) || id.equals(str(u, "userPhone")) || id.equals(str(u, "userEmail"))) return u;
        }
        return null;
    }

    /** Adds the item first, so lists show the newest first (a consult's replies keep time order instead). */
    static JsonObject add(String table, JsonObject item) {
        JsonArray grown = new JsonArray();
        grown.add(item);
        grown.addAll(t(table));
        db.put(table, grown);
        return item;
    }

    static int remove(String table, Predicate<JsonObject> test) {
        JsonArray kept = new JsonArray();
        for (JsonObject o : all(table)) if (!test.test(o)) kept.add(o);
        int removed = t(table).size() - kept.size();
        db.put(table, kept);
        return removed;
    }

    static JsonObject obj(String... fieldsAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) o.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        return o;
    }

    /** Copies the listed request parameters that were sent into the item. */
    static JsonObject set(JsonObject o, Req r, String... params) {
        for (String k : params) if (r.p.containsKey(k)) o.addProperty(k, r.s(k));
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String id() {
        return String.valueOf(nextId++);
    }

    static String img(String name) {
        return base + "/img/" + name + ".png";
    }

    // ---- accounts ----

    /** The account as the app sees it: without password or third-party id. */
    static JsonObject pub(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("openId");
        return copy;
    }

    /** Whether the code is the one last sent to one of the contact ways. */
    static boolean codeOk(String code, String... contactWays) {
        for (String c : contactWays) if (!c.isEmpty() && !code.isEmpty() && code.equals(sentCodes.get(c))) return true;
        return false;
    }

    static JsonObject login(JsonObject user, String password) {
        if (user == null) return fail(301, "账号不存在");
        if (!password.equals(str(user, "password")) && !password.equals(str(user, "sid"))) return fail(300, "密码错误");
        return ok(pub(user));
    }

    /** The user's region as the app writes and reads it: the names from the top level down, joined by "-", and their codes. */
    static void region(JsonObject user, String code) {
        List<String> names = new ArrayList<>(), codes = new ArrayList<>();
        for (JsonObject o = find("regions", "regionCode", code); o != null; o = find("regions", "regionCode", str(o, "parentCode"))) {
            names.add(0, str(o, "regionName"));
            codes.add(0, str(o, "regionCode"));
        }
        user.addProperty("regionName", String.join("-", names));
        user.add("regionCodeList", GSON.toJsonTree(codes));
    }

    static int score(String account) {
        int total = 0;
        for (JsonObject o : all("points", p -> str(p, "userAccount").equals(account))) total += num(o, "score");
        return total;
    }

    // ---- orders ----

    static JsonObject order(Req r) {
        return find("orders", "orderNo", r.s("orderNo"));
    }

    /** Sets fields of the order named by orderNo; fails when there is none. */
    static JsonObject orderUpdate(Req r, String... fieldsAndValues) {
        JsonObject order = order(r);
        if (order == null) return fail(300, "订单不存在");
        for (int i = 0; i < fieldsAndValues.length; i += 2) order.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        order.addProperty("operationTime", now());
        order.addProperty("unread", 1);
        return done();
    }

    /** A lawyer's view of an order: 2 (not chosen) when another lawyer got the order it bid on. */
    static JsonObject lawyerView(JsonObject order, String lawyer) {
        JsonObject copy = order.deepCopy();
        if (!str(order, "lawyer").isEmpty() && !str(order, "lawyer").equals(lawyer)) copy.addProperty("orderStatus", 2);
        return copy;
    }

    /** A user's view of an order: the other party, its lawyer (none before one is picked), as nickName and imageUrl. */
    static JsonObject userView(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.addProperty("nickName", str(order, "lawyerName"));
        copy.addProperty("imageUrl", str(find("lawyers", "userAccount", str(order, "lawyer")), "imageUrl"));
        return copy;
    }

    static boolean hasBid(String orderNo, String lawyer) {
        return !all("bids", b -> str(b, "orderNo").equals(orderNo) && str(b, "userAccount").equals(lawyer)).isEmpty();
    }

    static JsonObject bid(Req r) {
        JsonObject lawyer = r.user(), entrust = find("entrustments", "orderNo", r.s("orderNo"));
        if (entrust == null) return fail(313, "该委托已下架");
        if (lawyer == null || num(lawyer, "roleId") != LAWYER) return fail(312, "认证律师才能竞标");
        List<JsonObject> bids = all("bids", b -> str(b, "orderNo").equals(r.s("orderNo")));
        if (hasBid(r.s("orderNo"), r.s("userAccount"))) return fail(311, "您已竞标该委托");
        if (bids.size() >= 5) return fail(300, "该委托竞标人数已满");
        JsonObject b = obj("orderNo", r.s("orderNo"), "userAccount", r.s("userAccount"), "realName", str(lawyer, "realName"),
                "imageUrl", str(lawyer, "imageUrl"));
        b.addProperty("realType", 1);
        b.addProperty("isBid", 0);
        add("bids", b);
        return done();
    }

    // ---- the endpoints, by the last segment of their path ----

    static void route(String name, Function<Req, JsonObject> handler) {
        ROUTES.put(name, handler);
    }

    /** A paged list of a table, filtered as in where(). */
    static void list(String name, String table, String... filters) {
        route(name, r -> page(where(table, r, filters), r));
    }

    /** The item whose field equals the parameter. */
    static void detail(String name, String table, String param, String field) {
        route(name, r -> one(find(table, field, r.s(param))));
    }

    /** The table's single item. */
    static void single(String name, String table) {
        route(name, r -> one(all(table).isEmpty() ? null : all(table).get(0)));
    }

    static {
        // accounts
        route("doLogin.do", r -> login(r.user(), r.s("userPassword")));
        route("doGetUserDetail.do", r -> login(r.user(), r.s("sid")));
        route("doLoginByOtherWay.do", r -> {
            JsonObject user = find("users", "openId", r.s("openId"));
            return user == null || r.s("openId").isEmpty() ? fail(302, "请先绑定手机号") : ok(pub(user));
        });
        route("loginByMobileCode.do", r -> {
            if (!codeOk(r.s("code"), r.s("mobile"))) return fail(300, "验证码错误");
            JsonObject user = find("users", "userPhone", r.s("mobile"));
            if (user == null) return fail(302, "该手机号尚未注册");
            if (!r.s("openId").isEmpty()) user.addProperty("openId", r.s("openId"));
            return ok(pub(user));
        });
        route("doAddUser.do", r -> {
            if (r.s("userAccount").isEmpty() || findUser(r.s("userAccount")) != null) return fail(300, "用户名已存在");
            if (!r.s("userPhone").isEmpty() && !codeOk(r.s("code"), r.s("userPhone"))) return fail(300, "验证码错误");
            JsonObject user = obj("userAccount", r.s("userAccount"), "password", r.s("userPassword"), "userPhone", r.s("userPhone"),
                    "nickName", r.s("nickName").isEmpty() ? r.s("userAccount") : r.s("nickName"), "openId", r.s("openId"),
                    "imageUrl", r.s("imageUrl").isEmpty() ? img("avatar") : r.s("imageUrl"), "sid", "sid" + id(), "token", "token-" + r.s("userAccount"),
                    "regionCode", "", "monthIncome", "0", "totalIncome", "0");
            user.addProperty("roleId", 1);
            user.addProperty("userType", 1);
            user.addProperty("status", 0);
            user.addProperty("identificationStatus", 3);
            region(user, "");
            return ok(pub(add("users", user)));
        });
        route("doValidateAccount.do", r -> {
            boolean exists = findUser(r.s("userAccount")) != null;
            JsonObject o = ok(exists);
            o.addProperty("msg", exists ? "账号已存在" : "账号不存在");
            return o;
        });
        route("doSendMsg.do", r -> {
            if (r.s("contactWay").isEmpty()) return fail(300, "请输入手机号或邮箱");
            sentCodes.put(r.s("contactWay"), SMS_CODE);
            return ok("验证码已发送");
        });
        route("doValidateCode.do", r -> codeOk(r.s("code"), r.s("contactWay")) ? ok(true) : fail(300, "验证码错误"));
        route("doGetIdentifyCode.do", r -> ok(obj("rid", "rid" + id(), "imgUrl", img("captcha"))));
        route("doValidatePicCode.do", r -> CAPTCHA_CODE.equalsIgnoreCase(r.s("picCode"))
                ? ok(obj("rid", r.s("rid"), "picCode", r.s("picCode"), "validate", r.s("rid"))) : fail(300, "图片验证码错误"));
        route("doUpdatePassword.do", r -> {
            JsonObject user = r.user();
            if (user == null) return fail(300, "账号不存在");
            boolean allowed = r.s("code").isEmpty() ? r.s("userPassword").equals(str(user, "password"))
                    : codeOk(r.s("code"), r.s("userAccount"), str(user, "userPhone"), str(user, "userEmail"));
            if (!allowed) return fail(300, r.s("code").isEmpty() ? "原密码错误" : "验证码错误");
            user.addProperty("password", r.s("newPassword"));
            return ok("密码修改成功");
        });
        route("doUpdatePhoneOrEmail.do", r -> {
            JsonObject user = r.user();
            if (user == null) return fail(301, "请重新登录");
            if (!codeOk(r.s("code"), r.s("contactWay"))) return fail(300, "验证码错误");
            user.addProperty(r.s("type").equals("1") ? "userEmail" : "userPhone", r.s("contactWay"));
            return ok("修改成功");
        });
        Function<Req, JsonObject> editUser = r -> {
            JsonObject user = r.user();
            if (user == null) return fail(301, "请重新登录");
            for (String k : new String[]{"nickName", "payAccount", "sex", "birthday", "areaCode", "regionCode", "industryId"}) {
                if (!r.s(k).isEmpty()) user.addProperty(k, r.s(k));
            }
            if (r.parts.contains("imageUrl")) user.addProperty("imageUrl", img("avatar" + id()));
            if (find("regions", "regionCode", r.s("regionCode")) != null) region(user, r.s("regionCode"));
            JsonObject industry = findIndustry(r.s("industryId"));
            if (industry != null) user.addProperty("industryName", str(industry, "industryName"));
            if (r.p.containsKey("interestIds")) {
                JsonArray interests = new JsonArray();
                for (String interestId : r.s("interestIds").split(",")) {
                    JsonObject interest = find("interests", "interestId", interestId);
                    if (interest != null) interests.add(interest);
                }
                user.add("interest", interests);
            }
            return done();
        };
        route("doUpdateUserInfo.do", editUser);
        route("doEditUserInfo.do", editUser);
        route("doPerfectUserInfo.do", editUser);
        route("doUpdateUserIndustry.do", editUser);
        route("doUpdateUserInterestIds.do", editUser);
        route("doUpdateHeadImagel.do", r -> {
            JsonArray images = new JsonArray();
            for (int i = 0; i < Math.max(1, r.parts.size()); i++) {
                String name = "upload" + id();
                images.add(obj("imageName", name + ".png", "imageUrl", img(name)));
            }
            JsonObject user = r.user();
            if (user != null && r.i("imageType") == 0) user.addProperty("imageUrl", str(images.get(0).getAsJsonObject(), "imageUrl"));
            return ok(images);
        });
        route("doGetUserImage.do", r -> {
            JsonObject user = r.user();
            return user == null ? fail(300, "账号不存在")
                    : ok(obj("realName", str(user, "realName"), "nickName", str(user, "nickName"), "imageUrl", str(user, "imageUrl")));
        });
        route("logoutStatus.do", r -> done());
        route("doSendMessage.do", r -> {
            add("imMessages", set(obj("createTime", now()), r, "fromUserAccount", "fromUserName", "fromUserIcon", "userAccount", "message", "extra"));
            return done();
        });
        route("feedback.do", r -> {
            add("feedback", set(obj("createTime", now()), r, "content", "contactWay", "userAccount"));
            return done();
        });

        // points, sign-in, invitations, user numbers
        route("doGetUserData.do", r -> {
            String account = r.s("userAccount");
            JsonObject data = new JsonObject();
            data.addProperty("attentionNum", all("attentions", a -> str(a, "userAccount").equals(account)).size());
            data.addProperty("consultNum", all("consults", c -> str(c, "userAccount").equals(account)).size());
            data.addProperty("replyNum", all("consults", c -> str(c, "lawyerAccount").equals(account)).size());
            data.addProperty("dynamicNum", all("browse", b -> str(b, "userAccount").equals(account)).size());
            return ok(data);
        });
        route("doGetUserScore.do", r -> {
            String account = r.s("userAccount");
            JsonObject data = new JsonObject();
            data.addProperty("scoreTotal", score(account));
            data.addProperty("signSatus", find("signDates", "key", account + today()) == null ? 0 : 1);
            data.addProperty("signDays", all("signDates", s -> str(s, "userAccount").equals(account)).size());
            data.addProperty("notice", "每日签到可得积分");
            return ok(data);
        });
        list("doGetUserScoreList.do", "points", "userAccount");
        route("doSignIn.do", r -> {
            String account = r.s("userAccount");
            boolean signed = find("signDates", "key", account + today()) != null;
            if (!signed) {
                add("signDates", obj("userAccount", account, "date", today(), "key", account + today()));
                JsonObject point = add("points", obj("userAccount", account, "content", "每日签到", "createTime", now()));
                point.addProperty("score", 5);
            }
            JsonObject data = new JsonObject();
            data.addProperty("signScore", 5);
            data.addProperty("signDays", all("signDates", s -> str(s, "userAccount").equals(account)).size());
            JsonObject o = ok(data);
            if (signed) {
                o.addProperty("code", 201);
                o.addProperty("msg", "今日已签到");
            }
            return o;
        });
        route("doGetSignDates.do", r -> {
            List<String> dates = new ArrayList<>();
            for (JsonObject s : all("signDates", s -> str(s, "userAccount").equals(r.s("userAccount")))) dates.add(str(s, "date"));
            return ok(dates);
        });
        route("doGetInvitationList.do", r -> {
            List<JsonObject> invited = all("invitations", i -> str(i, "inviter").equals(r.s("userAccount")));
            JsonObject o = page(invited, r);
            o.addProperty("totalScore", invited.size() * 10);
            return o;
        });
        single("doGetScore.do", "scoreRules");
        list("doGetList.do", "scoreActivities");

        // home, classes and contents
        list("doGetBannerList.do", "banners", "position");
        list("doGetAdvertList.do", "adverts", "position", "advertId=parentId");
        route("doGetAdvertDetails.do", r -> {
            JsonObject o = one(find("adverts", "advertId", r.s("advertId")));
            o.addProperty("isExistContent", o.has("data"));
            return o;
        });
        list("getFrontClassList", "classes");
        // type 1 (no classCode): the categories, then the groups of the first; otherwise the groups of classCode
        route("doGetClassList.do", r -> {
            List<JsonObject> levels = new ArrayList<>();
            String code = r.s("classCode");
            if (!r.s("type").equals("2")) {
                levels.add(level(1, all("classes")));
                if (code.isEmpty() && !all("classes").isEmpty()) code = str(all("classes").get(0), "classCode");
            }
            String parent = code;
            levels.add(level(2, all("classGroups", g -> str(g, "parentCode").equals(parent))));
            return ok(levels);
        });
        route("doGetClassContentList.do", r -> page(groups(where("classGroups", r, "classCode=parentCode"), r.i("contentsSize")), r));
        route("doGetHotClassContentList.do", r -> page(groups(all("classGroups"), 3), r));
        route("doGetContentList.do", r -> page(all("contents", c -> r.s("classCode").isEmpty() || str(c, "classCode").equals(r.s("classCode"))
                || r.s("classCode").equals(str(find("classGroups", "classCode", str(c, "classCode")), "parentCode"))), r));
        route("doGetContentDetail.do", r -> {
            JsonObject o = one(find("contents", "contentId", r.s("contentId")));
            o.addProperty("isExistContent", o.has("data"));
            return o;
        });
        list("doGetRelationList.do", "relations", "relationType", "contentId");
        list("doGetCaricatureContentList.do", "cartoons", "cartoonName");
        list("getScanCartoonList", "scanCartoons");
        list("doGetCaricaturePicDetail.do", "cartoonPics", "caricatureId");
        route("doGetMediaURL.do", r -> ok(obj("newURL", r.s("oldURL").isEmpty() ? base + "/media/video.mp4" : r.s("oldURL"))));
        detail("getLawDetail.do", "laws", "id", "id");
        route("getWritDetail.do", r -> {
            JsonObject o = one(find("writs", "id", r.s("id")));
            o.addProperty("isExistContent", o.has("data"));
            return o;
        });
        detail("getCaseDetail.do", "cases", "id", "id");
        route("doSearchResultList.do", r -> {
            List<JsonObject> found = new ArrayList<>();
            String key = r.s("key");
            for (JsonObject c : all("classes")) if (str(c, "className").contains(key)) found.add(hit(1, str(c, "classCode"), str(c, "className"), key));
            for (JsonObject c : all("contents")) if (str(c, "contentName").contains(key)) found.add(hit(2, str(c, "contentId"), str(c, "contentName"), key));
            return page(found, r);
        });
        list("doGetOnlineTitleList.do", "onlineTitles");
        list("doGetOnlineList.do", "onlineLists", "titleId", "classCode");
        detail("doGetOnlineDetail.do", "onlineDetails", "onlineClassCode", "onlineClassCode");
        list("doGetQuestionList.do", "questions", "type");
        list("doGetConsultClassListFzbd.do", "consultClasses", "classCode=parentCode");
        route("doGetUrl.do", r -> {
            JsonObject o = find("calculators", "type", r.s("type"));
            if (o == null) return fail(300, "暂无数据");
            o = o.deepCopy();
            o.addProperty("code", 200);
            o.addProperty("msg", "成功");
            return o;
        });
        single("doGetQaAddress.do", "qaAddress");
        list("doGetGameList.do", "games", "applyCode");
        single("getLoginLeadPage.do", "leadPage");
        route("doGetMessage.do", r -> {
            JsonObject newest = null;
            for (JsonObject u : all("appUpdate")) if (newest == null || newer(str(u, "maxVersion"), str(newest, "maxVersion"))) newest = u;
            return newest != null && newer(str(newest, "maxVersion"), r.s("version")) ? ok(newest) : fail(300, "当前已是最新版本");
        });
        single("pushGetMessage.do", "pushMessages");
        // isUnRead as the app reads it: 0 unread, 1 read (by this account)
        route("doGetMessageList.do", r -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject m : all("messages")) {
                JsonObject copy = m.deepCopy();
                copy.addProperty("isUnRead", find("messageReads", "key", r.s("userAccount") + "/" + str(m, "messageId")) == null ? 0 : 1);
                messages.add(copy);
            }
            return page(messages, r);
        });
        route("doGetHasUnreadMsg.do", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("hasUnread", !all("messages", m -> find("messageReads", "key", r.s("userAccount") + "/" + str(m, "messageId")) == null).isEmpty());
            return ok(data);
        });
        route("doGetSystemTime.do", r -> ok(now()));
        list("doGetInterestList.do", "interests");
        list("doGetIndustryList.do", "industries");
        route("doGetAreaList.do", r -> {
            JsonObject area = findArea(t("areas"), r.s("parentCode"));
            return page(area == null ? all("areas") : children(area), r);
        });
        list("getRegionAreaList.do", "regions", "parentCode");
        list("doGetFieldList.do", "fields");
        list("doGetServerList.do", "services", "type");
        route("doGetFirmList.do", r -> {
            Set<String> firms = new TreeSet<>();
            for (JsonObject l : all("lawyers")) if (str(l, "lawFirm").contains(r.s("firmName"))) firms.add(str(l, "lawFirm"));
            return ok(firms);
        });

        // news and surroundings
        list("newsHotList.do", "hotNews", "type");
        detail("newsHotDetail.do", "hotNews", "id", "id");
        route("newsAroundList.do", r -> page(around(all("aroundNews"), r), r));
        route("newsAroundDetail.do", r -> {
            JsonObject news = find("aroundNews", "id", r.s("id"));
            return news == null ? fail(300, "内容不存在") : ok(around(Arrays.asList(news), r).get(0));
        });
        route("updateLikeStatus.do", r -> mark("likes", r, r.i("likeStatus") == 1));
        route("updateCollectStatus.do", r -> mark("collects", r, r.i("collectStatus") == 1));
        // type 1 lists the news this user collected, type 0 the news this user liked
        route("myCollectList.do", r -> page(around(all("aroundNews",
                n -> find(r.i("type") == 0 ? "likes" : "collects", "key", r.s("userAccount") + "/" + str(n, "id")) != null), r), r));

        // history, downloads, notes
        route("doAddAccessLog.do", r -> {
            JsonObject relation = find("relations", "relationId", r.s("ralationId"));
            JsonObject log = obj("userAccount", r.s("userAccount"), "accessType", r.s("accessTpye"), "relationId", r.s("ralationId"),
                    "id", id(), "title", str(relation, "relationName"), "detailURL", str(relation, "relationPath"),
                    "downloadPath", str(relation, "downloadPath"), "updateTime", now());
            remove("accessLogs", l -> str(l, "userAccount").equals(r.s("userAccount")) && str(l, "relationId").equals(r.s("ralationId"))
                    && str(l, "accessType").equals(r.s("accessTpye")));
            add("accessLogs", log);
            JsonObject seen = obj("userAccount", r.s("userAccount"), "title", str(relation, "relationName"), "relationId", r.s("ralationId"));
            seen.addProperty("type", r.i("accessTpye"));
            seen.addProperty("createTime", System.currentTimeMillis());
            seen.add("picUrl", new JsonArray());
            add("browse", seen);
            return done();
        });
        list("doGetAccessList.do", "accessLogs", "userAccount", "accessType");
        route("delAccessLog.do", r -> {
            List<String> ids = Arrays.asList(r.s("relationIds").split(","));
            remove("accessLogs", l -> str(l, "userAccount").equals(r.s("userAccount")) && ids.contains(str(l, "relationId")));
            return done();
        });
        route("doGetBrowseList.do", r -> {
            List<JsonObject> seen = where("browse", r, "userAccount");
            for (JsonObject b : seen) b.addProperty("currentTime", System.currentTimeMillis());
            return page(seen, r);
        });
        route("doGetFNotesContentList", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject n : where("notes", r, "userAccount")) {
                JsonObject g = groups.computeIfAbsent(str(n, "contentId"), k -> obj("contentId", k, "contentName", str(n, "contentName")));
                g.addProperty("notesNum", num(g, "notesNum") + 1);
            }
            return page(new ArrayList<>(groups.values()), r);
        });
        route("doGetFNotesList", r -> {
            List<JsonObject> notes = where("notes", r, "userAccount", "contentId");
            JsonObject data = obj("contentName", notes.isEmpty() ? "" : str(notes.get(0), "contentName"));
            data.addProperty("notesNum", notes.size());
            data.add("noteList", GSON.toJsonTree(notes));
            return ok(data);
        });
        route("doAddFNotes.do", r -> {
            add("notes", set(obj("notesCode", id(), "createTime", now()), r, "userAccount", "contentId", "contentName", "quoteId", "quoteName",
                    "quoteType", "notesContent"));
            return done();
        });
        route("doDelNotes.do", r -> {
            remove("notes", n -> str(n, "userAccount").equals(r.s("userAccount")) && str(n, "notesCode").equals(r.s("notesCode")));
            return done();
        });
        route("doDelContentNotes.do", r -> {
            List<String> ids = Arrays.asList(r.s("contentIds").split(","));
            remove("notes", n -> str(n, "userAccount").equals(r.s("userAccount")) && ids.contains(str(n, "contentId")));
            return done();
        });

        // lawyers
        // sort carries the chosen star rating (0 = any); no message, as the app shows any above the list
        route("doGetLawyerList.do", r -> untold(page(all("lawyers", l -> (r.s("lawyerName").isEmpty() || str(l, "lawyerName").contains(r.s("lawyerName")))
                && (r.s("fieldId").isEmpty() || str(l, "fieldIds").contains("," + r.s("fieldId") + ","))
                && (r.i("recommend") != 1 || num(l, "recommend") == 1) && inArea(l, r.s("areaCode")) && (r.i("sort") == 0 || num(l, "score") == r.i("sort"))), r)));
        detail("doGetLawyerDetail.do", "lawyers", "userAccount", "userAccount");
        detail("doGetlawerDetail.do", "lawyerApplications", "userAccount", "userAccount");
        route("doAddLawyer.do", r -> {
            JsonObject user = r.user();
            if (user == null) return fail(301, "请重新登录");
            // type 0 is a new application; types 1 (credentials) and 2 (contact, fields, prices) edit the kept one
            JsonObject application = find("lawyerApplications", "userAccount", r.s("userAccount"));
            if (application == null || r.i("type") == 0) {
                remove("lawyerApplications", a -> str(a, "userAccount").equals(r.s("userAccount")));
                application = add("lawyerApplications", obj("failReason", ""));
            }
            set(application, r, "userAccount", "realType", "realName", "lawFirm", "idCard", "licenseNumber",
                    "startTime", "selefImg", "idCardImg", "licenseImg", "areaCode", "lawyerPhone", "lawyerEmail", "lawyerDescribe", "terminalServer");
            for (String image : new String[]{"selefImg", "idCardImg", "licenseImg"}) {
                if (r.p.containsKey(image)) application.addProperty(image + "Name", r.s(image));
            }
            if (r.p.containsKey("fieldIds")) {
                JsonArray fieldNames = new JsonArray();
                for (String fieldId : r.s("fieldIds").split("[,;]")) if (find("fields", "fieldId", fieldId) != null) fieldNames.add(find("fields", "fieldId", fieldId));
                application.add("fieldNames", fieldNames);
            }
            if (r.s("serverNames").startsWith("[")) {
                JsonArray serverNames = new JsonArray();
                for (JsonElement price : GSON.fromJson(r.s("serverNames"), JsonArray.class)) {
                    JsonObject service = find("services", "serverId", str(price.getAsJsonObject(), "serverId"));
                    if (service == null) continue;
                    JsonObject priced = service.deepCopy();
                    priced.addProperty("price", str(price.getAsJsonObject(), "price"));
                    serverNames.add(priced);
                }
                application.add("serverNames", serverNames);
            }
            String address = areaName(t("areas"), r.s("areaCode"));
            if (address != null) application.addProperty("address", address);
            user.addProperty("identificationStatus", 1);
            set(user, r, "realName", "payAccount");
            return done();
        });
        route("doExistIdOrLicense.do", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("idCardExist", find("lawyerApplications", "idCard", r.s("idCard")) == null ? 0 : 1);
            data.addProperty("licenseNumberExist", find("lawyerApplications", "licenseNumber", r.s("licenseNumber")) == null ? 0 : 1);
            return ok(data);
        });
        route("doGetServeDetail.do", r -> {
            for (JsonObject l : all("lawyers")) {
                for (JsonElement s : l.getAsJsonArray("servers")) {
                    if (str(s.getAsJsonObject(), "serverId").equals(r.s("serveId"))
                            && (r.s("userAccount").isEmpty() || str(l, "userAccount").equals(r.s("userAccount")))) return ok(s);
                }
            }
            // with no lawyer named (an entrustment), the service itself
            JsonObject service = r.s("userAccount").isEmpty() ? find("services", "serverId", r.s("serveId")) : null;
            if (service != null) {
                JsonObject serve = obj("serverId", str(service, "serverId"), "serviceName", str(service, "serviceName"), "serveType", str(service, "serviceName"),
                        "serveTitle", str(service, "serviceTitle"), "serveContent", str(service, "serviceTitle"), "serviceIcon", str(service, "serviceIcon"),
                        "serveImage", img("serve" + str(service, "serverId")), "feeContent", str(service, "price") + str(service, "priceUnit"), "unit", str(service, "priceUnit"));
                serve.addProperty("serveFee", Double.parseDouble(str(service, "price")));
                return ok(serve);
            }
            return fail(311, "该律师已下架此服务");
        });
        // an account with no work time set gets none, and the app keeps its defaults
        route("doGetLawyerWorkTime.do", r -> ok(find("workTimes", "userAccount", r.s("userAccount"))));
        route("doAddOrUpdateLawyerWorkTime.do", r -> {
            remove("workTimes", w -> str(w, "userAccount").equals(r.s("userAccount")));
            add("workTimes", set(new JsonObject(), r, "userAccount", "workType", "workDay", "workStartTime", "workEndTime"));
            return done();
        });
        route("doUpdateServiceStatus.do", r -> {
            JsonObject lawyer = find("lawyers", "userAccount", r.s("userAccount"));
            if (lawyer == null) return fail(300, "律师不存在");
            lawyer.addProperty("workStatus", r.i("serviceStatus"));
            return done();
        });
        list("doTerminalHistory.do", "terminalHistory", "userAccount=lawyerAccount");
        list("doGetTerminalVideoList.do", "terminalVideos", "lawyerAccount", "userAccount");
        route("doGetAttentionList.do", r -> page(all("lawyers",
                l -> find("attentions", "key", r.s("userAccount") + "/" + str(l, "userAccount")) != null), r));
        route("doAttentionLawyer.do", r -> {
            String key = r.s("userAccount") + "/" + r.s("lawyerAccount");
            remove("attentions", a -> str(a, "key").equals(key));
            if (r.i("attentionStatus") == 1) add("attentions", obj("key", key, "userAccount", r.s("userAccount"), "lawyerAccount", r.s("lawyerAccount")));
            return done();
        });
        route("doGetAttentionStatus.do", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("attentionStatus", find("attentions", "key", r.s("userAccount") + "/" + r.s("lawyerAccount")) == null ? 0 : 1);
            return ok(data);
        });
        list("doGetShoppingCommentList.do", "comments", "userAccount=lawyerAccount");

        // consults and answers
        // position 1: the account's own questions; 2: those it replied to; 3: every question, open to lawyers
        route("doGetMyConsultList.do", r -> page(all("consults", c -> {
            if (r.i("position") == 3) return true;
            if (r.i("position") == 2) return !all("replies", q -> str(q, "masterId").equals(str(c, "masterId")) && str(q, "replier").equals(r.s("userAccount"))).isEmpty();
            return str(c, "userAccount").equals(r.s("userAccount"));
        }), r));
        list("doGetConsultListApp.do", "consults", "fieldId");
        route("doGetRecommendConsultList.do", r -> page(all("consults", c -> num(c, "replayCount") > 0), r));
        list("doGetReplayList.do", "replies", "masterId");
        route("doAddConsult.do", r -> {
            JsonObject user = r.user();
            if (user == null) return fail(301, "请重新登录");
            JsonObject consult = find("consults", "masterId", r.s("masterId"));
            if (consult != null) {
                // a follow-up to the lawyer's reply: one more in that lawyer's thread
                add("answers", set(obj("content", r.s("consultContent"), "createTime", now(), "nickName", str(user, "nickName"),
                        "imageUrl", str(user, "imageUrl")), r, "masterId", "userAccount", "lawyerAccount"));
                for (JsonObject reply : all("replies", q -> str(q, "masterId").equals(r.s("masterId")) && str(q, "replier").equals(r.s("lawyerAccount")))) {
                    reply.addProperty("questionAnswerNum", num(reply, "questionAnswerNum") + 1);
                }
                return ok(str(consult, "masterId"));
            }
            JsonObject field = find("fields", "fieldId", r.s("fieldId"));
            consult = obj("masterId", id(), "userAccount", r.s("userAccount"), "nickName", str(user, "nickName"), "imageUrl", str(user, "imageUrl"),
                    "consultContent", r.s("consultContent"), "fieldId", r.s("fieldId"), "fieldName", str(field, "fieldName"), "createTime", now());
            for (String zero : new String[]{"replayCount", "isUnRead", "status", "displayMode", "questionAnswerNum"}) consult.addProperty(zero, 0);
            add("consults", consult);
            return ok(str(consult, "masterId"));
        });
        // userAccount, when sent, names either party of the thread
        route("doGetQuestionAnswerList.do", r -> page(all("answers", a -> str(a, "masterId").equals(r.s("masterId")) && (r.s("userAccount").isEmpty()
                || str(a, "userAccount").equals(r.s("userAccount")) || str(a, "lawyerAccount").equals(r.s("userAccount")))), r));
        route("doAddReplay.do", r -> {
            JsonObject consult = find("consults", "masterId", r.s("masterId"));
            if (consult == null) return fail(300, "咨询不存在");
            JsonObject lawyer = find("lawyers", "userAccount", r.s("lawyerAccount"));
            JsonObject writer = lawyer != null ? lawyer : findUser(r.s("userAccount"));
            String name = str(writer, lawyer != null ? "lawyerName" : "nickName");
            add("answers", set(obj("content", r.s("content"), "createTime", now(), "nickName", name, "imageUrl", str(writer, "imageUrl")),
                    r, "masterId", "userAccount", "lawyerAccount"));
            List<JsonObject> earlier = all("replies", q -> str(q, "masterId").equals(r.s("masterId")) && str(q, "replier").equals(str(writer, "userAccount")));
            JsonObject reply = earlier.isEmpty() ? obj("masterId", r.s("masterId"), "replayId", id(), "consultContent", "",
                    "userAccount", str(consult, "userAccount"), "createTime", now(), "replier", str(writer, "userAccount"),
                    "nickName", name, "imageUrl", str(writer, "imageUrl")) : earlier.get(0);
            if (earlier.isEmpty()) t("replies").add(reply);
            reply.addProperty("replayContent", r.s("content"));
            reply.addProperty("replayTime", now());
            consult.addProperty("questionAnswerNum", num(consult, "questionAnswerNum") + 1);
            consult.addProperty("replayCount", num(consult, "replayCount") + 1);
            consult.addProperty("isUnRead", 1);
            if (lawyer != null) consult.addProperty("lawyerAccount", r.s("lawyerAccount"));
            return done();
        });
        route("doUpdateViewStatus.do", r -> {
            JsonObject consult = find("consults", "masterId", r.s("masterId"));
            if (consult != null) consult.addProperty("isUnRead", 0);
            return done();
        });
        route("doGetConsultNum.do", r -> ok(all("consults", c -> str(c, "userAccount").equals(r.s("userAccount"))).size()));
        route("doGetLawyerReplyNum.do", r -> {
            JsonObject o = ok(null);
            o.addProperty("total", all("consults", c -> num(c, "replayCount") == 0).size());
            return o;
        });
        route("emptyLawyerReplyNum.do", r -> ok(null));
        route("updateSReplyStatus.do", r -> done());

        // orders, entrustments, bids, payment
        route("doGetOrderList.do", r -> {
            String account = r.s("userAccount");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : all("orders")) {
                JsonObject seen = r.i("userType") != LAWYER ? (str(o, "userAccount").equals(account) ? userView(o) : null)
                        : str(o, "lawyer").equals(account) || hasBid(str(o, "orderNo"), account) ? lawyerView(o, account) : null;
                if (seen != null && (r.s("orderStatus").isEmpty() || Arrays.asList(r.s("orderStatus").split(",")).contains(str(seen, "orderStatus")))) orders.add(seen);
            }
            return page(orders, r);
        });
        // isShow offers a refund: 1 for a paid order (payTime set, payPrice above 0) with no refund begun, else 0
        route("doGetOrderDetails.do", r -> {
            JsonObject order = order(r);
            if (order == null) return one(null);
            JsonObject detail = order.deepCopy();
            detail.addProperty("isShow", !str(order, "payTime").isEmpty() && Double.parseDouble("0" + str(order, "payPrice")) > 0
                    && num(order, "refundStatus") == 0 ? 1 : 0);
            return one(detail);
        });
        route("doSaveOrder.do", r -> {
            JsonObject user = r.user();
            if (user == null) return fail(301, "请重新登录");
            JsonObject service = find("services", "serverId", r.s("serverId"));
            JsonObject lawyer = find("lawyers", "userAccount", r.s("lawyer"));
            JsonObject order = obj("orderNo", "MFT" + id(), "userAccount", r.s("userAccount"), "nickName", str(user, "nickName"),
                    "imageUrl", str(user, "imageUrl"), "userPhone", r.s("phone"), "areacode", r.s("areaCode"), "orderDemand", r.s("orderDemand"),
                    "price", r.s("price"), "payPrice", r.s("price"), "lawyer", r.s("lawyer"), "lawyerName", str(lawyer, "lawyerName"),
                    "serviceId", r.s("serverId"), "serviceName", str(service, "serviceName"), "serviceTitle", str(service, "serviceTitle"),
                    "serviceIcon", str(service, "serviceIcon"), "saveVideo", r.s("saveVideo"), "orderTime", now(), "operationTime", now(),
                    "payTime", "", "finishTime", "", "operator", "", "serviceTime", "", "serviceSign", "", "content", "", "labels", "");
            for (String zero : new String[]{"orderStatus", "refundStatus", "isBid", "realType", "callTime", "unread"}) order.addProperty(zero, 0);
            order.addProperty("orderType", lawyer == null ? 2 : 1);
            return ok(add("orders", order));
        });
        route("dogetPayUrlInfo.do", r -> {
            if (order(r) == null) return fail(300, "订单不存在");
            // payType 0 gets an Alipay order string with app_id 0 and no sign field, unlike the
            // real service's order strings, which the merchant signs. Other types get app-payment
            // parameters whose ids are 0 and whose sign is the fixed text "0".
            return ok(r.i("payType") == 0 ? "app_id=0&method=alipay.trade.app.pay&out_trade_no=" + r.s("orderNo") + "&total_amount=" + r.s("orderAmount")
                    : GSON.toJson(obj("appid", "0", "partnerid", "0", "prepayid", "prepay" + r.s("orderNo"), "noncestr", id(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "0")));
        });
        route("dogetPayDetail.do", r -> {
            JsonObject order = order(r);
            return order == null || num(order, "orderStatus") == 0 ? fail(300, "订单未支付") : ok("已支付");
        });
        route("doNotify.do", r -> {
            JsonObject order = order(r);
            if (order == null) return fail(300, "订单不存在");
            if (Double.parseDouble("0" + str(order, "price")) > 0) return fail(300, "订单未支付");
            if (str(order, "lawyer").isEmpty()) {
                String area = areaName(t("areas"), str(order, "areacode"));
                JsonObject entrust = add("entrustments", obj("orderNo", str(order, "orderNo"), "serviceName", str(order, "serviceName"), "fee", str(order, "price"),
                        "priceUnit", "元", "imageUrl", str(order, "imageUrl"), "nickName", str(order, "nickName"), "phone", str(order, "userPhone"),
                        "requirement", str(order, "orderDemand"), "date", today(), "area", area == null ? "全国" : area, "serviceId", str(order, "serviceId")));
                if (area != null) entrust.addProperty("areaCode", str(order, "areacode"));
            }
            return orderUpdate(r, "orderStatus", str(order, "lawyer").isEmpty() ? "1" : "3", "payTime", now());
        });
        route("doCompeteOrder.do", r -> orderUpdate(r, "orderStatus", "4", "finishTime", now()));
        route("doInspCompete.do", r -> hasBid(r.s("orderNo"), r.s("userAccount")) ? fail(300, "已竞标") : done());
        // sort 1: newest first, 2: highest fee first, else as stored
        route("doGetVOrderList.do", r -> {
            List<JsonObject> found = all("entrustments", e -> (r.s("serviceId").isEmpty() || str(e, "serviceId").equals(r.s("serviceId"))) && inArea(e, r.s("areaCode")));
            if (r.i("sort") == 1) found.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
            if (r.i("sort") == 2) found.sort((a, b) -> Double.compare(Double.parseDouble(str(b, "fee")), Double.parseDouble(str(a, "fee"))));
            return page(found, r);
        });
        list("doGetTenderList.do", "bids", "orderNo");
        route("doSetTenderList.do", r -> {
            List<JsonObject> bids = all("bids", b -> str(b, "orderNo").equals(r.s("orderNo")) && str(b, "userAccount").equals(r.s("lawyer")));
            if (bids.isEmpty()) return fail(303, "该律师已不可选");
            bids.get(0).addProperty("isBid", 1);
            remove("entrustments", e -> str(e, "orderNo").equals(r.s("orderNo")));
            JsonObject lawyer = find("lawyers", "userAccount", r.s("lawyer"));
            return orderUpdate(r, "lawyer", r.s("lawyer"), "lawyerName", str(lawyer, "lawyerName"), "orderStatus", "3", "isBid", "1", "bidTime", now());
        });
        route("doCloseOrder.do", r -> {
            JsonObject order = order(r);
            if (order != null && !str(order, "payTime").isEmpty() && find("refunds", "orderNo", r.s("orderNo")) == null) {
                JsonObject refund = obj("orderNo", r.s("orderNo"), "applyTime", now(), "auditTime", "", "testTime", "", "returnTime", "",
                        "describe", "用户关闭订单", "payPrice", str(order, "payPrice"), "payAccount", str(r.user(), "payAccount"));
                refund.addProperty("auditStatu", 0);
                refund.addProperty("payType", 0);
                add("refunds", refund);
                order.addProperty("refundStatus", 1);
            }
            remove("entrustments", e -> str(e, "orderNo").equals(r.s("orderNo")));
            return orderUpdate(r, "orderStatus", "5", "finishTime", now());
        });
        route("doOffOrders.do", BackendServer::bid);
        route("doDelOrder.do", r -> remove("orders", o -> str(o, "orderNo").equals(r.s("orderNo"))) == 0 ? fail(300, "订单不存在") : done());
        route("doCompleService.do", r -> orderUpdate(r, "orderStatus", "4", "serviceTime", r.s("workTime"), "serviceSign", r.s("serviceSign")));
        route("doAddOrderEval.do", r -> {
            JsonObject order = order(r), user = r.user();
            if (order == null) return fail(300, "订单不存在");
            JsonObject comment = obj("lawyerAccount", str(order, "lawyer"), "nickName", str(user, "nickName"), "userImage", str(user, "imageUrl"),
                    "content", r.s("evalContent"), "cTime", now(), "socre", r.s("startsNum"));
            add("comments", comment);
            return orderUpdate(r, "orderStatus", "6", "scores", r.s("startsNum"), "content", r.s("evalContent"), "labels", r.s("labels"));
        });
        route("doAddOrderTimer.do", r -> orderUpdate(r, "timerTime", now()));
        route("doSetCallId.do", r -> orderUpdate(r, "callId", r.s("callId")));
        route("doAddCallTime.do", r -> orderUpdate(r, "callTime", r.s("time"), "callId", r.s("callId")));
        route("startVideo.do", r -> orderUpdate(r, "videoTime", now()));
        route("doGetUnreadOrderNum.do", r -> {
            JsonObject data = new JsonObject();
            for (int status = 0; status <= 4; status++) {
                final String s = String.valueOf(status);
                data.addProperty("type_" + status, all("orders", o -> num(o, "unread") == 1 && str(o, "orderStatus").equals(s)
                        && str(o, r.i("userType") == LAWYER ? "lawyer" : "userAccount").equals(r.s("userAccount"))).size());
            }
            return ok(data);
        });
        route("doCleanUnread.do", r -> {
            for (JsonObject o : all("orders", o -> str(o, "orderStatus").equals(r.s("orderStatus"))
                    && str(o, r.i("userType") == LAWYER ? "lawyer" : "userAccount").equals(r.s("userAccount")))) o.addProperty("unread", 0);
            return done();
        });
        detail("doRefundInfo.do", "refunds", "orderNo", "orderNo");
        // each row names the other party: userAccount, lawyerName and imageUrl
        route("doGetVideoOrderList.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : all("orders", o -> "1".equals(str(o, "saveVideo")))) {
                if (str(o, "userAccount").equals(r.s("userAccount"))) {
                    JsonObject row = userView(o);
                    row.addProperty("userAccount", str(o, "lawyer"));
                    rows.add(row);
                } else if (str(o, "lawyer").equals(r.s("userAccount"))) {
                    JsonObject row = o.deepCopy();
                    row.addProperty("lawyerName", str(o, "nickName"));
                    rows.add(row);
                }
            }
            return page(rows, r);
        });
        list("doGetVideoUrl.do", "videoUrls", "orderNo");

        // income
        list("doGetBillDetail.do", "bills", "userAccount");
        // createTime carries the chosen month (yyyy-MM)
        route("doGetIncomeDetail.do", r -> page(all("incomes", o -> str(o, "userAccount").equals(r.s("userAccount"))
                && str(o, "createTime").startsWith(r.s("createTime"))), r));
    }

    /** Class groups with up to `size` of their contents each (all when size is 0). */
    static List<JsonObject> groups(List<JsonObject> groups, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : groups) {
            JsonObject copy = g.deepCopy();
            List<JsonObject> contents = all("contents", c -> str(c, "classCode").equals(str(g, "classCode")));
            copy.add("contents", GSON.toJsonTree(size > 0 && contents.size() > size ? contents.subList(0, size) : contents));
            out.add(copy);
        }
        return out;
    }

    /** One level of classes as HomeBtnInfo reads it. */
    static JsonObject level(int level, List<JsonObject> classes) {
        JsonObject o = new JsonObject();
        o.addProperty("level", level);
        o.add("knowledgeClass", GSON.toJsonTree(classes));
        return o;
    }

    /** Whether version a (numbers separated by dots) is newer than version b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) return d > 0;
        }
        return false;
    }

    static int versionPart(String[] version, int i) {
        try {
            return Integer.parseInt(version[i].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Marks the message read for the account; the app's message page address names both. */
    static void readMessage(Req r) {
        synchronized (db) {
            String key = r.s("userAccount") + "/" + r.s("messageId");
            if (find("messageReads", "key", key) == null) add("messageReads", obj("key", key));
        }
    }

    static JsonObject hit(int type, String id, String name, String key) {
        JsonObject o = obj("id", id, "className", name.replace(key, "<font color=\"#FF0000\">" + key + "</font>"));
        o.addProperty("type", type);
        return o;
    }

    /** News about the neighbourhood with this user's like and collect marks and the server time. */
    static List<JsonObject> around(List<JsonObject> news, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            JsonObject copy = n.deepCopy();
            String key = r.s("userAccount") + "/" + str(n, "id");
            copy.addProperty("likeStatus", find("likes", "key", key) == null ? 0 : 1);
            copy.addProperty("collectStatus", find("collects", "key", key) == null ? 0 : 1);
            copy.addProperty("likeNum", num(n, "likeNum") + all("likes", l -> str(l, "id").equals(str(n, "id"))).size());
            copy.addProperty("currentTime", System.currentTimeMillis());
            out.add(copy);
        }
        return out;
    }

    /** Sets or clears this user's like or collect mark on a piece of news. */
    static JsonObject mark(String table, Req r, boolean on) {
        if (find("aroundNews", "id", r.s("id")) == null) return fail(300, "内容不存在");
        String key = r.s("userAccount") + "/" + r.s("id");
        remove(table, m -> str(m, "key").equals(key));
        if (on) add(table, obj("key", key, "id", r.s("id"), "userAccount", r.s("userAccount")));
        return done();
    }

    static JsonObject findArea(JsonArray areas, String code) {
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "areaCode").equals(code)) return a;
            JsonObject inner = a.has("children") ? findArea(a.getAsJsonArray("children"), code) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static List<JsonObject> children(JsonObject parent) {
        List<JsonObject> list = new ArrayList<>();
        if (parent.has("children")) for (JsonElement e : parent.getAsJsonArray("children")) list.add(e.getAsJsonObject());
        return list;
    }

    /** The industry of an id "parent_child", as the app sends it, named as the app shows it (parent, five spaces, child). */
    static JsonObject findIndustry(String id) {
        String[] ids = id.split("_");
        JsonObject parent = find("industries", "industryId", ids[0]);
        if (parent == null || ids.length < 2) return null;
        for (JsonObject c : children(parent)) {
            if (str(c, "industryId").equals(ids[1])) return obj("industryId", id, "industryName", str(parent, "industryName") + "     " + str(c, "industryName"));
        }
        return null;
    }

    /** The area names from the province down to the area of the code, less a name its parent has ("北京市海淀区"); null for none. */
    static String areaName(JsonArray areas, String code) {
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            String below = str(a, "areaCode").equals(code) ? "" : a.has("children") ? areaName(a.getAsJsonArray("children"), code) : null;
            if (below != null) return below.startsWith(str(a, "areaName")) ? below : str(a, "areaName") + below;
        }
        return null;
    }

    /** Whether an item (its areaCode) lies in the area of the code: 000000, empty, or an item without one is everywhere. */
    static boolean inArea(JsonObject item, String code) {
        String prefix = code.replaceAll("(00)+$", "");
        return prefix.isEmpty() || str(item, "areaCode").isEmpty() || str(item, "areaCode").startsWith(prefix);
    }
}
