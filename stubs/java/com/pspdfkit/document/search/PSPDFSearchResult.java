package com.pspdfkit.document.search;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PSPDFSearchResult {

    public static class PSPDFSnippet {
    
        public PSPDFSnippet(Object o, Object o1) { }
}

    public PSPDFSearchResult(int i, com.pspdfkit.datastructures.PSPDFTextBlock pSPDFTextBlock, com.pspdfkit.document.search.PSPDFSearchResult.PSPDFSnippet pSPDFSnippet, com.pspdfkit.annotations.Annotation annotation) { }
}
