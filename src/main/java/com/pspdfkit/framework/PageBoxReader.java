/*
 * Gives access to one page's boxes in a native document: the constructor looks the native page up
 * by index once and keeps it, and getBoxRect converts the requested PDF box kind to its native
 * form and asks that page for the rectangle.
 */
package com.pspdfkit.framework;

import android.graphics.RectF;

import com.pspdfkit.document.PDFBox;
import com.pspdfkit.framework.jni.Converters;
import com.pspdfkit.framework.jni.NativeDocument;
import com.pspdfkit.framework.jni.NativePage;

public final class PageBoxReader {
    private final NativeDocument document;
    private final int pageIndex;
    private final int pageOptions;
    public NativePage nativePage;
    public String name = null;

    PageBoxReader(NativeDocument nativeDocument, int pageIndex, int pageOptions) {
        document = nativeDocument;
        this.pageIndex = pageIndex;
        this.pageOptions = pageOptions;
        nativePage = nativeDocument.getPage(pageIndex);
    }

    public final RectF getBoxRect(PDFBox box) {
        return nativePage.getBox(Converters.pdfBoxToNativeBox(box));
    }
}
