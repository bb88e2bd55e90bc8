/*
 * Plain holder of two strings, a key and a URL.
 */
package cz.pridador.reader.model;

public class MagazineData {
    public String key;
    public String url;
}
