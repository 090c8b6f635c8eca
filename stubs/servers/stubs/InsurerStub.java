/*
 * Stand-in for the insurer's server (AssuranceAroApi): API sign-in, contract lookup, car renewal
 * pricing and its confirmation, Voyazera travel subscriptions and clients' emails. Contracts come
 * from stubs/data/stub-data.json.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class InsurerStub implements StubServer.Stub {
    /** Madagascar's offset, in which the insurer gives its dates. */
    private static final ZoneOffset OFFSET = ZoneOffset.ofHours(3);
    static final int VOYAZERA_PREMIUM = 3000;

    private final JsonNode data;
    private final Set<String> tokens = new HashSet<>();
    private final Map<Integer, Map<String, Object>> pricings = new HashMap<>();
    private final Map<Long, JsonNode> subscriptions = new LinkedHashMap<>();
    /** Renewal confirmation requests, as the app sent them. */
    final List<JsonNode> confirmationRequests = new CopyOnWriteArrayList<>();
    private final Map<String, String> emails = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(500);

    InsurerStub(JsonNode data) {
        this.data = data;
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Call call) throws IOException {
        if (call.is("POST", "/api/auth/login/")) return login(call);
        if (call.is("GET", "/api/v1/contract/information/")) return contract(call);
        if (call.is("POST", "/api/v1/client/")) return registerEmail(call.json());
        if (call.is("GET", "/api/v1/client/email/")) return email(call.param("q"));
        boolean pricing = call.is("POST", "/api/v1/pricing/auto");
        boolean confirmation = call.is("POST", "/api/v1/pricing/auto/confirmation");
        boolean subscription = call.is("POST", "/api/v1/microinsurance/voazera/subscription");
        if (!pricing && !confirmation && !subscription) return null;
        if (!tokens.contains(call.bearer())) return StubServer.Reply.error(401, "Jeton invalide");
        if (pricing) return price(call.json());
        if (confirmation) return confirm(call.json());
        return subscribe(call.json());
    }

    private StubServer.Reply login(StubServer.Call call) {
        JsonNode client = data.get("insurerClient");
        if (!client.get("username").asText().equals(call.param("username"))
                || !client.get("password").asText().equals(call.param("password"))) {
            return StubServer.Reply.error(401, "Client inconnu");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return StubServer.Reply.ok(StubServer.map("data", token));
    }

    private JsonNode findContract(String field, String value) {
        for (JsonNode contract : data.get("contracts")) {
            if (value != null && contract.get(field).asText().equalsIgnoreCase(value.trim())) return contract;
        }
        return null;
    }

    private StubServer.Reply contract(StubServer.Call call) {
        String policyNumber = call.param("policyNumber");
        JsonNode contract = policyNumber != null ? findContract("policyNumber", policyNumber)
                : findContract("licensePlate", call.param("licensePlate"));
        if (contract == null) return StubServer.Reply.error(404, "Contrat introuvable");
        return StubServer.Reply.ok(StubServer.map("data", StubServer.map(
                "policyNumber", contract.get("policyNumber").asText(),
                "subscriber", contract.get("subscriber").asText(),
                "licensePlate", contract.get("licensePlate").asText(),
                "startDate", contract.get("startDate").asText(),
                "endDate", contract.get("endDate").asText())));
    }

    /**
     * The renewal starts on the given date, or at the current contract's end, lasts as long as the
     * current contract and costs the annual premium in proportion of its days (TTC, VAT 20 %).
     */
    private StubServer.Reply price(JsonNode body) {
        JsonNode contract = findContract("policyNumber", StubServer.text(body, "policyNumber"));
        if (contract == null) return StubServer.Reply.error(404, "Contrat introuvable");
        LocalDate currentStart = LocalDate.parse(contract.get("startDate").asText());
        LocalDate currentEnd = LocalDate.parse(contract.get("endDate").asText());
        String requested = StubServer.text(body, "startDate");
        LocalDate start;
        try {
            start = requested.isEmpty() ? currentEnd : LocalDate.parse(requested);
        } catch (DateTimeParseException e) {
            return StubServer.Reply.error(400, "Date de début invalide");
        }
        LocalDate end = start.plus(Period.between(currentStart, currentEnd));
        long days = ChronoUnit.DAYS.between(start, end);
        double ttc = Math.round(contract.get("annualPremium").asDouble() * days / 365.0);
        double net = Math.round(ttc / 1.2 * 100) / 100.0;
        int id = ids.incrementAndGet();
        Map<String, Object> pricing = StubServer.map(
                "id", id,
                "policyNumber", contract.get("policyNumber").asText(),
                "startDate", start.atStartOfDay().atOffset(OFFSET).toString(),
                "endDate", end.atStartOfDay().atOffset(OFFSET).toString(),
                "netPremium", net,
                "TTC", ttc,
                "TVA", Math.round((ttc - net) * 100) / 100.0,
                "subscriber", StubServer.map(
                        "name", contract.get("subscriber").asText(),
                        "address", contract.get("address").asText()),
                "riskObjects", new Object[]{StubServer.map(
                        "licensePlate", contract.get("licensePlate").asText(),
                        "brand", contract.get("brand").asText())});
        pricings.put(id, pricing);
        return StubServer.Reply.ok(StubServer.map("code", "200", "status", "success", "data", pricing));
    }

    private StubServer.Reply confirm(JsonNode body) {
        confirmationRequests.add(body);
        int id = body.path("id").asInt();
        if (!pricings.containsKey(id)) return StubServer.Reply.error(404, "Tarification inconnue");
        return StubServer.Reply.ok(StubServer.map("data", StubServer.map(
                "certificateNumber", String.format("CERT-%06d", id),
                "receiptNumber", String.format("REC-%06d", id))));
    }

    /**
     * Checks the subscriber, one risk line with its insured and beneficiary, the trip and a start
     * date that is not already past, then stores the subscription.
     */
    private StubServer.Reply subscribe(JsonNode body) {
        JsonNode subscriber = body.get("subscriber");
        JsonNode line = body.path("riskLines").path(0);
        if (StubServer.text(subscriber, "name").isEmpty()) return StubServer.Reply.error(400, "Souscripteur manquant");
        if (StubServer.text(line.get("insured"), "name").isEmpty()) return StubServer.Reply.error(400, "Assuré manquant");
        if (StubServer.text(line.get("beneficiary"), "name").isEmpty()) return StubServer.Reply.error(400, "Bénéficiaire manquant");
        if (StubServer.text(body, "departure").isEmpty() || StubServer.text(body, "destination").isEmpty()) {
            return StubServer.Reply.error(400, "Trajet manquant");
        }
        String startText = StubServer.text(body, "startDate");
        LocalDate start;
        try {
            start = LocalDate.parse(startText.length() > 10 ? startText.substring(0, 10) : startText);
        } catch (DateTimeParseException e) {
            return StubServer.Reply.error(400, "Date de départ invalide");
        }
        if (start.isBefore(LocalDate.now(OFFSET))) return StubServer.Reply.error(400, "Date de départ déjà passée");
        long id = ids.incrementAndGet();
        subscriptions.put(id, body);
        return StubServer.Reply.ok(StubServer.map(
                "id", id,
                "numeroPolice", String.format("VOY-%06d", id),
                "codeProduit", "VOYAZERA",
                "souscripteur", StubServer.map(
                        "id", id,
                        "nom", StubServer.text(subscriber, "name"),
                        "numeroCompte", String.format("CPT-%06d", id),
                        "telephone", StubServer.text(subscriber, "phoneNumber")),
                "dateSouscription", LocalDateTime.now(OFFSET).withNano(0).toString(),
                "dateEffet", start.toString(),
                "depart", StubServer.text(body, "departure"),
                "destination", StubServer.text(body, "destination"),
                "formuleVoyazera", "VOYAZERA",
                "primeTTC", (double) VOYAZERA_PREMIUM));
    }

    /** The subscriptions taken so far, in order, as the app sent them. */
    synchronized List<JsonNode> subscriptions() {
        return new ArrayList<>(subscriptions.values());
    }

    private StubServer.Reply registerEmail(JsonNode body) {
        String phone = StubServer.text(body, "phoneNumber");
        String email = StubServer.text(body, "emailAddress");
        if (phone.isEmpty() || !email.contains("@")) return StubServer.Reply.error(400, "Email ou téléphone invalide");
        emails.put(phone, email);
        return new StubServer.Reply(201, StubServer.map("phoneNumber", phone, "emailAddress", email));
    }

    private StubServer.Reply email(String phone) {
        String email = phone == null ? null : emails.get(phone.trim());
        if (email == null) return StubServer.Reply.error(404, "Client inconnu");
        return StubServer.Reply.ok(StubServer.map("phoneNumber", phone.trim(), "emailAddress", email));
    }
}
