/*
 * Stand-in for the cashless server (CashlessApi and KrediteoAirtelApi): cashpoint login, coverage,
 * the cashpoint's credit and its deduction per operation, and the cashpoint's Airtel credit.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CashlessStub implements StubServer.Stub {
    private static final Pattern COVERAGE = Pattern.compile("/api/cashpoints/(\\d+)/coverage");
    private static final Pattern AIRTEL = Pattern.compile("/transaction/creditAirtel/(consume|balance)/([^/]+)");

    private final Map<Integer, JsonNode> cashpoints = new LinkedHashMap<>();
    private final Map<Integer, Integer> credit = new LinkedHashMap<>();
    private final Map<Integer, Integer> airtelCredit = new LinkedHashMap<>();
    private final int operationCost;
    private final AtomicInteger ids = new AtomicInteger(1000);

    CashlessStub(JsonNode data) {
        operationCost = data.get("operationCost").asInt();
        for (JsonNode cashpoint : data.get("cashpoints")) {
            int id = cashpoint.get("id").asInt();
            cashpoints.put(id, cashpoint);
            credit.put(id, cashpoint.get("credit").asInt());
            airtelCredit.put(id, cashpoint.get("airtelCredit").asInt());
        }
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Call call) throws java.io.IOException {
        if (call.is("POST", "/cashpoint/existenceVerifying")) return login(call.param("numero"), call.param("password"));
        if (call.is("GET", "/transaction/credit/credit_left")) return creditLeft(call.param("idCashpoint"));
        if (call.is("POST", "/transaction/credit/credit_decrease")) return decrease(call.json(), "MVOLA");
        if (call.is("POST", "/transaction/credit/credit_decrease/Airtel")) return decrease(call.json(), "AIRTEL");
        if (call.is("POST", "/transaction/creditAirtel/purchase")) return purchase(call.json());
        Matcher coverage = COVERAGE.matcher(call.path);
        if (call.method.equals("GET") && coverage.matches()) return coverage(Integer.parseInt(coverage.group(1)));
        Matcher airtel = AIRTEL.matcher(call.path);
        if (call.method.equals("GET") && airtel.matches()) {
            return airtel.group(1).equals("consume") ? consume(airtel.group(2)) : balance(airtel.group(2));
        }
        return null;
    }

    private StubServer.Reply login(String numero, String password) {
        for (JsonNode cashpoint : cashpoints.values()) {
            if (cashpoint.get("numero").asText().equals(numero)) {
                if (!cashpoint.get("password").asText().equals(password)) {
                    return StubServer.Reply.error(401, "Mot de passe incorrect");
                }
                int id = cashpoint.get("id").asInt();
                return StubServer.Reply.ok(StubServer.map(
                        "id", id,
                        "nom", cashpoint.get("nom").asText(),
                        "numero", numero,
                        "signatureCashpoint", cashpoint.get("signature").asText(),
                        "validation", true,
                        "resteCredit", String.valueOf(credit.get(id))));
            }
        }
        return StubServer.Reply.error(404, "Cashpoint inconnu");
    }

    private StubServer.Reply coverage(int id) {
        JsonNode cashpoint = cashpoints.get(id);
        if (cashpoint == null) return StubServer.Reply.error(404, "Cashpoint inconnu");
        return StubServer.Reply.ok(StubServer.map(
                "cashpointId", id,
                "nom", cashpoint.get("nom").asText(),
                "lieu", cashpoint.get("lieu").asText(),
                "covered", true,
                "zones", cashpoint.get("zones")));
    }

    private StubServer.Reply creditLeft(String idCashpoint) {
        Integer id = parse(idCashpoint);
        if (id == null || !credit.containsKey(id)) return StubServer.Reply.error(404, "Cashpoint inconnu");
        return StubServer.Reply.ok(StubServer.map("idCashpoint", id, "resteCredit", String.valueOf(credit.get(id))));
    }

    /** One operation costs operationCost; the answer's "sortie" is what was taken. */
    private StubServer.Reply decrease(JsonNode body, String operator) {
        Integer id = parse(StubServer.text(body, "id_cashpoint"));
        if (id == null || !credit.containsKey(id)) return StubServer.Reply.error(404, "Cashpoint inconnu");
        if (credit.get(id) < operationCost) return StubServer.Reply.error(402, "Crédit insuffisant");
        credit.put(id, credit.get(id) - operationCost);
        return StubServer.Reply.ok(StubServer.map(
                "id", ids.incrementAndGet(),
                "idCashpoint", id,
                "entree", 0,
                "sortie", operationCost,
                "operateur", operator,
                "dateAchat", StubServer.text(body, "date_request")));
    }

    private StubServer.Reply purchase(JsonNode body) {
        Integer id = parse(StubServer.text(body, "idCashpoint"));
        int amount = body.path("amount").asInt();
        if (id == null || !airtelCredit.containsKey(id)) return StubServer.Reply.error(404, "Cashpoint inconnu");
        if (amount <= 0) return StubServer.Reply.error(400, "Montant invalide");
        int before = airtelCredit.get(id);
        airtelCredit.put(id, before + amount);
        return StubServer.Reply.ok(StubServer.map(
                "transactionId", ids.incrementAndGet(),
                "transactionType", "PURCHASE",
                "createdAt", (int) (System.currentTimeMillis() / 1000),
                "createdBy", cashpoints.get(id).get("nom").asText(),
                "amount", String.valueOf(amount),
                "price", body.path("price").asInt(),
                "reference", StubServer.text(body, "reference"),
                "description", StubServer.text(body, "description"),
                "idCashpoint", id,
                "cashpointName", cashpoints.get(id).get("nom").asText(),
                "balanceBefore", before,
                "balanceAfter", before + amount));
    }

    /** One Airtel operation uses one unit of the cashpoint's Airtel credit. */
    private StubServer.Reply consume(String idCashpoint) {
        Integer id = parse(idCashpoint);
        if (id == null || !airtelCredit.containsKey(id)) return StubServer.Reply.error(404, "Cashpoint inconnu");
        int before = airtelCredit.get(id);
        if (before < 1) return StubServer.Reply.error(402, "Crédit Airtel épuisé");
        airtelCredit.put(id, before - 1);
        return StubServer.Reply.ok(StubServer.map("idCashpoint", id, "balanceBefore", before, "balanceAfter", before - 1));
    }

    private StubServer.Reply balance(String idCashpoint) {
        Integer id = parse(idCashpoint);
        if (id == null || !airtelCredit.containsKey(id)) return StubServer.Reply.error(404, "Cashpoint inconnu");
        return StubServer.Reply.ok(StubServer.map(
                "idCashpoint", id,
                "cashpointName", cashpoints.get(id).get("nom").asText(),
                "signature", cashpoints.get(id).get("signature").asText(),
                "currentBalance", String.valueOf(airtelCredit.get(id)),
                "lastUpdated", java.time.LocalDateTime.now().withNano(0).toString()));
    }

    private static Integer parse(String id) {
        try {
            return Integer.valueOf(id.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
