package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public abstract class ImagePickerMode extends BaseAnnotationMode {
    public ImagePickerMode(AnnotationHost host) {
        super(host);
    }

    protected androidx.fragment.app.FragmentManager getFragmentManager() {
        return host.getFragment().getParentFragmentManager();
    }

    protected abstract String getFragmentTag();

    protected abstract boolean startCapture(com.pspdfkit.document.image.ImagePickerFragment fragment);

    /** No renderer stands behind this stand-in, so a received image is not turned into a stamp. */
    protected void onImageReceived(android.net.Uri uri) { }

    @Override
    protected void onTap(float x, float y) { }
}
