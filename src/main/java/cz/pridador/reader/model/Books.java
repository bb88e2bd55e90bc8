/*
 * One page of a category listing, with its totals and a flag for more results.
 */
package cz.pridador.reader.model;

public class Books {

    public int total_cnt;
    public int category_id;
    public String category_name;
    public boolean has_next;
    public Book[] data;

}
