/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the signed-in
 * user's content libraries that the app's web-service callers (app.ws, music.ws) and
 * AudiobookKtorService read: e-books with reading positions and bookmarks, magazines with their
 * issues, audiobooks with tracks and listening positions, activation states, and the content files
 * themselves (EPUB, PDF, WAV, PNG) that the server made at start.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static stubs.server.StandInServer.Call;
import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.price;

final class LibraryEndpoints {

    private static final String SVC = CatalogEndpoints.SVC;
    private static final int PAGE_SIZE = 20;
    private static final int ISSUE_PAGE_SIZE = 10;
    /** The activation state the app reads as downloadable (more than 20). */
    private static final int STATE_ACTIVE = 30;

    private LibraryEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("GET", SVC + "/v2/getMyReadingLibrary/(\\d+)/(\\d+)/(\\d+)", call -> signedIn(state, call, () -> library(state, call)));
        server.route("GET", SVC + "/v1/getEbook/(\\d+)", call -> signedIn(state, call, () -> {
            StandInState.Ebook book = state.ebooks.get(call.intGroup(1));
            return book == null || !book.owned ? Reply.error(404, "The book is not in your library")
                    : Reply.json(obj("book", book(state, call.base, book)));
        }));
        // The library's activation dialog sends the book's product id and the licence code typed: a licence server's check,
        // which this stand-in always refuses, so a book waiting for activation stays waiting.
        server.route("GET", SVC + "/v1/activateBook", call -> signedIn(state, call, () -> Reply.error(400, "The licence code was refused")));
        server.route("GET", SVC + "/v1/getEbookReaderData/(\\d+)", call -> signedIn(state, call, () -> readerData(state, call)));
        server.route("POST", SVC + "/v1/setEbookReaderData", call -> signedIn(state, call, () -> setReaderData(state, call)));
        server.route("POST", SVC + "/v1/setEbookReaderBookmark", call -> signedIn(state, call, () -> addBookmark(state, call)));
        server.route("GET", SVC + "/v1/deleteEbookReaderBookmark/(\\d+)/(\\d+)", call -> signedIn(state, call, () -> {
            StandInState.Ebook book = state.ebooks.get(call.intGroup(1));
            if (book == null || !book.bookmarks.removeIf(b -> b.id == call.intGroup(2))) {
                return Reply.error(404, "No such bookmark");
            }
            return Reply.json(StandInServer.base(state, call));
        }));
        server.route("POST", SVC + "/v2/sendkindlemail", call -> signedIn(state, call, () -> {
            JsonObject mail = call.json();
            if (!mail.has("email") || mail.get("email").isJsonNull() || !mail.get("email").getAsString().contains("@")) {
                return Reply.error(400, "A Kindle e-mail address is needed");
            }
            state.kindleMails.add(mail);
            return Reply.json(StandInServer.base(state, call));
        }));

