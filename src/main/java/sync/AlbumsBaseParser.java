/*
 * Shared building blocks for album parsers: they turn parsed Album and TrackRemote objects into
 * content-provider insert operations and add bulk updates that mark or hide album rows. Callers
 * collect everything into one operations list; AlbumsListParser appends markAlbumsForRefresh
 * before its inserts and hideEmptyAlbums after them. Album URIs are scoped by category, free flag
 * and group id, and the hiding step selects rows by the negative size that markAlbumsForRefresh
 * writes.
 */
package sync;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import com.squareup.picasso.Picasso;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.music.model.Album;
import cz.pridador.music.model.AlbumBase;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.Genre;
import cz.pridador.music.model.TrackRemote;

import java.util.ArrayList;

import util.StringUtils;

public abstract class AlbumsBaseParser extends ResourceParser {

    /**
     * Reused for every album to join genre names; it is cleared at the start of each genre loop
     * and shared by all calls on one parser instance.
     */
    private StringBuilder genresBuilder = new StringBuilder();

    /**
     * Message types 507 and 501 count as non-music; a bundle without msgType reads 0 and so counts
     * as music.
     */
    protected boolean isMusic(Bundle bundle) {
        return bundle.getInt("msgType") != 507
                && bundle.getInt("msgType") != 501;
    }

    protected void addAlbumOperations(Album album, ArrayList<ContentProviderOperation> operations,
                                      long insTime, int category, boolean isFree, int groupId, int orderInList) {
        ContentProviderOperation.Builder albumRelation = ContentProviderOperation
                .newInsert(Contract.Albums.getContentUri(category, isFree, groupId));

        // The common fields go into the same insert builder first; the values set below complete
        // it before build.
        addAlbumFields(album, albumRelation, insTime, category, isFree, groupId);

        // An empty or missing activation state from the server is stored as Active.
        String activationState = StringUtils.isEmpty(album.activationState)
                ? "Active" : album.activationState;
        albumRelation.withValue("activationState", activationState);

        albumRelation.withValue("img", album.imageUrl);
        albumRelation.withValue("imgBig", album.bigImgUrl);
        if (!StringUtils.isEmpty(album.bigImgUrl)) {
            // Prefetches the large image into Picasso's cache without a target, only when a URL is
            // present; the insert does not wait for it.
            Picasso.get().load(album.bigImgUrl).fetch();
        }

        albumRelation.withValue("duration", album.duration);
        albumRelation.withValue("size", album.size);
        albumRelation.withValue("length", album.length);
        albumRelation.withValue("artist", album.artist);
        albumRelation.withValue("year", album.year);
        albumRelation.withValue("orderInList", orderInList);
        // Each genre name is followed by the separator, including the last, e.g. Rock and Jazz
        // give Rock@%Jazz@%; an album with an empty genre list stores an empty string.
        genresBuilder.setLength(0);
        for (Genre genre : album.genres) {
            genresBuilder.append(genre.name).append("@%");
        }
        albumRelation.withValue("genres", genresBuilder.toString());
        albumRelation.withValue("trackCount", album.trackCount);
        albumRelation.withValue("type", album.type);
        albumRelation.withValue("supplierCode", album.supplierCode);
        operations.add(albumRelation.build());
    }

    private void addAlbumFields(AlbumBase albumBase, ContentProviderOperation.Builder albumRelation,
                                long insTime, int category, boolean isFree, int groupId) {

        albumRelation.withValue("intId", albumBase.id);
        albumRelation.withValue("code", albumBase.code);
        albumRelation.withValue("name", albumBase.name);

        albumRelation.withValue("isFree", isFree);
        albumRelation.withValue("groupId", groupId);
        albumRelation.withValue("canStream", albumBase.canStream);
        albumRelation.withValue("canUserStream",
                albumBase.canUserStream);
        // Rows written into the search group get source type 3; rows for other groups keep the
        // server's value.
        albumRelation.withValue("sourceType",
                groupId == Contract.GroupData.getSearchGroupId() ? 3
                        : albumBase.sourceType);
        albumRelation.withValue("category", category);
        // insTime comes from the caller, so every row from one parse shares the same timestamp.
        albumRelation.withValue("insTime", insTime);
    }

