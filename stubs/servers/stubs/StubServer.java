/*
 * Stand-in host for the six servers that the app talks to and that can't be had here (their
 * addresses are in Environnement): one HTTP server on 127.0.0.1, whose paths do not overlap, with
 * one stub per server (CashlessStub, InsurerStub, TransactionsStub, SignInStub, MvolaStub,
 * AirtelStub). State is kept while it runs; the starting data comes from stubs/data/stub-data.json.
 * Tests and the start command point the app at it through RetrofitConfig's base URL property.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    public static final ObjectMapper JSON = new ObjectMapper();

    /** One stubbed server: answers the calls on its own paths, null for the others. */
    interface Stub {
        Reply handle(Call call) throws IOException;
    }

    private final HttpServer server;
    private final ExecutorService workers = Executors.newFixedThreadPool(4);
    private final List<Stub> stubs;
    private final TransactionsStub transactions;
    private final InsurerStub insurer;

    private StubServer(Billing billing) throws IOException {
        JsonNode data;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/stub-data.json")) {
            data = JSON.readTree(in);
        }
        SignInStub signIn = new SignInStub();
        transactions = new TransactionsStub(signIn);
        insurer = new InsurerStub(data);
        stubs = Arrays.asList(new CashlessStub(data), insurer, signIn, transactions,
                new MvolaStub(billing), new AirtelStub(billing));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(workers);
        server.start();
    }

    /** Starts the servers on a free port of 127.0.0.1, with the given billing decision. */
    public static StubServer start(Billing billing) throws IOException {
        return new StubServer(billing);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The transactions registered so far, as the app sent them. */
    public List<JsonNode> registeredTransactions() {
        return transactions.registered();
    }

    /** The Voyazera subscriptions taken so far, as the app sent them. */
    public List<JsonNode> subscriptions() {
        return insurer.subscriptions();
    }

    /** The car renewal confirmation (certificate) requests received so far, as the app sent them. */
    public List<JsonNode> confirmationRequests() {
        return insurer.confirmationRequests;
    }

    public void stop() {
        server.stop(0);
        workers.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            reply = null;
            for (Stub stub : stubs) {
                reply = stub.handle(call);
                if (reply != null) break;
            }
            if (reply == null) reply = Reply.error(404, "Unknown path " + call.path);
        } catch (Exception e) {
            reply = Reply.error(400, "Bad request: " + e.getMessage());
        }
        byte[] body = JSON.writeValueAsBytes(reply.body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: method, path, query or form parameters, headers and body. */
    static class Call {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;
        final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = exchange.getRequestBody().readAllBytes();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        boolean is(String method, String path) {
            return this.method.equals(method) && this.path.equals(path);
        }

        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonNode json() throws IOException {
            return JSON.readTree(body);
        }

        /** The token of an "Authorization: Bearer <token>" header, or null. */
        String bearer() {
            String authorization = header("Authorization");
            return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        }
    }

    /** An answer: HTTP status and a JSON body. */
    static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(Object body) {
            return new Reply(200, body);
        }

        static Reply error(int status, String message) {
            return new Reply(status, map("message", message));
        }
    }

    /** An ordered JSON object from key, value, key, value… */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String text(JsonNode node, String field) {
        JsonNode value = node == null ? null : node.get(field);
        return value == null || value.isNull() ? "" : value.asText().trim();
    }
}
