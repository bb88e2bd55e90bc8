package position;

/**
 * A position that is a page only, as PDF files and magazine issues have.
 */
public class PageBookmark implements FilePosition {

    private final int page;

    public PageBookmark(int page) {
        this.page = page;
    }

    @Override
    public int getPage() {
        return page;
    }
}
