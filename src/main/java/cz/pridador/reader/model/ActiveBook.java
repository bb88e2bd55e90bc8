/*
 * Holds one public, mutable reference to a Book and no other state.
 */
package cz.pridador.reader.model;

public class ActiveBook {

    public Book Ebook;

}
