package com.pspdfkit.framework;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pspdfkit.R;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListener;
import com.pspdfkit.listeners.PSPDFDefaultDocumentEditorListenerInternal;
import com.pspdfkit.ui.PSPDFDocumentEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;

import lombok.SneakyThrows;
import rx.Completable;
import rx.CompletableSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implementation of {@link PSPDFDefaultDocumentEditorListenerInternal} that handles saving a PDF
 * in a 'Save As' workflow.
 *
 * The stages of the workflow can be configured through {@link TempFileCreator},
 * {@link DocumentExporter} and {@link FileCopier}; {@link ListenerConfig} holds the defaults.
 */
public class DocumentSaveListener implements PSPDFDefaultDocumentEditorListenerInternal {
    /**
     * A {@link TempFileCreator} that creates a new temporary PDF file.
     */
    public static final TempFileCreator defaultTempFileCreator = new TempFileCreator() {
        // Never returns null. A null path from FileNames becomes an IOException, which
        // SneakyThrows rethrows unchecked because the interface method declares no exceptions.
        @Override
        @SneakyThrows
        public String createTempFile(Context context) {
            String filePath = FileNames.createTempFile(context, "pdf");
            if (filePath == null) {
                throw new IOException("Failed to create temporary file.");
            }
            return filePath;
        }
    };

    /**
     * A {@link DocumentExporter} that exports all pages or only selected pages to the file using
     * the {@link PSPDFDocumentEditor}.
     */
    public static final DocumentExporter defaultDocumentExporter = new DocumentExporter() {
        // There are three cases. A selected-pages export with a null or empty selection is
        // rejected before the editor is touched. A selected export writes only those pages.
        // Otherwise the whole document is written. A false return from the editor becomes an
        // IOException, rethrown unchecked through SneakyThrows.
        @Override
        @SneakyThrows
        public void exportDocument(PSPDFDocumentEditor documentEditor, PSPDFDocument document, DocumentSaveOptions saveOptions, String filePath, HashSet<Integer> selectedPages, boolean exportSelectedPages) {
            if (exportSelectedPages && (selectedPages == null || selectedPages.isEmpty())) {
                // Exporting selected pages requires a selection.
                throw new IOException("Failed to export file. Invalid selected pages state.");
            } else if (exportSelectedPages) {
                // Save selected pages to the temporary file.
                if (!documentEditor.exportPagesToFilePath(selectedPages, filePath, document.getInternal().toNativeSaveOptions(saveOptions))) {
                    throw new IOException("Failed to export file to new destination.");
                }
            } else {
                // Save document to temporary file.
                if (!documentEditor.writeToFilePath(filePath, document.getInternal().toNativeSaveOptions(saveOptions))) {
                    throw new IOException("Failed to save file to new destination.");
                }
            }
        }
    };

    /**
     * A {@link FileCopier} that implements the default logic for replacing an 'original' file
     * using another 'source' file when performing a 'Save' workflow.
     */
    public static final FileCopier defaultFileCopier = new FileCopier() {
        // For a file URI the source is moved by renaming it. For any other scheme, or when the
        // rename fails (renameTo can't cross file systems), the bytes are streamed through the
        // ContentResolver instead. After a successful rename nothing is left at srcPath.
        @Override
        @SneakyThrows
        public void copyFile(Context context, String srcPath, Uri targetUri) throws FileNotFoundException {
            // Try to rename the file first.
            boolean result = false;
            /** If we're handling a file URI then we can use
             * {@link java.io.File#renameTo(File)}.
             */
            if ("file".equalsIgnoreCase(targetUri.getScheme())) {
                File target = new File(targetUri.getPath());
                File src = new File(srcPath);
                result = src.renameTo(target);
                src.toString();
                target.toString();
            }
            /**
             * We're not handling a file URI (or the rename above failed),
             * so we need to copy the file to its target location instead.
             */
            if (!result) {
                ContentResolver contentResolver = context.getContentResolver();
                FileInputStream inputStream = new FileInputStream(srcPath);
                OutputStream outputStream = null;
                try {
                    // openOutputStream may return null. That case is reported as an IOException before
                    // copyStream is reached.
                    outputStream = contentResolver.openOutputStream(targetUri, "w");
                    if (outputStream == null) {
                        throw new IOException("Couldn't open output stream!");
                    }
                    FileNames.copyStream(inputStream, outputStream);
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                }
                targetUri.toString();
            }
        }
    };

