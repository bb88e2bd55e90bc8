package com.pspdfkit.document.providers;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AssetDataProvider implements DataProvider {
    private final String assetName;
    private byte[] data;

    public AssetDataProvider(String assetName) {
        this.assetName = assetName;
    }

    private synchronized byte[] data() {
        if (data == null) {
            try (java.io.InputStream in = com.pspdfkit.framework.GlobalState.getContext().getAssets().open(assetName)) {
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
    public String getUid() { return "asset:" + assetName; }

    @Override
    public synchronized void release() { data = null; }

    @Override
    public String getTitle() { return assetName; }
}
