/*
 * Wraps a list of TrackRemote objects in the public data field, which starts as an empty ArrayList
 * so it is non-null until someone reassigns it.
 */
package cz.pridador.music.model;

import java.util.ArrayList;
import java.util.List;

public class Tracks {

    public List<TrackRemote> data = new ArrayList<>();

}
