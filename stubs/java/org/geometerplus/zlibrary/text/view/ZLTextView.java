/*
 * Stand-in for FBReader's ZLTextView (org.geometerplus.zlibrary.text.view), a part of the FBReader
 * engine that the tree does not hold: the text renderer. It lays a ZLTextModel out in pages that fit
 * the widget (words wrapped into lines, one or two columns), paints the current page with its
 * highlightings and selection, and maps taps to words. Styles come from the subclass.
 */
package org.geometerplus.zlibrary.text.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.util.ArrayList;
import java.util.List;

public abstract class ZLTextView extends ZLView {

    /** What the view asks of the screen that shows it. */
    public interface IViewWidgetCallback {
        Bitmap getBookmarkBitmap();

        ZLViewWidget getViewWidget();

        boolean isBookmarkOnPage();

        void onInternalErrorOccurred(Exception e, boolean isTextSelectionRequested);
    }

    /** A page number (1-based) and the number of pages. */
    public static class PagePosition {
        public final int Current;
        public final int Total;

        PagePosition(int current, int total) {
            Current = current;
            Total = total;
        }
    }

    public static IViewWidgetCallback viewWidgetCallback;

    private ZLTextModel model;
    private final List<ZLTextWordCursor> pageStarts = new ArrayList<>();
    private final List<ZLTextHighlighting> highlightings = new ArrayList<>();
    private final List<Object[]> wordBoxes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int page;
    /** The position last gone to: a new layout shows the page that holds it. None after a page turn. */
    private ZLTextPosition wanted;
    private int laidOutWidth = -1;
    private int laidOutHeight = -1;
    private ZLTextFixedPosition selectionStart;
    private ZLTextFixedPosition selectionEnd;
    protected Bitmap selectionStartBitmap;
    protected Bitmap selectionEndBitmap;

    protected abstract int fontSize();

    /** Line height in tenths of the font size. */
    protected abstract int lineSpace();

    protected abstract String fontFamily();

    protected abstract boolean twoColumns();

    protected abstract int backgroundColor();

    protected abstract int textColor();

    /** The colour of highlightings that have none of their own, as 0xRRGGBB. */
    protected abstract int highlightingColor();

    protected abstract int selectionColor();

    public void setModel(ZLTextModel model) {
        this.model = model;
        page = 0;
        wanted = null;
        highlightings.clear();
        clearSelection();
        clearCaches();
    }

    public ZLTextModel getModel() {
        return model;
    }

    /** Drops the page layout; the next call that needs it lays the text out again. */
    public void clearCaches() {
        laidOutWidth = -1;
    }

    private int[] widgetSize() {
        ZLViewWidget widget = viewWidgetCallback == null ? null : viewWidgetCallback.getViewWidget();
        if (widget instanceof View && ((View) widget).getWidth() > 0 && ((View) widget).getHeight() > 0) {
            return new int[]{((View) widget).getWidth(), ((View) widget).getHeight()};
        }
        // With no sized widget, this stub falls back to a fixed 480 by 800 page. FBReader's
        // ZLTextView instead takes its width and height from the paint context it draws into.
        return new int[]{480, 800};
    }

    public void preparePaintInfo() {
        int[] size = widgetSize();
        layout(size[0], size[1]);
    }

    private float lineHeight() {
        return fontSize() * Math.max(10, lineSpace()) / 10f;
    }

    /**
     * This layout breaks lines only between whole words and measures every paragraph in one font
     * and size. FBReader's ZLTextView hyphenates words and lays out styled elements and images, so
     * page breaks and page counts here can differ from it.
     */
    private void layout(int width, int height) {
        if (model == null || (width == laidOutWidth && height == laidOutHeight)) return;
        ZLTextPosition keep = wanted != null ? wanted : pageStarts.isEmpty() ? null : pageStarts.get(Math.min(page, pageStarts.size() - 1));
        laidOutWidth = width;
        laidOutHeight = height;
        setUpPaint();
        pageStarts.clear();
        pageStarts.add(new ZLTextWordCursor(0, 0, 0));
        float columnWidth = columnWidth(width);
        int linesPerColumn = Math.max(1, (int) ((height - 2 * margin()) / lineHeight()));
        int linesPerPage = linesPerColumn * (twoColumns() ? 2 : 1);
        int lines = 0;
        for (int p = 0; p < model.getParagraphsNumber(); p++) {
            String[] words = model.getWords(p);
            float x = 0;
            if (p > pageStarts.get(pageStarts.size() - 1).ParagraphIndex) lines++;
            if (lines >= linesPerPage) {
                pageStarts.add(new ZLTextWordCursor(p, 0, 0));
                lines = 0;
            }
            for (int w = 0; w < words.length; w++) {
                float wordWidth = paint.measureText(words[w]);
                if (x > 0 && x + wordWidth > columnWidth) {
                    x = 0;
                    lines++;
                    if (lines >= linesPerPage) {
                        pageStarts.add(new ZLTextWordCursor(p, w, 0));
                        lines = 0;
                    }
                }
                x += wordWidth + paint.measureText(" ");
            }
        }
        page = 0;
        if (keep != null) gotoPosition(keep);
    }

