/*
 * Bookmark array plus the last reading position and last-change text, all public.
 */
package cz.pridador.reader.model;

public class BookMetadata {

    public Bookmark[] bookmarks;
    public int lastreadpage;
    public int lastreadchar;
    public int lastreadparagraph;
    public int lastreadword;
    public String lastchange;

}
