/*
 * Fields common to Album and AlbumPremium, which both extend this class; it holds no logic.
 */
package cz.pridador.music.model;

public class AlbumBase {

    public int id;

    public String code;

    public String name;

    public String artist;

    public int year;

    public String url;

    public int sourceType;

    public boolean canStream;

    public boolean canUserStream;

    public int parentId;
}
