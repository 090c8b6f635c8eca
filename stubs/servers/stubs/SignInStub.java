/*
 * Plain stand-in for the sign-in service (Keycloak, AuthApi): issues an access token on the token
 * path to a client that names itself. It is not a sign-in service; it only remembers the tokens it
 * issued, which the transactions stub accepts.
 */
package stubs;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class SignInStub implements StubServer.Stub {
    private final Set<String> issued = ConcurrentHashMap.newKeySet();

    @Override
    public StubServer.Reply handle(StubServer.Call call) {
        if (!call.is("POST", "/realms/EQIMA-Solution/protocol/openid-connect/token")) return null;
        if (call.param("grant_type") == null || call.param("client_id") == null) {
            return StubServer.Reply.error(400, "invalid_request");
        }
        String token = UUID.randomUUID().toString();
        issued.add(token);
        return StubServer.Reply.ok(StubServer.map("access_token", token, "expires_in", 300, "token_type", "Bearer"));
    }

    boolean issued(String token) {
        return token != null && issued.contains(token);
    }
}
