/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the signed-in user's
 * saved payment cards (PaymentCardsKtorService): the list with its new-card action, renaming a card by
 * the JSON patch the app sends, and deleting a card. The new-card action carries the card form
 * (NewPaymentCardMergeRepository): the public key of an RSA key pair made once per run, in Adyen's
 * client-side encryption form ("exponent|modulus" in hex); the form sent back holds each card field
 * encrypted ("adyenan0_1_1$" RSA-encrypted AES key "$" 12-byte nonce and AES-CCM cipher text), which
 * is decrypted with the private key and, when the card is to be remembered, saved; a saved card's
 * security code, asked for to complete a payment, comes back encrypted the same way. The card numbered
 * THREE_D_SECURE_CARD stands for one its bank enrols in 3-D Secure 2: instead of being saved, it is
 * answered with the shopper's identification (adyenIdentifyShopper) and its device fingerprint token; the
 * device's fingerprint of that transaction is answered with the challenge (adyenChallengeShopper) and its
 * token, and the challenge's result, authenticated for that transaction and its access control server's,
 * saves the card.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import static stubs.server.LibraryEndpoints.signedIn;
import static stubs.server.StandInServer.Call;
import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.obj;

final class CardEndpoints {

    private static final String CARDS = "/api/users/v1/paymentCards";
    private static final String THREE_D_SECURE_CARD = "4917610000000000";
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static KeyPair keys;

