package com.pspdfkit.document.providers;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ContentResolverDataProvider implements DataProvider {
    private final android.net.Uri uri;
    private byte[] data;

    public ContentResolverDataProvider(android.net.Uri uri) {
        this.uri = uri;
    }

    private synchronized byte[] data() {
        if (data == null) {
            try (java.io.InputStream in = com.pspdfkit.framework.GlobalState.getContext().getContentResolver().openInputStream(uri)) {
                data = com.pspdfkit.framework.FileNames.readBytes(in);
            } catch (java.io.IOException e) {
                data = new byte[0];
            }
        }
        return data;
    }

    @Override
    public long getSize() { return data().length; }

    @Override
    public byte[] read(long maxLength, long offset) {
        byte[] all = data();
        int start = (int) Math.min(offset, all.length);
        int end = (int) Math.min(all.length, start + maxLength);
        return java.util.Arrays.copyOfRange(all, start, end);
    }

    @Override
    public String getUid() { return uri.toString(); }

    @Override
    public synchronized void release() { data = null; }

    @Override
    public String getTitle() { return uri.getLastPathSegment(); }
}
