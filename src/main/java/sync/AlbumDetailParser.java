/*
 * Parses an album detail JSON response with Gson into insert operations for its tracks followed by
 * one for the album, stored in the search group with orderInList 0. When the parsed response has
 * no album, it sends an error event built from the bundle instead and returns an empty list. The
 * bundle supplies the category, the free flag (1 means free), the parent id and, on failure, the
 * error code, message and stack trace.
 */
package sync;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Bundle;

import app.download2.ContentType;
import app.logging.api.EventLogger;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.utils.resource.StringResolverKt;
import cz.pridador.base.utils.resource.StringResource;
import cz.pridador.media.common.util.BundleStringResourceKt;
import cz.pridador.music.model.AlbumDetail;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.TrackRemote;

import java.util.ArrayList;

import com.google.gson.Gson;

import util.StringUtils;

public class AlbumDetailParser extends AlbumsBaseParser {

    protected EventLogger eventLogger;
    private final Context context;

    public AlbumDetailParser(EventLogger eventLogger, Context context) {
        this.eventLogger = eventLogger;
        this.context = context;
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String response, Bundle respBundle) {
        AlbumDetail albumDetail = new Gson().fromJson(response, AlbumDetail.class);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        int category = respBundle.getInt("category");
        boolean isFree = respBundle.getInt("isFree") == 1;
        long insTime = System.currentTimeMillis();
        int groupId = Contract.GroupData.getSearchGroupId();

        // intId is read as an int and turned into text, serving both as each track's parent and as
        // the event's commodity id.
        String parent = String.valueOf(respBundle.getInt("intId"));
        if (albumDetail.album == null) {
            StringResource errorMsg = BundleStringResourceKt.getStringResource(respBundle, "errorMsg");
            // The message is resolved against the context only when the bundle holds one;
            // otherwise clientMessage gets null.
            String errorMsgContent = errorMsg == null ? null : StringResolverKt.resolve(errorMsg, context);

            eventLogger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                    .errorCode(respBundle.getInt("errorCode"))
                    .errorType(
                            respBundle.getInt("category", ContentType.MUSIC.getId()) == ContentType.MUSIC.getId()
                                    ? EventLogParams.ErrorType.MUSIC_ALZA_API
                                    : EventLogParams.ErrorType.AUDIOBOOK_ALZA_API)
                    .commodityId(parent)
                    .clientMessage(errorMsgContent)
                    .stackTrace(respBundle.getString("errorStackTrace")));
        } else {
            if (albumDetail.album.tracks != null) {
                for (int j = 0; j < albumDetail.album.tracks.length; j++) {
                    TrackRemote trackRemote = albumDetail.album.tracks[j];
                    // buildTrackOperation replaces a null track supplierCode with "0" before the
                    // check below, so the check sees a non-null code and the first such track
                    // fills an empty album code; e.g. a first track sent without a code gives the
                    // album "0".
                    operations.add(buildTrackOperation(trackRemote, insTime, parent).build());
                    // nektere polozky neposilaji supplierCode
                    if (StringUtils.isEmpty(albumDetail.album.supplierCode) && trackRemote.supplierCode != null) {
                        albumDetail.album.supplierCode = trackRemote.supplierCode;
                    }
                }
            }
            // Tracks are added before the album, so the album insert already carries any
            // supplierCode copied from them; addAlbumFields writes sourceType 3 here because
            // groupId is the search group.
            addAlbumOperations(albumDetail.album, operations, insTime, category, isFree, groupId, 0);
        }
        return operations;
    }
}
