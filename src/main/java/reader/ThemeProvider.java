package reader;

import cz.pridador.media.R;

/** The reader's themes: the book, reading and magazine screens set them before their views are made. */
public final class ThemeProvider {
    public static final int magazineTheme = R.style.magazineTheme;

    /** The theme of a book's contents screen. */
    public int getBookTheme() {
        return R.style.bookTheme;
    }

    /** The theme of the reading screen. */
    public int getReadingTheme() {
        return R.style.readingTheme;
    }

    /** The drawable of the reading screen's up navigation. */
    public int getNavigationDrawableId() {
        return R.drawable.back;
    }
}
