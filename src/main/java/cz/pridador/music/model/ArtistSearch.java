/*
 * Id, name and image string for one artist result.
 */
package cz.pridador.music.model;

public class ArtistSearch {

    public int id;

    public String name;

    public String img;

}
