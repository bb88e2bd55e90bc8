/*
 * Export-mode presenter that pins the display settings and guards opening and saving. Theme
 * requests always become DAY and view-mode requests always become 7, whatever the caller passes.
 * Opening starts the loader task only when isCompletedAll is true. Saving either closes at once or
 * runs PdfSaveTask, which saves and then closes in the background.
 */
package app.pdfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.reader.listeners.ReaderUiCallbacks;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import document.BookFile;
import document.PageRef;
import reader.ReadingTheme;

public class PdfExportPresenter extends PdfPresenter {

    public PdfExportPresenter(Context context, ReaderUiCallbacks readerListener, BookFile bFile) {
        super(context, readerListener, bFile);
    }

    @Override
    public void startOpenTask(BaseTaskFragment view, FragmentManager fragmentManager, String title, boolean isCompletedAll) {
        // When isCompletedAll is false no task starts; instead the fragment's onPostExecute
        // receives message 1017 with result 0 and an empty bundle.
        if (isCompletedAll) {
            Bundle params = createArgs();
            // openLoader must run before startTask, which is handed the loader field.
            openLoader();
            view.startTask(params, view, loader);
        } else {
            view.onPostExecute(1017, 0, new Bundle());
        }
    }

    // The export always works with the DAY setting and a value of 7.
    @Override
    public void applyDisplayStyle(PageRef displayStyle) {
        // The caller's style is mutated here, so its own theme and count are overwritten.
        displayStyle.anchor = ReadingTheme.DAY;
        displayStyle.page = 7;
        super.applyDisplayStyle(displayStyle);
    }

    public void onPdfSaveRequested(boolean closingDocument, final PdfExportCallback callback) {
        // With closingDocument false the document is closed synchronously without saving, the
        // callback reports true, and onSaveStarted is never called on this path.
        if (!closingDocument){
            super.closeDocument(closingDocument);
            callback.onSaveFinished(true);
        } else {
            PdfSaveTask run = new PdfSaveTask(callback, closingDocument);
            run.execute();
        }
    }

    @Override
    public void applyTheme(ReadingTheme mode) {
        // The mode argument is ignored.
        super.applyTheme(ReadingTheme.DAY);
    }

    @Override
    public void setViewMode(int viewMode) {
        super.setViewMode(7);
    }


    @SuppressLint("StaticFieldLeak")
    private class PdfSaveTask extends AsyncTask<Void, Void, Boolean> {
        private PdfExportCallback callback;
        /**
         * Starts true, so a task built with closeAfterSave false reports true after only closing.
         */
        boolean saved = true;
        private boolean closeAfterSave;

        public PdfSaveTask(PdfExportCallback callback, boolean closeAfterSave) {
            this.callback = callback;
            this.closeAfterSave = closeAfterSave;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (closeAfterSave) {
                saved = reader.PDFSave();
            }
            // Runs even when PDFSave returned false, so the document is closed in every case.
            reader.PDFClose();
            return saved;
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (callback != null) {
                callback.onSaveFinished(result);
            }
        }

        @Override
        public void onPreExecute() {
            if (callback != null) {
                callback.onSaveStarted();
            }
        }

    }

    public interface PdfExportCallback {

        void onSaveStarted();

        void onSaveFinished(boolean saveResult);
    }

}
