package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class DataProviderAdapter {

    public DataProviderAdapter(com.pspdfkit.document.providers.WritableDataProvider writableDataProvider) { }

    public com.pspdfkit.framework.jni.NativeDataSink createDataSink(com.pspdfkit.framework.jni.NativeDataSinkOption nativeDataSinkOption) { return null; }
}
