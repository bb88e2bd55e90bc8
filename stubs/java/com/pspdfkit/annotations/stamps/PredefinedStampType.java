package com.pspdfkit.annotations.stamps;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public enum PredefinedStampType {
    CUSTOM, APPROVED, NOT_APPROVED, DRAFT, FINAL, COMPLETED, CONFIDENTIAL, FOR_PUBLIC_RELEASE, NOT_FOR_PUBLIC_RELEASE, FOR_COMMENT, VOID, PRELIMINARY_RESULTS, INFORMATION_ONLY, ACCEPTED, REJECTED, INITIAL_HERE, SIGN_HERE, WITNESS, REVISED;
}
