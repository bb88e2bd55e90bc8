/*
 * Turns system broadcasts into commands for MusicPlayerService. A becoming-noisy broadcast becomes
 * a pause, and media keys map to toggle, next, previous, pause or stop actions that are sent to
 * the service as an intent. The play key instead starts the current playlist directly through
 * MusicPlayerActions. Headset-hook presses are counted in static state and handled after a short
 * delay, so single and double presses can be told apart.
 */
package app.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;

import app.music.legacy.MusicPlayerActions;
import app.music.legacy.PlaylistUtils;

import util.StringUtils;

import java.util.Objects;

public class MediaButtonReceiver extends BroadcastReceiver {

    /**
     * Static so that it is shared by every receiver instance. It counts hook presses inside the
     * current 500 ms window, and dispatchPendingClick resets it.
     */
    private static int pressCount;
    private static Handler handler = new Handler();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent musicIntent = new Intent();
        if (Objects.equals(intent.getAction(), AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            musicIntent.setAction("cz.pridador.music.musicplayer.action.PAUSE");
        } else if (Objects.equals(intent.getAction(), Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null)
                return;

            int action = event.getAction();
            // Only key-down events count, so each physical press is handled once and the matching
            // key-up is ignored.
            if (action != KeyEvent.ACTION_DOWN)
                return;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    pressCount++;
                    Runnable dispatchHeadsetHookRunnable = () -> dispatchPendingClick(context);
                    // Later presses within the window only raise the count. For example, two
                    // presses 200 ms apart leave pressCount at 2 when the runnable fires, which
                    // sends NEXT.
                    if (pressCount == 1) // schedule dispatch on the first press
                        handler.postDelayed(dispatchHeadsetHookRunnable, 500L);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    musicIntent.setAction("cz.pridador.music.musicplayer.action.TOGGLE_PLAYBACK");
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    musicIntent.setAction("cz.pridador.music.musicplayer.action.NEXT");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    musicIntent.setAction("cz.pridador.music.musicplayer.action.PREVIOUS");
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    // This key is handled directly, and musicIntent's action stays unset.
                    MusicPlayerActions.playPlaylist(PlaylistUtils.getCurrentPlaylist(context), context);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    musicIntent.setAction("cz.pridador.music.musicplayer.action.PAUSE");
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    musicIntent.setAction("cz.pridador.music.musicplayer.action.STOP");
                    break;
            }
        }

        if (!StringUtils.isEmpty(musicIntent.getAction()))
            MusicPlayerService.startMusicService(context, musicIntent);
    }

    // Single headset-hook press toggles playback, double press skips to next.
    private static void dispatchPendingClick(Context context) {
        if (pressCount == 1)
            MusicPlayerService.startMusicService(context, new Intent("cz.pridador.music.musicplayer.action.TOGGLE_PLAYBACK"));
        // A count of three or more matches neither branch, so those presses are dropped and the
        // count still resets.
        if (pressCount == 2)
            MusicPlayerService.startMusicService(context, new Intent("cz.pridador.music.musicplayer.action.NEXT"));
        pressCount = 0;
    }
}
