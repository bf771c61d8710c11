// Stand-in of the maker's account, payment, resource-pack, tab-list, crash-report and voice servers on loopback: accepts
// every sign-in, bind, password change, order, crash report and voice upload, and serves the resource pack, the tab list
// and the uploaded voices.
package com.belleria.sdk.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * One server per process, on a free loopback port. The client is pointed at it through the system
 * properties belleria.account.url, belleria.payment.url, war2victory.packServer,
 * war2victory.reportUrl and war2victory.voiceServer (see start()). Each request's path and form
 * fields are kept (lastForm()). The resource pack (ResBoosterPack_2.0.zip, ResPack_2.0.zip) is
 * zipped at each request from the files under PACK_DIR; the tab list is TAB_LIST at /android.xml.
 * A voice posted as multipart/form-data to /voice/upload is stored and served at the path the
 * upload answers (/voice/1.amr, /voice/2.amr, ...), which the client puts after its download root.
 */
public final class PlatformServer implements HttpHandler {
    public static final String PACK_DIR = "stubs/resource-pack";

    /** The tab ids of the help site: popups with these tab ids show their detail button. */
    public static final String TAB_LIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<tabid ids=\"23000,601,6003,21000,24000\"/>\n";

    private static PlatformServer instance;

    private final HttpServer server;

    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    private final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private int nextOrder = 1;

    private final Map<String, byte[]> voices = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server once and points the account, payment, pack, crash report and voice clients at it. */
    public static synchronized PlatformServer start() throws IOException {
        if (instance == null) {
            instance = new PlatformServer();
        }
        System.setProperty("belleria.account.url", instance.url());
        System.setProperty("belleria.payment.url", instance.url());
        System.setProperty("war2victory.packServer", instance.url());
        System.setProperty("war2victory.reportUrl", instance.url() + "/crash/report");
        System.setProperty("war2victory.voiceServer", instance.url());
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The form fields of the last request to path, or null. */
    public Map<String, String> lastForm(String path) {
        synchronized (paths) {
            for (int i = paths.size() - 1; i >= 0; i--) {
                if (paths.get(i).equals(path)) {
                    return forms.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new LinkedHashMap<String, String>();
        byte[] voice = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            voice = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form);
        } else {
            form = parseForm(new String(body, "UTF-8"));
        }
        synchronized (paths) {
            paths.add(path);
            forms.add(form);
        }
        String reply;
        int status = 200;
        if (path.matches("/Res(Booster)?Pack_[0-9.]+\\.zip")) {
            send(exchange, 200, "application/zip", pack());
            return;
        } else if (path.equals("/android.xml")) {
            send(exchange, 200, "text/xml; charset=UTF-8", TAB_LIST.getBytes("UTF-8"));
            return;
        } else if (path.equals("/voice/upload") && voice != null) {
            String address;
            synchronized (voices) {
                address = "/voice/" + (voices.size() + 1) + ".amr";
                voices.put(address, voice);
            }
            send(exchange, 200, "text/plain; charset=UTF-8", address.getBytes("UTF-8"));
            return;
        } else if (voices.containsKey(path)) {
            send(exchange, 200, "audio/amr", voices.get(path));
            return;
        } else if (path.equals("/account/login")) {
            reply = "{\"result\":1,\"user_id\":\"10001\",\"email\":\"\",\"temp\":\"1\",\"wst\":\"stand-in-token\"}";
        } else if (path.equals("/account/bind") || path.equals("/account/password") || path.equals("/crash/report")) {
            reply = "{\"result\":1}";
        } else if (path.equals("/order/register")) {
            int order;
            synchronized (this) {
                order = nextOrder++;
            }
            reply = "{\"state_code\":1,\"order_id\":\"stand-in-order-" + order + "\"}";
        } else {
            status = 404;
            reply = "{\"result\":-1,\"code\":\"404\",\"message\":\"unknown path\"}";
        }
        send(exchange, status, "application/json; charset=UTF-8", reply.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * A zip of the folders and files under PACK_DIR, named by their paths below it (ui/, ui/res.ver),
     * each folder before what it holds, as the client unpacks it.
     */
    private static byte[] pack() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        Path root = Paths.get(PACK_DIR);
        List<Path> paths;
        try (Stream<Path> walk = Files.walk(root)) {
            paths = walk.skip(1).sorted().collect(Collectors.toList());
        }
        for (Path path : paths) {
            String name = root.relativize(path).toString().replace(File.separatorChar, '/');
            boolean folder = Files.isDirectory(path);
            zip.putNextEntry(new ZipEntry(folder ? name + "/" : name));
            if (!folder) {
                zip.write(Files.readAllBytes(path));
            }
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (text.length() == 0) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    /**
     * Puts the text fields of a multipart/form-data body into form and returns the file part's
     * bytes, or null when it has none.
     */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> form) throws IOException {
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes come through whole.
        String text = new String(body, "ISO-8859-1");
        byte[] file = null;
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (start < 0 || name < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            byte[] value = part.substring(start + 4, part.length() - 2).getBytes("ISO-8859-1");
            if (part.lastIndexOf("filename=\"", start) >= 0) {
                file = value;
            } else {
                form.put(part.substring(name + 6, part.indexOf('"', name + 6)), new String(value, "UTF-8"));
            }
        }
        return file;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
