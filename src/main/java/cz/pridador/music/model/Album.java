/*
 * Album model built either empty or from a PlaylistTrack, adding genres, image URLs, size figures,
 * tracks and supplier data to the shared album fields. The PlaylistTrack constructor copies the
 * track's parent, artist, year and image data and fills the remaining fields with fixed values.
 */
package cz.pridador.music.model;

import com.squareup.picasso.Picasso;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Album extends AlbumBase {

    public int trackCount;

    public List<Genre> genres;

    public String bigImgUrl;

    public String imageUrl;

    public String duration;

    public int size;

    public int length;

    public String type;

    public String activationState;

    public int genresCnt;

    public String purchaseDate;

    public TrackRemote[] tracks;
    public int dwnUrlsCount;

    public String supplierCode;

    /**
     * Starts with an empty genre list; every other field keeps its Java default.
     */
    public Album() {
        super();
        this.genres = new ArrayList<>();
    }

    public Album(PlaylistTrack playlistTrack) {
        super();
        // An empty parentId gives id 0; otherwise it must parse as an int, e.g. "15" gives 15, and
        // non-numeric text makes parseInt throw.
        if (StringUtils.isEmpty(playlistTrack.parentId)) id = 0;
        else id = Integer.parseInt(playlistTrack.parentId);

        code = "";
        name = playlistTrack.parentName;
        activationState = Contract.ACTIVE;
        imageUrl = bigImgUrl = playlistTrack.img;
        // Both image fields hold the same URL, so this asks Picasso to download and cache that one
        // URL without displaying it.
        if (!StringUtils.isEmpty(imageUrl)) Picasso.get().load(bigImgUrl).fetch();
        duration = "99:99";
        size = 0;
        length = 0;
        artist = playlistTrack.artistName;
        year = playlistTrack.year;
        genres = new ArrayList<>();
        trackCount = 0;
        sourceType = 3;
        supplierCode = "";
        type = playlistTrack.type;
    }
}
