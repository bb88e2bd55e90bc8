package com.pspdfkit.configuration.search;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class SearchConfiguration implements android.os.Parcelable {
    public abstract int getStartSearchChars();

    public abstract int getSnippetLength();

    public abstract boolean isStartSearchOnCurrentPage();

    public abstract Integer getMaxSearchResults();
}
