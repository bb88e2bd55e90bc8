/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the catalog calls of
 * the ApiSvc service, answered from the categories and products the server holds: the media
 * homepage's satellites and section pages, the shop's homepage page, what a page of its host is (a web page), the catalog's sections, category lists and filters (with the branches by city and the partner vouchers by place), product lists, product details, search
 * suggestions, product search, the electronic-content search, a product's variants and when it would be delivered.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static stubs.server.StandInServer.Call;
import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.action;
import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.price;

final class CatalogEndpoints {

    static final String SVC = "/services/restservice\\.svc";
    private static final int PAGE_SIZE = 25;

    private CatalogEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("GET", "/api/catalog/v1/homePage/userNavigation/media", call -> Reply.json(satellites(state, call)));
        server.route("GET", "/api/catalog/v1/homePage/section/(\\d+)", call -> section(state, call));
        // What a page of the shop's own host is to the app (WebService.getUrlInfo): a shared shopping list's link (the
        // share dialog's /shoppinglist/<id>) offers its items to a list the user picks (the picker puts in its id), any
        // other page the app keeps in its web screen.
        server.route("POST", "/api/catalog/v1/homePage/getUrlInfo", call -> {
            String url = call.json().get("url").getAsString();
            String shared = url.startsWith(call.base + "/shoppinglist/") ? url.substring(call.base.length() + 14) : "";
            return Reply.json(obj("self", !shared.matches("\\d+") ? action("webView", url, null) : obj("appLink", "addSharedCommodityList",
                    "href", url, "name", null, "form", obj("meta", obj("href", call.base + "/services/restservice.svc/v1/addSharedCommodityList",
                            "method", "POST"), "value", List.of(obj("itemType", "integer", "name", "id", "value", 0),
                            obj("itemType", "integer", "name", "sharedListId", "value", Long.parseLong(shared)))))));
        });
        server.route("GET", "/api/catalog/v1/categories", call -> Reply.json(sectionList(state, call)));
        server.route("GET", SVC + "/v1/category/(\\d+)", call -> category(state, call));
        // The age check of the category for adults the request names: the data's text and the action that confirms the age.
        server.route("GET", "/api/ageVerification", call -> {
            StandInState.Category category = state.categories.get(Integer.parseInt(call.query.getOrDefault("categoryId", "0")));
            if (category == null || category.ageCheck == null) {
                return Reply.error(404, "No age check for category " + call.query.get("categoryId"));
            }
            return Reply.json(obj("heading", category.ageCheck.get("heading"), "bodyText", category.ageCheck.get("bodyText"), "onSubmit",
                    action("ageVerification", call.base + call.path + "?categoryId=" + category.id, category.ageCheck.get("submit").getAsString())));
        });
        server.route("POST", SVC + "/v2/products/?", call -> products(state, call));
        // A category's product list; the posted filter's page is the page asked for.
        server.route("POST", "/v3/catalog/product-lists/product-list-(\\d+)", call -> products(state, call));
        server.route("GET", SVC + "/v2/params/(\\d+)", call -> params(state, call));
        // The shops' branches for the filter: the data's branches in its order (the entry for any branch, id -1, first, as the
        // app reads it). For the showroom pick ("branchList" on this address) the branches of the city the request names (all
        // without one), nearest first to the position sent, each opening its zip code place on a map.
        server.route("GET", "/api/branches/v1/cityBranches", call -> Reply.json(obj("self", action("branchList", call.base + call.path, "Branches"),
                "cityBranches", state.branches.stream().map(b -> obj("id", b.get("id"), "name", b.get("name"), "cityBranchType", 0,
                        "children", null, "isEnabled", true, "iconUrl", null)).collect(Collectors.toList()),
                "favoriteCityBranches", List.of(), "branches", placedBranches(state, call.query.get("city"), call.query.get("latitude"),
                        call.query.get("longitude")).stream().map(b -> action("mapNavigation", "geo:" + zipPlace(state, b.get("zipId").getAsInt())
                        .get("latitude") + "," + zipPlace(state, b.get("zipId").getAsInt()).get("longitude"), b.get("name").getAsString()))
                        .collect(Collectors.toList()))));
        // A category's availability filter (its "current".cityBranchesLink): the data's branches at a place, each a city branch
        // category whose showroom pick lists the branches of its city.
        server.route("GET", SVC + "/v1/category/(\\d+)/branches", call -> !state.categories.containsKey(call.intGroup(1))
                ? Reply.error(404, "No category " + call.group(1)) : Reply.json(obj("value", placedBranches(state, null, null, null).stream()
                .map(b -> obj("self", action("branchList", call.base + "/api/branches/v1/cityBranches?city=" + java.net.URLEncoder.encode(zipPlace(
                        state, b.get("zipId").getAsInt()).get("city").getAsString(), java.nio.charset.StandardCharsets.UTF_8), "Branches"),
                        "name", b.get("name"), "children", null, "iconUrl", "", "enabled", true)).collect(Collectors.toList()))));
        // A category's partner vouchers by place ("current".partnerVouchersLink): the places with vouchers for its products
        // whose city or zip code holds the term typed, and (nearestAreaLink) the one of them nearest the position sent.
        server.route("POST", SVC + "/v1/category/(\\d+)/places", call -> {
            JsonElement term = call.json().get("searchTerm");
            String needle = term == null || term.isJsonNull() ? "" : term.getAsString().trim().toLowerCase(Locale.ROOT);
            return Reply.json(obj("items", voucherPlaces(state, call.intGroup(1)).stream().filter(z -> (z.get("city").getAsString()
                    + " " + z.get("zip").getAsString()).toLowerCase(Locale.ROOT).contains(needle)).map(CatalogEndpoints::area).collect(Collectors.toList())));
        });
        server.route("POST", SVC + "/v1/category/(\\d+)/places/nearest", call -> voucherPlaces(state, call.intGroup(1)).stream()
                .min(Comparator.comparingDouble(z -> km(z, call.json().get("latitude").getAsDouble(), call.json().get("longitude").getAsDouble())))
                .map(z -> Reply.json(area(z))).orElse(Reply.error(404, "No partner vouchers in category " + call.group(1))));
        server.route("GET", SVC + "/v13/product/(\\d+)", call -> detail(state, call));
        // What the product is to the caller: whether it is among a signed-in user's favourites.
        server.route("GET", "/api/catalog/commodities/(\\d+)/viewerInfo", call -> Reply.json(obj("onComparisonClick", null,
                "legacyProductInfo", obj("isFavourite", state.userFor(call.bearer()) != null && state.shoppingLists.values().stream()
                        .anyMatch(l -> l.type == 1 && l.items.containsKey(call.intGroup(1)))))));
        // A product's alternatives: the other products of its category.
        server.route("GET", SVC + "/v1/alternatives/(\\d+)", call -> {
            StandInState.Product p = state.products.get(call.intGroup(1));
            return p == null ? Reply.error(404, "No product " + call.group(1)) : Reply.json(obj("data", state.products.values().stream()
                    .filter(o -> o.categoryId == p.categoryId && o.id != p.id).map(o -> listItem(state, call.base, o)).collect(Collectors.toList())));
        });
        // Reviews: the ones users wrote through the review form below, newest first, and their stats.
        server.route("GET", "/api/catalog/commodities/(\\d+)/reviewStats", call -> !state.products.containsKey(call.intGroup(1))
                ? Reply.error(404, "No product " + call.group(1)) : Reply.json(reviewStats(state, call.intGroup(1))));
        server.route("GET", "/api/catalog/commodities/(\\d+)/reviews", call -> !state.products.containsKey(call.intGroup(1))
                ? Reply.error(404, "No product " + call.group(1)) : Reply.json(obj("meta", obj("href", call.base + call.path),
                "paging", null, "items", state.reviews.getOrDefault(call.intGroup(1), List.of()))));
        server.route("GET", "/api/users/(\\d+)/commodities/(\\d+)/review", call -> reviewer(state, call, () -> reviewForm(state, call)));
        server.route("POST", "/api/users/(\\d+)/commodities/(\\d+)/review", call -> reviewer(state, call, () -> writeReview(state, call)));
        // Discussion: posts (replies name their parentPostId), paged as the app asks; the signed-in user posts and votes.
        server.route("GET", SVC + "/v1/getCommodityDiscussionPosts", call -> discussionPosts(state, call));
        server.route("POST", SVC + "/v1/submitCommodityDiscussionPost", call -> LibraryEndpoints.signedIn(state, call, () -> post(state, call)));
        server.route("GET", SVC + "/v1/rateCommodityDiscussionPosts", call -> LibraryEndpoints.signedIn(state, call, () -> ratePost(state, call)));
        server.route("GET", "/api/catalog/commodities/(\\d+)/variants", call -> variants(state, call));
        // When a product would reach the user: pickup places and courier, from the user's place.
        server.route("GET", "/api/catalog/v1/products/(\\d+)/deliveryAvailabilities", call -> state.products.containsKey(call.intGroup(1))
                ? Reply.json(deliveryAvailabilities(state, call)) : Reply.error(404, "No product " + call.group(1)));
        server.route("GET", "/api/catalog/v1/search", call -> Reply.json(suggest(state, call)));
        server.route("POST", SVC + "/v5/search", call -> search(state, call));
        server.route("POST", SVC + "/v2/searchelectroniccontent", call -> electronicSearch(state, call));
    }

    // ---- shapes shared with the other endpoints --------------------------------------------------

    static String productHref(String base, int productId) {
        return base + "/services/restservice.svc/v13/product/" + productId;
    }

    static JsonObject productAction(String base, StandInState.Product product) {
        return action("catalogProductDetail", productHref(base, product.id), product.name);
    }

    /** A product's buy button: a fast order of the product, whose id the app's resolver reads from the form's values. */
    static JsonObject buyAction(String base, StandInState.Product product) {
        JsonObject buy = action("fastOrderCreate", base + "/api/orders/v5/fastOrder", "Buy");
        buy.getAsJsonObject("form").add("value", StandInServer.toJson(List.of(obj("itemType", "integer", "name", "productId", "value", product.id))));
        return buy;
    }

    static String image(String base, String kind, int id) {
        return base + "/files/image/" + kind + "/" + id + ".png";
    }

    static JsonObject priceInfo(StandInState.Product product) {
        return obj("priceWithVat", price(product.price), "priceWithoutVat", price(product.price / 1.21),
                "comparePrice", null, "discountRate", null, "pricePrefix", null, "pricePostfix", null,
                "discountReason", null, "priceBarUrl", null, "gaPriceWithoutVat", String.valueOf(product.price / 1.21));
    }

    /** A product as the catalog's product lists and the searches read it (ProductListItem). */
    static JsonObject listItem(StandInState state, String base, StandInState.Product product) {
        return obj("self", productAction(base, product), "id", product.id, "name", product.name,
                "imgUrl", image(base, "product", product.id), "price", price(product.price), "priceInfo", priceInfo(product),
                "availability", "Available", "ratingStars", stars(state, product.id), "can_buy", !state.owns(product), "type", product.type,
                "spec", product.author, "inBasket", 0f, "code", "SI" + product.id, "priceNoCurrency", product.price,
                "canCashBack", false, "showUpsellDialog", false, "is_comparable", false,
                "url", productHref(base, product.id));
    }

    /** A product's stars (0 to 5, the scale of its reviews' ratings): the mean of its reviews' ratings, 0 without reviews. */
    static float stars(StandInState state, int productId) {
        return (float) state.reviews.getOrDefault(productId, List.of()).stream().mapToDouble(r -> r.get("rating").getAsDouble()).average().orElse(0);
    }

    static JsonObject categoryItem(String base, StandInState.Category category) {
        String href = base + "/services/restservice.svc/v1/category/" + category.id;
        return obj("name", category.name, "img", image(base, "category", category.id),
                "self", action("catalogCategory", href, category.name));
    }

    /** The category and every category below it but those for adults, whose products only their own age-checked list shows. */
    static List<Integer> subtree(StandInState state, int categoryId) {
        List<Integer> ids = new ArrayList<>(List.of(categoryId));
        for (int i = 0; i < ids.size(); i++) {
            int parent = ids.get(i);
            state.categories.values().stream().filter(c -> c.parentId == parent && c.id != parent && c.ageCheck == null).forEach(c -> ids.add(c.id));
        }
        return ids;
    }

    static List<StandInState.Product> matching(StandInState state, String term) {
        String needle = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        return state.products.values().stream()
                .filter(p -> !needle.isEmpty() && (p.name.toLowerCase(Locale.ROOT).contains(needle)
                        || p.author != null && p.author.toLowerCase(Locale.ROOT).contains(needle)))
                .collect(Collectors.toList());
    }

    // ---- endpoints -------------------------------------------------------------------------------

    private static JsonObject reviewStats(StandInState state, int productId) {
        List<JsonObject> reviews = state.reviews.getOrDefault(productId, List.of());
        List<JsonObject> ratings = new ArrayList<>();
        for (int value = 5; value >= 1; value--) {
            int stars = value;
            ratings.add(obj("value", value, "count", reviews.stream().filter(r -> r.get("rating").getAsInt() == stars).count()));
        }
        long bought = state.orders.values().stream().filter(o -> o.paid && o.productId == productId).mapToInt(o -> o.amount).sum();
        return obj("ratingCount", reviews.size(), "ratings", ratings, "reviewCount", reviews.size(), "purchaseCountFormatted", "Bought " + bought + " times",
                "ratingAverage", reviews.isEmpty() ? null : reviews.stream().mapToDouble(r -> r.get("rating").getAsDouble()).average().getAsDouble());
    }

    /** Only the signed-in user reviews, under their own id, a product the server holds. */
    private static Reply reviewer(StandInState state, Call call, LibraryEndpoints.Body body) throws Exception {
        StandInState.User user = state.userFor(call.bearer());
        if (user == null || user.id != call.intGroup(1)) {
            return Reply.error(user == null ? 401 : 403, "Reviews are written only by the signed-in user");
        }
        return !state.products.containsKey(call.intGroup(2)) ? Reply.error(404, "No product " + call.group(2)) : body.get();
    }

    /** The review form: a rating, the text, pros and cons and whether the name is hidden; it is sent back to its own address. */
    private static Reply reviewForm(StandInState state, Call call) {
        StandInState.Product p = state.products.get(call.intGroup(2));
        JsonObject form = obj("title", "Your review", "meta", obj("href", call.base + call.path, "method", "POST"), "value", List.of(
                obj("itemType", "integer", "name", "rating", "label", "Rating", "isRequired", true, "min", 1, "max", 5),
                obj("itemType", "string", "name", "description", "label", "Review", "isRequired", false),
                obj("itemType", "set", "name", "positive", "label", "Pros", "isRequired", false),
                obj("itemType", "set", "name", "negative", "label", "Cons", "isRequired", false),
                obj("itemType", "boolean", "name", "anonym", "label", "Hide my name", "isRequired", false, "value", false)));
        return Reply.json(obj("commodityName", p.name, "commodityImageCode", "SI" + p.id, "onSubmitReview", obj("form", form), "onSubmitRating", null));
    }

    private static Reply writeReview(StandInState state, Call call) {
        JsonObject body = call.json();
        JsonElement rating = body.get("rating");
        if (rating == null || rating.isJsonNull() || rating.getAsInt() < 1 || rating.getAsInt() > 5) {
            return Reply.error(400, "A review needs a rating from 1 to 5 stars");
        }
        boolean anonym = body.has("anonym") && !body.get("anonym").isJsonNull() && body.get("anonym").getAsBoolean();
        StandInState.User user = state.userFor(call.bearer());
        JsonObject review = obj("description", text(body, "description"), "positives", body.has("positive") ? body.get("positive") : List.of(),
                "negatives", body.has("negative") ? body.get("negative") : List.of(), "rating", rating.getAsDouble(),
                "name", anonym ? "Anonymous" : user.name, "verifiedPurchase", state.owns(state.products.get(call.intGroup(2))),
                "reviewDetail", "", "isTranslated", false, "flagUrl", null, "images", List.of(), "avatarUrl", "");
        state.reviews.computeIfAbsent(call.intGroup(2), id -> new ArrayList<>()).add(0, review);
        return Reply.json(new JsonObject());
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static Reply discussionPosts(StandInState state, Call call) {
        int productId = Integer.parseInt(call.query.getOrDefault("id", "0"));
        if (!state.products.containsKey(productId)) {
            return Reply.error(404, "No product " + productId);
        }
        String parent = call.query.get("parentId");
        List<JsonObject> all = state.discussionPosts.getOrDefault(productId, List.of());
        List<JsonObject> posts = all.stream().filter(p -> parent == null ? p.get("parentPostId").isJsonNull()
                : !p.get("parentPostId").isJsonNull() && p.get("parentPostId").getAsString().equals(parent))
                .filter(p -> !"true".equals(call.query.get("showOnlyWithoutAnswer")) || replies(all, p) == 0)
                .collect(Collectors.toList());
        // pageStart is the number of the page asked for, the first one being 1.
        int size = Integer.parseInt(call.query.getOrDefault("pageSize", String.valueOf(PAGE_SIZE)));
        int start = (Integer.parseInt(call.query.getOrDefault("pageStart", "1")) - 1) * size;
        JsonArray items = new JsonArray();
        posts.stream().skip(start).limit(size).forEach(p -> {
            JsonObject item = p.deepCopy();
            item.addProperty("children_cnt", replies(all, p));
            item.addProperty("items_cnt", replies(all, p));
            items.add(item);
        });
        JsonObject reply = StandInServer.base(state, call);
        reply.add("items", items);
        reply.addProperty("items_cnt", items.size());
        reply.addProperty("hasNext", start + size < posts.size());
        reply.addProperty("total_cnt", posts.size());
        return Reply.json(reply);
    }

    private static int replies(List<JsonObject> all, JsonObject post) {
        return (int) all.stream().filter(o -> !o.get("parentPostId").isJsonNull() && o.get("parentPostId").getAsInt() == post.get("id").getAsInt()).count();
    }

    private static Reply post(StandInState state, Call call) {
        JsonObject body = call.json();
        int productId = body.has("commodityId") ? body.get("commodityId").getAsInt() : 0;
        if (!state.products.containsKey(productId)) {
            return Reply.error(404, "No product " + productId);
        }
        if (text(body, "msg").isBlank()) {
            return Reply.error(400, "A post needs a text");
        }
        StandInState.User user = state.userFor(call.bearer());
        boolean anonymous = body.has("anonymous") && body.get("anonymous").getAsBoolean();
        JsonObject post = obj("id", (int) state.nextId(), "user", anonymous ? null : user.name, "userEmail", text(body, "userEmail"),
                "text", text(body, "msg"), "upVotes", 0, "downVotes", 0, "isUpVotedByUser", false, "isDownVotedByUser", false,
                "created", System.currentTimeMillis() / 1000, "postType", 0, "postSourceType", 0,
                "parentPostId", body.has("parentPostId") ? body.get("parentPostId") : null);
        state.discussionPosts.computeIfAbsent(productId, id -> new ArrayList<>()).add(post);
        return Reply.json(StandInServer.base(state, call));
    }

    private static Reply ratePost(StandInState state, Call call) {
        int id = Integer.parseInt(call.query.getOrDefault("id", "0"));
        JsonObject post = state.discussionPosts.values().stream().flatMap(List::stream).filter(p -> p.get("id").getAsInt() == id)
                .findFirst().orElse(null);
        if (post == null) {
            return Reply.error(404, "No post " + id);
        }
        boolean up = Boolean.parseBoolean(call.query.get("rating"));
        post.addProperty(up ? "upVotes" : "downVotes", post.get(up ? "upVotes" : "downVotes").getAsInt() + 1);
        post.addProperty(up ? "isUpVotedByUser" : "isDownVotedByUser", true);
        return Reply.json(StandInServer.base(state, call));
    }

    /**
     * The media homepage's satellites and, for the shop's homepage (HomepageFragment) on the same address, its page: the top
     * categories as tiles, then each one's products.
     */
    private static JsonObject satellites(StandInState state, Call call) {
        String base = call.base;
        JsonArray sections = new JsonArray();
        for (JsonObject satellite : state.satellites) {
            int categoryId = satellite.get("categoryId").getAsInt();
            String name = satellite.get("name").getAsString();
            String color = satellite.has("color") ? satellite.get("color").getAsString() : null;
            sections.add(obj("name", name, "iconUrl", image(base, "icon", categoryId),
                    "iconSelectedUrl", image(base, "icon-selected", categoryId), "logoUrl", image(base, "logo", categoryId),
                    "colorStart", color, "colorEnd", color,
                    "section", obj("self", action("navigationHomePageSection",
                            base + "/api/catalog/v1/homePage/section/" + categoryId, name))));
        }
        List<StandInState.Category> top = state.categories.values().stream().filter(c -> c.parentId == 0).collect(Collectors.toList());
        List<JsonObject> items = new ArrayList<>(List.of(obj("itemType", "categories", "categories", obj("value",
                top.stream().map(c -> categoryItem(base, c)).collect(Collectors.toList()),
                "self", action("catalogNavigation", base + "/api/catalog/v1/categories", "Categories")))));
        top.forEach(c -> items.add(productsItem(state, base, c)));
        return obj("sections", sections, "value", items, "self", action("navigationHomePage", base + call.path, "Homepage"));
    }

    /** A homepage section: the category's subcategories and its products, as a local title page under the category's path. */
    private static Reply section(StandInState state, Call call) {
        StandInState.Category category = state.categories.get(call.intGroup(1));
        if (category == null) {
            return Reply.error(404, "No category " + call.group(1));
        }
        String self = call.base + call.path;
        List<JsonElement> items = new ArrayList<>();
        items.add(obj("itemType", "navigation", "title", "All categories",
                "categories", obj("self", action("catalogNavigation", call.base + "/api/catalog/v1/categories", "Categories"))));
        items.add(obj("itemType", "navigation", "title", "Shop homepage", "categories", obj("self", action("navigationHomePage",
                call.base + "/api/catalog/v1/homePage/userNavigation/media", "Homepage"))));
        items.add(obj("itemType", "navigation", "title", "Music", "categories", obj("self", action("navigationMusic",
                call.base + "/services/restservice.svc/v4/getMyMusic/1/0/0", "Music"))));
        // A satellite's section leads on to the next satellite's section, which opens as a page of its own.
        for (int i = 0; i < state.satellites.size(); i++) {
            if (state.satellites.get(i).get("categoryId").getAsInt() == category.id) {
                JsonObject next = state.satellites.get((i + 1) % state.satellites.size());
                String name = next.get("name").getAsString();
                items.add(obj("itemType", "navigation", "title", "Discover " + name, "categories", obj("self", action("catalogLocalTitlePage",
                        call.base + "/api/catalog/v1/homePage/section/" + next.get("categoryId").getAsInt(), name))));
            }
        }
        List<JsonObject> children = state.categories.values().stream().filter(c -> c.parentId == category.id)
                .map(c -> categoryItem(call.base, c)).collect(Collectors.toList());
        if (!children.isEmpty()) {
            items.add(obj("itemType", "categories", "categories",
                    obj("value", children, "self", action("catalogCategory", self, category.name), "name", category.name)));
        }
        items.add(productsItem(state, call.base, category));
        return Reply.json(obj("value", items, "self", action("navigationHomePageSection", self, category.name),
                "name", category.name, "breadcrumbs", breadcrumbs(state, call.base, category.id)));
    }

    /** A page's row of the products of the category and of those below it. */
    private static JsonObject productsItem(StandInState state, String base, StandInState.Category category) {
        List<Integer> ids = subtree(state, category.id);
        List<JsonObject> products = state.products.values().stream().filter(p -> ids.contains(p.categoryId))
                .map(p -> obj("id", p.id, "name", p.name, "imgUrl", image(base, "product", p.id),
                        "price", price(p.price), "priceInfo", priceInfo(p), "availability", "Available",
                        "ratingStars", stars(state, p.id), "self", productAction(base, p),
                        "onBuyClick", buyAction(base, p)))
                .collect(Collectors.toList());
        return obj("itemType", "products", "title", category.name, "commodities",
                obj("value", products, "self", action("catalogCategory",
                        base + "/services/restservice.svc/v1/category/" + category.id, category.name)));
    }

    /** The catalog's sections: each top category, with the categories right below it. */
    private static JsonObject sectionList(StandInState state, Call call) {
        List<JsonObject> sections = state.categories.values().stream().filter(c -> c.parentId == 0).map(c -> {
            JsonObject self = action("catalogCategory", call.base + "/services/restservice.svc/v1/category/" + c.id, "All in " + c.name);
            return obj("name", c.name, "img", image(call.base, "category", c.id), "category", self,
                    "categories", obj("self", self, "value", state.categories.values().stream().filter(s -> s.parentId == c.id)
                            .map(s -> categoryItem(call.base, s)).collect(Collectors.toList())));
        }).collect(Collectors.toList());
        return obj("categories", obj("self", action("catalogNavigation", call.base + call.path, "Categories"), "value", sections));
    }

    private static Reply category(StandInState state, Call call) {
        StandInState.Category category = state.categories.get(call.intGroup(1));
        if (category == null) {
            return Reply.error(404, "No category " + call.group(1));
        }
        JsonObject reply = StandInServer.base(state, call);
        reply.add("data", StandInServer.toJson(state.categories.values().stream().filter(c -> c.parentId == category.id)
                .map(c -> categoryItem(call.base, c)).collect(Collectors.toList())));
        reply.addProperty("cat_name", category.name);
        JsonObject current = obj("url", call.base + call.path, "ageRestriction", category.ageCheck != null ? obj("check", action("ageVerification",
                call.base + "/api/ageVerification?categoryId=" + category.id, "Age check"), "warningText", category.ageCheck.get("warningText")) : null,
                "cityBranchesLink", obj("meta", obj("href", call.base + call.path + "/branches", "method", "GET", "rel", List.of())));
        if (!voucherPlaces(state, category.id).isEmpty()) {
            current.add("partnerVouchersLink", obj("meta", obj("href", call.base + call.path + "/places", "method", "POST", "rel", List.of()),
                    "value", List.of(obj("itemType", "string", "name", "searchTerm", "value", ""))));
            current.add("nearestAreaLink", obj("meta", obj("href", call.base + call.path + "/places/nearest", "method", "POST", "rel", List.of()),
                    "value", List.of(obj("itemType", "decimal", "name", "latitude", "value", 0), obj("itemType", "decimal", "name", "longitude", "value", 0))));
        }
        reply.add("current", current);
        return Reply.json(reply);
    }

    /** The data's zip code places with partner vouchers ("partnerVoucherProducts") for products of the category itself. */
    private static List<JsonObject> voucherPlaces(StandInState state, int categoryId) {
        return state.zipCodes.stream().filter(z -> voucherProducts(z).stream().anyMatch(id -> state.products.get(id).categoryId == categoryId))
                .collect(Collectors.toList());
    }

    private static List<Integer> voucherProducts(JsonObject place) {
        List<Integer> ids = new ArrayList<>();
        if (place.has("partnerVoucherProducts")) {
            place.getAsJsonArray("partnerVoucherProducts").forEach(id -> ids.add(id.getAsInt()));
        }
        return ids;
    }

    /** A place as a voucher filter's area (LocationSuggestion): the list filters by the place's id under area parameter 9. */
    private static JsonObject area(JsonObject place) {
        int id = place.get("id").getAsInt();
        return obj("id", id, "parameterTypeEnumId", id, "parameterTypeId", 9, "name", place.get("city").getAsString());
    }

    /** Products of a category (and the categories below it), filtered, sorted and paged by the posted filter. */
    private static Reply products(StandInState state, Call call) {
        JsonObject filter = call.json();
        JsonObject params = filter.has("filterParameters") ? filter.getAsJsonObject("filterParameters") : filter;
        String categoryParam = call.matcher.groupCount() > 0 ? call.group(1) : call.query.get("categoryId");
        int categoryId = categoryParam != null ? Integer.parseInt(categoryParam) : params.has("id") ? params.get("id").getAsInt() : 0;
        if (!state.categories.containsKey(categoryId)) {
            return Reply.error(404, "No category " + categoryId);
        }
        List<Integer> ids = subtree(state, categoryId);
        List<StandInState.Product> found = state.products.values().stream().filter(p -> ids.contains(p.categoryId))
                .collect(Collectors.toList());
        return Reply.json(productPage(state, call, found, params, ids));
    }

    private static JsonObject productPage(StandInState state, Call call, List<StandInState.Product> found, JsonObject params,
                                          List<Integer> categoryIds) {
        List<Integer> producers = new ArrayList<>();
        if (params.has("producers")) {
            params.getAsJsonArray("producers").forEach(p -> producers.add(p.getAsInt()));
        }
        List<String> authors = authors(state);
        double min = number(params, "minPrice", Double.NEGATIVE_INFINITY);
        double max = number(params, "maxPrice", Double.POSITIVE_INFINITY);
        List<Double> chapters = new ArrayList<>();
        if (params.has("params")) {
            params.getAsJsonArray("params").forEach(p -> {
                if (p.getAsJsonObject().get("tId").getAsInt() == 1 && p.getAsJsonObject().has("v")) {
                    p.getAsJsonObject().getAsJsonArray("v").forEach(v -> chapters.add(v.getAsDouble()));
                }
            });
        }
        // The areas picked in the voucher filter keep the products with partner vouchers at one of their places.
        JsonArray areas = params.has("areas") && params.get("areas").isJsonArray() ? params.getAsJsonArray("areas") : new JsonArray();
        List<Integer> vouchers = new ArrayList<>();
        areas.forEach(a -> vouchers.addAll(voucherProducts(zipPlace(state, a.getAsJsonObject().get("areaId").getAsInt()))));
        List<StandInState.Product> filtered = found.stream().filter(p -> p.price >= min && p.price <= max)
                .filter(p -> producers.isEmpty() || producers.contains(authors.indexOf(p.author) + 1))
                .filter(p -> chapters.isEmpty() || chapters.contains((double) chapters(state, p)))
                .filter(p -> areas.size() == 0 || vouchers.contains(p.id))
                .sorted(order((int) number(params, "orderBy", 0))).collect(Collectors.toList());
        int page = Math.max(1, (int) number(params, "page", 1));
        int from = Math.min(filtered.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(filtered.size(), from + PAGE_SIZE);
        JsonObject reply = StandInServer.base(state, call);
        reply.add("data", StandInServer.toJson(filtered.subList(from, to).stream()
                .map(p -> listItem(state, call.base, p)).collect(Collectors.toList())));
        reply.addProperty("total", filtered.size());
        reply.addProperty("data_cnt", to - from);
        reply.add("breadcrumbs", StandInServer.toJson(categoryIds.isEmpty() ? List.of()
                : breadcrumbs(state, call.base, categoryIds.get(0))));
        reply.addProperty("has_next", to < filtered.size());
        return reply;
    }

    /** The products' authors, sorted; an author's producer id is its place here, from 1. */
    private static List<String> authors(StandInState state) {
        return state.products.values().stream().map(p -> p.author).filter(a -> a != null).distinct().sorted()
                .collect(Collectors.toList());
    }

    /** A category's filter: the authors of its products as producers, with their counts, and its price range. */
    private static Reply params(StandInState state, Call call) {
        if (!state.categories.containsKey(call.intGroup(1))) {
            return Reply.error(404, "No category " + call.group(1));
        }
        List<Integer> ids = subtree(state, call.intGroup(1));
        List<StandInState.Product> found = state.products.values().stream().filter(p -> ids.contains(p.categoryId))
                .collect(Collectors.toList());
        List<String> authors = authors(state);
        JsonObject reply = StandInServer.base(state, call);
        reply.addProperty("producerLabel", "Author");
        reply.add("producers", StandInServer.toJson(found.stream().map(p -> p.author).filter(a -> a != null).distinct().sorted()
                .map(a -> obj("id", authors.indexOf(a) + 1, "desc", a, "v", authors.indexOf(a) + 1, "visibility", true,
                        "cnt", found.stream().filter(p -> a.equals(p.author)).count(), "imgUrl", null, "selected", false))
                .collect(Collectors.toList())));
        reply.add("prices", StandInServer.toJson(found.stream().map(p -> p.price).sorted().distinct()
                .map(v -> obj("k", v, "v", price(v))).collect(Collectors.toList())));
        // E-books get one parameter group, their length in chapters (parameter 1, one value a length).
        List<Integer> lengths = found.stream().map(p -> chapters(state, p)).filter(n -> n > 0).distinct().sorted()
                .collect(Collectors.toList());
        reply.add("params", StandInServer.toJson(lengths.isEmpty() ? List.of() : List.of(obj("groups", List.of(obj("name", "Length",
                "groupId", 1, "hierarchic", false, "params", List.of(obj("name", "Chapters", "renderType", "Checkbox", "tId", 1,
                        "visibility", false, "art", null, "artLink", null, "artTitle", null, "values", lengths.stream()
                                .map(n -> obj("id", n, "desc", n + (n == 1 ? " chapter" : " chapters"), "v", n, "visibility", true,
                                        "cnt", found.stream().filter(p -> chapters(state, p) == n).count(), "imgUrl", null, "selected", false))
                                .collect(Collectors.toList())))))))));
        reply.addProperty("hideCommodityAvailabilityFilter", false);
        reply.addProperty("hideCommodityStatusFilter", false);
        return Reply.json(reply);
    }

    /** The number of chapters of a product's e-book, 0 for other products. */
    private static int chapters(StandInState state, StandInState.Product product) {
        StandInState.Ebook ebook = product.ebookId != null ? state.ebooks.get(product.ebookId) : null;
        return ebook != null ? ebook.chapters.size() : 0;
    }

    /** orderBy 1 sorts by price upwards, 2 by price downwards, anything else by name. */
    private static Comparator<StandInState.Product> order(int orderBy) {
        Comparator<StandInState.Product> byPrice = Comparator.comparingDouble(p -> p.price);
        return switch (orderBy) {
            case 1 -> byPrice;
            case 2 -> byPrice.reversed();
            default -> Comparator.comparing(p -> p.name.toLowerCase(Locale.ROOT));
        };
    }

    private static List<JsonObject> breadcrumbs(StandInState state, String base, int categoryId) {
        List<JsonObject> crumbs = new ArrayList<>();
        for (StandInState.Category c = state.categories.get(categoryId); c != null; c = state.categories.get(c.parentId)) {
            crumbs.add(0, obj("category", obj("name", c.name, "clientAction",
                    action("catalogCategory", base + "/services/restservice.svc/v1/category/" + c.id, c.name))));
            if (c.parentId == c.id) {
                break;
            }
        }
        return crumbs;
    }

    private static Reply detail(StandInState state, Call call) {
        StandInState.Product p = state.products.get(call.intGroup(1));
        if (p == null) {
            return Reply.error(404, "No product " + call.group(1));
        }
        boolean owned = state.owns(p);
        StandInState.Category category = state.categories.get(p.categoryId);
        String preview = p.ebookId != null ? call.base + "/files/ebook/" + p.ebookId + ".epub" : null;
        String previewPdf = p.ebookId != null ? call.base + "/files/ebook/" + p.ebookId + ".pdf" : null;
        StandInState.Audiobook audiobook = p.audiobookId == null ? null : state.audiobooks.get(p.audiobookId);
        String previewTrack = audiobook == null || audiobook.tracks.isEmpty() ? null
                : call.base + "/files/audio/" + audiobook.tracks.get(0).id + ".wav";
        // The rent row and the delayed payment row: offered on a product that has payLater, shown while it can be bought.
        JsonObject pay = p.payLater;
        List<JsonObject> reviews = state.reviews.getOrDefault(p.id, List.of());
        JsonObject data = obj("self", productAction(call.base, p), "id", p.id, "name", p.name, "code", "SI" + p.id,
                "img", image(call.base, "product", p.id), "imgs", List.of("product", "product-back").stream()
                        .map(kind -> image(call.base, kind, p.id)).map(u -> obj("url", u, "big_url", u, "origUrl", u)).collect(Collectors.toList()),
                "spec", p.description, "price", price(p.price),
                "priceWithoutVat", price(p.price / 1.21), "avail", owned ? "In your library" : "Available", "avail_color", "2E7D32",
                "can_buy", !owned, "canStream", false, "canUserStream", false, "availabilityStatus", 1,
                "showDelayedPaymentButton", pay != null, "showUpsellDialog", false, "showGuaranteedShoppingLists", p.giftLists,
                "seo_categories", category == null ? List.of() : List.of(obj("id", category.id, "name", category.name)),
                "rating", stars(state, p.id), "rating_list", IntStream.rangeClosed(1, 5).mapToObj(v -> obj("rating", v,
                        "count", reviews.stream().filter(r -> r.get("rating").getAsInt() == v).count())).collect(Collectors.toList()),
                "canCashBack", false, "type", p.type, "userOwns", owned, "is_in_stock", true, "showBuyExpres", !owned,
                "minimumAmount", 1.0, "gaPrice", p.price / 1.21, "currency", "CZK", "discussionPostCount", state.discussionPosts.getOrDefault(p.id, List.of()).size(),
                "viewerProductInfo", action("catalogProductDetail", call.base + "/api/catalog/commodities/" + p.id + "/viewerInfo", p.name),
                "freeDeliveryType", 0, "inBasket", 0f, "breadcrumb", breadcrumbs(state, call.base, p.categoryId),
                "producerId", 0, "amountInPack", 1f, "isMobileDevice", false, "isDailySlasher", false,
                "priceNoCurrency", (float) p.price, "name_ext", p.author, "start_time", p.startTime == 0 ? null : p.startTime, "categoryId", p.categoryId,
                "url", productHref(call.base, p.id), "previewEpub", preview, "previewPdf", previewPdf,
                "previewAudioBook", previewTrack, "previewTrack", previewTrack, "parameterGroups", p.parameterGroups,
                "currentIssueId", p.magazineId == null || !state.magazines.containsKey(p.magazineId) ? null
                        : state.magazines.get(p.magazineId).issues.get(state.magazines.get(p.magazineId).issues.size() - 1).id,
                "recommendedForRent", pay == null ? null : obj("commodityId", p.id, "screenTitle", pay.get("rentTitle"),
                        "screenInfoItems", pay.get("rentInfo"), "productImageUrl", image(call.base, "product", p.id),
                        "termsUrl", call.base + "/terms", "priceWithVat", price(pay.get("rentPrice").getAsDouble())),
                "delayedPaymentPriceWithVat", pay == null ? null : price(pay.get("payNow").getAsDouble()),
                "delayedPaymentRemainingPriceWithVat", pay == null ? null : price(p.price - pay.get("payNow").getAsDouble()),
                // The price guarantee link: its name the dialog's title, its "infoDialog" action the dialog's texts.
                "priceGuaranteeDialog", p.priceGuarantee == null ? null : action("infoDialog", call.base + "/api/dialogs/v1/" + p.priceGuarantee,
                        state.dialogs.get(p.priceGuarantee).get("title").getAsString()));
        JsonObject group = variantGroup(state, p.id);
        if (group != null) {
            // The banner that opens the variants screen: the group's price range, its action the variants list.
            List<Double> prices = group.getAsJsonObject("values").keySet().stream()
                    .map(id -> state.products.get(Integer.parseInt(id)).price).sorted().collect(Collectors.toList());
            data.add("productVariants", obj("self", action("catalogProductVariants",
                            call.base + "/api/catalog/commodities/" + p.id + "/variants", group.get("title").getAsString()),
                    "priceRangeText", price(prices.get(0)) + " - " + price(prices.get(prices.size() - 1)),
                    "img", image(call.base, "product", p.id), "name", group.get("title").getAsString()));
        }
        JsonObject reply = StandInServer.base(state, call);
        reply.add("data", data);
        return Reply.json(reply);
    }

    /** The variant group the product belongs to, or null. */
    private static JsonObject variantGroup(StandInState state, int productId) {
        return state.variantGroups.stream().filter(g -> g.getAsJsonObject("values").has(String.valueOf(productId)))
                .findFirst().orElse(null);
    }

    /** A product's variants: the group's parameter with the value each variant has, and the variants themselves. */
    private static Reply variants(StandInState state, Call call) {
        JsonObject group = variantGroup(state, call.intGroup(1));
        if (group == null) {
            return Reply.error(404, "No variants of " + call.group(1));
        }
        JsonObject values = group.getAsJsonObject("values");
        List<JsonObject> parameterValues = values.keySet().stream().map(id -> obj("description", values.get(id).getAsString(),
                "products", List.of(productHref(call.base, Integer.parseInt(id))))).collect(Collectors.toList());
        List<JsonObject> products = values.keySet().stream().map(id -> state.products.get(Integer.parseInt(id)))
                .map(v -> obj("self", productAction(call.base, v), "name", v.name, "img", image(call.base, "product", v.id),
                        "price", price(v.price), "rating", stars(state, v.id))).collect(Collectors.toList());
        return Reply.json(obj("parameters", List.of(obj("name", group.get("parameter").getAsString(), "renderType", "list",
                "values", parameterValues)), "products", products));
    }

    private static JsonObject suggest(StandInState state, Call call) {
        String term = call.query.getOrDefault("searchTerm", "");
        List<StandInState.Product> found = matching(state, term);
        String needle = term.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> categories = state.categories.values().stream()
                .filter(c -> !needle.isEmpty() && c.name.toLowerCase(Locale.ROOT).contains(needle))
                .map(c -> obj("name", c.name, "imgUrl", image(call.base, "category", c.id),
                        "meta", obj("href", call.base + "/services/restservice.svc/v1/category/" + c.id, "method", "GET")))
                .collect(Collectors.toList());
        return obj("suggestions", found.stream().map(p -> obj("phrase", p.name)).collect(Collectors.toList()),
                "categories", categories,
                "commodities", found.stream().map(p -> obj("id", p.id, "name", p.name, "imgUrl", image(call.base, "product", p.id)))
                        .collect(Collectors.toList()),
                "producers", List.of(), "articles", List.of());
    }

    private static Reply search(StandInState state, Call call) {
        JsonObject params = call.json();
        String term = params.has("searchTerm") && !params.get("searchTerm").isJsonNull() ? params.get("searchTerm").getAsString() : "";
        String needle = term.trim().toLowerCase(Locale.ROOT);
        JsonObject reply = productPage(state, call, matching(state, term), params, List.of());
        reply.add("data2", reply.remove("data"));
        reply.addProperty("data2_cnt", reply.remove("data_cnt").getAsInt());
        reply.add("data1", StandInServer.toJson(state.categories.values().stream()
                .filter(c -> !needle.isEmpty() && c.name.toLowerCase(Locale.ROOT).contains(needle))
                .map(c -> categoryItem(call.base, c)).collect(Collectors.toList())));
        reply.addProperty("shareURL", call.base + "/search?term=" + needle);
        return Reply.json(reply);
    }

    /** Products matching the term whose type is among the asked commodity types, at most typeCountLimit of each. */
    private static Reply electronicSearch(StandInState state, Call call) {
        JsonObject request = call.json();
        String term = request.get("searchTerm").getAsString();
        List<Integer> types = new ArrayList<>();
        request.getAsJsonArray("commodityTypes").forEach(t -> types.add(t.getAsInt()));
        int limit = request.has("typeCountLimit") ? request.get("typeCountLimit").getAsInt() : 5;
        List<JsonObject> data = new ArrayList<>();
        for (int type : types) {
            matching(state, term).stream().filter(p -> p.type == type).limit(limit)
                    .forEach(p -> data.add(listItem(state, call.base, p)));
        }
        JsonObject reply = StandInServer.base(state, call);
        reply.add("data", StandInServer.toJson(data));
        return Reply.json(reply);
    }

    private static double number(JsonObject object, String name, double fallback) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsDouble() : fallback;
    }

    /**
     * The product's deliveries from the data's deliveryAvailability: each pickup place (personal) takes a day from the
     * warehouse's place and one more per 200 km begun to it; the courier (addressed) likewise to the user's place,
     * which is the zip place picked (zipId), else the zip place nearest the position sent, else the account's zip.
     * Pickup places come nearest the user's place first, or, asked for (isSortedByFastest), fastest first.
     */
    private static JsonObject deliveryAvailabilities(StandInState state, Call call) {
        JsonObject data = state.deliveryAvailability;
        String zipId = call.query.get("zipId");
        String latitude = call.query.get("latitude");
        String longitude = call.query.get("longitude");
        JsonObject from = zipId != null ? zipPlace(state, Integer.parseInt(zipId))
                : latitude != null && longitude != null
                ? state.zipCodes.stream().min(Comparator.comparingDouble(z -> km(z, Double.parseDouble(latitude), Double.parseDouble(longitude)))).orElseThrow()
                : state.zipCodes.stream().filter(z -> z.get("zip").getAsString().replace(" ", "").equals(state.user.zip)).findFirst().orElseThrow();
        JsonObject warehouse = zipPlace(state, data.get("warehouseZipId").getAsInt());
        List<JsonObject> personal = new ArrayList<>();
        List<JsonObject> addressed = new ArrayList<>();
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("deliveries")) {
            JsonObject delivery = e.getAsJsonObject();
            if (delivery.has("zipId")) {
                places.add(delivery);
            } else {
                addressed.add(availability(delivery, days(warehouse, from)));
            }
        }
        Comparator<JsonObject> nearest = Comparator.comparingDouble(p -> km(from, zipPlace(state, p.get("zipId").getAsInt())));
        Comparator<JsonObject> fastest = Comparator.comparingInt(p -> days(warehouse, zipPlace(state, p.get("zipId").getAsInt())));
        places.sort("true".equals(call.query.get("isSortedByFastest")) ? fastest.thenComparing(nearest) : nearest);
        places.forEach(p -> personal.add(availability(p, days(warehouse, zipPlace(state, p.get("zipId").getAsInt())))));
        return obj("addressedDeliveries", addressed, "personalDeliveries", personal,
                "sortedFromPlace", from.get("zip").getAsString() + " " + from.get("city").getAsString(), "sortedFromTitle", "Delivery to");
    }

    private static JsonObject availability(JsonObject delivery, int days) {
        return obj("galsaLix", days == 1 ? "Tomorrow" : "In " + days + " days", "deliveryName", delivery.get("name").getAsString());
    }

    /** The data's branches that stand at a place (zipId), of the city given (any when null), nearest first to the position given. */
    private static List<JsonObject> placedBranches(StandInState state, String city, String latitude, String longitude) {
        return state.branches.stream().filter(b -> b.has("zipId"))
                .filter(b -> city == null || zipPlace(state, b.get("zipId").getAsInt()).get("city").getAsString().equalsIgnoreCase(city))
                .sorted(Comparator.comparingDouble(b -> latitude == null || longitude == null ? 0
                        : km(zipPlace(state, b.get("zipId").getAsInt()), Double.parseDouble(latitude), Double.parseDouble(longitude))))
                .collect(Collectors.toList());
    }

    private static JsonObject zipPlace(StandInState state, int id) {
        return state.zipCodes.stream().filter(z -> z.get("id").getAsInt() == id).findFirst().orElseThrow();
    }

    private static int days(JsonObject from, JsonObject to) {
        return 1 + (int) (km(from, to.get("latitude").getAsDouble(), to.get("longitude").getAsDouble()) / 200);
    }

    /** The great-circle distance in km from the place to the position. */
    private static double km(JsonObject place, double latitude, double longitude) {
        double lat1 = Math.toRadians(place.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(latitude);
        double dLon = Math.toRadians(longitude - place.get("longitude").getAsDouble());
        return 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
    }

    private static double km(JsonObject place, JsonObject other) {
        return km(place, other.get("latitude").getAsDouble(), other.get("longitude").getAsDouble());
    }
}
