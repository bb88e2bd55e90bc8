/*
 * Implements the document editor listener by forwarding each of its three events (done, export
 * pages, file chooser result) to a replaceable handler. The default handlers either save back to
 * the document's own URI, show a save/save-as popup, or launch the system create-document picker.
 * The picker result is expected back through onFileChooserResult, where 998 means export and 999
 * means save-as. The default result handler validates the chosen URI and then writes through
 * saveDocument. Writing relies on four collaborators (save options builder, URI validator, file
 * writer, progress feedback) that only the nested Builder can inject, so usable instances come
 * from Builder.create().
 */
package com.pspdfkit.listeners;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.pspdfkit.R;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.framework.DocumentSaveListener;
import com.pspdfkit.ui.PSPDFDocumentEditor;

import java.util.HashSet;

/**
 * Event methods hold no logic of their own; behaviour lives in the handler fields and the private
 * helpers used by the default handlers.
 */
public class PSPDFDefaultDocumentEditorListener implements PSPDFDocumentEditorListener {
    //region Overridable Implementations
    public interface OnDoneHandler {
        /**
         * Receives the anchor view and discardEditsOnExit unchanged from onDone; the default
         * handler uses the view only to anchor its popup menu.
         */
        void onDone(Context context, PSPDFDocumentEditor documentEditor, View view, boolean discardEditsOnExit,
            PSPDFDocumentEditorListenerCallback callback);
    }

    public interface OnExportHandler {
        /**
         * The default handler ignores pageIndices and only opens a picker; the pages written are
         * those later passed to onFileChooserResult.
         */
        void onExportPages(Context context, PSPDFDocumentEditor documentEditor, HashSet<Integer> pageIndices,
            PSPDFDocumentEditorListenerCallback callback);
    }

    public interface OnFileChooserResultHandler {
        /**
         * requestCode is the value given to openFileChooser, so the default handler can tell
         * export (998) from save-as (999).
         */
        void onFileChooserResult(Context context, PSPDFDocumentEditor documentEditor, Uri uri,
            HashSet<Integer> pageIndices, int requestCode, PSPDFDocumentEditorListenerCallback callback);
    }

    public interface DocumentFileWriter {
        /**
         * pageIndices is null for a whole-document save; the outcome must come back through the
         * callback, since saveDocument waits on it to dismiss progress or show an error.
         */
        void writeFile(Context context, PSPDFDocumentEditor documentEditor, DocumentSaveOptions saveOptions,
            HashSet<Integer> pageIndices, Uri uri, boolean isExport, DocumentFileWriterCallback callback);
    }

    public interface DocumentFileWriterCallback {
        void onDocumentFileWriteSuccess();

        void onDocumentFileWriteError();
    }

    public interface DocumentSaveOptionsBuilder {
        /**
         * Called once per write, just before it starts, with the editor's current document.
         */
        DocumentSaveOptions getDocumentSaveOptions(PSPDFDocument document);
    }

    public interface ProgressFeedback {
        /**
         * saveDocument shows the indeterminate dialog before each write, calls dismiss on success
         * and shows an error dialog on failure.
         */
        void showIndeterminateProgressDialog(Context context, int messageResId);

        void showErrorDialog(Context context, int messageResId);

        void dismiss();
    }

    public interface UriValidator {
        /**
         * The default chooser handler writes only on onUriValid, shows an error on onUriInvalid
         * and does nothing on onCancel.
         */
        void validateUri(Context context, Uri uri, UriValidatorCallback callback);
    }

    public interface UriValidatorCallback {
        void onUriValid();

        void onUriInvalid();

        void onCancel();
    }
    //endregion

    private OnDoneHandler onDoneHandler;
    /**
     * Handlers start as the defaults built in the constructor and can be swapped through the
     * public setters below.
     */
    private OnExportHandler onExportHandler;
    private OnFileChooserResultHandler onFileChooserResultHandler;

    /**
     * Set only through Builder.create(); they must be non-null before any save or picker result
     * arrives, because saveDocument and the default chooser handler call them directly.
     */
    private DocumentFileWriter documentFileWriter;
    private DocumentSaveOptionsBuilder documentSaveOptionsBuilder;
    private ProgressFeedback progressFeedback;
    private UriValidator uriValidator;

