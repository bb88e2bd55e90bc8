/*
 * Stand-in for FBReader's FBView (org.geometerplus.fbreader.fbreader): the book's text view, styled by
 * the reader's options, and what a tap or long press on it means: a tap on a highlighting or on the
 * bookmark corner reports it, a tap near an edge turns the page, any other tap is a single tap; a long
 * press selects the word under it.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextHighlighting;
import org.geometerplus.zlibrary.text.view.ZLTextView;

public class FBView extends ZLTextView {

    public static ZLTextView.IViewWidgetCallback getViewWidgetListener;

    private final FBReaderApp app;
    private IEpubViewCallback listener;

    FBView(FBReaderApp app) {
        this.app = app;
    }

    public void setEpubViewListener(IEpubViewCallback listener) {
        this.listener = listener;
    }

    private boolean dark() {
        return "defaultDark".equals(app.ViewOptions.ColorProfileName.getValue());
    }

    @Override
    protected int fontSize() {
        return app.ViewOptions.getTextStyleCollection().getBaseStyle().FontSizeOption.getValue();
    }

    @Override
    protected int lineSpace() {
        return app.ViewOptions.getTextStyleCollection().getBaseStyle().LineSpaceOption.getValue();
    }

    @Override
    protected String fontFamily() {
        FBReaderApp.BaseStyle style = app.ViewOptions.getTextStyleCollection().getBaseStyle();
        return style.UseCSSFontFamilyOption.getValue() ? null : style.FontFamilyOption.getValue();
    }

    @Override
    protected boolean twoColumns() {
        return app.ViewOptions.TwoColumnView.getValue();
    }

    @Override
    protected int backgroundColor() {
        return dark() ? 0xFF000000 : 0xFFFFFFFF;
    }

    @Override
    protected int textColor() {
        return dark() ? 0xFFDDDDDD : 0xFF000000;
    }

    @Override
    protected int highlightingColor() {
        return app.ViewOptions.getColorProfile().HighlightingOption.getValue().intValue();
    }

    @Override
    protected int selectionColor() {
        return 0xFF000000 | app.ViewOptions.getColorProfile().SelectionBackgroundOption.getValue().intValue();
    }

    /** A tap at the point of a widget of the given width. */
    public void onFingerSingleTap(int x, int y, int width) {
        if (listener == null) return;
        ZLTextFixedPosition word = wordAt(x, y);
        ZLTextHighlighting highlighting = word == null ? null : highlightingAt(word);
        if (highlighting != null) {
            listener.onHighlightedTextTapped(x, y, highlighting);
        } else if (viewWidgetCallback != null && viewWidgetCallback.isBookmarkOnPage() && x > width - 3 * fontSize() && y < 3 * fontSize()) {
            listener.onBookmarkTapped(x, y);
        } else if (x < width / 4 || x > width * 3 / 4) {
            int before = pagePosition().Current;
            turnPage(x > width / 2, x, y);
            if (pagePosition().Current != before) listener.onPageChanged(true);
        } else {
            listener.onBookSingleTapped(x, y);
        }
    }

    public void onFingerLongPress(int x, int y) {
        if (startSelection(x, y)) {
            repaint();
            if (listener != null) listener.onBookLongTapped(x, y);
        }
    }

    /** Turns the page by a swipe; reports the change. */
    public void onFling(boolean forward) {
        int before = pagePosition().Current;
        turnPage(forward, 0, 0);
        if (listener != null && pagePosition().Current != before) listener.onPageChanged(true);
    }
}
