/*
 * Draws one page inside a PageLayout in layers, from the bottom up: the full page bitmap or a
 * fallback bitmap, the zoom tiles (the current set, or else the previous set), the annotation
 * manager's overlay, and the drawables from registered providers. The layers are built in the
 * constructor from the layout's shared page state, and each layer copies the view's colour
 * settings through PageModeHandlerState. Taps and long presses pass through a composite gesture
 * receiver; the page-level receivers map the view point back to PDF coordinates and hand it to the
 * touch callback. reset releases every layer so the view can return to a pool.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.drawable.PSPDFDrawable;
import com.pspdfkit.ui.drawable.PSPDFDrawableProvider;
import com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A {@link View} that draws a page of the {@link PageLayout}: the rendered page, its tiles,
 * annotations and drawables.
 */
@SuppressLint("ViewConstructor")
public final class PageView extends View implements Poolable, PSPDFAnnotationManager.OnAnnotationUpdatedListener {

    public static final class PageViewMode {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        private static final int[] VALUES = new int[]{MODE_ONE, MODE_TWO};

        protected PageViewMode() {
        }
    }

    /**
     * The interface used to listen for touch events.
     */
    public interface PageTouchCallback extends PageViewListener {

        /**
         * Both methods may receive null coordinates and annotation; performClick also passes a
         * null event.
         */
        boolean handleTouch(MotionEvent event, @Nullable PointF pdfCoordinates, @Nullable Annotation touchedAnnotation);

        boolean handleLongPress(MotionEvent event, @Nullable PointF pdfCoordinates, @Nullable Annotation touchedAnnotation);
    }

    /**
     * The interface used to listen for view events.
     */
    public interface PageViewListener {
        void onPageEvent(@NonNull PageView view, int eventType);
    }

    /** The state of the page shown by this view. */
    public final PageLayout.PageState state;
    private final PageLayout parentView;
    public final int pageIndex;
    /**
     * Guarded by its own lock in addListener and notifyListeners.
     */
    public final List<PageViewListener> annotationListeners = new ArrayList<>();
    private final PageTouchCallback touchCallback;
    private final GestureReceiver.CompositeGestureHandler gestureReceiver;
    /**
     * The background color from the configuration.
     */
    private final int backgroundColor;
    private final boolean invertColors;
    private final boolean toGrayscale;
    /**
     * One-shot flag set when the callback declines an annotation long press; it makes
     * onSingleTapConfirmed drop the next tap.
     */
    private boolean ignoreNextAnnotationTouch = false;
    /**
     * One-shot flag set when the callback declines an annotation touch; it makes onLongPress drop
     * the next long press.
     */
    private boolean ignoreNextTouch = false;
    /**
     * List of annotations types we do not want to have rendered.
     */
    private final ArrayList<AnnotationType> excludedAnnotationTypes;
    /**
     * Handles the annotations of this page.
     */
    public AnnotationManagerView annotationHandler;

    /**
     * Holds all drawables that have been added to this page by the {@link
     * com.pspdfkit.ui.drawable.PSPDFDrawableProvider PSPDFDrawableProvider} API.
     */
    public DrawableLayer drawableHandler;

    /**
     * Draws the rendered page bitmap.
     */
    public AnnotationLayer pageDrawables;

    /**
     * Draws the rendered page tiles.
     */
    public FormLayer pageModeHandler;

