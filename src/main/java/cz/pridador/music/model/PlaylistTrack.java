/*
 * TrackRemote subclass adding parent album, artist, image and year data, plus a method that resets
 * download and playback fields to fixed values.
 */
package cz.pridador.music.model;

public class PlaylistTrack extends TrackRemote {

    public String parentId;

    public int artistId;

    public String img;

    public String artistName;

    public String parentName;

    public int year;

    /**
     * Overwrites inherited fields but keeps a duration already set; only a null duration becomes
     * "99:99".
     */
    public void setDefaultPremiumValues() {
        activationState = Contract.ACTIVE;
        if (duration == null) duration = "99:99";
        dwnUrl = null;
        size = 0;
        mimeType = "audio/mpeg3";
        progress = 0;
        timesListened = 0;
        lastListened = 0;
        sourceType = 1;
        dPrice = 0;
    }

}
