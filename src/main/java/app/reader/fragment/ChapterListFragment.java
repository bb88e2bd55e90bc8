/*
 * Lists every annotation of a book, bookmarks and highlights alike, and tells the host activity
 * when one is tapped. newInstance stores the book in the arguments, and onAttach keeps the
 * activity as a ReaderPopupListener. onCreateView loads the annotations from AnnotationManager and
 * binds them through ChapterAdapter. Each row shows a colour, the selected text, a one-based page
 * and optional note text. The fragment and the adapter share the chapters list, so a click
 * position maps to the annotation shown in that row.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import resources.ids.LayoutIds;
import resources.ids.ViewIds;
import app.reader.listeners.ReaderPopupListener;
import document.BookFile;
import app.notes.Annotation2;
import app.notes.AnnotationManager;
import app.notes.Bookmark2;
import app.notes.Highlight;

import java.util.List;

public class ChapterListFragment extends Fragment {

    private List<Annotation2> chapters;
    private ReaderPopupListener listener;
    private BookFile book;

    /**
     * Only the book is passed in. The annotations are fetched fresh in onCreateView each time the
     * view is built.
     */
    public static ChapterListFragment newInstance(BookFile readableFile) {
        ChapterListFragment f = new ChapterListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("readableFile", readableFile);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws at attach time unless the host implements ReaderPopupListener, since the click
        // handler calls listener without a guard.
        if(!(activity instanceof ReaderPopupListener)) {
            throw new ClassCastException(activity.getClass().getName() + " must implement IOnChapterSelectedListener.");
        }
        listener = (ReaderPopupListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.FRAGMENT_LIST, container, false);

        // Parsed from the arguments once and kept for later view recreations.
        if(book == null) {
            book = getArguments().getParcelable("readableFile");
        }
        // Queried on each view creation, so annotations added while the view was gone appear once
        // it is rebuilt.
        chapters = AnnotationManager.getInstance().getAnnotations(book);

        ChapterAdapter adapter = new ChapterAdapter(getActivity(), LayoutIds.ANNOTATION_ITEM, chapters);

        final ListView listView = (ListView) v.findViewById(ViewIds.LIST_VIEW);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);
        return v;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Finds the annotation in the fragment's chapters list, the same list handed to the
            // adapter, and reports it through onSelectionStarted.
            Annotation2 chapter = chapters.get(position);
            listener.onSelectionStarted(chapter);
        }
    };

    private class ChapterAdapter extends ArrayAdapter<Annotation2> {
        private int layoutId;
        private List<Annotation2> chapters;
        private Context context;

        /**
         * The base class gets no data, so the count and lookup methods below are overridden to use
         * this list.
         */
        public ChapterAdapter(Context context, int resource, List<Annotation2> data) {
            super(context, resource);
            this.layoutId = resource;
            this.chapters = data;
            this.context = context;
        }

        @Override
        public Annotation2 getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public int getPosition(Annotation2 item) {
            for(int i = 0; i < chapters.size(); i++) {
                if(chapters.get(i).equals(item))
                    return i;
            }
            return -1;
        }

        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A row is inflated only when no recycled view is offered. A recycled row keeps its
            // earlier state, which is why every branch below sets the text and the visibility
            // explicitly.
            if(convertView == null) {
                convertView = inflater.inflate(layoutId, null);
            }

            LinearLayout color = (LinearLayout) convertView.findViewById(ViewIds.ANNOTATION_COLOR);
            TextView title = (TextView) convertView.findViewById(ViewIds.ANNOTATION_TITLE);
            TextView pageTextView = (TextView) convertView.findViewById(ViewIds.ANNOTATION_PAGE);
            TextView text = (TextView) convertView.findViewById(ViewIds.ANNOTATION_TEXT);

            Annotation2 chapter = chapters.get(position);
            color.setBackgroundColor(chapter.getColor());
            title.setText(chapter.getSelectedText());
            // Any annotation that is not a Bookmark2 must be a Highlight, otherwise the cast in
            // the else branch throws ClassCastException. Both branches show the page one-based, so
            // page 4 prints as 5.
            if (chapter instanceof Bookmark2) {
                Bookmark2 bookmark = (Bookmark2) chapter;
                pageTextView.setText(String.valueOf(bookmark.getPage() + 1));
                // The note view is hidden with GONE, so it takes no space. It is set back to
                // VISIBLE because a recycled row may have been hidden before.
                if (bookmark.getText() != null) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(bookmark.getText());
                } else {
                    text.setVisibility(View.GONE);
                }
            } else {
                Highlight highlight = (Highlight) chapter;
                pageTextView.setText(String.valueOf(highlight.getPage() + 1));
                if (highlight.getText() != null) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(highlight.getText());
                } else {
                    text.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }
}
