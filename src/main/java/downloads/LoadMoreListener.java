package downloads;

/**
 * Asked by a paged list adapter for the next page when one of the last rows is shown.
 */
public interface LoadMoreListener {

    void loadNextPage();
}
