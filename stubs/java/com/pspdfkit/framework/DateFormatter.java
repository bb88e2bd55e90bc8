package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class DateFormatter {
    private DateFormatter() { }

    /** The localized string for resId; the view, if any, is the one it will be shown in. */
    public static String getString(android.content.Context context, int resId, Object view) {
        return context.getString(resId);
    }

    public static String format(android.content.Context context, int resId, Object view, Object... args) {
        return context.getString(resId, args);
    }

    public static String formatPageLabel(android.content.Context context, int resId, Object view, int pageNumber) {
        return context.getString(resId, pageNumber);
    }
}
