package app.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PlayerStateReceiver extends BroadcastReceiver {

    private StateListener listener;

    public void setListener(StateListener s) {
        listener = s;
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as state 1, which makes the controller clear its current track.
        int s = intent.getIntExtra("state", 1);
        listener.onStateChanged(s);
    }
}
