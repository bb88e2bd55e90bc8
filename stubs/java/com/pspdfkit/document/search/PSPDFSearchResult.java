package com.pspdfkit.document.search;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFSearchResult {

    public static class PSPDFSnippet {
    
        public final String text;
        public final com.pspdfkit.datastructures.Range rangeInText;

        public PSPDFSnippet(String text, com.pspdfkit.datastructures.Range rangeInText) {
            this.text = text;
            this.rangeInText = rangeInText;
        }
}

    public PSPDFSearchResult(int i, com.pspdfkit.datastructures.PSPDFTextBlock pSPDFTextBlock, com.pspdfkit.document.search.PSPDFSearchResult.PSPDFSnippet pSPDFSnippet, com.pspdfkit.annotations.Annotation annotation) { }
}
