/*
 * Public author record with a name, a link and a boxed id that may be null.
 */
package cz.pridador.reader.model;

public class BookAuthor {

    public String name;
    public String url;
    public Integer id;

}