    /**
     * Creates a new instance of this view.
     */
    public PageView(@NonNull PageLayout parentView, @NonNull PageTouchCallback touchCallback, @NonNull PSPDFConfiguration configuration, @NonNull EventBus eventBus) {
        super(parentView.getContext());
        // The same state object is handed to every layer, so they all see the same page index,
        // document, size and zoom.
        state = parentView.getState();
        this.parentView = parentView;
        this.pageIndex = state.pageIndex;
        this.touchCallback = touchCallback;

        // The touch callback is the first page event listener.
        addListener(touchCallback);

        // Initialize drawing layer settings.
        backgroundColor = configuration.getBackgroundColor();
        invertColors = configuration.isInvertColors();
        toGrayscale = configuration.isToGrayscale();
        excludedAnnotationTypes = CommonUtils.getRenderConfiguration(getContext(), configuration).getExcludedAnnotationTypes();

        // Layers are built only after the colour fields above are assigned, because
        // PageModeHandlerState copies them from this view; created earlier, the layers would copy
        // default values.
        pageDrawables = new AnnotationLayer(this, state, excludedAnnotationTypes);
        pageModeHandler = new FormLayer(this, state);

        // Create instances of all our supported  handlers here.
        annotationHandler = new AnnotationManagerView(this, configuration, state, eventBus, new AnnotationLongPressListener(), new AnnotationTouchListener());
        drawableHandler = new DrawableLayer(this, state);
        // Receivers are listed in this order: annotations first, then page taps, then long
        // presses.
        gestureReceiver = new GestureReceiver.CompositeGestureHandler(Arrays.asList(
                annotationHandler.gestureListener, new PageGestureReceiver(),
                new ScrollGestureReceiver()));
        setFocusable(true);
        ViewCompat.setAccessibilityDelegate(this, new PageAccessibilityDelegate(this, state.document, pageIndex));
    }

