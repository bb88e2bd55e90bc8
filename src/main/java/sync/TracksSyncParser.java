/*
 * Turns a JSON list of synced tracks into content provider updates, one per track, each addressed
 * by appending the track id to the track content URI. Each update writes the insertion time,
 * activation state, download URL, playback progress and listening counters. One timestamp is
 * shared by the whole batch. Progress from the server is reset to zero when it exceeds the track
 * length, and is converted from seconds to milliseconds.
 */
package sync;

import android.content.ContentProviderOperation;
import android.net.Uri;
import android.os.Bundle;

import cz.pridador.base.ws.ResourceParser;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.TrackRemote;
import cz.pridador.music.model.Tracks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TracksSyncParser extends ResourceParser {

    /**
     * insTime is the batch time from parse, so all tracks in one response share it.
     */
    private void addTrackUpdate(TrackRemote track, ArrayList<ContentProviderOperation> operations, long insTime) {
        ContentProviderOperation.Builder trackAdd = ContentProviderOperation.newUpdate(Uri.withAppendedPath(Contract.Track.CONTENT_URI, String.valueOf(track.id)));
        trackAdd.withValue("insTime", insTime);
        trackAdd.withValue("activationState", track.activationState);
        trackAdd.withValue("url", track.dwnUrl);
        // Server progress is in seconds and the column holds milliseconds. For example, 90 s
        // becomes 90000. It is checked against the length, also in seconds, before converting.
        long progress = TimeUnit.SECONDS.toMillis(clampProgress(track.length, track.progress));
        trackAdd.withValue("progress", progress);
        trackAdd.withValue("timesListened", track.timesListened);
        trackAdd.withValue("lastListened", track.lastListened);

        operations.add(trackAdd.build());
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String response, Bundle bundle) {
        Tracks tracks = new Gson().fromJson(response, Tracks.class);

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // No data, or a response that Gson maps to null, gives an empty list.
        if (tracks != null && tracks.data != null) {
            long time = System.currentTimeMillis();
            for (TrackRemote track : tracks.data) {
                addTrackUpdate(track, operations, time);
            }
        }

        return operations;
    }

    /**
     * Progress past the end becomes 0: length 300 with progress 420 gives 0, while progress equal
     * to the length is kept.
     */
    private static long clampProgress(long length, long progress) {
        if (progress > length) {
            return 0L;
        }
        return progress;
    }
}
