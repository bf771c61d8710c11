// Stand-in of the maker's account and payment servers on loopback: accepts every sign-in, bind, password change and order.
package com.belleria.sdk.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One server per process, on a free loopback port. The client is pointed at it through the system
 * properties belleria.account.url and belleria.payment.url (see start()). Each request's path and
 * form fields are kept in requests().
 */
public final class PlatformServer implements HttpHandler {
    private static PlatformServer instance;

    private final HttpServer server;

    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    private final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private int nextOrder = 1;

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server once and points the account and payment clients at it. */
    public static synchronized PlatformServer start() throws IOException {
        if (instance == null) {
            instance = new PlatformServer();
        }
        System.setProperty("belleria.account.url", instance.url());
        System.setProperty("belleria.payment.url", instance.url());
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
        Map<String, String> form = parseForm(read(exchange.getRequestBody()));
        synchronized (paths) {
            paths.add(path);
            forms.add(form);
        }
        String reply;
        int status = 200;
        if (path.equals("/account/login")) {
            reply = "{\"result\":1,\"user_id\":\"10001\",\"email\":\"\",\"temp\":\"1\",\"wst\":\"stand-in-token\"}";
        } else if (path.equals("/account/bind") || path.equals("/account/password")) {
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
        byte[] body = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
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

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
