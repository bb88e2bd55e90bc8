/*
 * Plain holder for one attachment: ids, name, code, image URL, and free and owned flags.
 */
package cz.pridador.reader.model;

public class MagazineAttachment {
    public int attId;
    public int issueId;
    public String name;
    public int id;
    public String code;
    public String imgUrl;
    public boolean isFree;
    public boolean isOwned;
}