    /**
     * The DocumentFileWriter is responsible for writing the document to its target.
     */
    private final PSPDFDefaultDocumentEditorListener.DocumentFileWriter fileWriter =
            new PSPDFDefaultDocumentEditorListener.DocumentFileWriter() {
        // The export runs on the document's priority scheduler. Its outcome reaches
        // fileWriterCallback as either success or error.
        @Override
        public void writeFile(Context context, PSPDFDocumentEditor documentEditor, final DocumentSaveOptions saveOptions,
                              final HashSet<Integer> selectedPages, final Uri targetUri, final boolean exportSelectedPages,
                              final PSPDFDefaultDocumentEditorListener.DocumentFileWriterCallback fileWriterCallback) {
            PSPDFDocument document = documentEditor.getDocument();
            final ExportCallable exporter = new ExportCallable(DocumentSaveListener.this, document, context, documentEditor, saveOptions, selectedPages, exportSelectedPages, targetUri);

            // Only the whole-document write waits for this to complete.
            Completable temporaryObserver = DocumentResourceManager.getInstance().prepareForWrite(document.getUid(), document.getPageCount());
            // fromCallable defers the export until the chain below is subscribed. An exception
            // from any stage then arrives in onError rather than being thrown here.
            Completable observable = Completable.fromCallable(exporter);

            // Chain the export after it when writing the whole document.
            if (!exportSelectedPages) {
                observable = Completable.concat(temporaryObserver, observable);
            }

            // The returned Subscription is not kept, so this class can't cancel the write once it
            // has started.
            observable.subscribeOn(document.getInternal().getPriorityScheduler(3))
                .observeOn(AndroidSchedulers.mainThread())
                /** Report the result to the callback.*/
                .subscribe(new CompletableSubscriber() {
                    @Override
                    public void onCompleted() {
                        fileWriterCallback.onDocumentFileWriteSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped. The callback only learns that the write
                        // failed, not why.
                        fileWriterCallback.onDocumentFileWriteError();
                    }

                    @Override
                    public void onSubscribe(Subscription d) { }
                });
        }

    };

    /**
     * Holds at most one dialog. Each show method dismisses the current one first, so progress and
     * error dialogs never stack.
     */
    private final PSPDFDefaultDocumentEditorListener.ProgressFeedback progressFeedback =
            new PSPDFDefaultDocumentEditorListener.ProgressFeedback() {
        private AlertDialog dialog;

        @Override
        public void dismiss() {
            // Safe to call when no dialog was ever shown or it is already gone.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void showErrorDialog(Context context, int messageId) {
            dismiss();
            dialog = new AlertDialog.Builder(context)
                    .setMessage(messageId)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .show();
        }

        @Override
        public void showIndeterminateProgressDialog(Context context, int textResId) {
            // Dismiss existing dialog, potentially showing another dialog.
            dismiss();
            // Set up the dialog view.
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against a throwaway LinearLayout with attachToRoot false. The root's layout
            // params are resolved this way without attaching the view anywhere.
            ViewGroup dialogContent = (ViewGroup) inflater.inflate(R.layout.pspdf__document_editor_alert_dialog, new LinearLayout(context), false);
            ImageView progress = (ImageView) dialogContent.findViewById(R.id.pspdf__alert_dialog_img);
            TextView content = (TextView) dialogContent.findViewById(R.id.pspdf__alert_dialog_label);
            content.setText(textResId);

            // Set up the indeterminate drawable.
            IndeterminateProgressDrawable indeterminateDrawable = new IndeterminateProgressDrawable(context, progress);

            // Opaque white background and full alpha (0xFF of 255).
            indeterminateDrawable.state.backgroundColor = 0xFFFFFFFF;
            indeterminateDrawable.setAlpha(0xFF);

            // A one-element array holding the theme's colorPrimary gives the spinner a single
            // color. colorIndex 0 points at that entry.
            int[] colors = new int[1];
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            colors[0] = typedValue.data;
            indeterminateDrawable.state.setColors(colors);
            indeterminateDrawable.state.colorIndex = 0;
            progress.setImageDrawable(indeterminateDrawable);
            // Started only after the drawable is attached, so the animation runs in the visible
            // ImageView.
            indeterminateDrawable.start();

            // Create the dialog.
            dialog = new AlertDialog.Builder(context)
                    .setView(dialogContent)
                    .setCancelable(false)
                    .show();
        }
    };

    /**
     * The DocumentSaveOptions to be used for 'Save As'.
     */
    private final PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder saveOptionsBuilder =
            new PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder() {
        // Starts from the document's own defaults and only turns incremental saving off. The
        // exported file is therefore written in full rather than as updates appended to the old
        // bytes.
        @Override
        public DocumentSaveOptions getDocumentSaveOptions(PSPDFDocument document) {
            DocumentSaveOptions saveOptions = document.getDefaultDocumentSaveOptions();
            // Save in non-incremental mode.
            saveOptions.setIncremental(false);
            return saveOptions;
        }
    };

