/*
 * Album variant adding image, artist and supplier strings to the base fields.
 */
package cz.pridador.music.model;

public class AlbumPremium extends AlbumBase {

    public String img;

    public String artistId;

    public String artistName;

    public String iType;

    public String supplierCode;
}
