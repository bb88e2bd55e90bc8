/*
 * Plain holder for a magazine's id, name, code, issue array and two counts.
 */
package cz.pridador.reader.model;

public class Magazine {
    public int id;
    public String name;
    public String code;
    public Issue[] issues;
    public int issuesCnt;
    public int subscriptionIssueLeft;
}
