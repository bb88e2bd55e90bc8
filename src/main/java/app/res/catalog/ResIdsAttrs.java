/*
 * Integer resource IDs: two attribute IDs fixed in the static block, plus the show and hide
 * animation IDs for the playlist panel.
 */
package app.res.catalog;

public final class ResIdsAttrs {
    public static final int attrFirstId;
    public static final int attrSecondId;
    /** The playlist panel's slide in and out (PlayerView). */
    public static final int showAnimation = cz.pridador.media.R.anim.playlist_show;
    public static final int hideAnimation = cz.pridador.media.R.anim.playlist_hide;

    static {
        // Both attribute IDs are assigned once, when the class loads.
        attrFirstId = 2130772023;
        attrSecondId = 2130772024;
    }
}
