/*
 * List of PlaylistTrack entries; data starts empty rather than null.
 */
package cz.pridador.music.model;

import java.util.ArrayList;
import java.util.List;

public class PlaylistTracks {

    public List<PlaylistTrack> data;

    public PlaylistTracks() {
        data = new ArrayList<>();
    }
}
