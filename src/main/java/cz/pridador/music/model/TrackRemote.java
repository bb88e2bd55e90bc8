/*
 * Plain mutable holder for one track's fields, with no methods or logic; any field left unassigned
 * keeps its Java default, so booleans start false, numbers start at zero and strings are null.
 */
package cz.pridador.music.model;

public class TrackRemote {

    public boolean canStream;
    public boolean canUserStream;
    public String activationState;
    public String supplierCode;
    public int id;
    public int order;
    public String code;
    public String duration;
    public String type;
    public String name;
    public int dPrice;
    public String dwnUrl;
    public String mimeType;
    public int size;
    public int sourceType;
    public int lastListened;
    public int timesListened;
    public long progress;
    public long length;

}
