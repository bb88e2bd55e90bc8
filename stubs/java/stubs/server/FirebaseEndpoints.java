/*
 * Stand-in for Firebase's backend (part of the local test server in stubs.server): the installations service
 * that gives the app's Firebase installation its id and auth token, and the Remote Config service whose fetch
 * answers the template a test has published (StandInServer.setRemoteConfig); there is none until then. The
 * Firebase libraries name Google's hosts; under the tests their calls come here (start/FirebaseHosts.kt).
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.obj;

final class FirebaseEndpoints {

    /** How long an installation's auth token is good for, as the service answers it. */
    private static final String TOKEN_LIFETIME = "604800s";

    /*
     * Firebase's backend outlives a test's server, as the device's Firebase installation outlives the app's process
     * (the tests share one JVM, and the installation lives in it): each installation id's refresh token, and the auth
     * tokens issued (token to installation id), are kept for the JVM.
     */
    private static final Map<String, String> INSTALLATIONS = new HashMap<>();
    private static final Map<String, String> AUTH_TOKENS = new HashMap<>();

    private FirebaseEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("POST", "/v1/projects/([^/]+)/installations", call -> {
            String fid = call.json().has("fid") ? call.json().get("fid").getAsString() : UUID.randomUUID().toString();
            String refreshToken = UUID.randomUUID().toString();
            synchronized (INSTALLATIONS) {
                INSTALLATIONS.put(fid, refreshToken);
            }
            return Reply.json(obj("name", "projects/" + call.group(1) + "/installations/" + fid, "fid", fid,
                    "refreshToken", refreshToken, "authToken", token(fid)));
        });
        server.route("POST", "/v1/projects/([^/]+)/installations/([^/]+)/authTokens:generate", call -> {
            String fid = call.group(2);
            String authorization = String.valueOf(call.header("authorization"));
            synchronized (INSTALLATIONS) {
                if (!authorization.equals("FIS_v2 " + INSTALLATIONS.get(fid))) {
                    return Reply.error(401, "Unknown installation or refresh token");
                }
            }
            return Reply.json(token(fid));
        });
        server.route("POST", "/v1/projects/([^/]+)/namespaces/([^/]+):fetch", call -> {
            JsonObject entries = new JsonObject();
            synchronized (INSTALLATIONS) {
                String installation = AUTH_TOKENS.get(String.valueOf(call.header("x-goog-firebase-installations-auth")));
                if (installation == null || !installation.equals(call.json().get("appInstanceId").getAsString())) {
                    return Reply.error(401, "The installation's auth token is not valid");
                }
            }
            synchronized (state) {
                state.remoteConfig.forEach(entries::addProperty);
            }
            return Reply.json(obj("entries", entries, "state", entries.size() == 0 ? "NO_TEMPLATE" : "UPDATE"));
        });
    }

    private static JsonObject token(String fid) {
        String token = UUID.randomUUID().toString();
        synchronized (INSTALLATIONS) {
            AUTH_TOKENS.put(token, fid);
        }
        return obj("token", token, "expiresIn", TOKEN_LIFETIME);
    }
}
