/*
 * Creates free text annotations where the user taps. Touches go to the page editor first while an
 * annotation is being edited, and otherwise to a tap detector. A confirmed tap within slop makes
 * every free text tool on the host discard its editing. It then adds an empty annotation of about
 * 80dp, sized for the current zoom and placed in PDF coordinates. While that annotation is
 * current, the annotation manager's listeners do three things: apply setting changes to it,
 * reselect it on its first update, and on deselection remove it if it is empty or persist it
 * otherwise. attach registers these listeners and a page-change listener; activate, onCancel and
 * deactivate unregister them and discard the current annotation.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.listeners.SimpleDocumentListener;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager;
import com.pspdfkit.utils.Size;

import rx.android.schedulers.AndroidSchedulers;

/**
 * This class implements an annotation mode that allows creating the Free Text Annotations.
 */
public class FreeTextAnnotationMode implements AnnotationToolHandler, PSPDFAnnotationManager.OnAnnotationCreationModeSettingsChangeListener, PSPDFAnnotationManager.OnAnnotationDeselectedListener, PSPDFAnnotationManager.OnAnnotationUpdatedListener {

    private final Context context;
    /**
     * We keep reference to the free text annotation that is edited now.
     */
    private FreeTextAnnotation freeTextAnnotation = null;

    /**
     * Host that owns this tool.
     */
    final AnnotationHost host;

    /**
     * Page layout this tool is attached to.
     */
    private PageLayout pageLayout;

    /**
     * Document we are working with.
     */
    private PSPDFDocument document;

    /**
     * Detects taps on the page and figures out which type of tap it was to process them appropriately.
     */
    private final GestureHelper tapDetector;

    /**
     * Tap point that we need to track.
     */
    private Point tapPoint;

    /**
     * Becomes true on the first update of the current annotation, so reselection happens only once
     * per annotation. It is reset whenever the annotation is dropped.
     */
    private boolean annotationChanged = false;
    /**
     * Created in attach; null before that.
     */
    private SimpleDocumentListener documentListener;

    final class FreeTextTapListener extends GestureHelper.GestureListener {
        @Override
        public void onTouchUp(@NonNull MotionEvent motionEvent) {
            tapPoint = null;
        }

