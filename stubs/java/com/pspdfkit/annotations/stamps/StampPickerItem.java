package com.pspdfkit.annotations.stamps;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class StampPickerItem {
    private final PredefinedStampType type;
    private final String localizedSubject;
    private final String subtext;
    private final float defaultPdfWidth;
    private final float defaultPdfHeight;
    private final Integer textColor;

    StampPickerItem(PredefinedStampType type, String localizedSubject, String subtext, float defaultPdfWidth, float defaultPdfHeight, Integer textColor) {
        this.type = type;
        this.localizedSubject = localizedSubject;
        this.subtext = subtext;
        this.defaultPdfWidth = defaultPdfWidth;
        this.defaultPdfHeight = defaultPdfHeight;
        this.textColor = textColor;
    }

    /**
     * The context argument is ignored here, and the subject starts as the enum constant's name
     * (for example "APPROVED"), whereas the library's builder takes the localized stamp title from
     * the context's resources.
     */
    public static Builder fromPredefinedType(android.content.Context context, PredefinedStampType type) {
        return new Builder(type);
    }

    public String getLocalizedSubject() { return localizedSubject; }

    public String getSubtext() { return subtext; }

    public Integer getTextColor() { return textColor; }

    public float getDefaultPdfWidth() { return defaultPdfWidth; }

    public float getDefaultPdfHeight() { return defaultPdfHeight; }

    public boolean isCustomStamp() { return type == PredefinedStampType.CUSTOM; }

    /** No renderer stands behind this stand-in, so there is no stamp image. */
    public android.graphics.Bitmap getBitmap() { return null; }

    public StampPickerItem mutate() {
        return new StampPickerItem(type, localizedSubject, subtext, defaultPdfWidth, defaultPdfHeight, textColor);
    }

    public com.pspdfkit.annotations.StampAnnotation createStampAnnotation(int pageIndex) {
        com.pspdfkit.annotations.StampAnnotation annotation = new com.pspdfkit.annotations.StampAnnotation(
                pageIndex, new android.graphics.RectF(0f, defaultPdfHeight, defaultPdfWidth, 0f), null);
        annotation.setLocalizedSubject(localizedSubject);
        annotation.setSubtext(subtext);
        if (textColor != null) annotation.setColor(textColor);
        return annotation;
    }

    public static class Builder {
        private final PredefinedStampType type;
        private String localizedSubject;
        private String subtext;
        private float width = 200f;
        private float height = 70f;
        private Integer textColor;

        Builder(PredefinedStampType type) {
            this.type = type;
            this.localizedSubject = type.name();
        }

        public Builder withLocalizedSubject(String localizedSubject) { this.localizedSubject = localizedSubject; return this; }

        public Builder withSubtext(String subtext) { this.subtext = subtext; return this; }

        public Builder withDateTimeSubtext(boolean includeDate, boolean includeTime) {
            if (includeDate || includeTime) {
                String pattern = (includeDate ? "yyyy-MM-dd" : "") + (includeDate && includeTime ? " " : "") + (includeTime ? "HH:mm" : "");
                this.subtext = new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date());
            }
            return this;
        }

        public Builder withSize(float width, float height) { this.width = width; this.height = height; return this; }

        public Builder withTextColor(int textColor) { this.textColor = textColor; return this; }

        public StampPickerItem build() {
            return new StampPickerItem(type, localizedSubject, subtext, width, height, textColor);
        }
    }
}
