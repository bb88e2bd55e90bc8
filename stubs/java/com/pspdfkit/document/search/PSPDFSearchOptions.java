package com.pspdfkit.document.search;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFSearchOptions {
    public int snippetLength = 80;
    public boolean searchAnnotations = true;
    public int maxSearchResults = Integer.MAX_VALUE;
    public java.util.Set<Integer> priorityPages = new java.util.HashSet<>();

    public static class Builder {
        public Builder(android.content.Context context) { }

        public PSPDFSearchOptions build() { return new PSPDFSearchOptions(); }
    }
}
