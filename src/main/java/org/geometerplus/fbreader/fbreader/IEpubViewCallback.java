/*
 * Lets a reader view report user input to its listener: single and long taps at an x, y point,
 * taps on highlights, hyperlinks and bookmarks, and page changes.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.text.view.ZLTextHighlighting;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;

public interface IEpubViewCallback {
	
	void onBookSingleTapped(int x, int y);
	void onPageChanged(boolean next);
	void onBookLongTapped(int x, int y);
	void onHighlightedTextTapped(int x, int y, ZLTextHighlighting hyperlink);
	void onHyperlinkTapped(ZLTextRegion zlTextRegion);
	void onBookmarkTapped(int x, int y);

}
