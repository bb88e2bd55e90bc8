/*
 * Binds a UI-side controller to MusicPlayerService and mirrors the queue list, current track and
 * playlist id that subclasses show through selectIndex and refreshState. Updates come from two
 * sources: the service's TrackQueue, which calls this controller as a QueueListener, and local
 * broadcasts delivered by a PlayerStateReceiver. bind() must come before the mirrored state is
 * kept current, and unbind() undoes both registrations. While unbound, queries return fixed
 * defaults. Pause, resume and notification commands go out as intents, not through the binder.
 */
package app.musicplayer;

import android.content.ComponentName;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.media.session.PlaybackStateCompat;

import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;
import cz.pridador.music.model.Track;

import java.util.ArrayList;

public abstract class PlaybackController implements TrackQueue.QueueListener, PlayerStateReceiver.StateListener {

    /**
     * Null until onServiceConnected assigns it; onServiceDisconnected does not clear it.
     */
    private PlayerBinder service;
    private Context context;
    private PlayerStateReceiver receiver;
    protected String playlistId;

    public PlaybackController(Context c) {
        // Keeping the application context means that binding, unbinding and receiver registration
        // all use the same context, whichever component created the controller.
        this.context = c.getApplicationContext();
        receiver = new PlayerStateReceiver();
        receiver.setListener(this);
        // This snapshot is compared with the live preference in onTracksLoaded to detect a
        // playlist switch, and in onStateChanged to decide whether to refresh.
        playlistId = PlaylistUtils.getCurrentPlaylist(c);
    }

    /**
     * Receives 0, or the queue's indexOf result, which is -1 when the current track's id is not in
     * the list.
     */
    protected abstract void selectIndex(int t);

    protected abstract void refreshState();

    public void onTrackChanged(Track t) {
        this.currentTrack = t;
        refreshState();
    }

    @Override
    public void onQueueCleared() {
    }

    public void onTracksLoaded(ArrayList<Track> t) {
        // On a playlist switch the stored id is updated and the selection is reset to 0 before the
        // new list is taken. For example, with a stored id of "5" and a preference of "7",
        // playlistId becomes "7" and selectIndex(0) runs, then the normal path below follows.
        if (!playlistId.contentEquals(PlaylistUtils.getCurrentPlaylist(context))) {
            playlistId = PlaylistUtils.getCurrentPlaylist(context);//currently active playlist is different from the last showing
            queueTracks = new ArrayList<>();//reset tracks
            selectIndex(0);
        }
        queueTracks = t;
        // TrackQueue.addListener calls this synchronously. Both callers, onServiceConnected and
        // bind, have already set service, so it is non-null here.
        currentTrack = service.getPlaylist().getCurrentTrack();
        if (currentTrack != null) {
            selectIndex(service.getPlaylist().indexOf(currentTrack.id));//mark position
        } else {
            selectIndex(0);// no track selected or playing
        }
        refreshState();
    }

    @Override
    public void onStateChanged(int state) {
        // Only these four states refresh the view. STOPPED only drops the current track, and every
        // other state is ignored.
        if (state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_CONNECTING) {
            if (service != null) {
                currentTrack = service.getCurrentTrack();
            }
            // When the preference has moved to another playlist, the refresh is skipped and left
            // to onTracksLoaded, which resets the selection.
            if (playlistId.contentEquals(PlaylistUtils.getCurrentPlaylist(context))) {
                refreshState();
            }
        } else if (state == PlaybackStateCompat.STATE_STOPPED) {
            currentTrack = null;
        }
    }

    public int getSeekPosition() {
        if (bound) {
            // While unbound, the track's stored seekPos is returned, or 0 when there is no current
            // track.
            return service.resolveState(currentTrack != null ? currentTrack.seekPos : 0);
        } else {
            return currentTrack != null ? currentTrack.seekPos : 0;
        }
    }

    public int getDuration() {
        if (!bound) return 0;
        return service.getBufferPercent();
    }

    public int getPosition() {
        if (!bound) return 0;
        return service.getPosition();
    }

    /**
     * Set true on connect, or by isBound once service is non-null. Cleared by
     * onServiceDisconnected and unbind.
     */
    private boolean bound = false;
    private ArrayList<Track> queueTracks = new ArrayList<>();

    public ArrayList<Track> getQueue() {
        return queueTracks;
    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    /**
     * Written by queue callbacks, state broadcasts and connection events. Set to null on
     * STATE_STOPPED.
     */
    protected Track currentTrack;

    public int getState() {
        // Returns the literal 1 while unbound, without asking the service.
        if (!bound) return 1;
        return service.getState();
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public boolean isBound() {
        // Because service is never reset, this sets bound back to true even after
        // onServiceDisconnected cleared it.
        if (service != null) {
            bound = true;
        }
        return bound;
    }

    public boolean isPlaying() {
        return bound && service.isPlaying();
    }

    public void unbind() {
        // Runs before the unbound check, so the notification request and keep-alive are sent on
        // every call.
        showNotification(true);
        MusicPlayerActions.sendKeepAlive();
        if (bound) {
            // The queue listener is removed before unbindService, while service is still usable.
            if (connected) {
                connected = false;
                service.getPlaylist().removeListener(PlaybackController.this);
            }
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bound = false;
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Records whether this controller was added as a queue listener, so it is removed only when it
     * was added.
     */
    private boolean connected = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder returned by MusicPlayerService must be a PlayerBinder, or this cast
            // throws.
            service = (PlayerBinder) binder;
            if (!connected) {
                connected = true;
                service.getPlaylist().addListener(PlaybackController.this);
            }
            currentTrack = service.getCurrentTrack();
            showNotification(false);
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (service != null) {
                if (connected) {
                    connected = false;
                    service.getPlaylist().removeListener(PlaybackController.this);
                }
            }
            bound = false;
        }
    };

    public void bind() {
        // The connection arrives asynchronously. On a first bind, bound is still false, so the
        // block below is skipped and onServiceConnected does the registration. Only a controller
        // that is still bound registers immediately.
        context.bindService(new Intent(context, MusicPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // Paired with the unregisterReceiver in unbind, so bind and unbind calls must alternate.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("PlayerStateChangedReceiver"));
        if (bound) {
            service.getPlaylist().addListener(PlaybackController.this);
            connected = true;
            currentTrack = service.getCurrentTrack();
            refreshState();
        }
        playlistId = PlaylistUtils.getCurrentPlaylist(context);
    }

    public void pause() {
        // Neither method touches the binder, so neither depends on bound.
        MusicPlayerService.startMusicService(context, new Intent("cz.pridador.music.musicplayer.action.PAUSE"));
    }

    public void resume() {
        MusicPlayerService.startMusicService(context, new Intent("cz.pridador.music.musicplayer.action.RESUME"));
    }

    public void showNotification(boolean stop) {
        Intent serviceIntent = new Intent("cz.pridador.music.musicplayer.action.NOTIFICATION");
        // The flag is passed through unchanged: unbind sends true and onServiceConnected sends
        // false.
        serviceIntent.putExtra("showNotification", stop);
        MusicPlayerService.startMusicService(context, serviceIntent);
    }
}
