/*
 * Stand-in for the app's server (<host>bus/api.do), which cannot be had: an HTTP server on
 * 127.0.0.1 that decrypts qt and the params with the app's own EncryptHelper, answers from the
 * JSON files under data/ chosen by the request's own keys, encrypts the answer the way the app
 * decrypts it, and serves the downloads under files/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tandy.android.fw2.utils.base.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import master.com.tmiao.android.gamemaster.helper.EncryptHelper;

public final class ApiServer {

    /** The parameter whose value names the data file data/<qt>/<value>.json. */
    private static final Map<String, String> KEY_PARAMS = Map.of(
            "1017", "pname", "1018", "id", "1300", "pid", "1402", "sv",
            "20000", "id", "20002", "svid", "21000", "pname", "21001", "pname");
    private static final Pattern ENC = Pattern.compile("\\{enc:([^}]*)\\}");

    private final File root;
    private final File statistics;
    private final HttpServer http;

    /** root holds data/ and files/; the statistics uploads (qt 40000) are appended to statistics. */
    public ApiServer(File root, File statistics, int port) throws IOException {
        this.root = root;
        this.statistics = statistics;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/bus/api.do", this::api);
        http.createContext("/files/", this::file);
        http.start();
    }

    /** The value of the app's SETTING_HOST: http://127.0.0.1:<port>/ */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(new File("stubs/server"), new File("target/statistics.log"),
                args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getUrl());
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> raw = parse(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
        if (form) {
            raw.putAll(parse(body));
        }
        // The app encrypts all or nothing; an encrypted qt says which, and the answer follows it.
        boolean encrypted = EncryptHelper.decryptWithcXXTEA(raw.get("qt"), EncryptHelper.KEY) != null;
        Map<String, String> params = new HashMap<>();
        raw.forEach((key, value) -> params.put(key, plain(value)));
        String posted = form ? "" : plain(body);
        String qt = String.valueOf(params.get("qt"));

        int status = 200;
        String answer;
        if (qt.matches("2000[012]") && !MD5.md5(exchange.getRequestHeaders().getFirst("ts") + "himarster")
                .equals(params.get("sign"))) {
            status = 403;
            answer = "{\"success\":\"0\"}";
        } else if (qt.equals("1004") || qt.equals("1016")) {
            answer = appInfos(posted);
        } else {
            if (qt.equals("40000")) {
                statistics.getAbsoluteFile().getParentFile().mkdirs();
                Files.write(statistics.toPath(), (posted + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            File data = dataFile(qt, params.get(KEY_PARAMS.get(qt)));
            if (data == null) {
                status = 404;
                answer = "{\"success\":\"0\"}";
            } else {
                answer = page(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8),
                        params.get("pi"), params.get("ps"));
            }
        }
        answer = fill(answer, encrypted);
        if (encrypted) {
            answer = EncryptHelper.encryptWithXXTEA(answer, EncryptHelper.KEY);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        send(exchange, status, answer.getBytes(StandardCharsets.UTF_8));
    }

    /** data/<qt>/<key>.json, else data/<qt>.json, else null. */
    private File dataFile(String qt, String key) {
        if (key != null && key.matches("[\\w-][\\w.-]*")) {
            File keyed = new File(root, "data/" + qt + "/" + key + ".json");
            if (keyed.isFile()) {
                return keyed;
            }
        }
        File file = new File(root, "data/" + qt + ".json");
        return qt.matches("\\d+") && file.isFile() ? file : null;
    }

    /** Page pi (from 1) of size ps of the answer's data list. */
    private static String page(String answer, String pi, String ps) {
        JsonElement json = JsonParser.parseString(answer);
        if (pi == null || ps == null || !json.isJsonObject() || !json.getAsJsonObject().has("data")
                || !json.getAsJsonObject().get("data").isJsonArray()) {
            return answer;
        }
        JsonArray all = json.getAsJsonObject().getAsJsonArray("data");
        int size = Integer.parseInt(ps);
        int from = (Integer.parseInt(pi) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            page.add(all.get(i));
        }
        json.getAsJsonObject().add("data", page);
        return json.toString();
    }

    /** 1004/1016: one entry from data/games.json for each posted package, not a game if unknown. */
    private String appInfos(String posted) throws IOException {
        JsonObject games = JsonParser.parseString(new String(
                Files.readAllBytes(new File(root, "data/games.json").toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonArray data = new JsonArray();
        for (JsonElement app : JsonParser.parseString(posted).getAsJsonArray()) {
            JsonObject asked = app.getAsJsonObject();
            String name = (asked.has("packagename") ? asked.get("packagename") : asked.get("pkn")).getAsString();
            JsonObject entry = games.has(name) ? games.getAsJsonObject(name).deepCopy()
                    : JsonParser.parseString("{\"gId\":0,\"isGame\":0,\"isIgnored\":0,\"isclouddata\":0}")
                            .getAsJsonObject();
            entry.addProperty("packageName", name);
            data.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "1");
        answer.add("data", data);
        return answer.toString();
    }

    /** {host} is this server; {enc:x} is x as the app would put it in a URL. */
    private String fill(String answer, boolean encrypted) {
        answer = answer.replace("{host}", getUrl());
        Matcher matcher = ENC.matcher(answer);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            String value = encrypted ? URLEncoder.encode(
                    EncryptHelper.encryptWithXXTEA(matcher.group(1), EncryptHelper.KEY), StandardCharsets.UTF_8)
                    : matcher.group(1);
            matcher.appendReplacement(filled, Matcher.quoteReplacement(value));
        }
        return matcher.appendTail(filled).toString();
    }

    /** A value as sent, decrypted when it is cipher text. */
    private static String plain(String value) {
        String decrypted = EncryptHelper.decryptWithcXXTEA(value, EncryptHelper.KEY);
        return decrypted != null ? decrypted : value;
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String field : query.split("&")) {
                int eq = field.indexOf('=');
                String key = eq < 0 ? field : field.substring(0, eq);
                fields.put(URLDecoder.decode(key, "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** files/<path>; a folder named *.zip is sent zipped, and so is any such folder inside it. */
    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(root, "files/" + path);
        if (Arrays.asList(path.split("/")).contains("..")) {
            send(exchange, 404, new byte[0]);
        } else if (file.isDirectory() && path.endsWith(".zip")) {
            send(exchange, 200, zip(file));
        } else if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] children = folder.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory() && !name.endsWith(".zip")) {
                addToZip(zip, child, name + "/");
            } else {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(child.isDirectory() ? zip(child) : Files.readAllBytes(child.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
