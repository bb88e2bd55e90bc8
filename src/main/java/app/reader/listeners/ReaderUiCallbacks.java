package app.reader.listeners;

/**
 * The reader screen as the PDF presenter sees it: page, annotation, selection and loading events
 * of the document view. BookReaderFragment implements it.
 */
public interface ReaderUiCallbacks {
    /** The shown page (0-based) changed. */
    void onPageChanged(int page);

    /** The page (0-based) finished rendering. */
    void onPageLoaded(int page);

    /** A note annotation with this text was tapped. */
    void onNoteClicked(String text);

    void showNoteActionMode();

    void showHighlightActionMode();

    /** The view was tapped once. */
    void onRefresh();

    /** A text selection ended on this text. */
    void onTextSelected(String text);

    void onLoadingResult(boolean success);

    void goToPage(int position);

    void addBookmark();
}
