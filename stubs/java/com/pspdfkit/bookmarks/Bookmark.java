package com.pspdfkit.bookmarks;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class Bookmark {
    private final String uuid = java.util.UUID.randomUUID().toString();
    private final String name;
    private final Integer pageIndex;
    private final Integer sortKey;

    public Bookmark(String name, Integer pageIndex, Integer sortKey) {
        this.name = name;
        this.pageIndex = pageIndex;
        this.sortKey = sortKey;
    }

    public String getUuid() { return uuid; }

    public String getName() { return name; }

    public Integer getPageIndex() { return pageIndex; }

    public Integer getSortKey() { return sortKey; }
}
