/*
 * Stand-in for the installers' backend (the vdcs_hori, uums, chims and fms servlets) that the app's
 * Retrofit services call (shared/plan/jobs.md §3.2). A plain JDK HTTP server on 127.0.0.1; its
 * state lives in memory, loaded from backend-seed.json beside this file. Every REST call is a POST
 * of {"header":{"token"},"body"} and is answered as {"header":{"code","message"},"body"}.
 */
package com.ralmenix.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class BackendServer {

    private static final String SEED = "stubs/server/com/ralmenix/stubs/backend/backend-seed.json";
    private static final String V = "/vdcs_hori/servlet/";
    // fields a detail save or a bind may change; the rest of a terminal is the server's own
    private static final String[] EDIT_KEYS = {"terminalAliasName", "floorNum", "environment", "sunlight",
            "displayScreen", "rainMask", "powerLine", "powerLineLength", "voltage", "mobileNetType", "mobileRSSI",
            "mobileUpSpeed", "mobileDownSpeed", "isValid", "longitude", "latitude", "terminalImages"};
    private static final String[] INFO_KEYS = {"id", "terminalName", "terminalBigType", "terminalSubType",
            "createdTime", "terminalSerial", "ltePid", "lteSoftwareVersion", "lteIccid"};
    private static final String[] ROW_KEYS = {"terminalName", "terminalAliasName", "terminalBigType",
            "terminalSubType", "callNumber", "terminalStatus", "id", "terminalSerial", "faceActivateStatus",
            "isLongTimeFace"};
    // wire name of a location node's name, by its depth below the area
    private static final String[] LEVEL_NAMES = {"areaName", "regionName", "buildingName", "unitName", "floorName",
            "roomName"};

    private final HttpServer server;
    private final JsonObject db;
    private final int xmppPort;
    private final int sipPort;
    private final Map<String, String> tokens = new HashMap<>();   // token -> account
    private final Map<String, byte[]> files = new HashMap<>();    // GET path -> content
    private int imageCount;

    /** Args: [port, default 8090] [XMPP port, default 5222] [SIP port, default 5060]. */
    public static void main(String[] args) throws IOException {
        int[] p = {8090, 5222, 5060};
        for (int i = 0; i < args.length && i < 3; i++) {
            p[i] = Integer.parseInt(args[i]);
        }
        System.out.println("backend stand-in on " + start(p[0], p[1], p[2]).baseUrl());
    }

    /** Port 0 takes a free port; see port(). */
    public static BackendServer start(int port, int xmppPort, int sipPort) throws IOException {
        return new BackendServer(port, xmppPort, sipPort);
    }

    private BackendServer(int port, int xmppPort, int sipPort) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("backend-seed.json");
        try (Reader r = new InputStreamReader(in != null ? in : Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        this.xmppPort = xmppPort;
        this.sipPort = sipPort;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a copy of a row of a table with some of its keys changed (a test's extra terminals). */
    public synchronized void addCopy(String table, String key, String value, Object... changes) {
        JsonObject row = find(table, key, value).deepCopy();
        copy(obj(changes), row, (String[]) null);
        db.getAsJsonArray(table).add(row);
    }

    /** Changes keys of a row of a table, as another user of the server would; see addCopy. */
    public synchronized void change(String table, String key, String value, Object... changes) {
        copy(obj(changes), find(table, key, value), (String[]) null);
    }

    /** A key of a row of a table as the server holds it now. */
    public synchronized String get(String table, String key, String value, String field) {
        JsonElement e = find(table, key, value).get(field);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        byte[] in = buf.toByteArray();
        byte[] file = files.get(path);
        if (!"POST".equals(ex.getRequestMethod())) {   // GET of an uploaded image or the update file
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        JsonObject out;
        try {
            if (path.equals("/fms/imagesUpload")) {
                out = envelope("0", "ok", upload(ex.getRequestHeaders().getFirst("Content-Type"), in));
            } else {
                JsonObject rq = new JsonParser().parse(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
                String token = rq.has("header") ? s(rq.getAsJsonObject("header"), "token") : "";
                JsonObject body = rq.has("body") && rq.get("body").isJsonObject() ? rq.getAsJsonObject("body") : new JsonObject();
                boolean open = path.endsWith("/builderLogin")
                        || path.endsWith("/getAllConfigsServlet") || path.endsWith("/csGetLatestSoftwareVersionServlet");
                if (!open && !tokens.containsKey(token)) {
                    out = envelope("1001", "token is invalid.", null);
                } else {
                    JsonElement result = call(path, body, tokens.get(token));
                    if (result == null) {
                        send(ex, 404, new byte[0], "text/plain");
                        return;
                    }
                    out = envelope("0", "ok", result);
                }
            }
        } catch (IllegalArgumentException e) {      // an unknown id, serial or account
            out = envelope("2", e.getMessage(), null);
        } catch (RuntimeException e) {              // a body that is not the envelope
            send(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        send(ex, 200, new GsonBuilder().disableHtmlEscaping().create().toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private JsonElement call(String path, JsonObject b, String account) {
        switch (path) {
            case V + "builderLogin": {
                JsonObject a = first("accounts", "account", s(b, "userAccount"));
                String code = a == null ? "1" : !s(a, "password").equals(s(b, "userPwd")) ? "2"
                        : a.has("disabled") ? "3" : "0";
                JsonObject rsp = obj("code", code);
                if (code.equals("0")) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.values().remove(s(a, "account"));   // a new login ends the account's last token
                    tokens.put(token, s(a, "account"));
                    rsp = obj("code", code, "token", token, "mobile", s(a, "mobile"), "buttonList", a.get("buttonList"));
                }
                return rsp;
            }
            case V + "queryUserInfo": {
                JsonObject a = find("accounts", "account", s(b, "userAccount"));
                return obj("buttonList", a.get("buttonList"), "userInfo", a.get("userInfo"));
            }
            case V + "editUserInfo": {
                JsonObject a = find("accounts", "account", s(b, "userAccount"));
                a.getAsJsonObject("userInfo").addProperty("userName", s(b, "userName"));
                return obj("buttonList", a.get("buttonList"), "userInfo", a.get("userInfo"));
            }
            case "/uums/servlet/updateUserPasswordServlet": {
                JsonObject a = find("accounts", "account", account);
                if (!s(a, "password").equals(s(b, "oldPassword"))) {
                    return obj("code", "0", "reason", "原密码错误");
                }
                a.addProperty("password", s(b, "newPassword"));
                return obj("code", "1", "reason", "");
            }
            case "/uums/servlet/getAllConfigsServlet": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("configs").entrySet()) {
                    list.add(obj("key", e.getKey(), "value", e.getValue().getAsString().replace("${host}", "127.0.0.1")
                            .replace("${port}", "" + port()).replace("${xmppPort}", "" + xmppPort)
                            .replace("${sipPort}", "" + sipPort)));
                }
                return obj("serverConfigs", list);
            }
            case "/chims/servlet/csGetLatestSoftwareVersionServlet":
                return version(b);
            case V + "queryTerminalType":
                return obj("typeList", db.get("typeList"));
            case V + "queryTerminalDoorType":
                return obj("typeList", orEmpty(db.getAsJsonObject("subTypes").get(s(b, "terminalTypeCode"))));
            case V + "queryLocationTypeServlet":
                return obj("scopeList", orEmpty(db.getAsJsonObject("locationTypes").get(s(b, "terminalTypeCode"))));
            case V + "queryTerminalStatus":
                return obj("statusList", db.get("statusList"));
            case V + "queryDoorTerminalInfo":
                return terminalPage(b);
            case V + "flushTerminalInfo":
                return obj("terminalInfo", row(find("terminals", "id", s(b, "id"))));
            case V + "queryTerminalDetails":
                return detail(find("terminals", "id", s(b, "id")));
            case V + "updateTerminalDetails": {
                JsonObject info = b.getAsJsonObject("terminalInfo");
                copy(info, find("terminals", "id", s(info, "id")), EDIT_KEYS);
                return obj("code", "0");
            }
            case V + "queryTerminalName": {
                JsonObject t = find("terminals", "callNumber", s(b, "callNumber"));
                return obj("areaName", s(path(s(t, "nodeSerial")).get(0), "name"), "terminalName", s(t, "terminalName"));
            }
            case V + "bindDoorTerminal": {
                JsonObject t = find("terminals", "callNumber", s(b, "callNumber"));
                String serial = s(b, "terminalSerial");
                String code = !s(t, "terminalSerial").isEmpty() || inUse(serial) ? "1" : serialCheck(serial, t, "3");
                if (code.equals("0")) {
                    t.addProperty("terminalSerial", serial);
                    t.addProperty("terminalStatus", "2");
                }
                return obj("code", code);
            }
            case V + "unBindDoorTerminal": {
                JsonObject t = find("terminals", "terminalSerial", s(b, "terminalSerial"));
                String code = status(t, "4") ? "1" : status(t, "6") ? "2" : "0";
                if (code.equals("0")) {
                    t.addProperty("terminalSerial", "");
                    t.addProperty("terminalStatus", "1");
                }
                return obj("code", code);
            }
            case V + "reCallTerminal":
                return obj("code", move(find("terminals", "id", s(b, "terminalId")), "3", "2"));
            case V + "checkTerminal": {
                JsonObject t = find("terminals", "id", s(b, "terminalId"));
                return obj("code", move(t, "3", "1".equals(s(b, "checkCode")) ? "4" : "5"));
            }
            case V + "terminalDoneDebug": {
                JsonObject t = find("terminals", "id", s(b, "terminalId"));
                String code = s(t, "terminalSerial").isEmpty() ? "1" : status(t, "2") || status(t, "5") ? "0" : "2";
                if (code.equals("0")) {
                    t.addProperty("terminalStatus", "3");
                }
                return obj("code", code);
            }
            case V + "replaceTerminal":
                return obj("code", replace(b));
            case V + "addTalkSerialInfo":
                return addTerminal(b);
            case V + "queryTerminalLocks":
                return obj("locks", select("locks", l -> s(l, "talkSerialId").equals(s(b, "terminalId")),
                        "lockId", "lockName", "lockCode"));
            case V + "queryTalkSerialCardReaderServlet": {   // a reader "isBind" while a lock is bound to it
                JsonArray list = select("readers", r -> s(r, "terminalId").equals(s(b, "terminalId")),
                        "id", "cardReaderID", "cardReaderName", "lockId", "lockName", "code");
                list.forEach(r -> r.getAsJsonObject().addProperty("isBind", !s(r.getAsJsonObject(), "lockId").isEmpty()));
                return obj("talkSerialCardReaderList", list);
            }
            case V + "queryTalkSerialLockInfo":
                return find("locks", "lockId", s(b, "lockId"));
            case V + "bindCardReaderID": {
                JsonObject r = find("readers", "id", s(b, "id"));
                String id = s(b, "cardReaderID");
                if (id.isEmpty() || first("readers", "cardReaderID", id) != null) {
                    return obj("code", "1", "reason", "读卡器ID已被使用");
                }
                r.addProperty("cardReaderID", id);
                return obj("code", "0", "reason", "");
            }
            case V + "bindTerminalLock": {
                JsonObject l = find("locks", "lockId", s(b, "lockId"));
                JsonObject r = first("readers", "id", s(b, "id"));
                if ("1".equals(s(b, "lockState")) && (r == null || s(r, "cardReaderID").isEmpty())) {
                    return obj("code", "1", "reason", "读卡器未绑定ID，关联门锁无法启用");
                }
                if (r != null) {
                    copy(obj("lockId", s(l, "lockId"), "lockName", s(l, "lockName")), r, "lockId", "lockName");
                }
                copy(b, l, "floor", "lockAliasName", "lockState");
                return obj("code", "0", "reason", "");
            }
            case V + "unBindCardReaderID": {
                JsonObject r = find("readers", "id", s(b, "id"));
                if (s(r, "cardReaderID").isEmpty() && s(r, "lockId").isEmpty()) {
                    return obj("code", "1", "reason", "读卡器未绑定");
                }
                JsonObject l = first("locks", "lockId", s(r, "lockId"));
                if (l != null && "1".equals(s(l, "lockState"))) {   // an enabled lock keeps its reader
                    return obj("code", "1", "reason", "关联的门锁启用状态，无法解绑");
                }
                copy(obj("cardReaderID", "", "lockId", "", "lockName", ""), r, "cardReaderID", "lockId", "lockName");
                return obj("code", "0", "reason", "");
            }
            case V + "queryArea": {
                JsonArray all = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("areas")) {
                    JsonObject a = e.getAsJsonObject();
                    if (s(a, "name").contains(s(b, "areaName"))) {
                        all.add(obj("serial", s(a, "serial"), "areaName", s(a, "name"), "organizationSeq", s(a, "organizationSeq")));
                    }
                }
                return obj("list", page(all, b).get("list"));
            }
            case V + "queryRegion":
                return children(s(b, "areaSerial"), null);
            case V + "queryBuilding":   // a 别墅 location lists the villas, every other one the buildings
                return children(s(b, "regionSerial"), locationName(s(b, "termianlBigType"), s(b, "terminalLocation")).equals("别墅"));
            case V + "queryUnit":
                return children(s(b, "buildingSerial"), null);
            case V + "queryFloor":
                return children(s(b, "unitSerial"), null);
            case V + "queryRoom":
                return children(s(b, "floorSerial"), null);
            default:
                return null;
        }
    }

    private JsonObject terminalPage(JsonObject b) {
        String key = s(b, "keyword");
        JsonArray all = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("terminals")) {
            JsonObject r = row(e.getAsJsonObject());
            boolean hit = key.isEmpty();
            for (String k : new String[]{"terminalName", "terminalAliasName", "terminalSerial", "callNumber", "areaName", "id"}) {
                hit |= s(r, k).contains(key);
            }
            for (String k : new String[]{"terminalStatus", "terminalBigType", "terminalSubType"}) {
                hit &= s(b, k).isEmpty() || s(b, k).equals(s(r, k));
            }
            hit &= s(b, "terminalLocation").isEmpty() || s(b, "terminalLocation").equals(s(e.getAsJsonObject(), "terminalLocation"));
            if (hit) {
                all.add(r);
            }
        }
        return page(all, b);
    }

    private static JsonObject page(JsonArray all, JsonObject b) {
        int size = b.has("pageSize") && b.get("pageSize").getAsInt() > 0 ? b.get("pageSize").getAsInt() : Math.max(all.size(), 1);
        int num = b.has("pageNum") ? Math.max(b.get("pageNum").getAsInt(), 1) : 1;
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            list.add(all.get(i));
        }
        return obj("pageCount", (all.size() + size - 1) / size, "pageSize", size, "totalCount", all.size(),
                "pageNum", num, "list", list);
    }

    private JsonObject row(JsonObject t) {
        JsonObject r = new JsonObject();
        copy(t, r, ROW_KEYS);
        r.addProperty("areaName", s(path(s(t, "nodeSerial")).get(0), "name"));
        r.addProperty("bindStatus", s(t, "terminalSerial").isEmpty() ? 0 : 1);
        r.add("buttonList", orEmpty(db.getAsJsonObject("listButtons").get(s(t, "terminalStatus"))));
        return r;
    }

    private JsonObject detail(JsonObject t) {
        JsonObject area = path(s(t, "nodeSerial")).get(0);
        JsonObject info = new JsonObject();
        copy(t, info, INFO_KEYS);
        copy(t, info, EDIT_KEYS);
        return obj("result", "0", "reason", "", "terminalInfo", info,
                "areaInfo", obj("areaName", s(area, "name"), "areaAddress", s(area, "areaAddress"),
                        "contact", s(area, "contact"), "phone", s(area, "phone")),
                "buttonList", orEmpty(db.getAsJsonObject("detailButtons").get(s(t, "terminalStatus"))));
    }

    private String replace(JsonObject b) {
        String old = s(b, "oldTerminalSerial"), serial = s(b, "newTerminalSerial"), sub = s(b, "terminalSubType");
        JsonObject t = old.isEmpty() ? null : first("terminals", "terminalSerial", old);
        String code = t == null ? "4" : serial.equals(old) ? "1" : serial.length() != old.length() ? "5"
                : status(t, "4") ? "6" : status(t, "6") ? "7" : subTypeName(s(t, "terminalBigType"), sub) == null ? "8"
                : inUse(serial) ? "3" : serialCheck(serial, t, "9");
        if (code.equals("0")) {
            t.addProperty("terminalSerial", serial);
            t.addProperty("terminalSubType", sub);
        }
        return code;
    }

    private JsonObject addTerminal(JsonObject b) {
        String serial = s(b, "terminalSerial"), big = s(b, "termianlBigType"), sub = s(b, "terminalSubType");
        JsonObject t = obj("terminalBigType", big, "terminalSubType", sub);
        String code = inUse(serial) ? "1" : serialCheck(serial, t, "3");
        List<JsonObject> where = path(s(b, "serial"));
        if (code.equals("0") && select("terminals", x -> s(x, "nodeSerial").equals(s(b, "serial"))).size()
                >= db.get("terminalLimit").getAsInt()) {
            code = "4";
        }
        String subName = subTypeName(big, sub);
        if (code.equals("0") && subName == null) {
            return obj("code", "5", "reason", "设备类型不正确");
        }
        if (!code.equals("0")) {
            return obj("code", code, "reason", "");
        }
        int id = 0, call = 0;
        for (JsonElement e : db.getAsJsonArray("terminals")) {
            id = Math.max(id, Integer.parseInt(s(e.getAsJsonObject(), "id")));
            call = Math.max(call, Integer.parseInt(s(e.getAsJsonObject(), "callNumber")));
        }
        StringBuilder name = new StringBuilder();
        where.forEach(n -> name.append(s(n, "name")));
        copy(obj("id", "" + (id + 1), "callNumber", "" + (call + 1), "terminalName", name + subName,
                "terminalSerial", serial, "terminalStatus", "2", "terminalLocation", s(b, "terminalLocation"),
                "nodeSerial", s(b, "serial"), "faceActivateStatus", 0, "isLongTimeFace", 0,
                "createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())), t, (String[]) null);
        if (b.has("terminalInfo") && b.get("terminalInfo").isJsonObject()) {
            copy(b.getAsJsonObject("terminalInfo"), t, EDIT_KEYS);
        }
        db.getAsJsonArray("terminals").add(t);
        return obj("code", "0", "reason", "");
    }

    /** The version the update check offers from now on; isUpdate "1" makes it forced. */
    public synchronized void offerVersion(String version, String isUpdate) {
        db.getAsJsonObject("version").addProperty("version", version);
        db.getAsJsonObject("version").addProperty("isUpdate", isUpdate);
    }

    private JsonObject version(JsonObject b) {
        JsonObject v = db.getAsJsonObject("version");
        String latest = s(v, "version");
        String[] have = s(b, "version").split("\\."), want = latest.split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(have.length, want.length); i++) {
            cmp = Integer.compare(i < want.length ? num(want[i]) : 0, i < have.length ? num(have[i]) : 0);
        }
        String path = "/chims/download/cfapp_" + latest + ".apk";
        byte[] apk = files.computeIfAbsent(path, p -> ("cfapp " + latest + " (backend stand-in package)\n").getBytes(StandardCharsets.UTF_8));
        JsonObject rsp = obj("status", cmp > 0 && s(v, "name").equals(s(b, "name")) ? "1" : "2", "url", baseUrl() + path,
                "fileMd5", md5(apk), "size", "" + apk.length);
        copy(v, rsp, "name", "version", "description", "isChannel", "isUpdate");
        return rsp;
    }

    private JsonObject upload(String contentType, byte[] in) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(in, StandardCharsets.ISO_8859_1);
        int part = all.indexOf("name=\"image\"");
        if (part < 0) {
            throw new IllegalArgumentException("no image part");
        }
        int start = all.indexOf("\r\n\r\n", part) + 4, end = all.indexOf("\r\n--" + boundary, start);
        int dot = all.lastIndexOf('.', start), quote = all.indexOf('"', dot);
        String ext = dot > part && quote > dot && quote < start ? all.substring(dot, quote) : ".jpg";
        String path = "/fms/images/" + (++imageCount) + ext;
        files.put(path, Arrays.copyOfRange(in, start, end));
        JsonArray list = new JsonArray();
        list.add(obj("t_path", baseUrl() + path, "o_path", baseUrl() + path));
        return obj("list", list);
    }

    // the nodes from the area down to the one with this serial
    private List<JsonObject> path(String serial) {
        List<JsonObject> p = new ArrayList<>();
        if (!walk(db.getAsJsonArray("areas"), serial, p)) {
            throw new IllegalArgumentException("location " + serial + " not found");
        }
        return p;
    }

    private static boolean walk(JsonArray nodes, String serial, List<JsonObject> p) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            p.add(n);
            if (s(n, "serial").equals(serial) || (n.has("children") && walk(n.getAsJsonArray("children"), serial, p))) {
                return true;
            }
            p.remove(p.size() - 1);
        }
        return false;
    }

    private JsonObject children(String serial, Boolean villas) {
        List<JsonObject> p = path(serial);
        JsonArray list = new JsonArray();
        for (JsonElement e : orEmpty(p.get(p.size() - 1).get("children"))) {
            JsonObject n = e.getAsJsonObject();
            if (villas == null || villas == n.has("villa")) {
                JsonObject item = obj(LEVEL_NAMES[p.size()], s(n, "name"), "serial", s(n, "serial"));
                copy(n, item, "housePhone");
                list.add(item);
            }
        }
        return obj("list", list);
    }

    private String locationName(String big, String code) {
        for (JsonElement e : orEmpty(db.getAsJsonObject("locationTypes").get(big))) {
            if (s(e.getAsJsonObject(), "code").equals(code)) {
                return s(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private String subTypeName(String big, String sub) {
        for (JsonElement e : orEmpty(db.getAsJsonObject("subTypes").get(big))) {
            if (s(e.getAsJsonObject(), "code").equals(sub)) {
                return s(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    // "0", invalidCode for a serial the factory never made, "2" when its category code (the first
    // two digits) is not the terminal's big type
    private String serialCheck(String serial, JsonObject t, String invalidCode) {
        if (!db.getAsJsonArray("stock").contains(new JsonPrimitive(serial))) {
            return invalidCode;
        }
        return serial.startsWith(String.format("%02d", num(s(t, "terminalBigType")))) ? "0" : "2";
    }

    private boolean inUse(String serial) {
        return !serial.isEmpty() && first("terminals", "terminalSerial", serial) != null;
    }

    private static boolean status(JsonObject t, String status) {
        return s(t, "terminalStatus").equals(status);
    }

    // "0" and the new status when the terminal is in status from, else "1" and no change
    private static String move(JsonObject t, String from, String to) {
        if (!status(t, from)) {
            return "1";
        }
        t.addProperty("terminalStatus", to);
        return "0";
    }

    private JsonObject find(String table, String key, String value) {
        JsonObject o = first(table, key, value);
        if (o == null) {
            throw new IllegalArgumentException(table + " " + key + "=" + value + " not found");
        }
        return o;
    }

    private JsonObject first(String table, String key, String value) {
        List<JsonObject> l = select(table, o -> s(o, key).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private List<JsonObject> select(String table, Predicate<JsonObject> test) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private JsonArray select(String table, Predicate<JsonObject> test, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : select(table, test)) {
            JsonObject c = new JsonObject();
            copy(o, c, keys);
            a.add(c);
        }
        return a;
    }

    // copies the given keys (all keys when null) that from holds
    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys == null ? from.keySet().toArray(new String[0]) : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k).deepCopy());
            }
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    private static JsonObject envelope(String code, String message, JsonElement body) {
        return obj("header", obj("code", code, "message", message), "body", body);
    }

    private static JsonArray orEmpty(JsonElement e) {
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
        ex.close();
    }
}
