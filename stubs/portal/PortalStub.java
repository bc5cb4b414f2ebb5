/*
 * Stand-in for the grievance portal's REST API, which can't be had here. A small working server on
 * the JDK's com.sun.net.httpserver with only what the app's ApiServices calls, under /api/: it
 * issues device tokens, keeps uploaded files, stores filed grievances with a tracking ID, lists them
 * as the public feed, tracks them (with their password when filed with one), and serves the
 * categories and the office's contact details from the data files beside it. Nothing is kept on
 * disk: a new server starts empty. Tests can have it answer every call with an HTTP error status.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=portal.PortalStub
 */
package portal;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class PortalStub {

    /** One uploaded attachment. */
    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] content;

        StoredFile(String name, String contentType, byte[] content) {
            this.name = name;
            this.contentType = contentType;
            this.content = content;
        }
    }

    /** One filed grievance: the form's fields as the app sent them, and what the portal added. */
    public static class Grievance {
        public final String id;
        public final String registeredDate;
        public final Map<String, String> fields;
        public final List<StoredFile> files;
        final List<Map<String, String>> statuses = new ArrayList<>();

        Grievance(String id, String registeredDate, Map<String, String> fields, List<StoredFile> files) {
            this.id = id;
            this.registeredDate = registeredDate;
            this.fields = fields;
            this.files = files;
        }
    }

    private final Gson gson = new Gson();
    private final Path dataDir;
    private final HttpServer server;
    private final Map<String, String> tokensByDevice = new LinkedHashMap<>();
    /** Files uploaded with each token that no grievance has taken yet. */
    private final Map<String, List<StoredFile>> pendingFiles = new LinkedHashMap<>();
    private final Map<String, Grievance> grievances = new LinkedHashMap<>();
    /** While not 0, the HTTP status that every call is answered with, as a failing server would. */
    private int failure;

    public PortalStub(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        PortalStub stub = new PortalStub(args.length > 0 ? Integer.parseInt(args[0]) : 8085, Paths.get("stubs"));
        stub.start();
        System.out.println("Portal stand-in at " + stub.url() + "/api/ (set -Dportal.url=" + stub.url() + ")");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Scheme, host and port, the value of the app's portal.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers every call with this HTTP status (a server error, say) until set back to 0. */
    public synchronized void failWith(int status) {
        failure = status;
    }

    public synchronized Grievance grievance(String id) {
        return grievances.get(id);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Object reply;
        if (failure != 0) {
            body(exchange);
            send(exchange, failure, answer(false, "Server error"));
            return;
        }
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            boolean post = "POST".equals(exchange.getRequestMethod());
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (post && path.equals("getToken")) {
                reply = token(form(exchange));
            } else if (post && path.equals("uploadFile")) {
                reply = upload(token, exchange);
            } else if (post && path.equals("submitGrievance")) {
                reply = submit(token, form(exchange));
            } else if (post && path.equals("trackGrievance/submit")) {
                reply = track(form(exchange));
            } else if (!post && path.equals("getGrievanceList")) {
                reply = feed();
            } else if (!post && path.equals("getGrievanceCategory")) {
                reply = categories();
            } else if (!post && path.equals("getContactInformation")) {
                reply = contact();
            } else {
                send(exchange, 404, answer(false, "No such call: " + exchange.getRequestMethod() + " " + path));
                return;
            }
        } catch (RuntimeException e) {
            send(exchange, 400, answer(false, "Bad request: " + e.getMessage()));
            return;
        }
        send(exchange, 200, reply);
    }

    private Object token(Map<String, String> form) {
        String device = form.get("device_id");
        if (device == null || device.isEmpty()) {
            return answer(false, "device_id is required");
        }
        String token = tokensByDevice.computeIfAbsent(device, d -> UUID.randomUUID().toString());
        Map<String, Object> reply = answer(true, "Token issued");
        reply.put("data", Collections.singletonMap("api_token", token));
        return reply;
    }

    private boolean known(String token) {
        return token != null && tokensByDevice.containsValue(token);
    }

    private Object upload(String token, HttpExchange exchange) throws IOException {
        if (!known(token)) {
            return answer(false, "Unknown or missing token");
        }
        StoredFile file = filePart(exchange);
        if (file == null) {
            return answer(false, "No file part in the upload");
        }
        pendingFiles.computeIfAbsent(token, t -> new ArrayList<>()).add(file);
        return answer(true, "File " + file.name + " uploaded");
    }

    private Object submit(String token, Map<String, String> form) throws IOException {
        if (!known(token)) {
            return answer(false, "Unknown or missing token");
        }
        String category = form.get("category");
        if (category == null || category.equals("0") || !categoryNames().containsKey(category)) {
            return answer(false, "Select a valid category");
        }
        if (form.get("details") == null || form.get("details").trim().isEmpty()) {
            return answer(false, "Details of the grievance are required");
        }
        List<StoredFile> files = Boolean.parseBoolean(form.get("has_files"))
                ? pendingFiles.getOrDefault(token, new ArrayList<>()) : new ArrayList<>();
        pendingFiles.remove(token);
        String id = String.format("GRV-%05d", grievances.size() + 1);
        Grievance grievance = new Grievance(id, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), form, files);
        grievance.statuses.add(status("Public Grievance Cell", "Grievance registered"));
        grievances.put(id, grievance);
        Map<String, Object> reply = answer(true, "Grievance submitted");
        reply.put("grievance_id", id);
        return reply;
    }

    private Object feed() throws IOException {
        Map<String, String> names = categoryNames();
        List<Map<String, String>> feed = new ArrayList<>();
        for (Grievance grievance : grievances.values()) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("title", names.get(grievance.fields.get("category")));
            item.put("track_id", grievance.id);
            item.put("registered_date", grievance.registeredDate);
            item.put("description", grievance.fields.get("details"));
            feed.add(0, item);
        }
        return feed;
    }

    private Object track(Map<String, String> form) {
        Grievance grievance = grievances.get(form.get("grievance_id"));
        if (grievance == null) {
            return answer(false, "No grievance with tracking ID " + form.get("grievance_id"));
        }
        if (Boolean.parseBoolean(grievance.fields.get("has_password"))) {
            String password = form.get("grievance_password");
            if (password == null || password.isEmpty()) {
                return answer(false, "This grievance is password protected: enter its password");
            }
            if (!password.equals(grievance.fields.get("password"))) {
                return answer(false, "Wrong password for " + grievance.id);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("grievance_id", grievance.id);
        data.put("registered_date", grievance.registeredDate);
        data.put("complainant_name_address", grievance.fields.get("name") + ", " + grievance.fields.get("address"));
        data.put("source_from", "Mobile app");
        data.put("grievance_description", grievance.fields.get("details"));
        data.put("status_of_grievance", grievance.statuses);
        Map<String, Object> reply = answer(true, "Grievance found");
        reply.put("data", data);
        return reply;
    }

    private Object categories() throws IOException {
        Map<String, String> names = categoryNames();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("key", new ArrayList<>(names.keySet()));
        reply.put("value", new ArrayList<>(names.values()));
        return reply;
    }

    private Map<String, String> categoryNames() throws IOException {
        Map<String, String> names = new LinkedHashMap<>();
        for (String line : Files.readAllLines(dataDir.resolve("categories.txt"), StandardCharsets.UTF_8)) {
            int equals = line.indexOf('=');
            if (!line.startsWith("#") && equals > 0) {
                names.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
        return names;
    }

    private Object contact() throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("contact.properties"), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        Map<String, String> reply = new LinkedHashMap<>();
        for (String key : properties.stringPropertyNames()) {
            reply.put(key, properties.getProperty(key));
        }
        return reply;
    }

    private static Map<String, Object> answer(boolean status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, String> status(String office, String comment) {
        Map<String, String> status = new LinkedHashMap<>();
        status.put("office", office);
        status.put("comment", comment);
        status.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return status;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(body(exchange), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** The multipart part named "file", or null. Bytes are kept whole through ISO-8859-1. */
    private static StoredFile filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        String body = new String(body(exchange), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            if (!headers.contains("name=\"file\"")) {
                continue;
            }
            String name = between(headers, "filename=\"", "\"");
            String contentType = between(headers, "Content-Type: ", "\r\n");
            String content = part.substring(headersEnd + 4, part.length() - 2);
            return new StoredFile(name, contentType, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return null;
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? text.substring(from) : text.substring(from, to);
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private void send(HttpExchange exchange, int code, Object reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
