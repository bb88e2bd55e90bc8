/*
 * Page of AlbumPremium entries with a next-page flag and a total count.
 */
package cz.pridador.music.model;

public class ArtistAlbums {

    public AlbumPremium[] data;

    public boolean has_next;

    public int total;
}
