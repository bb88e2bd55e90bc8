/*
 * Stand-in for the app's backend (part of the local test server in stubs.server): the music web
 * service (music.ws) that the legacy audio library reads: the signed-in user's albums, an album
 * with its tracks (a premium album's streamed by the user only while the premium subscription is
 * paid), a track's download address (the WAV file the server made at start), and putting a
 * premium catalog album into the library or taking it out while the user's premium subscription is paid
 * (only a test pays it), which the library's answer tells the app.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static stubs.server.LibraryEndpoints.signedIn;
import static stubs.server.StandInServer.Reply;
import static stubs.server.StandInServer.obj;

final class MusicEndpoints {

    private static final String SVC = CatalogEndpoints.SVC;
    private static final int PAGE_SIZE = 20;

    private MusicEndpoints() {
    }

    static void register(StandInServer server, StandInState state) {
        server.route("GET", SVC + "/v4/getMyMusic/(\\d+)/(\\d+)/(\\d+)", call -> signedIn(state, call, () -> {
            List<StandInState.Audiobook> owned = state.albums.values().stream().filter(a -> a.owned).collect(Collectors.toList());
            int from = Math.min(owned.size(), (Math.max(1, call.intGroup(1)) - 1) * PAGE_SIZE);
            int to = Math.min(owned.size(), from + PAGE_SIZE);
            return Reply.json(withUserValues(state, call, obj("totalCount", owned.size(), "hasNext", to < owned.size(), "categoryId", 0, "categoryName", "Music",
                    "data", owned.subList(from, to).stream().map(a -> album(state, call.base, a, false)).collect(Collectors.toList()))));
        }));
        server.route("GET", SVC + "/v1/getMusic/(\\d+)", call -> signedIn(state, call, () -> {
            StandInState.Audiobook a = state.albums.get(call.intGroup(1));
            return a == null || !a.owned ? Reply.error(404, "The album is not in your library")
                    : Reply.json(obj("album", album(state, call.base, a, true)));
        }));
        server.route("GET", SVC + "/v1/getMusicTracks/(\\d+)", call -> signedIn(state, call, () -> {
            StandInState.Audiobook a = state.albums.get(call.intGroup(1));
            return a == null || !a.owned ? Reply.error(404, "The album is not in your library")
                    : Reply.json(obj("data", tracks(state, call.base, a)));
        }));
        server.route("GET", SVC + "/v1/getMusicDwnUrl/(\\d+)", call -> signedIn(state, call, () -> {
            StandInState.Audiobook a = state.albums.get(call.intGroup(1));
            int trackId = Integer.parseInt(call.query.getOrDefault("trackId", "0"));
            if (a == null || !a.owned || a.tracks.stream().noneMatch(t -> t.id == trackId)) {
                return Reply.error(404, "No such track in your library");
            }
            return Reply.json(obj("data", List.of(obj("url", call.base + "/files/audio/" + trackId + ".wav",
                    "size", state.files.get("audio/" + trackId + ".wav").length))));
        }));
        // Only a premium catalog album (source type 3) is put into or taken out of the library by the user.
        server.route("GET", SVC + "/v1/apMyLibrary(Add|Remove)/(\\d+)", call -> signedIn(state, call, () -> {
            StandInState.Audiobook a = state.albums.get(call.intGroup(2));
            if (a == null || !a.premium) {
                return Reply.error(404, "No such premium album");
            }
            if (!premiumPaid(state)) {
                return Reply.error(403, "Premium music needs a paid subscription");
            }
            a.owned = call.group(1).equalsIgnoreCase("Add");
            return Reply.json(obj("err", 0));
        }));
    }

    /**
     * The web services' own answer (vzt, which the app's SvcResponseInterceptor reads) with the user's values: the last day of
     * the premium subscription (d.M.yyyy, empty while unpaid) and the country the request names by its code (id and phone
     * prefix). A request that names none of the data's countries gets the plain answer.
     */
    private static JsonObject withUserValues(StandInState state, StandInServer.Call call, JsonObject reply) {
        state.countries.stream().filter(c -> c.get("code").getAsString().equalsIgnoreCase(call.query.getOrDefault("country", ""))).findFirst()
                .ifPresent(country -> {
                    JsonObject values = StandInServer.base(state, call);
                    values.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
                    obj("msg", "", "vzt", 0, "basket_total_cnt", 0, "countryID", country.get("id"), "countryPhonePrefix", country.get("phonePrefix"),
                            "premiumDelivery", 0, "premiumValidTo", premiumValidTo(state))
                            .entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
                });
        return reply;
    }

    /** The last day of the premium subscription as the web services' answers tell it (d.M.yyyy), empty while unpaid. */
    static String premiumValidTo(StandInState state) {
        return state.premiumUntil == null ? "" : state.premiumUntil.format(java.time.format.DateTimeFormatter.ofPattern("d.M.yyyy"));
    }

    private static boolean premiumPaid(StandInState state) {
        return state.premiumUntil != null && !state.premiumUntil.isBefore(java.time.LocalDate.now());
    }

    /**
     * An album as the app's Album reads it; with its tracks when asked for the album's detail. A premium album can be
     * streamed (canStream), by the user only while the subscription is paid (canUserStream); its activation state stays
     * "Active": the app's activation is a bought product's code, which a premium album has none of.
     */
    private static JsonObject album(StandInState state, String base, StandInState.Audiobook a, boolean withTracks) {
        return obj("id", a.id, "code", "SI" + a.id, "type", "album", "name", a.name, "artist", a.artist,
                "activationState", "Active", "canStream", true, "canUserStream", !a.premium || premiumPaid(state), "sourceType", a.premium ? 3 : 0, "trackCount", a.tracks.size(),
                "length", a.tracks.stream().mapToInt(t -> t.seconds).sum(),
                "imageUrl", CatalogEndpoints.image(base, "product", a.productId),
                "bigImgUrl", CatalogEndpoints.image(base, "product", a.productId),
                "tracks", withTracks ? tracks(state, base, a) : null);
    }

    private static List<JsonObject> tracks(StandInState state, String base, StandInState.Audiobook a) {
        List<JsonObject> data = new ArrayList<>();
        for (int i = 0; i < a.tracks.size(); i++) {
            StandInState.Track t = a.tracks.get(i);
            data.add(obj("id", t.id, "code", "SI" + t.id, "type", "track", "name", t.name, "activationState", "Active",
                    "canStream", true, "canUserStream", !a.premium || premiumPaid(state), "sourceType", a.premium ? 3 : 0, "length", t.seconds,
                    "duration", String.format("%d:%02d", t.seconds / 60, t.seconds % 60), "order", i + 1,
                    "dwnUrl", base + "/files/audio/" + t.id + ".wav", "size", state.files.get("audio/" + t.id + ".wav").length,
                    "mimeType", "audio/wav"));
        }
        return data;
    }
}
