/*
 * Counterpart of BookmarkDrawTask for onRemove: removes the page's bookmark icon annotation
 * through the presenter, then re-renders that page synchronously when a reader is bound.
 */
package app.pdfview;

class BookmarkRemoveTask implements Runnable {

    final BookmarkRenderCallback renderCallback;

    BookmarkRemoveTask(BookmarkRenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    @Override
    public void run() {
        renderCallback.presenter.
                removeBookmarkIcon(renderCallback.pdfPage.GetPage());
        if (renderCallback.presenter.reader != null)
            renderCallback.presenter.reader.getPDFView().vRenderSync(renderCallback.pdfPage);
    }
}
