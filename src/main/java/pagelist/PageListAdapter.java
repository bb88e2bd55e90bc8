/*
 * Shows one ImageView per cursor row: newView makes a padded, bound-adjusting ImageView and
 * bindView loads the row's thumbnail, colours its background by comparing the row's page with
 * selectedPage, and attaches a tap handler that reports that page to the page listener.
 */
package pagelist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * The page thumbnails of an issue preview, from rows with the columns "page" and "filePath" (the
 * thumbnail image). The selected page is framed; tapping a thumbnail selects its page.
 */
public class PageListAdapter extends CursorAdapter {

    public interface PageSelectListener {
        void onPageSelected(int position);
    }

    public interface BookmarkSelectListener {
        void onBookmarkSelected(int position, int offset, String note);
    }

    private PageSelectListener pageSelectListener;
    private BookmarkSelectListener bookmarkSelectListener;
    /**
     * The value -1 frames no row unless a row's page is itself -1.
     */
    private int selectedPage = -1;

    public PageListAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    public void setBookmarkSelectListener(BookmarkSelectListener bookmarkSelectListener) {
        this.bookmarkSelectListener = bookmarkSelectListener;
    }

    /**
     * Only stores the value; the frame moves when the rows are bound again, for instance after
     * notifyDataSetChanged.
     */
    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        // The 2-pixel padding leaves a strip of the background around the bitmap, which is what
        // draws the blue frame.
        view.setPadding(2, 2, 2, 2);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final int page = cursor.getInt(cursor.getColumnIndexOrThrow("page"));
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"));
        ImageView imageView = (ImageView) view;
        // A null path, or a file BitmapFactory cannot decode, leaves the view with no image, which
        // also clears a recycled view's old bitmap.
        imageView.setImageBitmap(filePath == null ? null : BitmapFactory.decodeFile(filePath));
        imageView.setBackgroundColor(page == selectedPage ? Color.BLUE : Color.TRANSPARENT);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageSelectListener != null) {
                    pageSelectListener.onPageSelected(page);
                }
            }
        });
    }
}
