// Stand-in for the app's API server (the host CommonNao calls), served in-process on loopback.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.solladex.base.util.Des3;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Serves every path CommonNao calls under /v1, with the reply shape HiParser reads:
 * {"status":{"state":0,"code":0,"info":""}, "data"|"user"|"banners"|"recommends": ...}; an error
 * is state 1 with its reason in info. News, banners, recommends, articles, announcements, videos,
 * the survey and the welcome image name come from seed.json beside this class; users and comments
 * come from what the app sends. Lists are newest first: a page holds the items whose createTime is
 * below endTime (startTime for comments), at most pageSize of them. Requests must carry the app key
 * as "ak" and "auth" = Des3 of {"authId","appKey"} under the app secret, or get HTTP 403. The
 * current user is the one whose uuid comes as the "ud" header.
 */
public class ApiServer implements HttpHandler {

    private final String appKey;
    private final String appSecret;
    private final HttpServer http;
    private final Random random = new Random();

    private final JsonObject seed;
    /** news by classification, newest first; news and announcements by uuid */
    private final Map<Integer, List<JsonObject>> newsByChannel = new HashMap<>();
    private final Map<String, JsonObject> newsById = new HashMap<>();
    private final Map<String, JsonObject> announcementById = new HashMap<>();
    /** the "record" of each news, announcement and video, by recordId: comments count there */
    private final Map<String, JsonObject> records = new HashMap<>();

    private final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private long lastStamp;

    private ApiServer(String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> channel : seed.getAsJsonObject("news").entrySet()) {
            List<JsonObject> list = sorted(channel.getValue().getAsJsonArray());
            newsByChannel.put(Integer.valueOf(channel.getKey()), list);
            for (JsonObject news : list) {
                newsById.put(news.get("uuid").getAsString(), news);
            }
        }
        for (JsonObject announcement : sorted(seed.getAsJsonArray("announcements"))) {
            announcementById.put(announcement.get("uuid").getAsString(), announcement);
        }
        List<JsonObject> withRecords = new ArrayList<>(newsById.values());
        withRecords.addAll(announcementById.values());
        withRecords.addAll(sorted(seed.getAsJsonArray("videos")));
        for (JsonObject item : withRecords) {
            records.put(item.get("recordId").getAsString(), item.getAsJsonObject("record"));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/v1/", this);
    }

    /** Starts a server on a free loopback port that accepts this app key and secret. */
    public static ApiServer start(String appKey, String appSecret) throws IOException {
        ApiServer server = new ApiServer(appKey, appSecret);
        server.http.start();
        return server;
    }

