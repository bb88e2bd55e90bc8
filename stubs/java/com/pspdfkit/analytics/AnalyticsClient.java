package com.pspdfkit.analytics;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AnalyticsClient {

    public void onEvent(String name, android.os.Bundle bundle) { }
}