        @Override
        public boolean onDown(@NonNull MotionEvent motionEvent) {
            tapPoint = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent motionEvent) {
            // The tap counts only if a down position was recorded and the finger stayed within
            // touch slop.
            if (tapPoint != null && !ViewUtils.exceedsTouchSlop(context, tapPoint.x, tapPoint.y, (int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                // Let all tools know which of them handles this tap.
                for (AnnotationToolHandler annotationToolHandler : host.toolHandlers) {
                    // Every free text tool on the host drops its current annotation. The tapping
                    // tool passes true to keep its view visible; the others pass false.
                    if (annotationToolHandler instanceof FreeTextAnnotationMode) {
                        ((FreeTextAnnotationMode) annotationToolHandler).discardEditing(annotationToolHandler == FreeTextAnnotationMode.this);
                    }
                }

                // View coordinates of the release; createAnnotationAt maps them to page
                // coordinates.
                createAnnotationAt(motionEvent.getX(), motionEvent.getY());
                return true;
            }

            return false;
        }
    }

    public FreeTextAnnotationMode(AnnotationHost host) {
        this.host = host;
        this.context = host.getContext();
        tapDetector = new GestureHelper(host.getContext(), new FreeTextTapListener());
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        // While an annotation is being edited, the page editor gets each event first, and an event
        // it consumes never reaches the tap detector.
        if ((freeTextAnnotation != null && pageLayout.getPageEditor().onTouchEvent(motionEvent))) {
            return true;
        }
        return tapDetector.onTouchEvent(motionEvent);
    }

    @Override
    public final AnnotationMode getAnnotationMode() {
        return AnnotationMode.FREETEXT_ANNOTATIONS;
    }

    @Override
    public final void drawOverlay(@NonNull Canvas canvasToDraw) {
    }

    @Override
    public final void transformOverlay(@NonNull Matrix matrix) {
    }

    @NonNull
    @Override
    public final AnnotationTool getAnnotationTool() {
        return AnnotationTool.FREETEXT;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        // Nothing changes unless an annotation is being edited.
        if (freeTextAnnotation != null) {
            freeTextAnnotation.setTextColor(controller.getColor());
            // The controller's thickness is used as the text size.
            freeTextAnnotation.setTextSize(controller.getThickness());

            // The fill color becomes the annotation's color.
            AnnotationHelper.setAnnotationColor(freeTextAnnotation, controller.getFillColor());

            // Forcing page to redraw annotation.
            final PageEditor pageEditor = pageLayout.getPageEditor();
            // Refreshes every annotation view in the editor so that the changed colors and size
            // show.
            for (final PageAnnotation annotation : pageEditor.getAnnotationViews()) {
                pageEditor.refreshAnnotationView(annotation);
            }
        }
    }

    /**
     * Discards editing.
     *
     * @param keepVisible Passed on to the page editor.
     */
    public final void discardEditing(boolean keepVisible) {
        // With no current annotation there is nothing to discard.
        if (freeTextAnnotation == null) {
            return;
        }
        // Leaves edit mode first. An empty annotation is then removed; any other is passed to
        // deleteAnnotation, which hands it to AnnotationPersister.persistAnnotation.
        pageLayout.getPageEditor().exitEditMode(false, keepVisible, false);
        if (!removeEmptyAnnotation()) {
            deleteAnnotation(freeTextAnnotation);
        }
        // Resets both fields, so the next tap starts a fresh annotation.
        annotationChanged = false;
        freeTextAnnotation = null;
    }

    /**
     * Creates an annotation on a particular point of the view.
     *
     * @param x X coordinate of the new annotation.
     * @param y Y coordinate of the new annotation.
     */
    private void createAnnotationAt(float x, float y) {
        // Before attach there is no document, so taps are ignored.
        if (document == null) {
            return;
        }

        // Calculate the position of this new free text annotation with respect to the current zoom scale.
        final int desiredWidth = (int) (ViewUtils.dpToPx(pageLayout.getContext(), 80) * pageLayout.getState().zoomScale);
        final RectF annotationRect = new RectF(x, y, x + desiredWidth, y + desiredWidth);
        // Maps the view rectangle into PDF page space, flipping Y so that it grows upward.
        MatrixTransforms.inverseMapRectFlipY(annotationRect, pageLayout.getPdfToViewTransformation(null));

        final Size pageViewSize = document.getPageSize(pageLayout.getState().pageIndex);
        // The page rectangle is given with top at the page height and bottom at 0, matching the
        // flipped Y axis.
        RectUtils.clamp(annotationRect, new RectF(0, pageViewSize.height, pageViewSize.width, 0));

        // Approximately center our annotation.
        pageLayout.getParentView().zoomTo(annotationRect, pageLayout.getState().pageIndex, 200, false);

        // Create new annotation.
        final FreeTextAnnotation freeText = new FreeTextAnnotation(pageLayout.getState().pageIndex, annotationRect, "");
        // Stored before the asynchronous add, so setting changes and deselection apply to it at
        // once.
        freeTextAnnotation = freeText;
        host.prepareAnnotation(freeText);

        // The host's current color, thickness and fill color are applied after prepareAnnotation,
        // as text color, text size and annotation color.
        freeTextAnnotation.setTextColor(host.getColor());
        freeTextAnnotation.setTextSize(host.getThickness());
        AnnotationHelper.setAnnotationColor(freeTextAnnotation, host.getFillColor());

        // The add runs asynchronously and its result is observed on the main thread. Analytics and
        // the creation notice are sent only after it completes.
        document.getInternal().annotationProvider.addAnnotationToPageAsync(freeText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLoggingSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        GlobalState.getAnalyticsRegistry().newEvent("create_annotation").addAnnotationInfo(freeText).dispatch();
                        host.getAnnotationManager().notifyAnnotationCreated(freeText);
                    }
                });

    }

