/*
 * Genre entry holding a numeric id and a name.
 */
package cz.pridador.music.model;

public class Genre {

    public int id;

    public String name;
}
