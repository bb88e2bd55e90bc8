/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the Identity
 * service's OpenID Connect endpoints that AppAuth calls (discovery, authorize, token, userinfo, end
 * session, revocation). Only the test user that stubs/server-data.json names can sign in, through the clients
 * (id and secret) it names; tokens and codes live in the server's state, and tokens are JWTs signed (RS256) with a
 * key made at start, whose public part the jwks address answers. Also the second factor that
 * a call demands while a test has set it (StandInServer.demandTwoFactor): the code is texted to the user's phone
 * and, checked, gives new tokens; and the captcha that a call demands while a test has set it
 * (StandInServer.demandCaptcha): an image of random digits drawn here, the typed digits checked. And the debug
 * menu's admin login, which signs in as the account a login names.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static stubs.server.StandInServer.Call;
import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.obj;

/**
 * Every token this server issues names the one user in state.user, whichever refresh token or code
 * was used to get it, whereas an OpenID Connect provider issues tokens for the user that the grant
 * belongs to.
 */
final class IdentityEndpoints {

    private static final int TOKEN_SECONDS = 3600;
    private static final String KEY_ID = "stand-in";

    private IdentityEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("GET", "/\\.well-known/openid-configuration/?", call -> Reply.json(discovery(call.base)));
        server.route("GET", "/\\.well-known/jwks/?", call -> {
            java.security.interfaces.RSAPublicKey key = (java.security.interfaces.RSAPublicKey) state.signingKey.getPublic();
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            return Reply.json(obj("keys", List.of(obj("kty", "RSA", "use", "sig", "alg", "RS256", "kid", KEY_ID,
                    "n", encoder.encodeToString(unsigned(key.getModulus())), "e", encoder.encodeToString(unsigned(key.getPublicExponent()))))));
        });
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
            // The token is revoked without authenticating the client, whereas OAuth 2.0 token
            // revocation requires a confidential client to send its credentials with the request.
            state.accessTokens.remove(token);
            state.refreshTokens.remove(token);
            return Reply.json(new JsonObject());
        });
        server.route("POST", "/api/identity/v1/twoFactor/init", call -> LibraryEndpoints.signedIn(state, call, () -> {
            StandInState.User user = state.userFor(call.bearer());
            state.twoFactorCode = String.valueOf(1000 + new java.security.SecureRandom().nextInt(9000));
            state.sms.put(user.phone, "Your verification code is " + state.twoFactorCode);
            JsonObject code = obj("itemType", "integer", "name", "code", "label", "Code", "isRequired", true);
            return Reply.json(obj("codeLength", state.twoFactorCode.length(), "form", obj("title", "Enter the code we sent to " + user.phone,
                    "meta", obj("href", call.base + "/api/identity/v1/twoFactor/verify", "method", "POST"), "value", List.of(code))));
        }));
        server.route("POST", "/api/identity/v1/twoFactor/verify", call -> LibraryEndpoints.signedIn(state, call, () -> {
            JsonObject body = call.json();
            if (state.twoFactorCode == null || !body.has("code") || !state.twoFactorCode.equals(body.get("code").getAsString())) {
                return Reply.error(400, "The code is not valid");
            }
            state.twoFactorCode = null;
            state.twoFactorDemanded = false;
            return Reply.json(newTokens(state, call));
        }));
        // The debug menu's admin login: signs in as the account that the login names, without its password.
        server.route("POST", "/api/identity/v1/login/LoginUserAdmin", call -> {
            JsonObject body = call.json();
            if (!body.has("login") || !state.user.email.equalsIgnoreCase(body.get("login").getAsString().trim())) {
                return Reply.error(404, "No user with that login");
            }
            JsonObject tokens = newTokens(state, call);
            tokens.addProperty("tokenType", "Bearer");
            return Reply.json(tokens);
        });
        server.route("GET", "/captcha/api/v1/navigation", call -> Reply.json(obj(
                "alzaCaptcha", obj("appLink", "alzaCaptcha", "enabled", true,
                        "form", obj("meta", obj("href", call.base + "/captcha/api/v1/alzaCaptcha", "method", "POST"))),
                "androidReCaptcha", obj("appLink", "androidReCaptcha", "enabled", false,
                        "form", obj("meta", obj("href", call.base + "/captcha/api/v1/reCaptcha", "method", "POST"))),
                "self", obj("href", call.base + "/captcha/api/v1/navigation"))));
        server.route("POST", "/captcha/api/v1/alzaCaptcha", call -> {
            state.captchaText = String.valueOf(10000 + new java.security.SecureRandom().nextInt(90000));
            return Reply.json(obj("challengeImg", Base64.getEncoder().encodeToString(captchaImage(state.captchaText)),
                    "validateCode", obj("href", call.base + "/captcha/api/v1/alzaCaptcha/validate", "method", "POST")));
        });
        server.route("POST", "/captcha/api/v1/alzaCaptcha/validate", call -> {
            JsonObject body = call.json();
            if (state.captchaText == null || !body.has("solution") || !state.captchaText.equals(body.get("solution").getAsString().trim())) {
                return Reply.error(400, "The text does not match the picture");
            }
            state.captchaText = null;
            state.captchaDemanded = false;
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
                "id_token_signing_alg_values_supported", List.of("RS256"),
                "token_endpoint_auth_methods_supported", List.of("client_secret_basic", "client_secret_post"),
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
        // A request with no response_type is treated as the code flow, whereas OAuth 2.0 answers a
        // missing response_type with invalid_request; client_id and redirect_uri are also not
        // checked against the registered clients before the redirect, which OAuth 2.0 requires.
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

    private static Reply token(StandInState state, Call call) throws Exception {
        Map<String, String> form = call.form();
        String grant = form.getOrDefault("grant_type", "");
        // The client authenticates with its id and secret: HTTP Basic (each part form-encoded) or the form's fields.
        String[] basic = basicCredentials(call.header("authorization"));
        String clientId = basic != null ? basic[0] : form.get("client_id");
        String secret = basic != null ? basic[1] : form.get("client_secret");
        if (clientId == null || secret == null || !secret.equals(state.clients.get(clientId))) {
            return Reply.json(401, obj("error", "invalid_client", "error_description", "Unknown client or wrong client secret"));
        }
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
                if (!clientId.equals(code.clientId)) {
                    return tokenError("invalid_grant", "The code was issued to another client");
                }
                nonce = code.nonce;
                break;
            }
            case "refresh_token":
                // Any known refresh token is accepted from any client, because refreshTokens
                // stores only a user id and not the client, whereas OAuth 2.0 refuses a refresh
                // token that was issued to another client.
                if (!state.refreshTokens.containsKey(form.getOrDefault("refresh_token", ""))) {
                    return tokenError("invalid_grant", "Unknown refresh token");
                }
                break;
            default:
                return tokenError("unsupported_grant_type", "Grant type " + grant + " is not supported");
        }
        String access = accessToken(state, call, clientId);
        String refresh = form.getOrDefault("refresh_token", state.newToken());
        state.refreshTokens.put(refresh, state.user.id);
        return Reply.json(obj("access_token", access, "token_type", "Bearer", "expires_in", TOKEN_SECONDS,
                "refresh_token", refresh, "scope", form.getOrDefault("scope", "openid profile offline_access"),
                "id_token", idToken(state, call.base, clientId, nonce)));
    }

    /** A new access and refresh token for the signed-in user, as the identity API's own calls give them. */
    private static JsonObject newTokens(StandInState state, Call call) {
        String refresh = state.newToken();
        state.refreshTokens.put(refresh, state.user.id);
        return obj("accessToken", accessToken(state, call, ""), "refreshToken", refresh);
    }

    private static String accessToken(StandInState state, Call call, String clientId) {
        // The app reads its access token as a JWT (user id, names, roles); the token id keeps each one unique.
        String access = jwt(state, obj("iss", call.base, "sub", String.valueOf(state.user.id), "client_id", clientId == null ? "" : clientId,
                "name", state.user.name, "alza_login_name", state.user.email, "role", List.of(), "jti", state.newToken(),
                "exp", System.currentTimeMillis() / 1000 + TOKEN_SECONDS));
        state.accessTokens.put(access, state.user.id);
        return access;
    }

    /** A call refused until the user gives the second factor: 401 with the identity error code and the form that starts it. */
    static Reply twoFactorDemand(Call call) {
        return Reply.json(401, obj("errorCode", "identityTwoFactorAuthentication", "title", "Verify it's you",
                "message", "Confirm this order with a code we text to your phone.",
                "form", obj("title", "Two-step verification", "meta", obj("href", call.base + "/api/identity/v1/twoFactor/init", "method", "POST"),
                        "value", List.of())));
    }

    /** The digits as a PNG: seven-segment figures over a grey noise of short bars. */
    private static byte[] captchaImage(String digits) throws java.io.IOException {
        // Segments a to g of each figure, as x, y, width, height inside its 40 x 60 cell.
        int[][] segments = {{8, 4, 24, 4}, {32, 8, 4, 22}, {32, 32, 4, 22}, {8, 54, 24, 4}, {4, 32, 4, 22}, {4, 8, 4, 22}, {8, 29, 24, 4}};
        int[] figures = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(40 * digits.length() + 8, 66, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        Random random = new Random();
        graphics.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 40; i++) {
            graphics.fillRect(random.nextInt(image.getWidth()), random.nextInt(image.getHeight()), 2 + random.nextInt(8), 2);
        }
        graphics.setColor(Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            int figure = figures[digits.charAt(i) - '0'];
            for (int segment = 0; segment < 7; segment++) {
                if ((figure & (1 << segment)) != 0) {
                    int[] box = segments[segment];
                    graphics.fillRect(4 + 40 * i + box[0], 2 + box[1], box[2], box[3]);
                }
            }
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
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

    /** The client id and secret of an HTTP Basic authorization (RFC 6749 2.3.1: each form-encoded), or null. */
    private static String[] basicCredentials(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[] {URLDecoder.decode(decoded.substring(0, colon), StandardCharsets.UTF_8),
                URLDecoder.decode(decoded.substring(colon + 1), StandardCharsets.UTF_8)};
    }

    private static String idToken(StandInState state, String issuer, String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = obj("iss", issuer, "sub", String.valueOf(state.user.id), "aud", clientId,
                "iat", now, "exp", now + TOKEN_SECONDS, "name", state.user.name, "email", state.user.email);
        if (nonce != null) {
            claims.addProperty("nonce", nonce);
        }
        return jwt(state, claims);
    }

    /** A JWT of the claims, signed (RS256) with the server's key. */
    private static String jwt(StandInState state, JsonObject claims) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString(StandInServer.GSON.toJson(obj("alg", "RS256", "typ", "JWT", "kid", KEY_ID)).getBytes(StandardCharsets.UTF_8));
        String content = header + "." + encoder.encodeToString(StandInServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            java.security.Signature signature = java.security.Signature.getInstance("SHA256withRSA");
            signature.initSign(state.signingKey.getPrivate());
            signature.update(content.getBytes(StandardCharsets.US_ASCII));
            return content + "." + encoder.encodeToString(signature.sign());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JWK number: big-endian bytes without the sign byte. */
    private static byte[] unsigned(java.math.BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static Reply tokenError(String error, String description) {
        return Reply.json(400, obj("error", error, "error_description", description));
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