    @NonNull
    public ArrayList<AnnotationType> getExcludedAnnotationTypes() {
        return excludedAnnotationTypes;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only a view that has already been laid out with a non-zero size asks for a page bitmap.
        if (getWidth() > 0 && getHeight() > 0) {
            pageDrawables.update();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the rendered page, or the fallback bitmap while no rendered page is available.
        final AnnotationLayer annotationLayer = pageDrawables;
        boolean drawn = true;
        Bitmap pageBitmap;
        // The ready flag is read first. The bitmap is scaled by zoom so the page-size rectangle
        // maps to view pixels: a 600x800 page at zoom 2 fills 1200x1600.
        if (annotationLayer.bitmapReady.get() && (pageBitmap = annotationLayer.pageBitmap) != null && pageBitmap.getHeight() > 0) {
            final float zoomScale = annotationLayer.pageView.getParentView().getState().zoomScale;
            canvas.save();
            canvas.scale(zoomScale, zoomScale);
            canvas.drawBitmap(annotationLayer.pageBitmap, annotationLayer.sourceRect, annotationLayer.state.pageSize.toRect(), annotationLayer.bitmapPaint);
            canvas.restore();
        } else if (annotationLayer.fallbackBitmap != null) {
            final float zoomScale = annotationLayer.pageView.getParentView().getState().zoomScale;
            canvas.save();
            canvas.scale(zoomScale, zoomScale);
            canvas.drawBitmap(annotationLayer.fallbackBitmap, annotationLayer.sourceRect, annotationLayer.state.pageSize.toRect(), annotationLayer.bitmapPaint);
            canvas.restore();
        } else {
            drawn = false;
        }
        // Without any page bitmap, the tiles, annotations and drawables are all skipped as well.
        if (!drawn) {
            return;
        }

        // Draw the current tiles, or the previous tiles while the current ones are missing.
        final FormLayer formLayer = pageModeHandler;
        // getLocalVisibleRect returns false when no part of the view is visible, and then no tiles
        // are drawn.
        if (formLayer.pageView.getLocalVisibleRect(formLayer.visibleRect)) {
            final List<FormLayer.Tile> tiles = formLayer.tiles;
            final float tilesZoomScale;
            if (tiles != null && !tiles.isEmpty() && (tilesZoomScale = formLayer.tilesZoomScale) != 0f) {
                // Tiles were rendered at tilesZoomScale. Tiles made at zoom 2 and shown at zoom 3
                // are scaled by 1.5.
                final float scale = formLayer.state.zoomScale / tilesZoomScale;
                canvas.save();
                canvas.scale(scale, scale);
                for (FormLayer.Tile tile : formLayer.tiles) {
                    // Tiles still being rendered are left out, and the page bitmap shows through
                    // in their place.
                    if (tile.rendered) {
                        final Bitmap tileBitmap = tile.bitmap;
                        final Rect tileRect = tile.rect;
                        canvas.drawBitmap(tileBitmap, tileRect.left, tileRect.top, formLayer.paint);
                    }
                }
                canvas.restore();
            } else if (!formLayer.previousTiles.isEmpty()) {
                final float previousTilesZoomScale = formLayer.previousTilesZoomScale;
                // The zero check avoids dividing by an unset zoom scale.
                if (previousTilesZoomScale != 0f) {
                    final float scale = formLayer.state.zoomScale / previousTilesZoomScale;
                    canvas.save();
                    canvas.scale(scale, scale);
                    for (FormLayer.Tile tile : formLayer.previousTiles) {
                        if (tile.rendered) {
                            final Bitmap tileBitmap = tile.bitmap;
                            final Rect tileRect = tile.rect;
                            canvas.drawBitmap(tileBitmap, tileRect.left, tileRect.top, formLayer.paint);
                        }
                    }
                    canvas.restore();
                }
            }
        }

        annotationHandler.drawOverlay(canvas);

        final DrawableLayer drawableLayer = drawableHandler;
        // The drawables map is only touched on the main thread, which this check enforces in every
        // method that uses it.
        MainThread.checkMainThread("Page drawables touched from non-main thread.");
        for (List<? extends PSPDFDrawable> drawables : drawableLayer.drawables.values()) {
            for (PSPDFDrawable drawable : drawables) {
                drawable.draw(canvas);
            }
        }
    }


    @NonNull
    public GestureListener getGestureReceiver() {
        return gestureReceiver;
    }

    /** @see PageLayout#transformMatrix(Matrix) */
    @NonNull
    public Matrix getPDFToPageViewTransformation() {
        return parentView.transformMatrix(null);
    }

    public void setPDFToPageViewTransformation(@NonNull Matrix transform) {
        parentView.transformMatrix(transform);
    }

    @NonNull
    public PageLayout getParentView() {
        return parentView;
    }

    @Override
    public boolean performClick() {
        // There is no event or point for a click, so the callback gets nulls; the click is always
        // reported as handled.
        touchCallback.handleTouch(null, null, null);
        return true;
    }

    @Override
    public void onAnnotationUpdated(@Nullable Annotation annotation) {
        annotationHandler.onAnnotationUpdated(annotation);
    }

    /* Drawable handling */

    /** Sets new {@link PSPDFDrawable} instances to draw on top of the page. */
    @SuppressWarnings("unchecked")
    public void setDrawableProviders(@NonNull List<PSPDFDrawableProvider> providers) {
        final DrawableLayer drawableLayer = drawableHandler;
        MainThread.checkMainThread("Page drawables touched from non-main thread.");
        // Old drawables are cleared before any provider is asked again, so the map holds only the
        // current providers' entries.
        drawableLayer.clearDrawables();
        for (PSPDFDrawableProvider provider : providers) {
            // The layer observes each provider before fetching its drawables.
            provider.registerDrawableProviderObserver(drawableLayer);
            final Context context = drawableLayer.pageView.getContext();
            final PageLayout.PageState pageState = drawableLayer.state;
            List drawables = provider.getDrawablesForPage(context, pageState.document, pageState.pageIndex);
            // A null result is stored as an empty list, so every provider still gets a map entry.
            if (drawables == null) {
                drawables = Collections.emptyList();
            }
            for (PSPDFDrawable drawable : (List<PSPDFDrawable>) drawables) {
                // Each drawable gets the layer's transform and this view as callback, so its
                // invalidations reach this view and verifyDrawable accepts them.
                drawable.updatePDFToViewTransformation(drawableLayer.pdfToViewTransformation);
                drawable.setCallback(drawableLayer.pageView);
            }
            drawableLayer.drawables.put(provider, drawables);
        }
    }

    /**
     * Override so Android knows how to handle invalidation for drawables added by {@link
     * #setDrawableProviders(List)}.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        final DrawableLayer drawableLayer = drawableHandler;
        MainThread.checkMainThread("Page drawables touched from non-main thread.");
        boolean isDrawableAdded = false;
        // The labelled break leaves both loops at the first identity match.
        search:
        for (List<? extends PSPDFDrawable> drawables : drawableLayer.drawables.values()) {
            for (Drawable drawable : drawables) {
                if (drawable == who) {
                    isDrawableAdded = true;
                    break search;
                }
            }
        }
        return isDrawableAdded || super.verifyDrawable(who);
    }

    /** Adds a new listener to this PageView. */
    public void addListener(@NonNull PageViewListener listener) {
        synchronized (annotationListeners) {
            annotationListeners.add(listener);
        }
    }

    /** Notifies all listeners of a particular type of event. */
    public void notifyListeners(final int type) {
        synchronized (annotationListeners) {
            for (final PageViewListener listener : new ArrayList<>(annotationListeners)) {
                listener.onPageEvent(this, type);
            }
        }
    }

    @Override
    public void reset() {
        // Clears the page bitmap, tiles, annotations and drawables; the listeners are kept.
        pageDrawables.reset();
        pageModeHandler.reset();
        annotationHandler.reset();
        drawableHandler.clearDrawables();
    }

    /** Base class that all render handlers should extend. */
    public abstract static class PageModeHandlerState implements Poolable {

        public final PageView pageView;

        public final PageLayout.PageState state;

        public int pageIndex;

        public int backgroundColor;
        public boolean invertColors;
        public boolean toGrayscale;

        public PageModeHandlerState(@NonNull PageView pageView, @NonNull PageLayout.PageState state) {
            this.pageView = pageView;
            this.pageIndex = pageView.pageIndex;

            this.backgroundColor = pageView.backgroundColor;
            this.invertColors = pageView.invertColors;
            this.toGrayscale = pageView.toGrayscale;

            this.state = state;
        }
    }

    final class AnnotationTouchListener implements AnnotationManagerView.AnnotationTouchCallback {

        @Override
        public boolean onAnnotationTouch(@Nullable Annotation touchedAnnotation, @NonNull MotionEvent event, @NonNull PointF pdfCoordinates) {
            final boolean handled = touchCallback.handleLongPress(event, pdfCoordinates, touchedAnnotation);
            // When the callback declines, ScrollGestureReceiver ignores the next long press once.
            ignoreNextTouch = !handled;
            return handled;
        }
    }

    final class AnnotationLongPressListener implements AnnotationManagerView.AnnotationLongPressCallback {

        @Override
        public boolean onAnnotationLongPress(@Nullable Annotation touchedAnnotation, @NonNull MotionEvent event, @Nullable PointF pdfCoordinates) {
            final boolean handled = touchCallback.handleTouch(event, pdfCoordinates, touchedAnnotation);
            // When the callback declines, PageGestureReceiver drops the next confirmed single tap
            // once.
            ignoreNextAnnotationTouch = !handled;
            return handled;
        }
    }

    /** Handles taps on the page. */
    final class PageGestureReceiver extends GestureReceiver {

        @Override
        public boolean isTapHandled(final MotionEvent e) {
            // Claims every tap, so onSingleTapConfirmed is called for all of them.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            // The flag is cleared here, so only one tap is skipped.
            if (ignoreNextAnnotationTouch) {
                ignoreNextAnnotationTouch = false;
                return false;
            }

            final PointF pdfPoint = new PointF(e.getX(), e.getY());
            // Maps the view point back to PDF coordinates with the inverse of the layout's page
            // transform.
            MatrixTransforms.inverseMapPoint(pdfPoint, getPDFToPageViewTransformation());

            return touchCallback.handleTouch(e, pdfPoint, null);
        }
    }

    /**
     * Handles long presses on the page.
     */
    final class ScrollGestureReceiver extends GestureReceiver {

        @Override
        public boolean isLongPressHandled() {
            return true;
        }

        @Override
        public boolean onLongPress(@NonNull final MotionEvent e) {
            // As with taps, only one long press is skipped per declined annotation touch.
            if (ignoreNextTouch) {
                ignoreNextTouch = false;
                return false;
            }

            final PointF pdfPoint = new PointF(e.getX(), e.getY());
            // Same view-to-PDF mapping as for taps; no annotation is passed for page-level long
            // presses.
            MatrixTransforms.inverseMapPoint(pdfPoint, getPDFToPageViewTransformation());

            return touchCallback.handleLongPress(e, pdfPoint, null);
        }
    }
}
