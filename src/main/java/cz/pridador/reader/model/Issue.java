/*
 * Plain holder for one issue's fields, largely mirroring IssueColumns, with the publish date kept
 * both as a String and as a long.
 */
package cz.pridador.reader.model;

public class Issue {
    public String code;
    public String name;
    public String imgUrl;
    public int id;
    public int extId;
    public int docId;
    public String activationState;
    public String published;
    public long publishedUnix;
    public boolean canActivate;
    public boolean hasAttachments;
    public int freeAttachmentsCount;
    public boolean canView;
    public boolean isArchive;
    public int state;
}
