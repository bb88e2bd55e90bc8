/*
 * Same shape as ArtistAlbums: AlbumPremium array, next-page flag and total.
 */
package cz.pridador.music.model;

public class PremiumSearch {

    public AlbumPremium[] data;

    public boolean has_next;

    public int total;
}
