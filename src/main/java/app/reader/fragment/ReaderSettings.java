package app.reader.fragment;

import reader.search.SearchItem2;

/**
 * Holds the callback of the search in the reader's settings.
 */
public final class ReaderSettings {

	private ReaderSettings() {
	}

	/**
	 * Told when a search result is picked (with its position in the list) or the results are
	 * cancelled.
	 */
	public interface FindCallback {
		void onSelect( SearchItem2 searchResult, int position );

		void onCancel();
	}
}