    /** The host to put in place of CommonNao's default, e.g. http://127.0.0.1:41234/v1 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verify code sent to this phone and not used yet, or null (the SMS inbox). */
    public String verifyCodeFor(String phone) {
        return verifyCodes.get(phone);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        int code;
        JsonObject reply = null;
        try {
            if (!appKey.equals(ex.getRequestHeaders().getFirst("ak"))
                    || !authorised(ex.getRequestHeaders().getFirst("auth"))) {
                code = 403;
            } else {
                String path = ex.getRequestURI().getPath().substring("/v1".length());
                reply = route(path, query(ex.getRequestURI().getRawQuery()), readAll(ex.getRequestBody()),
                        ex.getRequestHeaders().getFirst("Content-Type"), user("uuid", ex.getRequestHeaders().getFirst("ud")));
                code = reply == null ? 404 : 200;
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
        }
        send(ex, code, reply);
    }

    private boolean authorised(String auth) {
        try {
            JsonObject credentials = JsonParser.parseString(Des3.decode(appSecret, auth)).getAsJsonObject();
            return appKey.equals(credentials.get("appKey").getAsString());
        } catch (Exception e) {
            return false;
        }
    }

    private JsonObject route(String path, Map<String, String> q, byte[] body, String contentType, JsonObject me) {
        long endTime = number(q.get("endTime"), Long.MAX_VALUE);
        int pageSize = (int) number(q.get("pageSize"), 10);
        switch (path) {
            case "/action/getWelcomeImageName":
                return ok("data", seed.get("welcomeImageName"));
            case "/user/sendVerifyCodeSms": {
                String phone = q.get("phoneNumber");
                if (phone == null || phone.isEmpty()) return error("手机号为空");
                String code = String.format("%06d", random.nextInt(1000000));
                verifyCodes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return ok(null, null);
            }
            case "/user/loginByPhoneNumber": {
                String phone = q.get("phoneNumber");
                String code = verifyCodes.get(phone == null ? "" : phone);
                if (code == null || !code.equals(q.get("verifyCode"))) return error("验证码错误");
                verifyCodes.remove(phone);
                JsonObject user = user("phone", phone);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("phone", phone);
                    user.addProperty("nickName", phone);
                    user.addProperty("thirdId", UUID.randomUUID().toString());
                    user = register(user);
                }
                return ok("user", user);
            }
            case "/user/loginForThird": {
                JsonObject posted = json(body);
                String thirdId = text(posted, "thirdId");
                if (thirdId.isEmpty()) return error("第三方账号为空");
                JsonObject user = user("thirdId", thirdId);
                posted.remove("headerImg"); // the header image is the server's own, set by uploadHeaderImage
                return ok("user", user != null ? user : register(posted));
            }
            case "/user/getUserInfoByThirdId":
                return userReply(user("thirdId", q.get("thirdId")));
            case "/user/getUserInfo":
                return userReply(user("uuid", q.get("uuid")));
            case "/user/updateUserInfo": {
                JsonObject posted = json(body);
                JsonObject user = user("uuid", text(posted, "uuid"));
                if (user == null) return error("用户不存在");
                for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
                    user.add(e.getKey(), e.getValue());
                }
                return ok("user", user);
            }
            case "/photo/uploadHeaderImage": {
                if (me == null) return error("请先登录");
                if (imagePartSize(body, contentType) <= 0) return error("没有图片");
                me.addProperty("headerImg", UUID.randomUUID().toString().replace("-", "") + ".jpg");
                return ok("user", me);
            }
            case "/article/findArticles":
                return ok("data", page(sorted(seed.getAsJsonArray("articles")), endTime, pageSize));
            case "/announcement/findAnnouncementList":
                return ok("data", page(sorted(seed.getAsJsonArray("announcements")), endTime, pageSize));
            case "/announcement/getAnnouncementDetails": {
                JsonObject announcement = announcementById.get(q.get("announcementId"));
                return announcement == null ? error("公告不存在") : ok("data", announcement);
            }
            case "/news/findPageNews": {
                String channel = String.valueOf(number(q.get("classification"), 0));
                JsonObject reply = ok("data", page(channel(q), Long.MAX_VALUE, pageSize));
                reply.add("banners", listOf(seed.getAsJsonObject("banners"), channel));
                reply.add("recommends", listOf(seed.getAsJsonObject("recommends"), channel));
                return reply;
            }
            case "/news/findNewsList": {
                String keyWords = q.get("keyWords");
                if (keyWords == null) {
                    return ok("data", page(channel(q), endTime, pageSize));
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject news : newsById.values()) {
                    if (text(news.getAsJsonObject("record"), "title").contains(keyWords)) found.add(news);
                }
                found.sort(NEWEST_FIRST);
                return ok("data", page(found, endTime, pageSize));
            }
            case "/news/getNewsDetails": {
                JsonObject news = newsById.get(q.get("newsId"));
                return news == null ? error("资讯不存在") : ok("data", news);
            }
            case "/survey/getLasteatSurveyInfo":
                return ok("data", seed.get("survey"));
            case "/vedio/findVedioList":
                return ok("data", page(sorted(seed.getAsJsonArray("videos")), endTime, pageSize));
            case "/comment/getRecordComments":
                return ok("data", page(comments("recordId", q.get("uuid")), number(q.get("startTime"), Long.MAX_VALUE), pageSize));
            case "/comment/getUserComments":
                if (me == null) return error("请先登录");
                return ok("data", page(comments("createrId", text(me, "uuid")), number(q.get("startTime"), Long.MAX_VALUE), pageSize));
            case "/comment/uploadRecordComment":
                return uploadComment(json(body), me);
            case "/comment/cancelComment": {
                List<JsonObject> found = comments("uuid", q.get("uuid"));
                if (found.isEmpty()) return error("评论不存在");
                JsonObject comment = found.get(0);
                if (me == null || !text(me, "uuid").equals(text(comment, "createrId"))) return error("只能删除自己的评论");
                comments.remove(comment);
                countComment(records.get(text(comment, "recordId")), -1);
                return ok("data", comment);
            }
            case "/pay/applyPrepay": {
                try {
                    if (new BigDecimal(q.get("amount")).signum() <= 0) return error("金额不正确");
                } catch (RuntimeException e) {
                    return error("金额不正确");
                }
                return ok("data", new JsonPrimitive("pre" + UUID.randomUUID().toString().replace("-", "")));
            }
            default:
                return null;
        }
    }

    /**
     * Stores a posted comment as written by the signed-in user: a comment without a node starts
     * its own (nodeId = its uuid), a reply keeps the node and names its recepter.
     */
    private JsonObject uploadComment(JsonObject comment, JsonObject me) {
        if (me == null) return error("请先登录");
        if (text(comment, "content").trim().isEmpty()) return error("评论内容为空");
        JsonObject record = records.get(text(comment, "recordId"));
        if (record == null) return error("记录不存在");
        if (text(comment, "uuid").isEmpty()) comment.addProperty("uuid", UUID.randomUUID().toString());
        if (text(comment, "nodeId").isEmpty()) comment.addProperty("nodeId", text(comment, "uuid"));
        comment.addProperty("createrId", text(me, "uuid"));
        comment.add("creater", me);
        JsonObject recepter = user("uuid", text(comment, "recepterId"));
        if (recepter != null) comment.add("recepter", recepter);
        comment.addProperty("createTime", stamp());
        comments.add(comment);
        countComment(record, 1);
        return ok("data", comment);
    }

    private static void countComment(JsonObject record, int delta) {
        if (record != null) record.addProperty("commentNum", record.get("commentNum").getAsInt() + delta);
    }

    /** Gives a new user its uuid and times, with the counters the User entity reads as int. */
    private JsonObject register(JsonObject user) {
        user.addProperty("uuid", UUID.randomUUID().toString());
        long now = stamp();
        user.addProperty("createTime", now);
        user.addProperty("registTime", now);
        for (String counter : new String[]{"type", "praise", "collect", "leaveword", "share", "score"}) {
            if (!user.has(counter)) user.addProperty(counter, 0);
        }
        users.add(user);
        return user;
    }

    private JsonObject userReply(JsonObject user) {
        return user == null ? error("用户不存在") : ok("user", user);
    }

    private JsonObject user(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject user : users) {
            if (value.equals(text(user, key))) return user;
        }
        return null;
    }

    private List<JsonObject> comments(String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (value != null && value.equals(text(comment, key))) found.add(comment);
        }
        found.sort(NEWEST_FIRST);
        return found;
    }

    /** The news of the classification asked for, newest first. */
    private List<JsonObject> channel(Map<String, String> q) {
        List<JsonObject> news = newsByChannel.get((int) number(q.get("classification"), 0));
        return news == null ? new ArrayList<JsonObject>() : news;
    }

    /** A time after every earlier one, so no two items share a paging cursor. */
    private long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    private static final Comparator<JsonObject> NEWEST_FIRST =
            (a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong());

    private static List<JsonObject> sorted(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        list.sort(NEWEST_FIRST);
        return list;
    }

    /** The items older than endTime, newest first, at most pageSize of them. */
    private static JsonArray page(List<JsonObject> newestFirst, long endTime, int pageSize) {
        JsonArray page = new JsonArray();
        for (JsonObject item : newestFirst) {
            if (page.size() >= pageSize) break;
            if (item.get("createTime").getAsLong() < endTime) page.add(item);
        }
        return page;
    }

    private static JsonArray listOf(JsonObject byChannel, String channel) {
        return byChannel.has(channel) ? byChannel.getAsJsonArray(channel) : new JsonArray();
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject reply = status(0, "");
        if (key != null) reply.add(key, value);
        return reply;
    }

    private static JsonObject error(String info) {
        return status(1, info);
    }

    private static JsonObject status(int state, String info) {
        JsonObject status = new JsonObject();
        status.addProperty("state", state);
        status.addProperty("code", state);
        status.addProperty("info", info);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return reply;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long number(String s, long defaultValue) {
        try {
            return s == null ? defaultValue : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    /** Size of the multipart part named "image", or -1 when there is none. */
    private static int imagePartSize(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return -1;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"image\"")) {
                return part.length() - headerEnd - 4 - 2; // less the CRLF before the next boundary
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, JsonObject reply) throws IOException {
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }
}
