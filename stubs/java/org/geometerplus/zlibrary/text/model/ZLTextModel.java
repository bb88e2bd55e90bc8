/*
 * Stand-in for FBReader's ZLTextModel (org.geometerplus.zlibrary.text.model): a book's text as
 * paragraphs of words, and the matches of the last search.
 */
package org.geometerplus.zlibrary.text.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ZLTextModel {

    private final List<String[]> paragraphs = new ArrayList<>();
    private final List<ZLTextMark> marks = new ArrayList<>();

    public void addParagraph(String text) {
        String trimmed = text.trim();
        paragraphs.add(trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+"));
    }

    public int getParagraphsNumber() {
        return paragraphs.size();
    }

    /** The words of a paragraph. */
    public String[] getWords(int paragraphIndex) {
        return paragraphIndex < 0 || paragraphIndex >= paragraphs.size() ? new String[0] : paragraphs.get(paragraphIndex);
    }

    /** A paragraph's words joined by single spaces. */
    public String getText(int paragraphIndex) {
        return String.join(" ", getWords(paragraphIndex));
    }

    /** Finds the text in the paragraphs from start to end (exclusive); returns the number of matches. */
    public int search(String text, int start, int end, boolean ignoreCase) {
        marks.clear();
        if (text == null || text.isEmpty()) return 0;
        String pattern = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        for (int i = Math.max(0, start); i < Math.min(end, paragraphs.size()); i++) {
            String paragraph = ignoreCase ? getText(i).toLowerCase(Locale.ROOT) : getText(i);
            for (int at = paragraph.indexOf(pattern); at >= 0; at = paragraph.indexOf(pattern, at + 1)) {
                marks.add(new ZLTextMark(i, at, text.length()));
            }
        }
        return marks.size();
    }

    public List<ZLTextMark> getMarks() {
        return Collections.unmodifiableList(marks);
    }

    public void removeAllMarks() {
        marks.clear();
    }
}
