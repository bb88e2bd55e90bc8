/*
 * Parses one page of a library album list with Gson into content-provider operations for the
 * library group, writing status values back into the response bundle. With justCheck set, it first
 * compares the response with the first rows already stored and returns no operations when they
 * match. Otherwise it marks old rows on a clearing first page, inserts the albums with list
 * positions, passes the page to SyncUtils.syncPage and appends the empty-album hiding step.
 * Whenever a data list is present, the category id and name go into settings, and dataCnt, hasNext
 * and total go into the bundle.
 */
package sync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.music.sync.MusicContentProvider;

import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.model.Album;
import cz.pridador.music.model.Albums;
import cz.pridador.music.model.Contract;

import dbsync.SyncUtils;

import java.util.ArrayList;
import java.util.Objects;

import com.google.gson.Gson;

import javax.inject.Provider;

public class AlbumsListParser extends AlbumsBaseParser {

    private final SettingsProvider settings;
    /**
     * Fetched again at each query and at the syncPage call rather than held as one resolver.
     */
    private final Provider<ContentResolver> resolverProvider;

    public AlbumsListParser(
            SettingsProvider settings,
            Provider<ContentResolver> resolverProvider
    ) {
        this.settings = settings;
        this.resolverProvider = resolverProvider;
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String response, Bundle respBundle) {
        Albums albums = new Gson().fromJson(response, Albums.class);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // A null response, missing list or empty list produces no operations; an empty but present
        // list still updates settings and the bundle below.
        if (albums != null && albums.data != null && albums.data.size() != 0) {
            long insTime = System.currentTimeMillis();
            int category = respBundle.getInt("category");
            boolean isFree = respBundle.getInt("isFree") == 1;
            int groupId = Contract.GroupData.getLibraryGroupId();

            // chceme si zapamatovat co bylo na usetreni requestu
            if (respBundle.getBoolean("justCheck")) {
                int requestSize = albums.data.size();
                Uri uri = Contract.Albums.getContentUri(category, isFree, groupId);
                Cursor cursor;
                // The LIMIT is appended to the sort order so the query returns at most as many
                // stored rows as the response holds, in list order.
                String order = "orderInList LIMIT " + requestSize;
                cursor = resolverProvider.get().query(uri, new String[]{"intId", "activationState"},
                        null, null, order);

                int rows = 0;
                int[] cacheIds = null;
                String[] cacheStates = null;

                if (cursor != null) {
                    rows = cursor.getCount();
                    // Arrays are sized from the cursor count, so the do-while loop fills exactly
                    // that many entries.
                    cacheIds = new int[rows];
                    cacheStates = new String[rows];
                    if (cursor.moveToFirst()) {
                        int idIndex = cursor.getColumnIndex("intId");
                        int stateIndex = cursor
                                .getColumnIndex("activationState");
                        int i = 0;
                        do {
                            cacheIds[i] = cursor.getInt(idIndex);
                            cacheStates[i] = cursor.getString(stateIndex);
                            i++;
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                // ted porovname co je v DB s tim co jsme dostali, jestli je tam neco jineho
                if (rows == albums.data.size()) {
                    boolean allEqual = true;
                    for (int i = 0; i < rows; i++) {
                        // Ids and states must match position by position, e.g. stored 5 Active, 7
                        // Active against a response of 5 Active, 7 Inactive stops at the second
                        // entry and the page is processed.
                        allEqual = cacheIds[i] == albums.data.get(i).id
                                && Objects.equals(cacheStates[i], albums.data.get(i).activationState);
                        if (!allEqual)
                            break;
                    }

                    if (allEqual) {
                        // dataCnt -1 tells the caller nothing changed; this early return also
                        // skips the settings and bundle writes at the end.
                        respBundle.putInt("dataCnt", -1);
                        return new ArrayList<>();
                    }
                }
            }

            int page = respBundle.getInt("page", 1);

            // Only a first page with clearAll marks the existing library rows with size -1, so the
            // size<0 selections in hideEmptyAlbums can target them.
            if (page == 1 && respBundle.getBoolean("clearAll")) {
                // nastavime stare zaznamy jako velikost -1
                markAlbumsForRefresh(category, isFree, Contract.GroupData.getLibraryGroupId(), operations);
            }

            // A page with more to come gives the page size directly; the last page may be shorter,
            // so the stored page size is looked up instead.
            int pageSize = albums.hasNext ? albums.data.size() : -1;

            if (pageSize < 0) {
                Cursor cursor = resolverProvider.get().query(
                        Uri.withAppendedPath(MusicContentProvider.PRODUCT_INFO_URI,
                        isMusic(respBundle) ? "musicLibrary" : "audioLibrary"),
                        new String[]{"pageSize", "hasNext"}, null, null, null);

                // If the query returns no cursor or no row, pageSize stays -1.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        pageSize = cursor.getInt(cursor
                                .getColumnIndex("pageSize"));
                    }
                    cursor.close();
                }
            }

            // The caller receives the page size used for the positions below.
            respBundle.putInt("pageSize", pageSize);

            String[] orderInListIds = new String[albums.data.size()];
            for (int i = 0; i < albums.data.size(); i++) {
                Album album = albums.data.get(i);
                // Positions continue across pages, e.g. page 2 with pageSize 20 gives orderInList
                // 20 to 39 for its 20 albums.
                addAlbumOperations(album, operations, insTime, category, isFree, groupId, ((page - 1) * pageSize) + i);
                orderInListIds[i] = String.valueOf(album.id);
            }

            String questionMarks = SyncUtils.inSelection("intId", orderInListIds, false);
            // The id list selection is combined with the page offset, e.g. page 2 with pageSize 20
            // appends orderInList>20.
            String conditions = questionMarks + " AND orderInList>" + ((page - 1) * pageSize);

            SyncUtils.syncPage(resolverProvider.get(), page, pageSize,
                    Contract.Albums.getContentUri(category, isFree, groupId),
                    "intId", "orderInList", conditions,
                    orderInListIds, operations);

            // Appended after the inserts so, since a batch is applied in order, the hiding step
            // runs after this page's rows are written.
            hideEmptyAlbums(category, isFree, Contract.GroupData.getLibraryGroupId(), operations);
        }

        if (albums != null && albums.data != null) {
            boolean isMusic = isMusic(respBundle);
            // The music flag picks which pair of settings keys receives the category id and name.
            String key = isMusic ? "musicCategoryName" : "audioLibraryCategoryName";
            String key1 = isMusic ? "musicCategoryId" : "audioLibraryCategoryId";
            settings.getSettings().putString(key1, String.valueOf(albums.categoryId));
            settings.getSettings().putString(key, albums.categoryName);
            // dataCnt is 0 here when the list is present but empty.
            respBundle.putInt("dataCnt", albums.data.size());
            respBundle.putBoolean("hasNext", albums.hasNext);
            respBundle.putInt("total", albums.totalCount);
        }
        return operations;
    }
}