        server.route("GET", SVC + "/v3/getMyMagazines/([01])", call -> signedIn(state, call, () -> magazines(state, call)));
        server.route("GET", SVC + "/v2/getMagazineIssues/([01])/(\\d+)", call -> signedIn(state, call, () -> issues(state, call)));
        server.route("POST", SVC + "/v3/getMagazineData", call -> signedIn(state, call, () -> magazineData(state, call)));
        server.route("POST", SVC + "/v1/activateMagazine", call -> signedIn(state, call, () -> activateIssue(state, call)));
        server.route("GET", SVC + "/v1/getMyMagazineAttachments/(\\d+)", call -> signedIn(state, call, () -> {
            StandInState.Issue issue = findIssue(state, call.intGroup(1));
            return issue == null ? Reply.error(404, "No issue " + call.group(1))
                    : Reply.json(obj("data", issue.attachments.entrySet().stream().map(a -> obj("id", a.getKey(), "attId", a.getKey(),
                            "issueId", issue.id, "name", a.getValue(), "code", "SI" + a.getKey(), "imgUrl", CatalogEndpoints.image(call.base, "attachment", a.getKey()),
                            "isFree", true, "isOwned", issue.active)).collect(Collectors.toList()), "issue", issue(call.base, state, issue)));
        }));
        server.route("POST", SVC + "/v1/(un)?archiveMagazine", call -> signedIn(state, call, () -> {
            StandInState.Magazine magazine = state.magazines.get(call.json().get("id").getAsInt());
            if (magazine == null || !magazine.owned) {
                return Reply.error(404, "The magazine is not in your library");
            }
            magazine.archived = call.group(1) == null;
            magazine.issues.forEach(i -> i.archived = magazine.archived);
            return Reply.json(StandInServer.base(state, call));
        }));
        server.route("POST", SVC + "/v1/(un)?archiveMagazineIssue", call -> signedIn(state, call, () -> {
            StandInState.Issue issue = findIssue(state, call.json().get("id").getAsInt());
            if (issue == null) {
                return Reply.error(404, "No such issue");
            }
            issue.archived = call.group(1) == null;
            return Reply.json(StandInServer.base(state, call));
        }));
        server.route("POST", SVC + "/v1/logMagazineRenderingTime", call -> {
            state.eventLogs.add(call.json());
            return Reply.json(StandInServer.base(state, call));
        });

        server.route("GET", SVC + "/v5/getMyAudioBooks/(\\d+)/(\\d+)/(\\d+)", call -> signedIn(state, call, () -> audiobooks(state, call)));
        server.route("GET", SVC + "/v2/getAudioTracks/(\\d+)", call -> signedIn(state, call, () -> tracks(state, call)));
        server.route("GET", SVC + "/v1/getAudioBookDwnUrl/(\\d+)", call -> signedIn(state, call, () -> trackUrl(state, call)));
        server.route("GET", SVC + "/v1/saveAudioPosition", call -> signedIn(state, call, () -> savePosition(state, call)));
        server.route("POST", SVC + "/v1/getElectronicContentStatus", call -> signedIn(state, call, () -> contentStates(state, call)));

