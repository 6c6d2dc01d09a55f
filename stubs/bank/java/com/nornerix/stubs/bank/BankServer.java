/*
 * Stand-in bank server for tests (stubs/bank): plain JDK HttpServer + Gson, state in memory from seed.json.
 * Run alone: mvn -q -o -Dbuild.dir=target test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar com.nornerix.stubs.bank.BankServer [port]
 * BankServer: the HTTP side. Routes are registered by exact path ("api/x" and "/api/x" are the same route,
 * "{name}" segments are path variables); each area registers its own in <Area>Routes.register(this). A route's
 * result is written as JSON (200); a Resp gives another status or raw bytes; ApiError gives its status and body;
 * an unknown route is a 404 and any other exception a 500, both JSON {"message":...}. GET /files/{name} serves
 * the bytes areas keep in bank.store("files") under that name.
 */
package com.nornerix.stubs.bank;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BankServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Bank bank = new Bank();
    private final List<Object[]> routes = new CopyOnWriteArrayList<>(); // {method, segments[], Route}
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bank-server");
        t.setDaemon(true);
        return t;
    });

    private BankServer(int port) throws IOException {
        CoreRoutes.register(this);
        PaymentRoutes.register(this);
        RemitRoutes.register(this);
        AccountRoutes.register(this);
        TopUpRoutes.register(this);
        SupportRoutes.register(this);
        QrRoutes.register(this);


        MorePaymentRoutes.register(this);
        TransferRoutes.register(this);
        get("files/{name}", req -> {
            byte[] data = (byte[]) bank.store("files").get(req.param("name"));
            if (data == null) throw new ApiError(404, Map.of("message", "No file " + req.param("name")));
            String type = URLConnection.guessContentTypeFromName(req.param("name"));
            return Resp.bytes(type == null ? "application/octet-stream" : type, data);
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = a free port). */
    public static synchronized BankServer start(int port) {
        try {
            return new BankServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("bank server cannot listen on " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void get(String path, Route r) {
        routes.add(new Object[] {"GET", segments(path), r});
    }

    public void post(String path, Route r) {
        routes.add(new Object[] {"POST", segments(path), r});
    }

    private static String[] segments(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI(); // a path starting "//" is parsed as an authority: put it back
        String method = ex.getRequestMethod();
        String path = uri.getScheme() == null && uri.getAuthority() != null ? "//" + uri.getAuthority() + uri.getPath() : uri.getPath();
        int status;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object result;
            try {
                byte[] body = ex.getRequestBody().readAllBytes();
                Map<String, String> vars = new HashMap<>();
                Route route = find(method, segments(path), vars);
                if (route == null) throw new ApiError(404, Map.of("message", "No route " + method + " " + path));
                result = route.handle(new Req(ex, bank, path, vars, body));
                status = 200;
            } catch (ApiError e) {
                result = e.body;
                status = e.status;
            } catch (Exception e) {
                e.printStackTrace();
                result = Map.of("message", String.valueOf(e));
                status = 500;
            }
            if (result instanceof Resp) {
                Resp r = (Resp) result;
                status = r.status;
                type = r.contentType;
                result = r.data != null ? r.data : r.body;
            }
            out = result instanceof byte[] ? (byte[]) result
                    : (result == null ? "{}" : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(Map.of("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("bank: " + method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The route for method and path: an exact match first, else the one with fewest path variables. */
    private Route find(String method, String[] segs, Map<String, String> vars) {
        Route best = null;
        int bestVars = Integer.MAX_VALUE;
        Map<String, String> bestMap = null;
        for (Object[] r : routes) {
            String[] pat = (String[]) r[1];
            if (!r[0].equals(method) || pat.length != segs.length) continue;
            Map<String, String> m = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) m.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                else ok = pat[i].equals(segs[i]);
            }
            if (ok && m.size() < bestVars) {
                best = (Route) r[2];
                bestVars = m.size();
                bestMap = m;
            }
        }
        if (bestMap != null) vars.putAll(bestMap);
        return best;
    }

    public static void main(String[] args) {
        BankServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in bank server at " + s.baseUrl());
    }
}