    protected void markAlbumsForRefresh(int category, boolean isFree, int groupId,
                                        ArrayList<ContentProviderOperation> operations) {
        // No selection is set, so every album row under this category, free flag and group URI is
        // updated.
        ContentProviderOperation.Builder albumRelation = ContentProviderOperation
                .newUpdate(Contract.Albums.getContentUri(category, isFree, groupId));
        albumRelation.withValue("insTime", System.currentTimeMillis());
        // Size -1 is the marker that both size<0 selections in hideEmptyAlbums match.
        albumRelation.withValue("size", -1);
        operations.add(albumRelation.build());
    }

    protected void hideEmptyAlbums(int category, boolean isFree, int groupId,
                                   ArrayList<ContentProviderOperation> operations) {
        // placky, kterym se nepodarilo najit tracky
        ContentProviderOperation.Builder userRelation = ContentProviderOperation
                .newUpdate(Contract.Albums.getContentUri(category, isFree, groupId));
        // Selects negative-size albums that have no track, or whose tracks have no track-list
        // entry, using left joins that leave the trackTable or trackListTable columns null; the
        // placeholder is bound to 0.
        String emptyAlbums = "albumTable.intId IN (SELECT albumTable.intId FROM albumTable"
                + " LEFT OUTER JOIN trackTable ON (albumTable.intId=trackTable.parent)"
                + " LEFT OUTER JOIN trackListTable ON (trackTable.intId=trackListTable.trackId)"
                + " WHERE ((trackTable.intId IS NULL OR trackListTable.trackId IS NULL) AND albumTable.size<?))";
        String emptyAlbum_1 = "albumTable.size<?";
        userRelation.withValue("groupId", Contract.GroupData.getHiddenGroupId());
        userRelation.withSelection(emptyAlbums, new String[]{"0"});
        operations.add(userRelation.build());

        // zaznamy se zapornou velikosti skryjeme a nastavime jim velikost 0
        userRelation = ContentProviderOperation
                .newUpdate(Contract.Albums.getContentUri(category, isFree, groupId));
        // Second pass: albums still matching size<0 are moved to the hidden group and their size
        // is reset to 0.
        userRelation.withSelection(emptyAlbum_1, new String[]{"0"});
        userRelation.withValue("groupId", Contract.GroupData.getHiddenGroupId());
        userRelation.withValue("size", 0);
        operations.add(userRelation.build());
    }

    protected ContentProviderOperation.Builder buildTrackOperation(TrackRemote trackRemote,
                                                                   long insTime, String parent) {
        ContentProviderOperation.Builder trackRelation = ContentProviderOperation
                .newInsert(Uri.withAppendedPath(Contract.Track.CONTENT_URI, String.valueOf(trackRemote.id)));
        trackRelation.withValue("intId", trackRemote.id);
        trackRelation.withValue("name", trackRemote.name);
        trackRelation.withValue("code", trackRemote.code);
        trackRelation.withValue("activationState", trackRemote.activationState);
        trackRelation.withValue("length", trackRemote.length);
        trackRelation.withValue("duration", trackRemote.duration);
        trackRelation.withValue("type", trackRemote.type);
        trackRelation.withValue("size", trackRemote.size);
        trackRelation.withValue("mimeType", trackRemote.mimeType);
        trackRelation.withValue("url", trackRemote.dwnUrl);
        trackRelation.withValue("progress", trackRemote.progress);
        trackRelation.withValue("trackOrder", trackRemote.order);
        // Every inserted track starts with status 0, whatever the server sent.
        trackRelation.withValue("trackStatus", 0);
        trackRelation.withValue("lastListened", trackRemote.lastListened);
        trackRelation.withValue("timesListened", trackRemote.timesListened);
        trackRelation.withValue("parent", parent);
        trackRelation.withValue("insTime", insTime);
        trackRelation.withValue("canStream", trackRemote.canStream);
        trackRelation.withValue("canUserStream", trackRemote.canUserStream);
        trackRelation.withValue("sourceType", trackRemote.sourceType);
        // This changes the caller's TrackRemote, so after this call its supplierCode is never
        // null; AlbumDetailParser's supplierCode check runs after this point and sees the replaced
        // value.
        if (trackRemote.supplierCode == null) {
            trackRemote.supplierCode = "0";
        }
        trackRelation.withValue("supplierCode", trackRemote.supplierCode);
        // Returned unbuilt so callers can add values before calling build.
        return trackRelation;
    }
}
