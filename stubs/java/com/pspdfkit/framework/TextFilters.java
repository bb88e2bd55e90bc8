package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public final class TextFilters {
    private TextFilters() { }

    /** Drops line breaks, so that a stamp subject stays on one line. */
    public static android.text.InputFilter getFilter() {
        return new android.text.InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                return text.indexOf('\n') < 0 ? null : text.replace("\n", "");
            }
        };
    }
}
