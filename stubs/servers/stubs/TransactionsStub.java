/*
 * Stand-in for the transactions server (TransactionApi): stores each paid operation registered with
 * a token of the sign-in stand-in and answers its new internal id.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class TransactionsStub implements StubServer.Stub {
    private final SignInStub signIn;
    private final List<JsonNode> transactions = new CopyOnWriteArrayList<>();

    TransactionsStub(SignInStub signIn) {
        this.signIn = signIn;
    }

    List<JsonNode> registered() {
        return transactions;
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Call call) throws IOException {
        if (!call.is("POST", "/api/v1/transactions")) return null;
        if (!signIn.issued(call.bearer())) return StubServer.Reply.error(401, "Jeton invalide");
        JsonNode body = call.json();
        if (StubServer.text(body, "refContrat").isEmpty()) return StubServer.Reply.error(400, "Référence du contrat manquante");
        if (StubServer.text(body, "numeroPayeur").isEmpty()) return StubServer.Reply.error(400, "Numéro du payeur manquant");
        transactions.add(body);
        return StubServer.Reply.ok(StubServer.map("idInterne", String.format("TRX-%06d", transactions.size())));
    }
}
