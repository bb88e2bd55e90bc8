package com.pspdfkit.document.sharing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.document.processor.PSPDFProcessor;
import com.pspdfkit.document.processor.PSPDFProcessorTask;
import com.pspdfkit.framework.AnnotationPersister;
import com.pspdfkit.framework.FileNames;

import rx.functions.Func1;

import java.io.File;

import rx.Observable;

/**
 * Writes a copy of a document into the shared file directory and provides a URI to it, so that the
 * document can be shared.
 */
public class DocumentSharingProcessor {

    private final Context context;
    private final File cacheDirectory;
    private Uri shareUri;

    public DocumentSharingProcessor(Context context) {
        this(context, DocumentSharingProvider.getSharedFileDirectory(context));
    }

    public DocumentSharingProcessor(Context context, File cacheDirectory) {
        this.context = context;
        this.cacheDirectory = cacheDirectory;
    }

    /**
     * The shareable URI. This will be available after prepareDocumentForSharing, and it points to the written document.
     */
    public Uri getShareUri() {
        return shareUri;
    }

    /**
     * Writes the document to the shared file.
     *
     * Subscribe to the events emitted by this to get information about preparation progress.
     *
     * @param document The document to share.
     * @param processorTask The processor task used to write the document. If null, the document is saved as it is.
     * @param documentName Name for the document to be shared. If empty, the title of the document will be used.
     */
    public Observable<PSPDFProcessor.ProcessorProgress> prepareDocumentForSharing(final PSPDFDocument document, PSPDFProcessorTask processorTask, final String documentName) {
        // An empty or null documentName falls back to the document title. Either way ".pdf" is
        // appended, so "report" becomes "report.pdf".
        final String documentFileName;
        if (TextUtils.isEmpty(documentName)) {
            String documentTitle = AnnotationPersister.getDocumentTitle(context, document);
            documentFileName = documentTitle + ".pdf";
        } else {
            // Add the missing extension.
            documentFileName = documentName + ".pdf";
        }

        // Remove unsupported characters.
        String normalizedDocumentFileName = FileNames.sanitizeFileName(documentFileName);

        // Creates the directory if it is absent. An existing directory is left as it is.
        cacheDirectory.mkdirs();

        final File sharedFile = new File(cacheDirectory, normalizedDocumentFileName);
        // Removes any earlier file with the same name so the write starts without it. A missing
        // file is not an error.
        sharedFile.delete();

        // shareUri is set before the write starts, so getShareUri already returns it while the
        // write is running, and also if the write fails.
        shareUri = DocumentSharingProvider.getUriForFile(context, sharedFile);

        if (processorTask != null) {
            // Process the document with the given task.
            return PSPDFProcessor.processDocumentAsync(processorTask, sharedFile);
        } else {
            // Save the document as it is and report all pages as done.
            return document.saveAsync(sharedFile.getAbsolutePath()).toObservable().map(new Func1<Object, PSPDFProcessor.ProcessorProgress>() {
                @Override
                public PSPDFProcessor.ProcessorProgress call(Object o) {
                    // Saving reports a single progress item with every page done. For example, a
                    // 12-page document gives (12, 12).
                    return new PSPDFProcessor.ProcessorProgress(document.getPageCount(), document.getPageCount());
                }
            });
        }
    }
}
