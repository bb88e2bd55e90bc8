/*
 * Keeps each annotation's page index and properties as plain fields in memory; subject, creator,
 * creation date and name have no setter here, so they always read as null.
 */
package com.pspdfkit.annotations;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class Annotation {
    private final int pageIndex;
    private android.graphics.RectF boundingBox = new android.graphics.RectF();
    private int color;
    private int fillColor;
    private float borderWidth;
    private BorderStyle borderStyle = BorderStyle.SOLID;
    private java.util.List<Integer> borderDashArray;
    private String contents;
    private String subject;
    private String creator;
    private java.util.Date createdDate;
    private String name;

    protected Annotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public abstract AnnotationType getType();

    public int getPageIndex() { return pageIndex; }

    public void prepareForSave() { }

    public boolean isResizable() { return true; }

    public android.graphics.RectF getBoundingBox() { return boundingBox; }

    public void setBoundingBox(android.graphics.RectF boundingBox) { this.boundingBox = boundingBox; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int fillColor) { this.fillColor = fillColor; }

    public float getBorderWidth() { return borderWidth; }

    public void setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; }

    public BorderStyle getBorderStyle() { return borderStyle; }

    public void setBorderStyle(BorderStyle borderStyle) { this.borderStyle = borderStyle; }

    public java.util.List<Integer> getBorderDashArray() { return borderDashArray; }

    public void setBorderDashArray(java.util.List<Integer> borderDashArray) { this.borderDashArray = borderDashArray; }

    public String getContents() { return contents; }

    public void setContents(String contents) { this.contents = contents; }

    public String getSubject() { return subject; }

    public String getCreator() { return creator; }

    public java.util.Date getCreatedDate() { return createdDate; }

    public String getName() { return name; }

}
