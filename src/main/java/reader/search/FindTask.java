/*
 * Runs a text search over an FBReader model on a background thread and turns each match into a
 * SearchResult holding the sentence around the match, with every occurrence of the pattern wrapped
 * in b tags. The view is sent back to its starting position when the search ends, even on error.
 * The callback hears of start, results and cancellation through the AsyncTask hooks that run on
 * the UI thread.
 */
package reader.search;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.fbreader.TextBuildTraverser;
import org.geometerplus.zlibrary.text.model.ZLTextMark;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

public class FindTask extends AsyncTask<Void, Void, List<SearchItem2>> {
    private final FBView view;
    private final String pattern;
    private List<? extends SearchItem2> results;
    private ZLTextFixedPosition startPosition;
    private SearchResultsCallback callback;
    private final ZLTextModel model;

    public FindTask(@NonNull FBView view, final ZLTextModel model, @NonNull String pattern) {
        this.view = view;
        this.pattern = pattern;
        this.model = model;
    }

    /**
     * Finds matches in lowercased copies of both strings, then inserts tags into the original so
     * its casing is kept. Each earlier match has already added 7 characters, the length of one
     * open and one close tag, hence offset i*7. Example: Cat cat with query cat gives matches at 0
     * and 4, and the second open tag goes in at 4 + 7 = 11.
     */
    private String highlightMatches(@NonNull String source, @NonNull String query) {
        String absoluteTextSource = source.toLowerCase(Locale.ROOT);
        String absoluteCase = query.toLowerCase(Locale.ROOT);
        List<Integer> indexes = new LinkedList<>();
        int currentIndex = absoluteTextSource.indexOf(absoluteCase);
        // First: extract indexes of each match
        while (currentIndex >= 0){
            indexes.add(currentIndex);
            currentIndex = absoluteTextSource.indexOf(absoluteCase, currentIndex+1);
        }

        // Second: insert highlight tags to the source in order
        for (int i=0; i<indexes.size(); i++){
            int offset = i*7;
            int currentIdx = indexes.get(i);
            int startIdx = currentIdx +offset;
            int endIdx = startIdx+query.length();
            String frontSection = source.substring(0,startIdx);
            String innerSection = source.substring(startIdx, source.length());
            source = frontSection+"<b>"+innerSection;
            // endIdx + 3 steps over the open tag just inserted, so the close tag lands right after
            // the matched text.
            String leftSection = source.substring(0,endIdx+3);
            String reSection = source.substring(endIdx+3,source.length());
            source = leftSection+"</b>"+reSection;
        }
        return source;
    }

    /**
     * Returns the sentence holding index, bounded by the nearest '.', '!' or '?' before it and the
     * first one after it, then highlights the pattern in it. Example: in Hi. Foo bar! End with
     * index 5, the last mark before is '.' at 2, so the start becomes 4; the first mark after is
     * '!' 6 characters into the rest, giving Foo bar! as the sentence.
     */
    private String extractSentence(@NonNull String source, int index) {
        String sentence = null;
        try {
            if (index != 0) {
                // starting
                int startIndex = Math.max(source.substring(0, index).lastIndexOf("."),
                        Math.max(source.substring(0, index).lastIndexOf("!"),
                        source.substring(0, index).lastIndexOf("?")));
                // -1 means there is no punctuation before index, so the sentence starts at
                // 0.
                if (startIndex == -1) startIndex = 0;
                // ending
                if (startIndex != Integer.MAX_VALUE) {
                    // Plus 2 skips the punctuation mark and the one character after it.
                    if (startIndex != 0) startIndex = startIndex + 2;

                    int endIndex = minPosition(source.substring(startIndex + 1).indexOf("."),
                            source.substring(startIndex + 1).indexOf("!"),
                            source.substring(startIndex + 1).indexOf("?"));
                    if (endIndex != Integer.MAX_VALUE) {
                        // endIndex is counted from startIndex + 1, so the end mark sits at
                        // startIndex + 1 + endIndex and this exclusive bound keeps it.
                        sentence = source.substring(startIndex, endIndex + startIndex + 2);
                    } else {
                        // the last sentence of the paragraph has no end punctuation, so it runs to the end
                        sentence = source.substring(startIndex);
                    }
                } else {
                    sentence = source;
                }
            } else {
                // position is 0 so we just extract up to the first ".", "!" or "?"
                int endIndex = minPosition(source.indexOf("."),
                        source.indexOf("!"), source.indexOf("?"));

                if (endIndex != Integer.MAX_VALUE) {
                    sentence = source.substring(0, endIndex + 1);
                } else {
                    sentence = source;
                }
            }
        } catch (Exception e) {
            // Any index error, such as a start pushed past the end of the text, falls back to the
            // whole paragraph.
            sentence = source;
        }

        // if for some reason the null value is returned
        if (sentence != null) return highlightMatches(sentence, pattern);

        return highlightMatches(source, pattern);
    }

    @Override
    protected List<SearchItem2> doInBackground(Void... params) {
        try {
            view.clearFindResults();
            // saving the starting position:
            startPosition = new ZLTextFixedPosition(view.getStartCursor());
            model.search(pattern, 0, model.getParagraphsNumber(), true);
            List<ZLTextMark> marks = model.getMarks();
            if (marks.size() > 0) {
                List<SearchItem2> results = new LinkedList<>();
                for (ZLTextMark mark : marks) {
                    int paragraphIndex = mark.ParagraphIndex;
                    // Traverses only from the match's paragraph to the next one, so paragraphText
                    // holds just that paragraph.
                    TextBuildTraverser painter = new TextBuildTraverser(view);
                    painter.traverse(new ZLTextFixedPosition(paragraphIndex, 0,0),
                            new ZLTextFixedPosition(paragraphIndex + 1, 0, 0));
                    String paragraphText = painter.getText();
                    paragraphText = extractSentence(paragraphText, mark.Offset);
                    // Segment is always 0 here; paragraph, offset and length come from the mark so
                    // the navigator can jump to the paragraph.
                    results.add(new SearchResult(paragraphText, pattern, 0 ,paragraphIndex, mark.Offset, mark.Length));
                }
                return results;
            }
            return new LinkedList<>();
        } finally {
            // Runs even if the search throws, so the view returns to the position saved at the
            // start.
            view.preparePaintInfo();
            view.gotoPosition(startPosition);
        }
    }

    @Override
    public void onPostExecute(List<SearchItem2> results) {
        this.results = results;
        synchronized (callback) {
            if (callback != null) {
                callback.onResults(results);
            }
        }
    }

    /**
     * Must be called before execute, since the pre-execute, post-execute and cancel hooks all lock
     * on this object.
     */
    public void setCallback(SearchResultsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        synchronized (callback) {
            if (callback != null) {
                callback.onCancelled();
            }
        }
    }

    @Override
    public void onPreExecute() {
        synchronized (callback) {
            if (callback != null) {
                callback.onStarted();
            }
        }
    }

    /**
     * Returns the smallest of three indexOf results, ignoring -1; when all three are -1 it returns
     * Integer.MAX_VALUE, which callers read as no mark found.
     */
    private int minPosition(int a, int b, int c) {
        a = a == -1 ? Integer.MAX_VALUE : a;
        b = b == -1 ? Integer.MAX_VALUE : b;
        c = c == -1 ? Integer.MAX_VALUE : c;
        if (a <= b && a <= c) return a;
        if (b <= a && b <= c) return b;
        return c;
    }
}