    private float margin() {
        // This stub makes every margin equal to the font size. FBReader's ZLTextView reads its
        // left, right, top and bottom margins from the view's options.
        return fontSize();
    }

    private float columnWidth(int width) {
        float inner = width - 2 * margin();
        return twoColumns() ? (inner - margin()) / 2 : inner;
    }

    private void setUpPaint() {
        paint.setTextSize(fontSize());
        paint.setTypeface(fontFamily() == null ? Typeface.SERIF : Typeface.create(fontFamily(), Typeface.NORMAL));
    }

    /** Paints the current page and remembers where its words are. */
    public void paint(Canvas canvas, int width, int height) {
        layout(width, height);
        canvas.drawColor(backgroundColor());
        wordBoxes.clear();
        if (model == null || pageStarts.isEmpty()) return;
        setUpPaint();
        ZLTextWordCursor start = pageStarts.get(page);
        ZLTextWordCursor next = page + 1 < pageStarts.size() ? pageStarts.get(page + 1) : null;
        float columnWidth = columnWidth(width);
        float lineHeight = lineHeight();
        int linesPerColumn = Math.max(1, (int) ((height - 2 * margin()) / lineHeight));
        int line = 0;
        for (int p = start.ParagraphIndex; p < model.getParagraphsNumber(); p++) {
            if (next != null && p > next.ParagraphIndex) break;
            String[] words = model.getWords(p);
            float x = 0;
            if (p > start.ParagraphIndex) line++;
            for (int w = p == start.ParagraphIndex ? start.ElementIndex : 0; w < words.length; w++) {
                if (next != null && p == next.ParagraphIndex && w >= next.ElementIndex) break;
                float wordWidth = paint.measureText(words[w]);
                if (x > 0 && x + wordWidth > columnWidth) {
                    x = 0;
                    line++;
                }
                float left = margin() + (line / linesPerColumn) * (columnWidth + margin()) + x;
                float top = margin() + (line % linesPerColumn) * lineHeight;
                RectF box = new RectF(left, top, left + wordWidth, top + lineHeight);
                // Every word position built here has character index 0, so a position never points
                // inside a word. In FBReader's ZLTextView, a position's character index can fall
                // within a word.
                ZLTextFixedPosition position = new ZLTextFixedPosition(p, w, 0);
                Integer back = backgroundAt(position);
                if (back != null) {
                    paint.setColor(back);
                    canvas.drawRect(box, paint);
                }
                paint.setColor(textColor());
                canvas.drawText(words[w], left, top + fontSize(), paint);
                wordBoxes.add(new Object[]{box, position});
                x += wordWidth + paint.measureText(" ");
            }
        }
        Bitmap bookmark = viewWidgetCallback == null || !viewWidgetCallback.isBookmarkOnPage() ? null : viewWidgetCallback.getBookmarkBitmap();
        if (bookmark != null) canvas.drawBitmap(bookmark, width - margin() - bookmark.getWidth(), 0, null);
    }

    private Integer backgroundAt(ZLTextPosition position) {
        if (selectionStart != null && selectionStart.compareTo(position) <= 0 && position.compareTo(selectionEnd) <= 0) {
            return selectionColor();
        }
        for (ZLTextHighlighting highlighting : highlightings) {
            if (highlighting.covers(position)) {
                int rgb = highlighting.getColor() != null ? highlighting.getColor() : highlightingColor();
                return 0x80000000 | (rgb & 0xFFFFFF);
            }
        }
        return null;
    }

    /** The word painted at the point, or null. */
    protected ZLTextFixedPosition wordAt(float x, float y) {
        for (Object[] entry : wordBoxes) {
            if (((RectF) entry[0]).contains(x, y)) return (ZLTextFixedPosition) entry[1];
        }
        return null;
    }

    protected ZLTextHighlighting highlightingAt(ZLTextPosition position) {
        for (ZLTextHighlighting highlighting : highlightings) {
            if (highlighting.covers(position)) return highlighting;
        }
        return null;
    }

    public void gotoPosition(int paragraphIndex, int wordIndex, int charIndex) {
        gotoPosition(new ZLTextFixedPosition(paragraphIndex, wordIndex, charIndex));
    }

