/*
 * Plain stand-in for MVola's merchant payment API (MvolaApi), a billing service that is not
 * rebuilt: token, payment request, then status polling that answers "pending" once and then a
 * final status. The payment completes only when the Billing decision says paid; by default it
 * never does, and the final status is "failed".
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class MvolaStub implements StubServer.Stub {
    private static final String STATUS = "/mvola/mm/transactions/type/merchantpay/1.0.0/status/";

    private final Billing billing;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** serverCorrelationId → [payer, amount, polls so far]. */
    private final Map<String, Object[]> payments = new ConcurrentHashMap<>();

    MvolaStub(Billing billing) {
        this.billing = billing;
    }

    @Override
    public StubServer.Reply handle(StubServer.Call call) throws IOException {
        if (call.is("POST", "/token")) {
            String authorization = call.header("Authorization");
            // Any Authorization header that starts with "Basic " gets a token, because the stub
            // never checks the client id and secret it carries; MVola's token service issues
            // tokens only to clients whose credentials it recognises.
            if (authorization == null || !authorization.startsWith("Basic ")) return StubServer.Reply.error(401, "invalid_client");
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return StubServer.Reply.ok(StubServer.map("access_token", token, "scope", call.param("scope"),
                    "token_type", "Bearer", "expires_in", 3600));
        }
        boolean pay = call.is("POST", "/mvola/mm/transactions/type/merchantpay/1.0.0/");
        boolean status = call.method.equals("GET") && call.path.startsWith(STATUS);
        if (!pay && !status) return null;
        if (!tokens.contains(call.bearer())) return StubServer.Reply.error(401, "Jeton invalide");
        if (pay) {
            JsonNode body = call.json();
            String payer = StubServer.text(body.path("creditParty").path(0), "value");
            long amount = body.path("amount").asLong();
            if (payer.isEmpty() || amount <= 0) return StubServer.Reply.error(400, "Requête de paiement invalide");
            String id = UUID.randomUUID().toString();
            payments.put(id, new Object[]{payer, amount, 0});
            return new StubServer.Reply(202, StubServer.map("status", "pending", "serverCorrelationId", id,
                    "notificationMethod", "polling"));
        }
        String id = call.path.substring(STATUS.length());
        Object[] payment = payments.get(id);
        if (payment == null) return StubServer.Reply.error(404, "Transaction inconnue");
        int polls = (int) payment[2];
        payment[2] = polls + 1;
        String state = polls == 0 ? "pending"
                : billing.paid("MVOLA", (String) payment[0], (long) payment[1]) ? "completed" : "failed";
        return StubServer.Reply.ok(StubServer.map("status", state, "serverCorrelationId", id,
                "notificationMethod", "polling",
                "objectReference", "completed".equals(state) ? "MP" + id.substring(0, 8).toUpperCase() : null));
    }
}