    /**
     * Private, so the only way in is Builder.create(), which chains the collaborator setters onto
     * this object.
     */
    private PSPDFDefaultDocumentEditorListener() {
        // Default Implementations
        this.onDoneHandler = getDefaultOnDoneHandler();
        this.onExportHandler = getDefaultOnExportHandler();
        this.onFileChooserResultHandler = getDefaultOnFileChooserResultHandler();
    }

    //region Default Implementations
    private OnDoneHandler getDefaultOnDoneHandler() {
        return new OnDoneHandler() {
            @Override
            public void onDone(final Context context, final PSPDFDocumentEditor documentEditor, View view,
                boolean discardEditsOnExit, final PSPDFDocumentEditorListenerCallback callback) {
                // ACTION_CREATE_DOCUMENT needs API 19, so the save/save-as popup is offered only
                // from KitKat on and only when discardEditsOnExit is true. For example, API 21
                // with discardEditsOnExit false saves straight back to the document's URI.
                final boolean showOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && discardEditsOnExit;
                if (showOptions) {
                    showDefaultDocumentSaveOptions(context, documentEditor, view, callback);
                } else {
                    // A document without a URI has nowhere to save back to, so nothing is written
                    // and the callback is never invoked.
                    if (documentEditor.getDocument().getUri() != null) {
                        saveDocument(context, documentEditor, callback);
                    }
                }
            }
        };
    }

    private OnExportHandler getDefaultOnExportHandler() {
        return new OnExportHandler() {
            @Override
            public void onExportPages(final Context context, final PSPDFDocumentEditor documentEditor,
                HashSet<Integer> pageIndices, final PSPDFDocumentEditorListenerCallback callback) {
                // Request code 998 later makes onFileChooserResult set isExport to true.
                openFileChooser(context, 998);
            }
        };
    }

