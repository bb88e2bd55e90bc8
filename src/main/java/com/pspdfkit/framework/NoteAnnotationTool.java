/*
 * Creates note annotations from taps. A press records its screen position, and a release within
 * the touch slop of that position places a new note on the page. The note is saved in the
 * background, and the annotation editor then opens for it. attach must run before touches arrive,
 * because it supplies the page layout, document and page index that onTouchEvent uses.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.events.Commands;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Handles note based touch events.
 */
public final class NoteAnnotationTool implements AnnotationToolHandler {
    /**
     * Raw screen position of the last ACTION_DOWN; it is cleared after a note is created, so a
     * second release without a new press creates nothing.
     */
    private Point pressPoint;
    private PageLayout pageLayout;
    EventBus eventBus;
    PSPDFDocument document;
    private int pageIndex;
    private final AnnotationHost toolContext;
    private Context context;

    public NoteAnnotationTool(AnnotationHost toolContext) {
        this.toolContext = toolContext;
        context = toolContext.getContext();
    }

    @Override
    public void attach(final PageModeView pageModeView, EventBus eventBus) {
        this.pageLayout = pageModeView.getParentView();
        this.eventBus = eventBus;
        final PageLayout.State state = pageLayout.getState();
        document = state.document;
        pageIndex = state.pageIndex;

        toolContext.registerHandler(this);
    }

    @Override
    public boolean activate() {
        toolContext.activate(this);
        return false;
    }

    @Override
    public AnnotationMode getAnnotationMode() {
        return AnnotationMode.NOTE_ANNOTATIONS;
    }

    @Override
    public boolean deactivate() {
        toolContext.deactivate(this);
        return false;
    }

    @Override
    public boolean onCancel() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slop is measured in raw screen coordinates to match pressPoint, while the note position
        // below uses view-local coordinates.
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP && pressPoint != null &&
                !ViewUtils.exceedsTouchSlop(context, pressPoint.x, pressPoint.y,
                        (int) event.getRawX(), (int) event.getRawY())) {
            // The user has tapped. Create a new note annotation.
            RectF noteRect = new RectF(
                    event.getX(),
                    event.getY(),
                    event.getX(),
                    event.getY());
            // The zero-size rect at the tap is mapped back through the page matrix into page
            // coordinates, flipping Y.
            MatrixTransforms.inverseMapRectFlipY(noteRect, pageLayout.getPageMatrix(null));
            final int RECT_PADDING_FOR_TOUCH_TARGET = 16;
            // A negative inset grows the rect by 16 page units on every side: a tap mapped to
            // (100, 200) gives left 84, top 184, right 116 and bottom 216.
            noteRect.inset(-RECT_PADDING_FOR_TOUCH_TARGET, -RECT_PADDING_FOR_TOUCH_TARGET);
            final NoteAnnotation annotation = new NoteAnnotation(
                    pageIndex,
                    noteRect,
                    "",
                    toolContext.getFragment().getAnnotationPreferences().getNoteAnnotationIcon(AnnotationType.NOTE));

            // Color is set after applyProperties, so the note color from the preferences replaces
            // any color applied there.
            toolContext.applyProperties(annotation);
            annotation.setColor(toolContext.getFragment().getAnnotationPreferences().getColor(AnnotationType.NOTE));
            rx.Completable annotationCreation = document.getInternal().annotationProvider.addAnnotationToPageAsync(annotation);
            GlobalState.getModuleRegistry();
            // The page is updated on an IO thread and the callbacks run on the main thread, so the
            // editor is shown only after the annotation has been added.
            annotationCreation.subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    eventBus.post(new Commands.ShowAnnotationEditor(annotation, true));
                    GlobalState.getAnalyticsRegistry()
                            .newEvent("create_annotation")
                            .addAnnotationInfo(annotation)
                            .dispatch();
                }

                @Override
                public void onError(Throwable e) {
                    // A failed save is only logged; no editor opens, and pressPoint has already
                    // been cleared.
                    PDFLog.error(2, "NoteCreationHandler", e, "Failed to create note annotation.", new Object[0]);
                }

                @Override
                public void onNext(Object o) {
                }
            });

            pressPoint = null;
            return true;
        }
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            // Each press overwrites the previous point, so only the latest press counts.
            pressPoint = new Point((int) event.getRawX(), (int) event.getRawY());
            return true;
        }
        // Releases beyond the slop, or without a recorded press, fall through to here and are not
        // consumed.
        return false;
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.NOTE;
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        // Empty.
    }

    @Override
    public void transformOverlay(Matrix matrix) {
        // Empty.
    }
}
