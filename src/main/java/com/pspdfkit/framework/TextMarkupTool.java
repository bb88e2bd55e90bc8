/*
 * Base for tools that mark up text by dragging across it. While the finger moves, the text
 * rectangles under the drag are looked up and drawn as a highlight overlay. On release they become
 * a text markup annotation: a new one, an extension of the pending one when color and type still
 * match, or a matching annotation already on the page. The pending annotation is finalized on
 * cancel, activate or deactivate, or when another annotation takes its place; subclasses supply
 * only the concrete annotation through createAnnotation.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.TextMarkupAnnotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.utils.PageRect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public abstract class TextMarkupTool implements AnnotationToolHandler {
    private final AnnotationHost toolContext;
    protected int pageIndex;
    PageLayout pageLayout;
    private PSPDFDocument document;
    /**
     * Raw drag in view coordinates: left/top hold the press point and right/bottom the current
     * point, so it is inverted when dragging up or left.
     */
    private final RectF startRect = new RectF();
    /**
     * Sorted copy of startRect, drawn as the drag overlay.
     */
    private final RectF selectionRect = new RectF();
    /**
     * Text rectangles under the drag, each holding its page-space rect and a screen rect kept in
     * step with the page matrix.
     */
    private List<PageRect> selectedRects = new ArrayList<>();
    /**
     * Overlay corner radius: 1dp converted to pixels in attach.
     */
    private int cornerRadius;
    /**
     * Last annotation created or extended by this tool; later drags with the same color and type
     * merge into it until it is committed.
     */
    private TextMarkupAnnotation pendingAnnotation;
    private TextMarkupAnnotationView annotationView;

    /**
     * Shared by all instances; the MULTIPLY transfer mode darkens the page content under the
     * overlay instead of painting over it.
     */
    private static final Paint highlightPaint = new Paint();

    static {
        highlightPaint.setColor(Color.argb(253, 152, 175, 199));
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    public TextMarkupTool(AnnotationHost toolContext) {
        this.toolContext = toolContext;
    }

    /**
     * Besides resetting the drag, re-enables the scrolling that ACTION_MOVE turned off and
     * schedules a redraw so the overlay disappears.
     */
    private void clearSelection() {
        startRect.setEmpty();
        selectionRect.setEmpty();
        selectedRects.clear();
        pageLayout.setScrollEnabled(true);
        ViewCompat.postInvalidateOnAnimation(pageLayout);
    }

    /**
     * Does nothing when no annotation is pending. Otherwise it drops the annotation from the page
     * state and finalizes it with its temporary view.
     */
    private void commitPendingAnnotation() {
        if (pendingAnnotation != null) {
            pageLayout.getState().removeAnnotation(pendingAnnotation);
            finishAnnotation(pendingAnnotation, annotationView);
            pendingAnnotation = null;
            annotationView = null;
        }
    }

    @Override
    public final boolean onCancel() {
        commitPendingAnnotation();
        return false;
    }

    @Override
    public final boolean activate() {
        commitPendingAnnotation();
        toolContext.activate(this);
        return false;
    }

    @Override
    public final boolean deactivate() {
        commitPendingAnnotation();
        toolContext.deactivate(this);
        return false;
    }

    @Override
    public final void attach(PageModeView pageModeView, EventBus eventBus) {
        pageLayout = pageModeView.getParentView();
        final PageLayout.State state = pageLayout.getState();
        document = state.document;
        pageIndex = state.pageIndex;
        cornerRadius = ViewUtils.dpToPx(pageLayout.getContext(), 1);
        toolContext.registerHandler(this);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                startRect.left = event.getX();
                startRect.top = event.getY();
                startRect.bottom = event.getY();
                startRect.right = event.getX();
                return true;

            case MotionEvent.ACTION_MOVE: {
                startRect.bottom = event.getY();
                startRect.right = event.getX();
                // Sorting makes the drag rect valid in every direction: a press at (200, 300)
                // followed by a move to (50, 100) yields left 50, top 100, right 200 and bottom
                // 300.
                selectionRect.set(startRect);
                selectionRect.sort();
                final Matrix matrix = pageLayout.getPageMatrix(null);

                // Convert screen rect to document rect:
                final RectF rect = new RectF();
                // Maps the screen rect into flipped page coordinates, the space in which the text
                // parser is queried.
                MatrixTransforms.mapRectIntoFlipped(selectionRect, rect, matrix);

                final List<RectF> pageRectsList = document.getInternal().getPageInternal(pageIndex).page
                        .getTextParser().textRectsBoundedByRect(rect, true, true);
                selectedRects.clear();
                if (pageRectsList.size() > 0) {
                    final int size = pageRectsList.size();
                    for (int i = 0; i < size; i++) {
                        final PageRect pageRect = new PageRect(pageRectsList.get(i));
                        // Each page-space text rect also gets a sorted screen rect from the same
                        // matrix, which drawOverlay uses.
                        pageRect.updateScreenRect(matrix);
                        pageRect.getScreenRect().sort();
                        selectedRects.add(pageRect);
                    }
                    if (!selectedRects.isEmpty()) {
                        // Orders the selection by PageRect's own ordering, which also fixes the
                        // order of the rects handed to the annotation.
                        Collections.sort(selectedRects);
                        pageRectsList.size();
                        pageRectsList.toString();
                    }
                }

                // Scrolling stays off for the rest of the drag and is turned back on by
                // clearSelection.
                pageLayout.setScrollEnabled(false);

                return true;
            }

            case MotionEvent.ACTION_UP: {
                // A release with no text under the drag creates nothing and only clears the
                // selection.
                if (selectedRects.size() != 0) {
                    // We have a complete selection.
                    final ArrayList<RectF> pageRects = getPageRects(selectedRects);

                    // The pending annotation is extended only when it exists and still matches the
                    // host's color and this tool's annotation type; any change starts over.
                    if (pendingAnnotation == null || pendingAnnotation.getColor() != toolContext.getColor() || pendingAnnotation.getType() != getAnnotationTool().toAnnotationType()) {
                        // The current pending annotation does not match this tool, finish it:
                        commitPendingAnnotation();

                        final TextMarkupAnnotation existingAnnotation = TextMarkupAnnotationHelper.findTextMarkupAnnotation(document, pageIndex, getAnnotationTool().toAnnotationType(), toolContext.getColor(), pageRects);
                        if (existingAnnotation == null) {
                            final TextMarkupAnnotation annotation = createAnnotation();

                            toolContext.applyProperties(annotation);
                            annotation.setColor(toolContext.getColor());
                            annotation.setRects(pageRects);
                            // pendingAnnotation is assigned right after this call, before the save
                            // completes, so a quick next drag with the same color merges into this
                            // annotation.
                            document.getAnnotationProvider().addAnnotationToPageAsync(annotation)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new rx.functions.Action0() { // Triggered if successful.
                                        @Override
                                        public void call() {
                                            // Runs on the main thread after the page has accepted
                                            // the annotation; showAnnotation with true finishes it
                                            // at once.
                                            pageLayout.getState().addAnnotation(annotation);

                                            // Make the annotation selectable.
                                            showAnnotation(annotation, true);

                                            // Notify analytics of the created annotation.
                                            GlobalState.getAnalyticsRegistry()
                                                    .newEvent("create_annotation")
                                                    .addAnnotationInfo(annotation)
                                                    .dispatch();
                                        }
                                    });

                            pendingAnnotation = annotation;
                        } else {
                            // Use the overlapping annotation as the foundation for adding the new rect.
                            pendingAnnotation = existingAnnotation;
                            // The existing annotation is added to the page layout state, from
                            // which commitPendingAnnotation later removes it.
                            pageLayout.getState().addAnnotation(pendingAnnotation);

                            // Append this rect.
                            selectedRects.clear();
                            TextMarkupAnnotationHelper.mergeRects(pendingAnnotation, pageRects);

                            // Make the annotation selectable.
                            showAnnotation(pendingAnnotation, false);
                        }
                    } else {
                        // Append this rect.
                        TextMarkupAnnotationHelper.mergeRects(pendingAnnotation, pageRects);

                        // Make the annotation selectable.
                        showAnnotation(pendingAnnotation, false);
                    }
                }

                clearSelection();
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
                clearSelection();
                return true;
        }

        return false;
    }

    @Override
    public final void transformOverlay(Matrix matrix) {
        // Recomputes each text rect's screen position from its page rect, so the highlight stays
        // over the text when the page matrix changes.
        for (int i = 0; i < selectedRects.size(); i++) {
            selectedRects.get(i).updateScreenRect(matrix);
        }
    }

    private static ArrayList<RectF> getPageRects(List<PageRect> rects) {
        final ArrayList<RectF> pageRects = new ArrayList<>(rects.size());
        for (int i = 0; i < rects.size(); i++) {
            pageRects.add(rects.get(i).getPageRect());
        }
        return pageRects;
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        // Draws the drag rect and then each text rect with the same multiply paint, so areas where
        // they overlap come out darker.
        canvas.drawRoundRect(selectionRect, cornerRadius, cornerRadius, highlightPaint);
        for (PageRect r : selectedRects) {
            canvas.drawRoundRect(r.getScreenRect(), cornerRadius, cornerRadius, highlightPaint);
        }
    }

    private void showAnnotation(TextMarkupAnnotation annotation, final boolean immediatelyFinish) {
        annotation.prepareForSave();

        // If the current view shows some other annotation, the pending one is committed first;
        // when something was pending, that also clears annotationView.
        if (annotationView != null && !annotation.equals(annotationView.getAnnotation())) {
            commitPendingAnnotation();
        }

        final AnnotationView previous = annotationView;
        annotationView = new TextMarkupAnnotationView(pageLayout.getContext(), annotation);
        annotationView.setOnReadyForDisplayCallback(new PageAnnotation.OnReadyForDisplayCallback<Annotation>() {
            @Override
            public void onReadyForDisplay(PageAnnotation<Annotation> pageAnnotation) {
                if (previous != null) {
                    // Remove the old annotation only after the new one is ready for display to avoid flickering.
                    pageLayout.removeView(previous);
                }
            }
        });
        pageLayout.addView(annotationView);

        // When finishing at once, no view is passed, so finishAnnotation does not schedule this
        // view for removal. Otherwise the annotation is only selected and stays pending.
        if(immediatelyFinish) {
            finishAnnotation(annotation, null);
        } else {
            // Make the annotation selectable.
            toolContext.getAnnotationSelection().onAnnotationSelected(annotation);
        }
    }

    private void finishAnnotation(final TextMarkupAnnotation annotation, final AnnotationView view) {
        // Runs the annotation callback for this annotation with the document internals and the
        // current selection before the view cleanup is registered.
        AnnotationHelper.runAnnotationCallback(document.getInternal(), toolContext.getAnnotationSelection(), annotation);

        pageLayout.addListener(new PageView.PageViewListener() {
            @Override
            public void onPageEvent(PageView pv, int p) {
                // Removes the temporary annotation view on the next page event.
                if (view != null) {
                    pageLayout.removeView(view);
                }

                pageLayout.setScrollEnabled(false);
            }
        });
    }

    /**
     * Must return an annotation whose type equals getAnnotationTool().toAnnotationType();
     * otherwise every release commits the pending annotation and starts another.
     */
    protected abstract TextMarkupAnnotation createAnnotation();
}
