/*
 * Runs one save-as job as a Callable. It saves the document's pending changes, creates a temporary
 * file, exports the whole document or only the selected pages into it, copies that file to the
 * target URI, then deletes it. The temp-file creator, exporter and copier are read from the
 * DocumentSaveListener only when call runs, so they must be set on it before then. Any exception
 * from these steps propagates out of call.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.ui.PSPDFDocumentEditor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.concurrent.Callable;

final class ExportCallable implements Callable {
    /**
     * With this true, every guard in saveAndExport passes without reading the strategy fields. The
     * AssertionError throws are reached only when it is false and a field is null.
     */
    private static final boolean assertionsOff = true;

    final DocumentSaveListener saveListener;
    final PSPDFDocument document;
    final Context context;
    final PSPDFDocumentEditor editor;
    final DocumentSaveOptions options;
    final HashSet selectedPages;
    final boolean exportPages;
    final Uri uri;

    ExportCallable(DocumentSaveListener listener, PSPDFDocument document, Context context, PSPDFDocumentEditor editor, DocumentSaveOptions options, HashSet selectedPages, boolean exportPages, Uri uri) {
        saveListener = listener;
        this.document = document;
        this.context = context;
        this.editor = editor;
        this.options = options;
        this.selectedPages = selectedPages;
        this.exportPages = exportPages;
        this.uri = uri;
    }

    private Void saveAndExport() throws FileNotFoundException {
        if (assertionsOff || saveListener.tempFileCreator != null) {
            if (assertionsOff || saveListener.documentExporter != null) {
                if (assertionsOff || saveListener.fileCopier != null) {
                    // Save pending changes of the document before writing it.
                    document.saveIfModified();

                    // The path is created before the try, so a failure here leaves nothing to
                    // delete. From here on, the file is deleted whether export and copy succeed or
                    // throw.
                    final String tempFilePath = saveListener.tempFileCreator.createTempFile(context);
                    try {
                        // Export.
                        saveListener.documentExporter.exportDocument(editor, document, options, tempFilePath, selectedPages, exportPages);

                        // Copy.
                        saveListener.fileCopier.copyFile(context, tempFilePath, uri);
                    } finally {
                        // Delete temporary file.
                        //noinspection ResultOfMethodCallIgnored
                        new File(tempFilePath).delete();
                    }
                    // Null is the only result; the caller needs only completion or an exception.
                    return null;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }

        throw new AssertionError();
    }

    @Override
    public Object call() throws FileNotFoundException {
        return this.saveAndExport ();
    }
}