    @Override
    public void onAnnotationDeselected(Annotation annotation, boolean reselected) {
        // Reacts only to the annotation this tool is editing; other deselections are ignored.
        if (annotation == freeTextAnnotation) {
            if (!removeEmptyAnnotation()) {
                deleteAnnotation(freeTextAnnotation);
            }
            annotationChanged = false;
            freeTextAnnotation = null;
        }
    }

    @Override
    public void onAnnotationUpdated(Annotation annotation) {
        // equals(null) is false, so updates arriving when no annotation is current are ignored.
        if (!annotationChanged && annotation.equals(freeTextAnnotation)) {
            annotationChanged = true;
            // Selects the annotation again after its first change.
            pageLayout.getPageEditor().selectAnnotations(true, new Annotation[]{freeTextAnnotation});
        }
    }

    /**
     * Returns true only when the current annotation had empty contents and its removal was
     * started. Otherwise it returns false, and the caller persists the annotation instead.
     */
    private boolean removeEmptyAnnotation() {
        if (document != null && freeTextAnnotation != null) {
            // TextUtils.isEmpty is true for both null and empty contents.
            if (TextUtils.isEmpty(freeTextAnnotation.getContents())) {
                // The annotation is captured in a local because callers clear freeTextAnnotation
                // right after this returns, before the removal completes.
                final Annotation annotation = freeTextAnnotation;
                document.getInternal().annotationProvider.removeAnnotationFromPageAsync(annotation)
                        .subscribe(new ErrorLoggingSubscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                deleteAnnotation(annotation);
                            }
                        });
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean activate() {
        // Drops any current annotation and unregisters the listeners before the host is told. They
        // are registered again only in attach.
        discardEditing(false);
        unregisterListeners();
        host.onHandlerActivated(this);
        return false;
    }

    @Override
    public final void attach(@NonNull PageModeView pageModeView, @NonNull EventBus eventBus) {
        pageLayout = pageModeView.getParentView();
        // Document and page layout must be set before taps, settings changes or deselection can
        // act.
        document = pageLayout.getState().document;

        host.getAnnotationManager().registerAnnotationCreationModeSettingsChangeListener(this);
        host.getAnnotationManager().registerAnnotationDeselectedListener(this);
        host.getAnnotationManager().registerAnnotationUpdatedListener(this);

        host.onHandlerAttached(this);

        documentListener = new SimpleDocumentListener() {
            @Override
            public void onPageChanged(@NonNull PSPDFDocument document, int pageIndex) {
                // Switching to any page other than this layout's page drops the annotation being
                // edited.
                if (pageIndex != FreeTextAnnotationMode.this.pageLayout.getState().pageIndex) {
                    discardEditing(false);
                }
            }
        };
        host.getFragment().registerDocumentListener(documentListener);
    }

    @Override
    public final boolean onCancel() {
        // Listeners are unregistered before the current annotation is discarded.
        unregisterListeners();

        discardEditing(false);

        return false;
    }

    private void unregisterListeners() {
        host.getAnnotationManager().unregisterAnnotationCreationModeSettingsChangeListener(this);
        host.getAnnotationManager().unregisterAnnotationDeselectedListener(this);
        host.getAnnotationManager().unregisterAnnotationUpdatedListener(this);
        // The document listener exists only after attach, so it is skipped before that.
        if (documentListener != null) {
            host.getFragment().unregisterDocumentListener(documentListener);
        }
    }

    @Override
    public final boolean deactivate() {
        // Deactivation cancels first and then informs the host.
        onCancel();
        host.onHandlerDeactivated(this);
        return false;
    }

    private void deleteAnnotation(final Annotation annotation) {
        // The assertion is checked only when assertions are enabled, and callers run it only while
        // a document is set.
        assert document != null;

        AnnotationPersister.persistAnnotation(document.getInternal(), host.getAnnotationManager(), annotation);
    }
}
