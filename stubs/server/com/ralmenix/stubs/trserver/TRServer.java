/*
 * Reads the seed file once into an account map and a tree of Item nodes, where every two leading
 * spaces put a line one level deeper and a line whose rest holds "=" gets attributes instead of
 * text; start then serves one HTTP exchange per accepted connection on a daemon thread. answer is
 * synchronized and ties a client to its Session through the JSESSIONID cookie; a session counts as
 * logged in only once AuthenticationRequest sets its user, and each safe code is cleared after one
 * attempt, so any retry needs a fresh AuthcodeRequest.
 */
package com.ralmenix.stubs.trserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Stand-in for the vdoortr configuration server ("vdcs" terminalHandle), which the app can't reach.
 * It answers the five XML-over-HTTP requests of com.ralmenix.vdoortr as its client code reads them:
 * AuthcodeRequest (a safe code per session, kept by a JSESSIONID cookie), AuthenticationRequest
 * (pwd == MD5(MD5(password) + ":" + safeCode) for an account it holds), ConfigInformRequest
 * (upgradeStatus 1 when the terminal's config version is older), MobileDownloadConfigRequest
 * (the CONFIGURATION XML built from the data it holds) and ConfigUpdateNotifyRequest (records the
 * reported status). Accounts and configuration come from a seed file (seed.txt beside this class).
 * Binds 127.0.0.1 only. Run: TRServer [port (0 = free)] [seed file].
 */
public class TRServer {

    public static final String PATH = "/vdcs/terminalHandle";
    public static final String SEED = "stubs/server/com/ralmenix/stubs/trserver/seed.txt";

    /** one seed line: a tag with its text or attributes, and its children */
    private static class Item {
        String tag;
        String text;
        Map<String, String> attrs = new LinkedHashMap<>();
        List<Item> children = new ArrayList<>();
    }

    private static class Session {
        String safeCode;
        String user;
    }

    private final Map<String, String> accounts = new HashMap<>();
    private final List<Item> config = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> notified = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private ServerSocket server;

    /** the shipped seed file, found from the working directory or one of its parents */
    public static File seedFile() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File seed = new File(dir, SEED);
            if (seed.isFile())
                return seed;
        }
        return new File(SEED);
    }

    public TRServer(File seed) throws IOException {
        List<Item> stack = new ArrayList<>();
        for (String line : Files.readAllLines(seed.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#"))
                continue;
            int depth = (line.length() - line.replaceAll("^ +", "").length()) / 2;
            String[] head = line.trim().split(" ", 2);
            String rest = head.length > 1 ? head[1] : "";
            if (head[0].equals("account")) {
                String[] a = rest.split(" ", 2);
                accounts.put(a[0], a[1]);
                continue;
            }
            Item item = new Item();
            item.tag = head[0];
            if (rest.contains("=")) {
                for (String pair : rest.split("\\|")) {
                    String[] kv = pair.trim().split("=", 2);
                    item.attrs.put(kv[0], kv[1]);
                }
            } else {
                item.text = rest;
            }
            while (stack.size() > depth)
                stack.remove(stack.size() - 1);
            if (depth == 0)
                config.add(item);
            else
                stack.get(depth - 1).children.add(item);
            stack.add(item);
        }
    }

    public synchronized void start(int port) throws IOException {
        final ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        server = socket;
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    handle(client);
                } catch (IOException e) {
                    // closed by stop(), or a client that went away
                }
            }
        }, "TRServer");
        accept.setDaemon(true);
        accept.start();
    }

    public synchronized void stop() throws IOException {
        if (server != null)
            server.close();
        server = null;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + PATH;
    }

    /** the last ConfigUpdateNotifyRequest of an account, "upStatus:configVersion", or null */
    public synchronized String getNotified(String account) {
        return notified.get(account);
    }

    /**
     * One HTTP/1.1 exchange per connection. A plain socket rather than com.sun.net.httpserver:
     * that one rewrites a header name as "Set-cookie", and the JVM's HttpURLConnection.getHeaderFields()
     * (read by ConnectAsyncTask) looks names up case-sensitively, unlike Android's.
     */
    private void handle(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b == -1)
                return;
            head.write(b);
        }
        String[] lines = head.toString("ISO-8859-1").split("\r\n");
        String path = lines[0].split(" ")[1];
        String cookieHeader = null;
        int length = 0;
        for (String line : lines) {
            String[] kv = line.split(":", 2);
            if (kv.length < 2)
                continue;
            if (kv[0].trim().equalsIgnoreCase("Content-Length"))
                length = Integer.parseInt(kv[1].trim());
            else if (kv[0].trim().equalsIgnoreCase("Cookie"))
                cookieHeader = kv[1].trim();
        }
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(body, read, length - read);
            if (n == -1)
                return;
            read += n;
        }
        List<String> setCookies = new ArrayList<>();
        String status = "200 OK";
        String response;
        if (path.equals(PATH)) {
            response = answer(body, cookieHeader, setCookies);
        } else {
            status = "404 Not Found";
            response = "";
        }
        byte[] out = response.getBytes(StandardCharsets.UTF_8);
        StringBuilder header = new StringBuilder("HTTP/1.1 " + status + "\r\n");
        header.append("Content-Type: text/xml; charset=utf-8\r\n");
        header.append("Content-Length: ").append(out.length).append("\r\n");
        for (String cookie : setCookies)
            header.append("Set-Cookie: ").append(cookie).append("\r\n");
        header.append("Connection: close\r\n\r\n");
        OutputStream os = client.getOutputStream();
        os.write(header.toString().getBytes(StandardCharsets.ISO_8859_1));
        os.write(out);
        os.flush();
    }

    private synchronized String answer(byte[] body, String cookieHeader, List<String> setCookies) {
        Map<String, String> request = parse(body);
        String sessionId = cookie(cookieHeader);
        Session session = sessionId == null ? null : sessions.get(sessionId);
        String method = request.get("method");
        if ("AuthcodeRequest".equals(method)) {
            if (session == null) {
                sessionId = UUID.randomUUID().toString().replace("-", "");
                session = new Session();
                sessions.put(sessionId, session);
                setCookies.add("JSESSIONID=" + sessionId + "; Path=/vdcs");
            }
            session.safeCode = Long.toHexString(random.nextLong());
            session.user = null;
            return message("safeCode", session.safeCode);
        } else if ("AuthenticationRequest".equals(method)) {
            return authenticate(session, request.get("userName"), request.get("pwd"));
        } else if (session == null || session.user == null) {
            return fault("1003", "未鉴权");
        } else if ("ConfigInformRequest".equals(method)) {
            int upgrade = older(request.get("configVersion"), text("VERSION")) ? 1 : 0;
            return message("faultCode", "0", "faultText", "", "upgradeStatus", String.valueOf(upgrade));
        } else if ("MobileDownloadConfigRequest".equals(method)) {
            return session.user.equals(request.get("account")) ? configXml() : fault("1004", "账号不匹配");
        } else if ("ConfigUpdateNotifyRequest".equals(method)) {
            notified.put(session.user, request.get("upStatus") + ":" + request.get("configVersion"));
            return fault("0", "");
        }
        return fault("1000", "未知请求");
    }

    private String authenticate(Session session, String userName, String pwd) {
        if (session == null || session.safeCode == null)
            return fault("1002", "请先获取安全码");
        String safeCode = session.safeCode;
        // a safe code answers one authentication only
        session.safeCode = null;
        String password = accounts.get(userName);
        if (password == null || !md5(md5(password) + ":" + safeCode).equals(pwd))
            return fault("1001", "用户名或密码错误");
        session.user = userName;
        return fault("0", "");
    }

    /** true when the terminal's version is older than the held one (numbers), or differs (text) */
    private static boolean older(String terminal, String held) {
        try {
            return Long.parseLong(terminal) < Long.parseLong(held);
        } catch (NumberFormatException e) {
            return !held.equals(terminal);
        }
    }

    private String text(String tag) {
        for (Item item : config)
            if (item.tag.equals(tag))
                return item.text;
        return "";
    }

    private String configXml() {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("CONFIGURATION");
            doc.appendChild(root);
            for (Item item : config)
                append(doc, root, item);
            return serialize(doc);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void append(Document doc, Element parent, Item item) {
        Element element = doc.createElement(item.tag);
        if (item.text != null)
            element.setTextContent(item.text);
        for (Map.Entry<String, String> attr : item.attrs.entrySet())
            element.setAttribute(attr.getKey(), attr.getValue());
        for (Item child : item.children)
            append(doc, element, child);
        parent.appendChild(element);
    }

    private static String message(String... pairs) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("message");
            doc.appendChild(root);
            for (int i = 0; i < pairs.length; i += 2) {
                Element element = doc.createElement(pairs[i]);
                element.setTextContent(pairs[i + 1]);
                root.appendChild(element);
            }
            return serialize(doc);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fault(String code, String text) {
        return message("faultCode", code, "faultText", text);
    }

    private static String serialize(Document doc) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(writer));
        return writer.toString();
    }

    /** the children of the request's root element, by name */
    private static Map<String, String> parse(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
            NodeList nodes = doc.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE)
                    fields.put(node.getNodeName(), node.getTextContent());
            }
        } catch (Exception e) {
            // not XML: no method, answered as an unknown request
        }
        return fields;
    }

    private static String cookie(String header) {
        if (header == null)
            return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID"))
                return kv[1];
        }
        return null;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        TRServer server = new TRServer(args.length > 1 ? new File(args[1]) : seedFile());
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("TRServer at " + server.getUrl());
        // the accept thread is a daemon: keep the process up until it is killed
        Thread.currentThread().join();
    }
}
