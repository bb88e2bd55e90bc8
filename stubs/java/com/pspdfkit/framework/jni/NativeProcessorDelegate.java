package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeProcessorDelegate {

    public boolean isCanceled() { return false; }

    public void progress(int currentPage, int totalPages) { }

    public void completion(boolean success, String errorMessage) { }

    public com.pspdfkit.framework.jni.NativeProcessorErrorBehavior error(com.pspdfkit.framework.jni.NativeProcessorErrorType type, String errorMessage) { return null; }
}