    private OnFileChooserResultHandler getDefaultOnFileChooserResultHandler() {
        return new OnFileChooserResultHandler() {
            @Override
            public void onFileChooserResult(final Context context, final PSPDFDocumentEditor documentEditor,
                final Uri destinationDocumentUri, final HashSet<Integer> pageIndices, final int requestCode,
                final PSPDFDocumentEditorListenerCallback callback) {
                // The write waits for the validator's callback, so it happens only after
                // validation finishes.
                uriValidator.validateUri(context, destinationDocumentUri, new UriValidatorCallback() {
                    @Override
                    public void onUriValid() {
                        // Any other code, such as 999 from save-as, is written as a non-export
                        // save to the newly chosen URI.
                        boolean isExport = requestCode == 998;
                        saveDocument(context, documentEditor, destinationDocumentUri, pageIndices, isExport, callback);
                    }

                    @Override
                    public void onUriInvalid() {
                        progressFeedback.showErrorDialog(context, R.string.pspdf__document_edit_not_supported);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void openFileChooser(Context context, int requestCode) {
        // The cast throws unless the context is an AppCompatActivity. The picker result is
        // delivered to that activity's onActivityResult, not to this class.
        ComponentActivity activity = (AppCompatActivity)context;

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to locations that can be opened as streams, and the
        // type sets the MIME type of the file it creates.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        activity.startActivityForResult(intent, requestCode);
    }

    private void saveDocument(Context context, PSPDFDocumentEditor documentEditor,
        final PSPDFDocumentEditorListenerCallback callback) {
        // Saves over the document's own URI with null pageIndices and isExport false, so the whole
        // document is written as a plain save.
        Uri destinationDocumentUri = documentEditor.getDocument().getUri();
        if (destinationDocumentUri != null) {
            saveDocument(context, documentEditor, destinationDocumentUri, null, false, callback);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showDefaultDocumentSaveOptions(final Context context, final PSPDFDocumentEditor documentEditor, View view,
        final PSPDFDocumentEditorListenerCallback callback) {
        // The popup is anchored to the view passed into onDone and uses that view's context.
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.pspdf__menu_document_editor_save) {
                    saveDocument(context, documentEditor, callback);
                } else if (item.getItemId() == R.id.pspdf__menu_document_editor_save_as) {
                    // 999 marks save-as, which onFileChooserResult treats as a non-export write to
                    // the chosen URI.
                    openFileChooser(context, 999);
                }
                return false;
            }
        });
        // Items must be inflated before show(), or the popup would open empty.
        popupMenu.inflate(R.menu.pspdf__menu_document_editor_save);
        popupMenu.show();
    }

    //endregion

    //region BuilderPattern
    public DocumentFileWriter getDocumentFileWriter() {
        return documentFileWriter;
    }

    public DocumentSaveOptionsBuilder getDocumentSaveOptionsBuilder() {
        return documentSaveOptionsBuilder;
    }

    public OnDoneHandler getOnDoneHandler() {
        return onDoneHandler;
    }

    public OnExportHandler getOnExportHandler() {
        return onExportHandler;
    }

    public OnFileChooserResultHandler getOnFileChooserResultHandler() {
        return onFileChooserResultHandler;
    }

    public ProgressFeedback getProgressFeedback() {
        return progressFeedback;
    }

    public UriValidator getUriValidator() {
        return uriValidator;
    }

    /**
     * Collaborator setters are private so only Builder can set them; each returns this so create()
     * can chain all four.
     */
    private PSPDFDefaultDocumentEditorListener setDocumentFileWriter(DocumentFileWriter documentFileWriter) {
        this.documentFileWriter = documentFileWriter;
        return this;
    }

    private PSPDFDefaultDocumentEditorListener setDocumentSaveOptionsBuilder(DocumentSaveOptionsBuilder documentSaveOptionsBuilder) {
        this.documentSaveOptionsBuilder = documentSaveOptionsBuilder;
        return this;
    }

    /**
     * Replacing a handler bypasses its default, so the private helpers run only from handlers that
     * are still the defaults.
     */
    public PSPDFDefaultDocumentEditorListener setOnDoneHandler(OnDoneHandler onDoneHandler) {
        this.onDoneHandler = onDoneHandler;
        return this;
    }

    public PSPDFDefaultDocumentEditorListener setOnExportHandler(OnExportHandler onExportHandler) {
        this.onExportHandler = onExportHandler;
        return this;
    }

    public PSPDFDefaultDocumentEditorListener setOnFileChooserResultHandler(
        OnFileChooserResultHandler onFileChooserResultHandler) {
        this.onFileChooserResultHandler = onFileChooserResultHandler;
        return this;
    }

    private PSPDFDefaultDocumentEditorListener setProgressFeedback(ProgressFeedback progressFeedback) {
        this.progressFeedback = progressFeedback;
        return this;
    }

    private PSPDFDefaultDocumentEditorListener setUriValidator(UriValidator uriValidator) {
        this.uriValidator = uriValidator;
        return this;
    }
    //endregion

    //region Public Methods
    @Override
    public void onDone(
        Context context, PSPDFDocumentEditor documentEditor, View view, boolean discardEditsOnExit,
        PSPDFDocumentEditorListenerCallback callback) {
        // Forwards directly with no null check, so a handler set to null makes this event throw.
        onDoneHandler.onDone(context, documentEditor, view, discardEditsOnExit, callback);
    }

    @Override
    public void onExportPages(Context context, PSPDFDocumentEditor documentEditor, HashSet<Integer> pageIndices,
        PSPDFDocumentEditorListenerCallback callback) {
        onExportHandler.onExportPages(context, documentEditor, pageIndices, callback);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onFileChooserResult(Context context, PSPDFDocumentEditor documentEditor,
        Uri destinationDocumentUri, HashSet<Integer> pageIndices, int requestCode,
        PSPDFDocumentEditorListenerCallback callback) {
        onFileChooserResultHandler.onFileChooserResult(
            context, documentEditor, destinationDocumentUri, pageIndices, requestCode, callback);
    }
    //endregion

    public static class Builder {
        /**
         * The four collaborators are held here until create() copies them into a new listener.
         */
        private DocumentFileWriter documentFileWriterParam;
        private DocumentSaveOptionsBuilder documentSaveOptionsBuilderParam;
        private ProgressFeedback progressFeedbackParam;
        private UriValidator uriValidatorParam;

        public Builder() {
            // Seeds all four collaborators from a DocumentSaveListener assembled with the config's
            // temp file creator, document exporter and file copier; individual setters called
            // afterwards replace single values.
            DocumentSaveListener.ListenerConfig config = new DocumentSaveListener.ListenerConfig();
            setDefaultDocumentEditorListenerImpl(DocumentSaveListener.setFileCopier(
                DocumentSaveListener.setDocumentExporter(
                    DocumentSaveListener.setTempFileCreator(new DocumentSaveListener((byte) 0), config.tempFileCreator),
                    config.documentExporter),
                config.fileCopier)
            );
        }

        /**
         * Each call builds a fresh listener with default handlers and the Builder's current
         * collaborators. Later changes to the Builder do not reach listeners already created.
         */
        public PSPDFDefaultDocumentEditorListener create() {
            return new PSPDFDefaultDocumentEditorListener()
                .setDocumentSaveOptionsBuilder(documentSaveOptionsBuilderParam)
                .setUriValidator(uriValidatorParam)
                .setDocumentFileWriter(documentFileWriterParam)
                .setProgressFeedback(progressFeedbackParam);
        }

        public Builder setDefaultDocumentEditorListenerImpl(PSPDFDefaultDocumentEditorListenerInternal internalListener) {
            // Overwrites all four collaborators at once, including any set earlier, so call this
            // before the individual setters.
            this.documentSaveOptionsBuilderParam = internalListener.getDocumentSaveOptionsBuilder();
            this.uriValidatorParam = internalListener.getUriValidator();
            this.documentFileWriterParam = internalListener.getDocumentFileWriter();
            this.progressFeedbackParam = internalListener.getProgressFeedback();
            return this;
        }

        public Builder setDocumentFileWriter(DocumentFileWriter documentFileWriter) {
            this.documentFileWriterParam = documentFileWriter;
            return this;
        }

        public Builder setDocumentSaveOptionsBuilder(DocumentSaveOptionsBuilder documentSaveOptionsBuilder) {
            this.documentSaveOptionsBuilderParam = documentSaveOptionsBuilder;
            return this;
        }

        public Builder setProgressFeedback(ProgressFeedback progressFeedback) {
            this.progressFeedbackParam = progressFeedback;
            return this;
        }

        public Builder setUriValidator(UriValidator uriValidator) {
            this.uriValidatorParam = uriValidator;
            return this;
        }
    }

    private void saveDocument(final Context context, final PSPDFDocumentEditor documentEditor,
        final Uri destinationDocumentUri, HashSet<Integer> pageIndices,
        final boolean isExport, final PSPDFDocumentEditorListenerCallback callback) {
        // isExport picks the dialog message: true shows the exporting text, false the saving text.
        progressFeedback.showIndeterminateProgressDialog(context, isExport ? R.string.pspdf__exporting
            : R.string.pspdf__saving);

        // Options are taken from the document at write time, so they reflect the editor's state
        // when the save starts.
        DocumentSaveOptions saveOptions = documentSaveOptionsBuilder.getDocumentSaveOptions(documentEditor.getDocument());
        documentFileWriter.writeFile(context, documentEditor, saveOptions, pageIndices, destinationDocumentUri,
            isExport, new DocumentFileWriterCallback() {
                @Override
                public void onDocumentFileWriteSuccess() {
                    // Progress is dismissed before the caller is notified. The reported URI is the
                    // document's own for a save, or the picked one for save-as and export.
                    progressFeedback.dismiss();
                    callback.onFileWriteComplete(destinationDocumentUri);
                }

                @Override
                public void onDocumentFileWriteError() {
                    // On failure the caller's callback is not notified, and the error dialog is
                    // shown without calling dismiss.
                    progressFeedback.showErrorDialog(context, R.string.pspdf__document_could_not_be_saved);
                }
            }
        );
    }
}
