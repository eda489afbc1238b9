package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stands in for the app's backend server (ServerUrls' hosts), on 127.0.0.1, speaking the app's
 * wire format (utility.network.PayloadCodec): gzip requests, keyed requests (key byte, then the
 * text xor-ed with it), answers in base64 (of gzip, or of keyed bytes).
 * <ul>
 * <li>/update answers the release given with {@link #setRelease} when its "vc" is above the
 * request's u1, else a no-update answer (forceUpdate 2, the caller's own version).</li>
 * <li>/xpp answers the placement ids given with {@link #setPlacementIds}.</li>
 * <li>/feedback, /crash, /func keep the decoded request; /crash/report keeps the uploaded file.</li>
 * <li>Images for the ad SDK stand-in: GET {@code <base>/img/<width>x<height>/<name>.png} answers a
 * PNG of that size in a colour taken from name.</li>
 * </ul>
 * The app is pointed at it by the system property booster.backend.url = {@link #url()}.
 */
public class BackendServer {

    private final HttpServer server;
    private volatile JSONObject release;
    private volatile JSONObject placementIds = new JSONObject();
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** Starts on port (0 for any free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void setRelease(JSONObject release) {
        this.release = release;
    }

    public void setPlacementIds(JSONObject ids) {
        this.placementIds = ids;
    }

    /** The decoded requests received on path, oldest first. */
    public List<String> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    /** Waits up to timeoutMs for a request on path; returns what was received. */
    public List<String> await(String path, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (received(path).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return received(path);
    }

    /** The files uploaded to /crash/report, by file name. */
    public Map<String, byte[]> uploads() {
        return uploads;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        byte[] answer;
        try {
            if (path.startsWith("/img/")) {
                answer = image(path);
            } else if (path.endsWith("/crash/report")) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                keepUpload(body, type.substring(type.indexOf("boundary=") + 9));
                record("/crash/report", "upload");
                answer = "ok".getBytes();
            } else if (path.endsWith("/xpp")) {
                int key = body[0] & 0xff;
                record("/xpp", new String(xor(body, 1, key), StandardCharsets.UTF_8));
                byte[] ids = placementIds.toString().getBytes(StandardCharsets.UTF_8);
                answer = Base64.getEncoder().encode(xor(ids, 0, key));
            } else {
                String request = gunzip(body);
                String name = path.substring(path.lastIndexOf('/'));
                record(name, request);
                answer = "/update".equals(name) ? gzipBase64(update(new JSONObject(request)))
                        : "ok".getBytes();
            }
        } catch (Exception e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, answer.length);
        OutputStream out = ex.getResponseBody();
        out.write(answer);
        out.close();
    }

    private String update(JSONObject request) throws JSONException {
        JSONObject newest = release;
        int current = request.getInt("u1");
        if (newest != null && newest.optInt("vc") > current) {
            return newest.toString();
        }
        return new JSONObject().put("vc", current).put("forceUpdate", 2).toString();
    }

    private void record(String path, String request) {
        received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(request);
    }

    private void keepUpload(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"") + 10;
        String name = text.substring(nameAt, text.indexOf('"', nameAt));
        int start = text.indexOf("\r\n\r\n", nameAt) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        uploads.put(name, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A PNG of the size in the path, filled with a colour taken from the name. */
    private static byte[] image(String path) throws IOException {
        String[] parts = path.split("/");
        String[] size = parts[2].split("x");
        int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]);
        int rgb = parts[3].hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream deflate = new DeflaterOutputStream(idat);
        raw.writeTo(deflate);
        deflate.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream header = new DataOutputStream(ihdr);
        header.writeInt(w);
        header.writeInt(h);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static byte[] xor(byte[] data, int from, int key) {
        byte[] out = new byte[data.length - from];
        for (int i = from; i < data.length; i++) {
            out[i - from] = (byte) (data[i] ^ key);
        }
        return out;
    }

    private static String gunzip(byte[] body) throws IOException {
        return new String(readAll(new GZIPInputStream(new ByteArrayInputStream(body))),
                StandardCharsets.UTF_8);
    }

    private static byte[] gzipBase64(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bytes);
        gzip.write(text.getBytes(StandardCharsets.UTF_8));
        gzip.close();
        return Base64.getEncoder().encode(bytes.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        byte[] data = in.readAllBytes();
        in.close();
        return data;
    }
}
