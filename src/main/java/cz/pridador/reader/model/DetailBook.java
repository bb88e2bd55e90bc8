/*
 * Wraps a single Book reference in a public field.
 */
package cz.pridador.reader.model;

public class DetailBook {

    public Book book;
}
