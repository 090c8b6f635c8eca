/*
 * Plain stand-in for Airtel Money's collection API (AirtelApi), a billing service that is not
 * rebuilt: token, payment request answered "Success." (a request without payer or amount is
 * declined with a status block and no data), then enquiries that answer TIP (in
 * progress) once and then TS (paid) or TF (failed, with a message). Only the Billing decision makes
 * a payment paid; by default it never is.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class AirtelStub implements StubServer.Stub {
    private static final String ENQUIRY = "/standard/v1/payments/";

    private final Billing billing;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Airtel id → [payer, amount, enquiries so far]. */
    private final Map<String, Object[]> payments = new ConcurrentHashMap<>();

    AirtelStub(Billing billing) {
        this.billing = billing;
    }

    @Override
    public StubServer.Reply handle(StubServer.Call call) throws IOException {
        if (call.is("POST", "/auth/oauth2/token")) {
            JsonNode body = call.json();
            if (StubServer.text(body, "client_id").isEmpty() || !"client_credentials".equals(StubServer.text(body, "grant_type"))) {
                return StubServer.Reply.error(400, "invalid_request");
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return StubServer.Reply.ok(StubServer.map("access_token", token, "expires_in", "180", "token_type", "bearer"));
        }
        boolean pay = call.is("POST", "/merchant/v1/payments/");
        boolean enquiry = call.method.equals("GET") && call.path.startsWith(ENQUIRY);
        if (!pay && !enquiry) return null;
        if (!tokens.contains(call.bearer())) return StubServer.Reply.error(401, "Jeton invalide");
        if (pay) {
            JsonNode body = call.json();
            String payer = StubServer.text(body.path("subscriber"), "msisdn");
            long amount = body.path("transaction").path("amount").asLong();
            if (payer.isEmpty() || amount <= 0) {
                return StubServer.Reply.ok(StubServer.map("status", status("400", "Requête de paiement invalide", false)));
            }
            String id = StubServer.text(body.path("transaction"), "id");
            payments.put(id, new Object[]{payer, amount, 0});
            return StubServer.Reply.ok(StubServer.map(
                    "data", StubServer.map("transaction", StubServer.map("id", id, "status", "Success.")),
                    "status", status("200", "SUCCESS", true)));
        }
        String id = call.path.substring(ENQUIRY.length());
        Object[] payment = payments.get(id);
        if (payment == null) return StubServer.Reply.error(404, "Transaction inconnue");
        int enquiries = (int) payment[2];
        payment[2] = enquiries + 1;
        String state;
        String message;
        if (enquiries == 0) {
            state = "TIP";
            message = "Transaction en cours";
        } else if (billing.paid("AIRTEL", (String) payment[0], (long) payment[1])) {
            state = "TS";
            message = "Paiement effectué";
        } else {
            state = "TF";
            message = "Paiement non effectué par le client";
        }
        return StubServer.Reply.ok(StubServer.map(
                "data", StubServer.map("transaction", StubServer.map("id", id, "status", state, "message", message)),
                "status", status("200", "SUCCESS", true)));
    }

    private static Map<String, Object> status(String code, String message, boolean success) {
        return StubServer.map("code", code, "message", message, "success", success);
    }
}
