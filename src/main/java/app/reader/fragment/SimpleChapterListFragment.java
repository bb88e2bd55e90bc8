/*
 * Lists table-of-contents chapters, each with a title and a one-based page, and reports a tapped
 * chapter to the host through onPopupShown. Unlike the annotation lists, the data comes entirely
 * from the arguments. newInstance stores the chapter list there, and onCreateView reads it once
 * and binds it through SimpleChapterAdapter. The click handler indexes that same list.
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
import app.reader.listeners.ReaderPopupListener;
import toc.Chapter;

import java.io.Serializable;
import java.util.List;

/**
 * Fragment pre zobrazenie zoznamu kapitol bez Annotation.
 */
public class SimpleChapterListFragment extends Fragment {

	private List<Chapter> chapters;
	private ReaderPopupListener listener;

	public static SimpleChapterListFragment newInstance(List<Chapter> chapters) {
		SimpleChapterListFragment fragment = new SimpleChapterListFragment();

		Bundle bundle = new Bundle();
		// The list object must itself implement Serializable, such as an ArrayList, or this cast
		// throws ClassCastException.
		bundle.putSerializable("chapters", (Serializable) chapters);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws at attach time unless the host implements ReaderPopupListener, the interface the
		// click handler calls.
		if (!(activity instanceof ReaderPopupListener)) {
			throw new ClassCastException(activity.getClass().getName() + " must implement IOnChapterSelectedListener.");
		}
		listener = (ReaderPopupListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutIds.FRAGMENT_LIST, container, false);

		// Read once; later view recreations reuse the list already held.
		if (chapters == null) {
			chapters = (List<Chapter>) getArguments().getSerializable("chapters");
		}

		SimpleChapterAdapter adapter = new SimpleChapterAdapter(getActivity(), LayoutIds.CHAPTER_ITEM, chapters);

		final ListView listView = (ListView) v.findViewById(ViewIds.LIST_VIEW);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);
		return v;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Chapter chapter = chapters.get(position);
			listener.onPopupShown(chapter);
		}
	};

	private class SimpleChapterAdapter extends ArrayAdapter<Chapter> {

		private int layoutId;
		private List<Chapter> chapters;
		private LayoutInflater inflater;

		public SimpleChapterAdapter(Context context, int resource, List<Chapter> data) {
			super(context, resource);
			this.layoutId = resource;
			this.chapters = data;
			// Takes its inflater from the fragment's activity, so the adapter must be built while
			// the fragment is attached.
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public Chapter getItem(int position) {
			return chapters.get(position);
		}

		/**
		 * Linear search using equals, returning -1 when the chapter is absent.
		 */
		@Override
		public int getPosition(Chapter item) {
			for (int i = 0; i < chapters.size(); i++) {
				if (chapters.get(i).equals(item))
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

			if (convertView == null) {
				// Inflated against the list with attachToRoot false, so the row gets the parent's
				// layout params without being added to it.
				convertView = inflater.inflate(layoutId, parent, false);
			}

			TextView title = (TextView) convertView.findViewById(ViewIds.ITEM_TITLE);
			TextView pageNumber = (TextView) convertView.findViewById(ViewIds.ITEM_PAGE);

			Chapter chapter = chapters.get(position);
			title.setText(chapter.getTitle());
			// The zero-based page is shown one-based, so page 9 prints as 10.
			pageNumber.setText(String.valueOf(chapter.getPage() + 1));

			return convertView;
		}
	}
}