    public void gotoPosition(ZLTextPosition position) {
        preparePaintInfo();
        page = 0;
        for (int i = 0; i < pageStarts.size(); i++) {
            if (pageStarts.get(i).compareTo(position) <= 0) page = i;
        }
        wanted = position;
    }

    /** Shows the page with the 1-based number. */
    public void gotoPage(int number) {
        preparePaintInfo();
        if (!pageStarts.isEmpty()) page = Math.max(0, Math.min(pageStarts.size() - 1, number - 1));
        wanted = null;
    }

    public void turnPage(boolean forward, int x, int y) {
        gotoPage(pagePosition().Current + (forward ? 1 : -1));
    }

    public PagePosition pagePosition() {
        preparePaintInfo();
        return new PagePosition(page + 1, pageStarts.size());
    }

    public ZLTextWordCursor getStartCursor() {
        preparePaintInfo();
        return pageStarts.isEmpty() ? new ZLTextWordCursor(0, 0, 0) : pageStarts.get(page);
    }

    /** The last word of the current page. */
    public ZLTextWordCursor getEndCursor() {
        preparePaintInfo();
        if (model == null || pageStarts.isEmpty()) return new ZLTextWordCursor(0, 0, 0);
        if (page + 1 < pageStarts.size()) {
            ZLTextWordCursor next = pageStarts.get(page + 1);
            if (next.ElementIndex > 0) return new ZLTextWordCursor(next.ParagraphIndex, next.ElementIndex - 1, 0);
            int p = Math.max(0, next.ParagraphIndex - 1);
            return new ZLTextWordCursor(p, Math.max(0, model.getWords(p).length - 1), 0);
        }
        int last = Math.max(0, model.getParagraphsNumber() - 1);
        return new ZLTextWordCursor(last, Math.max(0, model.getWords(last).length - 1), 0);
    }

    public void addHighlighting(ZLTextHighlighting highlighting) {
        highlightings.add(highlighting);
        repaint();
    }

    public void removeHighlight(ZLTextHighlighting highlighting) {
        highlightings.remove(highlighting);
        repaint();
    }

    public void clearFindResults() {
        if (model != null) model.removeAllMarks();
    }

    public void setSelectionCursorBitmaps(Bitmap start, Bitmap end) {
        selectionStartBitmap = start;
        selectionEndBitmap = end;
    }

    /** Selects the word at the point; returns false when no word is there. */
    public boolean startSelection(float x, float y) {
        ZLTextFixedPosition word = wordAt(x, y);
        selectionStart = word;
        selectionEnd = word;
        return word != null;
    }

    /** Moves the end of the selection to the word at the point. */
    public void extendSelection(float x, float y) {
        ZLTextFixedPosition word = wordAt(x, y);
        if (selectionStart == null || word == null) return;
        selectionEnd = word;
        repaint();
    }

    public void clearSelection() {
        selectionStart = null;
        selectionEnd = null;
    }

    private ZLTextFixedPosition[] orderedSelection() {
        if (selectionStart == null) return null;
        return selectionStart.compareTo(selectionEnd) <= 0
                ? new ZLTextFixedPosition[]{selectionStart, selectionEnd}
                : new ZLTextFixedPosition[]{selectionEnd, selectionStart};
    }

    public ZLTextPosition getSelectionStartPosition() {
        ZLTextFixedPosition[] selection = orderedSelection();
        return selection == null ? null : selection[0];
    }

    public ZLTextPosition getSelectionEndPosition() {
        ZLTextFixedPosition[] selection = orderedSelection();
        return selection == null ? null : selection[1];
    }

    public String getSelectedText() {
        ZLTextFixedPosition[] selection = orderedSelection();
        if (selection == null || model == null) return "";
        return textBetween(selection[0], new ZLTextFixedPosition(selection[1].ParagraphIndex, selection[1].ElementIndex + 1, 0));
    }

    /** The words from start up to end (exclusive), paragraphs on lines of their own. */
    public String textBetween(ZLTextPosition start, ZLTextPosition end) {
        StringBuilder text = new StringBuilder();
        if (model == null) return "";
        for (int p = start.getParagraphIndex(); p <= end.getParagraphIndex() && p < model.getParagraphsNumber(); p++) {
            String[] words = model.getWords(p);
            int from = p == start.getParagraphIndex() ? start.getElementIndex() : 0;
            int to = p == end.getParagraphIndex() ? Math.min(end.getElementIndex(), words.length) : words.length;
            if (from >= to) continue;
            if (text.length() > 0) text.append('\n');
            for (int w = from; w < to; w++) {
                if (w > from) text.append(' ');
                text.append(words[w]);
            }
        }
        return text.toString();
    }

    public void repaint() {
        ZLViewWidget widget = viewWidgetCallback == null ? null : viewWidgetCallback.getViewWidget();
        if (widget != null) widget.repaint();
    }
}
