/*
 * Shows a book's bookmarks as a list and reports a tapped bookmark to the hosting activity. A
 * factory method packs the book into the arguments, optionally with a ready bookmark list.
 * onAttach keeps the activity as a ReaderPopupListener. onCreateView resolves the book and
 * bookmarks, builds BookmarkAdapter over that list and installs the click listener. The fragment
 * and its adapter hold the same list object, so the position a click reports indexes the bookmark
 * that the row displays.
 */
package app.reader.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import resources.ids.LayoutIds;
import resources.ids.ViewIds;
import bookmark.Bookmark2;
import bookmark.BookmarkRepository;
import app.reader.listeners.ReaderPopupListener;
import document.BookFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookmarkListFragment extends Fragment {

    private List<Bookmark2> bookmarks = new ArrayList<>();
    private ReaderPopupListener listener;
    private BookFile book;

    /**
     * Without a bookmarks argument, onCreateView loads the list from BookmarkRepository instead.
     */
    public static BookmarkListFragment newInstance(BookFile readableFile) {
        BookmarkListFragment f = new BookmarkListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("readableFile", readableFile);
        f.setArguments(bundle);

        return f;
    }

    /**
     * The list is stored as a Serializable, and onCreateView uses it in place of a repository
     * lookup. An empty list still counts as present and simply shows no rows.
     */
    public static BookmarkListFragment newInstanceWithBookmarks(BookFile readableFile, ArrayList<Bookmark2> bookmarks) {
        BookmarkListFragment f = new BookmarkListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("readableFile", readableFile);
        bundle.putSerializable("bookmarks", bookmarks);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with ClassCastException when the host lacks the callback interface,
        // because the click handler calls listener without a null check.
        if(!(activity instanceof ReaderPopupListener)) {
            throw new ClassCastException(activity.getClass().getName() + " must implement IOnChapterSelectedListener.");
        }
        listener = (ReaderPopupListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.FRAGMENT_LIST, container, false);

        // The book is read from the arguments only once, so a later view recreation reuses the
        // instance already parsed.
        if(book == null) {
            book = getArguments().getParcelable("readableFile");
        }
        // Bookmarks are resolved again on every view creation. A supplied list wins; otherwise the
        // repository is queried for this book.
        Serializable bookmarksSerializable = getArguments().getSerializable("bookmarks");
        if(bookmarksSerializable == null) {
            bookmarks = BookmarkRepository.getInstance().getBookmarks(book);
        } else {
            bookmarks = (ArrayList<Bookmark2>) bookmarksSerializable;
        }

        BookmarkAdapter adapter = new BookmarkAdapter(getActivity(), LayoutIds.CHAPTER_ITEM, bookmarks);

        final ListView listView = (ListView) v.findViewById(ViewIds.LIST_VIEW);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);
        return v;
    }

    /**
     * Looks up the clicked row in the fragment's bookmarks field at click time, which is the list
     * handed to the adapter, then passes it to onMenuRequested.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bookmark2 bookmark = bookmarks.get(position);
            listener.onMenuRequested(bookmark);
        }
    };

    private class BookmarkAdapter extends ArrayAdapter<Bookmark2> {
        private int layoutId;
        private List<Bookmark2> bookmarks;
        private Context context;

        /**
         * The base ArrayAdapter gets no data, so getItem, getPosition and getCount are overridden
         * to read this list instead of the base class's internal storage.
         */
        public BookmarkAdapter(Context context, int resource, List<Bookmark2> data) {
            super(context, resource);
            this.layoutId = resource;
            this.bookmarks = data;
            this.context = context;
        }

        @Override
        public Bookmark2 getItem(int position) {
            return bookmarks.get(position);
        }

        @Override
        public int getPosition(Bookmark2 item) {
            // Linear search using equals. It returns -1 when the item is absent, as ArrayAdapter's
            // own getPosition does.
            for(int i = 0; i < bookmarks.size(); i++) {
                if(bookmarks.get(i).equals(item))
                    return i;
            }
            return -1;
        }

        @Override
        public int getCount() {
            return bookmarks.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled row is reused as it is, and only a missing row is inflated. Inflating
            // with no parent means the row takes no layout params from the list.
            if(convertView == null) {
                convertView = inflater.inflate(layoutId, null);
            }

            TextView title = (TextView) convertView.findViewById(ViewIds.ITEM_TITLE);
            TextView pageText = (TextView) convertView.findViewById(ViewIds.ITEM_PAGE);

            Bookmark2 chapter = bookmarks.get(position);
            title.setText(chapter.getTitle());
            // Pages are stored zero-based and shown one-based, so page 0 prints as 1.
            pageText.setText(String.valueOf(chapter.getPage() + 1));

            return convertView;
        }
    }
}
