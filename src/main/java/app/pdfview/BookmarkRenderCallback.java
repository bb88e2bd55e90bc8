/*
 * Receives BookmarkRenderTask's outcome for one page and runs the matching work on a new Thread:
 * onDraw runs BookmarkDrawTask and onRemove runs BookmarkRemoveTask. Both tasks read the
 * presenter, bitmap and view page captured here as final fields.
 */
package app.pdfview;

import android.graphics.Bitmap;

import com.radaee.view.PDFVPage;

import bookmark.BookmarkRenderTask;

class BookmarkRenderCallback implements BookmarkRenderTask.Callback {

    final PdfPresenter presenter;
    final Bitmap bitmap;
    final PDFVPage pdfPage;

    BookmarkRenderCallback(PdfPresenter presenter, Bitmap bitmap, PDFVPage pdfPage) {
        this.presenter = presenter;
        this.bitmap = bitmap;
        this.pdfPage = pdfPage;
    }


    @Override
    public void onRemove() {
        Runnable runnable = new BookmarkRemoveTask(this);
        new Thread(runnable).start();
    }

    @Override
    public void onDraw() {
        Runnable runnable = new BookmarkDrawTask(this);
        new Thread(runnable).start();
    }
}
