/*
 * One bookmark's position by page, paragraph, word and character, plus its note.
 */
package cz.pridador.reader.model;

public class Bookmark {

    public int id;
    public int charIndex;
    public int wordIndex;
    public int page;
    public int paragraphIndex;
    public String note;

}
