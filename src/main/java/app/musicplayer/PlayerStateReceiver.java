/*
 * Forwards the int "state" extra of each received broadcast to a single StateListener, which
 * PlaybackController sets to itself.
 */
package app.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;

public class PlayerStateReceiver extends BroadcastReceiver {

    private StateListener listener;

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as STATE_STOPPED, which makes the controller clear its current track.
        int state = intent.getIntExtra("state", PlaybackStateCompat.STATE_STOPPED);
        // setListener must be called before any broadcast arrives. PlaybackController does this in
        // its constructor, before bind registers the receiver.
        listener.onStateChanged(state);
    }
}
