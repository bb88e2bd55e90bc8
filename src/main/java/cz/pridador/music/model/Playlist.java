/*
 * Mutable holder of a playlist's id, name, last played song id and seek position, with a getter
 * and setter per field and no checks on the values.
 */
package cz.pridador.music.model;

public class Playlist {

    private String mLastSongPlayedId;

    private String mPlaylistId;

    private int mSeekPosition;

    private String mName;

    /**
     * Stores arguments as given; lastSongPlayedId comes before playlistId, and both are strings,
     * so swapped arguments still compile.
     */
    public Playlist(String lastSongPlayedId, String playlistId, int seekPosition, String name) {
        mLastSongPlayedId = lastSongPlayedId;
        mPlaylistId = playlistId;
        mSeekPosition = seekPosition;
        mName = name;
    }

    public String getLastSongPlayedId() {
        return mLastSongPlayedId;
    }

    public String getName() {
        return mName;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public int getSeekPosition() {
        return mSeekPosition;
    }

    public void setLastSongPlayedId(String lastSongPlayedId) {
        this.mLastSongPlayedId = lastSongPlayedId;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPlaylistId(String playlistId) {
        this.mPlaylistId = playlistId;
    }

    public void setSeekPosition(int seekPosition) {
        this.mSeekPosition = seekPosition;
    }
}
