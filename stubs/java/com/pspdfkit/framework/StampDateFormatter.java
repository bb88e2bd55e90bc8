package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class StampDateFormatter {
    private StampDateFormatter() { }

    public static String formatDate(android.content.Context context) {
        return android.text.format.DateFormat.getDateFormat(context).format(new java.util.Date());
    }

    public static String formatTime(android.content.Context context) {
        return android.text.format.DateFormat.getTimeFormat(context).format(new java.util.Date());
    }

    public static String formatDateTime(android.content.Context context) {
        return formatDate(context) + " " + formatTime(context);
    }
}
