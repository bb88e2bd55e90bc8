/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the Identity
 * service's OpenID Connect endpoints that AppAuth calls (discovery, authorize, token, userinfo, end
 * session, revocation). Only the test user that stubs/server-data.json names can sign in; tokens and
 * codes live in the server's state, and ID tokens are unsigned JWTs ("alg": "none").
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.Call;
import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.obj;

final class IdentityEndpoints {

    private static final int TOKEN_SECONDS = 3600;

    private IdentityEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("GET", "/\\.well-known/openid-configuration/?", call -> Reply.json(discovery(call.base)));
        server.route("GET", "/\\.well-known/jwks/?", call -> Reply.json(obj("keys", List.of())));
        server.route("GET", "/connect/authorize", call -> Reply.html(200, loginPage(call.query, null)));
        server.route("POST", "/connect/authorize", call -> authorize(state, call.form()));
        server.route("POST", "/connect/token", call -> token(state, call));
        server.route("GET", "/connect/userinfo", call -> {
            StandInState.User user = state.userFor(call.bearer());
            return user == null ? Reply.error(401, "Not signed in")
                    : Reply.json(obj("sub", String.valueOf(user.id), "name", user.name, "email", user.email));
        });
        server.route("GET", "/connect/endsession", call -> endSession(state, call));
        server.route("POST", "/connect/revocation", call -> {
            String token = call.form().get("token");
            state.accessTokens.remove(token);
            state.refreshTokens.remove(token);
            return Reply.json(new JsonObject());
        });
        server.route("POST", CatalogEndpoints.SVC + "/v2/CreateUser", call -> createUser(state, call.json()));
        server.route("POST", "/api/log/v1/identity/audit", call -> {
            state.eventLogs.add(call.json());
            return Reply.json(new JsonObject());
        });
    }

    private static JsonObject discovery(String base) {
        return obj("issuer", base,
                "authorization_endpoint", base + "/connect/authorize",
                "token_endpoint", base + "/connect/token",
                "userinfo_endpoint", base + "/connect/userinfo",
                "end_session_endpoint", base + "/connect/endsession",
                "revocation_endpoint", base + "/connect/revocation",
                "jwks_uri", base + "/.well-known/jwks",
                "response_types_supported", List.of("code"),
                "subject_types_supported", List.of("public"),
                "id_token_signing_alg_values_supported", List.of("none"),
                "grant_types_supported", List.of("authorization_code", "password", "refresh_token"),
                "code_challenge_methods_supported", List.of("S256", "plain"),
                "scopes_supported", List.of("openid", "profile", "email", "offline_access"));
    }

    /** The sign-in form; the authorization request's parameters travel along as hidden fields. */
    private static String loginPage(Map<String, String> request, String error) {
        StringBuilder hidden = new StringBuilder();
        request.forEach((name, value) -> {
            if (!name.equals("username") && !name.equals("password")) {
                hidden.append("<input type=\"hidden\" name=\"").append(escape(name)).append("\" value=\"")
                        .append(escape(value)).append("\"/>");
            }
        });
        return "<!DOCTYPE html><html><head><title>Sign in</title></head><body><h1>Sign in</h1>"
                + (error == null ? "" : "<p id=\"error\">" + escape(error) + "</p>")
                + "<form method=\"post\" action=\"/connect/authorize\">" + hidden
                + "<input name=\"username\" placeholder=\"E-mail\" value=\"" + escape(request.getOrDefault("login_hint", ""))
                + "\"/><input name=\"password\" type=\"password\"/><button type=\"submit\">Sign in</button></form></body></html>";
    }

    private static Reply authorize(StandInState state, Map<String, String> form) {
        String redirectUri = form.get("redirect_uri");
        if (redirectUri == null || !"code".equals(form.getOrDefault("response_type", "code"))) {
            return Reply.error(400, "Only the code flow with a redirect_uri is supported");
        }
        if (!credentialsMatch(state, form.get("username"), form.get("password"))) {
            return Reply.html(401, loginPage(form, "Wrong e-mail or password"));
        }
        StandInState.AuthCode code = new StandInState.AuthCode();
        code.userId = state.user.id;
        code.clientId = form.get("client_id");
        code.redirectUri = redirectUri;
        code.codeChallenge = "plain".equals(form.get("code_challenge_method")) ? "plain:" + form.get("code_challenge")
                : form.get("code_challenge");
        code.nonce = form.get("nonce");
        String value = state.newToken();
        state.authCodes.put(value, code);
        String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + value
                + (form.containsKey("state") ? "&state=" + URLEncoder.encode(form.get("state"), StandardCharsets.UTF_8) : "");
        return Reply.redirect(location);
    }

    private static Reply token(StandInState state, Call call) throws NoSuchAlgorithmException {
        Map<String, String> form = call.form();
        String grant = form.getOrDefault("grant_type", "");
        String clientId = form.getOrDefault("client_id", basicClientId(call.header("authorization")));
        String nonce = form.get("nonce");
        switch (grant) {
            case "password":
                if (!credentialsMatch(state, form.get("username"), form.get("password"))) {
                    return tokenError("invalid_grant", "Wrong e-mail or password");
                }
                break;
            case "authorization_code": {
                StandInState.AuthCode code = state.authCodes.remove(form.getOrDefault("code", ""));
                if (code == null) {
                    return tokenError("invalid_grant", "Unknown or used authorization code");
                }
                if (code.redirectUri != null && !code.redirectUri.equals(form.get("redirect_uri"))) {
                    return tokenError("invalid_grant", "redirect_uri differs from the authorization request");
                }
                if (code.codeChallenge != null && !challengeMatches(code.codeChallenge, form.get("code_verifier"))) {
                    return tokenError("invalid_grant", "code_verifier does not match the code challenge");
                }
                nonce = code.nonce;
                clientId = clientId == null ? code.clientId : clientId;
                break;
            }
            case "refresh_token":
                if (!state.refreshTokens.containsKey(form.getOrDefault("refresh_token", ""))) {
                    return tokenError("invalid_grant", "Unknown refresh token");
                }
                break;
            default:
                return tokenError("unsupported_grant_type", "Grant type " + grant + " is not supported");
        }
        // The app reads its access token as a JWT (user id, names, roles); the token id keeps each one unique.
        String access = jwt(obj("iss", call.base, "sub", String.valueOf(state.user.id), "client_id", clientId == null ? "" : clientId,
                "name", state.user.name, "alza_login_name", state.user.email, "role", List.of(), "jti", state.newToken(),
                "exp", System.currentTimeMillis() / 1000 + TOKEN_SECONDS));
        state.accessTokens.put(access, state.user.id);
        String refresh = form.getOrDefault("refresh_token", state.newToken());
        state.refreshTokens.put(refresh, state.user.id);
        return Reply.json(obj("access_token", access, "token_type", "Bearer", "expires_in", TOKEN_SECONDS,
                "refresh_token", refresh, "scope", form.getOrDefault("scope", "openid profile offline_access"),
                "id_token", idToken(call.base, state.user, clientId, nonce)));
    }

    private static Reply endSession(StandInState state, Call call) {
        // Signing out ends every session of the user.
        state.accessTokens.values().removeIf(id -> id == state.user.id);
        state.refreshTokens.values().removeIf(id -> id == state.user.id);
        String redirect = call.query.get("post_logout_redirect_uri");
        if (redirect == null) {
            return Reply.html(200, "<html><body><p>Signed out</p></body></html>");
        }
        String stateParam = call.query.get("state");
        return Reply.redirect(stateParam == null ? redirect
                : redirect + (redirect.contains("?") ? "&" : "?") + "state=" + URLEncoder.encode(stateParam, StandardCharsets.UTF_8));
    }

    /**
     * Registration: without a code the server texts one to the phone and asks for it (err 101); with the code
     * it texted, the account is created; another code is refused (err 23). An e-mail in use is refused.
     */
    private static Reply createUser(StandInState state, JsonObject body) {
        String email = body.has("email") ? body.get("email").getAsString().toLowerCase() : "";
        String phone = body.has("phone") ? body.get("phone").getAsString() : "";
        String code = body.has("code") && !body.get("code").isJsonNull() ? body.get("code").getAsString() : null;
        if (email.isEmpty() || phone.isEmpty() || !body.has("pwd")) {
            return Reply.json(obj("err", 1, "msg", "E-mail, phone and password are required"));
        }
        if (email.equalsIgnoreCase(state.user.email) || state.accounts.containsKey(email)) {
            return Reply.json(obj("err", 2, "msg", "An account with this e-mail exists"));
        }
        if (code == null) {
            String sent = String.valueOf(1000 + new java.security.SecureRandom().nextInt(9000));
            state.smsCodes.put(phone, sent);
            state.sms.put(phone, "Your registration code is " + sent);
            return Reply.json(obj("err", 101, "msg", "Enter the code we sent to " + phone));
        }
        if (!code.equals(state.smsCodes.get(phone))) {
            return Reply.json(obj("err", 23, "msg", "The code is not valid"));
        }
        state.smsCodes.remove(phone);
        StandInState.User account = new StandInState.User();
        account.id = (int) state.nextId();
        account.email = email;
        account.password = body.get("pwd").getAsString();
        account.name = email;
        account.phone = phone;
        state.accounts.put(email, account);
        return Reply.json(obj("err", 0, "msg", "Account created"));
    }

    private static boolean credentialsMatch(StandInState state, String username, String password) {
        return username != null && username.equalsIgnoreCase(state.user.email) && state.user.password.equals(password);
    }

    private static boolean challengeMatches(String challenge, String verifier) throws NoSuchAlgorithmException {
        if (verifier == null) {
            return false;
        }
        if (challenge.startsWith("plain:")) {
            return challenge.substring(6).equals(verifier);
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest).equals(challenge);
    }

    private static String basicClientId(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        return decoded.contains(":") ? decoded.substring(0, decoded.indexOf(':')) : decoded;
    }

    private static String idToken(String issuer, StandInState.User user, String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = obj("iss", issuer, "sub", String.valueOf(user.id), "aud", clientId == null ? "" : clientId,
                "iat", now, "exp", now + TOKEN_SECONDS, "name", user.name, "email", user.email);
        if (nonce != null) {
            claims.addProperty("nonce", nonce);
        }
        return jwt(claims);
    }

    /** An unsigned JWT of the claims. */
    private static String jwt(JsonObject claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        return header + "." + encoder.encodeToString(StandInServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static Reply tokenError(String error, String description) {
        return Reply.json(400, obj("error", error, "error_description", description));
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
