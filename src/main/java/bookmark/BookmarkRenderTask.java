package bookmark;

import android.os.AsyncTask;

import com.radaee.view.PDFVPage;

/**
 * Waits off the UI thread until the page has finished rendering, then asks the callback to draw
 * the bookmark icon onto it or to remove it. A cancelled task calls neither.
 */
public class BookmarkRenderTask extends AsyncTask<Void, Void, Void> {

    /** What to do with the bookmark icon once the page is rendered. */
    public interface Callback {
        void onRemove();

        void onDraw();
    }

    private static final long POLL_MILLIS = 50;

    private final PDFVPage page;
    private final boolean draw;
    private final Callback callback;

    public BookmarkRenderTask(PDFVPage page, boolean draw, Callback callback) {
        this.page = page;
        this.draw = draw;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        while (page != null && !page.IsFinished() && !isCancelled()) {
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (draw) {
            callback.onDraw();
        } else {
            callback.onRemove();
        }
    }
}
