/*
 * Integer codes for three commodity product types, kept as public constants.
 */
package cz.pridador.media.common.model;

/**
 * Commodity product types.
 */
@Deprecated
public class Commodity {
    public static final int AUDIOBOOK_TYPE = 7;
    public static final int MUSIC_ALBUM_TYPE = 9;
    public static final int MAGAZINE_ISSUE_TYPE = 16;
}