        server.route("GET", "/files/(ebook|magazine|audio)/(\\d+\\.(?:epub|pdf|wav))", call -> {
            byte[] content = state.files.get(call.group(1).toLowerCase(Locale.ROOT) + "/" + call.group(2).toLowerCase(Locale.ROOT));
            if (content == null) {
                return Reply.error(404, "No file " + call.path);
            }
            String name = call.group(2).toLowerCase(Locale.ROOT);
            String type = name.endsWith(".epub") ? "application/epub+zip" : name.endsWith(".pdf") ? "application/pdf" : "audio/wav";
            return Reply.file(type, content);
        });
        server.route("GET", "/files/image/([a-z-]+)/(\\d+)\\.png", call -> Reply.file("image/png",
                StandInFiles.png(call.group(1).hashCode() * 31 + call.intGroup(2))));
    }

    interface Body {
        Reply get() throws Exception;
    }

    /** Answers only for the signed-in test user (a bearer token from the Identity service); otherwise 401. */
    static Reply signedIn(StandInState state, Call call, Body body) throws Exception {
        return state.userFor(call.bearer()) == null ? Reply.error(401, "Sign in first") : body.get();
    }

    // ---- e-books ---------------------------------------------------------------------------------

    private static JsonObject book(StandInState state, String base, StandInState.Ebook book) {
        StandInState.Product product = state.products.get(book.productId);
        double value = product == null ? 0 : product.price;
        int epubSize = state.files.get("ebook/" + book.id + ".epub").length;
        int pdfSize = state.files.get("ebook/" + book.id + ".pdf").length;
        return obj("Id", book.id, "productId", book.productId, "name", book.name, "code", "SI" + book.productId,
                "specification", product == null ? null : product.description, "price", price(value / 1.21),
                "priceWithVat", price(value), "freeCharge", product != null && value == 0,
                "imageUrl", CatalogEndpoints.image(base, "product", book.productId),
                "bigImgUrl", CatalogEndpoints.image(base, "product", book.productId),
                "bookAuthors", List.of(obj("name", book.author, "url", null, "id", Math.abs(String.valueOf(book.author).hashCode()))),
                "genres", List.of(), "genresCnt", 0, "bookAuthorsCnt", 1,
                "ExistsForEPub", true, "ExistsForPdf", true, "ExistsForPdfReaders", false, "ExistsForKindle", true,
                "lastreadpage", book.lastPage, "lastreadchar", book.lastChar, "lastreadparagraph", book.lastParagraph,
                "lastreadword", book.lastWord, "lastchange", book.lastChange, "drm", "none", "bookHash", "stand-in-" + book.id,
                "EpubUrl", base + "/files/ebook/" + book.id + ".epub", "EpubSize", epubSize,
                "pdfurl", base + "/files/ebook/" + book.id + ".pdf", "Pdfsize", pdfSize,
                "kindleurl", base + "/files/ebook/" + book.id + ".epub", "Kindlesize", epubSize,
                "activationstate", book.activationState, "mustconfirm", false);
    }

    /** The owned e-books; sort type 1 orders by name, other types keep the order they came in; direction 1 reverses. */
    private static Reply library(StandInState state, Call call) {
        int page = Math.max(1, call.intGroup(1));
        List<StandInState.Ebook> owned = state.ebooks.values().stream().filter(b -> b.owned).collect(Collectors.toList());
        if (call.intGroup(3) == 1) {
            owned.sort(Comparator.comparing(b -> b.name.toLowerCase(Locale.ROOT)));
        }
        if (call.intGroup(2) == 1) {
            java.util.Collections.reverse(owned);
        }
        int from = Math.min(owned.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(owned.size(), from + PAGE_SIZE);
        StandInState.Category category = state.categories.values().stream().filter(c -> c.parentId == 0).findFirst().orElse(null);
        return Reply.json(obj("total_cnt", owned.size(), "has_next", to < owned.size(),
                "category_id", category == null ? 0 : category.id, "category_name", category == null ? null : category.name,
                "data", owned.subList(from, to).stream().map(b -> book(state, call.base, b)).collect(Collectors.toList())));
    }

    private static Reply readerData(StandInState state, Call call) {
        StandInState.Ebook book = state.ebooks.get(call.intGroup(1));
        if (book == null || !book.owned) {
            return Reply.error(404, "The book is not in your library");
        }
        return Reply.json(obj("lastreadpage", book.lastPage, "lastreadchar", book.lastChar,
                "lastreadparagraph", book.lastParagraph, "lastreadword", book.lastWord, "lastchange", book.lastChange,
                "bookmarks", book.bookmarks.stream().map(b -> obj("id", b.id, "page", b.page, "paragraphIndex", b.paragraphIndex,
                        "wordIndex", b.wordIndex, "charIndex", b.charIndex, "note", b.note)).collect(Collectors.toList())));
    }

    private static Reply setReaderData(StandInState state, Call call) {
        JsonObject data = call.json();
        StandInState.Ebook book = state.ebooks.get(data.get("bookId").getAsInt());
        if (book == null || !book.owned) {
            return Reply.error(404, "The book is not in your library");
        }
        book.lastPage = intOf(data, "lastReadPage");
        book.lastParagraph = intOf(data, "lastReadParagraph");
        book.lastWord = intOf(data, "lastReadWord");
        book.lastChar = intOf(data, "lastReadChar");
        book.lastChange = java.time.Instant.now().toString();
        return Reply.json(StandInServer.base(state, call));
    }

    private static Reply addBookmark(StandInState state, Call call) {
        JsonObject data = call.json();
        StandInState.Ebook book = state.ebooks.get(data.get("bookId").getAsInt());
        if (book == null || !book.owned) {
            return Reply.error(404, "The book is not in your library");
        }
        StandInState.Bookmark bookmark = new StandInState.Bookmark();
        bookmark.id = (int) state.nextId();
        bookmark.page = intOf(data, "page");
        bookmark.paragraphIndex = intOf(data, "paragraphIndex");
        bookmark.wordIndex = intOf(data, "wordIndex");
        bookmark.charIndex = intOf(data, "charIndex");
        bookmark.note = data.has("note") && !data.get("note").isJsonNull() ? data.get("note").getAsString() : null;
        book.bookmarks.add(bookmark);
        JsonObject reply = StandInServer.base(state, call);
        reply.addProperty("id", bookmark.id);
        return Reply.json(reply);
    }

    // ---- magazines -------------------------------------------------------------------------------

    private static StandInState.Issue findIssue(StandInState state, int issueId) {
        for (StandInState.Magazine magazine : state.magazines.values()) {
            for (StandInState.Issue issue : magazine.issues) {
                if (issue.id == issueId && magazine.owned) {
                    return issue;
                }
            }
        }
        return null;
    }

    private static StandInState.Magazine magazineOf(StandInState state, StandInState.Issue issue) {
        return state.magazines.values().stream().filter(m -> m.issues.contains(issue)).findFirst().orElseThrow();
    }

    private static JsonObject issue(String base, StandInState state, StandInState.Issue issue) {
        StandInState.Magazine magazine = magazineOf(state, issue);
        long published = issue.published == null ? 0
                : java.time.LocalDate.parse(issue.published).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
        return obj("id", issue.id, "extId", issue.id, "docId", issue.id, "code", "SI" + issue.id, "name", issue.name,
                "imgUrl", CatalogEndpoints.image(base, "issue", issue.id),
                "activationState", issue.active ? "Active" : "Inactive", "published", issue.published, "publishedUnix", published,
                "canActivate", !issue.active && magazine.subscriptionIssueLeft > 0, "hasAttachments", !issue.attachments.isEmpty(),
                "freeAttachmentsCount", issue.attachments.size(), "canView", issue.active, "isArchive", issue.archived, "state", issue.active ? 1 : 0);
    }

    /** Owned magazines: active "1" lists those not archived, "0" the archived ones; newest issues first. */
    private static Reply magazines(StandInState state, Call call) {
        boolean archived = call.group(1).equals("0");
        int previewCount = Integer.parseInt(call.query.getOrDefault("previewCount", "1"));
        List<JsonObject> data = new ArrayList<>();
        for (StandInState.Magazine magazine : state.magazines.values()) {
            if (!magazine.owned || magazine.archived != archived) {
                continue;
            }
            List<StandInState.Issue> issues = newestFirst(magazine.issues);
            data.add(obj("id", magazine.id, "name", magazine.name, "code", "SI" + magazine.id,
                    "issues", issues.stream().limit(previewCount).map(i -> issue(call.base, state, i)).collect(Collectors.toList()),
                    "issuesCnt", magazine.issues.size(), "subscriptionIssueLeft", magazine.subscriptionIssueLeft));
        }
        StandInState.Category category = state.categories.values().stream()
                .filter(c -> c.name.toLowerCase(Locale.ROOT).contains("magazine")).findFirst().orElse(null);
        return Reply.json(obj("categoryId", category == null ? 0 : category.id,
                "categoryName", category == null ? null : category.name, "data", data));
    }

    private static List<StandInState.Issue> newestFirst(List<StandInState.Issue> issues) {
        List<StandInState.Issue> sorted = new ArrayList<>(issues);
        sorted.sort(Comparator.comparing((StandInState.Issue i) -> String.valueOf(i.published)).reversed());
        return sorted;
    }

    private static Reply issues(StandInState state, Call call) {
        boolean archived = call.group(1).equals("0");
        StandInState.Magazine magazine = state.magazines.get(call.intGroup(2));
        if (magazine == null || !magazine.owned) {
            return Reply.error(404, "The magazine is not in your library");
        }
        List<StandInState.Issue> issues = newestFirst(magazine.issues).stream().filter(i -> i.archived == archived)
                .collect(Collectors.toList());
        int page = Math.max(1, Integer.parseInt(call.query.getOrDefault("page", "1")));
        int from = Math.min(issues.size(), (page - 1) * ISSUE_PAGE_SIZE);
        int to = Math.min(issues.size(), from + ISSUE_PAGE_SIZE);
        return Reply.json(obj("total_cnt", issues.size(), "hasNext", to < issues.size(),
                "data", issues.subList(from, to).stream().map(i -> issue(call.base, state, i)).collect(Collectors.toList())));
    }

    private static Reply magazineData(StandInState state, Call call) {
        JsonObject request = call.json();
        int id = request.get("id").getAsInt();
        // The id is an issue's, or (asked from the attachments screen) one of an issue's attachments.
        StandInState.Issue issue = state.magazines.values().stream().filter(m -> m.owned).flatMap(m -> m.issues.stream())
                .filter(i -> i.id == id || i.attachments.containsKey(id)).findFirst().orElse(null);
        if (issue == null || !issue.active) {
            return Reply.error(403, "The issue is not activated");
        }
        String key = request.has("key") && !request.get("key").isJsonNull() ? request.get("key").getAsString() : "";
        return Reply.json(obj("key", key, "url", call.base + "/files/magazine/" + id + ".pdf"));
    }

    /** Activates an issue of a subscribed magazine, using up one issue of the subscription. */
    private static Reply activateIssue(StandInState state, Call call) {
        JsonObject request = call.json();
        StandInState.Issue issue = findIssue(state, request.get("mIssueId").getAsInt());
        if (issue == null) {
            return Reply.error(404, "The issue is not in your library");
        }
        StandInState.Magazine magazine = magazineOf(state, issue);
        if (!issue.active) {
            if (magazine.subscriptionIssueLeft <= 0) {
                return Reply.error(403, "No issues left in the subscription");
            }
            magazine.subscriptionIssueLeft--;
            issue.active = true;
        }
        return Reply.json(StandInServer.base(state, call));
    }

    // ---- audiobooks ------------------------------------------------------------------------------

    private static String duration(int seconds) {
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    private static Reply audiobooks(StandInState state, Call call) {
        int page = Math.max(1, call.intGroup(1));
        List<StandInState.Audiobook> owned = state.audiobooks.values().stream().filter(a -> a.owned).collect(Collectors.toList());
        if (call.intGroup(3) == 1) {
            owned.sort(Comparator.comparing(a -> a.name.toLowerCase(Locale.ROOT)));
        }
        if (call.intGroup(2) == 1) {
            java.util.Collections.reverse(owned);
        }
        int from = Math.min(owned.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(owned.size(), from + PAGE_SIZE);
        List<JsonObject> data = new ArrayList<>();
        for (StandInState.Audiobook a : owned.subList(from, to)) {
            int length = a.tracks.stream().mapToInt(t -> t.seconds).sum();
            StandInState.Track last = a.tracks.stream().filter(t -> t.lastListened > 0)
                    .max(Comparator.comparingLong(t -> t.lastListened)).orElse(null);
            data.add(obj("activationState", "Active", "id", a.id, "type", "audiobook", "name", a.name, "length", (float) length,
                    "artist", a.artist, "imageUrl", CatalogEndpoints.image(call.base, "product", a.productId),
                    "bigImgUrl", CatalogEndpoints.image(call.base, "product", a.productId),
                    "lastPlayedTrack", last == null ? null : obj("id", last.id, "type", "track", "name", last.name,
                            "length", (float) last.seconds, "duration", duration(last.seconds), "progress", progress(last)),
                    "trackCount", a.tracks.size()));
        }
        JsonObject reply = StandInServer.base(state, call);
        reply.addProperty("hasNext", to < owned.size());
        reply.addProperty("total", owned.size());
        reply.add("data", StandInServer.toJson(data));
        return Reply.json(reply);
    }

    private static float progress(StandInState.Track track) {
        return track.finished ? 1f : track.seconds == 0 ? 0f : Math.min(1f, (float) track.position / track.seconds);
    }

    private static Reply tracks(StandInState state, Call call) {
        StandInState.Audiobook a = state.audiobooks.get(call.intGroup(1));
        if (a == null || !a.owned) {
            return Reply.error(404, "The audiobook is not in your library");
        }
        List<JsonObject> data = new ArrayList<>();
        for (int i = 0; i < a.tracks.size(); i++) {
            StandInState.Track t = a.tracks.get(i);
            data.add(obj("id", t.id, "code", "SI" + t.id, "name", t.name, "activationState", "Active", "length", (float) t.seconds,
                    "duration", duration(t.seconds), "order", i + 1, "dwnUrl", call.base + "/files/audio/" + t.id + ".wav",
                    "size", state.files.get("audio/" + t.id + ".wav").length, "mimeType", "audio/wav",
                    "progress", progress(t), "lastListened", t.lastListened));
        }
        JsonObject reply = StandInServer.base(state, call);
        reply.add("data", StandInServer.toJson(data));
        return Reply.json(reply);
    }

    private static Reply trackUrl(StandInState state, Call call) {
        StandInState.Audiobook a = state.audiobooks.get(call.intGroup(1));
        int trackId = Integer.parseInt(call.query.getOrDefault("trackId", "0"));
        if (a == null || !a.owned || a.tracks.stream().noneMatch(t -> t.id == trackId)) {
            return Reply.error(404, "No such track in your library");
        }
        JsonObject reply = StandInServer.base(state, call);
        reply.add("data", StandInServer.toJson(List.of(obj("url", call.base + "/files/audio/" + trackId + ".wav",
                "size", state.files.get("audio/" + trackId + ".wav").length))));
        return Reply.json(reply);
    }

    private static Reply savePosition(StandInState state, Call call) {
        int id = Integer.parseInt(call.query.getOrDefault("id", "0"));
        for (StandInState.Audiobook a : state.audiobooks.values()) {
            for (StandInState.Track t : a.tracks) {
                if (t.id == id && a.owned) {
                    t.finished = Boolean.parseBoolean(call.query.getOrDefault("finished", "false"));
                    t.position = t.finished ? t.seconds : Integer.parseInt(call.query.getOrDefault("seconds", "0"));
                    t.lastListened = System.currentTimeMillis();
                    return Reply.json(StandInServer.base(state, call));
                }
            }
        }
        return Reply.error(404, "No track " + id + " in your library");
    }

    /** Activation states by content id: 30 (ready) for owned content, 0 otherwise. Type 7 means audiobooks, 15 magazines, others e-books. */
    private static Reply contentStates(StandInState state, Call call) {
        JsonObject request = call.json();
        int type = request.has("commodityType") ? request.get("commodityType").getAsInt() : 0;
        Map<String, Integer> states = new LinkedHashMap<>();
        if (request.has("contentIds")) {
            request.getAsJsonArray("contentIds").forEach(element -> {
                int id = element.getAsInt();
                boolean owned = switch (type) {
                    case 7 -> state.audiobooks.containsKey(id) && state.audiobooks.get(id).owned;
                    case 15 -> state.magazines.containsKey(id) && state.magazines.get(id).owned;
                    default -> state.ebooks.containsKey(id) && state.ebooks.get(id).owned;
                };
                states.put(String.valueOf(id), owned ? STATE_ACTIVE : 0);
            });
        }
        JsonObject reply = StandInServer.base(state, call);
        reply.add("states", StandInServer.toJson(states));
        return Reply.json(reply);
    }

    private static int intOf(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
    }
}
