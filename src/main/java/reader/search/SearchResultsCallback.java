/*
 * FindTask calls these as a search starts, returns results or is cancelled.
 */
package reader.search;

import java.util.List;

public interface SearchResultsCallback {
    void onStarted();
    void onResults(List<SearchItem2> results);
    void onCancelled();
}
