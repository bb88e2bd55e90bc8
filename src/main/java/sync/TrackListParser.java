/*
 * Parses a JSON track list with Gson and builds one content provider operation per track through
 * buildTrackOperation. All of them get the same intId string from the Bundle and one shared cache
 * time.
 */
package sync;

import android.content.ContentProviderOperation;
import android.os.Bundle;

import cz.pridador.music.model.TrackRemote;
import cz.pridador.music.model.Tracks;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TrackListParser extends AlbumsBaseParser {
    @Override
    public ArrayList<ContentProviderOperation> parse(String json, Bundle in) {
        Tracks tracks = new Gson().fromJson(json, Tracks.class);

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        // A null Gson result or missing data yields an empty list.
        if (tracks != null && tracks.data != null) {
            String paramIntId = in.getString("intId");
            // Taken once, so every row in the batch gets the same cache time.
            long cacheTime = System.currentTimeMillis();
            for (TrackRemote track : tracks.data) {
                ops.add(buildTrackOperation(track, cacheTime, paramIntId).build());
            }
        }

        return ops;
    }
}
