/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the data the server
 * holds. It starts from stubs/server-data.json (user, categories, products, e-books, magazines,
 * audiobooks, branches, saved payment cards) and changes as the app writes (sign-ins, shopping
 * lists, orders, activations, reading positions, bookmarks, feedback, logs, payment cards). Nothing is
 * written back to the file.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class StandInState {

    static final class User {
        int id;
        String email;
        String password;
        String name;
        String phone;
        String street;
        String city;
        String zip;
        /** The account's addresses besides its own (id 1): id, street, city, zip. */
        final List<JsonObject> otherAddresses = new ArrayList<>();
    }

    static final class Category {
        int id;
        String name;
        int parentId;
        /** The age check of a category for adults (heading, bodyText, submit, warningText), which its list asks first; else null. */
        JsonObject ageCheck;
    }

    static final class Product {
        int id;
        String name;
        int categoryId;
        int type;
        double price;
        String author;
        String description;
        Integer ebookId;
        Integer audiobookId;
        Integer magazineId;
        /** When its sale starts (epoch millis), or 0 when it is on sale. */
        long startTime;
        /** Whether its detail offers the user's wish and gift lists (shopping list types 7 and 8). */
        boolean giftLists;
        /** Its detail's parameter groups ({name, params: [{id, name, values: [{id, desc, v}]}]}), or null. */
        JsonElement parameterGroups;
        /** Its detail's offers to pay later (rentTitle, rentInfo, rentPrice: the rent screen; payNow: the part paid now), or null. */
        JsonObject payLater;
        /** The name of its price guarantee's dialog (the data's "dialogs"), or null. */
        String priceGuarantee;
    }

    static final class Bookmark {
        int id;
        int page;
        int paragraphIndex;
        int wordIndex;
        int charIndex;
        String note;
    }

    static final class Ebook {
        int id;
        int productId;
        String name;
        String author;
        List<String> chapters = new ArrayList<>();
        boolean owned;
        /** "Active", or a state the app offers its activation dialog for until the licence code is sent. */
        String activationState = "Active";
        int lastPage;
        int lastChar;
        int lastParagraph;
        int lastWord;
        String lastChange = "";
        final List<Bookmark> bookmarks = new ArrayList<>();
    }

    static final class Issue {
        int id;
        String name;
        String published;
        boolean active;
        boolean archived;
        /** The issue's attachments (extra PDFs), id to name. */
        final Map<Integer, String> attachments = new LinkedHashMap<>();
    }

    static final class Magazine {
        int id;
        String name;
        boolean owned;
        boolean archived;
        int subscriptionIssueLeft;
        final List<Issue> issues = new ArrayList<>();
    }

    static final class Track {
        int id;
        String name;
        int seconds;
        int position;
        boolean finished;
        long lastListened;
    }

    static final class Audiobook {
        int id;
        int productId;
        String name;
        String artist;
        boolean owned;
        /** A premium catalog album: streamed, and put into or taken out of the library by the user. */
        boolean premium;
        final List<Track> tracks = new ArrayList<>();
    }

    static final class ShoppingList {
        long id;
        String name;
        int type;
        /** Product id to count, in the order they were added. */
        final Map<Integer, Integer> items = new LinkedHashMap<>();
    }

    static final class Order {
        String number;
        int productId;
        int amount;
        int deliveryId;
        int paymentId;
        double total;
        boolean paid;
    }

    /** An authorization code handed out by the authorize endpoint, redeemed once at the token endpoint. */
    static final class AuthCode {
        int userId;
        String clientId;
        String redirectUri;
        String codeChallenge;
        String nonce;
    }

    final User user = new User();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final List<JsonObject> satellites = new ArrayList<>();
    /** Products sold in several variants: a parameter's name and the value each of its products has. */
    final List<JsonObject> variantGroups = new ArrayList<>();
    final List<JsonObject> countries = new ArrayList<>();
    /** The shop's branches (id, name, and the zipId of the place it stands at; id -1 the entry for any branch). */
    final List<JsonObject> branches = new ArrayList<>();
    /** The delivery places a typed zip code or town is suggested from: id, zip, city. */
    final List<JsonObject> zipCodes = new ArrayList<>();
    /** Where products are sent from (warehouseZipId) and by what (deliveries: pickup places, by zipId, and the courier). */
    JsonObject deliveryAvailability;
    /** The user's cart is locked (only a test sets it, through StandInServer.lockCart): its calls answer with the lock until the app unlocks it. */
    boolean cartLocked;
    /** A second factor is demanded (only a test sets it, through StandInServer.demandTwoFactor) until a code texted to the user is checked. */
    boolean twoFactorDemanded;
    String twoFactorCode;
    /** A captcha is demanded (only a test sets it, through StandInServer.demandCaptcha) until the digits of its image are typed. */
    boolean captchaDemanded;
    String captchaText;
    /** The last day of the user's premium subscription (premium music among it), null while unpaid; only a test pays it (StandInServer.payPremium). */
    java.time.LocalDate premiumUntil;
    /** The delivery country the app saved last, by id. */
    Integer savedCountry;
    /** The GDPR information texts: header, body (HTML) and footer. */
    final JsonObject gdpr;
    /** The shop's contacts: id (2 the phone line, 6 the terms), title, text, phone and the terms' documents (title, path). */
    final List<JsonObject> contacts = new ArrayList<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Ebook> ebooks = new LinkedHashMap<>();
    final Map<Integer, Magazine> magazines = new LinkedHashMap<>();
    final Map<Integer, Audiobook> audiobooks = new LinkedHashMap<>();
    /** The music albums (the data's "music"), kept as audiobooks are: tracks with a WAV file each. */
    final Map<Integer, Audiobook> albums = new LinkedHashMap<>();
    /** The voucher codes (in upper case) a test has issued, each for a product; the data file holds none. */
    final Map<String, Integer> vouchers = new LinkedHashMap<>();
    final Set<String> usedVouchers = new LinkedHashSet<>();
    /** Firebase Remote Config's template (parameter name to value) that a test has published; the data file holds none. */
    final Map<String, String> remoteConfig = new LinkedHashMap<>();

    final Map<Long, ShoppingList> shoppingLists = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> accessTokens = new LinkedHashMap<>();
    final Map<String, Integer> refreshTokens = new LinkedHashMap<>();
    final Map<String, AuthCode> authCodes = new LinkedHashMap<>();
    /** The OAuth clients by id, with their secrets. */
    final Map<String, String> clients = new LinkedHashMap<>();
    /** The key the tokens are signed with (RS256), made at start. */
    final java.security.KeyPair signingKey;
    /** The visitor id (vzt) the server gave the device at its first ping; a signed-in user keeps it. 0 until then. */
    long visitorId;
    /** Accounts registered through the app, by e-mail in lower case. */
    final Map<String, User> accounts = new LinkedHashMap<>();
    /** The SMS sent, by phone number: the last text, and the code it carries while a registration waits for it. */
    final Map<String, String> sms = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final List<JsonElement> eventLogs = new ArrayList<>();
    final List<JsonElement> feedback = new ArrayList<>();
    /** The server-driven forms by name (their title and fields), and the values sent for each, oldest first. */
    final Map<String, JsonObject> forms = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> formAnswers = new LinkedHashMap<>();
    /** The info dialogs by name: title, message and an optional alternativeAction. */
    final Map<String, JsonObject> dialogs = new LinkedHashMap<>();
    final Map<String, byte[]> attachments = new LinkedHashMap<>();
    final Map<String, String> deviceTokens = new LinkedHashMap<>();
    final List<JsonElement> kindleMails = new ArrayList<>();
    /** The user's saved payment cards by id: name, cardType, masked pan, expireDate, isCommercial. */
    final Map<Integer, JsonObject> paymentCards = new LinkedHashMap<>();
    /** The security codes of saved cards sent to complete payments, decrypted, oldest first. */
    final List<String> securityCodes = new ArrayList<>();
    /** The watchdogs set, by user id and then product id: the email, the price to watch for and whether stock is watched. */
    final Map<Integer, Map<Integer, JsonObject>> watchdogs = new LinkedHashMap<>();
    /** The reviews written, by product id, newest first: the Review fields the app reads. */
    final Map<Integer, List<JsonObject>> reviews = new LinkedHashMap<>();
    /** The discussion posts, by product id, oldest first: the DiscussionPost fields and parentPostId. */
    final Map<Integer, List<JsonObject>> discussionPosts = new LinkedHashMap<>();
    /** Content files by path under /files/, made at start. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private long nextId = 1;

    StandInState(JsonObject data) {
        JsonObject u = data.getAsJsonObject("user");
        user.id = u.get("id").getAsInt();
        user.email = u.get("email").getAsString();
        user.password = u.get("password").getAsString();
        user.name = u.get("name").getAsString();
        user.phone = text(u, "phone");
        user.street = text(u, "street");
        user.city = text(u, "city");
        user.zip = text(u, "zip");
        u.getAsJsonArray("otherAddresses").forEach(a -> user.otherAddresses.add(a.getAsJsonObject()));
        data.getAsJsonObject("clients").entrySet().forEach(c -> clients.put(c.getKey(), c.getValue().getAsString()));
        try {
            java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
            keys.initialize(2048);
            signingKey = keys.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.id = o.get("id").getAsInt();
            c.name = o.get("name").getAsString();
            c.parentId = o.has("parentId") ? o.get("parentId").getAsInt() : 0;
            c.ageCheck = o.getAsJsonObject("ageCheck");
            categories.put(c.id, c);
        }
        data.getAsJsonArray("satellites").forEach(s -> satellites.add(s.getAsJsonObject()));
        if (data.has("variantGroups")) {
            data.getAsJsonArray("variantGroups").forEach(g -> variantGroups.add(g.getAsJsonObject()));
        }
        data.getAsJsonArray("countries").forEach(c -> countries.add(c.getAsJsonObject()));
        if (data.has("zipCodes")) {
            data.getAsJsonArray("zipCodes").forEach(z -> zipCodes.add(z.getAsJsonObject()));
        }
        data.getAsJsonArray("branches").forEach(b -> branches.add(b.getAsJsonObject()));
        deliveryAvailability = data.getAsJsonObject("deliveryAvailability");
        gdpr = data.getAsJsonObject("gdpr");
        data.getAsJsonObject("forms").entrySet().forEach(f -> forms.put(f.getKey(), f.getValue().getAsJsonObject()));
        data.getAsJsonArray("contacts").forEach(c -> contacts.add(c.getAsJsonObject()));
        data.getAsJsonObject("dialogs").entrySet().forEach(d -> dialogs.put(d.getKey(), d.getValue().getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = o.get("id").getAsInt();
            p.name = o.get("name").getAsString();
            p.categoryId = o.get("categoryId").getAsInt();
            p.type = o.get("type").getAsInt();
            p.price = o.get("price").getAsDouble();
            p.author = text(o, "author");
            p.description = text(o, "description");
            p.ebookId = o.has("ebookId") ? o.get("ebookId").getAsInt() : null;
            p.audiobookId = o.has("audiobookId") ? o.get("audiobookId").getAsInt() : null;
            p.magazineId = o.has("magazineId") ? o.get("magazineId").getAsInt() : null;
            p.giftLists = o.has("giftLists") && o.get("giftLists").getAsBoolean();
            p.parameterGroups = o.get("parameterGroups");
            p.payLater = o.getAsJsonObject("payLater");
            p.priceGuarantee = text(o, "priceGuarantee");
            products.put(p.id, p);
        }
        for (JsonElement e : data.getAsJsonArray("ebooks")) {
            JsonObject o = e.getAsJsonObject();
            Ebook b = new Ebook();
            b.id = o.get("id").getAsInt();
            b.productId = o.get("productId").getAsInt();
            b.name = o.get("name").getAsString();
            b.author = text(o, "author");
            b.owned = o.has("owned") && o.get("owned").getAsBoolean();
            if (o.has("activationState")) {
                b.activationState = o.get("activationState").getAsString();
            }
            o.getAsJsonArray("chapters").forEach(c -> b.chapters.add(c.getAsString()));
            ebooks.put(b.id, b);
            files.put("ebook/" + b.id + ".epub", StandInFiles.epub(String.valueOf(b.id), b.name, b.author, b.chapters));
            List<String> lines = new ArrayList<>(List.of(b.name, b.author == null ? "" : b.author));
            lines.addAll(b.chapters);
            files.put("ebook/" + b.id + ".pdf", StandInFiles.pdf(lines));
        }
        for (JsonElement e : data.getAsJsonArray("magazines")) {
            JsonObject o = e.getAsJsonObject();
            Magazine m = new Magazine();
            m.id = o.get("id").getAsInt();
            m.name = o.get("name").getAsString();
            m.owned = o.has("owned") && o.get("owned").getAsBoolean();
            m.subscriptionIssueLeft = o.has("subscriptionIssueLeft") ? o.get("subscriptionIssueLeft").getAsInt() : 0;
            for (JsonElement ie : o.getAsJsonArray("issues")) {
                JsonObject io = ie.getAsJsonObject();
                Issue issue = new Issue();
                issue.id = io.get("id").getAsInt();
                issue.name = io.get("name").getAsString();
                issue.published = text(io, "published");
                issue.active = io.has("active") && io.get("active").getAsBoolean();
                m.issues.add(issue);
                files.put("magazine/" + issue.id + ".pdf", StandInFiles.pdf(List.of(m.name, issue.name)));
                for (JsonElement ae : io.has("attachments") ? io.getAsJsonArray("attachments") : new com.google.gson.JsonArray()) {
                    JsonObject ao = ae.getAsJsonObject();
                    issue.attachments.put(ao.get("id").getAsInt(), ao.get("name").getAsString());
                    files.put("magazine/" + ao.get("id").getAsInt() + ".pdf", StandInFiles.pdf(List.of(issue.name, ao.get("name").getAsString())));
                }
            }
            magazines.put(m.id, m);
        }
        for (JsonElement e : data.has("music") ? data.getAsJsonArray("music").deepCopy() : new com.google.gson.JsonArray()) {
            e.getAsJsonObject().addProperty("music", true);
            data.getAsJsonArray("audiobooks").add(e);
        }
        for (JsonElement e : data.getAsJsonArray("audiobooks")) {
            JsonObject o = e.getAsJsonObject();
            Audiobook a = new Audiobook();
            a.id = o.get("id").getAsInt();
            a.productId = o.get("productId").getAsInt();
            a.name = o.get("name").getAsString();
            a.artist = text(o, "artist");
            a.owned = o.has("owned") && o.get("owned").getAsBoolean();
            a.premium = o.has("premium") && o.get("premium").getAsBoolean();
            for (JsonElement te : o.getAsJsonArray("tracks")) {
                JsonObject to = te.getAsJsonObject();
                Track t = new Track();
                t.id = to.get("id").getAsInt();
                t.name = to.get("name").getAsString();
                t.seconds = to.get("seconds").getAsInt();
                a.tracks.add(t);
                files.put("audio/" + t.id + ".wav", StandInFiles.wav(t.seconds, t.id));
            }
            (o.has("music") ? albums : audiobooks).put(a.id, a);
        }
        if (data.has("paymentCards")) {
            data.getAsJsonArray("paymentCards").forEach(c -> paymentCards.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject()));
        }
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    long nextId() {
        return nextId++;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The user a bearer token was issued to, or null when the token is missing or unknown. */
    User userFor(String accessToken) {
        Integer id = accessToken == null ? null : accessTokens.get(accessToken);
        return id != null && id == user.id ? user : null;
    }

    /** Gives the signed-in user the content a product stands for (bought, paid or activated by voucher). */
    void grant(int productId) {
        Product product = products.get(productId);
        if (product == null) {
            return;
        }
        if (product.ebookId != null && ebooks.containsKey(product.ebookId)) {
            ebooks.get(product.ebookId).owned = true;
        }
        if (product.audiobookId != null && audiobooks.containsKey(product.audiobookId)) {
            audiobooks.get(product.audiobookId).owned = true;
        }
        if (product.magazineId != null && magazines.containsKey(product.magazineId)) {
            magazines.get(product.magazineId).owned = true;
        }
    }

    boolean owns(Product product) {
        return product.ebookId != null && ebooks.containsKey(product.ebookId) && ebooks.get(product.ebookId).owned
                || product.audiobookId != null && audiobooks.containsKey(product.audiobookId) && audiobooks.get(product.audiobookId).owned
                || product.magazineId != null && magazines.containsKey(product.magazineId) && magazines.get(product.magazineId).owned;
    }

    boolean setOrderPaid(String orderNumber) {
        Order order = orders.get(orderNumber);
        if (order == null) {
            return false;
        }
        order.paid = true;
        grant(order.productId);
        return true;
    }
}
