/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the account side of
 * the ApiSvc and LogApi services: user navigation and data, ping, contacts, shopping lists (kept while the
 * server runs), fast orders with their payment state (unpaid until a test sets them paid, also when a saved card
 * is charged by the recurring payment or with its security code; refused with the
 * cart-lock code while a test has locked the cart, until the app's unlock call; refused with the two-factor
 * demand or with a captcha (430) while a test has set it, until the app's code or answer is checked), voucher
 * codes, product watchdogs, feedback forms with attachment uploads, app ratings, device tokens and event logs.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static stubs.server.LibraryEndpoints.signedIn;
import static stubs.server.StandInServer.Call;
import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.action;
import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.price;

final class AccountEndpoints {

    private static final String SVC = CatalogEndpoints.SVC;
    private static final double VAT = 0.21;

    private AccountEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("GET", "/api/navigation", call -> navigation(state, call));
        server.route("GET", SVC + "/v2/getUserData", call -> signedIn(state, call, () -> userData(state, call)));
        // Once the app has saved its delivery country, the ping gives the device its visitor id (vzt) in the answer
        // header the app reads from ApiSvc answers: with the count of the cart (the stand-in keeps none), the country
        // and its phone prefix, no premium delivery and the premium subscription's last day (empty while unpaid).
        server.route("GET", SVC + "/v1/ping", call -> {
            JsonObject body = StandInServer.base(state, call);
            JsonObject country = state.countries.stream().filter(c -> state.savedCountry != null && c.get("id").getAsInt() == state.savedCountry)
                    .findFirst().orElse(null);
            if (country != null) {
                state.visitorId = state.visitorId == 0 ? state.nextId() : state.visitorId;
                body.addProperty("msg", "");
                body.addProperty("vzt", state.visitorId);
                body.addProperty("basket_total_cnt", 0);
                body.add("countryID", country.get("id"));
                body.add("countryPhonePrefix", country.get("phonePrefix"));
                body.addProperty("premiumDelivery", 0);
                body.addProperty("premiumValidTo", MusicEndpoints.premiumValidTo(state));
            }
            return Reply.json(body);
        });
        // The delivery countries; the one the request names (country=CZ, ...) is the selected one.
        server.route("GET", SVC + "/v1/getAllDeliveryCountries", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : state.countries) {
                JsonObject country = c.deepCopy();
                country.addProperty("isSelected", c.get("code").getAsString().equalsIgnoreCase(call.query.getOrDefault("country", "")));
                list.add(country);
            }
            JsonObject body = StandInServer.base(state, call);
            body.add("data", list);
            return Reply.json(body);
        });

        // The delivery places (zip and town) whose zip code or town begins with the text typed; spaces in a zip code do not count.
        server.route("GET", SVC + "/v1/getZipCodes", call -> {
            String search = call.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonObject place : state.zipCodes) {
                String zip = place.get("zip").getAsString().replace(" ", "");
                if (!search.isEmpty() && (zip.startsWith(search.replace(" ", ""))
                        || place.get("city").getAsString().toLowerCase(Locale.ROOT).startsWith(search))) {
                    list.add(place);
                }
            }
            JsonObject body = StandInServer.base(state, call);
            body.add("zipCodes", list);
            return Reply.json(body);
        });

        // A watchdog on a product: its price falling to the one given, its coming into stock, or both; a new one replaces the user's last.
        server.route("POST", "/api/watchdog/v1", call -> signedIn(state, call, () -> {
            JsonObject request = call.json();
            int productId = request.get("commodityId").getAsInt();
            boolean stock = request.has("isTrackingStock") && request.get("isTrackingStock").getAsBoolean();
            boolean price = request.has("price") && !request.get("price").isJsonNull();
            if (!state.products.containsKey(productId)) {
                return Reply.error(404, "Unknown product " + productId);
            }
            if (!stock && !price || !request.has("email") || !request.get("email").getAsString().contains("@")) {
                return Reply.error(400, "A watchdog needs an email and a price or stock to watch");
            }
            state.watchdogs.computeIfAbsent(state.userFor(call.bearer()).id, id -> new java.util.LinkedHashMap<>()).put(productId, request);
            JsonObject body = StandInServer.base(state, call);
            body.addProperty("msg", "Watchdog set for " + state.products.get(productId).name);
            return Reply.json(body);
        }));
        server.route("GET", SVC + "/v1/generalDataProtectionRegulation", call -> Reply.json(state.gdpr));
        server.route("GET", SVC + "/v4/contacts", call -> contacts(state, call));
        // The user's delivery country: one of the delivery countries, by id.
        server.route("POST", SVC + "/v1/setCountry", call -> {
            int id = call.json().get("countryId").getAsInt();
            if (state.countries.stream().noneMatch(c -> c.get("id").getAsInt() == id)) {
                return Reply.error(400, "Unknown delivery country " + id);
            }
            state.savedCountry = id;
            return Reply.json(StandInServer.base(state, call));
        });

        // Every visitor has a list of each type asked for, and a signed-in user's lists always hold the favourites (type 1),
        // which the app's favourites button looks for in every read of them: a signed-in user's is made when first asked
        // for, one who has not signed in gets an empty one (the product detail asks for the favourites before any sign-in).
        server.route("GET", SVC + "/v1/getCommodityLists", call -> {
            String type = call.query.get("type");
            if (state.userFor(call.bearer()) == null) {
                return type == null ? Reply.error(401, "Sign in first") : lists(state, call, List.of(visitorList(Integer.parseInt(type))));
            }
            int wanted = type == null ? 1 : Integer.parseInt(type);
            if (state.shoppingLists.values().stream().noneMatch(l -> l.type == wanted)) {
                newList(state, listName(wanted), wanted);
            }
            return lists(state, call, state.shoppingLists.values().stream()
                    .filter(l -> type == null || l.type == Integer.parseInt(type)).collect(Collectors.toList()));
        });
        server.route("GET", SVC + "/v1/getCommodityLists/(\\d+)", call -> signedIn(state, call, () ->
                withList(state, Long.parseLong(call.group(1)), list -> lists(state, call, List.of(list)))));
        server.route("POST", SVC + "/v1/createCommodityList", call -> signedIn(state, call, () -> {
            String name = call.json().get("name").getAsString().trim();
            if (name.isEmpty()) {
                return Reply.error(400, "A shopping list needs a name");
            }
            return lists(state, call, List.of(newList(state, name, 0)));
        }));
        server.route("POST", SVC + "/v1/renameCommodityList", call -> signedIn(state, call, () -> {
            JsonObject body = call.json();
            return withList(state, body.get("id").getAsLong(), list -> {
                list.name = body.get("name").getAsString();
                return lists(state, call, List.of(list));
            });
        }));
        server.route("POST", SVC + "/v1/deleteCommodityList", call -> signedIn(state, call, () -> {
            long id = call.json().get("id").getAsLong();
            return state.shoppingLists.remove(id) == null ? Reply.error(404, "No shopping list " + id)
                    : Reply.json(StandInServer.base(state, call));
        }));
        server.route("POST", SVC + "/v2/addCommodityToList", call -> signedIn(state, call, () -> addProduct(state, call)));
        // The form of a shared list's link (see the catalog's getUrlInfo): the shared list's items added to the list picked.
        server.route("POST", SVC + "/v1/addSharedCommodityList", call -> signedIn(state, call, () -> {
            JsonObject body = call.json();
            StandInState.ShoppingList shared = state.shoppingLists.get(body.get("sharedListId").getAsLong());
            return shared == null ? Reply.error(404, "No shopping list " + body.get("sharedListId")) : withList(state, body.get("id").getAsLong(), list -> {
                shared.items.forEach((productId, count) -> list.items.merge(productId, count, Integer::sum));
                return lists(state, call, List.of(list));
            });
        }));
        server.route("POST", SVC + "/v2/deleteCommodityFromList", call -> signedIn(state, call, () -> {
            JsonObject body = call.json();
            return withList(state, body.get("id").getAsLong(), list -> list.items.remove(body.get("productId").getAsInt()) == null
                    ? Reply.error(404, "The product is not on the list") : lists(state, call, List.of(list)));
        }));
        // The count an item's onChangeItemCountClick form sends; none left takes the product off the list.
        server.route("POST", SVC + "/v1/changeCommodityCount", call -> signedIn(state, call, () -> {
            JsonObject body = call.json();
            int productId = body.get("productId").getAsInt();
            int count = body.get("count").getAsInt();
            return withList(state, body.get("id").getAsLong(), list -> {
                if (count > 0) {
                    list.items.put(productId, count);
                } else {
                    list.items.remove(productId);
                }
                return lists(state, call, List.of(list));
            });
        }));
        server.route("POST", SVC + "/v2/moveCommodityToList", call -> signedIn(state, call, () -> moveProduct(state, call)));

        server.route("GET", SVC + "/v3/getFastOrderSettingsFormValues/(\\d+)", call -> signedIn(state, call, () -> {
            StandInState.Product product = state.products.get(call.intGroup(1));
            return product == null ? Reply.error(404, "No product " + call.group(1)) : Reply.json(orderSettings(state, call));
        }));
        server.route("POST", "/api/orders/v5/fastOrder", call -> signedIn(state, call,
                () -> state.cartLocked ? cartLocked(state, call)
                        : state.twoFactorDemanded ? IdentityEndpoints.twoFactorDemand(call)
                        : state.captchaDemanded ? Reply.error(430, "Show that you are not a robot") : fastOrder(state, call)));
        server.route("POST", "/api/orders/v1/recurringPayment", call -> signedIn(state, call, () -> recurringPayment(state, call)));
        server.route("POST", "/api/orders/v1/googlePay", call -> signedIn(state, call, () -> googlePay(state, call)));
        server.route("GET", SVC + "/v1/unlockbasket", call -> signedIn(state, call, () -> {
            state.cartLocked = false;
            return Reply.json(StandInServer.base(state, call));
        }));
        server.route("GET", "/payment/gateway/(\\w+)", call -> {
            StandInState.Order order = state.orders.get(call.group(1));
            // A paid order's gateway returns to the shop's result address, as a bank gateway does after payment.
            if (order != null && order.paid && !call.query.containsKey("status")) {
                return Reply.redirect(call.base + call.path + "?status=OK");
            }
            return order == null ? Reply.html(404, "<html><body><p>No such order</p></body></html>")
                    : Reply.html(200, "<html><body><h1>Order " + order.number + "</h1><p id=\"state\">"
                    + (order.paid ? "paid" : "unpaid") + "</p><p>" + price(order.total) + "</p></body></html>");
        });
        server.route("GET", SVC + "/v1/addVoucher/([^/]+)", call -> signedIn(state, call, () -> voucher(state, call)));

        server.route("GET", "/api/helpdesk/v1/navigation", call -> Reply.json(feedbackSections(call)));
        server.route("GET", "/api/helpdesk/v1/forms/(app|content)", call -> Reply.json(feedbackForm(call)));
        server.route("POST", "/api/helpdesk/v1/feedback", call -> {
            // A form with files comes as multipart: its fields are kept as the feedback's values, each file as an
            // attachment that the feedback names by its id.
            List<StandInServer.Part> parts = call.parts();
            JsonObject body = parts.isEmpty() ? call.json() : new JsonObject();
            for (StandInServer.Part part : parts) {
                if (part.fileName() == null) {
                    body.addProperty(part.name(), part.text());
                    continue;
                }
                String id = "att-" + state.nextId();
                state.attachments.put(id, part.content());
                if (!body.has(part.name())) {
                    body.add(part.name(), new JsonArray());
                }
                body.getAsJsonArray(part.name()).add(id);
            }
            if (body.size() == 0) {
                return Reply.error(400, "The feedback is empty");
            }
            body.addProperty("topic", call.query.getOrDefault("topic", "app"));
            state.feedback.add(body);
            return Reply.json(obj("id", state.feedback.size(), "title", "Thank you for the feedback"));
        });
        server.route("POST", SVC + "/v1/feedback", call -> {
            state.feedback.add(call.json());
            return Reply.json(StandInServer.base(state, call));
        });

        server.route("POST", "/api/log/v2/logs", call -> log(state, call.json()));
        server.route("POST", "/api/visitors/(\\d+)/v1/activities", call -> log(state, call.json()));
        server.route("POST", "/api/users/(\\d+)/v1/activities", call -> {
            StandInState.User user = state.userFor(call.bearer());
            if (user == null || user.id != call.intGroup(1)) {
                return Reply.error(user == null ? 401 : 403, "Activities are logged only for the signed-in user");
            }
            return log(state, call.json());
        });
        server.route("POST", SVC + "/v2/setDeviceToken", call -> {
            JsonObject body = call.json();
            String token = body.has("token") ? body.get("token").getAsString() : StandInServer.GSON.toJson(body);
            StandInState.User user = state.userFor(call.bearer());
            state.deviceTokens.put(token, user == null ? "anonymous" : String.valueOf(user.id));
            return Reply.json(StandInServer.base(state, call));
        });
    }

    private static Reply log(StandInState state, JsonElement entry) {
        state.eventLogs.add(entry);
        return Reply.json(new JsonObject());
    }

    // ---- user --------------------------------------------------------------------------------------

    private static Reply navigation(StandInState state, Call call) {
        StandInState.User user = state.userFor(call.bearer());
        return Reply.json(obj("self", obj("href", call.base + "/api/navigation"),
                "user", user == null ? null : action("userProfile", call.base + "/services/restservice.svc/v2/getUserData", user.name),
                "anonymous", action("login", call.base + "/connect/authorize", "Sign in")));
    }

    /** The shop's contacts (each with every key the app reads) and its sales network as an action on this server. */
    private static Reply contacts(StandInState state, Call call) {
        JsonObject reply = StandInServer.base(state, call);
        reply.add("data", StandInServer.arr(state.contacts.stream().map(c -> obj("id", c.get("id"), "title", c.get("title"),
                "text", c.get("text"), "articleUrl", null, "phone", c.get("phone"), "add_info", null, "subItems", documents(c, call)))
                .collect(Collectors.toList())));
        reply.add("salesNetworkAction", action("salesNetwork", call.base + "/stores", "Our stores"));
        return Reply.json(reply);
    }

    /** A contact's documents (the terms' subItems): each one's title and its path as an address on this server. */
    private static List<JsonObject> documents(JsonObject contact, Call call) {
        List<JsonObject> documents = new ArrayList<>();
        if (contact.has("subItems")) {
            contact.getAsJsonArray("subItems").forEach(d -> documents.add(obj("title", d.getAsJsonObject().get("title"),
                    "url", call.base + d.getAsJsonObject().get("url").getAsString())));
        }
        return documents;
    }

    private static Reply userData(StandInState state, Call call) {
        StandInState.User user = state.user;
        JsonObject reply = StandInServer.base(state, call);
        JsonObject data = obj("id", user.id, "loginemail", user.email, "email", user.email, "firm", null, "phone", user.phone,
                "hasIsic", false, "unviewedNotificationCount", 0, "lastChange", "", "isQualifiedForCryptoWallet", false,
                "alzaCreditAmount", 0f, "deliveryadresses", List.of(), "canChangeBillingAddress", true,
                "street", user.street, "city", user.city, "zip", user.zip, "vatParameters", List.of(), "canChangePhone", true,
                "twoFactorAuth", false, "vip", false, "B2b", false, "mailingSegments", List.of());
        data.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return Reply.json(reply);
    }

    // ---- shopping lists ----------------------------------------------------------------------------

    interface ListBody {
        Reply apply(StandInState.ShoppingList list) throws Exception;
    }

    private static Reply withList(StandInState state, long id, ListBody body) throws Exception {
        StandInState.ShoppingList list = state.shoppingLists.get(id);
        return list == null ? Reply.error(404, "No shopping list " + id) : body.apply(list);
    }

    /** The name of a list the stand-in makes: 0 the user's own list, 7 the wish list, 8 the gift list, any other the favourites. */
    private static String listName(int type) {
        return switch (type) {
            case 0 -> "My list";
            case 7 -> "Wish list";
            case 8 -> "Gift list";
            default -> "Favourites";
        };
    }

    private static StandInState.ShoppingList visitorList(int type) {
        StandInState.ShoppingList list = new StandInState.ShoppingList();
        list.name = listName(type);
        list.type = type;
        return list;
    }

    private static StandInState.ShoppingList newList(StandInState state, String name, int type) {
        StandInState.ShoppingList list = new StandInState.ShoppingList();
        list.id = state.nextId();
        list.name = name;
        list.type = type;
        state.shoppingLists.put(list.id, list);
        return list;
    }

    private static Reply lists(StandInState state, Call call, List<StandInState.ShoppingList> lists) {
        List<JsonObject> data = new ArrayList<>();
        for (StandInState.ShoppingList list : lists) {
            List<JsonObject> items = new ArrayList<>();
            double total = 0;
            for (var entry : list.items.entrySet()) {
                StandInState.Product p = state.products.get(entry.getKey());
                total += p.price * entry.getValue();
                items.add(obj("self", CatalogEndpoints.productAction(call.base, p), "id", p.id, "name", p.name,
                        "img", CatalogEndpoints.image(call.base, "product", p.id), "price", price(p.price), "cprice", null,
                        "avail", "Available", "avail_color", "398000", "count", entry.getValue(), "can_buy", !state.owns(p),
                        "onMoveToBasketClick", null, "onChangeItemCountClick", obj("appLink", "changeItemCount", "form", obj("meta", obj("href",
                                call.base + "/services/restservice.svc/v1/changeCommodityCount", "method", "POST"), "value", List.of(
                                obj("itemType", "integer", "name", "id", "value", list.id),
                                obj("itemType", "integer", "name", "productId", "value", p.id),
                                obj("itemType", "integer", "name", "count", "value", entry.getValue()))))));
            }
            data.add(obj("id", list.id, "name", list.name, "itemCount", list.items.values().stream().mapToInt(i -> i).sum(),
                    "type", list.type, "items", items, "canModify", true, "totalPrice", price(total),
                    "shareUrlCanModify", call.base + "/shoppinglist/" + list.id + "?edit=1",
                    "shareUrlCannotModify", call.base + "/shoppinglist/" + list.id));
        }
        return Reply.json(obj("data", data));
    }

    /** Adds a product to the given list, or without an id (or with id 0) to the first list of the type (made when there is none). */
    private static Reply addProduct(StandInState state, Call call) {
        JsonObject body = call.json();
        StandInState.Product product = state.products.get(body.get("productId").getAsInt());
        if (product == null) {
            return Reply.error(404, "No product " + body.get("productId"));
        }
        StandInState.ShoppingList list;
        if (body.has("id") && !body.get("id").isJsonNull() && body.get("id").getAsLong() != 0) {
            list = state.shoppingLists.get(body.get("id").getAsLong());
            if (list == null) {
                return Reply.error(404, "No shopping list " + body.get("id"));
            }
        } else {
            int type = body.has("commodityListType") ? body.get("commodityListType").getAsInt() : 0;
            list = state.shoppingLists.values().stream().filter(l -> l.type == type).findFirst()
                    .orElseGet(() -> newList(state, listName(type), type));
        }
        list.items.merge(product.id, 1, Integer::sum);
        return lists(state, call, List.of(list));
    }

    private static Reply moveProduct(StandInState state, Call call) {
        JsonObject body = call.json();
        StandInState.ShoppingList from = state.shoppingLists.get(body.get("id").getAsLong());
        StandInState.ShoppingList to = state.shoppingLists.get(body.get("targetId").getAsLong());
        int productId = body.get("productId").getAsInt();
        if (from == null || to == null) {
            return Reply.error(404, "No such shopping list");
        }
        Integer count = from.items.remove(productId);
        if (count == null) {
            return Reply.error(404, "The product is not on the list");
        }
        to.items.merge(productId, count, Integer::sum);
        return lists(state, call, List.of(from, to));
    }

    // ---- orders and vouchers -------------------------------------------------------------------------

    /**
     * Electronic content goes by e-mail delivery (1); payment by card (1), bank transfer (2, which needs an address) or Google Pay (3);
     * the addresses are the account's own (1) and its others, each as its name, street, city and zip.
     */
    private static JsonObject orderSettings(StandInState state, Call call) {
        List<JsonObject> paymentList = List.of(
                obj("id", 1, "name", "Card", "img", null, "legend", "Pay online by card", "addressRequired", false,
                        "paymentPrice", price(0), "isBraintree", false, "isCsob", false, "adyenPaymentType", "scheme"),
                obj("id", 2, "name", "Bank transfer", "img", null, "legend", "Pay by bank transfer", "addressRequired", true,
                        "paymentPrice", price(0), "isBraintree", false, "isCsob", false, "adyenPaymentType", null),
                obj("id", 3, "name", "Google Pay", "img", null, "legend", "Pay with Google Pay", "addressRequired", false,
                        "paymentPrice", price(0), "isBraintree", false, "isCsob", false, "adyenPaymentType", "paywithgoogle"));
        JsonObject reply = StandInServer.base(state, call);
        reply.add("deliveries", StandInServer.toJson(List.of(obj("id", 1, "name", "Electronic delivery", "img", null,
                "legend", "Available in the library after payment", "payments", paymentList, "deliveryPrice", price(0)))));
        List<JsonObject> addresses = new ArrayList<>(List.of(obj("id", 1, "street", state.user.street, "city", state.user.city, "zip", state.user.zip)));
        addresses.addAll(state.user.otherAddresses);
        reply.add("addresses", StandInServer.toJson(addresses.stream().map(a -> obj("id", a.get("id").getAsInt(), "address", state.user.name + ", "
                + a.get("street").getAsString() + ", " + a.get("city").getAsString() + " " + a.get("zip").getAsString())).collect(Collectors.toList())));
        return reply;
    }

    /** A cart call while the cart is locked: the web services' lock code 3 and its message (Base64) in the appError headers. */
    private static Reply cartLocked(StandInState state, Call call) {
        String message = "Your cart is locked while another order is being finished.";
        JsonObject body = StandInServer.base(state, call);
        body.addProperty("err", 3);
        body.addProperty("msg", message);
        Reply reply = Reply.json(body);
        reply.headers.put("appErrorCode", "3");
        reply.headers.put("appErrorMsg", Base64.getEncoder().encodeToString(message.getBytes(StandardCharsets.UTF_8)));
        return reply;
    }

    private static Reply fastOrder(StandInState state, Call call) {
        JsonObject body = call.json();
        StandInState.Product product = state.products.get(Integer.parseInt(body.get("productId").getAsString()));
        if (product == null) {
            return Reply.error(404, "No product " + body.get("productId"));
        }
        int amount = body.has("amount") ? body.get("amount").getAsInt() : 1;
        int deliveryId = body.has("deliveryId") ? body.get("deliveryId").getAsInt() : 0;
        int paymentId = body.has("paymentId") ? body.get("paymentId").getAsInt() : 0;
        if (amount < 1) {
            return Reply.error(400, "The amount must be at least 1");
        }
        if (deliveryId > 1 || paymentId > 3 || deliveryId < 0 || paymentId < 0) {
            return Reply.error(400, "Unknown delivery or payment");
        }
        if (state.owns(product)) {
            return Reply.error(409, product.name + " is already in your library");
        }
        // Only a confirmed call (dpConfirmed) makes the order; the app's other calls ask what the order would be.
        boolean confirmed = body.has("dpConfirmed") && body.get("dpConfirmed").getAsBoolean();
        StandInState.Order order = new StandInState.Order();
        order.number = confirmed ? String.format(Locale.ROOT, "SI%06d", state.nextId()) : null;
        order.productId = product.id;
        order.amount = amount;
        order.deliveryId = deliveryId == 0 ? 1 : deliveryId;
        order.paymentId = paymentId == 0 ? 1 : paymentId;
        order.total = product.price * amount;
        if (confirmed) {
            state.orders.put(order.number, order);
        }
        JsonObject reply = orderReply(state, call, order);
        JsonObject card = body.has("cardId") && !body.get("cardId").isJsonNull() ? state.paymentCards.get(body.get("cardId").getAsInt()) : null;
        if (confirmed && card != null && card.has("securityCodeRequired") && card.get("securityCodeRequired").getAsBoolean()) {
            // A saved card that needs its security code: the order goes on to the code's form (the order, the card, its expiry, the key for the code).
            String[] expiry = card.get("expireDate").getAsString().split("/");
            reply.add("next", obj("appLink", "adyenComplementedPayment", "enabled", true, "form", obj("meta", obj("href",
                    call.base + "/api/orders/v1/securityCode", "method", "POST"), "value", List.of(
                    obj("itemType", "string", "name", "orderNumber", "isHidden", true, "value", order.number),
                    obj("itemType", "string", "name", "title", "label", "Security code of your card"),
                    obj("itemType", "string", "name", "cardMask", "label", "Card", "value", card.get("pan").getAsString()),
                    obj("itemType", "string", "name", "ExpireDate", "label", "Valid until", "value", "20" + expiry[1] + "-" + expiry[0] + "-01T00:00:00Z"),
                    obj("itemType", "string", "name", "cvc", "value", "CVC"),
                    obj("itemType", "string", "name", "submit", "label", "Pay"),
                    obj("itemType", "string", "name", "publicKey", "value", CardEndpoints.publicKey())))));
        } else if (confirmed && order.paymentId == 3) {
            // Google Pay: the order goes on to the payment's form (price in hundredths, currency, country, the shop's
            // merchant account), which comes back with the Google Pay token.
            String country = state.countries.stream().filter(c -> state.savedCountry != null && c.get("id").getAsInt() == state.savedCountry)
                    .map(c -> c.get("code").getAsString()).findFirst().orElse("CZ");
            reply.add("next", obj("appLink", "adyenGooglePay", "enabled", true, "form", obj("meta", obj("href",
                    call.base + "/api/orders/v1/googlePay", "method", "POST"), "value", List.of(
                    obj("itemType", "integer", "name", "adyenPrice", "value", Math.round(order.total * 100)),
                    obj("itemType", "string", "name", "currencyCode", "value", "CZK"),
                    obj("itemType", "string", "name", "countryCode", "value", country),
                    obj("itemType", "string", "name", "merchant", "value", "StandInShopECOM"),
                    obj("itemType", "string", "name", "orderNumber", "isHidden", true, "value", order.number),
                    obj("itemType", "string", "name", "paywithgoogle.token", "isHidden", true, "value", ""),
                    obj("itemType", "string", "name", "deviceFingerprint", "isHidden", true, "value", "")))));
        } else if (confirmed && card != null) {
            // A saved card that can be charged without its code: the order goes on to the recurring payment of the order by the card.
            reply.add("next", obj("appLink", "adyenRecurringPayment", "enabled", true, "form", obj("meta", obj("href",
                    call.base + "/api/orders/v1/recurringPayment", "method", "POST"), "value", List.of(
                    obj("itemType", "string", "name", "orderNumber", "isHidden", true, "value", order.number),
                    obj("itemType", "string", "name", "cardId", "isHidden", true, "value", card.get("id").getAsString())))));
        }
        return Reply.json(reply);
    }

    /**
     * The recurring payment: the saved card is charged, which goes through only when a test has set the order paid; then the
     * app closes the payment as done (the order's detail, no message), else the charge is refused (402) and the order stays unpaid.
     */
    private static Reply recurringPayment(StandInState state, Call call) {
        JsonObject sent = call.json();
        StandInState.Order order = sent.has("orderNumber") ? state.orders.get(sent.get("orderNumber").getAsString()) : null;
        JsonObject card = sent.has("cardId") ? state.paymentCards.get(Integer.parseInt(sent.get("cardId").getAsString())) : null;
        if (order == null) {
            return Reply.error(400, "No order " + sent.get("orderNumber"));
        }
        if (card == null || card.has("securityCodeRequired") && card.get("securityCodeRequired").getAsBoolean()) {
            return Reply.error(400, "The card cannot be charged without its security code");
        }
        if (!order.paid) {
            return Reply.error(402, "The card payment of order " + order.number + " did not go through");
        }
        return Reply.json(obj("appLink", "orderDetail", "form", obj("meta", obj("href",
                call.base + "/api/orders/v1/orders/" + order.number, "method", "GET"), "value", List.of())));
    }

    /**
     * The Google Pay payment: the token of the shopper's card pays the order's price once the shopper confirms the
     * payment at the order's gateway (adyenRedirectShopper); the order stays unpaid until a test sets it paid.
     */
    private static Reply googlePay(StandInState state, Call call) {
        JsonObject sent = call.json();
        StandInState.Order order = sent.has("orderNumber") ? state.orders.get(sent.get("orderNumber").getAsString()) : null;
        if (order == null || order.paid || order.paymentId != 3) {
            return Reply.error(400, "No unpaid Google Pay order " + sent.get("orderNumber"));
        }
        if (!sent.has("paywithgoogle.token") || sent.get("paywithgoogle.token").getAsString().isEmpty()
                || !sent.has("adyenPrice") || sent.get("adyenPrice").getAsLong() != Math.round(order.total * 100)) {
            return Reply.error(400, "The Google Pay payment does not pay the order");
        }
        return Reply.json(obj("appLink", "adyenRedirectShopper", "form", obj("meta", obj("href",
                call.base + "/payment/gateway/" + order.number, "method", "GET"), "value", List.of())));
    }

    /** The order as FastOrderResponse; the payment state says unpaid (0) until the order is set paid (1). */
    static JsonObject orderReply(StandInState state, Call call, StandInState.Order order) {
        double net = order.total / (1 + VAT);
        JsonObject reply = StandInServer.base(state, call);
        JsonObject data = obj("isVirtual", true, "orderNumber", order.number,
                "urlNext", call.base + "/payment/gateway/" + order.number + (order.paid ? "?status=OK" : ""),
                "gaPrice", (float) net, "gaVat", (float) (order.total - net), "gaDeliveryPrice", 0f,
                "cardPaymentStatus", order.paid ? 1 : 0, "dId", order.deliveryId, "pId", order.paymentId,
                "finalProductPrice", price(order.total), "address", null, "next", null, "totalPrice", price(order.total));
        data.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    /** A code a test has issued, unused, puts its product into the library; other codes (404) and used ones (409) are refused. */
    private static Reply voucher(StandInState state, Call call) {
        String code = call.group(1).trim().toUpperCase(Locale.ROOT);
        Integer productId = state.vouchers.get(code);
        if (productId == null) {
            return Reply.error(404, "Unknown voucher code");
        }
        if (!state.usedVouchers.add(code)) {
            return Reply.error(409, "The voucher code has already been used");
        }
        state.grant(productId);
        JsonObject reply = StandInServer.base(state, call);
        reply.addProperty("productId", productId);
        reply.addProperty("name", state.products.get(productId).name);
        return Reply.json(reply);
    }

    // ---- feedback ----------------------------------------------------------------------------------

    private static JsonObject feedbackSections(Call call) {
        String about = call.query.containsKey("commodityId") ? "?commodityId=" + call.query.get("commodityId") : "";
        return obj("title", "Feedback", "description", "Tell us what works and what does not.",
                "sectionLabel", "What is it about?", "switchLabel", "Attach a screenshot",
                "resources", List.of(
                        action("feedbackForm", call.base + "/api/helpdesk/v1/forms/app" + about, "The app"),
                        action("feedbackForm", call.base + "/api/helpdesk/v1/forms/content" + about, "A book, magazine or audiobook")));
    }

    private static JsonObject feedbackForm(Call call) {
        String topic = call.group(1);
        return obj("title", topic.equals("app") ? "Feedback on the app" : "Feedback on content",
                "meta", obj("href", call.base + "/api/helpdesk/v1/feedback?topic=" + topic, "method", "POST", "rel", List.of("multipart")),
                "value", List.of(
                        obj("itemType", "string", "name", "comment", "label", "Message", "isRequired", true),
                        obj("itemType", "attachments", "name", "files", "label", "Screenshots", "isRequired", false,
                                "maxCount", 3, "maxAttachmentLength", 5 * 1024 * 1024),
                        obj("itemType", "string", "name", "commodityId", "isHidden", true, "isRequired", false,
                                "value", call.query.get("commodityId"))));
    }
}
