/*
 * Connects the Android print framework to a PDF document. onLayout records the print attributes
 * and page size in a shared PrintSession and, while no processing has run and a processor task is
 * available, runs it on the io scheduler into a cached file, reopens the result as the session's
 * document and clears its cached pages before reporting layout. onWrite then hands the session's
 * current document, page size, attributes and preview mode to a new PrintPageWriter. Layout must
 * therefore run before write; a write with no recorded attributes fails.
 */
package com.pspdfkit.framework;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.pspdfkit.PSPDFKit;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.document.processor.PSPDFProcessor;
import com.pspdfkit.document.processor.PSPDFProcessorTask;
import com.pspdfkit.utils.Size;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscription;

@TargetApi(19)
public final class PrintAdapter extends PrintDocumentAdapter {
    private final Context context;
    private final PrintFinishListener finishListener;
    private final PrintSession session;

    /**
     * Translates PrintSession outcomes into calls on the framework's layout callback.
     */
    static final class LayoutCallbackAdapter implements PrintSession.PrintSessionListener {
        private final LayoutResultCallback callback;

        public LayoutCallbackAdapter(LayoutResultCallback layoutResultCallback) {
            this.callback = layoutResultCallback;
        }

        @Override
        public final void onLayoutCancelled() {
            this.callback.onLayoutCancelled();
        }

        @Override
        public final void onLayoutFailed() {
            // No error message is passed along with the failure.
            this.callback.onLayoutFailed(null);
        }

        @Override
        public final void onLayoutFinished(String name, int pageCount, boolean changed) {
            // Content type 0 is the framework's document content type; the page count comes from
            // the session's current document.
            this.callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).setContentType(0).setPageCount(pageCount).build(), changed);
        }
    }

    public interface PrintFinishListener {
        void onFinish();
    }

    /**
     * The session holds all state shared between the layout and write calls of this print job.
     */
    public PrintAdapter(Context context, PSPDFDocument document, PrintOptions printOptions, PSPDFProcessorTask processorTask, PrintFinishListener printFinishListener) {
        this.context = context;
        this.finishListener = printFinishListener;
        this.session = new PrintSession(context, document, printOptions, processorTask);
    }

    /**
     * The optional listener is told only after the framework's own finish handling.
     */
    @Override
    public final void onFinish() {
        super.onFinish();
        if (this.finishListener != null) {
            this.finishListener.onFinish();
        }
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        final PrintSession printSession = this.session;
        final PrintSession.PrintSessionListener layoutCallbackAdapter = new LayoutCallbackAdapter(layoutResultCallback);
        // An already cancelled layout stops here without touching the session.
        if (cancellationSignal.isCanceled()) {
            layoutCallbackAdapter.onLayoutCancelled();
            return;
        }
        boolean previewMode = bundle.getBoolean("EXTRA_PRINT_PREVIEW", false);
        // Layout counts as changed when there were no old attributes, when they differ from the
        // new ones, or when preview mode flipped; identical attributes moving from preview to
        // print still report a change.
        final boolean changed = !(oldAttributes != null && oldAttributes.equals(newAttributes)) || previewMode != printSession.previewMode;
        printSession.previewMode = previewMode;
        printSession.attributes = newAttributes;
        // The media size in mils becomes points, so 8500 mils wide gives 612 points; with no media
        // size, A4 is used.
        if (newAttributes.getMediaSize() != null) {
            printSession.pageSize = new Size((float) PrintSession.milsToPoints(newAttributes.getMediaSize().getWidthMils()), (float) PrintSession.milsToPoints(newAttributes.getMediaSize().getHeightMils()));
        } else {
            printSession.pageSize = NewPage.PAGE_SIZE_A4;
        }
        // Processing happens at most once per session: once processed is set no task is chosen;
        // before that the explicit task wins, then the task the print options give for the current
        // document, and with neither, null skips processing.
        PSPDFProcessorTask processorTask = (printSession.processed || printSession.processorTask == null) ? (printSession.processed || printSession.options == null) ? null : printSession.options.getProcessorTask(printSession.document) : printSession.processorTask;
        if (processorTask != null) {
            String fileName = printSession.getFileName();
            // Output goes to a print folder in the app cache under a sanitized name, and any
            // leftover file of that name is deleted first.
            File printDir = new File(printSession.context.getCacheDir(), "print");
            printDir.mkdirs();
            final File outputFile = new File(printDir, FileNames.sanitize(fileName));
            outputFile.delete();
            // Progress events are dropped under backpressure, since only completion and errors are
            // acted on.
            Observable<PSPDFProcessor.ProcessorProgress> observable = PSPDFProcessor.processDocumentAsync(processorTask, outputFile).onBackpressureDrop();
            GlobalState.ensureInitialized();
            final Subscription subscription = observable.subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ErrorLoggingSubscriber<PSPDFProcessor.ProcessorProgress>() {
                @Override
                public final void onCompleted() {
                    // After cancellation has unsubscribed, a late completion must not report
                    // layout.
                    if (isUnsubscribed()) {
                        return;
                    }
                    try {
                        // The processed file replaces the session's document and is opened with
                        // the original document's password; onWrite then prints this document.
                        printSession.document = PSPDFKit.openDocument(printSession.context, Uri.fromFile(outputFile), printSession.document.getInternal().getPassword());
                    } catch (IOException e) {
                        layoutCallbackAdapter.onLayoutFailed();
                        return;
                    }
                    // Marking the session processed makes later layouts skip reprocessing and
                    // report straight away.
                    printSession.processed = true;
                    // Pages cached under the reopened document's uid, up to its page count, are
                    // removed before layout is reported.
                    GlobalState.getPageCache().removePages(printSession.document.getUid(), printSession.document.getPageCount()).subscribe(new ErrorLoggingSubscriber<Object>() {
                        @Override
                        public final void onCompleted() {
                            printSession.notifyLayout(layoutCallbackAdapter, changed);
                        }
                    });
                }

                @Override
                public final void onError(Throwable throwable) {
                    if (!isUnsubscribed()) {
                        layoutCallbackAdapter.onLayoutFailed();
                    }
                }
            });
            // Cancelling stops processing by unsubscribing, which the checks above turn into
            // silence, and reports the layout as cancelled.
            cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
                @Override
                public final void onCancel() {
                    subscription.unsubscribe();
                    layoutCallbackAdapter.onLayoutCancelled();
                }
            });
            return;
        }
        // With nothing to process, layout is reported right away from the current document.
        printSession.processed = true;
        printSession.notifyLayout(layoutCallbackAdapter, changed);
    }

    @Override
    public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor descriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        PrintSession printSession = this.session;
        // Attributes are only set by onLayout, so a write before any layout fails without an error
        // message.
        if (printSession.attributes == null) {
            writeResultCallback.onWriteFailed(null);
        } else {
            // A fresh writer is built for each write from whatever document, page size and mode
            // the latest layout left in the session.
            new PrintPageWriter(printSession.document, printSession.pageSize, printSession.attributes, printSession.previewMode).write(pageRanges, descriptor, cancellationSignal, writeResultCallback);
        }
    }
}
