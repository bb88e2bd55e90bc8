/*
 * Holds the mutable state of one print job that PrintAdapter shares between layout and write: the
 * current document, attributes, page size, preview mode and whether processing already ran. It
 * also names the output file and reports a layout result based on the document's page count.
 */
package com.pspdfkit.framework;

import android.annotation.TargetApi;
import android.content.Context;
import android.print.PrintAttributes;
import android.text.TextUtils;

import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.document.processor.PSPDFProcessorTask;
import com.pspdfkit.utils.Size;

@TargetApi(19)
final class PrintSession {
    PrintAttributes attributes;
    Context context;
    PSPDFDocument document;
    final PrintOptions options;
    Size pageSize;
    final PSPDFProcessorTask processorTask;
    /**
     * Both start false; PrintAdapter updates previewMode on every layout and sets processed once a
     * layout has been handled.
     */
    boolean previewMode = false;
    boolean processed = false;

    public interface PrintSessionListener {
        void onLayoutCancelled();

        void onLayoutFailed();

        void onLayoutFinished(String name, int pageCount, boolean changed);
    }

    public PrintSession(Context context, PSPDFDocument document, PrintOptions printOptions, PSPDFProcessorTask processorTask) {
        this.context = context;
        this.document = document;
        this.processorTask = processorTask;
        this.options = printOptions;
    }

    public final String getFileName() {
        // A non-empty document name from the print options wins; otherwise the document title is
        // used, and .pdf is appended either way.
        StringBuilder builder = new StringBuilder().append((this.options == null || TextUtils.isEmpty(this.options.getDocumentName())) ? AnnotationHelper.getDocumentTitle(this.context, this.document) : this.options.getDocumentName());
        return builder.append(".pdf").toString();
    }

    // Converts thousandths of an inch to PDF points (1/72 inch).
    static int milsToPoints(float mils) {
        // For example 8500 mils is 8.5 inches and becomes 612 points; fractions of a point are
        // truncated.
        return (int) (mils / 1000.0f * 72.0f);
    }

    final void notifyLayout(PrintSessionListener printSessionListener, boolean changed) {
        int pageCount = this.document.getPageCount();
        // A document with no pages reports layout failure instead of finishing.
        if (pageCount > 0) {
            printSessionListener.onLayoutFinished(getFileName(), pageCount, changed);
        } else {
            printSessionListener.onLayoutFailed();
        }
    }
}
