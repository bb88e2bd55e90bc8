/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the signed-in user's
 * saved payment cards (PaymentCardsKtorService): the list with its new-card action, renaming a card by
 * the JSON patch the app sends, and deleting a card.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.LibraryEndpoints.signedIn;
import static stubs.server.StandInServer.Call;
import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.obj;

final class CardEndpoints {

    private static final String CARDS = "/api/users/v1/paymentCards";

    private CardEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("GET", CARDS, call -> signedIn(state, call, () -> {
            List<JsonObject> cards = new ArrayList<>();
            state.paymentCards.values().forEach(card -> cards.add(card(call, card)));
            return Reply.json(obj("cards", cards,
                    "newCard", obj("appLink", "adyenNewCard", "href", call.base + CARDS, "name", "New card"),
                    "self", obj("href", call.base + call.path)));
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

    /** The card as the app's PaymentCard reads it, with its own address as self. */
    private static JsonObject card(Call call, JsonObject card) {
        JsonObject reply = card.deepCopy();
        reply.add("img", null);
        reply.addProperty("enabled", true);
        reply.add("self", obj("href", call.base + CARDS + "/" + card.get("id").getAsInt()));
        return reply;
    }
}
