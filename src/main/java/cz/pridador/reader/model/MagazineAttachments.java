/*
 * Pairs an attachment array with a single Issue.
 */
package cz.pridador.reader.model;

public class MagazineAttachments {
    public MagazineAttachment[] data;
    public Issue issue;
}
