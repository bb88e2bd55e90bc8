package cz.pridador.reader.reader.bookmarks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer above an EPUB page that draws the bookmark mark of the shown page.
 */
public class EpubBookmarksView extends View {

    private Bitmap bookmark;
    private int left;
    private int top;

    public EpubBookmarksView(Context context) {
        super(context);
    }

    public EpubBookmarksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the bitmap at left, top from the next frame on. */
    public void showBookmark(Bitmap bitmap, int left, int top) {
        this.bookmark = bitmap;
        this.left = left;
        this.top = top;
        invalidate();
    }

    /** Draws no mark from the next frame on. */
    public void clearBookmark() {
        this.bookmark = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bookmark != null) {
            canvas.drawBitmap(bookmark, left, top, null);
        }
    }
}
