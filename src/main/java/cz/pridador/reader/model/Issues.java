/*
 * Holds an Issue array plus a more-available flag and a total count.
 */
package cz.pridador.reader.model;

public class Issues {
    public Issue[] data;
    public boolean hasNext;
    public int total_cnt;
}
