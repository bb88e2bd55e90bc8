package com.pspdfkit.configuration.page;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public enum PageScrollMode {
    PER_PAGE, CONTINUOUS;
}
