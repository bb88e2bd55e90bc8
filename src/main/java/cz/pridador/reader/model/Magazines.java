/*
 * Groups a magazine array under one category id and name.
 */
package cz.pridador.reader.model;

public class Magazines {
    public int categoryId;
    public String categoryName;
    public Magazine[] data;
}
