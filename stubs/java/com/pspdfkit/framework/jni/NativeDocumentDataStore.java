package com.pspdfkit.framework.jni;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class NativeDocumentDataStore {

    public static com.pspdfkit.framework.jni.NativeDocumentDataStore create(String path) { return null; }

    public void clear() { }

    public void clearValues(String uid) { }

    public void copyToSink(com.pspdfkit.framework.jni.NativeDataSink nativeDataSink) { }

    public void copyToFile(String path) { }

    public NativeDocumentData get(String uid) { return new NativeDocumentData(); }

    public java.util.List<com.pspdfkit.framework.jni.NativeDocumentDataUid> getUids() { return new java.util.ArrayList<>(); }

    public long lastUpdated() { return 0L; }

    public void prune(int dataToKeepCount, int keepRecentOlderThanDays) { }
}
