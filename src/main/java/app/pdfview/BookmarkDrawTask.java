/*
 * Work for BookmarkRenderCallback.onDraw: draws the callback's bitmap as a bookmark icon on its
 * page through the presenter, then re-renders that page synchronously if a reader is bound.
 */
package app.pdfview;

class BookmarkDrawTask implements Runnable {

    final BookmarkRenderCallback renderCallback;

    BookmarkDrawTask(BookmarkRenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    @Override
    public void run() {
        renderCallback.presenter.
                drawBookmarkIcon(renderCallback.bitmap, renderCallback.pdfPage.GetPage(), renderCallback.pdfPage);
        if (renderCallback.presenter.reader != null)
            renderCallback.presenter.reader.getPDFView().vRenderSync(renderCallback.pdfPage);
    }
}
