/*
 * Defines the shared base of the document page layouts, holding the view, document, zoom limits,
 * spacing and a mutable view size, while subclasses supply scrolling, zooming and page lookup. The
 * concrete helpers build on those abstract methods: getPageMatrix turns getPageLeft and the page
 * height into a Y-flipped matrix, getCurrentPageBounds sends getViewRect through that matrix, and
 * saveState packs the result into a PageRectState. resize records how far the view moved since its
 * last call and scrolls to the shifted, resized view rect.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.Size;

public abstract class DocumentLayout {

    /**
     * Snapshot of the current page's bounds, page index and zoom that can be written to and
     * rebuilt from a Parcel.
     */
    public static final class PageRectState implements Parcelable {

        public final RectF rect;
        public final float zoom;

        public final int page;

        /**
         * Parcelable requires this CREATOR to rebuild instances; it delegates to the Parcel
         * constructor below.
         */
        public static final Creator<PageRectState> CREATOR = new Creator<PageRectState>() {

            @Override
            public final PageRectState createFromParcel(Parcel in) {
                return new PageRectState(in);
            }

            @Override
            public final PageRectState[] newArray(int size) {
                return new PageRectState[size];
            }
        };

        public PageRectState(RectF rect, int page, float zoom) {
            this.rect = rect;
            this.zoom = zoom;
            this.page = page;
        }

        @Override
        public final int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            // The write order rect, page, zoom must match the read order in the Parcel
            // constructor, or fields get swapped values.
            out.writeParcelable(this.rect, flags);
            out.writeInt(this.page);
            out.writeFloat(this.zoom);
        }

        public PageRectState(Parcel in) {
            // The class loader for RectF is passed so readParcelable can find the rect's creator.
            this.rect = in.readParcelable(RectF.class.getClassLoader());
            this.page = in.readInt();
            this.zoom = in.readFloat();
        }
    }

    public final DocumentView documentView;
    public final PSPDFDocument document;
    public final float minZoom;
    public final float maxZoom;
    public final int spacing;
    public final float zoom;
    /**
     * Not final because resize replaces the size after construction.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * View position seen at the previous resize; starting at zero makes the first delta equal the
     * view's current left and top.
     */
    protected int lastLeft = 0;
    protected int lastTop = 0;
    /**
     * Distance the view moved between the last two resize calls, added to the view rect before
     * scrolling.
     */
    protected int deltaX = 0;
    protected int deltaY = 0;

    /**
     * @param view The view.
     * @param destWidth The view's width.
     * @param destHeight The view's height.
     * @param zoom The zoom to used.
     * @param minZoom Min possible zoom.
     * @param maxZoom Max possible zoom.
     * @param spacing The spacing between pages.
     */
    public DocumentLayout(
            DocumentView view,
            int destWidth,
            int destHeight,
            float zoom,
            float minZoom,
            float maxZoom,
            int spacing) {
        // The assert runs only when assertions are enabled, so the document field may still end up
        // null.
        assert view.getDocument() != null;
        this.documentView = view;
        this.document = view.getDocument();
        this.zoom = zoom;
        this.viewWidth = destWidth;
        this.viewHeight = destHeight;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.spacing = spacing;
    }

    public abstract int getCurrentPage();

    public abstract int getPageLeft(int page);

    public abstract int getPageAt(int documentX, int documentY);

    /**
     * Sets the current zoom level.
     *
     * @param zoomLevel the new zoom level.
     */
    public abstract void setZoom(float zoomLevel);

    public abstract void scrollToPage(int page, int pageX, int pageY);

    public abstract void setSmoothScroll(boolean enabled);

    public abstract void setCurrentPage(int page);

    public abstract void animateToPage(int page, int x, int y, float zoom, long duration);

    public abstract void scrollToPageWithZoom(int page, int pageX, int pageY, float zoom, long durationIn, long durationOut);

    /**
     * @param toBeVisible a rectangle that will be visible after the scrolling animation stops.
     */
    public abstract void scrollToRect(RectF toBeVisible);

    public abstract void scrollToRectZoom(RectF rect, int offset);

    public abstract void animateToRect(RectF rect, int duration, long startDelay);

    public abstract void onZoomAnimation(RectF futureRect, int duration, long startDelay);

    public abstract boolean zoomAt(float newZoom, float pageX, float pageY);

    public abstract boolean canZoomTo(float newZoom, float pageX, float pageY);

    /**
     * Scrolls by offsets.
     *
     * @return false if can't scroll.
     */
    public abstract boolean scrollBy(int dx, int dy);

    public abstract boolean flingBy(int velocityX, int velocityY);

    public abstract int getScrollableWidth();

    public abstract int getScrollableHeight();

    public abstract int getScrollX();

    public abstract int getScrollY();

    /**
     * Called right before the fling.
     */
    public abstract boolean prepareFling();

    public abstract int getScrollRange();

    public abstract int getMaxScroll();

    public abstract boolean isPageInView(int page, int offset);

    /**
     * Gets the page coordinates for a given page.
     *
     * @param page the page index.
     * @return the coordinates for a given page.
     */
    public abstract int getPageOffset(int page);

    public abstract RectF toDisplayRect(RectF pageRect);

    /**
     * Reuses out after resetting it, or allocates a new Matrix when out is null. With getPageLeft
     * returning 1000 and a page height of 500, the scale is 2: page point (10, 0) maps to (20,
     * 1000) and (10, 500) maps to (20, 0).
     */
    public final Matrix getPageMatrix(int page, Matrix out) { // Flip by Y.
        if (out != null) {
            out.reset();
        } else {
            out = new Matrix();
        }
        float pageLeft = getPageLeft(page);
        float zoom = pageLeft / this.document.getPageSize(page).height;
        out.setScale(zoom, -zoom);
        out.postTranslate(0, pageLeft);
        return out;
    }

    public final void scrollToPageAnimated(
            int page, int pageX, int pageY, float zoom, long duration) {
        // Uses a fixed 500 ms for the outgoing duration.
        this.scrollToPageWithZoom(page, pageX, pageY, zoom, duration, 500L);
    }

    public final void resize(int width, int height) {
        // The deltas must be taken before lastLeft and lastTop are updated; swapping these steps
        // would always give zero.
        deltaX = (documentView.getLeft() - lastLeft);
        deltaY = (documentView.getTop() - lastTop);
        lastLeft = documentView.getLeft();
        lastTop = documentView.getTop();
        viewWidth = width;
        viewHeight = height;
        // Example: the view moved from left 0 to 40 and the rect starts at left 100, so it becomes
        // left 140 with right 140 plus the new width.
        RectF rect = getViewRect();
        rect.left += deltaX;
        rect.top += deltaY;
        rect.right = rect.left + viewWidth;
        rect.bottom = rect.top + viewHeight;
        // The shifted rect is converted with toDisplayRect before scrolling, so scrollToRect
        // receives display coordinates.
        scrollToRect(toDisplayRect(rect));
    }

    public abstract RectF getViewRect();

    public abstract boolean isAtStart();

    public abstract boolean isLastPage();

    public final RectF getCurrentPageBounds() {
        RectF viewRect = getViewRect();
        // Passing null makes getPageMatrix allocate a new matrix on each call; the returned rect
        // is the one that was handed to inverseMapRectFlipY.
        MatrixTransforms.inverseMapRectFlipY(viewRect, getPageMatrix(getCurrentPage(), null));
        return viewRect;
    }

    public final PageRectState saveState() {
        // The current page is read three times here (in the bounds, the index and the zoom), so
        // the saved state is consistent only if the page does not change between these calls.
        return new PageRectState(getCurrentPageBounds(), getCurrentPage(), getPageZoom(getCurrentPage()));
    }

    public abstract void restoreState(PageRectState state);

    public abstract float getPageZoom(int page);

    public abstract Size getPageSize(int pageIndex);

    /**
     * Retrieves page spacing after the given page.
     *
     * @param pageIndex The index of the page after which to get the spacing.
     */
    public abstract int getPageSpacing(int pageIndex);

    public abstract int getPageEnd(int page);

    public abstract int getPageStart(int page);

    /**
     * Returns true if the view that is attached to the DocumentLayout can scroll.
     */
    public abstract boolean isScrollable();

    public abstract void setPageLayout(PageLayout pageLayout);

    public abstract void layoutPage(PageLayout pageLayout, int startX, int startY);

    public abstract void setPageHighlighted(int pageIndex, boolean highlighted);

    public abstract void setVisibleOnly(boolean visibleOnly);

    public abstract int getNeighborPage(int page);

    public abstract void invalidateLayout();
}
