package app.musicplayer;

/**
 * Focus callbacks that TrackPlayer maps onto its FocusState.
 */
public interface AudioFocusListener {

    /**
     * Audio focus lost for a while; canDuck tells whether playback may go on at a lower volume.
     */
    void onFocusLostTransient(boolean canDuck);

    /**
     * Audio focus gained.
     */
    void onFocusGained();

    /**
     * Audio focus lost.
     */
    void onFocusLost();
}
