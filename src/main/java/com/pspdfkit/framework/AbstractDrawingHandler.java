/*
 * Collects freehand strokes drawn on one page into drawing models of type T, shows them over the
 * page, and turns them into document annotations when the tool is cancelled or activated. attach
 * must run before any touch or draw call, because it takes the mode view, parent layout, page
 * index, document, visible rectangle and zoom from the parent layout. Touch events build the
 * active model point by point, finishTouch ends a stroke and re-renders the shared DrawingCache,
 * and drawOverlay paints the cached bitmap plus the models that still change. commitAnnotations
 * converts every model, adds the results to the host and the document, and then empties the list.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.page.PageLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDrawingHandler<T extends DirtyState> implements AnnotationToolHandler {
    /**
     * Renders all models into one bitmap through an observable render; drawOverlay uses that
     * bitmap only while its bitmapBounds equal visibleRect.
     */
    final DrawingCache cache;

    private final Paint drawPaint;
    /**
     * May be null, because the base createFillPaint returns null.
     */
    private final Paint fillPaint;
    /**
     * Touch points are divided by this value before they are stored in a model, so models hold
     * unzoomed coordinates: a touch at x=300 with zoom 2 is stored as 150.
     */
    protected float zoomScale;
    protected PSPDFDocument document;
    protected int pageIndex;

    /**
     * Set once a move leaves the page. While it is set, further off-page moves are ignored, and a
     * move back onto the page starts a new stroke.
     */
    private boolean touchMoved = false;
    /**
     * View coordinates of the stroke's first point, which are the origin for diagonal snapping.
     */
    private float startX;
    private float startY;
    /**
     * Last accepted point in view coordinates, after clamping and snapping, used for the 4-pixel
     * movement threshold.
     */
    private float lastX;
    private float lastY;
    /**
     * Half of the line thickness mapped through pageMatrix. Moves are clamped to stay at least
     * this far inside the view edges.
     */
    private float touchSlop;

    PageModeView modeView;
    PageLayout parentView;
    /**
     * Passed to every model for conversion and drawing, and replaced in transformOverlay whenever
     * the render transformation differs.
     */
    protected final Matrix pageMatrix = new Matrix();
    /**
     * The part of the parent layout visible on screen, in local coordinates; the cache bitmap is
     * matched against it.
     */
    private final Rect visibleRect = new Rect();

    /**
     * Every uncommitted model on this page, including activeAnnotation once startDrawing has added
     * it.
     */
    protected final List<T> annotations = new ArrayList<>();

    protected final AnnotationHost annotationHost;

    protected T activeAnnotation;

    /**
     * Optional guide line. When it is null, no diagonal snapping happens.
     */
    GuideLines drawingPath;

    /**
     * Records the layout that already received a listener, so onCancel adds at most one listener
     * per layout.
     */
    private PageLayout listenedView;
    /**
     * Arms the page listener for a single page event; each onCancel arms it again.
     */
    private boolean resetOnPageEvent;

    private void resetDrawingPath() {
        if (drawingPath != null) {
            drawingPath.path.reset();
        }
    }

    /**
     * createDrawPaint and createFillPaint run here, before any subclass field is initialised, so
     * overrides must not read subclass instance fields.
     */
    public AbstractDrawingHandler(AnnotationHost annotationHost) {
        this.annotationHost = annotationHost;
        drawPaint = createDrawPaint();
        fillPaint = createFillPaint();
        cache = new DrawingCache(drawPaint, fillPaint);
    }

    @Override
    public void attach(PageModeView modeView, EventBus eventBus) {
        this.modeView = modeView;
        parentView = modeView.getParentView();
        pageIndex = parentView.getState().pageIndex;
        document = parentView.getState().document;
        parentView.transformMatrix(pageMatrix);
        parentView.getLocalVisibleRect(visibleRect);
        zoomScale = parentView.getState().zoomScale;

        // Registration comes last, so the host only sees the handler once all page state above is
        // set.
        annotationHost.registerHandler(this);
    }

    /** Called when the user has stopped drawing. */
    protected void finishTouch() {
        if (activeAnnotation != null) {
            // The guide line is drawn only while the active model is DRAWING, so this hides it.
            activeAnnotation.dirtyReason = DirtyState.DirtyReason.FINISHED;
        }

        resetDrawingPath();
        // Re-renders the cache so that it includes the finished stroke.
        refreshCache();
    }

    @Override
    public boolean onCancel() {
        // Any pending render is stopped before the models are committed and the list is cleared.
        cache.cancelRender();
        commitAnnotations();

        // Keeps this handler as the mode view's view holder, so PageModeView still transforms and
        // draws it after the cancel.
        modeView.setPageModeHandlerViewHolder(this);

        resetOnPageEvent = true;
        if (listenedView != parentView) {
        listenedView = parentView;
        parentView.addListener(new PageView.PageViewListener() {

            @Override
            public void onPageEvent(@NonNull final PageView view, final int type) {
                // Acts on one page event per arming: the flag is cleared before the handler is
                // detached from the mode view and the cache is reset.
                if (!resetOnPageEvent) return;
                resetOnPageEvent = false;
                parentView.setTouchEnabled(false);

                modeView.pageModeHandlerViewHolder = null;
                cache.reset();

            }
        });
        }

        return false;
    }

    @Override
    public boolean activate() {
        cache.cancelRender();
        commitAnnotations();
        modeView.pageModeHandlerViewHolder = null;
        // Leaves the host's registered handlers alone and only removes this one as a handler;
        // unregistering happens in deactivate.
        annotationHost.removeHandler(this);
        cache.reset();
        return false;
    }

    /** Clears the state for the current annotation. */
    protected void cancelDrawing() {
        // Drops the whole current stroke, so a cancelled gesture leaves nothing behind in the
        // list.
        resetDrawingPath();
        if (activeAnnotation != null) {
            annotations.remove(activeAnnotation);
            activeAnnotation = null;
        }
    }

    @Override
    public final boolean deactivate() {
        onCancel();
        annotationHost.unregisterHandler(this);
        return false;
    }

    /**
     * Called from the constructor; the result is shared by the cache and by every direct model
     * draw.
     */
    protected abstract Paint createDrawPaint();

    /** Create an {@link android.graphics.Paint} for the fill color. */
    protected Paint createFillPaint() {
        return null;
    }

    /**
     * Called at every stroke start. startDrawing adds the result to the list unless it is already
     * there, so returning the same model lets several strokes collect in one model.
     */
    protected abstract T createAnnotation();

    /**
     * Render the annotations into a cache bitmap.
     */
    protected final void refreshCache() {
        // On completion, DrawingCompletionObserver makes the mode view refresh its handlers, which
        // invalidates the view so the new bitmap gets drawn.
        cache.render(visibleRect, annotations, pageMatrix, zoomScale, 100L).subscribe(new DrawingCompletionObserver(this));
    }

    /** Converts the annotations and adds it to the current document. */
    protected void commitAnnotations() {
        final int size = annotations.size();

        // With no models, neither the host nor the document is touched and activeAnnotation keeps
        // its value.
        if (annotations.isEmpty()) return;

        final List<Annotation> anns = new ArrayList<>(size);

        for (T drawingModel : annotations) {
            // A model may convert to null; that model is skipped, but it is still cleared from the
            // list below.
            final Annotation annotation = drawingModel.toAnnotation(pageIndex, pageMatrix, zoomScale);
            if (annotation != null) {
                annotationHost.addAnnotation(annotation);
                anns.add(annotation);
            }
        }

        // Document insertion happens only after every model has been converted and added to the
        // host.
        createAnnotations(anns);
        annotations.clear();
        activeAnnotation = null;
    }

    @Override
    public final boolean onTouchEvent(final @NonNull MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Each down event starts a new stroke and a new or reused model.
                startDrawing(event.getX(), event.getY());
                modeView.refreshHandlers();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = event.getX(), y = event.getY();
                // Any break out of this labelled block skips to the handler refresh below.
                handleMove:
                {
                    if (MathUtils.isInRange(x, parentView.getWidth()) && MathUtils.isInRange(y, parentView.getHeight())) {
                        // The touch came back onto the page after leaving it: start a new stroke.
                        if (touchMoved) {
                            // For example, a finger that left the right edge and returns at (500,
                            // 300) begins a fresh stroke at that point instead of joining the old
                            // one.
                            startDrawing(x, y);
                            break handleMove;
                        }
                    } else {
                        // The touch is still outside of the page and the stroke was already finished.
                        if (touchMoved) {
                            break handleMove;
                        }
                        // On the first move off the page, the point is still clamped and added
                        // below, and then finishTouch ends the stroke at the edge.
                        touchMoved = true;
                    }
                    // Clamp the x and y so that we can keep drawing over the edge of the screen.
                    final float clampedX = MathUtils.clamp(x, touchSlop,
                            parentView.getWidth() - touchSlop);
                    final float clampedY = MathUtils.clamp(y, touchSlop,
                            parentView.getHeight() - touchSlop);
                    // If we haven't moved, no need to add new points.
                    if (touchMoved || Math.abs(clampedX - lastX) > 4.0f || Math.abs(clampedY - lastY) > 4.0f) {
                        final PointF withClamping = new PointF(clampedX, clampedY);

                        if (drawingPath != null) {
                            // Snap the point to the diagonal through the start point when it is close to it
                            // and update the guide line along that diagonal.
                            float fromX = startX;
                            float fromY = startY;
                            final float scale = zoomScale;
                            // The tolerance is in screen units, so it is divided by the zoom: a
                            // tolerance of 10 at zoom 2 becomes 5 in view units.
                            final float snapTolerance = drawingPath.snapTolerance / scale;
                            // A zero tolerance disables snapping and leaves the guide path as it
                            // was.
                            if (snapTolerance != 0f) {
                                final float deltaX = withClamping.x - fromX;
                                final float deltaY = withClamping.y - fromY;
                                // Example: start (0,0), point (50,47), tolerance 5. The gap
                                // |50-47| = 3 is under 5, so distance is 50 and the point becomes
                                // (50,50).
                                if (Math.abs(Math.abs(deltaX) - Math.abs(deltaY)) < snapTolerance) {
                                    final float distance = Math.max(Math.abs(deltaX), Math.abs(deltaY));
                                    float toX = (deltaX > 0f ? 1f : -1f) * distance + fromX;
                                    withClamping.x = toX;
                                    float toY = distance * (deltaY > 0f ? 1f : -1f) + fromY;
                                    withClamping.y = toY;
                                    // The extension only lengthens the guide. With extension 10,
                                    // the guide runs from (-10,-10) to (60,60), while the stored
                                    // point stays at (50,50).
                                    final float lineExtension = drawingPath.lineExtension / scale;
                                    if (lineExtension > 0f) {
                                        final float offsetX = (fromX < toX ? 1f : -1f) * lineExtension;
                                        fromX -= offsetX;
                                        toX += offsetX;
                                        final float offsetY = lineExtension * (fromY < toY ? 1f : -1f);
                                        fromY -= offsetY;
                                        toY += offsetY;
                                    }
                                    drawingPath.path.reset();
                                    drawingPath.path.moveTo(fromX, fromY);
                                    drawingPath.path.lineTo(toX, toY);
                                } else {
                                    // When the point is off the diagonal, the guide disappears.
                                    drawingPath.path.reset();
                                }
                            }
                        }

                        // lastX/lastY keep the snapped view coordinates, recorded before the
                        // division by zoom below.
                        lastX = withClamping.x;
                        lastY = withClamping.y;

                        if (activeAnnotation != null) {
                            // At zoom 2, the view point (120, 80) is stored as (60, 40).
                            withClamping.x = withClamping.x / zoomScale;
                            withClamping.y = withClamping.y / zoomScale;
                            activeAnnotation.addPoint(withClamping);
                        }

                        if (touchMoved) {
                            finishTouch();
                        }
                    }
                }
                // Runs after every move, including moves that added no point.
                modeView.refreshHandlers();
                break;
            case MotionEvent.ACTION_UP:
                finishTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A system cancel discards the current stroke instead of finishing it.
                cancelDrawing();
                break;
            default:
                break;
        }
        // Every event is consumed, whatever its action.
        return true;
    }

    @Override
    public final void transformOverlay(final Matrix renderTransformation) {
        parentView.getLocalVisibleRect(visibleRect);
        zoomScale = parentView.getState().zoomScale;

        // Copies the transformation only when it differs, so repeated calls with the same matrix
        // do no work.
        if (!pageMatrix.equals(renderTransformation)) {
            pageMatrix.set(renderTransformation);
        }
        // Only a change in the visible rectangle triggers a new render; a changed matrix alone
        // keeps the old bitmap.
        if (!cache.bitmapBounds.equals(visibleRect)) {
            refreshCache();
        }
    }

    @Override
    public final void drawOverlay(final @NonNull Canvas canvas) {
        parentView.getLocalVisibleRect(visibleRect);
        zoomScale = parentView.getState().zoomScale;

        // Cached path: the bitmap covers only the visible rectangle, so it is drawn at that
        // rectangle's top-left corner.
        if (cache.hasValidBitmap() && cache.bitmap != null && cache.bitmapBounds.equals(visibleRect)) {
            // The cache has already the right dimension.
            canvas.save();
            canvas.translate(visibleRect.left, visibleRect.top);

            canvas.drawBitmap(cache.bitmap, 0, 0, null);
            canvas.restore();

            for (T annotation : annotations) {
                // Only render updated annotations.
                if (annotation.dirtyReason == DirtyState.DirtyReason.UNCHANGED) continue;

                annotation.drawStatic(canvas, drawPaint, fillPaint, pageMatrix, zoomScale);
            }

        } else {
            // Fallback path: clip to the visible area and scale by zoom, then draw every model
            // except the active one with drawLive.
            canvas.save();
            canvas.clipRect(visibleRect, Region.Op.INTERSECT);
            canvas.scale(zoomScale, zoomScale);

            // Without a usable cache, draw each annotation directly.
            for (T annotation : annotations) {
                if (annotation != activeAnnotation){
                    annotation.drawLive(canvas, drawPaint, fillPaint, pageMatrix, zoomScale);
                }
            }

            canvas.restore();

            // The active model is drawn with drawStatic after the restore, so it is drawn without
            // the clip and the zoom scale.
            if(activeAnnotation != null){
                activeAnnotation.drawStatic(canvas, drawPaint, fillPaint, pageMatrix, zoomScale);
            }

        }

        // Draws the guide line of the current stroke.
        if (drawingPath != null && activeAnnotation != null && activeAnnotation.dirtyReason == DirtyState.DirtyReason.DRAWING && !drawingPath.path.isEmpty()) {
            canvas.drawPath(drawingPath.path, drawingPath.paint);
        }
    }

    /** Resets path, indicates a new stroke. */
    protected void startDrawing(final float x, final float y) {
        // Clears the off-page state left by the previous stroke.
        touchMoved = false;

        startX = x;
        startY = y;
        lastX = x;
        lastY = y;
        // For example, a thickness that maps to 10 view pixels gives a touchSlop of 5.
        touchSlop = MatrixTransforms.mapScale(annotationHost.getThickness(), pageMatrix) / 2;

        activeAnnotation = createAnnotation();
        // The first point is stored unzoomed, the same way addPoint receives points during moves.
        activeAnnotation.addPoint(new PointF(x/zoomScale, y/zoomScale));

        // Prevents the model from being listed twice when createAnnotation returns a model that is
        // already present.
        if(!annotations.contains(activeAnnotation)) {
            annotations.add(activeAnnotation);
        }
    }

    /** Adds all annotations from the drawing model to the current document. */
    protected final void createAnnotations(@NonNull final List<Annotation> list) {

        for (final Annotation annotation : list) {
            // Each annotation is added to its page before prepareForSave and persisting, and one
            // analytics event is sent per annotation.
            document.getInternal().annotationProvider.addAnnotationToPage(annotation);
            annotation.prepareForSave();
            AnnotationPersister.persistAnnotation(document.getInternal(), annotationHost.getAnnotationManager(), annotation);
            GlobalState.getAnalyticsRegistry().newEvent("create_annotation")
                .addAnnotationInfo(annotation).dispatch();
        }
    }
}
