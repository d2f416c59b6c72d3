/*
 * The API stand-in: a small working replacement, written for this project, for the app's own server,
 * which can't be had. One program on the JDK's HTTP server, with its state in memory, seeded at
 * start from the plain data files in stubs/server/data. It checks signatures like the app's
 * net/SignUtils, answers {code, msg, data}, rejects token/ calls without a valid token, and serves
 * the images, the local html pages (each page, and a zip built from its folder) and the update file.
 * While set down, it drops every call unanswered, as a server out of reach does.
 *
 * Alone: mvn -B -q test-compile exec:java -Dexec.mainClass=stubserver.ApiServer -Dexec.classpathScope=test
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer http;
    private final Store store;
    private final File dataDir;
    private volatile boolean down;

    public ApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
    }

    /** the data folder beside this program's sources, found from the working folder */
    public static File defaultDataDir() {
        File dir = new File("stubs/server/data");
        return dir.isDirectory() ? dir : new File("../stubs/server/data");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ApiServer(port, defaultDataDir()).start();
        System.out.println("API stand-in listening on http://127.0.0.1:" + port + "/");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("html/") && path.endsWith(".zip")) {
                sendZip(exchange, new File(dataDir, path.substring(0, path.length() - 4)));
            } else if (path.startsWith("images/") || path.startsWith("apk/") || path.startsWith("html/")) {
                sendFile(exchange, new File(dataDir, path));
            } else if (path.startsWith("untoken/") || path.startsWith("token/")) {
                Map<String, String> params = parseForm(new String(readAll(exchange), StandardCharsets.UTF_8));
                send(exchange, 200, absolutize(answer(path, params), base));
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(String path, Map<String, String> params) {
        if (!sign(params, store.signKey()).equals(params.get("sign"))) {
            return Store.reply(403, "签名错误", null);
        }
        try {
            if (path.startsWith("token/")) {
                Store.User user = store.userByToken(params.get("token"));
                if (user == null) return Store.reply(401, "登录已失效，请重新登录", null);
                return store.tokenCall(path.substring("token/".length()), user, params);
            }
            return store.untokenCall(path.substring("untoken/".length()), params);
        } catch (Store.ApiError e) {
            return Store.reply(e.code, e.getMessage(), null);
        }
    }

    /** the app's signature: sorted non-empty params but sign, a=1&b=2&key=K, MD5 upper-case hex */
    static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign") || e.getValue() == null || e.getValue().isEmpty()) continue;
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** images/… and html/… in a reply become addresses on this server */
    private static byte[] absolutize(JSONObject reply, String base) {
        String text = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
        text = text.replace("\"images/", "\"" + base + "images/").replace("\"html/", "\"" + base + "html/").replace("\"apk/", "\"" + base + "apk/")
                .replace("{base}", base);
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = exchange.getRequestBody().read(buffer)) != -1) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    /** a zip of the page's folder, its files at the root */
    private void sendZip(HttpExchange exchange, File folder) throws IOException {
        File[] files = folder.listFiles();
        if (files == null || !folder.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : files) {
                if (!file.isFile()) continue;
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        send(exchange, 200, bytes.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

}
