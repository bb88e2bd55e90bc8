/*
 * Writes the selected pages of a document to a print output descriptor through the native print
 * processor. The public constructor derives density and colour mode from the print attributes;
 * write turns page ranges into a set of page indices, configures the native print job, and runs
 * generation on the io scheduler, reporting finish, failure or cancellation to the framework
 * callback.
 */
package com.pspdfkit.framework;

import android.annotation.TargetApi;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.document.processor.PSPDFProcessor;
import com.pspdfkit.framework.jni.NativePrintConfiguration;
import com.pspdfkit.framework.jni.NativePrintProcessor;
import com.pspdfkit.utils.Size;

import java.io.FileOutputStream;
import java.util.HashSet;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

@TargetApi(19)
final class PrintPageWriter implements PageWriter {
    /**
     * 150 dpi is the density used when the attributes give no resolution.
     */
    private int dpi = 150;
    private final PSPDFDocument document;
    private final Size mediaSize;
    private final boolean monochrome;
    private final boolean preview;

    /**
     * The higher of the horizontal and vertical resolution is taken before capping, so a 300 by
     * 600 dpi printer gives 150 when printing and 72 in preview, while a 60 dpi printer keeps 60.
     * Colour mode 1 is the framework's monochrome mode.
     */
    public PrintPageWriter(PSPDFDocument document, Size size, PrintAttributes printAttributes, boolean preview) {
        // Preview renders at no more than 72 dpi, printing at no more than 150 dpi.
        this(document, size, printAttributes.getResolution() != null ? Math.min(preview ? 72 : 150, Math.max(printAttributes.getResolution().getHorizontalDpi(), printAttributes.getResolution().getVerticalDpi())) : 150, printAttributes.getColorMode() == 1, preview);
    }

    private PrintPageWriter(PSPDFDocument document, Size size, int dpi, boolean monochrome, boolean preview) {
        this.document = document;
        this.mediaSize = size;
        this.dpi = dpi;
        this.monochrome = monochrome;
        this.preview = preview;
    }

    @Override
    public final void write(final PageRange[] pageRanges, final ParcelFileDescriptor descriptor, CancellationSignal cancellationSignal, final PrintDocumentAdapter.WriteResultCallback callback) {
        // Ranges are zero-based and inclusive; each end is clipped to the last page and the set
        // drops duplicates, so ranges 0-2 and 1-10 on a five-page document give pages 0 to 4, and
        // an all-pages range ending at Integer.MAX_VALUE stays bounded.
        HashSet<Integer> pages = new HashSet<>();
        for (PageRange pageRange : pageRanges) {
            for (int start = pageRange.getStart(); start <= Math.min(pageRange.getEnd(), this.document.getPageCount() - 1); start++) {
                pages.add(start);
            }
        }
        final NativePrintConfiguration configuration = NativePrintConfiguration.create(this.document.getInternal().nativeDocument);
        configuration.setPagesToPrint(pages);
        // Media size is in points and truncated to whole numbers.
        configuration.setMediaSize((int) this.mediaSize.width, (int) this.mediaSize.height);
        configuration.setDensity(this.dpi);
        configuration.setMonochrome(this.monochrome);
        configuration.setPreview(this.preview);
        // The shared native page cache is handed to the print job as well.
        configuration.setCache(GlobalState.getPageCache().nativeCache);
        // Generation writes straight into the descriptor's file stream; progress events are
        // ignored, so only completion or an error reaches the subscriber.
        Observable<PSPDFProcessor.ProcessorProgress> observable = Observable.create(new Observable.OnSubscribe<PSPDFProcessor.ProcessorProgress>() {
            @Override
            public final void call(Subscriber<? super PSPDFProcessor.ProcessorProgress> subscriber) {
                NativePrintProcessor.asyncGenerateToDataSink(configuration, ProcessorDelegates.forSubscriber(subscriber),
                        new OutputStreamDataSink(new FileOutputStream(descriptor.getFileDescriptor())));
            }
        }).ignoreElements();
        GlobalState.ensureInitialized();
        final Subscription subscription = observable.subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ErrorLoggingSubscriber<PSPDFProcessor.ProcessorProgress>() {
            @Override
            public final void onCompleted() {
                // After cancellation the callback has already been told, so finish and failure
                // reports are suppressed.
                if (!isUnsubscribed()) {
                    callback.onWriteFinished(pageRanges);
                }
            }

            @Override
            public final void onError(Throwable throwable) {
                if (!isUnsubscribed()) {
                    callback.onWriteFailed(null);
                }
            }
        });
        // Cancelling unsubscribes from generation and reports the write as cancelled.
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public final void onCancel() {
                subscription.unsubscribe();
                callback.onWriteCancelled();
            }
        });
    }
}
