package cz.pridador.reader.reader.library;

/**
 * A failure inside the text engine while a book is laid out or moved through; the reader closes
 * the book when it sees one.
 */
public class LibraryInternalException extends RuntimeException {

    public LibraryInternalException(Throwable cause) {
        super(cause);
    }
}
