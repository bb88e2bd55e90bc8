package document;

import reader.ReadingTheme;

/**
 * How a book's pages are shown: the stored display style (the "display_book_style" preference)
 * and the reading theme.
 */
public class DisplayStyle {

	private final int style;
	private final ReadingTheme theme;

	public DisplayStyle(int style, ReadingTheme theme) {
		this.style = style;
		this.theme = theme;
	}

	public int getStyle() {
		return style;
	}

	public ReadingTheme getTheme() {
		return theme;
	}
}
