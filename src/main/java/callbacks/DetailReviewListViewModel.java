package callbacks;

/**
 * Asked by the album grid adapter for the next page when one of the last albums is shown.
 */
public interface DetailReviewListViewModel {
    void loadNextPage();
}