    /**
     * A {@link PSPDFDefaultDocumentEditorListener.UriValidator} is used to validate the file
     * selected by the user in the picker workflow.
     */
    private final PSPDFDefaultDocumentEditorListener.UriValidator uriValidator = new UriValidatorImpl(this);

    /**
     * The {@link TempFileCreator} is used to create a temporary file for the export workflow.
     */
    TempFileCreator tempFileCreator;
    /**
     * The {@link DocumentExporter} is used to export a {@link PSPDFDocument} to
     * a temporary file that will be copied to its final location.
     */
    DocumentExporter documentExporter;
    /**
     * The {@link FileCopier} is used to copy the temporary file containing the final
     * document to its target location.
     */
    FileCopier fileCopier;

    /**
     * The byte argument is not used. The three stage fields start out null and must be set through
     * the static setters before a write runs, for example with the values from ListenerConfig.
     */
    public DocumentSaveListener(byte ignored) {
        this();
    }

    private DocumentSaveListener() { }

    /**
     * Each setter returns the same listener, so calls can be nested:
     * setFileCopier(setDocumentExporter(setTempFileCreator(l, c), e), f).
     */
    public static DocumentSaveListener setTempFileCreator(DocumentSaveListener saveListener, TempFileCreator tempFileCreator) {
        saveListener.tempFileCreator = tempFileCreator;
        return saveListener;
    }
    public static DocumentSaveListener setDocumentExporter(DocumentSaveListener saveListener, DocumentExporter documentExporter) {
        saveListener.documentExporter = documentExporter;
        return saveListener;
    }
    public static DocumentSaveListener setFileCopier(DocumentSaveListener saveListener, FileCopier fileCopier) {
        saveListener.fileCopier = fileCopier;
        return saveListener;
    }

    @Override
    public PSPDFDefaultDocumentEditorListener.DocumentFileWriter getDocumentFileWriter() {
        return fileWriter;
    }

    @Override
    public PSPDFDefaultDocumentEditorListener.DocumentSaveOptionsBuilder getDocumentSaveOptionsBuilder() {
        return saveOptionsBuilder;
    }

    @Override
    public PSPDFDefaultDocumentEditorListener.ProgressFeedback getProgressFeedback() {
        return progressFeedback;
    }

    @Override
    public PSPDFDefaultDocumentEditorListener.UriValidator getUriValidator() {
        return uriValidator;
    }

    /**
     * An object to configure the internal behavior of the save workflow.
     */
    public static final class ListenerConfig {
        /**
         * Default stages. Copy these into a listener through the static setters.
         */
        public TempFileCreator tempFileCreator = defaultTempFileCreator;
        public DocumentExporter documentExporter = defaultDocumentExporter;
        public FileCopier fileCopier = defaultFileCopier;
    }

    /**
     * A TempFileCreator is responsible for creating the temporary file necessary
     * for the export-copy workflow.
     */
    public interface TempFileCreator {
        /**
         * Creates a temporary file.
         * @return the file path of the created temporary file.
         */
        String createTempFile(Context context);
    }

    /**
     * Exports a pdf document to a file.
     *
     * The implementation may optionally export only selected pages.
     */
    public interface DocumentExporter {
        /**
         * Exports a pdf document to a file.
         * @param documentEditor the editor used for exporting.
         * @param document the document to be exported.
         * @param saveOptions the save options with which to export.
         * @param filePath the file path for the temporary file.
         * @param selectedPages if not null the pages that should be exported when {@code exportSelectedPages} is set to {@code true}.
         * @param exportSelectedPages boolean value indicating if only the {@code selectedPages} should get exported rather than the entire document.
         */
        void exportDocument(PSPDFDocumentEditor documentEditor, PSPDFDocument document, DocumentSaveOptions saveOptions, String filePath, HashSet<Integer> selectedPages,
                            boolean exportSelectedPages);
    }

    /**
     * Copies the data from the temporary file provided by {@code tempFileCreator} to a
     * destination encoded by the {@link Uri}.
     */
    public interface FileCopier {
        /**
         * @param context can be used to get a {@link Context#getContentResolver()}.
         * @param absoluteFilePath path of the temporary file.
         * @param uri the target location.
         * @throws FileNotFoundException if the temporary file can't be opened.
         */
        void copyFile(Context context, String absoluteFilePath, Uri uri) throws FileNotFoundException;
    }

}
