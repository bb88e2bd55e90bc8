package position;

/**
 * A place in a book or issue file. Every kind has a page; a text position (EPUB) also has
 * paragraph, word and character indices.
 */
public interface FilePosition {

    int getPage();

    /** The page, under the name the PDF reader uses for it. */
    default int getPageIndex() {
        return getPage();
    }
}
