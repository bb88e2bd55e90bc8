/*
 * Holds a url, a value string and a list of Link entries, each pairing a size with a url.
 */
package cz.pridador.music.model;

import java.util.ArrayList;

public class RefreshHash {

    public String url;

    public String value;

    public ArrayList<Link> data;

    public static class Link {

        public int size;

        public String url;
    }
}