    private CardEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        // The 3-D Secure cards waiting for their identification, by their 3DS server transaction.
        Map<String, JsonObject> identifying = new ConcurrentHashMap<>();
        server.route("GET", CARDS, call -> signedIn(state, call, () -> {
            List<JsonObject> cards = new ArrayList<>();
            state.paymentCards.values().forEach(card -> cards.add(card(call, card)));
            return Reply.json(obj("cards", cards,
                    "newCard", obj("appLink", "adyenNewCard", "name", "New card", "form", newCardForm(call)),
                    "self", obj("href", call.base + call.path)));
        }));
        server.route("POST", CARDS, call -> signedIn(state, call, () -> {
            JsonObject sent = call.json();
            String number;
            String month;
            String year;
            try {
                number = decrypt(sent, "encryptedCardNumber", "number").replaceAll("\\s", "");
                month = decrypt(sent, "encryptedExpiryMonth", "expiryMonth");
                year = decrypt(sent, "encryptedExpiryYear", "expiryYear");
                decrypt(sent, "encryptedSecurityCode", "cvc");
            } catch (Exception e) {
                return Reply.error(400, "The card's data cannot be read");
            }
            if (!number.matches("\\d{12,19}") || !month.matches("\\d{1,2}") || !year.matches("\\d{4}")) {
                return Reply.error(400, "The card's number or expiry date is not valid");
            }
            if (!sent.has("rememberPaymentMethod") || sent.getAsJsonArray("rememberPaymentMethod").isEmpty()) {
                return Reply.error(400, "There is no payment to pay with this card");
            }
            if (number.equals(THREE_D_SECURE_CARD)) {
                // The fingerprint token: the 3DS server's transaction, without a method page to open first.
                String transaction = state.newToken();
                identifying.put(transaction, obj("number", number, "month", month, "year", year));
                return Reply.json(obj("appLink", "adyenIdentifyShopper", "form", threeDS2Form(call, "/identifyShopper", "fingerprint",
                        encode(obj("threeDSServerTransID", transaction, "threeDSMethodUrl", "")))));
            }
            return save(state, call, number, month, year);
        }));
        // The device's fingerprint for a card's 3DS server transaction: the card's bank challenges the shopper.
        server.route("POST", CARDS + "/identifyShopper", call -> signedIn(state, call, () -> {
            JsonObject fingerprint = decode(call.json(), "threeds2.fingerprintResult");
            JsonObject card = fingerprint == null || !fingerprint.has("sdkTransID") ? null : identifying.get(fingerprint.get("threeDSServerTransID").getAsString());
            if (card == null) {
                return Reply.error(400, "The device's fingerprint answers no card's identification");
            }
            String acs = state.newToken();
            card.addProperty("acsTransID", acs);
            return Reply.json(obj("appLink", "adyenChallengeShopper", "form", threeDS2Form(call, "/challengeShopper", "challenge",
                    encode(obj("threeDSServerTransID", fingerprint.get("threeDSServerTransID").getAsString(), "acsTransID", acs, "messageVersion", "2.1.0")))));
        }));
        // The challenge's result: authenticated (transStatus Y) for the card's transactions, the card is saved.
        server.route("POST", CARDS + "/challengeShopper", call -> signedIn(state, call, () -> {
            JsonObject result = decode(call.json(), "threeds2.challengeResult");
            JsonObject card = result == null ? null : identifying.get(result.get("threeDSServerTransID").getAsString());
            if (card == null || !card.has("acsTransID") || !card.get("acsTransID").equals(result.get("acsTransID"))
                    || !result.has("transStatus") || !result.get("transStatus").getAsString().equals("Y")) {
                return Reply.error(400, "The card's 3-D Secure authentication failed");
            }
            identifying.remove(result.get("threeDSServerTransID").getAsString());
            return save(state, call, card.get("number").getAsString(), card.get("month").getAsString(), card.get("year").getAsString());
        }));
        // A saved card's payment of an order completed with its security code (the adyenComplementedPayment form): the code, of
        // the card the form names, comes encrypted as a new card's fields do. The payment of the order the form names goes
        // through only once a test has set the order paid (else 402, as the recurring payment's charge); then the app shows
        // the message and opens the cards list.
        server.route("POST", "/api/orders/v1/securityCode", call -> signedIn(state, call, () -> {
            JsonObject sent = call.json();
            StandInState.Order order = sent.has("orderNumber") ? state.orders.get(sent.get("orderNumber").getAsString()) : null;
            if (order == null) {
                return Reply.error(400, "No order " + sent.get("orderNumber"));
            }
            String cvc;
            try {
                cvc = decrypt(sent, "cvc", "cvc");
            } catch (Exception e) {
                return Reply.error(400, "The security code cannot be read");
            }
            String mask = sent.has("cardMask") ? sent.get("cardMask").getAsString() : "";
            JsonObject card = state.paymentCards.values().stream().filter(c -> c.get("pan").getAsString().equals(mask)).findFirst().orElse(null);
            if (card == null) {
                return Reply.error(400, "No saved card " + mask);
            }
            if (!cvc.matches("\\d{3,4}")) {
                return Reply.error(400, "The security code is not valid");
            }
            state.securityCodes.add(cvc);
            if (!order.paid) {
                return Reply.error(402, "The card payment of order " + order.number + " did not go through");
            }
            // The code once accepted, the card's next payments go by the recurring payment, without it.
            card.addProperty("securityCodeRequired", false);
            return Reply.json(obj("appLink", "userPaymentCards", "form", obj("value",
                    List.of(obj("itemType", "string", "name", "Message", "value", "The payment was accepted")),
                    "meta", obj("href", call.base + CARDS, "method", "GET"))));
        }));
        // A card's name is the one field the user may change: each operation of the patch sets it.
        server.route("PATCH", CARDS + "/(\\d+)", call -> signedIn(state, call, () -> {
            JsonObject card = state.paymentCards.get(call.intGroup(1));
            if (card == null) {
                return Reply.error(404, "No payment card " + call.group(1));
            }
            String name = null;
            for (JsonElement e : StandInServer.GSON.fromJson(call.text(), com.google.gson.JsonArray.class)) {
                JsonObject op = e.getAsJsonObject();
                if (!op.get("path").getAsString().equals("/name") || op.get("op").getAsString().equals("remove")) {
                    return Reply.error(400, "Only a payment card's name can be changed");
                }
                name = op.get("value").getAsString().trim();
            }
            if (name == null || name.isEmpty()) {
                return Reply.error(400, "A payment card needs a name");
            }
            card.addProperty("name", name);
            return Reply.json(card(call, card));
        }));
        server.route("DELETE", CARDS + "/(\\d+)", call -> signedIn(state, call, () ->
                state.paymentCards.remove(call.intGroup(1)) == null ? Reply.error(404, "No payment card " + call.group(1))
                        : new Reply(204, "application/json", new byte[0])));
    }

    /** Saves a card; the app shows the message and opens the cards list again. */
    private static Reply save(StandInState state, Call call, String number, String month, String year) {
        String type = number.startsWith("4") ? "visa" : number.startsWith("5") ? "mc" : "card";
        String last = number.substring(number.length() - 4);
        int id = (int) (1000 + state.nextId());
        state.paymentCards.put(id, obj("id", id, "name", (type.equals("visa") ? "Visa" : type.equals("mc") ? "Mastercard" : "Card") + " " + last,
                "cardType", type, "pan", number.substring(0, 6) + "*".repeat(number.length() - 10) + last,
                "expireDate", String.format("%02d/%s", Integer.parseInt(month), year.substring(2)), "isCommercial", false));
        return Reply.json(obj("appLink", "userPaymentCards", "form", obj("value",
                List.of(obj("itemType", "string", "name", "Message", "value", "The card was saved")),
                "meta", obj("href", call.base + CARDS, "method", "GET"))));
    }

    /** A 3DS2 step's form: the step's token and the field for the device's answer, sent back to the step's address. */
    private static JsonObject threeDS2Form(Call call, String step, String kind, String token) {
        return obj("value", List.of(obj("itemType", "string", "name", "threeds2." + kind + "Token", "value", token),
                        obj("itemType", "string", "name", "threeds2." + kind + "Result", "isHidden", true, "value", "")),
                "meta", obj("href", call.base + CARDS + step, "method", "POST"));
    }

    private static String encode(JsonObject json) {
        return Base64.getEncoder().encodeToString(StandInServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** The JSON that the sent form's field carries in Base64, when it names a 3DS server transaction; else null. */
    private static JsonObject decode(JsonObject sent, String field) {
        try {
            JsonObject json = StandInServer.GSON.fromJson(new String(Base64.getDecoder().decode(sent.get(field).getAsString()), StandardCharsets.UTF_8), JsonObject.class);
            return json.has("threeDSServerTransID") ? json : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The card form of the new-card action: the public key, the encrypted fields to fill and the save button. */
    private static JsonObject newCardForm(Call call) {
        List<JsonObject> values = new ArrayList<>();
        values.add(obj("itemType", "string", "name", "publicKey", "isHidden", true, "value", publicKey()));
        for (String name : List.of("encryptedCardNumber", "encryptedExpiryMonth", "encryptedExpiryYear", "encryptedSecurityCode")) {
            values.add(obj("itemType", "string", "name", name, "isHidden", true, "value", ""));
        }
        values.add(obj("itemType", "set", "name", "rememberPaymentMethod", "isHidden", true,
                "options", List.of(obj("label", "Remember the card", "value", "remember"))));
        values.add(obj("itemType", "submitButton", "name", "submitWithSaveCard", "label", "Save the card"));
        return obj("title", "New card", "value", values, "meta", obj("href", call.base + CARDS, "method", "POST", "rel", List.of()));
    }

    /** The public key of this run's key pair, as the card forms carry it. */
    static String publicKey() {
        RSAPublicKey key = (RSAPublicKey) keys().getPublic();
        return key.getPublicExponent().toString(16).toUpperCase() + "|" + key.getModulus().toString(16).toUpperCase();
    }

    private static synchronized KeyPair keys() {
        if (keys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                // A public exponent of five hex digits (10001) and a modulus of 512, as the encrypter checks.
                generator.initialize(2048);
                keys = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    /** Decrypts one encrypted field of the sent card form and reads the named value of its JSON. */
    private static String decrypt(JsonObject sent, String field, String name) throws Exception {
        String[] parts = sent.get(field).getAsString().split("\\$");
        if (parts.length != 3 || !parts[0].equals("adyenan0_1_1")) {
            throw new IllegalArgumentException("Not an encrypted field: " + field);
        }
        Cipher rsa = Cipher.getInstance("RSA/None/PKCS1Padding", BC);
        rsa.init(Cipher.DECRYPT_MODE, keys().getPrivate());
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
        byte[] sealed = Base64.getDecoder().decode(parts[2]);
        Cipher aes = Cipher.getInstance("AES/CCM/NoPadding", BC);
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(sealed, 0, 12));
        String json = new String(aes.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8);
        return StandInServer.GSON.fromJson(json, JsonObject.class).get(name).getAsString();
    }

    /** The card as the app's PaymentCard reads it, with its own address as self. */
    private static JsonObject card(Call call, JsonObject card) {
        JsonObject reply = card.deepCopy();
        reply.add("img", null);
        reply.addProperty("enabled", true);
        reply.add("self", obj("href", call.base + CARDS + "/" + card.get("id").getAsInt()));
        return reply;
    }
}
