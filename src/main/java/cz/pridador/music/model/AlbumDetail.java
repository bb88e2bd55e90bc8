/*
 * Wrapper holding a single Album under the field name album.
 */
package cz.pridador.music.model;

public class AlbumDetail {

    public Album album;
}
